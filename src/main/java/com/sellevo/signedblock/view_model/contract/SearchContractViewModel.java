/*
 * init copies the launch extras into the view data. search then builds the encrypted request on
 * one background thread, switches back to the UI thread and sends it from there. The callback
 * merges the results into the view data's list and tells the activity whether more pages remain.
 * On failure it only re-enables load-more. clickContract hands a tapped result to YqlIntentUtils.
 */
package com.sellevo.signedblock.view_model.contract;

import android.content.Intent;

import com.sellevo.signedblock.activity.unuse.SearchContractActivity;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.ContractListParentBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.contract.SearchContractBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view_data.contract.SearchContractViewData;

import java.util.List;

/**
 * 搜索合同：reads the launch extras, asks the server for contracts whose name holds the keyword
 * page by page, and opens a tapped result.
 */
public class SearchContractViewModel {
    private SearchContractActivity mActivity;

    /**
     * Built while the activity itself is being constructed, so nothing of it is read here.
     */
    public SearchContractViewModel(SearchContractActivity activity) {
        mActivity = activity;
    }

    /**
     * Extras from YqlIntentUtils.startSearch. Missing ints stay 0, a missing companyId stays null.
     */
    public void init() {
        Intent intent = mActivity.getIntent();
        SearchContractViewData viewData = mActivity.getViewData();
        // queryType and status are not set here and keep whatever the view data already holds.
        viewData.type = intent.getIntExtra("type", 0);
        viewData.mainBodyId = intent.getStringExtra("companyId");
        viewData.jumpPage = intent.getIntExtra("jumpPage", 0);
    }

    /**
     * Page 1 replaces the results, later pages are appended. A page shorter than pageSize ends
     * load-more; on page 1 the end footer is hidden.
     */
    public void search(String keyword, int pageNo) {
        SearchContractViewData viewData = mActivity.getViewData();
        // The body is encrypted off the main thread; the single-thread pool builds one body at a
        // time, in the order search was called.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody body = CustomEncryptUtil.customEncrypt(new SearchContractBody(keyword, viewData.mainBodyId,
                    viewData.type, viewData.queryType, viewData.status, pageNo, viewData.pageSize));
            // Goes back to the UI thread before touching the activity or subscribing.
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                // The activity may have been destroyed while the body was built; the request is
                // then dropped rather than sent for a screen that is gone.
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().getContractListNew(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<ContractListParentBean>(mActivity) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                // Only a new search shows the progress dialog; paging shows the footer.
                                setShowProgress(pageNo == 1);
                            }

                            @Override
                            public void onSuccess(ContractListParentBean data, String msg) {
                                // A null response counts as an empty page: no rows are added and
                                // load-more ends.
                                List<ContractListBean> list = data == null ? null : data.getDatas();
                                // Page 1 clears even when the new list is null, so a fresh search
                                // with no answer shows no old results.
                                if (pageNo == 1) {
                                    viewData.mDatas.clear();
                                }
                                if (list != null) {
                                    viewData.mDatas.addAll(list);
                                }
                                mActivity.getAdapter().notifyDataSetChanged();
                                // With a pageSize of 20, a page of 20 results keeps load-more on
                                // and a page of 7 ends it. A page of exactly pageSize leads to one
                                // more request, which may come back empty.
                                if (list == null || list.size() < viewData.pageSize) {
                                    mActivity.loadMoreEnd(pageNo == 1);
                                } else {
                                    mActivity.loadMoreCompleted();
                                }
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                                // A failed page can be asked for again by scrolling.
                                if (hasError) {
                                    mActivity.loadMoreCompleted();
                                }
                            }
                        });
            });
        });
    }

    /**
     * Opens the contract: cached or downloaded, verified, then shown.
     */
    public void clickContract(ContractListBean bean) {
        YqlIntentUtils.intentStartContract(mActivity, bean);
    }
}
