/*
 * init copies three extras into the view data and redraws the form. The user fills in the rest,
 * and submitData copies the form into an AddSealBody, encrypts it and posts it. On success the
 * activity returns RESULT_OK and closes; on failure the form stays open.
 */
package com.sellevo.signedblock.view_model.seal;

import android.app.Activity;
import android.content.Intent;

import com.hjq.toast.Toaster;
import com.sellevo.signedblock.activity.seal.NewSealActivity;
import com.sellevo.signedblock.bean.seal.ChoosePeople;
import com.sellevo.signedblock.body.seal.AddSealBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.seal.NewSealViewData;

import java.util.ArrayList;

/**
 * Creates a seal from the new-seal form (extras companyId, addSealType, inKindType).
 */
public class NewSealViewModel {
    private final NewSealActivity mActivity;

    public NewSealViewModel(NewSealActivity activity) {
        mActivity = activity;
    }

    public void init() {
        Intent intent = mActivity.getIntent();
        NewSealViewData viewData = mActivity.getViewData();
        viewData.companyId = intent.getStringExtra("companyId");
        // Missing int extras become 0, and a missing companyId becomes null.
        viewData.addSealType = intent.getIntExtra("addSealType", 0);
        viewData.inKindType = intent.getIntExtra("inKindType", 0);
        mActivity.refreshAllView();
    }

    public void submitData() {
        NewSealViewData viewData = mActivity.getViewData();
        AddSealBody body = new AddSealBody();
        body.companyId = viewData.companyId;
        body.sealCode = viewData.sealCode;
        body.useSealCode = viewData.useSealCode;
        body.sealName = viewData.sealName;
        body.sealType = viewData.sealType;
        // The form's sealStatus is sent under the name status.
        body.status = viewData.sealStatus;
        body.comments = viewData.comments;
        body.all = viewData.all;
        // The user id list always exists and is empty when no users were chosen, so the body never
        // carries a null list.
        body.userIds = new ArrayList<>();
        if (viewData.usesList != null) {
            for (ChoosePeople people : viewData.usesList) {
                // Each chosen person adds only its id, in list order.
                body.userIds.add(people.getId());
            }
        }
        // sealMangerId is sent as mgrUserId; inKindType below comes from the extra read in init,
        // not from the form.
        body.mgrUserId = viewData.sealMangerId;
        body.lisense = viewData.lisense;
        body.inKindType = viewData.inKindType;
        RxManager.getMethod().addSeal(CustomEncryptUtil.customEncrypt(body))
                .compose(RxUtil.schedulers(mActivity))
                .subscribe(new RxCallback<Object>(mActivity) {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        Toaster.showShort("印章创建成功");
                        // RESULT_OK is set only here, so leaving without a successful create gives
                        // the default RESULT_CANCELED.
                        mActivity.setResult(Activity.RESULT_OK);
                        mActivity.finish();
                    }
                });
    }
}
