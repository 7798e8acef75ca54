/*
 * A RecyclerView for XML layouts that installs a vertical LinearLayoutManager in its constructor;
 * a later setLayoutManager call replaces it.
 */
package com.sellevo.signedblock.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list (linear layout manager unless one is set).
 */
public class BaseRecyclerView extends RecyclerView {

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }
}
