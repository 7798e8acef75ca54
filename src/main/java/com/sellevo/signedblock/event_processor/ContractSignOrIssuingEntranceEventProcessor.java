/*
 * Handles taps on the entrance screen's entries. It picks the target screen and the approval title
 * from the view data's signingOrder, and stops at the personal auth dialog when the user's auth
 * status is 0.
 */
package com.sellevo.signedblock.event_processor;

import android.view.View;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.ContractSignOrIssuingEntranceActivity;
import com.sellevo.signedblock.activity.contract.ContractApprovalListActivity;
import com.sellevo.signedblock.activity.sign.FileIssueActivity;
import com.sellevo.signedblock.activity.sign.SignSettingActivity;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils;

/**
 * The entry's three items: approvals, search, and sending a contract (or an issue) to sign.
 * Approvals and sending need personal authentication, as on the home page.
 */
public class ContractSignOrIssuingEntranceEventProcessor {
    private final ContractSignOrIssuingEntranceActivity mActivity;

    public ContractSignOrIssuingEntranceEventProcessor(ContractSignOrIssuingEntranceActivity activity) {
        mActivity = activity;
    }

    public void onClick(View v) {
        // signingOrder is read again on each tap. The value 3 switches both the approval title and
        // the send target.
        int signingOrder = mActivity.getViewData().signingOrder;
        // Search is checked before authentication, so it opens even when the auth status is 0.
        if (v.getId() == R.id.item_contract_search) {
            YqlIntentUtils.startSearch(mActivity, 3, "", 0);
            return;
        }
        // From here on, any id shows the auth dialog when the status is 0, including ids matched
        // by neither branch below.
        if (UserSPUtils.getInstance().getAuthStatus() == 0) {
            YqlIntentUtils.showPersonAuthDialog(mActivity);
            return;
        }
        if (v.getId() == R.id.item_contract_approval) {
            // The extras are name/value pairs: an empty companyId, a title (签发审批 when signingOrder
            // is 3, otherwise 待我审批), and approvalStatus 5.
            ActivityStartManager.startActivity(mActivity, ContractApprovalListActivity.class,
                    "companyId", "", "title", signingOrder == 3 ? "签发审批" : "待我审批", "approvalStatus", 5);
        } else if (v.getId() == R.id.item_send_contract_sign) {
            // signingOrder 3 opens FileIssueActivity and any other value opens
            // SignSettingActivity. Both receive the value under the key signingOrder.
            ActivityStartManager.startActivity(mActivity, signingOrder == 3 ? FileIssueActivity.class : SignSettingActivity.class,
                    "signingOrder", signingOrder);
        }
    }
}
