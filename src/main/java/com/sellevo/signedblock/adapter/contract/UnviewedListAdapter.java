/*
 * Lists people who have not yet viewed a contract, with their name, phone and a reminder button.
 * The button's look depends on whether a reminder was already sent. Taps on the button go to the
 * adapter's child-click listener, not to the row.
 */
package com.sellevo.signedblock.adapter.contract;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.result.UnviewedListResult;

import java.util.List;

public class UnviewedListAdapter extends BaseQuickAdapter<UnviewedListResult, BaseViewHolder> {
    public UnviewedListAdapter(List<UnviewedListResult> data) {
        super(R.layout.item_unviewed_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnviewedListResult item) {
        TextView name = helper.getView(R.id.tv_name);
        TextView phone = helper.getView(R.id.tv_phone);
        name.setText(item.getRealName());
        phone.setText(item.getMobile());
        // Registering the child id is what routes taps on this view to the item child click
        // listener set on the adapter.
        helper.addOnClickListener(R.id.tv_make_read);

        TextView tv_make_read = helper.getView(R.id.tv_make_read);
        // A value of 0 shows the active blue reminder button. Any other value shows the greyed,
        // already-reminded state. Both branches set background, color and text, so recycled rows
        // never keep the other state.
        if (item.getIsClickMakeRead() == 0) {
            tv_make_read.setBackground(mContext.getDrawable(R.drawable.stroke_line_blue_round_10dp));
            tv_make_read.setTextColor(mContext.getColor(R.color.theme_color));
            tv_make_read.setText("催阅");
        } else {
            tv_make_read.setBackground(mContext.getDrawable(R.drawable.stroke_line_dark_round_10dp));
            tv_make_read.setTextColor(mContext.getColor(R.color.c_999999));
            tv_make_read.setText("已催");

        }

    }
}
