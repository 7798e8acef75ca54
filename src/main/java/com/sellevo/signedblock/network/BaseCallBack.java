/*
 * Simpler response observer than RxCallback. A success code hands the data to onSuccess, while any
 * other code, or a transport error, becomes an ApiException passed to onFailure. Token-expiry
 * codes log the user out first. It shows no progress and keeps no state.
 */
package com.sellevo.signedblock.network;

import android.app.Activity;

import com.sellevo.signedblock.base.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request with a single failure path: a server error code and a network error
 * both arrive as an ApiException.
 */
public abstract class BaseCallBack<T> implements Observer<BaseResponse<T>> {
    public BaseCallBack(Activity activity) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        int code = response.getCode();
        if (code == RequestUrl.CODE_SUCCESS) {
            // The data is passed even when null; there is no separate empty-data hook here.
            onSuccess(response.getData());
            return;
        }
        if (code == RequestUrl.CODE_TOKEN_EXPIRED || code == RequestUrl.EXPIRATION_LOGIN_STATUS) {
            UserManager.getInstance().logout();
        }
        onFailure(new ApiException(response.getMessage()));
    }

    @Override
    public void onError(Throwable e) {
        // Network errors reuse RxCallback's message mapping, so both observers show the same
        // texts.
        onFailure(new ApiException(RxCallback.errorMessage(e)));
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(ApiException e);
}
