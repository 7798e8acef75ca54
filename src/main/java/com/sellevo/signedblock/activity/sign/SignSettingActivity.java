/*
 * Builds a contract for sending: its name, signing body, contract file, attachment and
 * signatories. The state is kept in mViewData, which SignSettingActivityViewModel fills and reads.
 * Files are picked in SignSelectFileActivity, opened for a result with 49 or 50. The returned file
 * is handed to the view model to upload, converted first when it is not a PDF. refreshAllView and
 * the two file-label methods redraw the screen from mViewData. The name field is copied into
 * mViewData before the view model saves a draft or checks the balance.
 */
package com.sellevo.signedblock.activity.sign;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.sign.SignFileBean;
import com.sellevo.signedblock.dialog.ConvertPdfLoadingDialog;
import com.sellevo.signedblock.view_data.sign.SignSettingActivityViewData;
import com.sellevo.signedblock.view_model.sign.SignSettingActivityViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up a contract to send: its name, signing body, contract file and attachment (picked in
 * SignSelectFileActivity, then uploaded and converted), and its signatories; saves it as a draft
 * or goes on to placing signatures or confirming.
 */
public class SignSettingActivity extends BaseActivity {
    /** Request codes, and the jump pages the file picker is opened with. */
    public static final int REQUEST_CONTRACT_FILE = 49;
    public static final int REQUEST_ATTACH_FILE = 50;

    /**
     * Shared with the view model through getViewData; this screen only reads it to draw labels and
     * to check that a contract file id exists.
     */
    private final SignSettingActivityViewData mViewData = new SignSettingActivityViewData();
    private SignSettingActivityViewModel mViewModel;
    private EditText mEtContractName;

