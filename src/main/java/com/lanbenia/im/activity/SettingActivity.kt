/*
 * Shows the signed-in user's profile and lets them change avatar, nickname, gender, birthday,
 * email, hobby tags and signature. initData reads the user id, asks the presenter for the tag list
 * and the profile, and wires each row. Five rows open an editor screen with request code 4355 and
 * a type number from 1 to 5, the birthday row opens a date picker, and the avatar row starts photo
 * selection. onActivityResult reads the returned type to decide which single argument of
 * updateUserInfo carries the new value, while the other arguments stay empty. The presenter feeds
 * data back through onGetInfo, setLabelList and setGroupImg.
 */
package com.lanbenia.im.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import cn.droidlover.xdroidmvp.imageloader.GlideLoader
import cn.droidlover.xdroidmvp.router.Router

import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.netease.nim.uikit.common.util.log.LogUtil
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum
import com.lanbenia.im.BaseActivity
import com.lanbenia.im.R
import com.lanbenia.im.entity.CreateGroupLabelBean
import com.lanbenia.im.entity.PersonEntity
import com.lanbenia.im.entity.UserInfo
import com.lanbenia.im.event.Event
import com.lanbenia.im.utils.DoubleClickUtil

import kotlinx.android.synthetic.main.activity_setting_new.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TreeSet

/**
 * 个人信息修改
 */
class SettingActivity : BaseActivity<SettingPresenter>(), SettingView {
    /**
     * Tag choices filled by setLabelList after getMemberTags; they are handed to the hobby editor
     * as a parcelable list, so they stay empty if the row is tapped before the presenter answers.
     */
    private var labels = ArrayList<CreateGroupLabelBean.DataBean>()
    /**
     * Last profile received in onGetInfo; it starts as a blank entity until then.
     */
    private var entity: PersonEntity.Entity = PersonEntity.Entity()
    override fun getLayoutId() = R.layout.activity_setting_new

    override fun newP(): SettingPresenter {
        return SettingPresenter()
    }

    /**
     * Empty until initData runs; it is passed as the first argument of every updateUserInfo call.
     */
    private var yxId = ""

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(R.id.v_status_bar).init()
        // Must be set before getPersonData on the next lines, which receives it; a missing
        // username becomes an empty string.
        yxId = UserInfo.get().userInfo?.easemob_username ?: ""
        p.getMemberTags()
        p.getPersonData(yxId)
        val activity = this
        setup_head_click1.setOnClickListener {
            // Taps within 1000 ms of the previous one are ignored, so the picker is not opened
            // twice.
            if (DoubleClickUtil.isDoubleClick(1000)) return@setOnClickListener
            p.choicePhotoWrapper(1)
        }

        setup_name_click.setOnClickListener {
            if (DoubleClickUtil.isDoubleClick(1000)) return@setOnClickListener
            // Every editor launch shares request code 4355; the screens are told apart by the
            // "type" extra, which onActivityResult reads back from the result.
            Router.newIntent(activity).to(EditFieldActivity::class.java)
                .putString("key_word", "修改昵称")
                .putString("nickeName", setup_nick_name.text.toString())
                .putInt("type", 1)
                .requestCode(4355).launch()
        }

        setup_gender_click.setOnClickListener {
            if (DoubleClickUtil.isDoubleClick(1000)) return@setOnClickListener
            Router.newIntent(activity).to(EditFieldActivity::class.java)
                .putString("key_word", "修改性别")
                .putInt("type", 2)
                .requestCode(4355).launch()
        }

        setup_birthday_click.setOnClickListener {
            val calendar = Calendar.getInstance()
            val dialog = DatePickerDialog(
                activity,
                { _, year, monthOfYear, dayOfMonth ->
                    val date =
                        "" + year + "-" + (if (monthOfYear + 1 < 10) "0" else "") + (monthOfYear + 1) + "-" + (if (dayOfMonth < 10) "0" else "") + dayOfMonth

                    // Only the sixth argument carries the new birthday; the others are empty
                    // strings and an empty TreeSet.
                    p.updateUserInfo(yxId, "", "", "", TreeSet(), date, "", ""
                    ) {
                        Toaster.showLong("生日修改成功")
                    }
                },
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            )
            // Stops the picker from offering days after the current moment.
            dialog.datePicker.maxDate = System.currentTimeMillis()
            dialog.show()

        }


        setup_email_click.setOnClickListener {
            if (DoubleClickUtil.isDoubleClick(1000)) return@setOnClickListener
            Router.newIntent(activity).to(EditFieldActivity::class.java)
                .putString("key_word", "修改邮箱")
                .putInt("type", 3)
                .putString("email", setup_email.text.toString())
                .requestCode(4355).launch()
        }

        setup_label_click.setOnClickListener {
            if (DoubleClickUtil.isDoubleClick(1000)) return@setOnClickListener
            Router.newIntent(activity).to(EditFieldActivity::class.java)
                .putString("key_word", "修改爱好")
                .putInt("type", 4)
                .putParcelableArrayList("labels", labels)
                .requestCode(4355).launch()
        }

