/*
 * Shows the signed-in user's profile and wallet figures on the personal page and opens settings or
 * a customer-service group chat. getData fills the view in two passes: first from the JSON cached
 * in SharedPref under "user_data", then from a token-signed profile request whose success rewrites
 * that cache and redraws. getData runs on every onResume with a login result present and on a
 * USER_INFO_UPDATE event without a message; an event carrying a message only swaps the head image.
 * setDataToView also stores outlet_id in SharedPref, and mUserEntity is handed to the settings
 * screen.
 */
package com.lanbenia.im.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.imageloader.GlideLoader;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.lanbenia.im.R;
import com.lanbenia.im.R2;
import com.lanbenia.im.activity.MineSetUpActivity2;
import com.lanbenia.im.entity.LoginResult;
import com.lanbenia.im.entity.UserInfo;
import com.lanbenia.im.entity.UserInfoEntity;
import com.lanbenia.im.event.Event;
import com.lanbenia.im.utils.DoubleClickUtil;
import com.lanbenia.im.net.API;
import com.lanbenia.im.net.Result;
import com.lanbenia.im.net.TokenManager;
import com.lanbenia.im.net.XCallBack;
import com.lanbenia.im.net.request.BaseService;
import com.lanbenia.im.presenter.MainPresenter;
import com.lanbenia.im.utils.GsonUtils;
import com.lanbenia.im.utils.TalkUtil;
import com.lanbenia.im.utils.ToastUtils;
import com.lanbenia.im.view.MainActivityView;

import org.greenrobot.eventbus.Subscribe;

/**
 * MainActivityView supplies joinGroupOnSuccess, which the presenter calls once joinGroup succeeds.
 */
public class MineFragment extends BaseFragment<MainPresenter> implements MainActivityView {
    @BindView(R2.id.ll_mine_startup)
    LinearLayout llMineStartup;
    @BindView(R2.id.rl_order)
    RelativeLayout rlOrder;
    @BindView(R2.id.rl_sahangjia)
    RelativeLayout rlSahangjia;
    @BindView(R2.id.iv_mine_set)
    ImageView ivMineSet;
    @BindView(R2.id.mine_head_click)
    LinearLayout mineHeadClick;
    @BindView(R2.id.head_img)
    ImageView headImg;
    @BindView(R2.id.mine_ck_arrow)
    ImageView mineCkArrow;
    @BindView(R2.id.name)
    TextView name;
    @BindView(R2.id.member_level)
    TextView memberLevel;
    @BindView(R2.id.member_id)
    TextView memberId;
    @BindView(R2.id.amount)
    TextView amount;
    @BindView(R2.id.balance)
    LinearLayout balance;
    @BindView(R2.id.jv_amount)
    TextView jvAmount;
    @BindView(R2.id.ll_jubi)
    LinearLayout llJubi;
    @BindView(R2.id.tang_amount)
    TextView tangAmount;
    @BindView(R2.id.ll_offset_amount)
    LinearLayout llOffsetAmount;

    @BindView(R2.id.ll_startup_benefit)
    LinearLayout llStartupBenefit;
    @BindView(R2.id.ll_startup_income)
    LinearLayout llStartupIncome;
    @BindView(R2.id.ll_startup_order)
    LinearLayout llStartupOrder;
    @BindView(R2.id.ll_startup_course)
    LinearLayout llStartupCourse;

    @BindView(R2.id.ll_set_shop)
    LinearLayout llSetShop;

    private int page = 1;
    private int limit = 10;
    /**
     * The same id is used for joining and for opening the chat, so the chat opened after a join is
     * the group just joined.
     */
    private String serverGroupYunxinId = "2771634687";

    private int outlet_id;//店主ID

    /**
     * Latest profile entity, from cache or network; null until one arrives, in which case settings
     * receives null.
     */
    UserInfoEntity.Entity mUserEntity;

