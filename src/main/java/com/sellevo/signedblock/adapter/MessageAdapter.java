/*
 * Binds messages to rows and derives the unread dot and the mark-read button from ifRead. It
 * registers the row body, mark-read and delete views with the adapter's item-child listeners, so
 * the host receives their taps and the row's long press.
 */
package com.sellevo.signedblock.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.MessageBean;

import java.util.List;

/**
 * Message rows: title, content, an unread dot, and mark-read and delete buttons. A tap on the row
 * body and a long press on it go to the child listeners too.
 */
public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    public MessageAdapter(List<MessageBean> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        // ifRead 0 means unread, and both the dot and the mark-read button are shown. Any other
        // value passes false to setGone, which sets them to GONE; e.g. ifRead 1 hides both.
        boolean unread = item.ifRead == 0;
        helper.setText(R.id.item_msg_tv_title, item.title)
                .setText(R.id.item_msg_tv_content, item.content)
                .setGone(R.id.item_msg_view_unread, unread)
                .setGone(R.id.item_msg_btn_flag_readed, unread)
                .addOnClickListener(R.id.contract_msg_cl_item)
                .addOnClickListener(R.id.item_msg_btn_flag_readed)
                .addOnClickListener(R.id.item_msg_btn_delete)
                .addOnLongClickListener(R.id.contract_msg_cl_item);
    }
}
