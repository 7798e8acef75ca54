/*
 * Builds and shows a contract's drop-down option menu; the variants differ only in which items are
 * visible. The short constructor and the approval constructor both delegate to the boolean one,
 * which inflates, wires and shows the popup. The approval constructor then adjusts the withdraw
 * item on the popup that is already showing.
 */
package com.sellevo.signedblock.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sellevo.signedblock.R;

/**
 * The "more" menu of a contract, shown under the anchor at once: verify signature, sign process
 * and (offline signing) download. A tap closes it and goes to the listener with the item's view.
 */
public class ContractOptionPop {
    private final PopupWindow mPopupWindow;

    public ContractOptionPop(Context context, int type, View anchor, View.OnClickListener listener) {
        this(context, type, false, anchor, listener);
    }

    /**
     * The menu of an approval (type 5): a waiting one (status 0 or 5) may also be withdrawn.
     */
    public ContractOptionPop(Context context, int type, int approvalStatus, int offlineSign, View anchor, View.OnClickListener listener) {
        // Download shows for offline signing (offlineSign 1) and for every approval, so type 5
        // shows it even when offlineSign is 0.
        this(context, type, offlineSign == 1 || type == 5, anchor, listener);
        View revocation = mPopupWindow.getContentView().findViewById(R.id.tv_revocation);
        revocation.setVisibility(type == 5 && (approvalStatus == 0 || approvalStatus == 5) ? View.VISIBLE : View.GONE);
        // Only this constructor gives the withdraw item a listener.
        revocation.setOnClickListener(v -> {
            mPopupWindow.dismiss();
            listener.onClick(v);
        });
    }

    public ContractOptionPop(Context context, int type, boolean isOfflineSign, View anchor, View.OnClickListener listener) {
        View content = LayoutInflater.from(context).inflate(R.layout.pop_contract_option, null, false);
        content.findViewById(R.id.tv_is_need_download).setVisibility(isOfflineSign ? View.VISIBLE : View.GONE);
        // Because the popup is focusable and has a background drawable, a tap outside it or the
        // back key closes it.
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        View.OnClickListener click = v -> {
            mPopupWindow.dismiss();
            listener.onClick(v);
        };
        // All three items share one listener; the caller tells them apart by the clicked view's
        // id.
        for (int id : new int[]{R.id.tv_verify_sign, R.id.tv_sign_process, R.id.tv_is_need_download}) {
            content.findViewById(id).setOnClickListener(click);
        }
        mPopupWindow.showAsDropDown(anchor);
    }
}
