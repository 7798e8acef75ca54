/*
 * Drives the profile screen of MineFragment. It fills the fragment's MineViewData from the cached
 * user and the stored auth status, then refreshes that data from the server user-info call and the
 * home system-message call. It also routes menu clicks to dialogs or activities. Reads of local
 * stores run on the shared single-thread pool, and queryAuditStatus and getSystemMessageData start
 * their requests back on the UI thread only while the host activity is alive. A successful
 * user-info response updates the view data, UserManager and preferences. Auth status drives the
 * menus: 1 and 3 count as personal, 2 and 3 as enterprise, and -1 makes the personal and seal
 * entries fetch user info first.
 */
package com.sellevo.signedblock.view_model;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.bean.common.LastAuditRecordBean;
import com.sellevo.signedblock.bean.common.UserBean;
import com.sellevo.signedblock.bean.common.VersionBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.callback.ErrorCallback;
import com.sellevo.signedblock.callback.SuccessCallback;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.dialog.IosStyleDialog;
import com.sellevo.signedblock.dialog.UpgradeDialog;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.fragment.MineFragment;
import com.sellevo.signedblock.mine.certificate.EnterpriseListActivity;
import com.sellevo.signedblock.mine.certificate.PersonalAuthenticationWayActivity;
import com.sellevo.signedblock.mine.certificate.PersonalManagerActivity;
import com.sellevo.signedblock.mine.seal.SealManagementActivity;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.presenter.VersionPresenter;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view_data.MineViewData;

import org.greenrobot.eventbus.EventBus;

public class MineViewModel {
    private static final String TAG = "MineViewModel";
    /**
     * Owning fragment. Every method reads or writes its MineViewData and redraws it, and
     * SystemMessageCallback reaches it through this package-private field.
     */
    MineFragment mFragment;

    public MineViewModel(MineFragment fragment) {
        mFragment = fragment;
    }

    /**
     * Setup entry point; all loading happens asynchronously through childThreadInit.
     */
    public void init() {
        childThreadInit();
    }

