/*
 * The constructor looks up each view of the mine layout by id in source, checks its type and
 * stores it in the matching MineFragment field; unbind sets the same fields back to null. The two
 * lists must stay in step. A field added to one list but not the other is either never set or
 * keeps its view after unbind. The binding holds the fragment until unbind runs, and unbind may
 * run only once.
 */
package com.lanbenia.im.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbenia.im.R;

/**
 * Attaches the mine tab's layout (include_mine_head) to MineFragment's fields. unbind() clears
 * them so the views no longer reference the fragment.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, which is how a second unbind is detected.
   */
  private MineFragment target;

  /**
   * findRequiredViewAsType throws IllegalStateException, quoting the description string, when an
   * id is absent from source or its view has another type.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    // Kept so that unbind can reach the same fields later.
    this.target = target;

    // Lookups run in this order, so when an id is missing, the exception leaves the fields above
    // it set and those below it untouched.
    target.llMineStartup = Utils.findRequiredViewAsType(source, R.id.ll_mine_startup, "field 'llMineStartup'", LinearLayout.class);
    target.rlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", RelativeLayout.class);
    target.rlSahangjia = Utils.findRequiredViewAsType(source, R.id.rl_sahangjia, "field 'rlSahangjia'", RelativeLayout.class);
    target.ivMineSet = Utils.findRequiredViewAsType(source, R.id.iv_mine_set, "field 'ivMineSet'", ImageView.class);
    // The head area: the clickable container, the avatar, the arrow, and the name, level and id
    // text.
    target.mineHeadClick = Utils.findRequiredViewAsType(source, R.id.mine_head_click, "field 'mineHeadClick'", LinearLayout.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.mineCkArrow = Utils.findRequiredViewAsType(source, R.id.mine_ck_arrow, "field 'mineCkArrow'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.memberLevel = Utils.findRequiredViewAsType(source, R.id.member_level, "field 'memberLevel'", TextView.class);
    target.memberId = Utils.findRequiredViewAsType(source, R.id.member_id, "field 'memberId'", TextView.class);
    // In the wallet rows each amount is a TextView and its surrounding row a LinearLayout, so the
    // text and the tap target are separate fields.
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", LinearLayout.class);
    target.jvAmount = Utils.findRequiredViewAsType(source, R.id.jv_amount, "field 'jvAmount'", TextView.class);
    target.llJubi = Utils.findRequiredViewAsType(source, R.id.ll_jubi, "field 'llJubi'", LinearLayout.class);
    target.tangAmount = Utils.findRequiredViewAsType(source, R.id.tang_amount, "field 'tangAmount'", TextView.class);
    target.llOffsetAmount = Utils.findRequiredViewAsType(source, R.id.ll_offset_amount, "field 'llOffsetAmount'", LinearLayout.class);
    // Startup entries, all LinearLayout containers.
    target.llStartupBenefit = Utils.findRequiredViewAsType(source, R.id.ll_startup_benefit, "field 'llStartupBenefit'", LinearLayout.class);
    target.llStartupIncome = Utils.findRequiredViewAsType(source, R.id.ll_startup_income, "field 'llStartupIncome'", LinearLayout.class);
    target.llStartupOrder = Utils.findRequiredViewAsType(source, R.id.ll_startup_order, "field 'llStartupOrder'", LinearLayout.class);
    target.llStartupCourse = Utils.findRequiredViewAsType(source, R.id.ll_startup_course, "field 'llStartupCourse'", LinearLayout.class);
    target.llSetShop = Utils.findRequiredViewAsType(source, R.id.ll_set_shop, "field 'llSetShop'", LinearLayout.class);
    // meiAmount sits between the startup and order entries here, but it is a TextView like the
    // other amounts.
    target.meiAmount = Utils.findRequiredViewAsType(source, R.id.mei_amount, "field 'meiAmount'", TextView.class);
    // The order row: the whole list, then three status entries.
    target.llOrderAll = Utils.findRequiredViewAsType(source, R.id.ll_order_all, "field 'llOrderAll'", LinearLayout.class);
    target.llOrderDaifahuo = Utils.findRequiredViewAsType(source, R.id.ll_order_daifahuo, "field 'llOrderDaifahuo'", LinearLayout.class);
    target.llOrderFahuo = Utils.findRequiredViewAsType(source, R.id.ll_order_fahuo, "field 'llOrderFahuo'", LinearLayout.class);
    target.llOrderWancheng = Utils.findRequiredViewAsType(source, R.id.ll_order_wancheng, "field 'llOrderWancheng'", LinearLayout.class);
    // Further entries, each a LinearLayout container.
    target.llVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    target.llDistributionEarnings = Utils.findRequiredViewAsType(source, R.id.ll_distribution_earnings, "field 'llDistributionEarnings'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.llInvite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
    target.llStockOwnershipIncentive = Utils.findRequiredViewAsType(source, R.id.ll_stock_ownership_incentive, "field 'llStockOwnershipIncentive'", LinearLayout.class);
    target.llStorageOrder = Utils.findRequiredViewAsType(source, R.id.ll_storage_order, "field 'llStorageOrder'", LinearLayout.class);
    target.llCustom = Utils.findRequiredViewAsType(source, R.id.ll_custom, "field 'llCustom'", LinearLayout.class);
    // Withdraw and recharge are TextViews, not row containers.
    target.tvMineWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_mine_withdraw, "field 'tvMineWithdraw'", TextView.class);
    target.tvMineRecharge = Utils.findRequiredViewAsType(source, R.id.tv_mine_recharge, "field 'tvMineRecharge'", TextView.class);
    target.llAllMdYc = Utils.findRequiredViewAsType(source, R.id.ll_all_md_yc, "field 'llAllMdYc'", LinearLayout.class);
    target.tvMineEdit = Utils.findRequiredViewAsType(source, R.id.tv_mine_edit, "field 'tvMineEdit'", TextView.class);
    // The shop block: one ImageView and three TextViews.
    target.ivCityPartner = Utils.findRequiredViewAsType(source, R.id.iv_city_partner, "field 'ivCityPartner'", ImageView.class);
    target.tvShopOpen = Utils.findRequiredViewAsType(source, R.id.tv_shop_open, "field 'tvShopOpen'", TextView.class);
    target.tvShopInto = Utils.findRequiredViewAsType(source, R.id.tv_shop_into, "field 'tvShopInto'", TextView.class);
    // The last lookup; once it returns, every field listed here is set.
    target.tvShopTip = Utils.findRequiredViewAsType(source, R.id.tv_shop_tip, "field 'tvShopTip'", TextView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each null drops the fragment's hold on one view, so the view tree can be freed while the
    // fragment lives on.
    target.llMineStartup = null;
    target.rlOrder = null;
    target.rlSahangjia = null;
    target.ivMineSet = null;
    target.mineHeadClick = null;
    target.headImg = null;
    target.mineCkArrow = null;
    // Fragment code that runs after unbind finds these fields null and must check before use.
    target.name = null;
    target.memberLevel = null;
    target.memberId = null;
    target.amount = null;
    target.balance = null;
    target.jvAmount = null;
    target.llJubi = null;
    target.tangAmount = null;
    target.llOffsetAmount = null;
    target.llStartupBenefit = null;
    target.llStartupIncome = null;
    target.llStartupOrder = null;
    target.llStartupCourse = null;
    target.llSetShop = null;
    target.meiAmount = null;
    target.llOrderAll = null;
    target.llOrderDaifahuo = null;
    target.llOrderFahuo = null;
    target.llOrderWancheng = null;
    target.llVip = null;
    target.llDistributionEarnings = null;
    target.llShare = null;
    target.llInvite = null;
    target.llStockOwnershipIncentive = null;
    target.llStorageOrder = null;
    target.llCustom = null;
    target.tvMineWithdraw = null;
    target.tvMineRecharge = null;
    target.llAllMdYc = null;
    target.tvMineEdit = null;
    target.ivCityPartner = null;
    target.tvShopOpen = null;
    target.tvShopInto = null;
    // The last field; after it, no MineFragment field holds a view from this binding.
    target.tvShopTip = null;
  }
}
