/*
 * Presenter for a settings screen that loads the member's tag list and profile, saves profile
 * edits, and picks, compresses and uploads one image, sending results to the view `v`. Each server
 * call goes through `TokenManager.request` with an endpoint path, and its callback builds the
 * service call with the `sign` and `token` it receives. The image path runs `choicePhotoWrapper`,
 * `CompressPhotoUtils`, `uploadImages`, `CompImg` and `uploadImagesnew`, ending in `setGroupImg`.
 * After a successful edit, `updateUserInfo` reloads the profile through `getPersonData`.
 */
package com.lanbenia.im.activity

import android.Manifest
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.NetError
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.netease.nim.demo.contact.helper.UserUpdateHelper
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum
import com.lanbenia.im.GlideEngine
import com.lanbenia.im.entity.BaseResult
import com.lanbenia.im.entity.CreateGroupLabelBean
import com.lanbenia.im.entity.PersonEntity
import com.lanbenia.im.entity.StatusEntity
import com.lanbenia.im.entity.UploadResult
import com.lanbenia.im.net.API
import com.lanbenia.im.net.ApiResponse
import com.lanbenia.im.net.TokenManager
import com.lanbenia.im.net.request.BaseService
import com.lanbenia.im.net.request.IMService
import com.lanbenia.im.net.request.UploadPicManager
import com.lanbenia.im.utils.CheckTools
import com.lanbenia.im.utils.CompressPhotoUtils
import com.lanbenia.im.utils.ImageUtils
import com.lanbenia.im.utils.ReaderUtils
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class SettingPresenter : XPresent<SettingView>() {
    /**
     * The view always receives a list, empty when the result or its data is null or the request
     * fails, so the screen is never left waiting for tags.
     */
    fun getMemberTags(){
        TokenManager.request("apicloud/Tags/getmembertags", "V1.",  { sign: String, token: String ->
            API.assembleComponent(
                API.prepare(IMService::class.java)
                    .getMemberTags("v1", sign, token ),
                object : ApiResponse<BaseResult<CreateGroupLabelBean?>?>() {
                    override fun onSuccess(result: BaseResult<CreateGroupLabelBean?>?) {
                        // A null view means the screen is gone, so the result is dropped.
                        if (v == null) return
                        if (result != null && result!!.data != null)
                            v.setLabelList(result!!.data!!.data)
                        else v.setLabelList(ArrayList<CreateGroupLabelBean.DataBean>())
                    }

                    // Base failure handling runs first, then the view gets an empty list.
                    override fun onFail(error: NetError?) {
                        super.onFail(error)
                        if (v == null) return
                        v.setLabelList(ArrayList<CreateGroupLabelBean.DataBean>())
                    }

                }
            )

        }, v)

    }
    /**
     * 修改个人信息
     */
    fun  update(field: UserInfoFieldEnum?, value: Any?) {
        // The null third argument means the outcome of the change is not reported back to this
        // presenter.
        UserUpdateHelper.update(field, value, null)
    }

    /**
     * `yxId` is passed through unchanged, and a missing `data` is replaced by an empty `Entity`,
     * so `onGetInfo` always gets a non-null value.
     */
    fun getPersonData(yxId: String?) {

        TokenManager.request("apicloud/MemberInfo/get_userinfo", { sign: String, token: String ->
            API.assembleComponent(
                API.prepare(BaseService::class.java).getPersonInfo(token, sign, yxId),
                object : ApiResponse<PersonEntity>() {
                    override fun onSuccess(result: PersonEntity) {
                        v?.onGetInfo(result.data ?: PersonEntity.Entity())
                    }
                })
        }, v)
    }

    /**
     * The request code 1 here pairs with the code passed to `requestPermissions` below, so
     * EasyPermissions calls this method again once both permissions are granted.
     */
    @AfterPermissionGranted(1)
    fun choicePhotoWrapper(max : Int) {
        // `hasPermissions` is true only when every listed permission is granted, so the gallery
        // opens only with both storage and camera access.
        val perms = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        if (EasyPermissions.hasPermissions(v.appContext, *perms)) { // Have permission, do the thing!
            // `appContext` is cast to `AppCompatActivity`, so the view must supply an activity
            // here. Single selection mode, capped at one item, feeds the result callback.
            PictureSelector.create(v.appContext as AppCompatActivity)
                .openGallery(
                    SelectMimeType.ofImage()
                )
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectMaxFileSize(50000L)
                .setMaxSelectNum(1)
                .setSelectionMode(1)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                        // Only the first item is read, because selection is capped at one: its
                        // cropped path when cropped, else its own.
                        val cutPath: String? =
                            if (result[0] == null) null else result[0].availablePath
                        // A null or empty path ends the flow quietly, before any loading indicator
                        // is shown.
                        if (CheckTools.isEmpty(cutPath)) {
                            return
                        }
                        val urls: MutableList<String> = ArrayList()
                        urls.clear()
                        if (cutPath!!.startsWith("content://")) {
                            val thumbPath = ReaderUtils.getRealPathFromUriImages(
                                v.appContext, Uri.parse(
                                    cutPath
                                )
                            )
                            urls.add(thumbPath)
                        } else {
                            urls.add(cutPath)
                        }
                        val compressPhotoUtils = CompressPhotoUtils()
                        // Every path the compressor returns starts its own upload through
                        // `uploadImages`.
                        compressPhotoUtils.CompressPhoto(
                            v.appContext,
                            urls,
                            object : CompressPhotoUtils.CompressCallBack {
                                override fun success(paths: List<String>) {
                                    for (path in paths) {
                                        uploadImages(path);
                                    }
                                }
                            })
                    }

                    override fun onCancel() {
                        // 取消
                    }
                })
        } else { // Ask for the permissions
            EasyPermissions.requestPermissions(
                v.appContext,
                "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n" + "2.拍照",
                1,
                *perms
            )
        }
    }

    /**
     * Loading is shown before compression and is dismissed in `uploadImagesnew` only on failure or
     * error.
     */
    fun uploadImages(picPath: String) {
        v.showLoading()
        CompImg(picPath)
    }

    /**
     * The file at `picPath` is sent as a multipart body built by `UploadPicManager`, and the `wz`
     * field of the response is handed to the view.
     */
    fun uploadImagesnew(picPath: String) {
        TokenManager.request("apicloud/Find/uploadspic", { sign: String, token: String ->
            API.assembleComponent(
                API.prepare(BaseService::class.java)
                    .uploadFile(
                        token, sign, "1", UploadPicManager.generateBodyParam(
                            picPath, "image"
                        )
                    ), object : ApiResponse<UploadResult>() {
                        override fun onSuccess(result: UploadResult) {

                            // The nested `data.src` chain is read without null checks, so the
                            // response must contain both objects.
                            val wz = result.data.src.wz
                            if (v != null) {
                                v.setGroupImg(wz)
                            }

                        }

                        // A network failure and a thrown error both dismiss the loading indicator
                        // shown in `uploadImages`.
                        override fun onFail(error: NetError?) {
                            super.onFail(error)
                            v.dismissLoading()
                        }

                        override fun onError(e: Throwable?) {
                            super.onError(e)
                            v.dismissLoading()
                        }

                    }
            )

        }, v)
    }


    /**
     * 压缩图片
     */
    fun CompImg(path: String) {
        // `decodeFile` returns null when the file cannot be decoded, and that bitmap is passed to
        // `compressBigImg` as is.
        val bitmap = BitmapFactory.decodeFile(path)
        val imageUtils = ImageUtils()
        // The listener is set before `compressBigImg` runs, so it is in place when compression
        // reports back.
        imageUtils.setCompressClickListener(object : ImageUtils.CompressClickListener {
            override fun compressSuccess(compressedPath: String) {
                println("-----------压缩后的图片mpath=$compressedPath")
                uploadImagesnew(compressedPath)
            }

            // If compression fails, the original uncompressed file is uploaded instead, so the
            // upload still happens.
            override fun compressFailed() {
                println("----------compressFailed-压缩后的图片失败h=")
                uploadImagesnew(path)
            }
        })
        // Compression starts here, and `uploadImagesnew` follows from whichever listener method is
        // called.
        imageUtils.compressBigImg(bitmap)
    }

    /**
     * `tag_ids` is a `TreeSet`, so tag ids are sent sorted and without duplicates. `yxId` is not
     * part of the edit request and is used only to reload the profile afterward.
     */
    fun updateUserInfo(
        yxId: String?, userName: String, sex: String,
        signature: String, tag_ids: java.util.TreeSet<Int>, birth:String,email:String,img:String?,
        runnable:Runnable
    ) {
        // The token, the lambda's second argument, is passed first to the service, the same order
        // as getPersonInfo(token, sign, ...).
        TokenManager.request("apicloud/MemberInfo/editprofile", { sign, token ->
            API.assembleComponent(
                API.prepare(BaseService::class.java).editUserInfo(token,sign,userName,sex,signature,tag_ids,img,birth,email),
                object : ApiResponse<StatusEntity>(v) {

                    // `v` is passed to this `ApiResponse`, unlike the other callbacks in this
                    // presenter.
                    override fun onSuccess(result: StatusEntity) {
                        // Only status 200 runs the caller's `runnable` and then reloads the
                        // profile, so the screen shows saved values. Any other status does nothing
                        // here.
                        if (result.data.status == 200) {
                            runnable.run()
                            getPersonData(yxId)
                        }
                    }

                })

        }, v)

    }
}
