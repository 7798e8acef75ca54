/*
 * Subclasses supply a row layout and a bind step. onCreateViewHolder inflates the layout into a
 * VH, and onBindViewHolder passes the item at that position to bind.
 */
package com.lanbenia.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbenia.im.widget.VH;

import java.util.List;

/**
 * A list adapter over a list the caller keeps: one layout per row, bound by bind().
 */
public abstract class BaseNormalRecyclerViewAdapter<T> extends RecyclerView.Adapter<VH> {

    protected final Context mContext;
    /**
     * The list is held, not copied, so after changing it the caller must call a notify method for
     * the rows to update.
     */
    protected final List<T> mData;

    public BaseNormalRecyclerViewAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    protected abstract int getLayoutRes();

    protected abstract void bind(VH vh, int position, T item);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(mContext).inflate(getLayoutRes(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bind(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound.
        return mData == null ? 0 : mData.size();
    }
}
