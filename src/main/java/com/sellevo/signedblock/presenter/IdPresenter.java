/*
 * Drives the ID-card and face steps of identity verification for one Activity. It opens the
 * card-scan and liveness screens, reads the Intent a scan returns, uploads the card images, and
 * finally submits the collected card details. Scan fields and upload results pass between methods
 * through MainSPUtils keys such as idCardName, idCardFrontId and idCardBackUrl, which commit reads
 * back later, so scans and uploads must finish before commit runs. Each upload builds its request
 * on ThreadPoolManager's single pool, then moves to the UI thread to subscribe, and sends nothing
 * if the Activity is already destroyed. The frontSuccess and backSuccess flags record finished
 * uploads and decide when the commit button gets its enabled background.
 */
package com.sellevo.signedblock.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.toast.Toaster;
import com.sensetime.liveness.motion.MotionLivenessActivity;
import com.sensetime.sample.common.idcard.IdCardActivity;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.EmptyBean;
import com.sellevo.signedblock.bean.common.ImageBean;
import com.sellevo.signedblock.bean.common.OCRBean;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.IdCardBody;
import com.sellevo.signedblock.body.sign.SignFaceResultBody;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.permissions.util.PermissionUtils;
import com.sellevo.signedblock.utils.AESOperator;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.MainSPUtils;
import com.sellevo.signedblock.utils.PreferenceUtil;
import com.sellevo.signedblock.utils.RandomUtil;
import com.sellevo.signedblock.utils.sm2util.SM2Utils;
import com.sellevo.signedblock.utils.sm2util.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IdPresenter {
    /**
     * Set only in commitFrontImage's success callback and never reset, so once true it stays true
     * for the life of this presenter.
     */
    boolean frontSuccess = false;
    /**
     * Set only in commitBackImage's success callback and never reset, mirroring frontSuccess.
     */
    boolean backSuccess = false;
    /**
     * Host Activity: used to start screens for a result, build dialogs, read the authType extra,
     * and guard every UI-thread callback with isDestroyed().
     */
    Activity mContext;
    /**
     * Request code under which IdCardActivity's result comes back to the host Activity.
     */
    private static final int REQUEST_CODE_SCAN = 2;
    /**
     * Request code for the liveness screen, also passed to that screen as the identifyCode extra.
     */
    private static final int IDENTIFY_CODE = 0;


    public IdPresenter(Activity context) {
        mContext = context;
    }

    /**
     * Asks for camera and all-files storage access, and opens IdCardActivity for the front side
     * only after they are granted; its result reaches the host Activity's onActivityResult under
     * request code 2.
     */
    public void identifyFront() {
        PermissionUtils.requestPermissionCallBack(mContext, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                Intent intent = new Intent(mContext, IdCardActivity.class);
                intent.putExtra("extra_scan_mode", 1); //扫描模式：横框或竖框
                intent.putExtra("extra_scan_side", 1); //扫描身份证正面/反面
                intent.putExtra("extra_key_require", 63); //需要识别的内容
                mContext.startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        }, Manifest.permission.CAMERA
                , Manifest.permission.MANAGE_EXTERNAL_STORAGE
        );
    }

    /**
     * Routes a scan screen's result. choose_photo_front_or_back separates a gallery pick from a
     * camera capture: a gallery front still needs OCR to get name and number, while a camera
     * result already carries the recognized fields as extras.
     */
    public void setResult(Intent data, EditText nameEdit, EditText numberEdit, Button commitBtn) {


        String chooseWay = data.getStringExtra("choose_photo_front_or_back");

        String frontImageUrl = data.getStringExtra("extra_front_image_source");
        String backImageUrl = data.getStringExtra("extra_back_image_source");
        Logger.d("IdScanActivity2", "upLoadResult  frontImageUrl" + frontImageUrl);
        Logger.d("IdScanActivity2", "upLoadResult  backImageUrl" + backImageUrl);
        // "1" means the image was picked from the gallery. If both paths are present, the front
        // path wins; a back alone is uploaded as the back. If neither is present, nothing is
        // uploaded.
        if (chooseWay != null && chooseWay.equals("1")) {
            //照片选择
            List<String> list = new ArrayList<>();
            //表示是正面还是反面
            if (frontImageUrl != null) {
                list.add(frontImageUrl);
                dealImageChooseWay(nameEdit, numberEdit, commitBtn, list);
            } else if (backImageUrl != null) {
                // A gallery back is uploaded directly with no OCR, and none of its fields are
                // stored in SP.
                commitBackImage(backImageUrl);
            }
            Logger.d("IdScanActivity2", "upLoadResult");

        } else {
            //拍照
            dealTakePictureWay(data, nameEdit, numberEdit, commitBtn);
        }
    }


    /**
     * Uses only the first path; setResult never puts more than one path in the list.
     */
    private void dealImageChooseWay(EditText nameEdit, EditText numberEdit, Button commitBtn, List<String> list) {
        upLoadResult(list.get(0), nameEdit, numberEdit, commitBtn);
    }

    /**
     * A non-null extra_name marks a recognized front and a non-null extra_timelimit a recognized
     * back. One Intent may carry both, in which case both branches run and both uploads are
     * queued. front.jpg and back.jpg in the external cache dir serve only as existence checks; the
     * files uploaded come from the extra_*_result_image paths.
     */
    private void dealTakePictureWay(Intent data, EditText nameEdit, EditText numberEdit, Button commitBtn) {
        File frontFile = new File(mContext.getExternalCacheDir() + File.separator +  "front.jpg");
        File backFile = new File(mContext.getExternalCacheDir() + File.separator + "back.jpg");
        boolean frontFileExists = FileUtils.isFileExists(frontFile);
        boolean backFileExists = FileUtils.isFileExists(backFile);
        String name = data.getStringExtra("extra_name");
        String timelimit = data.getStringExtra("extra_timelimit");

        if (name != null) {//第一面：识别人像面
            name = data.getStringExtra("extra_name");
            String number = data.getStringExtra("extra_number");
            String nation = data.getStringExtra("extra_nation");
            String address = data.getStringExtra("extra_address");
            String sex = data.getStringExtra("extra_sex");
            String birthday = data.getStringExtra("extra_birthday");

            String frontImageUrl = data.getStringExtra("extra_front_result_image");

            // commit reads these keys back to build the IdCardBody, so a later scan overwrites the
            // values from an earlier one.
            MainSPUtils.getSPInstance().put("idCardIdNumber", number);
            MainSPUtils.getSPInstance().put("idCardNation", nation);
            MainSPUtils.getSPInstance().put("idCardName", name);
            MainSPUtils.getSPInstance().put("idCardAddress", address);
            MainSPUtils.getSPInstance().put("idCardSex", sex);
            MainSPUtils.getSPInstance().put("idCardBirthday", birthday);

            if (frontFileExists) {
                commitFrontImage(frontImageUrl, nameEdit, name, numberEdit, number);
            } else {
                Toaster.showShort("证件照不存在");
            }
            // backSuccess only reflects a back upload that finished before this call. The front
            // upload queued just above has not run yet, so a single Intent carrying both sides
            // leaves the button unchanged here.
            if (backSuccess) {
                commitBtn.setBackgroundResource(R.drawable.register_yes_shape);
            }

        } else {
            LogUtils.d("1729   正面识别失败");
        }
        if (timelimit != null) {//第二面：识别国徽
            String issuedBy = data.getStringExtra("extra_authority");
            String backImageUrl = data.getStringExtra("extra_back_result_image");
            // Expects a start and an end joined by '-'. For example, "X-Y" gives startDate "X" and
            // endDate "Y". Without a '-', split[1] throws ArrayIndexOutOfBoundsException, and any
            // pieces after the second are ignored.
            String[] split = timelimit.split("-");
            String startDate = split[0];
            String endDate = split[1];
            MainSPUtils.getSPInstance().put("idCardIssuedBy", issuedBy);
            MainSPUtils.getSPInstance().put("idCardStartDate", startDate);
            MainSPUtils.getSPInstance().put("idCardEndDate", endDate);
            if (backFileExists) {
                commitBackImage(backImageUrl);
                LogUtils.d("commitBackImage   backFileExists true");
            } else {
                LogUtils.d("commitBackImage   backFileExists false");
            }
            // Same timing rule as above: only a front upload that finished earlier counts.
            if (frontSuccess) {
                commitBtn.setBackgroundResource(R.drawable.register_yes_shape);
            }
        } else {
            LogUtils.d("1729   背面识别失败");
        }
    }

    /**
     * Gallery front path. It sends the image as part image_file to identifyIdCardPhoto for OCR,
     * with a wait dialog open until onFinish. On success it passes the OCR name and idCard to
     * commitFrontImage, which uploads the same file again under part file.
     */
    private void upLoadResult(String filePath, EditText nameEdit, EditText numberEdit, Button commitBtn) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            File file = new File(filePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part imagePart = MultipartBody.Part.createFormData("image_file", file.getName(), requestFile);
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                // The part is built on the pool, so the Activity may already be gone; in that case
                // no dialog appears and no request is sent.
                if (mContext == null || mContext.isDestroyed()) {
                    return;
                }
                WaitDialog waitDialog = new WaitDialog(mContext, mContext.getString(R.string.loading_wait));
                waitDialog.showDialog();
                RxManager.getMethod().identifyIdCardPhoto(imagePart)
                        .compose(RxUtil.schedulers(mContext))
                        .subscribe(new RxCallback<OCRBean>(mContext) {

                            @Override
                            public void onSuccess(OCRBean ocr, String msg) {
                                String name = ocr.name;
                                String idCard = ocr.idCard;
                                commitFrontImage(filePath, nameEdit, name, numberEdit, idCard);
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                                waitDialog.closeDialog();
                            }
                        });
            });
        });

    }

    /**
     * Uploads a front image tagged with an encrypted saveType of 1. On success it stores the
     * server path and file id in SP and fills the two fields with the recognized name and number.
     * commitBackImage uses saveType 2 and uploadFace uses 3.
     */
    final void commitFrontImage(String filePath, EditText nameEdit, String name, EditText numberEdit, String idCard) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            Map<String, String> map = new HashMap<>();
            map.put("saveType", "1");
            String json = new Gson().toJson(map);
            // Fresh for each request. It is passed to AES with the JSON to produce value, and is
            // itself SM2-encrypted into key, so both header entries derive from the same random
            // value.
            String randomNum = RandomUtil.getRandom(16);
            String value = null;
            try {
                value = AESOperator.getInstance().encrypt(randomNum, json, "YOUR_AES_KEY");
            } catch (Exception e) {
                e.printStackTrace();
            }

            String key = null;
            try {
                String publicKey = "0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5";
                byte[] sourceData = randomNum.getBytes();
                // Util.hexToByte turns the hex string into the key bytes that SM2Utils.encrypt
                // takes.
                key = SM2Utils.encrypt(Util.hexToByte(publicKey), sourceData);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // key or value is still null here if its encryption threw; the exception is only
            // printed, and the map is sent anyway.
            Map<String, String> imageHeader = new HashMap<>();
            imageHeader.put("key", key);
            imageHeader.put("value", value);

            File file = new File(filePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part imagePart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if (mContext == null || mContext.isDestroyed()) {
                    return;
                }
                // The key/value map is the first argument of uploadSingleFileOld; how it is
                // attached to the request is decided by that interface.
                RxManager.getMethod().uploadSingleFileOld(imageHeader, imagePart)//上传图片
                        .compose(RxUtil.schedulers(mContext))
                        .subscribe(new RxCallback<ImageBean>(mContext) {

                            @Override
                            public void onSuccess(ImageBean bean, String msg) {
                                String frontImageId = bean.fileId;
                                String path = bean.path;
                                MainSPUtils.getSPInstance().put("idCardFrontUrl", path);
                                MainSPUtils.getSPInstance().put("idCardFrontId", frontImageId);
                                // Fields are filled only after the upload succeeds. If it fails,
                                // the camera path still has the values in SP, while the gallery
                                // path's OCR result is dropped.
                                nameEdit.setText(name);
                                numberEdit.setText(idCard);
                                // Read by dealTakePictureWay to enable the commit button after a
                                // later back scan.
                                frontSuccess = true;
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                            }
                        });
            });
        });
    }

    /**
     * Back-side counterpart of commitFrontImage, tagged with saveType 2. Success stores
     * idCardBackUrl and idCardBackId and sets backSuccess, without touching any field.
     */
    final void commitBackImage(String filePath) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            Map<String, String> map = new HashMap<>();
            map.put("saveType", "2");
            String json = new Gson().toJson(map);
            String randomNum = RandomUtil.getRandom(16);
            String value = null;
            try {
                value = AESOperator.getInstance().encrypt(randomNum, json, "YOUR_AES_KEY");
            } catch (Exception e) {
                e.printStackTrace();
            }

            String key = null;
            try {
                String publicKey = "0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5";
                byte[] sourceData = randomNum.getBytes();
                key = SM2Utils.encrypt(Util.hexToByte(publicKey), sourceData);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Map<String, String> imageHeader = new HashMap<>();
            imageHeader.put("key", key);
            imageHeader.put("value", value);
            LogUtils.d("1618=  key=" + key + "  value=" + value);

            File file = new File(filePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

            MultipartBody.Part imagePart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if (mContext == null || mContext.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().uploadSingleFileOld(imageHeader, imagePart)//上传图片
                        .compose(RxUtil.schedulers(mContext))
                        .subscribe(new RxCallback<ImageBean>(mContext) {

                            @Override
                            public void onSuccess(ImageBean bean, String msg) {
                                String backImageId = bean.fileId;
                                String path = bean.path;
                                MainSPUtils.getSPInstance().put("idCardBackUrl", path);
                                MainSPUtils.getSPInstance().put("idCardBackId", backImageId);
                                // Read by dealTakePictureWay to enable the commit button after a
                                // later front scan.
                                backSuccess = true;
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                            }
                        });
            });
        });
    }

    /**
     * Validates in this order and stops at the first failure with a toast: non-empty name, no
     * ASCII digit in the name, a phone matching RegexUtils.isMobileExact, and an ID matching
     * isIDCard18Exact. It then gathers the stored scan and upload results and submits them
     * encrypted.
     */
    public void commit(EditText nameEdit, EditText phoneEdit, EditText idNumberEdit) {
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String idNumber = idNumberEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toaster.showShort(mContext.getString(R.string.name_cannot_empty));
            return;
        }

        // Rejects an ASCII digit 0-9 anywhere in the name; for example "Li4" fails on the "4"
        // check.
        if (name.contains("0") || name.contains("1") || name.contains("2") || name.contains("3") ||
                name.contains("4") || name.contains("5") || name.contains("6") || name.contains("7") ||
                name.contains("8") || name.contains("9")) {
            Toaster.showShort(mContext.getString(R.string.you_cannot_include_numbers_in_name));
            return;
        }
        if (!RegexUtils.isMobileExact(phone)) {
            Toaster.showShort(mContext.getString(R.string.phone_no_specification));
            return;
        }

        if (CommonUtils.isEmpty(phone)) {
            Toaster.showShort(mContext.getString(R.string.please_input_phone_number));
            return;
        }

        if (!RegexUtils.isIDCard18Exact(idNumber)) {
            Toaster.showShort(mContext.getString(R.string.please_enter_legal_pid_number));
            return;
        }
        // Everything read below was stored by earlier scan and upload callbacks, so those must
        // have completed first.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            String idCardNation = MainSPUtils.getSPInstance().getString("idCardNation");
            String idCardAddress = MainSPUtils.getSPInstance().getString("idCardAddress");
            String idCardSex = MainSPUtils.getSPInstance().getString("idCardSex");
            String idCardBirthday = MainSPUtils.getSPInstance().getString("idCardBirthday");
            String idCardFrontUrl = MainSPUtils.getSPInstance().getString("idCardFrontUrl");
            String idCardBackUrl = MainSPUtils.getSPInstance().getString("idCardBackUrl");
            String idCardIssuedBy = MainSPUtils.getSPInstance().getString("idCardIssuedBy");
            String idCardStartDate = MainSPUtils.getSPInstance().getString("idCardStartDate");
            String idCardEndDate = MainSPUtils.getSPInstance().getString("idCardEndDate");

            String idCardFrontId = MainSPUtils.getSPInstance().getString("idCardFrontId");
            String idCardBackId = MainSPUtils.getSPInstance().getString("idCardBackId");

            // Maps the scanned sex text to a code: "男" gives "1" and any other value gives "2", so
            // the initial "1" is always overwritten.
            String sex = "1";
            if (idCardSex.equals("男")) {
                sex = "1";
            } else {
                sex = "2";
            }
            // Taken from the host Activity's launching Intent, 0 when the extra is absent.
            int authType = mContext.getIntent().getIntExtra("authType", 0);
            IdCardBody userBody = new IdCardBody(idNumber, authType, name, sex, idCardNation, idCardBirthday,
                    idCardFrontId, idCardFrontUrl, idCardBackId, idCardBackUrl, idCardAddress, idCardIssuedBy, idCardStartDate, idCardEndDate);

            // Encrypts the whole body into one GlobalBody envelope. The phone is validated above
            // but is not part of IdCardBody.
            GlobalBody body = CustomEncryptUtil.customEncrypt(userBody);
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if (mContext == null || mContext.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().commitIdCard(body)
                        .compose(RxUtil.schedulers(mContext))
                        .subscribe(new RxCallback<EmptyBean>(mContext) {

                            @Override
                            public void onSuccess(EmptyBean bean, String msg) {
                                // Only the ID number field is cleared on success; the name field
                                // and SP values are kept.
                                idNumberEdit.setText("");
                            }
                        });
            });
        });
    }


    /**
     * 人脸识别
     */
    public final void faceIdentify() {

        // Needs camera permission only. Once granted, it opens MotionLivenessActivity with the
        // stored difficulty and voice setting, under request code 0.
        PermissionUtils.requestPermissionCallBack(mContext, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {

                Intent intent = new Intent(mContext, MotionLivenessActivity.class);
                intent.putExtra("extra_difficulty", PreferenceUtil.getDifficulty()); //活体检测难度: 简单, 普通, 困难
                intent.putExtra("extra_voice", PreferenceUtil.isInteractiveLivenessVoiceOn()); //是否开启语音提示
                intent.putExtra("extra_sequences", new int[]{0, 3}); //配置自定义检测组合动作
                intent.putExtra("identifyCode", IDENTIFY_CODE);
                mContext.startActivityForResult(intent, IDENTIFY_CODE); //启动动作活体检测
            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * The face step after the liveness check (personal authentication, and before an enterprise
     * admin is handed over): uploads its image (saveType 3), then reports it by its file id; the
     * server's message goes to the callback.
     */
    public void uploadFace(String filePath, ResultCallback<String> reported) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // Unlike commitFrontImage, the saveType envelope comes from
            // CustomEncryptUtil.customEncrypt; its key and value fill the same two map entries.
            GlobalBody envelope = CustomEncryptUtil.customEncrypt(Collections.singletonMap("saveType", "3"));
            Map<String, String> query = new HashMap<>();
            query.put("key", envelope.getKey());
            query.put("value", envelope.getValue());
            File file = new File(filePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part imagePart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                // Only isDestroyed is checked here, so this path relies on mContext being
                // non-null.
                if (mContext.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().uploadSingleFileOld(query, imagePart)
                        .compose(RxUtil.schedulers(mContext))
                        .subscribe(new RxCallback<UploadFileBean>(mContext) {
                            @Override
                            public void onSuccess(UploadFileBean data, String msg) {
                                // The report request starts only after the upload succeeds and
                                // carries the returned file id in a body encrypted by encryptThen.
                                // reported runs only when that second request succeeds, so a
                                // failure at either step never reaches the callback.
                                CustomEncryptUtil.encryptThen(mContext, new SignFaceResultBody(data.getId()), body ->
                                        RxManager.getMethod().signFaceResult(body)
                                                .compose(RxUtil.schedulers(mContext))
                                                .subscribe(new RxCallback<Object>(mContext) {
                                                    @Override
                                                    public void onSuccess(Object result, String message) {
                                                        reported.onSuccess(message);
                                                    }
                                                }));
                            }
                        });
            });
        });
    }
}
