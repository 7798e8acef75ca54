/*
 * Takes contract photos one at a time through the photo selector's camera and shows the last photo
 * and the running count. YqlCameraViewModel owns the photo list and the launch extras in
 * mViewData. It calls back into setPhotoCount and setImageFile to redraw. takePicture reports each
 * shot back to it through pictureCompleted. onResume makes the view model refresh its files each
 * time the screen comes back.
 */
package com.sellevo.signedblock.activity.sign;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view_data.sign.CameraViewData;
import com.sellevo.signedblock.view_model.YqlCameraViewModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Takes the contract's photos one by one with the system camera (through the photo selector),
 * showing the last one and the count; extras "SignMainBean", "signingOrder", "jumpPage",
 * "upload_type", "folderId".
 */
public class YqlCameraActivity extends BaseActivity {

    /**
     * Filled and read by the view model through getViewData.
     */
    private final CameraViewData mViewData = new CameraViewData();
    private YqlCameraViewModel mViewModel;
    private ImageView mIvPhoto;
    private TextView mTvCount;
    private TextView mTvNext;

    public CameraViewData getViewData() {
        return mViewData;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_yql_camera;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.take_photo);
        mIvPhoto = findViewById(R.id.camera_iv_photo);
        mTvCount = findViewById(R.id.camera_tv_count);
        mTvNext = findViewById(R.id.camera_tv_next);
        // Created here and then used by initData, the click handlers and onResume.
        mViewModel = new YqlCameraViewModel(this);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.camera_iv_take).setOnClickListener(v -> mViewModel.takePicture());
        mTvNext.setOnClickListener(v -> mViewModel.nextStep());
        mIvPhoto.setOnClickListener(v -> mViewModel.enterPreview());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Photos deleted meanwhile (e.g. in the preview) leave the list.
        mViewModel.refreshFile();
    }

    /**
     * For example, 3 photos with a maximum of 9 show "3/9". The next button is enabled only while
     * at least one photo exists.
     */
    public void setPhotoCount(int count, int maxCount, int jumpPage) {
        mTvCount.setText(count + "/" + maxCount);
        mTvNext.setEnabled(count > 0);
    }

    /**
     * Forwards only the count and the maximum to the three-argument form.
     */
    public void setPhotoCount(int count, int maxCount, int jumpPage, String uploadType) {
        setPhotoCount(count, maxCount, jumpPage);
    }

    /** Opens the camera; the photo taken comes back to the view model. */
    public void takePicture() {
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first returned path is used; an empty result reaches the view
                        // model as null.
                        ArrayList<String> paths = YqlIntentUtils.convertPhotoSelectorResultList(result);
                        mViewModel.pictureCompleted(CommonUtils.isEmpty(paths) ? null : new File(paths.get(0)));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    public void setImageFile(File file) {
        // A null file clears the preview image instead of loading one.
        if (file == null) {
            mIvPhoto.setImageDrawable(null);
        } else {
            Glide.with(this).load(file).into(mIvPhoto);
        }
    }
}
