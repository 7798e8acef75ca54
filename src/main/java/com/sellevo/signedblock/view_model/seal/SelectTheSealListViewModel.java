/*
 * Lists, page by page, the seals that can be used for a contract, and tracks which one the user
 * has picked. init reads the company and contract ids from the extras and loads page 1. getList
 * either replaces the list or appends to it, and tells the adapter whether more pages remain.
 * clickSelected flags one item in the shared mDatas list and stores it as viewData.item. A refresh
 * drops both the old list and the old selection.
 */
package com.sellevo.signedblock.view_model.seal;

import android.content.Intent;

import com.sellevo.signedblock.activity.seal.SelectTheSealListActivity;
import com.sellevo.signedblock.bean.common.SignOrSealListBean;
import com.sellevo.signedblock.body.seal.SealListBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.seal.SelectTheSealListViewData;

import java.util.List;

/**
 * Pages the seals the user may use for a contract (extras companyId, contractId) and keeps the
 * one tapped as the selection.
 */
public class SelectTheSealListViewModel {
    private final SelectTheSealListActivity mActivity;

    public SelectTheSealListViewModel(SelectTheSealListActivity activity) {
        mActivity = activity;
    }

    /**
     * Both ids must be in the view data before the first request, because every page request is
     * built from them.
     */
    public void init() {
        Intent intent = mActivity.getIntent();
        SelectTheSealListViewData viewData = mActivity.getViewData();
        viewData.companyId = intent.getStringExtra("companyId");
        viewData.contractId = intent.getStringExtra("contractId");
        refresh();
    }

    public void refresh() {
        // A refresh always asks for page 1 in replace mode.
        getList(1, 1);
    }

    /**
     * type 1 replaces the list (refresh); 0 appends the page (load more).
     */
    public void getList(int type, int pageNo) {
        SelectTheSealListViewData viewData = mActivity.getViewData();
        // The page size comes from the view data, so it drives both the request and the last-page
        // check below.
        SealListBody body = new SealListBody(viewData.companyId, viewData.contractId, pageNo, viewData.mPageSize);
        RxManager.getMethod().selectTheSealList(CustomEncryptUtil.customEncrypt(body))
                .compose(RxUtil.schedulers(mActivity))
                .subscribe(new RxCallback<List<SignOrSealListBean>>(mActivity) {
                    @Override
                    public void onSuccess(List<SignOrSealListBean> list, String msg) {
                        // Replace mode also clears viewData.item, so a selection from the old list
                        // can't outlive it.
                        if (type == 1) {
                            viewData.mDatas.clear();
                            viewData.item = null;
                        }
                        if (list != null) {
                            viewData.mDatas.addAll(list);
                        }
                        // Notifies the adapter before the paging state, so an empty page still
                        // redraws an emptied list.
                        mActivity.getAdapter().notifyDataSetChanged();
                        // A short page is the last one. With mPageSize 10, a page of 7 ends
                        // loading, while a page of 10 allows another load; a null list also ends
                        // it.
                        if (list == null || list.size() < viewData.mPageSize) {
                            mActivity.getAdapter().loadMoreEnd();
                        } else {
                            mActivity.getAdapter().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFinish(boolean hasError) {
                        // onFinish runs after errors too, so the refresh spinner stops either way.
                        super.onFinish(hasError);
                        mActivity.setRefreshing(false);
                    }
                });
    }

    public void clickSelected(SignOrSealListBean item, int position) {
        SelectTheSealListViewData viewData = mActivity.getViewData();
        // Selection is by identity and single: every other item is unflagged, and tapping the
        // chosen item again keeps it chosen.
        for (SignOrSealListBean bean : viewData.mDatas) {
            bean.setSelected(bean == item);
        }
        viewData.item = item;
        mActivity.getAdapter().notifyDataSetChanged();
    }
}
