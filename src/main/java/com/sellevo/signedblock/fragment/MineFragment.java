/*
 * Draws the Mine tab from MineViewData. MineViewModel fills that data, and the fragment shows it
 * in refreshAllView and setRedDotMessage; both return early when their views are not bound.
 * MineEventProcessor is registered on EventBus in initView, unregistered in onDestroy, and gets
 * every click through onClick. The first resume leaves loading to fetchData, and later resumes
 * call the view model's onResume.
 */
package com.sellevo.signedblock.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.event_processor.MineEventProcessor;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view.ButtonView;
import com.sellevo.signedblock.view.LazyFragment;
import com.sellevo.signedblock.view_data.MineViewData;
import com.sellevo.signedblock.view_model.MineViewModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Mine tab: the user's profile, balances and auth flags, the message red dot and the rows to the
 * account screens. Loading is handed to MineViewModel, clicks and bus events to
 * MineEventProcessor. The views are filled by MineFragment_ViewBinding.
 */
public class MineFragment extends LazyFragment {

    /**
     * Bound views, null until binding. refreshAllView and setRedDotMessage guard against that.
     */
    TextView mTvPersonBalance;
    TextView mTvCompanyBalance;
    TextView mTvPersonAuthFlag;
    TextView mTvEnterpriseAuthFlag;
    ButtonView mButtonViewUpgrade;
    TextView mTvPersonAuthName;
    TextView mTvAccount;
    TextView mTvName;
    ImageView mineIvHead;
    TextView mTvAccount0;
    TextView mTvName0;
    ImageView mineIvHead0;
    View mViewNotVip;
    View mViewVipLine;
    ConstraintLayout mClMineViewVip;
    ImageView mIvVipFlag;
    ImageView mineImgMessage;
    ButtonView mMineSwitchTheEnvironment;
    ButtonView mMineSetSignWay;
    TextView tvMessageCount;

    /**
     * The processor and view model are made with the fragment and hold it, so they exist before
     * any view.
     */
    private final MineEventProcessor mProcessor = new MineEventProcessor(this);
    private final MineViewModel mViewModel = new MineViewModel(this);
    private final MineViewData mViewData = new MineViewData();
    /**
     * False until the first onResume ends. onResume uses it to tell the first resume from later
     * ones.
     */
    private boolean mShown;

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The processor takes the sticky UserBean and new-version (type 15) events for this tab.
        if (!EventBus.getDefault().isRegistered(mProcessor)) {
            EventBus.getDefault().register(mProcessor);
        }
        // The upgrade row's hint is V followed by the installed version name.
        mButtonViewUpgrade.setHint("V" + AppUtils.getAppVersionName());
    }

    @Override
    public void fetchData() {
        mViewModel.init();
    }

    @Override
    public void onResume() {
        // The first resume loads through fetchData; later ones refresh.
        boolean refresh = mShown;
        super.onResume();
        mShown = true;
        // Example: on the first resume mShown is false, so refresh is false and only mShown
        // becomes true. Every later resume sees true and calls mViewModel.onResume.
        if (refresh) {
            mViewModel.onResume();
        }
    }

    public void onClick(View view) {
        mProcessor.onClick(view);
    }

    public void refreshAllView() {
        // When the views are not bound, the data stays in mViewData for a later call.
        if (mTvName == null) {
            return;
        }
        // The same name and account go to both copies of the name and account views.
        String name = YqlUtils.getRealName(mViewData.getUserName());
        mTvName.setText(name);
        mTvName0.setText(name);
        mTvAccount.setText(mViewData.getAccount());
        mTvAccount0.setText(mViewData.getAccount());
        mTvPersonBalance.setText(String.valueOf(mViewData.getPersonBalance()));
        mTvCompanyBalance.setText(String.valueOf(mViewData.getEnterpriseBalance()));
        mTvPersonAuthName.setText(mViewData.getPersonManagerStr());
        mTvPersonAuthFlag.setVisibility(mViewData.isShowPersonCertified() ? View.VISIBLE : View.GONE);
        mTvEnterpriseAuthFlag.setVisibility(mViewData.isShowEnterpriseCertified() ? View.VISIBLE : View.GONE);
        // Members get the header with their membership flag.
        mViewNotVip.setVisibility(mViewData.isVip() ? View.GONE : View.VISIBLE);
        mClMineViewVip.setVisibility(mViewData.isVip() ? View.VISIBLE : View.GONE);
        mViewVipLine.setVisibility(mViewData.isVip() ? View.VISIBLE : View.GONE);
        mButtonViewUpgrade.setDotVisible(mViewData.isShowNewVersion());
        // With no head portrait both images keep what they show. While loading, Glide shows
        // default_head.
        if (!TextUtils.isEmpty(mViewData.getHeadPortrait())) {
            String head = YqlUtils.getRealUrl(mViewData.getHeadPortrait());
            Glide.with(this).load(head).placeholder(R.mipmap.default_head).into(mineIvHead);
            Glide.with(this).load(head).placeholder(R.mipmap.default_head).into(mineIvHead0);
        }
        // The membership flag image loads only for members who have a flag URL.
        if (mViewData.isVip() && !TextUtils.isEmpty(mViewData.getVipFlagUrl())) {
            Glide.with(this).load(mViewData.getVipFlagUrl()).into(mIvVipFlag);
        }
    }

    /**
     * The red dot on the message icon: the unread count, "99+" past 99, hidden at 0.
     */
    public void setRedDotMessage() {
        if (tvMessageCount == null) {
            return;
        }
        int count = mViewData.messageCount;
        // Example: 150 shows 99+, 7 shows 7, and 0 hides the dot.
        tvMessageCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        tvMessageCount.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    public MineViewModel getViewModel() {
        return mViewModel;
    }

    public MineViewData getViewData() {
        return mViewData;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration is kept across view recreation by the isRegistered check, so unregistering
        // waits until the fragment is destroyed. The processor's timer is then stopped through
        // onDestroyCancleTimer.
        EventBus.getDefault().unregister(mProcessor);
        mProcessor.onDestroyCancleTimer();
    }
}