    @BindView(R2.id.mei_amount)
    TextView meiAmount;
    @BindView(R2.id.ll_order_all)
    LinearLayout llOrderAll;
    @BindView(R2.id.ll_order_daifahuo)
    LinearLayout llOrderDaifahuo;
    @BindView(R2.id.ll_order_fahuo)
    LinearLayout llOrderFahuo;
    @BindView(R2.id.ll_order_wancheng)
    LinearLayout llOrderWancheng;
    @BindView(R2.id.ll_vip)
    LinearLayout llVip;
    @BindView(R2.id.ll_distribution_earnings)
    LinearLayout llDistributionEarnings;
    @BindView(R2.id.ll_share)
    LinearLayout llShare;
    @BindView(R2.id.ll_invite)
    LinearLayout llInvite;
    @BindView(R2.id.ll_stock_ownership_incentive)
    LinearLayout llStockOwnershipIncentive;
    @BindView(R2.id.ll_storage_order)
    LinearLayout llStorageOrder;
    @BindView(R2.id.ll_custom)
    LinearLayout llCustom;
    @BindView(R2.id.tv_mine_withdraw)
    TextView tvMineWithdraw;
    @BindView(R2.id.tv_mine_recharge)
    TextView tvMineRecharge;
    @BindView(R2.id.ll_all_md_yc)
    LinearLayout llAllMdYc;
    @BindView(R2.id.tv_mine_edit)
    TextView tvMineEdit;
    @BindView(R2.id.iv_city_partner)
    ImageView ivCityPartner;
    @BindView(R2.id.tv_shop_open)
    TextView tvShopOpen;
    @BindView(R2.id.tv_shop_into)
    TextView tvShopInto;
    @BindView(R2.id.tv_shop_tip)
    TextView tvShopTip;

    @Override
    public void initData(Bundle savedInstanceState) {

        ivMineSet.setOnClickListener(view -> {
            // Skips the launch when DoubleClickUtil reports a repeat tap for the 1000 interval, so
            // a fast double tap opens one settings screen.
            if (DoubleClickUtil.isDoubleClick(1000)) {
                return;
            }
            Router.newIntent(getAppContext())
                    .to(MineSetUpActivity2.class)
                    .putParcelable("user_info",mUserEntity)
                    .launch();
        });
        // The customer-service row joins the service group; joinGroupOnSuccess opens its chat.
        llCustom.setOnClickListener(view -> getP().joinGroup(serverGroupYunxinId));
    }

    @Override
    public MainPresenter newP() {
        return new MainPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_mine_head;
    }

    /**
     * Callback half of the flow begun by the llCustom click: opens the group chat for
     * serverGroupYunxinId.
     */
    @Override
    public void joinGroupOnSuccess() {
        TalkUtil.talkGroup(getAppContext(), serverGroupYunxinId);
    }

    /**
     * Cache pass first so values appear without waiting for the network, then the request; the
     * network result overwrites the cached display when it arrives.
     */
    private void getData() {
        // Both UserInfo.get() and its login result must exist before the cache is read; otherwise
        // only the network request runs.
        if (UserInfo.get() !=null&&UserInfo.get().getUserInfo()!=null){
            LoginResult data=UserInfo.get().getUserInfo();
            LogUtil.i("getData","aaaaaaaaaaaaaaa");
            if (null != data) {
                LogUtil.i("getData","000000000000 data.token");
                DiskCache.getInstance(getContext()).put("id", data.easemob_username);
                String json=SharedPref.getInstance(getAppContext()).getString("user_data","");
                LogUtil.i("getData","000000000000 json"+json);
                UserInfoEntity userInfoEntity=GsonUtils.fromJson( SharedPref.getInstance(getAppContext()).getString("user_data",""),UserInfoEntity.class);
                LogUtil.i("getData","000000000000 userInfoEntity"+userInfoEntity);
                // The cached profile is shown only when the JSON parsed to an object with data;
                // anything else leaves the view unchanged until the request returns.
                if (userInfoEntity!=null && userInfoEntity.data!=null){
                    LogUtil.i("getData","111111111111");
                    mUserEntity = userInfoEntity.data;
                    DiskCache.getInstance(getContext()).put("phone", userInfoEntity.data.phone);
                    setDataToView(userInfoEntity.data);
                }
            }

        }
        // TokenManager supplies a sign and token for this endpoint path to the lambda, which
        // builds the userInfo call; XCallBack bound to this fragment reports the outcome.
        TokenManager.request("apicloud/MemberInfo/readprofile", (sign, token) -> API.assembleComponent(API
                .prepare(BaseService.class)
                .userInfo(token,sign), new XCallBack<UserInfoEntity>(MineFragment.this) {
            @Override
            public void onSuccessResult(Result response, UserInfoEntity userInfoEntity) {
                if(null != userInfoEntity) {
                    if (null != userInfoEntity.data) {
                        mUserEntity = userInfoEntity.data;
                        DiskCache.getInstance(getContext()).put("id", userInfoEntity.data.easemob_username);
                        DiskCache.getInstance(getContext()).put("phone", userInfoEntity.data.phone);

                    }
                    // The whole response is saved even when data is null, so the next cache pass
                    // finds no data and shows nothing from it.
                    SharedPref.getInstance(getAppContext()).putString("user_data", GsonUtils.toJson(userInfoEntity));
                    if (null != userInfoEntity.data) {
                        setDataToView(userInfoEntity.data);
                    }
                }
            }

            @Override
            public void onFailResult(Result response) {
                // On failure only the server message is toasted, and only if present; the already
                // shown cached values stay.
                if(null != response && null != response.getMsg()) {
                    ToastUtils.showToast(getAppContext(), response.getMsg());
                }
            }
        }), MineFragment.this);


    }

