/*
 * Shows and edits the signed-in user's head portrait, nikeName and sex. All three rows send their
 * clicks to PersonalInfoSettingEventProcessor, which is built with this activity. Results from the
 * picture selector and from the sex screen come back through onActivityResult. A picked image is
 * re-encoded as a JPEG and posted as multipart with the userId; a sex value is posted as a
 * parameter. Only after the server accepts a change do the view data and the user held by
 * UserManager take it. mViewData is the state the rows are drawn from, and refreshView redraws
 * them on resume, on regaining focus and after each successful upload.
 */
package com.sellevo.signedblock.activity.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.config.PictureConfig;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.bean.common.UserBean;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.event_processor.setting.PersonalInfoSettingEventProcessor;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view_data.setting.PersonalInfoSettingViewData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人信息: head portrait (camera or album, compressed and uploaded), nickname and sex.
 */
public class PersonalInfoSettingActivity extends BaseActivity {

    /**
     * This listener receives the clicks of all three rows; the bottom list in chooseImageAction
     * also calls its takePicture and selectPicture.
     */
    private PersonalInfoSettingEventProcessor mProcessor = new PersonalInfoSettingEventProcessor(this);
    private PersonalInfoSettingViewData mViewData = new PersonalInfoSettingViewData();
    /**
     * Holds the bottom list so that the album branch and dismissDialog can close it. It stays null
     * until chooseImageAction has run once.
     */
    private BasePopupView mChooseDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_personal_info_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.personal_info_setting);
    }

    @Override
    protected void initData() {
        // Sex and picture URL come from the cached user; when no user is stored, both keep the
        // values the view data starts with.
        UserBean user = UserManager.getInstance().getUser();
        if (user != null) {
            mViewData.sexStatus = user.getSex();
            mViewData.headUrl = user.getUserPic();
        }
        // The nickname comes from SPUtils' default store under the key exactly as written, not
        // from the user object.
        mViewData.nikeName = SPUtils.getInstance().getString("nike_name ");
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.cl_head_portrait).setOnClickListener(mProcessor);
        findViewById(R.id.cl_nike_name).setOnClickListener(mProcessor);
        findViewById(R.id.cl_sex).setOnClickListener(mProcessor);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawing on every resume makes values changed while another screen was on top show up
        // on return.
        refreshView();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Back from the nickname dialog
        if (hasFocus) {
            refreshView();
        }
    }

    /**
     * Draws the three rows purely from mViewData. The head row shows only whether a URL exists
     * (uploaded) or not (not_set), never the picture itself.
     */
    public void refreshView() {
        ((TextView) findViewById(R.id.tv_nike_name)).setText(mViewData.nikeName);
        // sexStatus 1 shows male and 2 shows female; any other value, such as the 0 of a missing
        // extra, shows not_set.
        int sex = mViewData.sexStatus == 1 ? R.string.male : mViewData.sexStatus == 2 ? R.string.female : R.string.not_set;
        ((TextView) findViewById(R.id.tv_sex)).setText(sex);
        ((TextView) findViewById(R.id.tv_head_portrait)).setText(
                CommonUtils.isEmpty(mViewData.headUrl) ? getString(R.string.not_set) : getString(R.string.uploaded));
    }

    /**
     * Take a photo or pick one from the album.
     */
    public void chooseImageAction() {
        // Index 0 is the camera and index 1 the album, and the click callback branches on that
        // order.
        String[] items = {getString(R.string.take_picture), getString(R.string.select_from_album)};
        // The list has an empty title, and the shown popup is kept in mChooseDialog.
        mChooseDialog = new XPopup.Builder(this).asBottomList("", items, (position, text) -> {
            if (position == 0) {
                mProcessor.takePicture();
            } else {
                mChooseDialog.dismiss();
                mProcessor.selectPicture();
            }
        }).show();
    }

    /**
     * Closes the bottom list if it was ever shown; before chooseImageAction has run this does
     * nothing.
     */
    public void dismissDialog() {
        if (mChooseDialog != null) {
            mChooseDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an Intent are dropped for both requests. The
        // picker and the sex screen must therefore return RESULT_OK together with data.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // YqlIntentUtils turns the picture selector's result into file paths; an empty list starts
        // no upload.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            ArrayList<String> paths = YqlIntentUtils.convertPhotoSelectorResult(data);
            if (!CommonUtils.isEmpty(paths)) {
                // The wait dialog is created here and passed along: lubanCompress shows it and the
                // upload's onFinish closes it.
                lubanCompress(paths, createWaitDialog(getString(R.string.loading_wait)));
            }
        } else if (requestCode == 5) {
            uploadSexStatus(data.getIntExtra("sexStatus", 0));
        }
    }

    /**
     * Compresses the first picture to a JPEG under getPath() (the original is kept when it can't
     * be decoded) and uploads it as the head portrait.
     */
    public void lubanCompress(ArrayList<String> paths, WaitDialog dialog) {
        // Only paths.get(0) is used, so callers must pass a non-empty list; any further paths are
        // ignored.
        dialog.showDialog();
        File file = new File(paths.get(0));
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap != null) {
            // Each compression gets its own name from the millisecond clock, for example
            // head_<millis>.jpg. getPath() must name an existing, writable directory.
            File compressed = new File(getPath(), "head_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(compressed)) {
                // Quality 80 of 100 re-encodes any decodable format, PNG included, as a JPEG.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                // file switches to the copy only after compress returns; if the stream fails to
                // open or write, file still points at the picked original.
                file = compressed;
            } catch (IOException e) {
                // keep the original
            }
        }
        // The dialog is passed through so the upload callback can close it.
        uploadHeadPortrait(file, dialog);
    }

    /**
     * Sends the file as the multipart part named file, under its own file name and typed
     * image/jpeg, with userId in a separate parameter map.
     */
    private void uploadHeadPortrait(File file, WaitDialog dialog) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getUserId());
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        // The response is delivered through RxCallback, which is bound to this activity, into
        // onSuccess and onFinish.
        RxManager.getMethod().uploadHeadPortrait(params, part)
                .compose(RxUtil.schedulers(this))
                .subscribe(new RxCallback<UploadFileBean>(this) {
                    @Override
                    public void onSuccess(UploadFileBean data, String msg) {
                        // headUrl takes the response's url, while the stored user takes its
                        // userPic; these are two separate fields of the same UploadFileBean.
                        mViewData.headUrl = data.getUrl();
                        UserBean user = UserManager.getInstance().getUser();
                        user.setUserPic(data.getUserPic());
                        // Stores the changed user back in UserManager, so later reads of the user
                        // see the new picture.
                        UserManager.getInstance().update(user);
                        refreshView();
                    }

                    @Override
                    public void onFinish(boolean hasError) {
                        // The dialog is closed here rather than in onSuccess, so a finished call
                        // that reports hasError closes it as well.
                        dialog.closeDialog();
                    }
                });
    }

    /**
     * Posts the chosen sex as a string together with the userId. Screen and stored user change
     * only in onSuccess, so a call that doesn't succeed leaves the old value showing.
     */
    private void uploadSexStatus(int sexStatus) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getUserId());
        params.put("sex", String.valueOf(sexStatus));
        RxManager.getMethod().uploadSexStatus(params)
                .compose(RxUtil.schedulers(this))
                .subscribe(new RxCallback<UploadFileBean>(this) {
                    @Override
                    public void onSuccess(UploadFileBean data, String msg) {
                        // The value saved is the captured argument; the response's UploadFileBean
                        // is not read here.
                        mViewData.sexStatus = sexStatus;
                        UserBean user = UserManager.getInstance().getUser();
                        user.setSex(sexStatus);
                        UserManager.getInstance().update(user);
                        refreshView();
                    }
                });
    }

    /**
     * Hands out the shared mViewData itself, so changes made through it show at the next
     * refreshView.
     */
    public PersonalInfoSettingViewData getViewData() {
        return mViewData;
    }
}
