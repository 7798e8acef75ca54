/*
 * Binds the file picker's rows, showing the name, a readable size and the time in "yyyy-MM-dd
 * HH:mm" form. The checkbox follows the item's isCheck flag. The layout id comes from the caller,
 * so that layout must contain the three view ids used here.
 */
package com.sellevo.signedblock.adapter;

import android.text.format.Formatter;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.SelectFileBean;
import com.sellevo.signedblock.utils.DateUtils;

import java.util.List;

/**
 * Rows of the file picker: name, size and date, and whether the file is the one picked.
 */
public class SelectFileItemAdapter extends BaseQuickAdapter<SelectFileBean, BaseViewHolder> {

    public SelectFileItemAdapter(int layoutResId, List<SelectFileBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectFileBean item) {
        helper.setText(R.id.item_select_file_tv_name, item.contractFileName);
        // formatFileSize turns the byte count into a number with a unit such as kB or MB. Two
        // spaces separate it from the formatted date.
        helper.setText(R.id.item_select_file_tv_info, Formatter.formatFileSize(mContext, item.size) + "  "
                + DateUtils.format("yyyy-MM-dd HH:mm", item.time));
        ((CheckBox) helper.getView(R.id.item_select_file_cb)).setChecked(item.isCheck);
    }
}
