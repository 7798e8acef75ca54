/*
 * Renders one contract per row with its name, initiator, signatory and send time, plus a status
 * line. The status text and its color both come from the data helper, which is given the same four
 * fields: contract status, query type, status and user sign status. The helper returns a color
 * name, and the adapter maps it to a color resource.
 */
package com.sellevo.signedblock.adapter.contract;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.utils.DataUtil;

import java.util.List;

public class ContractAdapter extends BaseQuickAdapter<ContractListBean, BaseViewHolder> {

    private String TAG = "ContractAdapter";

    public ContractAdapter(List<ContractListBean> data) {
        super(R.layout.item_contract_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractListBean item) {
        helper.setText(R.id.tv_contract_name, item.getContractName());
        helper.setText(R.id.tv_initiator_name, "发起方：" + item.getSendName());
        helper.setText(R.id.tv_signatory_name, "签署方：" + item.getSignName());
        helper.setText(R.id.tv_send_time, "发起时间：" + item.getCreateTime());
        // The status line is shown for every query type except 3, where it is hidden.
        helper.setGone(R.id.tv_status, item.getQueryType() != 3);
        // The text is set even when the view is hidden, so a recycled row that becomes visible
        // again never shows stale text.
        helper.setText(R.id.tv_status, "合同状态：" + DataUtil.getContractStatus(item.getContractStatus(), item.getQueryType(),
                item.getStatus(), item.getUserSignStatus()));

        // Only "orange", "green" and "blue" are recognised. Any other name falls through to the
        // dark grey default.
        String colorDesc = DataUtil.getContractStatusColor(item.getContractStatus(), item.getQueryType(), item.getStatus(), item.getUserSignStatus());
        if (colorDesc.equals("orange")) {
            helper.setTextColor(R.id.tv_status, mContext.getColor(R.color.c_F49F31));
        } else if (colorDesc.equals("green")) {
            helper.setTextColor(R.id.tv_status, mContext.getColor(R.color.c_35BF80));
        } else if (colorDesc.equals("blue")) {
            helper.setTextColor(R.id.tv_status, mContext.getColor(R.color.theme_color));
        } else {
            helper.setTextColor(R.id.tv_status, mContext.getColor(R.color.c_333333));
        }

    }
}
