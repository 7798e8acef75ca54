/*
 * Binds each approval flow to its name and a selection mark shown only on the selected flow. It
 * registers the row layout for child clicks.
 */
package com.sellevo.signedblock.adapter.contract;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.SelectFileApprovalProcessListBean;

import java.util.List;

/**
 * The approval flows to choose from; the chosen one is checked. A tap on a row is a child click
 * (ll_layout).
 */
public class SetSealApprovalProcessAdapter extends BaseQuickAdapter<SelectFileApprovalProcessListBean, BaseViewHolder> {

    public SetSealApprovalProcessAdapter(@Nullable List<SelectFileApprovalProcessListBean> data) {
        super(R.layout.item_set_seal_approval_process, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectFileApprovalProcessListBean item) {
        helper.setText(R.id.tv_flow_name, item.getFlowName());
        helper.getView(R.id.iv_flow_selected).setSelected(item.isSelected());
        // INVISIBLE rather than GONE keeps the icon's space, so flow names stay aligned whether or
        // not a row is chosen.
        helper.getView(R.id.iv_flow_selected).setVisibility(item.isSelected() ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        // The tap arrives through the item-child click listener, so the host must use
        // setOnItemChildClickListener rather than the plain item listener.
        helper.addOnClickListener(R.id.ll_layout);
    }
}
