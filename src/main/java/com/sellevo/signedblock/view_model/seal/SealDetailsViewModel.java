/*
 * Loads one seal's details from the extras and saves an edit to its use code. The activity's view
 * data is the shared state. init reads the seal and company ids, requests the seal by id and
 * copies the returned bean's fields into the view data. modifySealSeal then sends that same bean
 * back with the edited code. init must have succeeded first, because the save writes onto
 * viewData.bean.
 */
package com.sellevo.signedblock.view_model.seal;

import android.app.Activity;
import android.content.Intent;

import com.hjq.toast.Toaster;
import com.sellevo.signedblock.activity.seal.SealDetailsActivity;
import com.sellevo.signedblock.bean.seal.SealDetailsBean;
import com.sellevo.signedblock.body.seal.SealListBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.seal.SealDetailsViewData;

/**
 * Loads one seal (extras esealId, companyId) and saves its edited details.
 */
public class SealDetailsViewModel {
    /**
     * Activity that supplies the extras and view data and receives refresh, result and finish
     * calls.
     */
    private final SealDetailsActivity mActivity;

    public SealDetailsViewModel(SealDetailsActivity activity) {
        mActivity = activity;
    }

    public void init() {
        Intent intent = mActivity.getIntent();
        SealDetailsViewData viewData = mActivity.getViewData();
        viewData.esealId = intent.getStringExtra("esealId");
        viewData.companyId = intent.getStringExtra("companyId");
        // Only the seal id goes into the request body; companyId is kept in the view data but not
        // sent.
        RxManager.getMethod().sealDetail(CustomEncryptUtil.customEncrypt(new SealListBody(viewData.esealId)))
                .compose(RxUtil.schedulers(mActivity))
                .subscribe(new RxCallback<SealDetailsBean>(mActivity) {
                    @Override
                    public void onSuccess(SealDetailsBean bean, String msg) {
                        // A null bean leaves the view data as it was and skips the refresh.
                        if (bean == null) {
                            return;
                        }
                        // The bean itself is kept as well as its fields, because the save sends
                        // the whole bean back.
                        viewData.bean = bean;
                        viewData.all = bean.getAll();
                        viewData.usesList = bean.getUsesList();
                        viewData.mMgrUserId = bean.getMgrUserId();
                        viewData.useSealCode = bean.getUseSealCode();
                        mActivity.refreshAllView();
                    }
                });
    }

    public void modifySealSeal() {
        SealDetailsViewData viewData = mActivity.getViewData();
        // Copies the edited code onto the loaded bean, so every other field is sent back as it was
        // loaded.
        viewData.bean.setUseSealCode(viewData.useSealCode);
        RxManager.getMethod().changeSealData(CustomEncryptUtil.customEncrypt(viewData.bean))
                .compose(RxUtil.schedulers(mActivity))
                .subscribe(new RxCallback<Object>(mActivity) {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        Toaster.showShort("修改成功");
                        // RESULT_OK tells the opening screen that the seal changed.
                        mActivity.setResult(Activity.RESULT_OK);
                        mActivity.finish();
                    }
                });
    }
}
