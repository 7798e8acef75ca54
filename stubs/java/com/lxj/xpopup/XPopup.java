package com.lxj.xpopup;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Stand-in for the XPopup library (not served): the builder calls the app makes, each popup
 * shown as an AlertDialog. Animation, theme and shadow settings are accepted and ignored.
 */
public class XPopup {

    public static class Builder {

        private final Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            return this;
        }

        public Builder isDarkTheme(boolean dark) {
            return this;
        }

        public Builder hasShadowBg(boolean hasShadow) {
            return this;
        }

        public BasePopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                       CharSequence confirmText, OnConfirmListener confirmListener,
                                       OnCancelListener cancelListener, boolean isHideCancel) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                    .setMessage(content)
                    .setPositiveButton(TextUtils.isEmpty(confirmText) ? "确定" : confirmText, (dialog, which) -> {
                        if (confirmListener != null) confirmListener.onConfirm();
                    });
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            if (!isHideCancel) {
                builder.setNegativeButton(TextUtils.isEmpty(cancelText) ? "取消" : cancelText, (dialog, which) -> {
                    if (cancelListener != null) cancelListener.onCancel();
                });
            }
            return new BasePopupView(builder.create());
        }

        public BasePopupView asBottomList(CharSequence title, String[] data, OnSelectListener selectListener) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                    .setItems(data, (dialog, which) -> {
                        if (selectListener != null) selectListener.onSelect(which, data[which]);
                    });
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            return new BasePopupView(builder.create());
        }
    }
}
