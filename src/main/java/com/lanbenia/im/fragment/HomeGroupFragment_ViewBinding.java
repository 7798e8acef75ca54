/*
 * Binds views from the fragment's layout into HomeGroupFragment and forwards their clicks to its
 * handler methods, then undoes both in unbind. The constructor looks up each view by id through
 * ButterKnife's Utils, which throws when a required id is absent from source, casts the ones that
 * fill target fields, and attaches a DebouncingOnClickListener to the clickable ones. Each
 * clickable view is also kept in a field of its own so unbind can detach its listener later.
 * unbind works once: it drops target, nulls the seven injected fields and removes every listener;
 * a second call throws IllegalStateException.
 */
package com.lanbenia.im.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbenia.im.R;
import com.lanbenia.im.widget.BaseRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeGroupFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, and that null is how a repeated unbind is
   * detected.
   */
  private HomeGroupFragment target;

  /**
   * Clickable views are retained here for one reason: unbind needs them to remove their listeners
   * after the fragment's fields are cleared.
   */
  private View viewTvHomeCity;

  private View viewIvHomeAdd;

  private View viewIvSystemMsg;

  private View viewLlHotGroup;

  private View viewLlNetfamousGroup;

  private View viewLlNearGroup;

  private View viewLlDynamicsGroup;

  private View viewLlMyGroup;

  private View viewLlSearch;

  private View viewTvGroupMore;

  /**
   * source is the root view searched for every id; the quoted description strings are used only in
   * the exception message if a lookup or cast fails, naming the field or method that needed the
   * view.
   */
  public HomeGroupFragment_ViewBinding(final HomeGroupFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_home_city, "field 'tv_home_city' and method 'tv_home_city'");
    target.tv_home_city = Utils.castView(view, R.id.tv_home_city, "field 'tv_home_city'", TextView.class);
    viewTvHomeCity = view;
    // The debouncing listener filters rapid repeat clicks before calling the fragment's handler,
    // so a double tap does not run tv_home_city twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tv_home_city(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_add, "field 'iv_home_add' and method 'iv_home_add'");
    target.iv_home_add = Utils.castView(view, R.id.iv_home_add, "field 'iv_home_add'", ImageView.class);
    viewIvHomeAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.iv_home_add(clicked);
      }
    });
    // These five views are fields only: findRequiredViewAsType does lookup and cast in one step,
    // and since no listener is attached, no view reference is kept for unbind.
    target.rv_classify_group = Utils.findRequiredViewAsType(source, R.id.rv_classify_group, "field 'rv_classify_group'", BaseRecyclerView.class);
    target.rv_immsg = Utils.findRequiredViewAsType(source, R.id.rv_immsg, "field 'rv_immsg'", BaseRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.system_msg_red_dot = Utils.findRequiredViewAsType(source, R.id.system_msg_red_dot, "field 'system_msg_red_dot'", TextView.class);
    target.ll_msg_empty = Utils.findRequiredViewAsType(source, R.id.ll_msg_empty, "field 'll_msg_empty'", LinearLayout.class);
    // From here on the views are click targets only, with no fragment field; the view is stored
    // solely so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.iv_system_msg, "method 'iv_system_msg'");
    viewIvSystemMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.iv_system_msg(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hot_group, "method 'll_hot_group'");
    viewLlHotGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_hot_group(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_netfamous_group, "method 'll_netfamous_group'");
    viewLlNetfamousGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_netfamous_group(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_near_group, "method 'll_near_group'");
    viewLlNearGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_near_group(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dynamics_group, "method 'll_dynamics_group'");
    viewLlDynamicsGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_dynamics_group(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_group, "method 'll_my_group'");
    viewLlMyGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_my_group(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'll_search'");
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_search(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_more, "method 'tv_group_more'");
    viewTvGroupMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tv_group_more(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is needed because this.target is nulled before the fragment's fields are
    // cleared below.
    HomeGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the injected fields stops the fragment from holding views after its view hierarchy
    // is released.
    target.tv_home_city = null;
    target.iv_home_add = null;
    target.rv_classify_group = null;
    target.rv_immsg = null;
    target.refreshLayout = null;
    target.system_msg_red_dot = null;
    target.ll_msg_empty = null;

    // Each anonymous listener captures target, so leaving it on a view would keep the fragment
    // reachable through that view.
    viewTvHomeCity.setOnClickListener(null);
    viewTvHomeCity = null;
    viewIvHomeAdd.setOnClickListener(null);
    viewIvHomeAdd = null;
    viewIvSystemMsg.setOnClickListener(null);
    viewIvSystemMsg = null;
    viewLlHotGroup.setOnClickListener(null);
    viewLlHotGroup = null;
    viewLlNetfamousGroup.setOnClickListener(null);
    viewLlNetfamousGroup = null;
    viewLlNearGroup.setOnClickListener(null);
    viewLlNearGroup = null;
    viewLlDynamicsGroup.setOnClickListener(null);
    viewLlDynamicsGroup = null;
    viewLlMyGroup.setOnClickListener(null);
    viewLlMyGroup = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
    viewTvGroupMore.setOnClickListener(null);
    viewTvGroupMore = null;
  }
}
