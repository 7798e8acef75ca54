/*
 * Lists people who have viewed a contract, with an avatar, their name and a reminder button. Like
 * the unviewed list, it routes button taps through the child-click listener. The button's look
 * switches on whether a reminder was already sent.
 */
package com.sellevo.signedblock.adapter.contract;

import android.king.signature.view.CircleImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.ReadPeopleListResult;
import com.sellevo.signedblock.utils.ImageLoader;
import com.sellevo.signedblock.utils.YqlUtils;

import java.util.List;

public class ViewedListAdapter extends BaseQuickAdapter<ReadPeopleListResult, BaseViewHolder> {

    public ViewedListAdapter(List<ReadPeopleListResult> data) {
        super(R.layout.item_viewed_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadPeopleListResult item) {
        CircleImageView iv_head = helper.getView(R.id.iv_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_make_read = helper.getView(R.id.tv_make_read);
        // The avatar URL is resolved by the URL helper, with the default head image as
        // placeholder.
        ImageLoader.loadImage(iv_head, YqlUtils.getRealUrl(item.getUserPic()), R.mipmap.default_head);
        tv_name.setText(item.getRealName());
        // Registering the child id lets the host handle reminder taps separately from whole-row
        // clicks.
        helper.addOnClickListener(R.id.tv_make_read);
        // Only 0 counts as not yet reminded. Every branch resets background, color and text, so
        // reused views never show a previous row's state.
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
