/*
 * Shows one row per function, with its name and an icon whose selected state mirrors the item's
 * isSelected flag. That flag is the only per-row state, so a changed permission shows once the row
 * is bound again.
 */
package com.sellevo.signedblock.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.setting.FuncPermissByUserIdBean;

import java.util.List;

/**
 * One row a function: its name and whether the role has it.
 */
public class FunctionalAuthorityAdapter extends BaseQuickAdapter<FuncPermissByUserIdBean, BaseViewHolder> {

    public FunctionalAuthorityAdapter(List<FuncPermissByUserIdBean> data) {
        super(R.layout.item_admin_management_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FuncPermissByUserIdBean item) {
        helper.setText(R.id.tv_name, item.funcName);
        // Set on every bind so that a recycled row never keeps another function's state.
        helper.getView(R.id.item_select_admin_iv_select).setSelected(item.isSelected);
    }
}
