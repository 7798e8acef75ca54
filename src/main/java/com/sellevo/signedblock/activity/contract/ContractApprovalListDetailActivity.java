/*
 * Shows the steps of one approval's process, loaded once when the screen starts. initData wraps
 * the approvalId extra in an ApprovalHandleBody whose other two fields are null and encrypts it
 * with CustomEncryptUtil.encryptThen. It then calls getApprovalProcessProgress, and the returned
 * steps replace mSteps, which the adapter displays by reference. Each row shows the user, the
 * status and, if present, the handle time.
 */
package com.sellevo.signedblock.activity.contract;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.result.ApprovalProcessProgressList;
import com.sellevo.signedblock.body.approval.ApprovalHandleBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.utils.CustomEncryptUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The process of an approval (extras contractId, approvalId): each step, who and what.
 */
public class ContractApprovalListDetailActivity extends BaseActivity {
    /**
     * The adapter is built on this list object, so it is only ever cleared and refilled, never
     * reassigned.
     */
    private final List<ApprovalProcessProgressList> mSteps = new ArrayList<>();
    private final BaseQuickAdapter<ApprovalProcessProgressList, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<ApprovalProcessProgressList, BaseViewHolder>(R.layout.item_approval_attach_file, mSteps) {
                @Override
                protected void convert(BaseViewHolder helper, ApprovalProcessProgressList item) {
                    // A step with no handle time shows just the user and status, for example "name
                    // status" with no trailing spaces.
                    helper.setText(R.id.tv_attach_file_name, item.getUserName() + "  " + item.getStatusText()
                            + (item.getHandleTime() == null ? "" : "  " + item.getHandleTime()));
                }
            };

    @Override
    protected int getLayout() {
        return R.layout.activity_approval_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.sign_process);
        RecyclerView recyclerView = findViewById(R.id.rv_approval_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Only approvalId is read from the intent. A missing extra is sent as null inside the
        // body.
        String approvalId = getIntent().getStringExtra("approvalId");
        CustomEncryptUtil.encryptThen(this, new ApprovalHandleBody(approvalId, null, null), body -> {
            RxManager.getMethod().getApprovalProcessProgress(body).compose(RxUtil.schedulers(this))
                    .subscribe(new RxCallback<List<ApprovalProcessProgressList>>(this) {
                        @Override
                        public void onSuccess(List<ApprovalProcessProgressList> data, String msg) {
                            // Clearing before adding keeps the list equal to the latest response;
                            // a null response empties it.
                            mSteps.clear();
                            if (data != null) {
                                mSteps.addAll(data);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
        });
    }

    @Override
    protected void initEvent() {
    }
}
