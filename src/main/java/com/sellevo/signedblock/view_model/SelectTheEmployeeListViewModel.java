/*
 * Loads a company's staff list for a picker screen and fills its adapter. init copies the
 * companyId and title extras into the view data, creates a single-thread executor, then starts
 * getNetworkData. The request body is built off the UI thread, the call is made from the UI
 * thread, and results pass through that executor before they return to the UI thread. onDestroy
 * shuts the executor down, so init must run first, and responses that arrive after that are
 * dropped.
 */
package com.sellevo.signedblock.view_model;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.sellevo.signedblock.activity.SelectTheEmployeeListActivity;
import com.sellevo.signedblock.bean.setting.StaffBean;
import com.sellevo.signedblock.body.GetStaffListBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.SelectTheEmployeeListViewData;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SelectTheEmployeeListViewModel {
    SelectTheEmployeeListActivity mActivity;
    /**
     * Created in init and shut down in onDestroy. getNetworkData uses it only while it is not shut
     * down, because an executor rejects new tasks after shutdown.
     */
    ExecutorService mExecutorService;

    public SelectTheEmployeeListViewModel(SelectTheEmployeeListActivity activity) {
        mActivity = activity;
    }

    public void init() {
        Intent intent = mActivity.getIntent();
        SelectTheEmployeeListViewData viewData = mActivity.getViewData();
        String companyId = intent.getStringExtra("companyId");
        String title = intent.getStringExtra("title");
        viewData.companyId = companyId;
        viewData.title = title;
        mExecutorService = Executors.newSingleThreadExecutor();

        getNetworkData();

        mActivity.refreshAllView();
    }

    /**
     * Reads companyId from the view data, so it depends on init having stored it. It can be called
     * again to reload, and each non-empty answer replaces the list.
     */
    public void getNetworkData() {

        SelectTheEmployeeListViewData viewData = mActivity.getViewData();
        String companyId = viewData.companyId;
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // The encrypted body is built on a pool thread; the network call itself starts only
            // after the hop back to the UI thread.
            GlobalBody body = CustomEncryptUtil.customEncrypt(new GetStaffListBody(companyId, null));
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                // The screen may have closed while the body was being built; in that case no
                // request is sent.
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager
                        .getMethod()
                        .getCompanyUserListOld(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<List<StaffBean>>( mActivity) {
                            @Override
                            public void onSuccess(List<StaffBean> staffBeans, String msg) {

                                // A null or empty response, or one after the screen is gone, leaves
                                // the current list untouched.
                                if (staffBeans == null || staffBeans.size() == 0) {
                                    return;
                                }else if (!mExecutorService.isShutdown()) {
                                    mExecutorService.execute(()->{
                                        com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                                            // Checked again because the activity can be destroyed
                                            // between the executor hop and this UI task.
                                            if (mActivity == null || mActivity.isDestroyed()) {
                                                return;
                                            }
                                            // A non-empty answer replaces the whole list rather
                                            // than appending to it.
                                            viewData.mDatas.clear();
                                            if (staffBeans != null && staffBeans.size() > 0) {
                                                viewData.mDatas.addAll(staffBeans);
                                            }
                                            mActivity.getAdapter().notifyDataSetChanged();
                                        });
                                    });
                                }
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                                // Stops the refresh spinner whatever hasError is, so a failed or
                                // empty load still ends pull-to-refresh.
                                mActivity.setRefreshing(false);
                            }
                        });
            });
        });


    }

    /**
     * Called when the screen is destroyed: ends the executor's thread. An answer that comes later
     * is dropped.
     */
    public void onDestroy() {
        mExecutorService.shutdown();
    }

}
