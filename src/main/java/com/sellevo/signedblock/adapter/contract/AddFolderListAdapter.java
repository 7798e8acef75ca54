/*
 * Binds each folder row to its title and a checkbox that mirrors the item's selected flag. The box
 * only displays that flag; choosing a folder goes through the activity's item click listener and
 * the view model.
 */
package com.sellevo.signedblock.adapter.contract;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.result.ContractFolderList;

import java.util.List;

/**
 * Folder rows: the title and a check mark on the chosen one.
 */
public class AddFolderListAdapter extends BaseQuickAdapter<ContractFolderList, BaseViewHolder> {
    public AddFolderListAdapter(List<ContractFolderList> data) {
        super(R.layout.item_add_folder_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractFolderList item) {
        helper.setText(R.id.tv_name, item.getTitle());
        ((android.widget.CheckBox) helper.getView(R.id.cb_select)).setChecked(item.isSelected());
    }
}
