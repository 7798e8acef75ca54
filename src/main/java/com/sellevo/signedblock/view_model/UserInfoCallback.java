/*
 * Handles the user-info reply requested by HomeFgViewModel.setCacheStatusValue. It copies the
 * authentication status, face status, login-password status, sign-password flag and auditing type
 * into preferences, then asks the fragment to show its person-auth dialog. When the stored status
 * counts as person-authenticated, the auditing type is 1, no sign password is set and the reminder
 * has not been shown before, it opens an XPopup whose confirm button leads to setting a sign
 * password.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.UserBean;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.UserSPUtils;

class UserInfoCallback extends RxCallback<UserBean> {
    final HomeFgViewModel viewModel;

    UserInfoCallback(HomeFgViewModel viewModel, Activity activity) {
        super(activity);
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(UserBean userBean, String msg) {
        // A null reply leaves every cached value as it was.
        if(userBean==null){
            return;
        }
        Logger.d("getAuthenticationStatus","值："+userBean.getAuthenticationStatus());
        UserSPUtils.getInstance().setAuthStatus(userBean.getAuthenticationStatus());
        SPUtils.getInstance().put("face_status", userBean.getFaceStatus());
        SPUtils.getInstance().put("is_find_login_pwd", userBean.getUserPwdStatus());
        SPUtils.getInstance().put("is_set_sign_pwd", userBean.isContractPwdFlag());
        // Called after the authentication status is stored and before the sign-password check,
        // whatever that check decides.
        viewModel.mFragment.showPersonAuthDialog();
        int auditingType = userBean.getAuditingType();
        UserSPUtils.getInstance().setUserAuditingType(auditingType);
        LogUtils.d("setUserAuditingType="+auditingType);
        LogUtils.d("authStatus="+UserSPUtils.getInstance().getAuthStatus());
        // The decision uses the status just written above, read back through UserSPUtils.
        if (DataUtil.isPersonAuthed(UserSPUtils.getInstance().getAuthStatus())) {

            // Reads false while the key has never been written, so the first qualifying reply
            // shows the reminder.
            boolean isShowSignDialog = SPUtils.getInstance().getBoolean("is_show_sign_pwd_dialog");

            // Example: auditingType 1, no sign password and a flag of false show the popup; a
            // later reply reads true and skips it.
            if (auditingType==1 && !userBean.isContractPwdFlag() && !isShowSignDialog) {

                new XPopup.Builder(viewModel.mFragment.getLifecycleActivity())
                        .popupAnimation(PopupAnimation.TranslateAlphaFromLeft)
                        .asConfirm("温馨提示", "您可以提前设置签名密码,方便签署合同时使用", StringUtils.getString(R.string.cancel), "去设置",
                                new SignPwdConfirmListener(this), new SignPwdCancelListener(this), false)
                        .show();
                // Set right after show(), whichever button is later pressed, so the reminder
                // appears at most once while this preference is kept.
                SPUtils.getInstance().put("is_show_sign_pwd_dialog", true);
            }

        }

    }
}
