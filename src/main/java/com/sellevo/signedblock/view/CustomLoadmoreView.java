/*
 * Gives BaseQuickAdapter's load-more footer the app's layout and the ids of its three state views.
 * The base class shows one of them for each load state, so each id must exist in
 * R.layout.view_custom_load_more.
 */
package com.sellevo.signedblock.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.sellevo.signedblock.R;

/**
 * The app's load-more footer: a loading row, a "tap to retry" row and an end-of-list row.
 */
public class CustomLoadmoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
