/*
 * Shows the user's contract folders, lets them pick one or create one through a dialog, and moves
 * the contract into the picked folder. Loading, creating, selecting and moving are delegated to
 * AddFolderListViewModel, which is handed this activity and its public getters. The choice lives
 * in mViewData.mFileId, where a negative value means no folder is chosen.
 * RecyclerViewHelper.setData resets that choice whenever a new folder list arrives. refreshAllView
 * then keeps the confirm button disabled until a folder is chosen.
 */
package com.sellevo.signedblock.activity.unuse;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.contract.AddFolderListAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.result.ContractFolderList;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.view_data.contract.AddFolderListViewData;
import com.sellevo.signedblock.view_model.AddFolderListViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加到文件夹：lists the folders, creates one, and moves the contract into the chosen one.
 */
public class AddFolderListActivity extends BaseActivity {
    private final AddFolderListViewData mViewData = new AddFolderListViewData();
    private final AddFolderListViewModel mViewModel = new AddFolderListViewModel(this);
    private final RecyclerViewHelper mHelper = new RecyclerViewHelper();
    private AddFolderListAdapter mAdapter;
    private SwipeRefreshLayout mRefreshLayout;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_folder_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("添加到文件夹");
        mRefreshLayout = findViewById(R.id.folder_refresh);
        RecyclerView rv = findViewById(R.id.folder_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; folders arrive later through RecyclerViewHelper.setData, which replaces
        // the adapter's data.
        mAdapter = new AddFolderListAdapter(new ArrayList<>());
        rv.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        mRefreshLayout.setOnRefreshListener(mViewModel::refresh);
        // Selection is handled entirely by the view model; this screen only forwards the tapped
        // folder and its index.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                mViewModel.clickSelected(mAdapter.getItem(position), position));
        findViewById(R.id.tv_add).setOnClickListener(v -> {
            EditText input = new EditText(this);
            input.setHint("请输入文件夹名称");
            new AlertDialog.Builder(this).setTitle("新建文件夹").setView(input)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm, (dialog, which) -> {
                        // Trimmed so that a name made only of spaces counts as empty and is
                        // rejected with a toast instead of reaching createFolder.
                        String title = input.getText().toString().trim();
                        if (CommonUtils.isEmpty(title)) {
                            Toaster.showShort("请输入文件夹名称");
                        } else {
                            mViewModel.createFolder(title);
                        }
                    }).show();
        });
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // A negative id means nothing is chosen. Because setData resets it to -1 on every
            // reload, a choice from an earlier list cannot be submitted.
            if (mViewData.mFileId < 0) {
                Toaster.showShort("请选择文件夹");
            } else {
                mViewModel.moveContractFolder(mViewData.mFileId);
            }
        });
    }

    /**
     * Enabled only for a non-negative mFileId, matching the check in the confirm click handler.
     */
    public void refreshAllView() {
        findViewById(R.id.btn_confirm).setEnabled(mViewData.mFileId >= 0);
    }

    public AddFolderListViewData getViewData() {
        return mViewData;
    }

    public AddFolderListAdapter getAdapter() {
        return mAdapter;
    }

    public RecyclerViewHelper getRecyclerViewHelper() {
        return mHelper;
    }

    /**
     * Puts the folders into the list and ends a pull-to-refresh.
     */
    public class RecyclerViewHelper {
        public void setData(List<ContractFolderList> folders) {
            // Clearing the choice before the new list is shown keeps mFileId from pointing at a
            // folder the reload may have dropped or moved.
            mViewData.mFileId = -1;
            mAdapter.setNewData(folders);
            refreshAllView();
        }

        public void autoRefresh() {
            // Redraws every row from the adapter's current data and stops the pull-to-refresh
            // spinner. Unlike setData, it keeps the current selection.
            mAdapter.notifyDataSetChanged();
            mRefreshLayout.setRefreshing(false);
        }
    }
}
