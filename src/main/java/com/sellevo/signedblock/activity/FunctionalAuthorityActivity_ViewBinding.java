/*
 * ButterKnife binder for FunctionalAuthorityActivity. It finds the refresh layout and list by id,
 * wires the confirm button to the activity's onClick through a debounced listener, and reverses
 * all of it in unbind.
 */
package com.sellevo.signedblock.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class FunctionalAuthorityActivity_ViewBinding implements Unbinder {
    private FunctionalAuthorityActivity target;

    private View viewBtnSure;

    public FunctionalAuthorityActivity_ViewBinding(FunctionalAuthorityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is absent from source or the view has a different type, so a
     * layout missing either view fails at bind time rather than later with a null field.
     */
    public FunctionalAuthorityActivity_ViewBinding(final FunctionalAuthorityActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        viewBtnSure = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
        viewBtnSure.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        FunctionalAuthorityActivity target = this.target;
        // A repeated unbind throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        // Detaching the listener drops its captured reference to the activity.
        viewBtnSure.setOnClickListener(null);
        viewBtnSure = null;
    }
}
