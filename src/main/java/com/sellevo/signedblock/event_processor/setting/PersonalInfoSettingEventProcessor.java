/*
 * Handles taps on the personal-info screen. The avatar row delegates to the activity's
 * chooseImageAction. The nickname row opens a dialog whose confirm stores the new name in the view
 * data and in SharedPreferences. The sex row starts SettingSexActivity with the current sexStatus.
 * takePicture and selectPicture are the two public image sources. A camera shot is compressed
 * through the activity's lubanCompress with a freshly created wait dialog, while a gallery pick is
 * launched with PictureConfig.CHOOSE_REQUEST.
 */
package com.sellevo.signedblock.event_processor.setting;

import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.PersonalInfoSettingActivity;
import com.sellevo.signedblock.activity.setting.SettingSexActivity;
import com.sellevo.signedblock.dialog.SetNikeNameDialog;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils;

import java.util.ArrayList;

public class PersonalInfoSettingEventProcessor implements View.OnClickListener {

    private PersonalInfoSettingActivity mActivity;

    public PersonalInfoSettingEventProcessor(PersonalInfoSettingActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_head_portrait:
                mActivity.chooseImageAction();
                break;
            case R.id.cl_nike_name:
                SetNikeNameDialog dialog = new SetNikeNameDialog(mActivity, mActivity.getViewData().nikeName,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int id = v.getId();
                                if (id == R.id.input_name_tv_confirm) {
                                    // The confirmed name travels in the tag under R.id.obj.
                                    // Anything that reads it back must use this exact preference
                                    // key string, trailing space included.
                                    String name = (String) v.getTag(R.id.obj);
                                    // Only the view data and the preference change here, and no
                                    // view refresh is called.
                                    mActivity.getViewData().nikeName = name;
                                    SPUtils.getInstance().put("nike_name ", name);
                                }
                            }
                        });
                dialog.showDialog();
                break;
            case R.id.cl_sex:
                ActivityStartManager.startActivity(5, mActivity, SettingSexActivity.class,
                        "sexStatus", mActivity.getViewData().sexStatus);
                break;
        }
    }

    public void takePicture() {
        PictureSelector.create(mActivity)
                .openCamera(SelectMimeType.ofImage())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The activity's current dialog is dismissed before the result is
                        // examined.
                        mActivity.dismissDialog();
                        ArrayList<String> takePicturePath = YqlIntentUtils.convertPhotoSelectorResultList(result);
                        LogUtils.d("拍照 takePicturePath a=  ");
                        // Compression runs only when at least one path was converted. An empty
                        // result does nothing more, and the wait dialog is created only in that
                        // case.
                        if (!CommonUtils.isEmpty(takePicturePath)) {
                            mActivity.lubanCompress(takePicturePath,
                                    mActivity.createWaitDialog(mActivity.getString(R.string.loading_wait)));
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    public void selectPicture() {
        // The selection comes back through the code that matches PictureConfig.CHOOSE_REQUEST, not
        // through a callback here.
        YqlIntentUtils.startPhotoSelector(mActivity, 1, PictureConfig.CHOOSE_REQUEST);
    }
}
