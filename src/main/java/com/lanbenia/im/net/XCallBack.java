/*
 * Like ApiResponse, but reports through Result. onNext and onFailed hide the view's loading first.
 * A BaseEntity answer with a code other than 200 goes to onFailResult with its message. Any other
 * answer goes to onSuccessResult, with a null message when the answer is not a BaseEntity. An
 * error goes to onFailResult with its message, or a fixed text when it has none.
 */
package com.lanbenia.im.net;

import com.lanbenia.im.entity.BaseEntity;
import com.lanbenia.im.view.BaseView;

/**
 * Callback of one IM API request that reports the outcome as a Result: onSuccessResult with the
 * answer when its code is 200, else onFailResult. The view passed in, if any, stops loading when
 * the answer comes.
 */
public abstract class XCallBack<T> {

    private final BaseView<?> view;

    /**
     * The view may be null; then nothing hides loading.
     */
    public XCallBack(BaseView<?> view) {
        this.view = view;
    }

    public abstract void onSuccessResult(Result response, T result);

    public abstract void onFailResult(Result response);

    /** Called by API with the answer. */
    final void onNext(T result) {
        finish();
        if (result instanceof BaseEntity && ((BaseEntity) result).code != 200) {
            onFailResult(new Result(((BaseEntity) result).message));
        } else {
            // Unlike ApiResponse there is no separate null-answer branch, so a null result reaches
            // onSuccessResult with a null message.
            onSuccessResult(new Result(result instanceof BaseEntity ? ((BaseEntity) result).message : null), result);
        }
    }

    /** Called by API when the request failed. */
    final void onFailed(Throwable e) {
        finish();
        onFailResult(new Result(e.getMessage() == null ? "网络异常" : e.getMessage()));
    }

    private void finish() {
        if (view != null) {
            view.dismissLoading();
        }
    }
}
