/*
 * Binds FinishedContractActivity's views and click handlers by id, then releases them in unbind.
 * The constructor looks up six required views and routes taps on the more and back icons to
 * target.click. unbind clears the same fields and listeners and may be called only once.
 */
package com.sellevo.signedblock.activity.unuse;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.view.yviewpager.YViewPager;

public class FinishedContractActivity_ViewBinding implements Unbinder {
    private FinishedContractActivity target;

    private View viewIvMore;

    private View viewIvBack;

    @UiThread
    public FinishedContractActivity_ViewBinding(FinishedContractActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FinishedContractActivity_ViewBinding(final FinishedContractActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is absent or the
        // view has another type, so the layout ids must match these.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tl_finished_contract, "field 'toolbar'", Toolbar.class);
        target.mTotalPage = Utils.findRequiredViewAsType(source, R.id.include_pdf_top_tv_total, "field 'mTotalPage'", TextView.class);
        target.mCurrentPage = Utils.findRequiredViewAsType(source, R.id.include_pdf_top_tv_current, "field 'mCurrentPage'", TextView.class);
        target.mTvFileName = Utils.findRequiredViewAsType(source, R.id.include_pdf_top_tv_name, "field 'mTvFileName'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mYViewPager = Utils.findRequiredViewAsType(source, R.id.finished_yviewpager, "field 'mYViewPager'", YViewPager.class);
        // Views bound only for clicks are kept so that unbind can remove their listeners.
        view = Utils.findRequiredView(source, R.id.iv_more, "method 'click'");
        viewIvMore = view;
        // The debouncing listener drops a repeated tap that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
        viewIvBack = view;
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
        FinishedContractActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mTotalPage = null;
        target.mCurrentPage = null;
        target.mTvFileName = null;
        target.mTitle = null;
        target.mYViewPager = null;

        // Listeners are cleared so that the views stop holding a reference to the activity.
        viewIvMore.setOnClickListener(null);
        viewIvMore = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
