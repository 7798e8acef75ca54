/*
 * Keeps a contract-list fragment's status tabs and its list of signing entities in the fragment's
 * view data, and fetches both from the server. Each network method encrypts its request body on
 * the shared single-thread pool. It then switches back to the UI thread to subscribe, and skips
 * the call if the fragment's activity has been destroyed. The entity picker opens only once
 * mSignMainList holds entries, which getNetSignMainList fills. The picker saves the confirmed
 * choice in SPUtils under the key showSelectEnterprise reads on the next open, and sets the view
 * type that getContractCount maps to a request type.
 */
package com.sellevo.signedblock.view_model;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.ContractCount;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.contract.ContractCountBody;
import com.sellevo.signedblock.body.sign.SignMainBody;
import com.sellevo.signedblock.dialog.TheirEnterpriseDialog;
import com.sellevo.signedblock.fragment.ContractListFragment;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.view_data.ContractListFragmentViewData;

import java.util.ArrayList;
import java.util.List;

public class ContractListFragmentViewModel {
    /**
     * Fragment that owns the view data and adapter; every callback reads and writes its state
     * through it.
     */
    ContractListFragment mFragment;

    public ContractListFragmentViewModel(ContractListFragment fragment) {
        mFragment = fragment;
    }

    /**
     * Resets the status tabs to what DataUtil builds with no count data and view type 1. It
     * fetches the entity list only for a logged-in user, otherwise mSignMainList is left
     * untouched.
     */
    public void init() {
        ContractListFragmentViewData viewData = mFragment.getViewData();
        viewData.mDatas.clear();
        viewData.mDatas.addAll(DataUtil.getContractStatusList(null,1));

        if (UserManager.getInstance().isLogin()) {
            getNetSignMainList();
        }
    }


    public void getContractCount() {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // Maps view type 1 to 0, 2 to 1 and 3 to 2, and any other value to 0. For example, the
            // synthetic all-files entry has type 3, so it requests type 2.
            int type = 0;
            if (mFragment.getViewData().type == 1) {
                type = 0;
            } else if (mFragment.getViewData().type == 2) {
                type = 1;
            } else if (mFragment.getViewData().type == 3) {
                type = 2;
            }
            // Encryption runs on the background pool; only the finished body crosses to the UI
            // thread.
            GlobalBody body = CustomEncryptUtil.customEncrypt(new ContractCountBody(mFragment.getViewData().mMainBodyId,
                    type));

            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                // The request is skipped if the host activity is already destroyed, since the
                // callback would touch its views.
                if (mFragment != null && !mFragment.getLifecycleActivity().isDestroyed()) {
                    RxManager.getMethod().getContractCount(body).compose(RxUtil.schedulers(mFragment.getLifecycleActivity()))
                            .subscribe(new RxCallback<ContractCount>(mFragment.getLifecycleActivity()) {
                                @Override
                                public void onSuccess(ContractCount detail, String msg) {
                                    // The tabs are replaced wholesale rather than merged, so they
                                    // show only this response's counts for the current view type.
                                    mFragment.getViewData().mDatas.clear();
                                    mFragment.getViewData().mDatas.addAll(DataUtil.getContractStatusList(detail,mFragment.getViewData().type));
                                    mFragment.getAdapter().notifyDataSetChanged();
                                }


                            });
                }
            });
        });

    }


    public void getNetSignMainList() {
        ContractListFragmentViewData viewData = mFragment.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody body = CustomEncryptUtil.customEncrypt(
                    new SignMainBody("1.0"));

            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if (mFragment != null && !mFragment.getLifecycleActivity().isDestroyed()) {
                    RxManager.getMethod().signMain(body).compose(RxUtil.schedulers(mFragment.getLifecycleActivity()))
                            .subscribe(new RxCallback<List<SignMainBean>>(mFragment.getLifecycleActivity()) {
                                @Override
                                public void onSuccess(List<SignMainBean> list, String msg) {
                                    // The list is rebuilt from scratch with a synthetic entry
                                    // first (empty id, type 3), ahead of the server entries. Index
                                    // 0 is therefore that entry, and the picker's default
                                    // selection falls on it.
                                    viewData.mSignMainList.clear();
                                    SignMainBean allFile = new SignMainBean();
                                    allFile.setName("全部文件");
                                    allFile.setId("");
                                    allFile.setType(3);
                                    viewData.mSignMainList.add(allFile);
                                    viewData.mSignMainList.addAll(list);
                                    // The views refresh only after the list is complete, so
                                    // updateEnterprise sees the new entries.
                                    mFragment.refreshAllView();
                                    mFragment.updateEnterprise();
                                }
                            });
                }
            });


        });
    }


    public void showSelectEnterprise() {
        ContractListFragmentViewData viewData = mFragment.getViewData();
        // The saved entity id is reloaded on every open, so the selection marks match what was
        // last confirmed even if the view data was reset.
        viewData.mMainBodyId = SPUtils.getInstance().getString("contract_list_main_type_id");

        List<SignMainBean> signMainList = null;
        // With no entries loaded, nothing else happens: no dialog and no message.
        if (viewData.mSignMainList == null || viewData.mSignMainList.size() == 0) {
        } else {
            String curSelectId = null;
            if (viewData.mSignMainList.size() > 0) {
                curSelectId = viewData.mMainBodyId;
            }
            LogUtils.d("curSelectId" + "======" + viewData.mMainBodyId);
            for (int i = 0; i < viewData.mSignMainList.size(); i++) {
                SignMainBean mainBean = viewData.mSignMainList.get(i);
                if (signMainList == null) {
                    signMainList = new ArrayList<>();
                }
                // With no stored id only the first entry, the synthetic one when loaded by
                // getNetSignMainList, is marked selected.
                if (TextUtils.isEmpty(curSelectId)) {
                    mainBean.setSelected(i == 0);
                } else {
                    // signMainList holds the same bean objects as mSignMainList, so these flags also
                    // change the view data.
                    mainBean.setSelected(curSelectId.equals(mainBean.getId()));
                }
                signMainList.add(mainBean);
            }
            if (signMainList != null && signMainList.size() != 0) {
                // The dialog receives the same bean objects. On confirm, the chosen name and id
                // are saved under the keys this method reads back, and the entry's type becomes
                // the view type used by getContractCount.
                new TheirEnterpriseDialog(mFragment.getLifecycleActivity(), signMainList, new TheirEnterpriseDialog.CallBack() {
                    @Override
                    public void doSureBackData(SignMainBean sureSignMainBean) {
                        SPUtils.getInstance().put("contract_list_main_type_name", sureSignMainBean.getName());
                        SPUtils.getInstance().put("contract_list_main_type_id", sureSignMainBean.getId());
                        viewData.type=sureSignMainBean.getType();
                        mFragment.updateEnterprise();
                    }
                }).showDialog();
            } else {
                // Shown when no entries were collected for the picker.
                Toaster.showShort(R.string.error_not_their_enterprise);
            }


        }

    }


}