    final void setDataToView(UserInfoEntity.Entity entity) {
        // Called from an async callback, so it draws only while the fragment is attached and the
        // host activity is neither finishing nor destroyed.
        if (!this.isDetached() && getAppContext() != null && !getAppContext().isDestroyed() && !getAppContext().isFinishing()) {
            new GlideLoader().loadCircle(getAppContext(), entity.headimgurl, headImg, null);
            // Numeric wallet values are turned into text by concatenating an empty string.
            mHolder.setText(R.id.amount, entity.wallet_price + "");
            mHolder.setText(R.id.jv_amount, entity.wallet_jubi + "");
            mHolder.setText(R.id.tang_amount, entity.wallet_credit + "");
            mHolder.setText(R.id.mei_amount, entity.wallet_hc + "");
            mHolder.setText(R.id.name, entity.user_name);
            mHolder.setText(R.id.member_level, entity.user_level);
            mHolder.setText(R.id.member_id, "ID:" + entity.id);
            mHolder.setText(R.id.tv_mine_edit, entity.signature);

            mHolder.setVisible(R.id.name, true);
            // member_level is made visible when either level text is non-empty; with both empty
            // its visibility is left as it was. E.g. user_level "" and maker_level_text "A" makes
            // it visible showing "A".
            if (!(TextUtils.isEmpty(entity.user_level) && TextUtils.isEmpty(entity.maker_level_text)))
                mHolder.setVisible(R.id.member_level, true);
            // A non-empty maker_level_text replaces the user_level text set a few lines above.
            if (!TextUtils.isEmpty(entity.maker_level_text)) {
                mHolder.setText(R.id.member_level, entity.maker_level_text);
            }
            this.outlet_id = entity.outlet_id;
            // outlet_id is persisted so it is available outside this fragment.
            SharedPref.getInstance(getAppContext()).putInt("outlet_id", outlet_id);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the Glide request on headImg so no image load continues while the page is
        // stopped.
        Glide.with(getAppContext()).clear(headImg);
    }

    @Subscribe
    public void update(Event event) {
        if (event == Event.USER_INFO_UPDATE) {
            Message message = event.getMessage();
            if (message != null) {
                // Only arg1 0 with a non-null obj is handled, and obj is read as a URL string for
                // the new head image; the rest of the profile is not refetched.
                if (message.arg1 == 0 && message.obj != null) {
                    String url = (String) message.obj;
                    new GlideLoader().loadCircle(getAppContext(), url, mHolder.getView(R.id.head_img), null);
                }
            } else
                getData();
        }
    }


    @Override
    protected boolean onBindEvent() {
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        if (UserInfo.get().getUserInfo() != null){
            getData();
        }

    }

}
