/*
 * Binds each draft to the shared contract row layout, filling in the name, initiator, signatories
 * and saved time. It also hides that layout's status view.
 */
package com.sellevo.signedblock.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.ContractListBean;

import java.util.List;

/**
 * Rows of the draft list: name, signatories and when the draft was saved.
 */
public class DraftListAdapter extends BaseQuickAdapter<ContractListBean, BaseViewHolder> {

    public DraftListAdapter(List<ContractListBean> data) {
        super(R.layout.item_contract_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractListBean item) {
        helper.setText(R.id.tv_contract_name, item.getContractName());
        helper.setText(R.id.tv_initiator_name, "发起方：" + item.getSendName());
        helper.setText(R.id.tv_signatory_name, "签署方：" + item.getSignName());
        helper.setText(R.id.tv_send_time, "保存时间：" + item.getCreateTime());
        // With false, setGone sets the view to GONE. It runs on every bind, so a recycled row
        // never shows a status.
        helper.setGone(R.id.tv_status, false);
    }
}
