/*
 * Binds a HomeFragment to its inflated layout. The constructor looks up every required view in
 * source and fills the fragment's fields. Eight views get debounced click listeners that forward
 * to HomeFragment.click: the company name and arrow, the four counter cards, and two action items.
 * The binding keeps its own reference to each clicked view. unbind nulls the fragment's fields and
 * detaches every listener, and it may run only once per binding.
 */
package com.sellevo.signedblock.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; a null target marks a binding that
   * was already cleared.
   */
  private HomeFragment target;

  /**
   * Each view field here keeps one clicked view, so that unbind can remove its listener even where
   * the fragment has no field for it.
   */
  private View mCompanyNameView;

  private View mCompanyArrowView;

  private View mWaitMeSignView;

  private View mSignByOthersView;

  private View mWaitMyApprovalView;

  private View mCompletedView;

  private View mSendContractSignView;

  private View mFileIssueView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The refresh layout, toolbar, logo and the four count labels are bound as fields only and get
    // no listener.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_home, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'toolbar'", Toolbar.class);
    // A view that is both a field and a click target is looked up once; the same instance is cast
    // into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName' and method 'click'");
    target.tvCompanyName = Utils.castView(view, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    mCompanyNameView = view;
    // DebouncingOnClickListener passes on only the first of clicks that arrive together across all
    // bound views, and hands the clicked View to the fragment unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_company_arrow, "field 'ivHomeCompanyArrow' and method 'click'");
    target.ivHomeCompanyArrow = Utils.castView(view, R.id.iv_home_company_arrow, "field 'ivHomeCompanyArrow'", ImageView.class);
    mCompanyArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_fg_ll_wait_me_sign, "field 'homeFgLlWaitMeSign' and method 'click'");
    target.homeFgLlWaitMeSign = Utils.castView(view, R.id.home_fg_ll_wait_me_sign, "field 'homeFgLlWaitMeSign'", LinearLayout.class);
    mWaitMeSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_fg_ll_sign_by_others, "field 'homeFgLlSignByOthers' and method 'click'");
    target.homeFgLlSignByOthers = Utils.castView(view, R.id.home_fg_ll_sign_by_others, "field 'homeFgLlSignByOthers'", LinearLayout.class);
    mSignByOthersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_fg_ll_wait_for_my_approval, "field 'homeFgLlWaitMyApproval' and method 'click'");
    target.homeFgLlWaitMyApproval = Utils.castView(view, R.id.home_fg_ll_wait_for_my_approval, "field 'homeFgLlWaitMyApproval'", LinearLayout.class);
    mWaitMyApprovalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_fg_ll_completed, "field 'homeFgLlCompleted' and method 'click'");
    target.homeFgLlCompleted = Utils.castView(view, R.id.home_fg_ll_completed, "field 'homeFgLlCompleted'", LinearLayout.class);
    mCompletedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.waitSelfSign = Utils.findRequiredViewAsType(source, R.id.tv_wait_self_sign, "field 'waitSelfSign'", TextView.class);
    target.tv_wait_self_approval = Utils.findRequiredViewAsType(source, R.id.tv_wait_self_approval, "field 'tv_wait_self_approval'", TextView.class);
    target.tv_wait_another_sign = Utils.findRequiredViewAsType(source, R.id.tv_wait_another_sign, "field 'tv_wait_another_sign'", TextView.class);
    target.tv_home_finished = Utils.findRequiredViewAsType(source, R.id.tv_home_finished, "field 'tv_home_finished'", TextView.class);
    // These two items have no field in the fragment; the binding keeps them only to attach, and
    // later detach, the listener.
    view = Utils.findRequiredView(source, R.id.item_send_contract_sign, "method 'click'");
    mSendContractSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_file_issue, "method 'click'");
    mFileIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // unbind must be called at most once; a repeated call throws because target was nulled first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why HomeFragment checks
    // mRefreshLayout and tvCompanyName before use.
    target.mRefreshLayout = null;
    target.toolbar = null;
    target.tvCompanyName = null;
    target.ivHomeCompanyArrow = null;
    target.ivCompanyLogo = null;
    target.homeFgLlWaitMeSign = null;
    target.homeFgLlSignByOthers = null;
    target.homeFgLlWaitMyApproval = null;
    target.homeFgLlCompleted = null;
    target.waitSelfSign = null;
    target.tv_wait_self_approval = null;
    target.tv_wait_another_sign = null;
    target.tv_home_finished = null;

    // Clearing the listeners removes each view's reference to the anonymous classes that hold the
    // fragment.
    mCompanyNameView.setOnClickListener(null);
    mCompanyNameView = null;
    mCompanyArrowView.setOnClickListener(null);
    mCompanyArrowView = null;
    mWaitMeSignView.setOnClickListener(null);
    mWaitMeSignView = null;
    mSignByOthersView.setOnClickListener(null);
    mSignByOthersView = null;
    mWaitMyApprovalView.setOnClickListener(null);
    mWaitMyApprovalView = null;
    mCompletedView.setOnClickListener(null);
    mCompletedView = null;
    mSendContractSignView.setOnClickListener(null);
    mSendContractSignView = null;
    mFileIssueView.setOnClickListener(null);
    mFileIssueView = null;
  }
}
