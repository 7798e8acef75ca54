/*
 * Drives data loading for HomeFragment: requests are started here and their replies go to the
 * callback classes in this package, which write into the fragment's view data and call back into
 * the fragment. Requests that need an encrypted body build it with CustomEncryptUtil on the
 * single-thread pool, then hop to the UI thread, check that the fragment's activity still exists,
 * and subscribe through RxManager with RxUtil scheduling bound to that activity. It also builds
 * the counterpart-company picker from the signing-body list and saves the chosen company in
 * SPUtils.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.contract.ContractCountBody;
import com.sellevo.signedblock.body.sign.SignMainBody;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.dialog.TheirEnterpriseDialog;
import com.sellevo.signedblock.fragment.HomeFragment;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view_data.HomeFgViewData;

import java.util.ArrayList;
import java.util.List;

public class HomeFgViewModel {

    private String TAG = HomeFgViewModel.class.getSimpleName();
    /**
     * Package-visible so the callbacks and listeners can reach the fragment and its view data; it
     * is set by the constructor and not reassigned here.
     */
    HomeFragment mFragment;

    public HomeFgViewModel(HomeFragment fragment) {
        this.mFragment = fragment;
    }


    /**
     * Only triggers the fragment's version check; it runs again after a counterpart company is
     * picked.
     */
    public void init() {
        mFragment.checkVersion();
    }


    /**
     * 刷新首页数据：合同数量和签约主体列表
     */
    public void refreshDatas(int fromFlag) {
        // Contract counts and signing bodies are fetched only for a logged-in user; otherwise the
        // view data keeps its current values.
        if (UserManager.getInstance().isLogin()) {
            // The two requests do not wait on each other, so their replies may arrive in either
            // order.
            getContractCount();
            getNetSignMainList();
        }
    }


    /**
     * 获取合同首页信息
     */
    public void getContractCount(){

        // Encryption runs off the UI thread; because the pool has one thread, it runs in sequence
        // with the other encryption jobs submitted here.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(()->{
            GlobalBody body = CustomEncryptUtil.customEncrypt(new ContractCountBody("",2));
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(()->{
                // The activity may be gone by the time the pool job finishes, and subscribing
                // would then bind to a dead activity, so the request is dropped instead.
                if(mFragment==null || mFragment.getLifecycleActivity()==null || mFragment.getLifecycleActivity().isDestroyed()){
                    return;
                }
                RxManager.getMethod().getContractCount(body)
                        .compose(RxUtil.schedulers(mFragment.getLifecycleActivity()))
                        .subscribe(new ContractCountCallback(HomeFgViewModel.this, mFragment.getLifecycleActivity()));
            });
        });

    }

    /**
     * Refreshes the cached user status for a logged-in user; no body is encrypted, so the request
     * is posted straight to the UI thread.
     */
    public void setCacheStatusValue(){
        if(!UserManager.getInstance().isLogin()){
            return;
        }

        com.blankj.utilcode.util.ThreadUtils.runOnUiThread(()->{
            if(mFragment.getLifecycleActivity() ==null || mFragment.getLifecycleActivity().isDestroyed()){
                return;
            }
            // UserInfoCallback stores the returned flags in preferences and may show dialogs.
            RxManager.getMethod().userInfo()
                    .compose(RxUtil.schedulers(mFragment.getLifecycleActivity()))
                    .subscribe(new UserInfoCallback(HomeFgViewModel.this, mFragment.getLifecycleActivity()));
        });

    }

    /**
     * 获取上次提交的纸质文件信息
     */
    public void queryKeyWordLastRecord() {

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(()->{
            // The user id is read on the pool thread and captured for the UI-thread request.
            String userId = UserManager.getInstance().getUserId();
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(()->{
                // The activity is read once, so the check and the subscription use the same
                // instance.
                Activity activity = mFragment.getLifecycleActivity();
                if(activity==null || activity.isDestroyed())
                    return;
                RxManager.getMethod().queryAuditStatus(userId)
                        .compose(RxUtil.schedulers(activity))
                        .subscribe(new AuditStatusCallback(HomeFgViewModel.this,activity));

            });
        });


    }

    /**
     * 人工审核弹窗
     */
    private void showPersonAuthDialog() {
        // Clicks on any view other than the confirm button are ignored by this listener.
        new ConfirmDialog(mFragment.getLifecycleActivity(), 13, v -> {
            if (v.getId() == R.id.dialog_confirm_tv_confirm) {

                YqlIntentUtils.queryAuditStatus(mFragment.getLifecycleActivity());
            }
        }).showDialog();
    }

    private void getNetSignMainList() {
        // The view data is captured before the pool job, so SignMainCallback receives the object
        // that existed when the refresh started.
        HomeFgViewData viewData = mFragment.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody body = CustomEncryptUtil.customEncrypt(new SignMainBody("1.0", 1));
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if(mFragment.getLifecycleActivity() ==null || mFragment.getLifecycleActivity().isDestroyed()){
                    return;
                }
                RxManager.getMethod().signMain(body)
                        .compose(RxUtil.schedulers(mFragment.getLifecycleActivity()))
                        .subscribe(new SignMainCallback(HomeFgViewModel.this, mFragment.getLifecycleActivity(), viewData));


            });
        });
    }


    /**
     * 处理完成公司列表，拿到该显示的公司
     */
    final void processSignMainList() {
        // Asks the fragment to redraw the counterpart company only when the signing-body list has
        // entries.
        HomeFgViewData viewData = mFragment.getViewData();
        // An empty list leaves the displayed company unchanged.
        if (viewData.mSignMainList.isEmpty()) {
            return;
        }

        if (viewData.mSignMainList != null && viewData.mSignMainList.size() > 0) {

            mFragment.updateTheirEnterprise();
        }
    }

    /**
     * 选择交流公司
     */
    public void showSelectTheirEnterprise() {

        // Shows a picker of signing bodies of type 2, with the currently stored company
        // pre-selected; a null or empty list does nothing.
        HomeFgViewData viewData = mFragment.getViewData();
        if (viewData.mSignMainList != null && viewData.mSignMainList.size() != 0) {
            List<SignMainBean> list = null;
            // The previously chosen company id decides which entries are marked as selected.
            String companyId = viewData.mSignMainList.size() > 0 ? viewData.companyId : null;
            for (int i = 0; i < viewData.mSignMainList.size(); i++) {
                SignMainBean signMainBean = viewData.mSignMainList.get(i);
                // Only type-2 entries are offered; the list is created lazily, so it stays null
                // when none match, which leads to the toast below.
                if (signMainBean.type == 2) {
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // With no stored id, every entry is unselected; otherwise only entries whose
                    // id equals companyId are marked, e.g. companyId "7" marks just the bean with
                    // id "7".
                    if (TextUtils.isEmpty(companyId)) {
                        signMainBean.isSelected = false;
                    } else {
                        signMainBean.isSelected = companyId.equals(signMainBean.getId());
                    }
                    list.add(signMainBean);
                }
            }
            if (list != null && list.size() != 0) {
                new TheirEnterpriseDialog(mFragment.getLifecycleActivity(), list, item -> {

                    // The choice is written to preferences first and then read back into the view
                    // data, so the view data matches what is stored.
                    SPUtils.getInstance().put("home_communicate_company_name", item.name);
                    SPUtils.getInstance().put("home_communicate_company_id", item.id);
                    SPUtils.getInstance().put("home_communicate_company_logo", item.logoUrl);
                    viewData.companyName = SPUtils.getInstance().getString("home_communicate_company_name");
                    viewData.companyId = SPUtils.getInstance().getString("home_communicate_company_id");
                    viewData.companyLogo = SPUtils.getInstance().getString("home_communicate_company_logo");
                    viewData.mSignMainBean = item;
                    mFragment.updateTheirEnterprise();

                    // After a pick, the version check is re-run, and the arrow state is reset to 0
                    // and redrawn.
                    init();
                    viewData.arrowDownOrUp = 0;
                    mFragment.updateArrowShow();
                }).showDialog();
            } else {
                // Reached when the list has entries but none of type 2.
                Toaster.showShort(R.string.error_not_their_enterprise);
            }
        }
    }

}
