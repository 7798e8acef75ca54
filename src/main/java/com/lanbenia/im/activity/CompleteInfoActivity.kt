/*
 * Lets a logged-in user complete their profile: it prefills nickname and avatar from the cached
 * user JSON, collects gender, signature and one to three tags, and submits them through
 * CompleteInfoPresenter. The screen closes at once when there is no token or no cached profile
 * data. Tapping the avatar asks for storage and camera permissions, opens a single-image picker,
 * compresses the chosen file and hands it to the presenter for upload. The uploaded URL comes back
 * through setGroupImg and replaces headImgUrl. Tags requested in initData arrive through
 * setLabelList, and each tap on one adds or removes its id in labels, which the submit button
 * reads.
 */
package com.lanbenia.im.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton

import androidx.recyclerview.widget.GridLayoutManager

import cn.droidlover.xdroidmvp.cache.SharedPref

import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lanbenia.im.BaseActivity
import com.lanbenia.im.GlideEngine
import com.lanbenia.im.R
import com.lanbenia.im.adapter.BaseNormalRecyclerViewAdapter
import com.lanbenia.im.entity.CreateGroupLabelBean
import com.lanbenia.im.entity.UserInfo
import com.lanbenia.im.entity.UserInfoEntity
import com.lanbenia.im.presenter.CompleteInfoPresenter
import com.lanbenia.im.utils.CheckTools
import com.lanbenia.im.utils.CompressPhotoUtils
import com.lanbenia.im.utils.GsonUtils
import com.lanbenia.im.utils.Image
import com.lanbenia.im.utils.ReaderUtils
import com.lanbenia.im.view.CompleteInfoView
import com.lanbenia.im.widget.VH

import java.util.TreeSet

