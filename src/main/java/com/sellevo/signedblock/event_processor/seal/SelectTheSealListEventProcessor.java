/*
 * Handles the user events of the seal selection list screen: pull-to-refresh, load-more paging,
 * the confirm button and taps on parts of a row. Each event becomes either a view-model call or a
 * result Intent passed back through setResult and finish. It keeps no list state of its own and
 * reads and writes the activity's view data instead. A row tap stores selPosition, and the confirm
 * button later returns that same value. Refresh empties the adapter before it asks the view model
 * to reload.
 */
package com.sellevo.signedblock.event_processor.seal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.seal.SelectTheSealListActivity;
import com.sellevo.signedblock.adapter.seal.SelectTheSealListAdapter;
import com.sellevo.signedblock.bean.common.SignOrSealListBean;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.view_data.seal.SelectTheSealListViewData;

import java.io.Serializable;
import java.util.List;

public class SelectTheSealListEventProcessor implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    private static final String TAG = SelectTheSealListEventProcessor.class.getSimpleName();
    /**
     * Owning screen; every handler reaches the adapter, view data and view model through it.
     */
    private SelectTheSealListActivity mActivity;

    public SelectTheSealListEventProcessor(SelectTheSealListActivity activity) {
        this.mActivity = activity;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Clears the adapter's backing list in place and notifies it, so old rows disappear before
        // the reload arrives.
        SelectTheSealListAdapter adapter = mActivity.getAdapter();
        final List<SignOrSealListBean> data = adapter.getData();
        data.clear();
        adapter.notifyDataSetChanged();
        // The empty view is hidden so it does not flash while the reload runs; an adapter without
        // one is skipped.
        if (adapter.getEmptyView() != null) {
            adapter.getEmptyView().setVisibility(View.INVISIBLE);
        }
        mActivity.getViewModel().refresh();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        SelectTheSealListViewData viewData = mActivity.getViewData();
        // 1-based next page from the rows already loaded, with integer division: 20 rows at page
        // size 10 gives 20/10+1 = 3, and 25 rows also gives 3. A page size of 0 throws
        // ArithmeticException.
        int targetPage = viewData.mDatas.size() / viewData.mPageSize + 1;
        mActivity.getViewModel().getList(0, targetPage);
    }

    /**
     * Only btn_sure is acted on; any other view id falls through with no effect.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sure) {//确定按钮
            // With no selected item a short toast is shown and the screen stays open.
            if (CommonUtils.isEmpty(mActivity.getViewData().item)) {
                Toaster.showShort("请您先选择印章");
            } else {
                Intent intent = new Intent();
                // Returns the whole loaded list, which must be Serializable or the cast throws
                // ClassCastException. selSealType is fixed at 0 and selPosition is the value
                // stored by the last row tap.
                intent.putExtra("companySealList", (Serializable) mActivity.getViewData().mDatas);
                intent.putExtra("selSealType", 0);
                intent.putExtra("selPosition", mActivity.getViewData().selPosition);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
            // Logs the selected item whether or not one was set.
            LogUtils.d("mActivity.getViewData().item===" + GsonUtils.toJson(mActivity.getViewData().item));
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, View view, int position) {
        SignOrSealListBean item = (SignOrSealListBean) adapter.getItem(position);
        switch (view.getId()) {
            // A tap on the shadow layout returns the four seal fields of that row at once, without
            // the list or a position.
            case R.id.item_shadow_layout://直接返回印章信息给上个页面
                Intent applySealIntent = new Intent();
                applySealIntent.putExtra("esealId", item.getEsealId());
                applySealIntent.putExtra("sealName", item.getSealName());
                applySealIntent.putExtra("sealType", item.getSealType());
                applySealIntent.putExtra("sealCode", item.getEsealCode());
                mActivity.setResult(Activity.RESULT_OK, applySealIntent);
                mActivity.finish();
                break;
            case R.id.ll_item_layout://点击选中印章
                // The position is stored before the view model is told, so the confirm button
                // returns this row.
                mActivity.getViewData().selPosition = position;
                mActivity.getViewModel().clickSelected(item, position);
                break;
        }
    }

    /**
     * 根据印章状态和类型返回所选印章
     */
    private void applySeal(int position, SignOrSealListBean item) {

        if (item.getUseStatus() == 0) {
            SelectTheSealListViewData viewData = mActivity.getViewData();
            Intent intent = new Intent();
            intent.putExtra("companySealList", (Serializable) mActivity.getViewData().mDatas);
            intent.putExtra("inKindType", item.getInKindType());//0：自主研发 1：中安捷
            intent.putExtra("selSealType", viewData.sealType);//0：电子印章 1：实物印章
            intent.putExtra("selPosition", position);//选择印章时，记住用户最后一次的选择
            intent.putExtra("mac", item.getInKindMac());//物理章编号
            intent.putExtra("inKindLisense", item.getInKindLisense());//实物印章Lisense
            intent.putExtra("esealId", item.getEsealId());//印章id
            intent.putExtra("useSealCount", item.getUseCount());//剩余使用次数
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        } else {
            if (item.getType() == 0) {//电子印章
                Intent intent = new Intent();
                intent.putExtra("companySealList", (Serializable) mActivity.getViewData().mDatas);
                intent.putExtra("selSealType", 0);//0：电子印章 1：实物印章
                intent.putExtra("selPosition", position);//选择印章时，记住用户最后一次的选择
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();

            } else if (item.getType() == 2) {//电子印章&实物印章
                // Bottom-sheet index 0 maps to seal type 0 and index 1 to seal type 2. This is why
                // the returned selSealType can be 0 or 2 here.
                String[] items = new String[]{"电子签约", "电子+实物签约"};
                new XPopup.Builder(mActivity)
                        .isDarkTheme(false)
                        .hasShadowBg(true)
                        .asBottomList("选择印章类型", items,
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int typePosition, String text) {
                                        int sealTypeSelect;
                                        if (typePosition == 0) {//选择的是电子签约
                                            sealTypeSelect = 0;
                                        } else {
                                            sealTypeSelect = 2;
                                        }
                                        // A null count is treated as unlimited by writing
                                        // Integer.MAX_VALUE into the item. That item is the same
                                        // object held in the returned list.
                                        if (item.getUseCount() == null) {
                                            Logger.d(TAG, "getUseCount() ==null");
                                            item.setUseCount(Integer.MAX_VALUE);
                                        } else {
                                            // A count of 0 shows a toast and returns, so no result
                                            // is set and the screen stays open. A negative count
                                            // passes without any toast.
                                            if (item.getUseCount() == 0) {
                                                Toaster.showShort("当前可使用印章次数为:0,无法使用印章");
                                                Logger.d(TAG, "getUseCount() ==0");
                                                return;
                                            } else if (item.getUseCount() > 0) {
                                                Toaster.showShort("当前可使用实物印章次数为:" + item.getUseCount());
                                                Logger.d(TAG, "当前可使用实物印章次数为:" + item.getUseCount());
                                            }
                                        }
                                        // Built only after the count checks pass, carrying the
                                        // chosen mode and the device fields of this item.
                                        Intent intent = new Intent();
                                        intent.putExtra("companySealList", (Serializable) mActivity.getViewData().mDatas);
                                        intent.putExtra("inKindType", item.getInKindType());//0：自主研发 1：中安捷
                                        intent.putExtra("selSealType", sealTypeSelect);//0：电子印章 2：电子+实物印章
                                        intent.putExtra("selPosition", position);//选择印章时，记住用户最后一次的选择
                                        intent.putExtra("mac", item.getInKindMac());//物理章编号
                                        intent.putExtra("inKindLisense", item.getInKindLisense());//实物印章Lisense
                                        intent.putExtra("esealId", item.getEsealId());//物理章所属印章的id
                                        intent.putExtra("useSealCount", item.getUseCount());//剩余使用次数
                                        mActivity.setResult(Activity.RESULT_OK, intent);
                                        mActivity.finish();
                                    }
                                })
                        .show();
            }
        }
    }
}
