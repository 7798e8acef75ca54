/*
 * Shows a read-only list of the members handed over in the "userList" extra, which
 * ContractHistoryFileListActivity sets when a version is tapped. Everything happens in initView;
 * there is nothing to load, so initData and initEvent stay empty.
 */
package com.sellevo.signedblock.activity.business_negotiation;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.business_negotiation.MembersConfirmListAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.result.business_negotiation.ContractHistoryFileList;
import com.sellevo.signedblock.view_data.business_negotiation.MembersConfirmListViewData;

import java.util.List;

/**
 * Which members of the negotiation have confirmed one contract file version (extra "userList").
 */
public class MembersConfirmListActivity extends BaseActivity {

    private final MembersConfirmListViewData mViewData = new MembersConfirmListViewData();

    @Override
    protected int getLayout() {
        return R.layout.activity_refresh_list;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.members_confirm);
        // The shared refresh layout is switched off because this list never reloads.
        findViewById(R.id.srl_layout).setEnabled(false);
        List<ContractHistoryFileList.UserListBean> users =
                (List<ContractHistoryFileList.UserListBean>) getIntent().getSerializableExtra("userList");
        if (users != null) {
            mViewData.userList.addAll(users);
        }
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created only after userList has been filled.
        list.setAdapter(new MembersConfirmListAdapter(mViewData.userList));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
