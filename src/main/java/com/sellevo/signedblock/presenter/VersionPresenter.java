/*
 * Builds and encrypts the version-check body on the shared single-thread pool, then returns to the
 * main thread to send it. Encryption therefore stays off the main thread but waits behind any
 * other pool tasks. The request is made only if the activity still exists by then.
 */
package com.sellevo.signedblock.presenter;

import android.app.Activity;

import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.bean.common.VersionBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.YqlUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for the newest app version, telling it this app's platform and version number.
 */
public class VersionPresenter {

    private final Activity mActivity;

    public VersionPresenter(Activity activity) {
        mActivity = activity;
    }

    public void checkVersion(RxCallback<VersionBean> callback) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            Map<String, Object> version = new HashMap<>();
            version.put("appType", 1); //1 Android
            version.put("versionNum", YqlUtils.getVersionCode());
            GlobalBody body = CustomEncryptUtil.customEncrypt(version);
            ThreadUtils.runOnUiThread(() -> {
                // If the screen was destroyed during encryption, the request is skipped and
                // callback is never called.
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().versionUpdate(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(callback);
            });
        });
    }
}