        setup_sign_click.setOnClickListener {
            if (DoubleClickUtil.isDoubleClick(1000)) return@setOnClickListener
            Router.newIntent(activity).to(EditSignatureActivity::class.java)
                .putString("key_word", setup_sign.text.toString())
                .putInt("type", 5)
                .requestCode(4355).launch()
        }
    }

    override fun onGetInfo(entity: PersonEntity.Entity) {
        this.entity = entity
        // The avatar is drawn as a circle.
        GlideLoader().loadCircle(entity.headimgurl, head_img, null)
        setup_account_name.text = entity.phone
        setup_nick_name.text = entity.user_name
        // Any sex value other than 1 is shown with the second label.
        setup_gender.text = if (entity.sex == 1) "男" else "女"
        if (!TextUtils.isEmpty(entity.birth)) {
            // birth is a Unix timestamp in seconds
            setup_birthday.text = SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.CHINA
            ).format(Date((entity.birth.toLong()) * 1000))
        } else {
            setup_birthday.text = "去设置"
        }
        setup_phone.text = entity.phone
        setup_email.text = entity.email

        // All three tag views are hidden first, then each later check shows one view per tag
        // present, so at most three tags appear; with two tags, the first two views are shown and
        // the third stays hidden.
        if (entity.tags.size >= 0) {
            tv_label1.visibility = View.GONE
            tv_label2.visibility = View.GONE
            tv_label3.visibility = View.GONE
        }
        if (entity.tags.size >= 1) {
            tv_label1.visibility = View.VISIBLE
            tv_label1.text = entity.tags[0].tagname
        }
        if (entity.tags.size >= 2) {
            tv_label2.visibility = View.VISIBLE
            tv_label2.text = entity.tags[1].tagname
        }
        if (entity.tags.size >= 3) {
            tv_label3.visibility = View.VISIBLE
            tv_label3.text = entity.tags[2].tagname
        }
        setup_sign.text = entity.signature
    }

    override fun title(): String? {
        return "设置"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, returnData: Intent?) {
        super.onActivityResult(requestCode, resultCode, returnData)
        // Results with other request codes, or cancelled results, are ignored.
        if (requestCode == 4355 && resultCode == Activity.RESULT_OK) {
            val data = returnData?.extras?.getString("data")
            // The type echoed back by the editor picks the argument slot to fill.
            when (returnData?.extras?.getInt("type")) {
                1 -> {
                    p.updateUserInfo(
                        yxId, data!!, "", "", TreeSet(), "", "", ""
                    ) {
                        // Besides saving the profile, the nickname is broadcast so other screens
                        // listening for USER_INFO_UPDATE can refresh.
                        Event.sendEvent(Event.USER_INFO_UPDATE, data, 10)
                        Toaster.showLong("昵称修改成功")
                    }
                }
                2 -> { // 性别
                    // A Bundle's getInt yields 0 when the key is absent.
                    val gender = returnData?.extras?.getInt("gender")
                    p.updateUserInfo(
                        yxId, "", gender.toString(), "", TreeSet(), "", "", ""
                    ) {
                        Toaster.showLong("性别修改成功")
                    }
                }
                3 -> { // 邮箱
                    p.updateUserInfo(
                        yxId, "", "", "", TreeSet(), "", data!!, ""
                    ) {
                        Toaster.showLong("邮箱修改成功")
                    }
                }
                4 -> { // 爱好
                    val ids: TreeSet<Int> =
                        returnData?.extras?.getSerializable("labels") as TreeSet<Int>
                    p.updateUserInfo(yxId, "", "", "", ids, "", "", ""
                    ) {
                        Toaster.showLong("爱好修改成功")
                    }
                }
                5 -> { // 个性签名
                    p.updateUserInfo(
                        yxId, "", "", data!!, TreeSet(), "", "", ""
                    ) {
                        Toaster.showLong("个性签名修改成功")
                    }
                }
            }
        }
    }

    override fun setGroupImg(img: String?) {
        // Empty or null paths are skipped entirely.
        if (!TextUtils.isEmpty(img)) {
            // The new picture is drawn and broadcast before the profile update is sent, so the
            // screen changes even if that update fails.
            GlideLoader().loadCircle(img, head_img, null)
            Event.sendEvent(Event.USER_INFO_UPDATE, img, 0)
            p.updateUserInfo(yxId, "", "", "", TreeSet(), "", "", img ?: ""
            ) {
                Toaster.showLong("头像更新成功" + img)
            }
            LogUtil.d("头像更新成功", "头像更新成功" + img)
            // Separately from updateUserInfo, the avatar is also written through the NIM user-info
            // AVATAR field.
            p.update(
                UserInfoFieldEnum.AVATAR,
                img
            )
        }
    }

    override fun setLabelList(data: List<CreateGroupLabelBean.DataBean>) {
        // The cast requires the presenter to pass an actual ArrayList, or it throws
        // ClassCastException.
        labels = data as ArrayList<CreateGroupLabelBean.DataBean>
    }


}
