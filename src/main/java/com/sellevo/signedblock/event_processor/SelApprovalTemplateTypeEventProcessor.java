/*
 * Handles taps on the approval template type screen. A tap on an item's item_shadow_layout child
 * shows a fixed label chosen by the item's position, 0 to 5. Any other position or child view does
 * nothing, and the back view closes the activity.
 */
package com.sellevo.signedblock.event_processor;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.approval_template.SelApprovalTemplateTypeActivity;

public class SelApprovalTemplateTypeEventProcessor implements BaseQuickAdapter.OnItemChildClickListener {

    private SelApprovalTemplateTypeActivity mActivity;

    public SelApprovalTemplateTypeEventProcessor(SelApprovalTemplateTypeActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.item_shadow_layout:
                // The position maps to a fixed label order; for example, position 2 shows the
                // third label. Positions 6 and above fall through without a toast.
                switch (position) {
                    case 0:
                        Toaster.showShort("采购审批");
                        break;
                    case 1:
                        Toaster.showShort("报销审批");
                        break;
                    case 2:
                        Toaster.showShort("人事审批");
                        break;
                    case 3:
                        Toaster.showShort("考勤审批");
                        break;
                    case 4:
                        Toaster.showShort("计划和项目审批");
                        break;
                    case 5:
                        Toaster.showShort("其他");
                        break;
                }
                break;
        }
    }

    /**
     * This method is not part of an implemented interface, so it runs only when the activity calls
     * it, and only the back view is handled.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
        }
    }
}
