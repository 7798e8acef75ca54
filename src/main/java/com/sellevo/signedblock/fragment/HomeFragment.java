/*
 * Drives the home screen: four contract counters, the selected company's name, logo and arrow,
 * pull-to-refresh, and a one-time app update check. initView registers for EventBus messages,
 * routes the refresh gesture to the event processor and asks the view model to load. onResume,
 * fetchData and matching bus events all call refreshDatas again. State is kept in one
 * HomeFgViewData, and the public update methods copy it into the bound views. Those methods and
 * the getters serve the helper objects that are built with this fragment.
 */
package com.sellevo.signedblock.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.common.VersionBean;
import com.sellevo.signedblock.bean.contract.ContractChannelBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.dialog.UpgradeDialog;
import com.sellevo.signedblock.event_processor.HomeFgEventProcessor;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.presenter.VersionPresenter;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.MainSPUtils;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.utils.ViewUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view.LazyFragment;
import com.sellevo.signedblock.view_data.HomeFgViewData;
import com.sellevo.signedblock.view_model.HomeFgViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mContext and mFragment, used below, are inherited from LazyFragment, which also calls getLayout,
 * initView and fetchData.
 */
public class HomeFragment extends LazyFragment {

    private static final String TAG = "HomeFragment";

    @BindView(R.id.srl_home)
    SwipeRefreshLayout mRefreshLayout;
    //建议更新弹出框
    private UpgradeDialog mUpgradeDialog;

    @BindView(R.id.iv_home_company_arrow)
    ImageView ivHomeCompanyArrow;

    @BindView(R.id.iv_company_logo)
    ImageView ivCompanyLogo;

    //待我签
    @BindView(R.id.home_fg_ll_wait_me_sign)
    LinearLayout homeFgLlWaitMeSign;

    //待对方签
    @BindView(R.id.home_fg_ll_sign_by_others)
    LinearLayout homeFgLlSignByOthers;

    //待我审核
    @BindView(R.id.home_fg_ll_wait_for_my_approval)
    LinearLayout homeFgLlWaitMyApproval;

    //已完成
    @BindView(R.id.home_fg_ll_completed)
    LinearLayout homeFgLlCompleted;

    @BindView(R.id.tl_title)
    Toolbar toolbar;

    @BindView(R.id.tv_wait_self_sign)
    TextView waitSelfSign;
    @BindView(R.id.tv_wait_self_approval)
    TextView tv_wait_self_approval;
    @BindView(R.id.tv_wait_another_sign)
    TextView tv_wait_another_sign;
    @BindView(R.id.tv_home_finished)
    TextView tv_home_finished;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;



