/*
 * A popup menu whose four rows each forward a tap to one method of a single OnClickListener,
 * passing the popup itself so the handler can dismiss it. Each click reads the listener field at
 * tap time, so the listener can be set or replaced at any point after construction. Taps made
 * before any listener is set do nothing.
 */
package com.lanbenia.im.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sellevo.signedblock.R;

/**
 * The communicate tab's "+" menu: contacts, create group, add group or friends, business
 * negotiation.
 */
public class PopMenuHomeAdd extends PopupWindow {

    /**
     * One callback per menu row; each receives this popup, not the tapped row view.
     */
    public interface OnClickListener {
        void onContats(PopMenuHomeAdd v);

        void onCreatGroup(PopMenuHomeAdd v);

        void onAddGroupAdnFriends(PopMenuHomeAdd v);

        void onInitiateBusinessNegotiation(PopMenuHomeAdd v);
    }

    private OnClickListener listener;

    public PopMenuHomeAdd(Activity activity) {
        // The popup is inflated with no parent, sized to wrap its content, and the last argument
        // makes the window focusable.
        super(LayoutInflater.from(activity).inflate(R.layout.pop_menu_home_add, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        view.findViewById(R.id.pop_tv_contacts).setOnClickListener(v -> {
            if (listener != null) listener.onContats(this);
        });
        view.findViewById(R.id.pop_tv_create_group).setOnClickListener(v -> {
            if (listener != null) listener.onCreatGroup(this);
        });
        view.findViewById(R.id.pop_tv_add_group_friends).setOnClickListener(v -> {
            if (listener != null) listener.onAddGroupAdnFriends(this);
        });
        view.findViewById(R.id.pop_tv_business_negotiation).setOnClickListener(v -> {
            if (listener != null) listener.onInitiateBusinessNegotiation(this);
        });
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
