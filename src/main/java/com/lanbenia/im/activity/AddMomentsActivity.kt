/*
 * Composes and publishes a moment made of text with either photos or one video, and shows the
 * cached city and area as the location. Tapping publish picks a path by what is present. Text
 * alone is posted at once as type "1". Photos are compressed, each is uploaded through the
 * presenter, and setImage posts the joined URLs as type "2" once every one has returned. A video
 * alone is uploaded first, and setVideo posts it as type "3". The state shared between these
 * callbacks is videoUrl, imgList and pendingUploads, and the photo picker reports back through
 * request codes 1 (add) and 3 (preview).
 */
package com.lanbenia.im.activity

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout
import cn.droidlover.xdroidmvp.cache.DiskCache

import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.netease.nim.uikit.common.util.log.LogUtil
import com.lanbenia.im.BaseActivity
import com.lanbenia.im.GlideEngine
import com.lanbenia.im.R
import com.lanbenia.im.dailog.MomentsSelectTypeDialog
import com.lanbenia.im.event.Event
import com.lanbenia.im.utils.CheckTools
import com.lanbenia.im.utils.CompressPhotoUtils
import com.lanbenia.im.utils.ReaderUtils

import java.io.File

import org.greenrobot.eventbus.Subscribe

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class AddMomentsActivity : BaseActivity<AddMomentsPresenter>(), AddMomentsView {
    /**
     * Built on the first tap of an empty grid's add tile and reused for every later tap.
     */
    private var dialog: MomentsSelectTypeDialog? = null
    /**
     * Set by initData when a city was already cached, so refreshData leaves the label it wrote
     * untouched.
     */
    private var isCity = false

    @Subscribe
    fun refreshData(event: Event) {
        if (event == Event.REFRESH_LOCATION) {
            val city: String? = DiskCache.getInstance(this).get("city")
            val area: String? = DiskCache.getInstance(this).get("area")
            if (!isCity && !CheckTools.isEmpty(city)) {
                // CheckTools.isEmpty(city) has just passed, so a non-null city shows alone,
                // without the area that initData appends; only a null city falls back to the area.
                findViewById<TextView>(R.id.tv_location).text = if (city == null) "" + (area ?: "") else city
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(R.id.v_status_bar).init()

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { v: View? ->
            onBackPressed() }
        val city: String? = DiskCache.getInstance(this).get("city")
        val area: String? = DiskCache.getInstance(this).get("area")
        DiskCache.getInstance(context).get("street")
        // With city "A" and area "B" the label reads "AB"; with an empty area it reads "A"; with
        // no city it is blank.
        if (!CheckTools.isEmpty(city)) {
            isCity = true
            findViewById<TextView>(R.id.tv_location).text = city
            if (!CheckTools.isEmpty(area)) {
                findViewById<TextView>(R.id.tv_location).text = city + area
            }
        } else {
            findViewById<TextView>(R.id.tv_location).text = ""
        }
        findViewById<TextView>(R.id.tv_add).setOnClickListener { v: View? ->
            val length: Int? =
                findViewById<EditText>(R.id.et_content).getText().length
            // Nothing to publish when the text is empty, the grid has no photos and videoUrl is
            // the empty "no video" marker.
            if (length == 0 && findViewById<BGASortableNinePhotoLayout>(R.id.photo_select).getItemCount() == 0 && videoUrl.length == 0) {
                Toaster.showShort("请输入要发表的文字")
                return@setOnClickListener
            }
            // Text only: the media argument is empty and the type is "1".
            if (findViewById<EditText>(R.id.et_content).getText().length > 0 && findViewById<BGASortableNinePhotoLayout>(R.id.photo_select).getItemCount() == 0 && videoUrl.length == 0) {
                getP().addCircle(this, findViewById<EditText>(R.id.et_content).getText().toString(), "", "1")
            } else if (findViewById<BGASortableNinePhotoLayout>(R.id.photo_select).getItemCount() > 0 && videoUrl.length == 0) {
                // Cleared before the batch so that URLs from an earlier attempt do not count
                // toward setImage's completeness check.
                imgList.clear()
                showLoading()
                CompressPhotoUtils().CompressPhoto(this, findViewById<BGASortableNinePhotoLayout>(R.id.photo_select).getData(), object : CompressPhotoUtils.CompressCallBack {
                    override fun success(lists: MutableList<String>?) {
                        dismissLoading()
                        // The dismissLoading just above runs while pendingUploads is still 0, so
                        // it closes the compression spinner directly; only after that is the
                        // counter armed with one slot per compressed file.
                        pendingUploads = lists!!.size
                        for (s in lists) {
                            getP().uploadImages(s)
                        }
                    }
                })
            } else if (videoUrl.length > 0 && findViewById<BGASortableNinePhotoLayout>(R.id.photo_select).getItemCount() == 0) {
                // The video is uploaded first; setVideo then posts it with the text.
                getP().uploadVideo(videoUrl)
            }
        }
        findViewById<BGASortableNinePhotoLayout>(R.id.photo_select).setDelegate(object : BGASortableNinePhotoLayout.Delegate {
            override fun onNinePhotoItemExchanged(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, fromPosition: Int, toPosition: Int, models: ArrayList<String?>?) {
            }

            override fun onClickNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: ArrayList<String?>?) {
                // Preview opens with every current photo preselected, and its result comes back as
                // request code 3, which replaces the grid contents.
                val photoPickerPreviewIntent: Intent? = BGAPhotoPickerPreviewActivity.IntentBuilder(this@AddMomentsActivity).previewPhotos(models).selectedPhotos(models).maxChooseCount(findViewById<BGASortableNinePhotoLayout>(R.id.photo_select).getMaxItemCount()).currentPosition(position).isFromTakePhoto(false).build()
                startActivityForResult(photoPickerPreviewIntent, 3)
            }

            override fun onClickAddNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, view: View?, position: Int, models: ArrayList<String?>?) {
                // The photo-or-video choice is offered only while the grid is empty; once a photo
                // is in, the add tile goes straight to the photo picker.
                if (findViewById<BGASortableNinePhotoLayout>(R.id.photo_select).getItemCount() > 0) {
                    choicePhotoWrapper()
                } else {
                    if (dialog == null) {
                        // Either choice, or any other clicked view, ends with the dialog dismissed
                        // at the end of this callback.
                        dialog = MomentsSelectTypeDialog { view ->
                            when (view.getId()) {
                                R.id.tv_first -> {
                                    this@AddMomentsActivity.choicePhotoWrapper()
                                }

                                R.id.tv_second -> {
                                    // Opens the gallery limited to videos, at most one, under the
                                    // file size limit given here, and locked to portrait.
                                    PictureSelector.create(this@AddMomentsActivity)
                                        .openGallery(SelectMimeType.ofVideo())
                                        .setImageEngine(GlideEngine.createGlideEngine())
                                        . setSelectMaxFileSize(50000)
                                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                        .setMaxSelectNum(1)
                                        .forResult(object : OnResultCallbackListener<LocalMedia?> {
                                            override fun onResult(result: ArrayList<LocalMedia?>) {
                                                if (result.size > 0) {
                                                    val media: LocalMedia? = result.get(0)
                                                    // The path is force-unwrapped, so a null media or
                                                    // path throws here.
                                                    videoUrl = media?.getPath()!!
                                                    // A content URI is turned into a file path so that
                                                    // uploadVideo and Glide receive a plain path.
                                                    if (videoUrl.startsWith("content://")) {
                                                        val uri: Uri? = Uri.parse(videoUrl)
                                                        videoUrl = ReaderUtils.getRealPathFromUriVideo(this@AddMomentsActivity, uri)
                                                    }
                                                    // Swaps the grid for the video thumbnail. Cancelling
                                                    // swaps it back and empties videoUrl, which sends
                                                    // publish back to the text and photo branches.
                                                    findViewById<BGASortableNinePhotoLayout>(R.id.photo_select).setVisibility(View.GONE)
                                                    findViewById<ImageView>(R.id.iv_video).setVisibility(View.VISIBLE)
                                                    findViewById<ImageView>(R.id.iv_cancel_video).setVisibility(View.VISIBLE)
                                                    findViewById<ImageView>(R.id.iv_cancel_video).setOnClickListener {
                                                        findViewById<BGASortableNinePhotoLayout>(R.id.photo_select).setVisibility(View.VISIBLE)
                                                        findViewById<ImageView>(R.id.iv_video).setVisibility(View.GONE)
                                                        findViewById<ImageView>(R.id.iv_cancel_video).setVisibility(View.GONE)
                                                        videoUrl = ""
                                                    }
                                                    LogUtil.d("RC_CHOOSE_VIDEO", "videoUrl" + videoUrl)
                                                    Glide.with(getAppContext() as FragmentActivity).load(videoUrl).into(findViewById<ImageView>(R.id.iv_video))
                                                }
                                            }

                                            override fun onCancel() {}
                                        })
                                }
                            }
                            dialog?.dismiss()
                        }
                    }
                    // The null check guards only the lazy construction above; after the first tap
                    // the same dialog is shown again.
                    if (dialog != null) dialog!!.show(this@AddMomentsActivity)
                }
            }

            override fun onClickDeleteNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: ArrayList<String?>?) {
                // Removes by the adapter position the layout reports; the deleted model is not
                // used.
                findViewById<BGASortableNinePhotoLayout>(R.id.photo_select).removeItem(position)
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_moments
    }

    override fun newP(): AddMomentsPresenter {
        return AddMomentsPresenter()
    }

    override fun title(): String {
        return ""
    }

    /**
     * Local path of the chosen video; the empty string means no video, and every publish branch
     * tests its length.
     */
    var videoUrl: String = ""
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 1 appends the picker's selection to the grid and only on RESULT_OK, so a cancelled
        // picker changes nothing.
        if (resultCode == RESULT_OK && requestCode == 1) {
            findViewById<BGASortableNinePhotoLayout>(R.id.photo_select).addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data!!))
        } else if (requestCode == 3) {
            val list = ArrayList<String>()
            if (data != null && BGAPhotoPickerPreviewActivity.getSelectedPhotos(data) != null && BGAPhotoPickerPreviewActivity.getSelectedPhotos(data).size > 0) {
                for (path in BGAPhotoPickerPreviewActivity.getSelectedPhotos(data)!!) {
                    if (path.startsWith("content://")) {
                        list.add(ReaderUtils.getRealPathFromUriImages(this, Uri.parse(path)))
                    } else {
                        list.add(path)
                    }
                }
            }
            if (list.size > 0) {
                findViewById<BGASortableNinePhotoLayout>(R.id.photo_select).setData(list)
            } else {
                // When nothing was resolved, the raw preview selection is used; this force-unwraps
                // data, so a null intent throws here.
                findViewById<BGASortableNinePhotoLayout>(R.id.photo_select).setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data!!))
            }
        }
    }

    /**
     * The annotation's code 1 matches the request code passed to requestPermissions below, so
     * EasyPermissions calls this method again once both permissions are granted.
     */
    @AfterPermissionGranted(1)
    private fun choicePhotoWrapper() {
        val perms: Array<String?> = arrayOf<String?>(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        if (EasyPermissions.hasPermissions(this, *perms)) {
            // Camera shots from the picker are written to a folder under the app's external files
            // directory, which is created on first use.
            val takePhotoDir: File? = File(getExternalFilesDir(null), "BGAPhotoPickerTakePhoto")
            if (!takePhotoDir!!.exists()) {
                takePhotoDir.mkdir()
            }
            // Only the remaining slots can be chosen: with a maximum of 9 and 4 photos already in
            // the grid the picker allows 5.
            val photoPickerIntent: Intent? = BGAPhotoPickerActivity.IntentBuilder(this).cameraFileDir(takePhotoDir).maxChooseCount(findViewById<BGASortableNinePhotoLayout>(R.id.photo_select).getMaxItemCount()
                    - findViewById<BGASortableNinePhotoLayout>(R.id.photo_select).getItemCount()).selectedPhotos(null).pauseOnScroll(false).build()
            startActivityForResult(photoPickerIntent, 1)
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", 1, *perms)
        }
    }

    /**
     * The presenter calls this with the uploaded video's URL, and the current text is posted with
     * it as type "3".
     */
    override fun setVideo(url: String) {
        getP().addCircle(this, findViewById<EditText>(R.id.et_content).getText().toString(), url, "3")
    }

    /**
     * URLs of uploaded photos in the order setImage receives them; when its size reaches the grid
     * size, the batch is complete.
     */
    private val imgList = ArrayList<String>()

    // Uploads of the current batch still unanswered. Each answer dismisses the loading once, and
    // only the last one closes it, so publish can't be tapped again mid-batch.
    private var pendingUploads = 0

    override fun dismissLoading() {
        // With 3 uploads pending, the first two calls only count down to 2 and then 1 and return;
        // the third reaches 0 and closes the loading. When nothing is pending, the call goes
        // straight through.
        if (pendingUploads > 0 && --pendingUploads > 0) return
        super.dismissLoading()
    }

    private val compimgList = ArrayList<String>()
    /**
     * Each uploaded URL is added here, and the post is sent only when the count equals the grid's
     * photo count, e.g. ["u1", "u2"] builds ",u1,u2", the leading comma is dropped, and "u1,u2" is
     * posted as type "2".
     */
    override fun setImage(img: String) {
        imgList.add(img)
        if (imgList.size == findViewById<BGASortableNinePhotoLayout>(R.id.photo_select).getData().size) {
            val builder = StringBuilder()
            for (s in imgList) {
                builder.append(",").append(s)
            }
            // Guards the leading-comma removal against an empty builder.
            if (builder.length > 0) builder.deleteCharAt(0)
            getP().addCircle(this, findViewById<EditText>(R.id.et_content).getText().toString(), builder.toString(), "2")
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // lets EasyPermissions run the @AfterPermissionGranted method once they are granted
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onBindEvent(): Boolean {
        return true
    }
}
