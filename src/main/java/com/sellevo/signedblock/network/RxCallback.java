/*
 * Maps each BaseResponse onto overridable hooks and guarantees that onFinish runs at most once per
 * callback, however the stream ends: onNext followed by onComplete, or onError alone. The hooks
 * run in a fixed order: onStart on subscription, then the success or failure hook, then onFinish.
 * The progress dialog belongs to the callback. Nothing here shows it, and the default onFinish
 * hides it. The last response's message is kept so that onSuccessDataEmpty can pass it on.
 */
package com.sellevo.signedblock.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.JsonParseException;
import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseResponse;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observer of one request. Code RequestUrl.CODE_SUCCESS goes to onSuccess (onSuccessDataEmpty when
 * there is no data), anything else and a network error to onError(String) and then onFailure;
 * onFinish(true) at the end means the call failed.
 */
public abstract class RxCallback<T> implements Observer<BaseResponse<T>> {
    /**
     * Used to build the progress dialog and, when it is an Activity, to check that the screen is
     * still alive.
     */
    private Context mCallbackContext;
    private ProgressDialog mProgressDialog;
    /**
     * Set on the first finish; any later onComplete or onError is then ignored by finishOnce.
     */
    private boolean mFinished;
    /**
     * Message of the latest response, read by the default onSuccessDataEmpty.
     */
    private String mMessage;

    public RxCallback(Context context) {
        mCallbackContext = context;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // onSubscribe is final, so subclasses hook in through onStart instead. The Disposable is
        // not kept.
        onStart();
    }

    @Override
    public final void onNext(BaseResponse<T> response) {
        int code = response.getCode();
        mMessage = response.getMessage();
        if (code == RequestUrl.CODE_SUCCESS) {
            // A success code with null data goes to onSuccessDataEmpty, whose default still calls
            // onSuccess with null. onSuccess overrides must therefore accept null unless that hook
            // is overridden.
            if (response.getData() == null) {
                onSuccessDataEmpty();
            } else {
                onSuccess(onGetData(response.getData()), mMessage);
            }
            // Finishing here, before onComplete arrives, makes onFinish run right after the
            // success hook; the later onComplete finds mFinished set and does nothing.
            finishOnce(false);
            return;
        }
        // Token-expiry codes log out before the error hook runs, so the failure handler sees the
        // user already signed out.
        if (code == RequestUrl.CODE_TOKEN_EXPIRED || code == RequestUrl.EXPIRATION_LOGIN_STATUS) {
            UserManager.getInstance().logout();
        }
        onError(mMessage);
        finishOnce(true);
    }

    @Override
    public final void onError(Throwable e) {
        // Transport failures such as timeouts never reach onNext. They are mapped to text here and
        // end the call with hasError true.
        onError(errorMessage(e));
        finishOnce(true);
    }

    @Override
    public final void onComplete() {
        // Covers a stream that completes without any item; normally onNext has already finished
        // the call.
        finishOnce(false);
    }

    public void onStart() {
    }

    /**
     * Hook on the data of a successful answer before onSuccess; returns what onSuccess gets.
     */
    public T onGetData(T data) {
        return data;
    }

    public abstract void onSuccess(T data, String msg);

    /**
     * Success without data; by default onSuccess(null, msg).
     */
    public void onSuccessDataEmpty() {
        onSuccess(null, mMessage);
    }

    /**
     * Any failure; by default onFailure(msg).
     */
    public void onError(String msg) {
        onFailure(msg);
    }

    public void onFailure(String msg) {
        // Default failure handling is a short toast with the server's message or the mapped
        // network text.
        Toaster.showShort(msg);
    }

    /**
     * Called once at the end; hasError is true when the call failed.
     */
    public void onFinish(boolean hasError) {
        // Subclasses that override onFinish must call super, as the enterprise list does, or a
        // dialog that was shown stays up.
        setShowProgress(false);
    }

    /**
     * Shows or hides a progress dialog over the activity this callback was made with.
     */
    public void setShowProgress(boolean show) {
        // Posting through ThreadUtils.runOnUiThread lets this be called from any thread.
        ThreadUtils.runOnUiThread(() -> {
            if (show) {
                // A second show while a dialog exists does nothing. No dialog is created for a
                // non-Activity context or for a finishing or destroyed activity.
                if (mProgressDialog == null && mCallbackContext instanceof Activity
                        && !((Activity) mCallbackContext).isFinishing() && !((Activity) mCallbackContext).isDestroyed()) {
                    mProgressDialog = new ProgressDialog(mCallbackContext);
                    mProgressDialog.setMessage(mCallbackContext.getString(R.string.loading_wait));
                    // Not cancellable, so the user cannot dismiss it while the request runs.
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.show();
                }
            } else if (mProgressDialog != null) {
                if (mProgressDialog.isShowing() && !((Activity) mCallbackContext).isDestroyed()) {
                    mProgressDialog.dismiss();
                }
                // The field is cleared even when the dialog was not dismissed, so a later show
                // creates a fresh one.
                mProgressDialog = null;
            }
        });
    }

    private void finishOnce(boolean hasError) {
        // Stops the success path and the later onComplete from both finishing the same call.
        if (mFinished) {
            return;
        }
        mFinished = true;
        onFinish(hasError);
    }

    /**
     * A text for the user about a failed request.
     */
    static String errorMessage(Throwable e) {
        // Checked from most to least specific, and anything unmatched gets the generic retry text.
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        }
        if (e instanceof HttpException) {
            // The number is the HTTP status; for example, a 500 response shows the server text
            // followed by "(500)".
            return "服务器异常(" + ((HttpException) e).code() + ")";
        }
        if (e instanceof JsonParseException) {
            return "数据解析失败";
        }
        return "请求失败，请稍后重试";
    }
}
