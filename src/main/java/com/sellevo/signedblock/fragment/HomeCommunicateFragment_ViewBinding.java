/*
 * Wires a HomeCommunicateFragment to its inflated layout. The constructor looks up each required
 * view in source and stores five of them in the fragment's fields. The add icon and the
 * negotiation button both get debounced click listeners that forward to the fragment's click
 * method. The binding keeps its own references to those two views so that unbind can detach their
 * listeners. The constructor runs once per inflated view, and unbind may follow only once.
 */
package com.sellevo.signedblock.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.view.BaseRecyclerView;

public class HomeCommunicateFragment_ViewBinding implements Unbinder {
  private HomeCommunicateFragment target;

  private View mHomeAddView;

  private View mInitiateNegotiationView;

  public HomeCommunicateFragment_ViewBinding(final HomeCommunicateFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once, then cast into the field and given the listener; a missing or
    // wrongly typed view fails here, with the description string naming the field and method.
    view = Utils.findRequiredView(source, R.id.iv_home_add, "field 'iv_home_add' and method 'click'");
    target.iv_home_add = Utils.castView(view, R.id.iv_home_add, "field 'iv_home_add'", ImageView.class);
    mHomeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rv_immsg = Utils.findRequiredViewAsType(source, R.id.rv_immsg, "field 'rv_immsg'", BaseRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.ll_msg_empty = Utils.findRequiredViewAsType(source, R.id.ll_msg_empty, "field 'll_msg_empty'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // This button is found only to receive clicks, so the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_initiate_business_negotiation, "method 'click'");
    mInitiateNegotiationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeCommunicateFragment target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_home_add = null;
    target.rv_immsg = null;
    target.refreshLayout = null;
    target.ll_msg_empty = null;
    target.toolbar = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold the
    // fragment.
    mHomeAddView.setOnClickListener(null);
    mHomeAddView = null;
    mInitiateNegotiationView.setOnClickListener(null);
    mInitiateNegotiationView = null;
  }
}
