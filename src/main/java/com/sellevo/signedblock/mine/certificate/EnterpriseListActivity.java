/*
 * Lists the enterprises returned by the certificateInfo request and opens the settings screen of
 * the tapped one. The request runs once at start and again on each swipe-to-refresh. Its result
 * replaces the contents of mDatas, the same list the adapter was built on, so the adapter is
 * notified after every replacement. The refresh spinner is stopped in onFinish, whether the call
 * succeeded or failed.
 */
package com.sellevo.signedblock.mine.certificate;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.EnterpriseSettingActivity;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 机构列表: the user's enterprises (certificateInfo); a tap opens that enterprise's settings menu.
 */
public class EnterpriseListActivity extends BaseActivity {

    /**
     * Shared by reference with mAdapter; it is cleared and refilled, never reassigned, so the
     * adapter always reads the current rows.
     */
    private final List<CertificateBean> mDatas = new ArrayList<>();
    private BaseQuickAdapter<CertificateBean, BaseViewHolder> mAdapter;
    private SwipeRefreshLayout mRefresh;

    @Override
    protected int getLayout() {
        return R.layout.activity_refresh_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("机构列表");
        mRefresh = findViewById(R.id.srl_layout);
        // Each row shows only the company name; the whole CertificateBean stays in mDatas for the
        // click handler.
        mAdapter = new BaseQuickAdapter<CertificateBean, BaseViewHolder>(R.layout.item_simple, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, CertificateBean item) {
                helper.setText(R.id.tv_title, item.getCompanyName());
            }
        };
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        load();
    }

    @Override
    protected void initEvent() {
        // Each pull reloads the full list; the spinner is turned off in load's onFinish, not here.
        mRefresh.setOnRefreshListener(this::load);
        // The position indexes mDatas directly, which matches the adapter because both use the
        // same list; the tapped bean travels under the key "CertificateBean".
        mAdapter.setOnItemClickListener((adapter, view, position) -> ActivityStartManager.startActivity(this,
                EnterpriseSettingActivity.class, "CertificateBean", mDatas.get(position)));
    }

    private void load() {
        // The empty map goes to CustomEncryptUtil.encryptThen, which hands the request body to the
        // lambda; results are delivered on the schedulers RxUtil sets for this activity.
        CustomEncryptUtil.encryptThen(this, new HashMap<>(), body -> RxManager.getMethod().certificateInfo(body)
                .compose(RxUtil.schedulers(this))
                .subscribe(new RxCallback<List<CertificateBean>>(this) {
                    @Override
                    public void onSuccess(List<CertificateBean> data, String msg) {
                        // Clearing before adding means a refresh replaces rows rather than
                        // appending, so repeated pulls never duplicate enterprises and a shorter
                        // answer drops stale ones.
                        mDatas.clear();
                        mDatas.addAll(data);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish(boolean hasError) {
                        // super.onFinish hides any progress dialog; the spinner reset follows it,
                        // so pulling ends even after an error.
                        super.onFinish(hasError);
                        mRefresh.setRefreshing(false);
                    }
                }));
    }
}
