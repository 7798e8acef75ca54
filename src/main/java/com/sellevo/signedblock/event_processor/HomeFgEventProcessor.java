/*
 * Handles clicks and pull-to-refresh on the home fragment. Refresh stops the spinner and reloads
 * page 1 through the fragment's view model. Clicks open the contract list with different filter
 * values, the approval list, the sign-setting screen or the file issue screen, or start enterprise
 * selection. Approval, sending a contract and issuing a file first check the stored auth status: a
 * status of 0 shows the personal auth dialog instead of navigating.
 */
package com.sellevo.signedblock.event_processor;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.contract.ContractApprovalListActivity;
import com.sellevo.signedblock.activity.contract.ContractListActivity;
import com.sellevo.signedblock.activity.sign.FileIssueActivity;
import com.sellevo.signedblock.activity.sign.SignSettingActivity;
import com.sellevo.signedblock.fragment.HomeFragment;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils;

public class HomeFgEventProcessor implements View.OnClickListener
        , SwipeRefreshLayout.OnRefreshListener {
    private String TAG = HomeFgEventProcessor.class.getSimpleName();
    private HomeFragment mFragment;

    public HomeFgEventProcessor(HomeFragment homeFragment) {
        mFragment = homeFragment;
    }

    @Override
    public void onRefresh() {
        // The spinner is turned off before the reload starts, so it never stays on while
        // refreshDatas(1) runs.
        mFragment.setRefreshing(false);
        mFragment.getViewModel().refreshDatas(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_fg_ll_wait_me_sign:
                //待我签
                ContractListActivity.open(mFragment.getContext(), "", 4
                        , "待我签", 3, 0);
                break;
            case R.id.home_fg_ll_wait_for_my_approval:
                // An auth status of 0 returns from onClick after showing the dialog, so the
                // approval list is not opened; the same guard appears before the send and file
                // issue screens.
                if (UserSPUtils.getInstance().getAuthStatus() == 0) {
                    YqlIntentUtils.showPersonAuthDialog(mFragment.getLifecycleActivity());
                    return;
                }
                // The extras are passed as key-value pairs: an empty companyId, the screen title,
                // and approvalStatus 5.
                ActivityStartManager.startActivity(mFragment.getContext()
                        , ContractApprovalListActivity.class
                        ,"companyId",""
                        ,"title","待我审批"
                        ,"approvalStatus",5);
                break;
            case R.id.home_fg_ll_sign_by_others:
                ContractListActivity.open(mFragment.getContext(), "", 4
                        , "待他人签", 3, 1);
                break;

            case R.id.home_fg_ll_completed:
                ContractListActivity.open(mFragment.getContext(), "", 4
                        , "签署完成", 3, 10);
                break;

            case R.id.item_send_contract_sign:
                if (UserSPUtils.getInstance().getAuthStatus() == 0) {
                    YqlIntentUtils.showPersonAuthDialog(mFragment.getLifecycleActivity());
                    return;
                }
                // The sign-setting screen gets signingOrder 0, while file issue below gets 3, so
                // the two screens start from different signing orders.
                ActivityStartManager.startActivity(mFragment.getContext(), SignSettingActivity.class,
                        "signingOrder", 0);
                break;


            case R.id.item_file_issue:
                if (UserSPUtils.getInstance().getAuthStatus() == 0) {
                    YqlIntentUtils.showPersonAuthDialog(mFragment.getLifecycleActivity());
                    return;
                }
                ActivityStartManager.startActivity(mFragment.getContext(), FileIssueActivity.class,
                        "signingOrder", 3);
                break;
            // The company name and its arrow share one handler. arrowDownOrUp is set to 1 before
            // updateArrowShow so the arrow redraws from the new value, and only then does the
            // enterprise selector open.
            case R.id.tv_company_name:
            case R.id.iv_home_company_arrow:
                mFragment.getViewData().arrowDownOrUp = 1;
                mFragment.updateArrowShow();
                mFragment.getViewModel().showSelectTheirEnterprise();
                break;
            default:
                break;
        }
    }


}
