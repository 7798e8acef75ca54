/*
 * Binds MineFragment's views and click handlers to an inflated layout and releases both in unbind.
 * The constructor looks up twenty views by id and stores them in the fragment's fields. It
 * attaches eighteen debouncing click listeners, and each one forwards the clicked view to the
 * fragment's single onClick method. Ten of the clickable views have no field in the fragment, so
 * each listened-to view is also kept here; unbind needs those references to detach the listeners.
 * unbind may run only once, and a second call throws.
 */
package com.sellevo.signedblock.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.view.ButtonView;

/**
 * Binds MineFragment's views and click handlers to the layout under source, and undoes both in
 * unbind. Every view that gets a listener is kept in a field of its own, so that unbind can
 * detach its listener later.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value means the bindings are already
   * gone, and unbind checks for this before doing anything else.
   */
  private MineFragment target;

  /**
   * Each m...View field exists only so unbind can reach the same view again and detach its
   * listener.
   */
  private View mVersionUpgradeView;

  private View mHeadView;

  private View mHead0View;

  private View mVipView;

  private View mVipFlagView;

  private View mMessageView;

  private View mSwitchEnvironmentView;

  private View mSetSignWayView;

  /**
   * From here on the views have no field in the fragment, so these holders are their only
   * reference in this class.
   */
  private View mPersonView;

  private View mEnterpriseView;

  private View mSealView;

  private View mMyPackageView;

  private View mFeedbackView;

  private View mAboutUsView;

  private View mLogoutView;

  private View mSettingView;

  private View mHelpCenterView;

  private View mOperationManualView;

  /**
   * source is the root of the inflated layout. A missing id makes the lookup throw
   * IllegalStateException, and so does a view of the wrong class for a cast; the message names the
   * field or method from the description string. Steps run in order, so a failure part way leaves
   * the fields bound before it already assigned.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Reused for every clickable view, because the same instance is needed for the cast, the
    // holder field and setOnClickListener.
    View view;
    target.mTvPersonBalance = Utils.findRequiredViewAsType(source, R.id.mine_tv_person_balance, "field 'mTvPersonBalance'", TextView.class);
    target.mTvCompanyBalance = Utils.findRequiredViewAsType(source, R.id.mine_tv_company_balance, "field 'mTvCompanyBalance'", TextView.class);
    target.mTvPersonAuthFlag = Utils.findRequiredViewAsType(source, R.id.mine_tv_person_auth_flag, "field 'mTvPersonAuthFlag'", TextView.class);
    target.mTvEnterpriseAuthFlag = Utils.findRequiredViewAsType(source, R.id.mine_tv_enterprise_auth_flag, "field 'mTvEnterpriseAuthFlag'", TextView.class);
    // Found untyped and then cast, instead of using findRequiredViewAsType, because the plain View
    // is also kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.mine_bv_version_upgrade, "field 'mButtonViewUpgrade' and method 'onClick'");
    target.mButtonViewUpgrade = Utils.castView(view, R.id.mine_bv_version_upgrade, "field 'mButtonViewUpgrade'", ButtonView.class);
    mVersionUpgradeView = view;
    // A DebouncingOnClickListener drops further clicks on every such listener until a re-enable
    // posted to the main thread runs. A fast double tap across any of these buttons therefore
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the constructor parameter captured by the inner class, not this.target.
        // Clearing the field in unbind does not stop this call; only detaching the listener does.
        target.onClick(p0);
      }
    });
    target.mTvPersonAuthName = Utils.findRequiredViewAsType(source, R.id.mine_tv_person_auth_name, "field 'mTvPersonAuthName'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.min_tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mine_tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_iv_head, "field 'mineIvHead' and method 'onClick'");
    target.mineIvHead = Utils.castView(view, R.id.mine_iv_head, "field 'mineIvHead'", ImageView.class);
    mHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAccount0 = Utils.findRequiredViewAsType(source, R.id.min_tv_account0, "field 'mTvAccount0'", TextView.class);
    target.mTvName0 = Utils.findRequiredViewAsType(source, R.id.mine_tv_name0, "field 'mTvName0'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_iv_head0, "field 'mineIvHead0' and method 'onClick'");
    target.mineIvHead0 = Utils.castView(view, R.id.mine_iv_head0, "field 'mineIvHead0'", ImageView.class);
    mHead0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fetched without a cast, so any view class under this id is accepted.
    target.mViewNotVip = Utils.findRequiredView(source, R.id.mine_view_not_vip, "field 'mViewNotVip'");
    target.mViewVipLine = Utils.findRequiredView(source, R.id.view_vip_line, "field 'mViewVipLine'");
    view = Utils.findRequiredView(source, R.id.cl_mine_view_vip, "field 'mClMineViewVip' and method 'onClick'");
    target.mClMineViewVip = Utils.castView(view, R.id.cl_mine_view_vip, "field 'mClMineViewVip'", ConstraintLayout.class);
    mVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_iv_vip_flag, "field 'mIvVipFlag' and method 'onClick'");
    target.mIvVipFlag = Utils.castView(view, R.id.mine_iv_vip_flag, "field 'mIvVipFlag'", ImageView.class);
    mVipFlagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_img_message, "field 'mineImgMessage' and method 'onClick'");
    target.mineImgMessage = Utils.castView(view, R.id.mine_img_message, "field 'mineImgMessage'", ImageView.class);
    mMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_switch_the_environment, "field 'mMineSwitchTheEnvironment' and method 'onClick'");
    target.mMineSwitchTheEnvironment = Utils.castView(view, R.id.mine_switch_the_environment, "field 'mMineSwitchTheEnvironment'", ButtonView.class);
    mSwitchEnvironmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_set_sign_way, "field 'mMineSetSignWay' and method 'onClick'");
    target.mMineSetSignWay = Utils.castView(view, R.id.mine_set_sign_way, "field 'mMineSetSignWay'", ButtonView.class);
    mSetSignWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
    // The description names only the method, since the fragment has no field for this row; the
    // view is kept only in mPersonView.
    view = Utils.findRequiredView(source, R.id.mine_rl_person, "method 'onClick'");
    mPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_rl_enterprise, "method 'onClick'");
    mEnterpriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_rl_seal, "method 'onClick'");
    mSealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bv_my_package, "method 'onClick'");
    mMyPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bv_feedback, "method 'onClick'");
    mFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bv_about_we, "method 'onClick'");
    mAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    mLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bv_setting, "method 'onClick'");
    mSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bv_help_center, "method 'onClick'");
    mHelpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bv_operation_manual, "method 'onClick'");
    mOperationManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first while the fragment's fields are still
    // reachable.
    MineFragment target = this.target;
    // A second unbind, or one after the constructor failed to set target, ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment from holding on to views of a layout it no
    // longer shows.
    target.mTvPersonBalance = null;
    target.mTvCompanyBalance = null;
    target.mTvPersonAuthFlag = null;
    target.mTvEnterpriseAuthFlag = null;
    target.mButtonViewUpgrade = null;
    target.mTvPersonAuthName = null;
    target.mTvAccount = null;
    target.mTvName = null;
    target.mineIvHead = null;
    target.mTvAccount0 = null;
    target.mTvName0 = null;
    target.mineIvHead0 = null;
    target.mViewNotVip = null;
    target.mViewVipLine = null;
    target.mClMineViewVip = null;
    target.mIvVipFlag = null;
    target.mineImgMessage = null;
    target.mMineSwitchTheEnvironment = null;
    target.mMineSetSignWay = null;
    target.tvMessageCount = null;

    // Each listener holds the fragment. Detaching all eighteen here is what cuts the views' link
    // back to it, and after this clicks on these views call nothing.
    mVersionUpgradeView.setOnClickListener(null);
    mVersionUpgradeView = null;
    mHeadView.setOnClickListener(null);
    mHeadView = null;
    mHead0View.setOnClickListener(null);
    mHead0View = null;
    mVipView.setOnClickListener(null);
    mVipView = null;
    mVipFlagView.setOnClickListener(null);
    mVipFlagView = null;
    mMessageView.setOnClickListener(null);
    mMessageView = null;
    mSwitchEnvironmentView.setOnClickListener(null);
    mSwitchEnvironmentView = null;
    mSetSignWayView.setOnClickListener(null);
    mSetSignWayView = null;
    mPersonView.setOnClickListener(null);
    mPersonView = null;
    mEnterpriseView.setOnClickListener(null);
    mEnterpriseView = null;
    mSealView.setOnClickListener(null);
    mSealView = null;
    mMyPackageView.setOnClickListener(null);
    mMyPackageView = null;
    mFeedbackView.setOnClickListener(null);
    mFeedbackView = null;
    mAboutUsView.setOnClickListener(null);
    mAboutUsView = null;
    mLogoutView.setOnClickListener(null);
    mLogoutView = null;
    mSettingView.setOnClickListener(null);
    mSettingView = null;
    mHelpCenterView.setOnClickListener(null);
    mHelpCenterView = null;
    mOperationManualView.setOnClickListener(null);
    mOperationManualView = null;
  }
}
