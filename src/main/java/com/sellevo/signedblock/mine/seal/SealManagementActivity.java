/*
 * Loads the seal list of one company and turns it into plain text rows in a ListView. The beans
 * are kept in mSeals so that clicks can map a row position back to its seal. The company id is
 * read from preferences in initData and sent with the list request and with every screen started
 * from here. The new-seal form and the details screen are started for a result with REQUEST_SEAL.
 * The intelligent-seal and device screens are not, so returning from them never reloads the list.
 */
package com.sellevo.signedblock.mine.seal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.blankj.utilcode.util.SPUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.seal.IntelligentSealActivity;
import com.sellevo.signedblock.activity.seal.NewSealActivity;
import com.sellevo.signedblock.activity.seal.SealDetailsActivity;
import com.sellevo.signedblock.activity.seal.SmartSealsActivity;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.SealListBean;
import com.sellevo.signedblock.body.seal.SealListBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 印章管理: the seals of the company shown on the home tab; a row opens its details, a long
 * press the seal's device, "新增印章" the new-seal form, "智能印章" the intelligent seal licence.
 * Coming back from a form with RESULT_OK reloads the list.
 */
public class SealManagementActivity extends BaseActivity {
    /**
     * Shared by the new-seal and details screens, so a RESULT_OK from either one triggers the same
     * reload.
     */
    private static final int REQUEST_SEAL = 1;
    /**
     * Holds the seals in the same order as the adapter rows, which is what makes the position
     * lookups in the click handlers valid. It is refilled on every load, never replaced.
     */
    private final List<SealListBean> mSeals = new ArrayList<>();
    /**
     * Captured in initData from the "home_communicate_company_id" preference and reused for the
     * list request and every screen launched here.
     */
    private String mCompanyId;

    public static void open(Context context) {
        context.startActivity(new Intent(context, SealManagementActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_seal_management;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("印章管理");
        // The title-bar action text also serves as the new-seal button wired in initEvent.
        mBaseTvMore.setText("新增印章");
    }

    @Override
    protected void initData() {
        mCompanyId = SPUtils.getInstance().getString("home_communicate_company_id");
        loadSeals();
    }

    @Override
    protected void initEvent() {
        // Passes addSealType 0 along with the company id. The form is started for a result, so a
        // RESULT_OK from it reloads the list.
        mBaseTvMore.setOnClickListener(v -> ActivityStartManager.startActivity(REQUEST_SEAL, this,
                NewSealActivity.class, "companyId", mCompanyId, "addSealType", 0));
        // Started without a request code, so nothing here reacts when that screen closes.
        findViewById(R.id.btn_intelligent_seal).setOnClickListener(v -> ActivityStartManager.startActivity(this,
                IntelligentSealActivity.class, "inKindType", 0));
        ((ListView) findViewById(R.id.lv_seal_picker)).setOnItemClickListener((parent, view, position, id) ->
                ActivityStartManager.startActivity(REQUEST_SEAL, this, SealDetailsActivity.class,
                        "esealId", mSeals.get(position).getEsealId(), "companyId", mCompanyId));
        // A long press on a physical seal uses it through its device.
        ((ListView) findViewById(R.id.lv_seal_picker)).setOnItemLongClickListener((parent, view, position, id) -> {
            // The position indexes mSeals, which is valid because the rows were built from mSeals
            // in the same order.
            SealListBean seal = mSeals.get(position);
            // The seal's kind type and device MAC are forwarded, with isCanUseSeal fixed to true.
            ActivityStartManager.startActivity(this, SmartSealsActivity.class, "esealId", seal.getEsealId(),
                    "companyId", mCompanyId, "inKindType", seal.getInKindType(), "mac", seal.getInKindMac(),
                    "isCanUseSeal", true);
            // Returning true consumes the long press, so the ordinary item click does not also
            // fire.
            return true;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled screen, leaves the list as it is.
        if (requestCode == REQUEST_SEAL && resultCode == RESULT_OK) {
            loadSeals();
        }
    }

    private void loadSeals() {
        // The body carries mCompanyId with the fixed values null, 1 and 0. Unlike the enterprise
        // list, it is encrypted synchronously with customEncrypt before the call.
        SealListBody body = new SealListBody(mCompanyId, null, 1, 0);
        RxManager.getMethod().getTheSealList(CustomEncryptUtil.customEncrypt(body))
                .compose(RxUtil.schedulers(this))
                .subscribe(new RxCallback<List<SealListBean>>(this) {
                    @Override
                    public void onSuccess(List<SealListBean> seals, String msg) {
                        // mSeals is cleared before the null check, so a success without data
                        // empties both the backing list and the displayed rows. A new ArrayAdapter
                        // is set on every load.
                        mSeals.clear();
                        List<String> rows = new ArrayList<>();
                        if (seals != null) {
                            mSeals.addAll(seals);
                        }
                        for (SealListBean seal : mSeals) {
                            // Joins name, type text and DataUtil's status name with two spaces
                            // each; for example, name "A", type "T" and status "S" give the row "A
                            // T  S".
                            rows.add(seal.getSealName() + "  " + seal.getSealTypeText() + "  "
                                    + DataUtil.getSealStatusName(seal.getStatus()));
                        }
                        ((ListView) findViewById(R.id.lv_seal_picker)).setAdapter(new ArrayAdapter<>(
                                SealManagementActivity.this, android.R.layout.simple_list_item_1, rows));
                    }
                });
    }
}
