/*
 * Cancel handler for the sign-password reminder popup built in UserInfoCallback; cancelling runs
 * no code here.
 */
package com.sellevo.signedblock.view_model;

import com.lxj.xpopup.interfaces.OnCancelListener;

class SignPwdCancelListener implements OnCancelListener {

    final UserInfoCallback callback;

    SignPwdCancelListener(UserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel() {

    }
}
