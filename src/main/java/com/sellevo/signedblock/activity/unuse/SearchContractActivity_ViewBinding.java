/*
 * Binds SearchContractActivity's views by id and routes taps on the clear and back icons to
 * target.click, then undoes all of it in unbind. The clear icon is both a field and a click
 * target, so a single lookup serves both. Seven fields and two listeners are set here and later
 * cleared, and unbind may run only once.
 */
package com.sellevo.signedblock.activity.unuse;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class SearchContractActivity_ViewBinding implements Unbinder {
    private SearchContractActivity target;

    private View viewSearchIvClear;

    private View viewIvBack;

    @UiThread
    public SearchContractActivity_ViewBinding(SearchContractActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchContractActivity_ViewBinding(final SearchContractActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.search_tl, "field 'toolbar'", Toolbar.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'mRecyclerView'", RecyclerView.class);
        // One required lookup feeds both the click listener and the mIvClear field; castView then
        // checks that the view is an ImageView and throws if it is not.
        view = Utils.findRequiredView(source, R.id.search_iv_clear, "field 'mIvClear' and method 'click'");
        target.mIvClear = Utils.castView(view, R.id.search_iv_clear, "field 'mIvClear'", ImageView.class);
        viewSearchIvClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mEditText'", EditText.class);
        target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.search_iv_icon, "field 'mIvSearch'", ImageView.class);
        // mViewLine is a plain View, so no type cast is needed.
        target.mViewLine = Utils.findRequiredView(source, R.id.view_split_line, "field 'mViewLine'");
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
        // Kept so that unbind can detach the listener.
        viewIvBack = view;
        // Debounced so that a quick second tap is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchContractActivity target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mIvClear = null;
        target.mEditText = null;
        target.mIvSearch = null;
        target.mViewLine = null;

        // Removing the listeners stops the icons from referencing the activity after unbind.
        viewSearchIvClear.setOnClickListener(null);
        viewSearchIvClear = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
