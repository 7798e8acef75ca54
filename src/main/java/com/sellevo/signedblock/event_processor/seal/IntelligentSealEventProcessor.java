/*
 * Handles back and submit on the intelligent-seal screen. Submit reads the license field and
 * requires it to be non-blank only when inKindType is 0. It then stores the trimmed text in the
 * view data and calls startQrCode.
 */
package com.sellevo.signedblock.event_processor.seal;

import android.view.View;
import android.widget.EditText;

import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.seal.IntelligentSealActivity;
import com.sellevo.signedblock.utils.CommonUtils;

public class IntelligentSealEventProcessor {
    private IntelligentSealActivity mActivity;

    public IntelligentSealEventProcessor(IntelligentSealActivity activity) {
        mActivity = activity;
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                mActivity.finish();
                break;
            case R.id.btn_seal_submit://提交
                EditText ed_lisense = mActivity.findViewById(R.id.et_lisense);
                // For any other inKindType a blank license passes this check.
                if (mActivity.getViewData().inKindType == 0) {
                    if (CommonUtils.isEmpty(ed_lisense.getText().toString().trim())) {
                        Toaster.showShort(mActivity.getString(R.string.please_input_lisense));
                        return;
                    }
                }
                // The trimmed text is stored even when empty, e.g. "" when inKindType is 1 and the
                // field is blank.
                mActivity.getViewData().lisense = ed_lisense.getText().toString().trim();
                startQrCode();
                break;

            default:
                break;
        }

    }

    public void startQrCode() {
    }
}
