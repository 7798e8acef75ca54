/*
 * Tracks the photos taken on the camera screen and decides where they go next. Settings come from
 * the launching intent in init. Each capture reported through pictureCompleted adds the file's
 * absolute path to mPhotoList and refreshes the count the activity shows. When upload_type is
 * "photo", a separate maximum resource is displayed and only the last capture taken through
 * takePicture is forwarded; otherwise the whole list is. nextStep either returns the last path to
 * the caller as a result (jumpPage 23) or opens the editing screen, and reaching mMaxCount calls
 * it automatically.
 */
package com.sellevo.signedblock.view_model;

import android.content.Intent;

import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.PhotoPreviewActivity;
import com.sellevo.signedblock.activity.sign.PhotoListRedactActivity;
import com.sellevo.signedblock.activity.sign.YqlCameraActivity;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.view_data.sign.CameraViewData;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class YqlCameraViewModel {

    private static final String TAG = "YqlCameraViewModel";
    private YqlCameraActivity mActivity;
    /**
     * Absolute paths in capture order; the last entry is the newest photo.
     */
    private ArrayList<String> mPhotoList = new ArrayList<>();
    private int jumpPage = 0;
    private int mMaxCount;
    private String folderId = "";

    /**
     * Mirrors mPhotoList.size() after each add or cleanup; it is still 0 when init first reports
     * the count.
     */
    private int mCount;

    private String upload_type = "";

    // 点击的按钮类型：1：拍照
    private int clickButtonType=0;

    public YqlCameraViewModel(YqlCameraActivity activity) {
        mActivity = activity;
        mMaxCount = activity.getResources().getInteger(R.integer.select_photo_max_count);
    }

    public void init() {
        Intent intent = mActivity.getIntent();
        CameraViewData viewData = mActivity.getViewData();
        SignMainBean signMainBean = intent.getParcelableExtra("SignMainBean");
        int order = intent.getIntExtra("signingOrder", 0);
        jumpPage = intent.getIntExtra("jumpPage", 0);
        folderId = intent.getStringExtra("folderId");
        upload_type = intent.getStringExtra("upload_type");

        viewData.folderId = folderId;
        viewData.mSignMainBean = signMainBean;
        viewData.signingOrder = order;
        // In "photo" mode the display uses a separate maximum resource and the overload that also
        // receives upload_type.
        if (!CommonUtils.isEmpty(upload_type) && upload_type.equals("photo")) {
            mActivity.setPhotoCount(mCount, mActivity.getResources().getInteger(R.integer.select_upload_file_type_photo_max_count), jumpPage, upload_type);
        }else{
            mActivity.setPhotoCount(mCount, mMaxCount, jumpPage);
        }

    }

    public void takePicture() {
        Logger.d("takePicture jumpPage", "" + jumpPage);
        // The limit here is always mMaxCount from select_photo_max_count, even in "photo" mode;
        // reaching it exactly blocks another shot.
        if (mPhotoList.size() == mMaxCount) {
            Toaster.showShort(mActivity.getString(R.string.picture_max_num_info, mActivity.getResources().getInteger(R.integer.select_photo_max_count)));
        } else {
            mActivity.takePicture();
            // Marks that a shot was requested through this method, which nextStep needs before it
            // forwards only the last path in "photo" mode.
            clickButtonType=1;
        }
    }

    /**
     * Starts a capture without the limit check and without setting clickButtonType.
     */
    public void getJumpPage() {
        mActivity.takePicture();
    }

    public void nextStep() {
        if (mPhotoList.size() == 0) {
            return;
        }

        // 直接把最后一张照片的路径返回给上一页
        if (jumpPage == 23) {
            if (mPhotoList.size() == 0) {
                Toaster.showShort(mActivity.getResources().getString(R.string.please_take_pictures));
                return;
            }
            // Returns only the newest path to the caller under result code 77 instead of opening
            // another screen.
            Intent intent = new Intent();
            intent.putExtra("takePicturePath", getLastElement(mPhotoList));
            mActivity.setResult(77, intent);
            mActivity.finish();
        } else {
            CameraViewData viewData = mActivity.getViewData();
            Intent intent = new Intent(mActivity, PhotoListRedactActivity.class);
            intent.putExtra("signingOrder", viewData.signingOrder);
            intent.putExtra("SignMainBean", viewData.mSignMainBean);
            // Only a "photo" upload started from takePicture sends a single path; every other case
            // sends the full list under photo_list.
            if (!CommonUtils.isEmpty(upload_type) && upload_type.equals("photo") && clickButtonType==1) {
                intent.putExtra("upload_type_photo_path", getLastElement(mPhotoList));
                intent.putExtra("clickButtonType", clickButtonType);
            } else {
                intent.putStringArrayListExtra("photo_list", mPhotoList);
            }

            intent.putExtra("jumpPage", jumpPage);
            intent.putExtra("upload_type", upload_type);
            intent.putExtra("folderId", viewData.folderId);
            mActivity.startActivity(intent);
            mActivity.finish();
        }
    }

    /**
     * Reads the entry at size - 1. An empty list throws IndexOutOfBoundsException, so callers
     * check the size first.
     */
    public static <T> T getLastElement(final List<T> list) {
        return list.get(list.size() - 1);
    }

    public void pictureCompleted(File file) {
        if (file == null) {
            Toaster.showShort(R.string.please_clear_cache);
            return;
        }
        mPhotoList.add(file.getAbsolutePath());
        mCount = mPhotoList.size();
        if (!CommonUtils.isEmpty(upload_type) && upload_type.equals("photo")) {
            // In "photo" mode the count shown is fixed at 1, whatever the list size.
            mActivity.setPhotoCount(1, mActivity.getResources().getInteger(R.integer.select_upload_file_type_photo_max_count), jumpPage);
        } else {
            mActivity.setPhotoCount(mCount, mMaxCount, jumpPage);
        }
        mActivity.setImageFile(file);
        // Reaching the limit moves on automatically: if mMaxCount were 3, the third capture would
        // call nextStep.
        if (mPhotoList.size() == mMaxCount) {
            nextStep();
        }
    }

    /**
     * 移除文件已不存在的照片
     */
    public void refreshFile() {
        if (mPhotoList.size() == 0) {
            return;
        }
        // Removes entries through the iterator, so deleting while walking the list does not throw
        // ConcurrentModificationException.
        Iterator<String> iterator = mPhotoList.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            File file = new File(next);
            if (!file.exists()) {
                iterator.remove();
            }
        }
        mCount = mPhotoList.size();
        if (!CommonUtils.isEmpty(upload_type) && upload_type.equals("photo")) {
            mActivity.setPhotoCount(1, mActivity.getResources().getInteger(R.integer.select_upload_file_type_photo_max_count), jumpPage);
        } else {
            mActivity.setPhotoCount(mCount, mMaxCount, jumpPage);
        }
        // With no photos left, the preview image is cleared.
        if (mCount == 0) {
            mActivity.setImageFile(null);
        }
    }

    public void enterPreview() {
        if (mPhotoList == null || mPhotoList.size() == 0) {
            return;
        }
        Intent intent = new Intent(mActivity, PhotoPreviewActivity.class);
        intent.putStringArrayListExtra("photo_list", mPhotoList);
        // Opens on the newest photo: with three paths the position is 2.
        intent.putExtra("position", mPhotoList.size() - 1);
        mActivity.startActivity(intent);
    }
}
