/*
 * Fills one row of a contract file history list with the file name, creation time and a status
 * line. A non-empty sealing id always shows the signed text, whatever the users' statuses.
 * Otherwise the user list is scanned, and the all-agreed text appears only when every user has
 * status 1.
 */
package com.sellevo.signedblock.adapter.business_negotiation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.result.business_negotiation.ContractHistoryFileList;
import com.sellevo.signedblock.utils.CommonUtils;

import java.util.List;

public class ContractHistoryFileListAdapter extends BaseQuickAdapter<ContractHistoryFileList, BaseViewHolder> {

    public ContractHistoryFileListAdapter(List<ContractHistoryFileList> data) {
        super(R.layout.item_contract_history_file_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractHistoryFileList item) {
        helper.setText(R.id.tv_file_name, item.getContractName());
        helper.setText(R.id.tv_time, item.getCreateTime());
        // Counts users with status 1. Once it reaches the list size, no user is left who could
        // fail. For example, statuses 1,1,1 reach 3 on the third user.
        int agreedCount = 0;
        // The sealing check comes first, so the per-user statuses are never read for a signed
        // contract.
        if (!CommonUtils.isEmpty(item.getSealingId())) {
            helper.setText(R.id.tv_content, "合同已签署");
        } else {
            // The all-agreed text is set only once every user has status 1; otherwise, and with an
            // empty user list, the text is empty.
            helper.setText(R.id.tv_content, "");
            for (ContractHistoryFileList.UserListBean userListBean : item.getUserList()) {
                if (userListBean.getStatus() == 1) {
                    agreedCount++;
                    if (agreedCount >= item.getUserList().size()) {
                        helper.setText(R.id.tv_content, "已全员同意");
                    }
                } else {
                    // Any status other than 1 keeps the count below the list size, so the
                    // all-agreed text cannot be set later in the loop.
                    helper.setText(R.id.tv_content, "");
                }
            }
        }
    }
}