    /**
     * These are built once per fragment instance, each with a reference to it, so they outlive any
     * single view; getProcessor, getViewModel and getViewData hand them out.
     */
    private HomeFgEventProcessor mProcessor = new HomeFgEventProcessor(this);
    private HomeFgViewModel mViewModel = new HomeFgViewModel(this);
    private HomeFgViewData mViewData = new HomeFgViewData();
    /**
     * Counts update dialogs shown; once it is above 0, checkVersion returns at once, so at most
     * one dialog appears per fragment instance.
     */
    private int showVersionUpdateCount = 0;
    private String clientId = "YOUR_CLIENT_ID";
    private String appId = "YOUR_APP_ID";
    private String appSecret = "YOUR_APP_SECRET";
    private String blockSaveId;
    private String authId;
    private String identityBlockId = "169035759600207042";

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The toolbar is padded for the status bar, and the status bar icons get the non-light
        // style (false).
        ImmersionBar.with(this).titleBar(toolbar).init();
        StatusBarUtil.setAndroidNativeLightStatusBar(mFragment.getLifecycleActivity(), false);
        mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.BLUE);
        // Matched by the unregister in onDestroyView, as this runs for each new view.
        EventBus.getDefault().register(this);
        initEvent();
        // The keyword record is queried only when the user is logged in and audit_failure_count is
        // 0, its default when nothing is saved; the query is issued before init.
        if (MainSPUtils.getSPInstance().getInt("audit_failure_count", 0) == 0 && UserManager.getInstance().isLogin()) {
            mViewModel.queryKeyWordLastRecord();
        }
        mViewModel.init();
        mViewModel.setCacheStatusValue();
    }

    public void checkVersion() {
        if (showVersionUpdateCount > 0) return;
        Logger.d(TAG, "checkVersion===========123");
        new VersionPresenter(getLifecycleActivity()).checkVersion(new RxCallback<VersionBean>(getLifecycleActivity()) {
            @Override
            public void onSuccess(VersionBean bean, String msg) {
                // A missing bean or an empty download URL means there is nothing to offer, so no
                // dialog is shown and the count does not change.
                if (bean == null || TextUtils.isEmpty(bean.getDownloadUrl())) {
                    return;
                }
                if (BaseApplication.DEBUG) {
                    Log.d("wensi", "返回的版本号是：" + bean.getVersionNum());
                }
                // Example: upFlag true, installed code 12, server 13 shows the dialog; server 12
                // or upFlag false shows nothing, and a later call may check again.
                if (bean.isUpFlag() && YqlUtils.getVersionCode() < bean.getVersionNum()) {//showVersionUpdateCount == 0判断的是，version只能在界面加载的时候有一次
                    showVersionUpdateCount++;
                    mUpgradeDialog = new UpgradeDialog(mContext, bean);
                    mUpgradeDialog.showDialog();
                    // Being sticky, this type-15 event is also delivered to subscribers that
                    // register later.
                    EventBus.getDefault().postSticky(new MsgEventBean(15));
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUpgradeDialog exists only once an update was shown, so the release is skipped
        // otherwise.
        if (mUpgradeDialog != null) {
            mUpgradeDialog.unregisterReceiver();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground reloads with argument 1, while fetchData and the bus
        // events use 0.
        mViewModel.refreshDatas(1);
    }

    private void initEvent() {
        // The processor is the refresh listener, so a pull gesture is handled there and not in
        // this class.
        mRefreshLayout.setOnRefreshListener(mProcessor);
    }

    @OnClick({R.id.home_fg_ll_wait_for_my_approval,
            R.id.home_fg_ll_wait_me_sign,
            R.id.home_fg_ll_sign_by_others,
            R.id.home_fg_ll_completed,
            R.id.item_file_issue,
            R.id.item_send_contract_sign,
            R.id.iv_home_company_arrow,
            R.id.tv_company_name
    })
    public void click(View view) {
        // All eight listed ids, including the counter cards and the company name and arrow, pass
        // the clicked View to the processor unchanged.
        mProcessor.onClick(view);
    }

    /**
     * 解析跳转目标
     */
    public ContractChannelBean analysisSkipTarget(String keyWord, int signOrder, int sourceType, int contractState) {
        // Starts from the passed defaults, then lets keyWord, split on '-', override them: the
        // first part is a sign order, the second is 'a' or 'b' for source type 1 or 2, and the
        // third is a company id. Example: "3-b-88" gives order 3, type 2 and company "88", which
        // is also saved through UserSPUtils. "0-a" keeps the passed order and sets type 1.
        ContractChannelBean signParam = new ContractChannelBean(signOrder, sourceType, contractState);
        if (TextUtils.isEmpty(keyWord)) {
            return signParam;
        }
        String[] split = keyWord.split("-");
        // A keyWord made only of dashes, such as "--", splits into an empty array, because
        // String.split drops trailing empty strings.
        if (split.length == 0) {
            return signParam;
        }
        for (int i = 0; i < split.length; i++) {
            if (i == 0) {
                String order = split[i];
                // A non-numeric first part, as in "x-a", is swallowed and the passed signOrder
                // stays; a parsed 0 also leaves it unchanged.
                try {
                    int parsedOrder =  Integer.parseInt(order);
                    if (parsedOrder != 0) {
                        signParam.setSignOrder(parsedOrder);
                    }
                } catch (Exception ignored) {
                }
            } else if (i == 1) {
                // Any other second part leaves sourceType as passed.
                switch (split[i]) {
                    case "a":
                        signParam.setSourceType(1);
                        break;
                    case "b":
                        signParam.setSourceType(2);
                        break;
                    default:
                        break;
                }
            } else if (i == 2) {
                // sourceType may still be the passed value if the second part matched neither
                // letter; parts after the third are ignored.
                if (signParam.getSourceType() == 2 && !TextUtils.isEmpty(split[i])) {
                    signParam.setCompanyId(split[i]);
                    UserSPUtils.getInstance().setContractEnterprisePartId(signParam.getCompanyId());
                }

            }

        }
        return signParam;
    }

    /**
     * Copies the four totals out of mContractCount, which must already be set. Each shows as its
     * number, as "99+" above 99, or as "0" for zero or negatives; for example 150 shows "99+" and
     * 42 shows "42".
     */
    public void setContractCount() {
        mViewData.mWaitMeSignCount = mViewData.mContractCount.getWaitForMeToSign();
        mViewData.toBeSignedByOthers = mViewData.mContractCount.getToBeSignedByOthers();
        mViewData.mWaitMeApproveCount = mViewData.mContractCount.getPendingApproval();
        mViewData.mCompletedCount = mViewData.mContractCount.getAllOver();
        if (mViewData.mWaitMeSignCount > 0) {
            waitSelfSign.setText(mViewData.mWaitMeSignCount > 99 ? "99+" : String.valueOf(mViewData.mWaitMeSignCount));
        } else {
            waitSelfSign.setText("0");
        }
        if (mViewData.mWaitMeApproveCount > 0) {
            tv_wait_self_approval.setText(mViewData.mWaitMeApproveCount > 99 ? "99+" : String.valueOf(mViewData.mWaitMeApproveCount));
        } else {
            tv_wait_self_approval.setText("0");
        }

        if (mViewData.toBeSignedByOthers > 0) {
            tv_wait_another_sign.setText(mViewData.toBeSignedByOthers > 99 ? "99+" : String.valueOf(mViewData.toBeSignedByOthers));
        } else {
            tv_wait_another_sign.setText("0");
        }

        if (mViewData.mCompletedCount > 0) {
            tv_home_finished.setText(mViewData.mCompletedCount > 99 ? "99+" : String.valueOf(mViewData.mCompletedCount));
        } else {
            tv_home_finished.setText("0");
        }
    }

    public HomeFgEventProcessor getProcessor() {
        return mProcessor;
    }

    public HomeFgViewModel getViewModel() {
        return mViewModel;
    }

    public HomeFgViewData getViewData() {
        return mViewData;
    }


    public void setRefreshing(boolean refreshing) {
        // The field is null before binding and after the binding's unbind, so a late refresh call
        // is ignored and does not dereference it.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(refreshing);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEventBean event) {
        // Delivered on the main thread. Types 4 to 10 and 13 always reload with 0; type 2 reloads
        // only when its obj is a MessageBean whose own type is 2; every other type is ignored.
        switch (event.type) {
            case 4:
            case 5:
            case 6:
            case 7:
                mViewModel.refreshDatas(0);
                break;
            case 8:
            case 9:
            case 10:
                mViewModel.refreshDatas(0);
                break;
            case 13:
                mViewModel.refreshDatas(0);
                break;
            case 2:
                if (event.obj instanceof MessageBean) {
                    MessageBean messageBean = (MessageBean) event.obj;
                    if (messageBean.getType() == 2) {
                        mViewModel.refreshDatas(0);
                    }
                }
                break;
        }
    }

    public boolean showPersonAuthDialog() {
        // Status 0 shows the personal-auth dialog and returns true so the caller can stop; any
        // other status returns false with no UI.
        if (UserSPUtils.getInstance().getAuthStatus() == 0) {
            YqlIntentUtils.showPersonAuthDialog(mFragment.getLifecycleActivity());
            return true;
        }
        return false;
    }

    @Override
    public void fetchData() {
        // LazyFragment's load hook; it reloads with the same argument the bus events use.
        mViewModel.refreshDatas(0);

    }

    public void refreshView() {
        // The company name is clickable only when a company list exists; otherwise it shows a
        // fixed title and cannot be tapped.
        if (!CommonUtils.isEmpty(mViewData.mSignMainList)) {
            if (tvCompanyName != null) {
                tvCompanyName.setClickable(true);
            }
        } else {
            if (tvCompanyName != null) {
                tvCompanyName.setClickable(false);
                tvCompanyName.setText("工作台");
            }
            // Here the arrow is GONE, while updateTheirEnterprise uses INVISIBLE for the same
            // empty list, so whichever runs last decides the layout.
            ivHomeCompanyArrow.setVisibility(View.GONE);
        }
    }

    /**
     * 更新他们企业相关ui
     */
    public void updateTheirEnterprise() {
        //有首页展示的企业列表
        if (!CommonUtils.isEmpty(mViewData.mSignMainList)) {
            //是否存过单独企业的名称
            if(CommonUtils.isEmpty(SPUtils.getInstance().getString("home_communicate_company_name"))){
                //没有存过单独企业信息，取企业列表第一位
                mViewData.companyName = mViewData.mSignMainList.get(0).getName();
                // government comes from the shown company's entry, here and for a saved company.
                mViewData.companyId = mViewData.mSignMainList.get(0).getId();
                mViewData.government = mViewData.mSignMainList.get(0).getGovernment();
                // An empty logo URL becomes null, so readers of companyLogo only need to check for
                // null.
                if (CommonUtils.isEmpty(mViewData.mSignMainList.get(0).getLogoUrl())) {
                    mViewData.companyLogo = null;
                } else {
                    mViewData.companyLogo = mViewData.mSignMainList.get(0).getLogoUrl();
                }
            }else {//存过信息，取之前存的
                // The saved name, id and logo take precedence over the list.
                mViewData.companyName = SPUtils.getInstance().getString("home_communicate_company_name");
                mViewData.companyId = SPUtils.getInstance().getString("home_communicate_company_id");
                // government is found by id in the list; it stays 0 if the saved id is absent and
                // takes the last match if ids repeat.
                mViewData.government = 0;
                for (SignMainBean bean : mViewData.mSignMainList) {
                    if (TextUtils.equals(bean.getId(), mViewData.companyId)) {
                        mViewData.government = bean.getGovernment();
                    }
                }

                // As in the list branch, an empty saved logo is stored as null.
                if (CommonUtils.isEmpty(SPUtils.getInstance().getString("home_communicate_company_logo"))) {
                    mViewData.companyLogo = null;
                } else {
                    mViewData.companyLogo = SPUtils.getInstance().getString("home_communicate_company_logo");
                }
            }
            ivHomeCompanyArrow.setVisibility(View.VISIBLE);
        } else {
            //没有首页展示的企业列表，首页没有可展示的企业
            mViewData.companyName = null;
            // government is not reset here, so its previous value is written below next to a null
            // company id.
            mViewData.companyId = null;
            mViewData.companyLogo = null;
            ivHomeCompanyArrow.setVisibility(View.INVISIBLE);
        }
        ViewUtils.setText(tvCompanyName, mViewData.companyName);
        // Both values are written to SPUtils on every call, for any reader of these keys.
        SPUtils.getInstance().put("government_status",mViewData.government);
        SPUtils.getInstance().put("government_companyId",mViewData.companyId);
    }

    /**
     * 更新箭头显示方向
     */
    public void updateArrowShow() {
        // 0 selects the down icon; any other value shows the up icon.
        if (mViewData.arrowDownOrUp == 0) {
            ivHomeCompanyArrow.setImageResource(R.mipmap.icon_down_white);
        } else {
            ivHomeCompanyArrow.setImageResource(R.mipmap.icon_up_white);
        }
    }
}
