/*
 * Pages through the contracts of one subject (mainId), filtered by list type, status and
 * classification, ten per page. The open overloads all lead to the private open, which writes
 * every extra. getList reads the filters back from the intent on each call, encrypts the body,
 * fetches a page and hands it to AdapterUtils. Pull-to-refresh reloads page 1, load-more derives
 * the next page number from the rows already loaded, and a tap passes the row to
 * YqlIntentUtils.intentStartContract.
 */
package com.sellevo.signedblock.activity.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.contract.ContractAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.body.ContractListBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.YqlIntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The contracts of one list type and status, page by page; a tap opens the contract.
 */
public class ContractListActivity extends BaseActivity {
    /**
     * The same value is the request size, the divisor for the next page and the size passed to
     * refreshData, so all three always agree.
     */
    private static final int PAGE_SIZE = 10;

    private final List<ContractListBean> mDatas = new ArrayList<>();
    private ContractAdapter mAdapter;
    private SwipeRefreshLayout mRefreshLayout;

    /**
     * mainId 主体id, queryType 列表类型, type 合同分类, status 合同状态
     */
    public static void open(Context context, String mainId, int queryType, String title, int type, int status) {
        // The public overloads default organizationName to null and jumpPage to 0 when the caller
        // omits them.
        open(context, mainId, null, queryType, title, type, status, 0);
    }

    public static void open(Context context, String mainId, int queryType, String title, int type, int status, int jumpPage) {
        open(context, mainId, null, queryType, title, type, status, jumpPage);
    }

    public static void open(Context context, String mainId, String organizationName, int queryType, String title, int type, int status) {
        open(context, mainId, organizationName, queryType, title, type, status, 0);
    }

    private static void open(Context context, String mainId, String organizationName, int queryType, String title, int type, int status, int jumpPage) {
        Intent intent = new Intent(context, ContractListActivity.class);
        intent.putExtra("mainId", mainId);
        intent.putExtra("organizationName", organizationName);
        intent.putExtra("queryType", queryType);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("status", status);
        intent.putExtra("jumpPage", jumpPage);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_contract_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        mBaseTvTitle.setText(title == null ? "合同列表" : title);
        mRefreshLayout = findViewById(R.id.contract_list_refresh);
        RecyclerView rv = findViewById(R.id.contract_list_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on mDatas, so mDatas.size() is the count that load-more relies on.
        mAdapter = new ContractAdapter(mDatas);
        rv.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getList(1);
    }

    @Override
    protected void initEvent() {
        mRefreshLayout.setOnRefreshListener(() -> getList(1));
        // Next page is the loaded count divided by ten, plus one. For example, 20 rows gives
        // 20/10+1 = 3. Integer division makes 25 rows also give page 3.
        mAdapter.setOnLoadMoreListener(() -> getList(mDatas.size() / PAGE_SIZE + 1), findViewById(R.id.contract_list_rv));
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                YqlIntentUtils.intentStartContract(this, mAdapter.getItem(position)));
    }

    private void getList(int pageNo) {
        Intent intent = getIntent();
        // A fresh body is built on each call from the intent. Missing int extras become 0, and the
        // unused text filters are sent as empty strings.
        ContractListBody body = new ContractListBody("", "", "", intent.getStringExtra("mainId"), "", "",
                intent.getIntExtra("queryType", 0), intent.getIntExtra("status", 0), intent.getIntExtra("type", 0),
                pageNo, PAGE_SIZE);
        CustomEncryptUtil.encryptThen(this, body, globalBody -> {
            RxManager.getMethod().getContractList(globalBody).compose(RxUtil.schedulers(this))
                    .subscribe(new RxCallback<List<ContractListBean>>(this) {
                        @Override
                        public void onSuccess(List<ContractListBean> data, String msg) {
                            // Both helpers receive pageNo, with the empty layout set before the
                            // page's rows are applied.
                            AdapterUtils.setEmptyView(ContractListActivity.this, mAdapter, pageNo, R.layout.empty_clock_record_list);
                            AdapterUtils.refreshData(mAdapter, data, PAGE_SIZE, pageNo);
                        }

                        @Override
                        public void onFinish(boolean hasError) {
                            super.onFinish(hasError);
                            // The spinner stops after every request. Only a failure calls
                            // loadMoreFail, so the load-more footer shows its failed state instead
                            // of loading forever.
                            mRefreshLayout.setRefreshing(false);
                            if (hasError) {
                                mAdapter.loadMoreFail();
                            }
                        }
                    });
        });
    }
}
