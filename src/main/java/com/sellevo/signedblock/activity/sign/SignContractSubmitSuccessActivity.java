/*
 * Tells the user how sending a contract went and lists the contract name and signatories. open
 * packs the extras that initView reads; the done button only closes this screen.
 */
package com.sellevo.signedblock.activity.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.MainPartViewBean;

import java.util.ArrayList;

/**
 * Result of sending a contract: jumpPage 0 when the user is its only signatory, 2 when it waits
 * for others, 3 when its seal use waits for approval.
 */
public class SignContractSubmitSuccessActivity extends BaseActivity {

    /**
     * contractType and contractId are put into the intent too, though this screen reads only
     * jumpPage, contractName and signatoryList.
     */
    public static void open(Activity activity, int jumpPage, int contractType, String contractId, String contractName,
                            ArrayList<MainPartViewBean> signatoryList) {
        Intent intent = new Intent(activity, SignContractSubmitSuccessActivity.class);
        intent.putExtra("jumpPage", jumpPage);
        intent.putExtra("contractType", contractType);
        intent.putExtra("contractId", contractId);
        intent.putExtra("contractName", contractName);
        intent.putParcelableArrayListExtra("signatoryList", signatoryList);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sign_contract_submit_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.submit_success_title);
        Intent intent = getIntent();
        // A missing jumpPage counts as 2. The status text is chosen as follows: 3 gives the
        // approval text, 0 the self text, and anything else (for example 1 or 2) the
        // waiting-for-others text.
        int jumpPage = intent.getIntExtra("jumpPage", 2);
        ((TextView) findViewById(R.id.submit_success_tv_status)).setText(jumpPage == 3 ? R.string.submit_success_approval
                : jumpPage == 0 ? R.string.submit_success_self : R.string.submit_success_others);
        ((TextView) findViewById(R.id.submit_success_tv_contract_name)).setText(intent.getStringExtra("contractName"));
        StringBuilder signatories = new StringBuilder();
        // With no signatory list in the intent, the signatory label is set to an empty string.
        ArrayList<MainPartViewBean> list = intent.getParcelableArrayListExtra("signatoryList");
        if (list != null) {
            for (MainPartViewBean bean : list) {
                signatories.append(bean.getName()).append(' ').append(bean.getMobile()).append('\n');
            }
        }
        ((TextView) findViewById(R.id.submit_success_tv_signatory)).setText(signatories.toString().trim());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        // Done closes only this result screen.
        findViewById(R.id.submit_success_tv_done).setOnClickListener(v -> finish());
    }
}
