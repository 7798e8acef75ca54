/*
 * Lists the approval template types from a string-array resource. Taps on each row's card go to
 * SelApprovalTemplateTypeEventProcessor. The rows are plain strings, so the array's order decides
 * which position stands for which type.
 */
package com.sellevo.signedblock.activity.setting.approval_template;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.SelApprovalTemplateTypeEventProcessor;

import java.util.Arrays;

/**
 * 选择审批模板类型: the six approval template types.
 */
public class SelApprovalTemplateTypeActivity extends BaseActivity {

    private SelApprovalTemplateTypeEventProcessor mProcessor = new SelApprovalTemplateTypeEventProcessor(this);
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.sel_approval_template_type);
        // Arrays.asList gives a fixed-size list, so rows cannot be added or removed through the
        // adapter.
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_approval_template_type,
                Arrays.asList(getResources().getStringArray(R.array.approval_template_types))) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_title, item);
                // Registering the card here is what makes the child-click listener fire for it;
                // taps on the rest of the row trigger nothing.
                helper.addOnClickListener(R.id.item_shadow_layout);
            }
        };
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        // Child clicks are used rather than item clicks, to match the card registered in convert.
        mAdapter.setOnItemChildClickListener(mProcessor);
    }
}
