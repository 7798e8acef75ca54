/*
 * A SwipeRefreshLayout that keeps its pull gesture for header refresh and adds a footer load,
 * which the host starts by calling footerRefreshing. A flag blocks further footer loads until
 * onFooterRefreshComplete is called, and no footer load starts while the header spinner is
 * running.
 */
package com.lanbenia.im.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A list container that reports a pull down (header refresh) and a request for the next page
 * (footer load), each until its complete call.
 */
public class PullToRefreshView extends SwipeRefreshLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    private OnFooterRefreshListener footerListener;
    /**
     * Footer loading is on by default; when it is false, footerRefreshing does nothing.
     */
    private boolean footerEnabled = true;
    /**
     * Set when a footer load starts and cleared only by onFooterRefreshComplete. A failed load
     * must still call it, or no further page will be requested.
     */
    private boolean footerRefreshing;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        // Adapts the listener to SwipeRefreshLayout's OnRefreshListener; passing null clears it.
        setOnRefreshListener(listener == null ? null : () -> listener.onHeaderRefresh(this));
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    public void setFooterEnabled(boolean enabled) {
        footerEnabled = enabled;
    }

    public boolean isFooterEnabled() {
        return footerEnabled;
    }

    /** The end of the list was reached: asks for the next page unless one is on its way. */
    public void footerRefreshing() {
        if (footerEnabled && !footerRefreshing && !isRefreshing() && footerListener != null) {
            footerRefreshing = true;
            footerListener.onFooterRefresh(this);
        }
    }

    public void onHeaderRefreshComplete() {
        // Only stops the pull spinner; the separate footer flag is left unchanged.
        setRefreshing(false);
    }

    public void onFooterRefreshComplete() {
        footerRefreshing = false;
    }
}
