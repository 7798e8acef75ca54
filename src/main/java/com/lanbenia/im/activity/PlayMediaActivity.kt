/*
 * Shows either one video or a swipeable set of images, chosen by intent extras. A non-empty "url"
 * wins: the video player is shown, the pager is hidden, Glide draws a frame of the same url as the
 * thumbnail, and playback starts. Otherwise a non-empty, comma-separated "imageList" fills a
 * ViewPager with one ImageView per entry, and the title shows "page/total". If neither extra is
 * set, a toast is shown and the activity closes. onStop releases every Jzvd player.
 */
package com.lanbenia.im.activity

import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.jzvd.Jzvd

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.lanbenia.im.BaseActivity
import com.lanbenia.im.R
import com.lanbenia.im.presenter.MainPresenter
import com.lanbenia.im.widget.JYVideoPlayer

/**
 * 展示图片和视频Activity
 */
class PlayMediaActivity : BaseActivity<MainPresenter>() {


    override fun getLayoutId(): Int {
        return R.layout.activity_play_video
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the v_status_bar view as the title bar for ImmersionBar's status-bar layout.
        ImmersionBar.with(this).titleBar(R.id.v_status_bar).init()
        findViewById<Toolbar>(R.id.toolbar).setBackgroundResource(R.drawable.tn_button_shape9)
        findViewById<ImageView>(R.id.iv_back_coursevideo).setOnClickListener { finish() }
        var url = intent.getStringExtra("url")
        var imageList = intent.getStringExtra("imageList")

        // TextUtils.isEmpty is true for both null and "", so a missing extra and an empty one both
        // fall through. If both extras are set, only the video is shown.
        if (!TextUtils.isEmpty(url)) {
            findViewById<JYVideoPlayer>(R.id.jy_video).visibility = View.VISIBLE
            findViewById<ViewPager>(R.id.vp_image).visibility = View.GONE
            findViewById<View>(R.id.v_tool_bar).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_title).visibility = View.VISIBLE

            findViewById<JYVideoPlayer>(R.id.jy_video).run {
                setUp(url, "", 0)
                this.thumbImageView.scaleType = ImageView.ScaleType.CENTER_CROP
            }
            // This is a static Jzvd setting, so it applies to every player in the process, not
            // only this one.
            Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER)
            // frameOf takes microseconds, so frameOf(1) with OPTION_CLOSEST asks for the frame
            // nearest the very start of the video.
            Glide.with(context as FragmentActivity).load(url).apply(
                RequestOptions.frameOf(1).set(
                    VideoDecoder.FRAME_OPTION,
                    MediaMetadataRetriever.OPTION_CLOSEST
                )
            ).into(findViewById<JYVideoPlayer>(R.id.jy_video).thumbImageView)
            // Playback starts at once, with no tap from the user.
            findViewById<JYVideoPlayer>(R.id.jy_video).startVideo()

        } else if (!TextUtils.isEmpty(imageList)) {
            var position = intent.getIntExtra("position", 0)
            findViewById<JYVideoPlayer>(R.id.jy_video).visibility = View.GONE
            findViewById<ViewPager>(R.id.vp_image).visibility = View.VISIBLE
            // "a.jpg,b.jpg" gives two pages. A trailing comma adds an empty entry, so "a,b," gives
            // three.
            var list = imageList?.split(",")
            findViewById<ViewPager>(R.id.vp_image).adapter = object : PagerAdapter() {
                override fun isViewFromObject(view: View, obj: Any): Boolean {
                    // instantiateItem returns the ImageView itself as the page key, so a plain
                    // equality check is enough.
                    return view == obj
                }

                override fun getCount(): Int {
                    // list is non-null here because this branch only runs when imageList is
                    // non-empty.
                    return list?.size!!
                }

                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    val iv = ImageView(this@PlayMediaActivity)
                    iv.layoutParams = findViewById<ViewPager>(R.id.vp_image).layoutParams
                    Glide.with(iv).load(list?.get(position)).into(iv)
                    container.addView(iv)
                    return iv
                }

                override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                    // Each page's view is built fresh in instantiateItem and removed here, so
                    // nothing is recycled.
                    container.removeView(obj as View)
                }
            }
            findViewById<ViewPager>(R.id.vp_image).addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int

                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Positions are 0-based and the title is 1-based: position 2 of 5 shows "3/5".
                    setToolBarTitle("${position + 1}/${list?.size}")
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
            setToolBarTitle("${1}/${list?.size}")
            // This is set after the listener is attached, so a non-zero start position fires
            // onPageSelected and replaces the "1/total" title.
            findViewById<ViewPager>(R.id.vp_image).currentItem = position
        } else {
            Toaster.showShort("文件地址为空")
            finish()
        }

    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun onStop() {
        super.onStop()
        // Releases playback once the activity is no longer visible.
        Jzvd.releaseAllVideos()
    }


    override fun title(): String {
        // Falls back to an empty title when the "title" extra is absent.
        return if (intent.getStringExtra("title") != null) {
            intent.getStringExtra("title")!!
        } else "";
    }

    override fun newP(): MainPresenter {
        return MainPresenter()
    }

}
