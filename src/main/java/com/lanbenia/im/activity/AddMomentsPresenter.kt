/*
 * Uploads a picked image or video and then posts a moment carrying the user's cached location.
 * Each call goes through TokenManager.request with an endpoint path, and that gives a sign and a
 * token to the callback that builds the BaseService call. API.assembleComponent then runs the call
 * and passes the result to an ApiResponse. Upload results hand the returned src.wz value back to
 * the view through setImage or setVideo. addCircle needs no upload first, and on success it shows
 * a toast and finishes the hosting activity.
 */
package com.lanbenia.im.activity

import android.content.Context
import cn.droidlover.xdroidmvp.cache.DiskCache
import cn.droidlover.xdroidmvp.mvp.XPresent
import com.hjq.toast.Toaster
import com.lanbenia.im.entity.BaseResult
import com.lanbenia.im.entity.UploadResult
import com.lanbenia.im.net.API
import com.lanbenia.im.net.ApiResponse
import com.lanbenia.im.net.TokenManager
import com.lanbenia.im.net.request.BaseService
import com.lanbenia.im.net.request.UploadPicManager
import com.lanbenia.im.utils.CheckTools
import okhttp3.MultipartBody
import okhttp3.RequestBody

class AddMomentsPresenter : XPresent<AddMomentsView>() {

    fun uploadVideo(path: String) {
        v?.showLoading()
        // Video upload sends token, sign and type "1" as multipart form parts, and the file part as
        // "video/mp4".
        TokenManager.request("apicloud/Find/uploadspic", { sign, token ->
            val tokenBody = RequestBody.create(MultipartBody.FORM, token)
            val signBody = RequestBody.create(MultipartBody.FORM, sign)
            val typeBody = RequestBody.create(MultipartBody.FORM, "1")
            API.assembleComponent(API.prepare(BaseService::class.java).uploadVideoFile(tokenBody, signBody, typeBody,

                UploadPicManager.generateBodyParam(path, "video/mp4")),

                object : ApiResponse<UploadResult>(v) {

                    override fun onSuccess(result: UploadResult) {
                        val entity = result.data
                        // Only the wz field of the returned src reaches the view, which uses it as
                        // the video's reference.
                        v?.setVideo(entity.src.wz)
                    }
                })
        }, v)
    }

    fun uploadImages(picPath: String) {
        v?.showLoading()

        // Same endpoint and type "1" as the video upload, but token and sign are passed as plain
        // values and the file part as "image".
        TokenManager.request("apicloud/Find/uploadspic", { sign, token ->
            API.assembleComponent(API.prepare(BaseService::class.java).uploadFile(token, sign, "1",

                    UploadPicManager.generateBodyParam(picPath, "image")),

                    object : ApiResponse<UploadResult>(v) {

                        override fun onSuccess(result: UploadResult) {
                            val entity = result.data
                            // As with video, only src.wz is handed back, here through setImage.
                            v?.setImage(entity.src.wz)
                        }
                    })
        }, v)
    }

    fun addCircle(context: Context, content: String, media: String, type: String) {
        // Six location values are read from DiskCache, and the address comes from the "street" key
        // rather than an "address" key.
        var lat: String? = DiskCache.getInstance(context).get("lat")
        var lng: String? = DiskCache.getInstance(context).get("lng")
        var province: String? = DiskCache.getInstance(context).get("province")
        var city: String? = DiskCache.getInstance(context).get("city")
        var area: String? = DiskCache.getInstance(context).get("area")
        var address: String? = DiskCache.getInstance(context).get("street")
        // Any value that CheckTools.isEmpty reports as empty is sent as a single space, so a
        // missing cached city is posted as " " instead of being dropped.
        if (CheckTools.isEmpty(lat)) lat = " "
        if (CheckTools.isEmpty(lng)) lng = " "
        if (CheckTools.isEmpty(province)) province = " "
        if (CheckTools.isEmpty(city)) city = " "
        if (CheckTools.isEmpty(area)) area = " "
        if (CheckTools.isEmpty(address)) address = " "

        // This overload takes an extra "V1." argument, and the service call itself starts with
        // "v1".
        TokenManager.request("apicloud/Circle/add_circle", "V1.", { sign, token ->
            API.assembleComponent(API.prepare(BaseService::class.java).addCircle("v1", sign, token, content, media,
                    type, lat, lng, province, city, area, address),
                    object : ApiResponse<BaseResult<Any>>() {

                        override fun onSuccess(result: BaseResult<Any>) {
                            Toaster.showShort("发表成功！")
                            // finish() is called on what getAppContext returns, so on success the
                            // screen that posted the moment closes.
                            v?.getAppContext()?.finish()
                        }
                    })
        }, v)
    }
}
