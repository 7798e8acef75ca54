/*
 * Loads a contract's list of users who have or have not viewed it, and acts on selected users.
 * init stores type, readCount and contractId from the intent, then loads page 1. Type 0 selects
 * the unviewed endpoint and unAdapter; any other type selects listPostUser and the viewed adapter.
 * makeRead follows the same split, sending makeRead for type 0 and postReminder otherwise. On
 * success it returns RESULT_OK and closes the screen. Each request hops to the worker pool and
 * straight back to the UI thread, where it builds the encrypted body and subscribes.
 */
package com.sellevo.signedblock.view_model.contract;

import com.blankj.utilcode.util.Utils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.unuse.UnviewedListActivity;
import com.sellevo.signedblock.adapter.contract.UnviewedListAdapter;
import com.sellevo.signedblock.adapter.contract.ViewedListAdapter;
import com.sellevo.signedblock.bean.ReadPeopleListResult;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.auth.MakeReadBody;
import com.sellevo.signedblock.body.contract.UnviewedListBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.contract.UnviewedListViewData;

import java.util.List;

/**
 * 合同未读已读列表
 */
public class UnviewedListViewModel {
    /**
     * Set once in the constructor; every method reads view data and adapters through this
     * activity.
     */
    UnviewedListActivity mActivity;

    public UnviewedListViewModel(UnviewedListActivity activity) {
        mActivity = activity;
    }

    /**
     * The view data is filled before setTitle and the first load run, since both depend on the
     * stored type and contract id.
     */
    public void init() {
        UnviewedListViewData viewData = mActivity.getViewData();
        int type = mActivity.getIntent().getIntExtra("type", 0); //0未查看 1已查看
        int count = mActivity.getIntent().getIntExtra("readCount", 0); //未查看人数
        String contractId = mActivity.getIntent().getStringExtra("contractId");

        viewData.contractId = contractId;
        viewData.mReadCount = count;
        viewData.mType = type;
        mActivity.setTitle();
        // refreshType 0 means the refresh indicator is not touched when this load finishes.
        getList(0,1);
    }

    /**
     * refreshType == 1 marks a pull-to-refresh call, whose spinner is cleared on finish whether the
     * request succeeded or failed. Type 0 loads unviewed users into unAdapter. Any other type
     * loads viewed users into the other adapter.
     */
    public void getList (int refreshType, int pageNo) {
        // Both adapters are fetched up front, and the branch on mType decides which one the result
        // fills.
        ViewedListAdapter adapter =  mActivity.getAdapter();
        UnviewedListViewData viewData = mActivity.getViewData();
        UnviewedListAdapter unAdapter = mActivity.getUnAdapter();
        if (mActivity.getViewData().mType == 0){
            ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
                com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                    if (mActivity == null || mActivity.isDestroyed()) return;
                    // The unviewed request adds the number 10 to the body, while the viewed
                    // request below sends only the contract id.
                    GlobalBody body = CustomEncryptUtil.customEncrypt(new UnviewedListBody(viewData.contractId,
                            10));
                    RxManager.getMethod().getUnviewedList(body)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<List<ReadPeopleListResult>>(mActivity) {
                                @Override
                                public void onSuccess(List<ReadPeopleListResult> data, String msg) {
                                    // pageNo drives both the empty view and refreshData, together
                                    // with the page size from the view data; init and refresh only
                                    // ever pass 1.
                                    AdapterUtils.setEmptyView(mActivity, unAdapter, pageNo, R.layout.empty_clock_record_list);
                                    AdapterUtils.refreshData(unAdapter, data, viewData.mPageSize, pageNo);
                                    // After the unviewed list changes, only the unviewed part of
                                    // the screen is redrawn.
                                    mActivity.refreshUnviewdView();
                                }

                                @Override
                                public void onFinish(boolean hasError) {
                                    super.onFinish(hasError);
                                    if(refreshType == 1)
                                        mActivity.setRefreshing(false);
                                }
                            });
                });
            });
        } else {
            ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
                com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                    if (mActivity == null || mActivity.isDestroyed()) return;
                    GlobalBody body = CustomEncryptUtil.customEncrypt(new UnviewedListBody(viewData.contractId));
                    RxManager.getMethod().listPostUser(body)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<List<ReadPeopleListResult>>(mActivity) {
                                @Override
                                public void onSuccess(List<ReadPeopleListResult> data, String msg) {
                                    AdapterUtils.setEmptyView(mActivity, adapter, pageNo, R.layout.empty_clock_record_list);
                                    AdapterUtils.refreshData(adapter, data, viewData.mPageSize, pageNo);
                                    // After the viewed list changes, only the viewed part of the
                                    // screen is redrawn.
                                    mActivity.refreshReadAllView();
                                }

                                @Override
                                public void onFinish(boolean hasError) {
                                    super.onFinish(hasError);
                                    if(refreshType == 1)
                                        mActivity.setRefreshing(false);
                                }
                            });
                });
            });
        }
    }

    /**
     * Sends the selected userIds for the contract and, on success, returns RESULT_OK to the
     * launching screen and closes. The two branches call different MakeReadBody constructors, with
     * the arguments in opposite order.
     */
    public void makeRead() {
        UnviewedListViewData viewData = mActivity.getViewData();
        if (viewData.mType == 0){
            ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
                com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                    if (mActivity == null || mActivity.isDestroyed()) return;
                    GlobalBody body = CustomEncryptUtil.customEncrypt(new MakeReadBody(viewData.userIds, viewData.contractId));
                    RxManager.getMethod().makeRead(body)
                            .compose(RxUtil.schedulers( mActivity))
                            .subscribe(new RxCallback<Object>(mActivity) {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    setShowProgress(true);
                                }

                                @Override
                                public void onSuccess(Object data, String msg) {
                                    // Reports success to the launching activity before this screen
                                    // closes.
                                    mActivity.setResult(mActivity.RESULT_OK);
                                    mActivity.finish();
                                }
                            });
                });
            });
        } else {
            ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
                com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                    if (mActivity == null || mActivity.isDestroyed()) return;
                    // The viewed branch sends a reminder through postReminder rather than marking
                    // the users as read.
                    GlobalBody body = CustomEncryptUtil.customEncrypt(new MakeReadBody(viewData.contractId, viewData.userIds));
                    RxManager.getMethod().postReminder(body)
                            .compose(RxUtil.schedulers( mActivity))
                            .subscribe(new RxCallback<Object>(mActivity) {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    setShowProgress(true);
                                }

                                @Override
                                public void onSuccess(Object data, String msg) {
                                    mActivity.setResult(mActivity.RESULT_OK);
                                    mActivity.finish();
                                }
                            });
                });
            });
        }
    }

    /**
     * Pull-to-refresh entry: reloads page 1 with refreshType 1, so the spinner is cleared when the
     * request finishes.
     */
    public void refresh() {
       getList(1,1);
    }
}
