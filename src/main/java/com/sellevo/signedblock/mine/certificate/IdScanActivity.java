/*
 * Runs ID-card authentication through IdPresenter. The scan button starts front-side recognition,
 * the commit button sends the name, phone and number fields, and the face button starts the
 * liveness check. Results come back through onActivityResult, where the request code decides
 * whether the presenter fills the form from a scan or uploads the captured face image. Every
 * button handler relies on mPresenter having been created in initData.
 */
package com.sellevo.signedblock.mine.certificate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.presenter.IdPresenter;
import com.sellevo.signedblock.utils.DataUtil;

/**
 * Personal authentication by ID card: scan the card (the form's name and number are filled and
 * both sides uploaded), check and submit the form, then the face liveness check, whose image is
 * uploaded and reported.
 */
public class IdScanActivity extends BaseActivity {
    /**
     * Request codes that route results in onActivityResult: 2 for the card scan, 0 for the face
     * check. They must differ, or a result would take the wrong branch.
     */
    private static final int REQUEST_CODE_SCAN = 2;
    private static final int IDENTIFY_CODE = 0;

    private EditText mNameEdit;
    private EditText mNumberEdit;
    private EditText mPhoneEdit;
    private Button mCommitBtn;
    private IdPresenter mPresenter;

    public static void open(Context context) {
        context.startActivity(new Intent(context, IdScanActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_id_scan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.id_card_auth);
        mNameEdit = findViewById(R.id.et_id_name);
        mNumberEdit = findViewById(R.id.et_id_number);
        mPhoneEdit = findViewById(R.id.et_id_phone);
        mCommitBtn = findViewById(R.id.btn_id_commit);
    }

    @Override
    protected void initData() {
        mPresenter = new IdPresenter(this);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.btn_id_scan).setOnClickListener(v -> mPresenter.identifyFront());
        mCommitBtn.setOnClickListener(v -> mPresenter.commit(mNameEdit, mPhoneEdit, mNumberEdit));
        findViewById(R.id.btn_id_face).setOnClickListener(v -> mPresenter.faceIdentify());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and results without an Intent are dropped here, so setResult never
        // receives a null data.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_SCAN) {
            // The presenter gets the name and number fields to fill from the scan, and is handed
            // the commit button as well.
            mPresenter.setResult(data, mNameEdit, mNumberEdit, mCommitBtn);
        } else if (requestCode == IDENTIFY_CODE) {
            // The face image is read from the path DataUtil keeps for face recognition. Once the
            // upload reports back, its message is shown as a toast and the screen closes.
            mPresenter.uploadFace(DataUtil.getFaceRecognitionPath(this), msg -> {
                Toaster.showShort(msg);
                finish();
            });
        }
    }
}