    /**
     * Runs on the single-thread pool. It seeds the account and status from the cached user and the
     * stored status, posts processAuthStatus to the UI thread, then calls getUserInfo from the
     * pool thread to start the server requests.
     */
    private void childThreadInit() {
        MineViewData viewData = mFragment.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            UserBean user = UserManager.getInstance().getUser();
            // When CommonUtils.isEmpty reports no cached user, the account stays unset until
            // refreshView fills it from the server.
            if (!CommonUtils.isEmpty(user)) {
                viewData.setAccount(user.getMobile());
            }
            viewData.setStatus(UserSPUtils.getInstance().getAuthStatus());
            // The labels read fragment resources, so this step is posted to the UI thread, and it
            // runs after the status above has been set.
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> processAuthStatus());
            getUserInfo();
        });
    }

    /**
     * Derives menu state from the status in the view data. For example, status 3 gives the manager
     * label and both certified flags, while status 2 gives the auth label and only the enterprise
     * flag.
     */
    private void processAuthStatus() {
        MineViewData viewData = mFragment.getViewData();
        viewData.setPersonManagerStr(getPersonManagerStr());
        viewData.setShowPersonCertified(isPersonAuthed(viewData.getStatus()));
        viewData.setShowEnterpriseCertified(isEnterpriseAuthed(viewData.getStatus()));
    }

    private String getPersonManagerStr() {
        int status = mFragment.getViewData().getStatus();
        int resId = isPersonAuthed(status) ? R.string.person_manager : R.string.person_auth;
        return mFragment.getString(resId);
    }

    /**
     * Reloads user info and message counts each time the fragment resumes, so changes made on
     * other screens show up.
     */
    public void onResume() {
        getUserInfo();
    }

    /**
     * Stores the saved red-dot flag in the view data, then starts the user-info and message-count
     * requests.
     */
    private void getUserInfo() {
        mFragment.getViewData().setClickRedDot(SPUtils.getInstance().getInt("click_red_dot"));

        getUserInfo(null, null);
        getSystemMessageData();
    }

    /**
     * Fetches the user from the server. On success it updates the screen, UserManager and
     * preferences, then calls successCallback. When not logged in it returns at once and neither
     * callback is invoked.
     */
    private void getUserInfo(SuccessCallback<UserBean> successCallback, ErrorCallback errorCallback) {
        MineViewData viewData = mFragment.getViewData();
        //未登录不获取用户数据
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        RxManager.getMethod().userInfo().
                compose(RxUtil.schedulers(mFragment.getLifecycleActivity())).
                subscribe(new RxCallback<UserBean>(mFragment.getLifecycleActivity()) {
                    @Override
                    public void onSuccess(UserBean userBean, String message) {
                        // A null body ends here, so successCallback is not called for it.
                        if (userBean == null) {
                            return;
                        }
                        // The view data is refreshed before UserManager.update, and
                        // successCallback runs after both, so callers already see the new status
                        // in the view data.
                        refreshView(userBean, viewData);
                        //获取最新的数据后更新UserManger中的数据
                        UserManager.getInstance().update(userBean);
                        LogUtils.d("fileUrl=" + UserManager.getInstance().getUser().getFileUrl());
                        SPUtils.getInstance().put("real_name", userBean.getRealName());
                        if (successCallback != null) {
                            successCallback.onSuccess(userBean);
                        }
                        //获取最新的数据后存储到SP
                        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
                            //是否管理员
                            changeIsAdmin(userBean.isAdmin);
                            //人脸识别状态
                            SPUtils.getInstance().put("face_status", userBean.getFaceStatus());
                            //推送开关状态
                            UserSPUtils.getInstance().setPushMsgOpenedStatus(userBean.pushOpen);
                            //短信通知开关状态
                            UserSPUtils.getInstance().setSmsNotifyOpenedStatus(userBean.smsOpen);
                            //设置认证状态
                            UserSPUtils.getInstance().setAuthStatus(userBean.getAuthenticationStatus());
                            //设置积分余额
                            UserSPUtils.getInstance().setIntegralBalance(userBean.getPointCount() + "");
                            //是否永久合伙人
                            Logger.d(TAG, "AAAAAAAAAAA" + userBean.getPermanentPartner());
                            UserSPUtils.getInstance().setIsPermanentPartner(userBean.getPermanentPartner());
                            //代理级别
                            UserSPUtils.getInstance().setAgentLevel(userBean.getAgentLevel());
                            Logger.d("pointCount", "pointCount" + userBean.getPointCount());
                            //设置签署方式：本地未设置时取服务端值，本地设置过则以本地为主
                            if (CommonUtils.isEmpty(SPUtils.getInstance().getString("is_set_sign_way"))) {
                                //设置默认签署方式
                                UserSPUtils.getInstance().setUserAuditingType(userBean.getAuditingType());
                                Logger.d(TAG, "userAuditingType======" + userBean.getAuditingType());
                            } else {
                                Logger.d(TAG, "userAuditingType 自定义签名方式======" + UserSPUtils.getInstance().getUserAuditingType());
                            }
                            UserSPUtils.getInstance().setIsOpen(userBean.getIsOpen());

                        });
                    }

                    /**
                     * 设置是否管理员，当角色变化后发送通知
                     */
                    private void changeIsAdmin(boolean isAdmin) {
                        // If the flag equals the stored value, nothing is written and no event is
                        // posted, so repeated refreshes with an unchanged role stay silent.
                        if (UserSPUtils.getInstance().getIsAdmin() == isAdmin) {
                            return;
                        }
                        UserSPUtils.getInstance().setIsAdmin(isAdmin);
                        //通知角色变化
                        EventBus.getDefault().post(new MsgEventBean(12));
                    }

                    @Override
                    public void onFinish(boolean hasError) {
                        super.onFinish(hasError);
                        // The error callback runs only when hasError is true; callers use it just
                        // to dismiss their wait dialog.
                        if (hasError && errorCallback != null) {
                            errorCallback.onError(null);
                        }
                    }
                });
    }

    /**
     * Copies the server user into the view data and stores the password flags, avatar URL and
     * invite code in preferences. It then re-derives the menu state from the new status and
     * redraws the whole fragment.
     */
    public void refreshView(UserBean userBean, MineViewData viewData) {
        viewData.setPersonBalance(userBean.userNum);
        viewData.setEnterpriseBalance(userBean.companyNum);
        viewData.setAccount(userBean.getMobile());
        int status;
        status = userBean.getAuthenticationStatus();
        viewData.setStatus(status);
        viewData.setInvitationCode(userBean.getMyInvitationCode());
        viewData.setShareUrl(userBean.getShareUrl());
        viewData.setShareContent(userBean.getShareContent());
        // The VIP and agency flags are true whenever the member level id or agent id is non-empty;
        // the ids themselves are not kept in the view data.
        viewData.setVip(!TextUtils.isEmpty(userBean.memberLevelId));
        viewData.setVipFlagUrl(YqlUtils.getRealUrl(userBean.backPic1));
        viewData.setAgency(!TextUtils.isEmpty(userBean.agentId));
        viewData.setUserName(userBean.getRealName());
        viewData.setHeadPortrait(userBean.getUserPic());
        viewData.setIsOpen(userBean.getIsOpen());
        SPUtils.getInstance().put("head_portrait ", YqlUtils.getRealUrl(userBean.getUserPic())); //保存用户头像到本地

        //是否设置密码
        SPUtils.getInstance().put("is_find_login_pwd", userBean.getUserPwdStatus());
        LogUtils.d("mine 是否设置了登录密码=======" + userBean.getUserPwdStatus());
        SPUtils.getInstance().put("is_set_sign_pwd", userBean.isContractPwdFlag()); //是否设置过签名密码
        LogUtils.d("mine 是否设置了签名密码=" + userBean.isContractPwdFlag());


        // Must follow setStatus so the labels and flags come from the new status, and must precede
        // refreshAllView so they are drawn.
        processAuthStatus();
        SPUtils.getInstance().put("invite_code", userBean.getMyInvitationCode());
        mFragment.refreshAllView();
    }

    /**
     * Only sets the new-version flag and redraws; nothing in this class clears the flag.
     */
    public void existsNewVersion() {
        mFragment.getViewData().setShowNewVersion(true);
        mFragment.refreshAllView();
    }

    /**
     * Asks for confirmation first, and only the confirm button's id triggers the logout.
     */
    public void clickLoginout() {
        new ConfirmDialog(mFragment.getLifecycleActivity(), 10, v -> {
            if (v.getId() == R.id.dialog_confirm_tv_confirm) {
                //跳转到登录界面
                YqlIntentUtils.loginOut(mFragment.getLifecycleActivity());
            }
        }).showDialog();
    }

    /**
     * Queries the server version and compares it with the installed version code.
     */
    public void clickVersionUpgrade() {
        VersionPresenter versionPresenter = new VersionPresenter(mFragment.getLifecycleActivity());
        //查询服务器版本数据
        versionPresenter.checkVersion(new RxCallback<VersionBean>(mFragment.getLifecycleActivity()) {
            @Override
            public void onSuccess(VersionBean version, String message) {
                // A missing body or an empty download URL is treated as already up to date.
                if (version != null && !TextUtils.isEmpty(version.getDownloadUrl())) {
                    if (BaseApplication.DEBUG) {
                        Log.d("wensi", "返回的版本号是：" + version.getVersionNum());
                    }
                    //服务端版本号更高时弹出升级对话框
                    if (YqlUtils.getVersionCode() < version.getVersionNum()) {
                        new UpgradeDialog(mFragment.getContext(), version).showDialog();
                    } else {
                        Toaster.showShort(mFragment.getString(R.string.current_version_newest2) + "(" + AppUtils.getAppVersionName() + ")");
                    }
                } else {
                    Toaster.showShort(mFragment.getString(R.string.current_version_newest2) + "(" + AppUtils.getAppVersionName() + ")");

                }
            }
        });
    }


    /**
     * Status 2 and 3 count as enterprise-authenticated; 0, 1 and -1 do not.
     */
    private boolean isEnterpriseAuthed(int status) {
        return status == 2 || status == 3;
    }

    /**
     * Status 1 and 3 count as person-authenticated; 0, 2 and -1 do not.
     */
    private boolean isPersonAuthed(int status) {
        return status == 1 || status == 3;
    }

    /**
     * With status -1 it first fetches user info behind a wait dialog, and starts the audit query
     * only after that succeeds. The dialog is dismissed on error as well.
     */
    public void clickPersonManager() {
        if (mFragment.getViewData().getStatus() == -1) {
            WaitDialog waitDialog = new WaitDialog(mFragment.getLifecycleActivity());
            waitDialog.showDialog();
            getUserInfo(userBean -> {
                        startPersonManager();
                        waitDialog.dismiss();
                    }, o -> {
                        waitDialog.dismiss();
                    }
            );
        } else {
            startPersonManager();
        }
    }

    /**
     * Which page opens is decided by the server audit record, not by the cached status.
     */
    private void startPersonManager() {
        queryAuditStatus();
    }

    /**
     * Status 0 asks for personal authentication first. Any other status, including -1, opens the
     * enterprise list directly.
     */
    public void startEnterpriseManager() {
        if (mFragment.getViewData().getStatus() == 0) {
            showPersonAuthDialog();
        } else {
            Intent intent = new Intent(mFragment.getLifecycleActivity(), EnterpriseListActivity.class);
            mFragment.startActivity(intent);
        }
    }

    /**
     * The positive button runs the same audit query as the personal menu, so the user lands on the
     * auth or manager page. The negative button's listener does nothing.
     */
    private void showPersonAuthDialog() {
        new IosStyleDialog(mFragment.getLifecycleActivity())
                .builder()
                .setTitle("温馨提示")
                .setMsg("机构管理操作需要您先进行个人实名认证")
                .setPositiveButton("前往认证", new View.OnClickListener() {//立即前往
                    @Override
                    public void onClick(View v) {
                        queryAuditStatus();
                    }
                })
                .setNegativeButton("暂不认证", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    /**
     * 查询认证审核状态
     */
    public void queryAuditStatus() {
        // The user id is read on the pool, then the request starts on the UI thread. It is skipped
        // when the activity is missing or destroyed.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            String userId = UserManager.getInstance().getUserId();
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if (mFragment.getLifecycleActivity() != null && !mFragment.getLifecycleActivity().isDestroyed()) {
                    RxManager.getMethod().queryAuditStatus(userId).compose(RxUtil.schedulers(mFragment.getLifecycleActivity())).subscribe(new RxCallback<LastAuditRecordBean>(mFragment.getLifecycleActivity()) {
                        @Override
                        public void onSuccess(LastAuditRecordBean record, String message) {
                            // 0, 2 and 3 (and no record yet) open the personal auth page and 1
                            // opens the manager page; any other value does nothing.
                            switch (record == null ? 0 : record.getAudit_status()) {
                                case 0:
                                case 2:
                                case 3:
                                    //直接进入个人实名认证页面
                                    Intent intent = new Intent(mFragment.getLifecycleActivity(), PersonalAuthenticationWayActivity.class);
                                    mFragment.startActivity(intent);
                                    break;
                                case 1:
                                    //签名配置
                                    Intent managerIntent = new Intent(mFragment.getLifecycleActivity(), PersonalManagerActivity.class);
                                    mFragment.startActivity(managerIntent);
                                    break;
                            }
                        }
                    });
                }
            });
        });
    }

    /**
     * Same two-step pattern as clickPersonManager: status -1 fetches user info first, then the
     * status is checked.
     */
    public void clickSealManager() {
        if (mFragment.getViewData().getStatus() == -1) {
            WaitDialog waitDialog = new WaitDialog(mFragment.getLifecycleActivity());
            waitDialog.showDialog();
            getUserInfo(userBean -> {
                intentStartSealManager();
                waitDialog.dismiss();
            }, o -> {
                waitDialog.dismiss();
            });
        } else {
            intentStartSealManager();
        }
    }


    /**
     * Any status above 0 (1, 2 or 3) opens seal management; 0 or -1 shows the please-authenticate
     * toast instead.
     */
    public void intentStartSealManager() {
        if (mFragment.getViewData().getStatus() > 0) {
            SealManagementActivity.open(mFragment.getLifecycleActivity());
        } else {
            Toaster.showShort(R.string.please_auth);
        }
    }

    /**
     * 获取系统消息未读条数（系统消息+合同提醒）
     */
    public void getSystemMessageData() {
        // Posts from the pool back to the UI thread, where the request starts only while the
        // activity is alive. SystemMessageCallback handles the result.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if (mFragment.getLifecycleActivity() != null && !mFragment.getLifecycleActivity().isDestroyed()) {
                    RxManager.getMethod().getHomeSystemMessage().compose(RxUtil.schedulers(mFragment.getLifecycleActivity())).subscribe(new SystemMessageCallback(this, mFragment.getLifecycleActivity()));
                }
            });
        });
    }

}
