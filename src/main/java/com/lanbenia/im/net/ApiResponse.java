/*
 * Base callback that API.assembleComponent feeds. onNext and onFailed both hide the view's loading
 * first, then sort the outcome. A BaseEntity answer whose code is not 200 becomes a business
 * NetError carrying the server's message, and a null answer becomes a no-data NetError. Anything
 * else goes to onSuccess, and a thrown error becomes a no-connection NetError through onError.
 * Subclasses implement onSuccess and may override onFail or onError; the default onFail toasts the
 * message.
 */
package com.lanbenia.im.net;

import com.hjq.toast.Toaster;
import com.lanbenia.im.entity.BaseEntity;
import com.lanbenia.im.view.BaseView;

import cn.droidlover.xdroidmvp.net.NetError;

/**
 * Callback of one IM API request: onSuccess with the answer when its code is 200, else onFail
 * (which shows the error). The view passed in, if any, stops loading when the answer comes.
 */
public abstract class ApiResponse<T> {

    /**
     * Null when built with the no-argument constructor; then no answer hides any loading.
     */
    private final BaseView<?> view;

    public ApiResponse() {
        this(null);
    }

    public ApiResponse(BaseView<?> view) {
        this.view = view;
    }

    protected abstract void onSuccess(T result);

    protected void onFail(NetError error) {
        showMsg(error.getMessage());
    }

    protected void onError(Throwable e) {
        // A throwable without a message gets a fixed text, so the toast in showMsg is not skipped.
        onFail(new NetError(e.getMessage() == null ? "网络异常" : e.getMessage(), NetError.NoConnectError));
    }

    public void showMsg(String msg) {
        // A null or empty message shows nothing.
        if (msg != null && !msg.isEmpty()) {
            Toaster.showShort(msg);
        }
    }

    /** Called by API with the answer. */
    final void onNext(T result) {
        // Loading is hidden before any branch, so onSuccess and onFail always run with it
        // dismissed.
        finish();
        // A null result is not an instance of BaseEntity, so it passes this test and is caught by
        // the null branch below.
        if (result instanceof BaseEntity && ((BaseEntity) result).code != 200) {
            onFail(new NetError(((BaseEntity) result).message, NetError.BusinessError));
        } else if (result == null) {
            onFail(new NetError("没有数据", NetError.NoDataError));
        } else {
            onSuccess(result);
        }
    }

    /** Called by API when the request failed. */
    final void onFailed(Throwable e) {
        finish();
        onError(e);
    }

    private void finish() {
        if (view != null) {
            view.dismissLoading();
        }
    }
}
