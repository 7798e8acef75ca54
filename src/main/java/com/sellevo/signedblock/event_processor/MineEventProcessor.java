/*
 * Routes taps on the "mine" fragment's views either to screen launches or to calls on the
 * fragment's view model, and handles two kinds of sticky EventBus events that update the fragment.
 * onClick switches on the tapped view's id and uses the fragment's lifecycle activity as the
 * launch context. The sign-way entry opens a bottom list and saves the choice to two preference
 * stores. Both subscribers run on the main thread and remove the sticky event they handle, so a
 * later registration does not get it again.
 */
package com.sellevo.signedblock.event_processor;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.contract.ContractMessageActivity;
import com.sellevo.signedblock.activity.setting.PersonalInfoSettingActivity;
import com.sellevo.signedblock.bean.common.Constant;
import com.sellevo.signedblock.bean.common.UserBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.fragment.MineFragment;
import com.sellevo.signedblock.mine.AboutUsActivity;
import com.sellevo.signedblock.mine.FeedbackActivity;
import com.sellevo.signedblock.mine.SettingActivity;
import com.sellevo.signedblock.mine.my_package.MyPackageActivity;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view.CustomPwdCountDownTimer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineEventProcessor {

    /**
     * Cancelled in onDestroyCancleTimer.
     */
    private CustomPwdCountDownTimer mCustomCountDownTimer;
    private MineFragment mFragment;

    public MineEventProcessor(MineFragment fragment) {
        this.mFragment = fragment;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // Both head views lead to the same personal-info screen.
            case R.id.mine_iv_head0:
            case R.id.mine_iv_head:
                ActivityStartManager.startActivity(mFragment.getLifecycleActivity(), PersonalInfoSettingActivity.class);
                break;
            case R.id.mine_img_message:
                ActivityStartManager.startActivity(mFragment.getLifecycleActivity(), ContractMessageActivity.class);
                break;
            case R.id.mine_rl_person:
                mFragment.getViewModel().clickPersonManager();
                break;
            case R.id.mine_rl_enterprise:
                mFragment.getViewModel().startEnterpriseManager();

                break;

            case R.id.mine_rl_seal:
                mFragment.getViewModel().clickSealManager();
                break;
            case R.id.mine_bv_my_package:
                MyPackageActivity.open(mFragment.getLifecycleActivity(), 0);
                break;
            case R.id.mine_bv_help_center:
                YqlIntentUtils.startHelp(mFragment.getLifecycleActivity());
                break;
            case R.id.mine_bv_feedback:
                FeedbackActivity.open(mFragment.getLifecycleActivity());
                break;
            case R.id.mine_bv_operation_manual://操作手册
                // The manual URL comes from the default SPUtils store. When it is missing or empty
                // the tap does nothing: return has the same effect as break because nothing
                // follows the switch.
                String operationManualUrl = SPUtils.getInstance().getString("home_person_operation_manual");
                if (CommonUtils.isEmpty(operationManualUrl)) {
                    return;
                }
                YqlIntentUtils.startBrowsePdfActivity(mFragment.getLifecycleActivity(), operationManualUrl, "操作手册", "操作手册", Constant.PAGE_COPERATION_MANUAL);
                break;
            case R.id.mine_bv_about_we:
                AboutUsActivity.open(mFragment.getLifecycleActivity());
                break;
            case R.id.mine_bv_version_upgrade:
                mFragment.getViewModel().clickVersionUpgrade();
                break;
            case R.id.mine_bv_setting:
                // Unlike the other screens, this one is started through the fragment itself rather
                // than a helper.
                mFragment.startActivity(new Intent(mFragment.getLifecycleActivity(), SettingActivity.class));
                break;
            case R.id.btn_logout:
                mFragment.getViewModel().clickLoginout();
                break;
            case R.id.mine_set_sign_way:
                // Item order matters: the selected index, 0 for the first item and 1 for the
                // second, is stored as the user's auditing type.
                String[] items = new String[]{"活体方式", "签名密码方式"};
                new XPopup.Builder(mFragment.getLifecycleActivity())
                        .isDarkTheme(false)
                        .hasShadowBg(true)
                        .asBottomList("设置签署方式", items, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // The index and the label are written to separate stores under
                                // different keys. Code that reads either one sees the same choice,
                                // for example position 1 together with the second label.
                                UserSPUtils.getInstance().setUserAuditingType(position);
                                SPUtils.getInstance().put("is_set_sign_way",text);
                                Toaster.showLong("已设置签署方式为:"+text);
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * The null check lets this run safely when no timer was ever created.
     */
    public void onDestroyCancleTimer() {
        if (mCustomCountDownTimer != null) {
            mCustomCountDownTimer.cancel();
        }
    }

    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEventBean msgEventBean) {
        // Only type 15 is handled and removed. An event of any other type, such as 3, is ignored
        // and stays sticky for other subscribers.
        if (msgEventBean.type == 15) {
            mFragment.getViewModel().existsNewVersion();
            EventBus.getDefault().removeStickyEvent(msgEventBean);
        }
    }

    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserBean userBean) {
        // The refresh uses the fragment's current view data. Removing the sticky event afterwards
        // stops the same user data from being applied again on the next registration.
        mFragment.getViewModel().refreshView(userBean, mFragment.getViewData());
        EventBus.getDefault().removeStickyEvent(userBean);
    }
}
