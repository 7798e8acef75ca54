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
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.sign.SignFaceResultBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.presenter.IdPresenter;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.DataUtil;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Personal authentication by ID card: scan the card (the form's name and number are filled and
 * both sides uploaded), check and submit the form, then the face liveness check, whose image is
 * uploaded and reported.
 */
public class IdScanActivity extends BaseActivity {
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
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_SCAN) {
            mPresenter.setResult(data, mNameEdit, mNumberEdit, mCommitBtn);
        } else if (requestCode == IDENTIFY_CODE) {
            uploadFace(DataUtil.getFaceRecognitionPath(this));
        }
    }

    /**
     * Uploads the liveness image (saveType 3), then reports it by its file id.
     */
    private void uploadFace(String filePath) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody envelope = CustomEncryptUtil.customEncrypt(Collections.singletonMap("saveType", "3"));
            Map<String, String> query = new HashMap<>();
            query.put("key", envelope.getKey());
            query.put("value", envelope.getValue());
            File file = new File(filePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part imagePart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if (isDestroyed()) {
                    return;
                }
                RxManager.getMethod().uploadSingleFileOld(query, imagePart)
                        .compose(RxUtil.schedulers(this))
                        .subscribe(new RxCallback<UploadFileBean>(this) {
                            @Override
                            public void onSuccess(UploadFileBean data, String msg) {
                                commitFace(data.getId());
                            }
                        });
            });
        });
    }

    private void commitFace(String registerId) {
        CustomEncryptUtil.encryptThen(this, new SignFaceResultBody(registerId), body -> {
            RxManager.getMethod().signFaceResult(body)
                    .compose(RxUtil.schedulers(this))
                    .subscribe(new RxCallback<Object>(this) {
                        @Override
                        public void onSuccess(Object data, String msg) {
                            Toaster.showShort(msg);
                            finish();
                        }
                    });
        });
    }
}
