/*
 * Cancels the user's account from the settings screen. A confirm dialog comes first, and only its
 * confirm button sends the request. On success the user is logged out locally and the login screen
 * replaces the whole task.
 */
package com.sellevo.signedblock.view_model.setting;

import android.content.Intent;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.sellevo.signedblock.login.LoginActivity;
import com.sellevo.signedblock.mine.SettingActivity;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings screen work: cancelling the account once the user confirms.
 */
public class SettingViewModel {

    private SettingActivity mActivity;

    public SettingViewModel(SettingActivity activity) {
        mActivity = activity;
    }

    /**
     * Asks first; the back end decides whether the account can go (an enterprise admin or legal
     * person can't). On success the user is logged out and the login screen opens.
     */
    public void isCanCanleAccount() {
        // The confirm button runs cancleAccount, the cancel button has no listener and simply
        // closes the dialog, and the final false keeps the cancel button visible.
        new XPopup.Builder(mActivity)
                .asConfirm("注销账号", "注销后账号信息将无法恢复，确定注销？", "取消", "确定注销",
                        this::cancleAccount, null, false)
                .show();
    }

    private void cancleAccount() {
        Map<String, Object> body = new HashMap<>();
        // The current user's id is the only field sent.
        body.put("userId", UserManager.getInstance().getUserId());
        RxManager.getMethod().cancleAccount(CustomEncryptUtil.customEncrypt(body))
                .compose(RxUtil.schedulers(mActivity))
                .subscribe(new RxCallback<Object>(mActivity) {
                    @Override
                    public void onStart() {
                        // Always shows the progress view while the request runs.
                        setShowProgress(true);
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        Toaster.showShort("账号已注销");
                        // Logs out before opening the login screen, so nothing on the new screen
                        // sees the old session.
                        UserManager.getInstance().logout();
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        // Clearing the task means Back can't return to screens of the cancelled
                        // account.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }
                });
    }
}
