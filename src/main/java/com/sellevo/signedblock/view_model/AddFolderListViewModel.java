/*
 * Drives a contract folder picker: init copies intent extras into the activity's view data and
 * loads folders, after which the user can select one folder, create a folder, or move the contract
 * into a folder. Each network call is posted to a single-thread pool and then straight back to the
 * UI thread, where it checks that the activity is still alive before reading view data and
 * subscribing. Results go to the activity's RecyclerView helper. Creating a folder reloads the
 * list and triggers a refresh, while a move refreshes and then closes the screen after one second.
 */
package com.sellevo.signedblock.view_model;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.sellevo.signedblock.activity.unuse.AddFolderListActivity;
import com.sellevo.signedblock.adapter.contract.AddFolderListAdapter;
import com.sellevo.signedblock.bean.result.ContractFolderList;
import com.sellevo.signedblock.network.ResultInfo;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.Subscriber;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.view_data.contract.AddFolderListViewData;

import java.util.ArrayList;
import java.util.List;

/***********************************************
 * desc  :创建，加入文件夹的ViewModel
 **********************************************/
public class AddFolderListViewModel {
    /**
     * Supplies the view data, adapter and list helper; the network paths check that it is not null
     * or destroyed before using it.
     */
    AddFolderListActivity mActivity;

    public AddFolderListViewModel(AddFolderListActivity addFolderListActivity) {
        mActivity = addFolderListActivity;
    }

    /**
     * Must run before the other calls, because it fills contractId, folderType, sourceType and
     * companyId, which every later request reads. Missing int extras become 0, missing strings
     * become null, and getList(0) then loads without an extra refresh.
     */
    public void init() {
        AddFolderListViewData viewData = mActivity.getViewData();
        Intent intent = mActivity.getIntent();
        String companyId = intent.getStringExtra("companyId");
        String contractId = intent.getStringExtra("contractId");
        int folderType = intent.getIntExtra("folderType", 0);
        int sourceType = intent.getIntExtra("sourceType", 0);
        viewData.contractId = contractId;
        viewData.folderType = folderType;
        viewData.sourceType = sourceType;
        viewData.companyId = companyId;
        getList(0);
    }

    /**
     * Requests page 1 with up to 30 folders, so folders beyond the 30th are not fetched. Type 0
     * only shows the data, while type 1 also calls autoRefresh afterwards.
     */
    private void getList(int type) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
            // Skips the request if the screen closed between scheduling and running.
            if (null == mActivity || mActivity.isDestroyed()) {
                return;
            }
            AddFolderListViewData viewData = mActivity.getViewData();
            //folderType  0新建合同  1文件夹管理 2合同文件夹

            RxManager.getMethod().contractListFolder(UserManager.getInstance().getUserId(), viewData.folderType, viewData.sourceType, viewData.companyId
                    , 1, 30).compose(RxUtil.schedulers(mActivity)).subscribe(new Subscriber<ResultInfo<ArrayList<ContractFolderList>>>(mActivity, true) {
                @Override
                public void onSucceeded(ResultInfo<ArrayList<ContractFolderList>> data) {
                    // A null payload leaves the list untouched, but the type switch below still
                    // runs.
                    ArrayList<ContractFolderList> folders = data.getData();
                    if (null != folders) {
                        // With more than one folder and the first not titled 全部, a placeholder
                        // with id 0 goes on top: [A, B] becomes [全部, A, B], while a lone [A] is
                        // left as is.
                        if (folders.size() > 1) {
                            //如果不是"全部"字样，则在最顶部加一条假数据
                            if (!"全部".equals(folders.get(0).getTitle())) {
                                ContractFolderList folderList = new ContractFolderList();

                                folderList.setTitle("全部");
                                folderList.setId(0);
                                folders.add(0, folderList);
                            }
                        }
                        mActivity.getRecyclerViewHelper().setData(folders);
                    }

                    switch (type) {
                        case 0:
                            //什么都不做
                            break;
                        case 1:
                            mActivity.getRecyclerViewHelper().autoRefresh();
                            break;
                    }
                }
            });
        }));
    }

    //移动合同文件夹
    public void moveContractFolder(int folderId) {
        // Moves the contract held in view data into folderId; on success it shows a toast,
        // refreshes the list and finishes the activity one second later.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
            if (null == mActivity || mActivity.isDestroyed()) {
                return;
            }
            AddFolderListViewData viewData = mActivity.getViewData();
            RxManager.getMethod().moveContractFolder(UserManager.getInstance().getUserId(), folderId, viewData.contractId).compose(RxUtil.schedulers(mActivity))
                    .subscribe(new Subscriber<ResultInfo<ArrayList<Void>>>(mActivity, true) {
                        @Override
                        public void onSucceeded(ResultInfo<ArrayList<Void>> data) {
                            ToastUtils.showShort("添加成功");

                            mActivity.getRecyclerViewHelper().autoRefresh();

                            // The 1000 ms delay keeps the screen open briefly after the toast
                            // before it closes.
                            com.blankj.utilcode.util.ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mActivity.finish();
                                }
                            }, 1000);
                        }
                    });
        }));
    }

    //创建文件夹
    public void createFolder(String title) {
        // Creates a folder titled title under the current folderType, sourceType and company; on
        // success getList(1) reloads the list so the new folder shows and then auto-refreshes.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
            if (null == mActivity || mActivity.isDestroyed()) {
                return;
            }
            AddFolderListViewData viewData = mActivity.getViewData();

            //folderType  0新建合同  1文件夹管理 2合同文件夹
            RxManager.getMethod().contractAddFolder(UserManager.getInstance().getUserId(), title, viewData.folderType, viewData.sourceType, viewData.companyId).compose(RxUtil.schedulers(mActivity))
                    .subscribe(new Subscriber<ResultInfo<ArrayList<Void>>>(mActivity, true) {
                        @Override
                        public void onSucceeded(ResultInfo<ArrayList<Void>> data) {
                            ToastUtils.showShort("创建成功");

                            getList(1);
                        }
                    });
        }));
    }

    /**
     * Makes contractFolderList the only selected row: every other selected row is cleared and
     * redrawn, then this row is set, its id is stored in mFileId, and the whole view is refreshed.
     * Assumes position is the index of contractFolderList in the adapter data.
     */
    public void clickSelected(ContractFolderList contractFolderList, int position) {
        AddFolderListAdapter adapter = mActivity.getAdapter();
        AddFolderListViewData viewData = mActivity.getViewData();

        //选中状态切换
        //清空旧的列表选中状态，新的设为选中
        List<ContractFolderList> data = adapter.getData();

        for (int i = 0; i < data.size(); i++) {
            ContractFolderList folder = data.get(i);
            // Compares by reference, so a distinct object with equal contents would still be
            // cleared.
            if (folder != contractFolderList) {//不是要改变的列表，如果它是选中状态则去掉选中状态
                if (folder.isSelected()) {
                    folder.setSelected(false);
                    adapter.notifyItemChanged(i);
                }
            }
        }
        //只有这个项目要选中
        contractFolderList.setSelected(true);
        adapter.notifyItemChanged(position);

        // Reads the id through data.get(position) rather than contractFolderList, so the two must
        // refer to the same row.
        viewData.mFileId = data.get(position).getId();

        mActivity.refreshAllView();
    }


    /**
     * Reloads the folder list and then asks the helper to auto-refresh, the same path a successful
     * create takes.
     */
    public void refresh() {
        getList(1);
    }
}