    @Override
    protected int getLayout() {
        return R.layout.activity_sign_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.sign_setting_title);
        mEtContractName = findViewById(R.id.sign_setting_et_contract_name);
    }

    @Override
    protected void initData() {
        mViewModel = new SignSettingActivityViewModel(this);
        // Any file already uploaded by the picker must be in mViewData by the time the check below
        // runs.
        mViewModel.init();
        // A file the picker has already uploaded (jumpPage 0) is the contract file and its name
        if (!TextUtils.isEmpty(mViewData.contractFileId)) {
            // The uploaded file becomes the first entry of the contract file list, with its name,
            // id and PDF path.
            SignFileBean file = new SignFileBean();
            file.setFileName(mViewData.contractFileName);
            file.setId(mViewData.contractFileId);
            file.setSavePdfPath(mViewData.contractFilePath);
            mViewData.mContractFileList.add(file);
            setContractName();
            initContractFileRecyclerView();
        }
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.sign_setting_tv_main_body).setOnClickListener(v -> mViewModel.showSelectEnterprise());
        findViewById(R.id.sign_setting_tv_add_contract_file).setOnClickListener(v -> pickFile(REQUEST_CONTRACT_FILE));
        findViewById(R.id.sign_setting_tv_add_attach_file).setOnClickListener(v -> pickFile(REQUEST_ATTACH_FILE));
        findViewById(R.id.sign_setting_tv_add_signatory).setOnClickListener(v -> addSignatory());
        findViewById(R.id.sign_setting_tv_save_draft).setOnClickListener(v -> {
            // The typed name is copied into mViewData first, so the draft saves what is on screen
            // now.
            readContractName();
            mViewModel.saveDraftData();
        });
        findViewById(R.id.sign_setting_tv_next).setOnClickListener(v -> {
            readContractName();
            // Going on needs an uploaded contract file id; without one a toast asks for a contract
            // and nothing else happens.
            if (TextUtils.isEmpty(mViewData.contractFileId)) {
                toast(getString(R.string.please_select_contract));
                return;
            }
            // From here the view model decides how to continue.
            mViewModel.isHaveBalance();
        });
    }

    public SignSettingActivityViewData getViewData() {
        return mViewData;
    }

    /**
     * The jump page doubles as the request code, so onActivityResult can tell a contract pick (49)
     * from an attachment pick (50).
     */
    private void pickFile(int jumpPage) {
        Intent intent = new Intent(this, SignSelectFileActivity.class);
        intent.putExtra("jumpPage", jumpPage);
        startActivityForResult(intent, jumpPage);
    }

    private void readContractName() {
        // Leading and trailing spaces are dropped before the name is stored.
        mViewData.contractName = mEtContractName.getText().toString().trim();
    }

    private void addSignatory() {
        EditText name = findViewById(R.id.sign_setting_et_signatory_name);
        EditText mobile = findViewById(R.id.sign_setting_et_signatory_mobile);
        // Both name and mobile must be filled in, or a toast is shown and nothing is added.
        if (TextUtils.isEmpty(name.getText()) || TextUtils.isEmpty(mobile.getText())) {
            toast(getString(R.string.sign_setting_signatory_empty));
            return;
        }
        // The signatory is stored with a null third field.
        mViewData.signatoryList.add(new MainPartViewBean(name.getText().toString().trim(),
                mobile.getText().toString().trim(), null));
        // The inputs are cleared for the next entry before the list is redrawn.
        name.setText("");
        mobile.setText("");
        refreshAllView();
    }

    /**
     * A file picked for the contract (49) or the attachment (50) is uploaded, converted to PDF
     * first when it is not one; convertSuccess then shows it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, picks without data and other request codes are ignored.
        if (resultCode != RESULT_OK || data == null
                || (requestCode != REQUEST_CONTRACT_FILE && requestCode != REQUEST_ATTACH_FILE)) {
            return;
        }
        String path = data.getStringExtra("filePath");
        String name = data.getStringExtra("contractFileName");
        if (requestCode == REQUEST_CONTRACT_FILE) {
            // The contract keeps its file name without the extension (for example "lease.docx"
            // becomes "lease"). The attachment keeps its full name and its path.
            mViewData.contractFileName = FileUtils.getFileNameNoExtension(name);
        } else {
            mViewData.fileAttachFileName = name;
            mViewData.fileAttachfilePath = path;
        }
        // The check ignores case, so "A.PDF" counts as a PDF and is not converted.
        boolean isPdf = path.toLowerCase().endsWith(".pdf");
        List<String> paths = new ArrayList<>();
        paths.add(path);
        // The loading dialog is shown before the upload starts and passed to the view model with
        // it.
        ConvertPdfLoadingDialog dialog = new ConvertPdfLoadingDialog(this);
        dialog.showDialog();
        // The non-PDF flag fills two arguments, and the request code is passed along with the
        // single path.
        mViewModel.uploadSingleFileNew(name, dialog, paths, !isPdf, requestCode, !isPdf);
    }

    public void refreshAllView() {
        // The draft is applied only once: its id and name are taken, then it is dropped so later
        // redraws keep what the user types.
        if (mViewData.draftDataBean != null) {
            mViewData.draftId = mViewData.draftDataBean.getContractId();
            mEtContractName.setText(mViewData.draftDataBean.getContractName());
            mViewData.draftDataBean = null;
        }
        ((TextView) findViewById(R.id.sign_setting_tv_main_body)).setText(
                getString(R.string.sign_setting_main_body, mViewData.signMainBean.getName() == null ? "" : mViewData.signMainBean.getName()));
        // Each signatory becomes one "name mobile" line, with the trailing newline trimmed.
        StringBuilder signatories = new StringBuilder();
        for (MainPartViewBean bean : mViewData.signatoryList) {
            signatories.append(bean.getName()).append(' ').append(bean.getMobile()).append('\n');
        }
        ((TextView) findViewById(R.id.sign_setting_tv_signatory)).setText(signatories.toString().trim());
        // Both file labels are redrawn from their lists on every refresh.
        initContractFileRecyclerView();
        initAttachFileRecyclerView();
    }

    /**
     * A new contract file names the contract when no name has been typed yet.
     */
    public void setContractName() {
        // A name the user has already typed is never replaced by the file name.
        if (TextUtils.isEmpty(mEtContractName.getText())) {
            mEtContractName.setText(mViewData.contractFileName);
        }
    }

    public void initContractFileRecyclerView() {
        ((TextView) findViewById(R.id.sign_setting_tv_contract_file)).setText(fileNames(mViewData.mContractFileList));
    }

    public void initAttachFileRecyclerView() {
        ((TextView) findViewById(R.id.sign_setting_tv_attach_file)).setText(fileNames(mViewData.mAttachfileFileList));
    }

    /**
     * Joins the names one per line and trims the end, for example two files give "a.pdf\nb.pdf";
     * an empty list gives "".
     */
    private static String fileNames(List<SignFileBean> files) {
        StringBuilder names = new StringBuilder();
        for (SignFileBean file : files) {
            names.append(file.getFileName()).append('\n');
        }
        return names.toString().trim();
    }
}
