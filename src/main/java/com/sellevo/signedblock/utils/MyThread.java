/*
 * HandlerThread named "MyThread" that logs its lifecycle and, on quit, clears everything queued on
 * its LeakSafeHandler before it stops the looper.
 */
package com.sellevo.signedblock.utils;

import android.os.HandlerThread;

import com.blankj.utilcode.util.LogUtils;

public class MyThread extends HandlerThread {
    private final LeakSafeHandler<MyThread> mHandler;

    public MyThread() {
        super("MyThread");
        mHandler = new LeakSafeHandler<>(this);
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        LogUtils.d("MyThread", "onLooperPrepared");
    }

    @Override
    public void run() {
        // super.run blocks in the looper until quit, so "run" is logged only after the loop has
        // ended.
        super.run();
        LogUtils.d("MyThread", "run");
    }

    @Override
    public boolean quit() {
        mHandler.removeCallbacksAndMessages(null);
        LogUtils.d("MyThread", "quit");
        return super.quit();
    }
}
