/*
 * Builds, wires and shows a message's operation menu inside its constructor; the caller supplies
 * only the position, the message and one listener for both actions.
 */
package com.sellevo.signedblock.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.MessageBean;

/**
 * Long-press menu of one message, shown at the touch point: mark read and delete. Each button
 * carries the message in tag R.id.obj and goes to the listener after the menu closes.
 */
public class MsgOperatePop extends PopupWindow {

    public MsgOperatePop(Context context, int rawX, int rawY, View anchor, View.OnClickListener listener, MessageBean bean) {
        super(View.inflate(context, R.layout.pop_msg_operate, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        View.OnClickListener click = v -> {
            dismiss();
            listener.onClick(v);
        };
        for (int id : new int[]{R.id.pop_msg_operate_tv_flag_readed, R.id.pop_msg_operate_tv_delete}) {
            View button = getContentView().findViewById(id);
            // The same bean goes on both buttons; the listener tells the action apart by view id
            // and reads the message from the tag.
            button.setTag(R.id.obj, bean);
            button.setOnClickListener(click);
        }
        // A read message has nothing to mark.
        getContentView().findViewById(R.id.pop_msg_operate_tv_flag_readed)
                .setVisibility(bean.ifRead == 0 ? View.VISIBLE : View.GONE);
        // Visibility is settled before showing, so the menu opens already sized for one or two
        // items.
        showAtLocation(anchor, Gravity.NO_GRAVITY, rawX, rawY);
    }
}
