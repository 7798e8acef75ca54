/*
 * A RecyclerView holder that finds views inside its row by id and keeps each one in a SparseArray,
 * so repeated binds skip findViewById. Every setter returns the holder so calls can be chained,
 * and each setter casts the found view to the type it needs.
 */
package com.lanbenia.im.widget;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder with helpers that look views up by id (cached).
 */
public class VH extends RecyclerView.ViewHolder {

    /**
     * Maps a view id to the view found in itemView. It is filled lazily by getView and lasts as
     * long as the holder.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public VH(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            // On a miss, findViewById runs and its result is stored. An id that isn't in the row
            // gives null, and SparseArray.get can't tell a stored null from an absent key, so that
            // lookup repeats on every call.
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // This is an unchecked cast: the caller's expected type decides T, and a wrong type fails
        // with ClassCastException where the result is used.
        return (T) view;
    }

    public View getConvertView() {
        return itemView;
    }

    public VH setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public VH setTextColorRes(int id, int colorRes) {
        ((TextView) getView(id)).setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
        return this;
    }

    public VH setBackgroundRes(int id, int resId) {
        getView(id).setBackgroundResource(resId);
        return this;
    }

    public VH setImageResource(int id, int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
        return this;
    }

    public VH setVisible(int id, boolean visible) {
        // Hiding uses GONE, so the view also gives up its space in the layout.
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public VH setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

    public VH setOnLongClickListener(int id, View.OnLongClickListener listener) {
        getView(id).setOnLongClickListener(listener);
        return this;
    }
}
