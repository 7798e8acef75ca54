/*
 * Loads a contract template's fill-in parameters from the back end and lets the user enter a value
 * for each one in a list. It then sends the values back so the server produces a contract PDF.
 * initView builds the list over mParams and links the adapter's change callback to refreshNext.
 * initData then replaces mParams with the template's parameters. submit posts mParams, downloads
 * the resulting PDF into the disk cache and opens the template sign settings with it. mParams is
 * the one list shared by the adapter, the Next check and the request body.
 */
package com.sellevo.signedblock.activity.sign.contract_template;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.sign.FillParameterAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.FillParameterSubmitBean;
import com.sellevo.signedblock.bean.common.SelContractTemplateListBean;
import com.sellevo.signedblock.bean.common.TemplateDetailFillParameterBean;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.bean.result.business_negotiation.ContractTemplateDetailResult;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.DiskUtils;
import com.sellevo.signedblock.utils.FileDownloadUtil;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.utils.YqlUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fills a contract template's parameters: the server makes the contract PDF from them, which then
 * goes to the sign settings.
 */
public class PdfParameterFillActivity extends BaseActivity {

    /**
     * Filled in place and never reassigned, so the adapter created in initView keeps seeing the
     * current contents.
     */
    private final List<TemplateDetailFillParameterBean> mParams = new ArrayList<>();
    private SelContractTemplateListBean mTemplate;
    private FillParameterAdapter mAdapter;
    private Button mBtnNext;

    /**
     * filePath is the local copy of the template PDF.
     */
    public static void open(Context context, String filePath, SelContractTemplateListBean templateBean) {
        Intent intent = new Intent(context, PdfParameterFillActivity.class);
        intent.putExtra("filePath", filePath);
        intent.putExtra("SelContractTemplateListBean", templateBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_select_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.fill_parameter);
        // initData and submit both call mTemplate.getId(), so the screen depends on this extra
        // holding a template.
        mTemplate = (SelContractTemplateListBean) getIntent().getSerializableExtra("SelContractTemplateListBean");
        mBtnNext = findViewById(R.id.btn_confirm);
        mBtnNext.setText(R.string.next_step);
        // Each time the adapter reports a change, the Next button's state is recomputed from
        // mParams.
        mAdapter = new FillParameterAdapter(mParams, content -> refreshNext());
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter);
        // mParams is still empty at this point, so Next starts disabled until parameters arrive
        // and are filled.
        refreshNext();
    }

    @Override
    protected void initData() {
        RxManager.getMethod().contractTemplateDetail(CustomEncryptUtil.customEncrypt(
                        Collections.singletonMap("templateId", mTemplate.getId())))
                .compose(RxUtil.schedulers(this))
                .subscribe(new RxCallback<ContractTemplateDetailResult>(this) {
                    @Override
                    public void onSuccess(ContractTemplateDetailResult detail, String msg) {
                        // Clearing first makes a repeated load replace the list rather than append
                        // to it. A null detail or null parameter list leaves the list empty, which
                        // keeps Next disabled.
                        mParams.clear();
                        if (detail != null && detail.getParams() != null) {
                            mParams.addAll(detail.getParams());
                        }
                        mAdapter.notifyDataSetChanged();
                        refreshNext();
                    }
                });
    }

    @Override
    protected void initEvent() {
        mBtnNext.setOnClickListener(v -> submit());
    }

    /** Next is allowed once every parameter has a value. */
    private void refreshNext() {
        // Starting from !isEmpty() makes an empty list count as not filled. For example, three
        // parameters with values "a", "" and "c" give true, then true, false and true combined
        // with &=, which ends false, so Next stays disabled.
        boolean filled = !mParams.isEmpty();
        for (TemplateDetailFillParameterBean param : mParams) {
            filled &= !CommonUtils.isEmpty(param.getValue());
        }
        mBtnNext.setEnabled(filled);
    }

    /** The server makes the contract from the values; its PDF is kept locally for the sign settings. */
    private void submit() {
        // Sends the same bean objects that refreshNext checked, so every submitted parameter
        // carries a non-empty value.
        FillParameterSubmitBean body = new FillParameterSubmitBean().setTemplateId(mTemplate.getId()).setParams(mParams);
        RxManager.getMethod().convertPdfByParams(CustomEncryptUtil.customEncrypt(body))
                .compose(RxUtil.schedulers(this))
                .subscribe(new RxCallback<UploadFileBean>(this) {
                    @Override
                    public void onSuccess(UploadFileBean file, String msg) {
                        // The cached file is named after the server file id, so each generated
                        // contract gets its own path, e.g. id 42 gives "42.pdf".
                        String savePath = DiskUtils.getDiskCacheFile(PdfParameterFillActivity.this, file.getId() + ".pdf");
                        // The sign settings open, and this screen finishes, only when downloadPdf
                        // invokes its callback. They are handed savePath, the same path the
                        // download was given.
                        FileDownloadUtil.getInstance().downloadPdf(YqlUtils.getRealUrl(file.getFileUrl()), savePath, () -> {
                            YqlIntentUtils.startTemplateSignSetting(PdfParameterFillActivity.this, null, savePath,
                                    file.getFileName(), mTemplate.getTemplateName(), file.getId(), null, 0, 0);
                            finish();
                        });
                    }
                });
    }
}
