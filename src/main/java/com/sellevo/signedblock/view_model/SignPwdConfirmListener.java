/*
 * Confirm handler for the sign-password reminder popup shown by UserInfoCallback. It opens
 * ModifySignPasswordActivityNext with type "sign" and 0 for both codes.
 */
package com.sellevo.signedblock.view_model;

import android.content.Intent;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.sellevo.signedblock.mine.set_pwd.ModifySignPasswordActivityNext;

class SignPwdConfirmListener implements OnConfirmListener {

    final UserInfoCallback callback;

    SignPwdConfirmListener(UserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        // The activity is looked up through the callback's view model when the button is pressed,
        // not when the popup was built.
        Intent intent = new Intent(callback.viewModel.mFragment.getLifecycleActivity(), ModifySignPasswordActivityNext.class);
        intent.putExtra("type", "sign");
        intent.putExtra("check_pwd_code", 0);
        intent.putExtra("backCode", 0);
        callback.viewModel.mFragment.getLifecycleActivity().startActivity(intent);
    }
}