import kotlinx.android.synthetic.main.activity_complete_info.*

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class CompleteInfoActivity : BaseActivity<CompleteInfoPresenter>(), CompleteInfoView {

    /**
     * Ids of the tags currently selected. A TreeSet keeps them sorted and unique, so a tag toggled
     * twice ends up absent. Submit accepts only a size from 1 to 3.
     */
    val labels = TreeSet<Int>()

    /**
     * Avatar URL sent on submit. It is set from the cached profile and replaced by each uploaded
     * image through setGroupImg, and submit stops while it is null or empty.
     */
    private var headImgUrl: String? = null

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .titleBar(R.id.v_status_bar)
            .init()

        // Without an IM login there is no profile to prefill and the screen closes.
        val token = UserInfo.get()?.userInfo?.token
        if (token == null) {
            finish()
            return
        }
        // the profile the mine tab last read
        val json = SharedPref.getInstance(this).getString("user_data", null)
        // A null parse result or a null data section closes the screen in the two checks below.
        val userInfo = GsonUtils.fromJson(json, UserInfoEntity::class.java)
        if (userInfo == null) {
            finish()
            return
        }
        if (userInfo.data == null) {
            finish()
            return
        }
        et_name.setText(userInfo.data?.user_name)
        headImgUrl = userInfo.data?.headimgurl
        // The image is loaded only when a URL exists; otherwise the layout's default avatar stays.
        if (!TextUtils.isEmpty(headImgUrl)) {
            Image.load(iv_head, headImgUrl)
        }

        iv_head.setOnClickListener {
            choicePhotoWrapper(1)
        }

        // keeps the two gender boxes mutually exclusive
        val listener =
            CompoundButton.OnCheckedChangeListener { button, checked ->
                cb_male.isChecked = checked && button === cb_male || !checked && button === cb_female
                cb_female.isChecked =
                    checked && button === cb_female || !checked && button === cb_male
            }
        // Checking male sets male true and female false, and unchecking male sets female true, so
        // once either box is set one of them stays checked. The setters inside the listener call
        // it again for the other box, and that call reaches the same state.
        cb_male.setOnCheckedChangeListener(listener)
        cb_female.setOnCheckedChangeListener(listener)

        btn_submit.setOnClickListener {
            // The checks run in this order and stop with a toast at the first failure: avatar,
            // nickname of at least 2 characters, non-empty signature, then 1 to 3 tags.
            if (TextUtils.isEmpty(headImgUrl)) {
                Toaster.showShort("请上传头像")
                return@setOnClickListener
            }
            val nickname = et_name.text ?: ""
            if (nickname.length < 2) {
                Toaster.showShort("请输入昵称，2-10个字符")
                return@setOnClickListener
            }
            val signature = et_sign.text ?: ""
            if (signature.isEmpty()) {
                Toaster.showShort("请输入个性签名")
                return@setOnClickListener
            }
            if (labels.size < 1 || labels.size > 3) {
                Toaster.showShort("请选择1~3个标签")
                return@setOnClickListener
            }
            // Gender is sent as "1" when the male box is checked and as "2" otherwise, which
            // includes the case where neither box is checked.
            getP().updateUserInfo(
                nickname.toString(),
                if (cb_male.isChecked) "1" else "2",
                signature.toString(),
                labels,
                headImgUrl
            )
        }

        // Requests the tag list, which setLabelList shows when it arrives.
        getP().getMemberTags()
    }

    /**
     * Lays the tags out three per row. Selection is kept in two places: each bean's isChecked
     * drives the background on rebind, and labels is read by submit. The click handler updates
     * both together and repaints the tapped view directly instead of rebinding.
     */
    override fun setLabelList(data: List<CreateGroupLabelBean.DataBean>) {
        rv_label.layoutManager = GridLayoutManager(this, 3)
        rv_label.adapter =
            object : BaseNormalRecyclerViewAdapter<CreateGroupLabelBean.DataBean>(
                getAppContext(), data
            ) {
                override fun getLayoutRes(): Int = R.layout.item_complete_info_label
                override fun bind(vh: VH, i: Int, item: CreateGroupLabelBean.DataBean) {
                    vh.setText(R.id.tv_label, item.tagname)
                    vh.setBackgroundRes(R.id.tv_label, if (item.isChecked) R.drawable.tn_button_shape6 else R.drawable.tn_button_shape16)
                    vh.setOnClickListener(R.id.tv_label) { view: View ->
                        item.isChecked = !item.isChecked
                        view.setBackgroundResource(if (item.isChecked) R.drawable.tn_button_shape6 else R.drawable.tn_button_shape16)
                        if (item.isChecked) {
                            labels.add(item.id)
                        } else {
                            labels.remove(item.id)
                        }
                    }
                }
            }
    }

    /**
     * Receives the uploaded avatar URL. An empty value is ignored, so the previous avatar and
     * headImgUrl stay.
     */
    override fun setGroupImg(img: String?) {
        if (!TextUtils.isEmpty(img)) {
            headImgUrl = img
            Image.load(iv_head, headImgUrl)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Paths handed to the compressor. It is cleared before each pick, so it holds a single path.
     */
    private val imgList = ArrayList<String>()

    override fun getLayoutId(): Int = R.layout.activity_complete_info
    override fun newP(): CompleteInfoPresenter = CompleteInfoPresenter()
    override fun onBackPressed() {
        finish()
    }

    @SuppressLint("CheckResult")
    @AfterPermissionGranted(1)
    fun choicePhotoWrapper(maxSize: Int) {
        val permissions =
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        // Without both permissions the rationale is shown and the permissions are requested with
        // code 1, the same code as in the annotation.
        if (EasyPermissions.hasPermissions(getAppContext(), *permissions)) {
            PictureSelector.create(this@CompleteInfoActivity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectMaxFileSize(50000)
                .setMaxSelectNum(1)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        if (result.size > 0) {
                            // The cropped path when cropped, else the picked one.
                            var path = result[0]?.availablePath
                            // An empty path ends the pick without loading or uploading anything.
                            if (CheckTools.isEmpty(path)) {
                                return
                            }
                            imgList.clear()
                            if (path?.startsWith("content://") == true) {
                                imgList.add(
                                    ReaderUtils.getRealPathFromUriImages(
                                        this@CompleteInfoActivity,
                                        Uri.parse(path)
                                    )
                                )
                            } else {
                                imgList.add(path!!)
                            }
                            // The loading indicator is dismissed only in the compression success
                            // callback.
                            showLoading()
                            val compressPhotoUtils = CompressPhotoUtils()
                            compressPhotoUtils.CompressPhoto(
                                this@CompleteInfoActivity,
                                imgList,
                                object : CompressPhotoUtils.CompressCallBack {
                                    override fun success(files: List<String>?) {
                                        dismissLoading()
                                        // Each compressed path is uploaded separately, so one
                                        // picked image gives one upload.
                                        files!!.forEach {
                                            p.uploadImages(it)
                                        }
                                    }
                                })
                        }
                    }

                    override fun onCancel() {}
                })
        } else {
            EasyPermissions.requestPermissions(
                getAppContext(), "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照",
                1, *permissions
            )
        }
    }
}
