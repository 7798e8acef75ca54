/*
 * Holds an AlertDialog with one EditText. showDialog shows it and then takes over the positive
 * button, so a tap runs send instead of closing the dialog. send checks the trimmed address,
 * builds a ContractDumpEmailBody, passes it through CustomEncryptUtil.encryptThen, and posts the
 * body that callback receives with contractDumpEmail. Only the success callback closes the dialog,
 * so after a failed request it stays open for another try.
 */
package com.sellevo.signedblock.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.RegexUtils;
import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.body.contract.ContractDumpEmailBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.utils.CustomEncryptUtil;

/**
 * Asks for an e-mail address and has the server mail the signed contract there. A wrong address
 * is refused before any request; the dialog closes once the mail is sent.
 */
public class ContractDumpEmailDialog {
    private final Activity mActivity;
    private final String mContractId;
    private final AlertDialog mDialog;
    private final EditText mEtEmail;

    public ContractDumpEmailDialog(Activity activity, String contractId) {
        mActivity = activity;
        mContractId = contractId;
        mEtEmail = new EditText(activity);
        mEtEmail.setHint(R.string.please_input_email);
        mDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.dump_email_title)
                .setView(mEtEmail)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.sure, null)
                .create();
    }

    public void showDialog() {
        mDialog.show();
        // Set after show() because getButton has no button before then; the builder's null
        // listener alone would close the dialog on every tap.
        mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> send());
    }

    private void send() {
        String email = mEtEmail.getText().toString().trim();
        // A blank field or one that fails RegexUtils.isEmail gets the same toast, and no request
        // is made.
        if (TextUtils.isEmpty(email) || !RegexUtils.isEmail(email)) {
            Toaster.showShort(R.string.please_input_right_email);
            return;
        }
        CustomEncryptUtil.encryptThen(mActivity, new ContractDumpEmailBody(mContractId, email), body -> {
            RxManager.getMethod().contractDumpEmail(body).compose(RxUtil.schedulers(mActivity))
                    .subscribe(new RxCallback<Object>(mActivity) {
                        @Override
                        public void onSuccess(Object data, String msg) {
                            Toaster.showShort(R.string.dump_email_sent);
                            mDialog.dismiss();
                        }
                    });
        });
    }
}
