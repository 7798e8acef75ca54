/*
 * Hosts the draggable signature blocks placed over a page: each block is a FloatingView holding
 * one content view, inset by a 10dp margin, plus a 20dp delete icon. The block's SignBean is both
 * the view's tag and its running record of where it sits and how big its content is.
 * getFloatingLocation writes that position from three sources: touches, layout passes, and the
 * moment Glide delivers the image. changeHeight later moves blocks using the vertical ratio
 * recorded while dragging. Measured size is read when a block is added and when an image loads, so
 * adding is best done after this layout has been measured.
 */
package com.sellevo.signedblock.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzf.easyfloat.data.FloatConfig;
import com.lzf.easyfloat.widget.activityfloat.FloatingView;
import com.sensetime.liveness.motion.util.MotionDensityUtil;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.SignBean;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.DateUtils;
import com.sellevo.signedblock.utils.DensityUtils;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.ViewUtils;
import com.sellevo.signedblock.utils.YqlImageUtils;
import com.sellevo.signedblock.utils.YqlUtils;

import java.util.List;

/**
 * Children added through addSignView are FloatingView blocks tagged with their SignBean;
 * changeHeight and removeFloatingView rely on that tag.
 */
public class BaseSignRelativeLayout extends RelativeLayout {
    private static final String TAG = "BaseSignRelativeLayout";

    public BaseSignRelativeLayout(Context context) {
        this(context, null);
    }

    public BaseSignRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 添加签名小块,
     * 外层是FloatingView,里面添加删除icon和签名或者日期布局
     *
     * @return 总是返回true
     */
    public boolean addSignView(SignBean bean, View.OnClickListener clickListener) {
        // Parent size is filled in only when either side is still zero; if this layout has not
        // been measured yet it stays zero.
        if (bean.parentWidth == 0 || bean.parentHeight == 0) {
            bean.parentWidth = getMeasuredWidth();
            bean.parentHeight = getMeasuredHeight();
        }

        FloatingView floatingView = new FloatingView(getContext(), null);
        FloatConfig floatConfig = new FloatConfig();
        floatConfig.setFloatAnimator(null);
        floatingView.setFloatConfig(floatConfig);
        // This margin is the inset of the content from the block's top-left corner and the
        // frameWidth offset used by getFloatingLocation.
        final int signIconMargin = MotionDensityUtil.dip2px(getContext(), 10);
        //内边距: 日期签名左右10、上下2,其余均为1
        final int paddingSide;
        final int paddingTb;
        // Date blocks (type 2) get 10dp sides and 2dp top and bottom; all other types get 1dp on
        // every side.
        if (bean.localFlagType == 2) {
            paddingSide = MotionDensityUtil.dip2px(getContext(), 10);
            paddingTb = MotionDensityUtil.dip2px(getContext(), 2);
        } else {
            paddingSide = DensityUtils.dip2px(1);
            paddingTb = paddingSide;
        }
        // 拖动时记录位置
        floatingView.setOnTouchListener((view, motionEvent) -> {
                    // The ratio is the block's top divided by this layout's height, for example
                    // 300 / 1200 = 0.25. changeHeight reads it to keep the block at the same
                    // relative height.
                    bean.floatingRatioY = floatingView.getY() / getMeasuredHeight();
                    getFloatingLocation(bean, floatingView, signIconMargin, paddingSide, paddingTb);
                    // Returning false leaves the touch unconsumed, so the FloatingView's own
                    // handling of the drag still runs.
                    return false;
                }
        );

        floatingView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A block taken away by removeFloatingView stops listening.
                if (floatingView.getParent() == null) {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    return;
                }
                getFloatingLocation(bean, floatingView, signIconMargin, paddingSide, paddingTb);
            }
        });

        // removeFloatingView finds the block through this tag, and changeHeight casts it back to
        // SignBean.
        floatingView.setTag(bean);

        // -1 in either coordinate means no saved position. In that case the block is pinned to the
        // bottom-right corner with wrap-content size.
        if (bean.floatingX != -1 && bean.floatingY != -1) {
            // A saved position is restored through absolute x and y, with the default layout
            // params addView supplies.
            floatingView.setX(bean.floatingX);
            floatingView.setY(bean.floatingY);
            addView(floatingView);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addView(floatingView, layoutParams);
        }

        // 2:日期签名,0和1为图片签名
        switch (bean.localFlagType) {
            case 0:
                addSealView(bean, floatingView, signIconMargin, paddingSide, paddingSide, paddingTb, paddingTb);
                break;
            case 1:
                // Only type 1 sets floatingPaddingTop; types 0 and 1 otherwise share addSealView,
                // and any other type gets only the delete icon.
                bean.floatingPaddingTop = signIconMargin;
                addSealView(bean, floatingView, signIconMargin, paddingSide, paddingSide, paddingTb, paddingTb);
                break;
            case 2:
                //直接添加一个view
                addDateNew(bean, floatingView, signIconMargin, paddingSide, paddingSide, paddingTb, paddingTb);
                break;
            default:
                break;
        }

        //删除按钮长宽
        int delSize = MotionDensityUtil.dip2px(getContext(), 20);
        // The icon is added after the content, at the corner that the 10dp content margin leaves
        // free.
        ImageView imageView = getDelImageView();
        floatingView.addView(imageView, delSize, delSize);
        imageView.setId(R.id.del_iv);
        // The bean is stored under a keyed tag rather than the plain tag, so findViewWithTag in
        // removeFloatingView matches only the FloatingView, not the icon. The listener can still
        // read which block was clicked.
        imageView.setTag(R.id.obj, bean);
        imageView.setOnClickListener(clickListener);
        return true;
    }

    /**
     * Adds the block and keeps it in placed until its delete icon takes it off again; changed runs
     * after each of the two.
     */
    public void addSignView(List<SignBean> placed, SignBean bean, Runnable changed) {
        // The bean joins the list before the view exists, and changed runs once here after adding.
        // Each delete click later removes the bean, removes the view, and runs changed again.
        placed.add(bean);
        addSignView(bean, v -> {
            // List removal uses equals and drops the first matching element.
            placed.remove(bean);
            removeFloatingView(bean);
            changed.run();
        });
        changed.run();
    }

    /**
     * A new block for the seal, signature or date file at url, on the given page.
     */
    public static SignBean newSign(String fileId, String url, int pagePosition) {
        // Only file id, resolved url and page are set; every other field keeps whatever SignBean
        // gives a new instance.
        SignBean bean = new SignBean();
        bean.eSealFileId = fileId;
        bean.url = YqlUtils.getRealUrl(url);
        bean.pagePosition = pagePosition;
        return bean;
    }

    /**
     * Builds a date block as an image view; its size is unknown until Glide returns the bitmap.
     */
    private void addDateNew(SignBean bean, FloatingView floatingView, int margin, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundResource(R.drawable.sign_floating_bg);
        imageView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = margin;
        layoutParams.topMargin = margin;
        bean.margin = margin;
        floatingView.addView(imageView, layoutParams);

        // Sizing happens only in this callback; until then the view is wrap-content with just its
        // background and padding.
        Glide.with(getContext()).asBitmap().load(bean.url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                int borderWidth = MotionDensityUtil.dip2px(getContext(), 72);
                int borderHeight = MotionDensityUtil.dip2px(getContext(), 36);

                int[] matchSize = ViewUtils.getMatchSize(resource.getWidth(), resource.getHeight(), borderWidth, borderHeight);
                // An empty or null fit leaves the view unsized and the bean's local size
                // unchanged.
                if (matchSize == null || matchSize.length == 0) {
                    return;
                }
                int width = matchSize[0];
                int height = matchSize[1];

                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // The view grows by its padding, so with a fitted width of 144 and side padding of
                // 20 the view is 184 wide.
                layoutParams.width = width + paddingLeft + paddingRight;
                layoutParams.height = height + paddingTop + paddingBottom;
                imageView.setLayoutParams(layoutParams);

                // The local size excludes padding, so it is the size of the image itself.
                bean.localWidth = width;
                bean.localHeight = height;

                //缩放后的图片
                Bitmap bitmapZoom = YqlImageUtils.scaleBitmap(resource, layoutParams.width, layoutParams.height, false);
                // The bitmap is scaled to the padded size, and FIT_CENTER then draws it inside the
                // padding.
                imageView.setImageBitmap(bitmapZoom);

                // Called with zero padding, so here location is the block position plus the margin
                // only.
                getFloatingLocation(bean, floatingView, margin, 0, 0);
            }
        });
    }

    /**
     * Location is the content's top-left inside this layout: block position plus margin plus
     * padding. For x 100, margin 20 and side padding 2, locationX is 122.
     */
    private void getFloatingLocation(SignBean bean, FloatingView floatingView, int frameWidth, int paddingSide, int paddingTb) {
        bean.floatingX = floatingView.getX();
        bean.floatingY = floatingView.getY();

        bean.locationX = bean.floatingX + frameWidth + paddingSide;
        bean.localtionY = bean.floatingY + frameWidth + paddingTb;
    }

    /**
     * Same structure as addDateNew, but the box the bitmap is fitted into depends on identity and
     * block type.
     */
    private void addSealView(SignBean bean, FloatingView floatingView, int margin, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundResource(R.drawable.sign_floating_bg);
        imageView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = margin;
        layoutParams.topMargin = margin;
        bean.margin = margin;
        floatingView.addView(imageView, layoutParams);

        Glide.with(getContext()).asBitmap().load(bean.url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                int borderWidth;
                int borderHeight;
                // For identity type 1 the box is 72 by 36dp. Under government status 1, each side
                // instead uses its stored size in dp when that value is above zero.
                if (bean.identityType == 1) {
                    int photoWidth = SPUtils.getInstance().getInt("sign_photo_width");
                    int photoHeight = SPUtils.getInstance().getInt("sign_photo_height");
                    int isGov = SPUtils.getInstance().getInt("government_status");
                    //政务状态下按配置的签名尺寸,未配置时用默认尺寸
                    if (isGov == 1) {
                        if (SPUtils.getInstance().getInt("sign_photo_width") <= 0) {
                            borderWidth = MotionDensityUtil.dip2px(getContext(), 72);
                        } else {
                            borderWidth = MotionDensityUtil.dip2px(getContext(), photoWidth);
                        }
                        if (SPUtils.getInstance().getInt("sign_photo_height") <= 0) {
                            borderHeight = MotionDensityUtil.dip2px(getContext(), 36);
                        } else {
                            borderHeight = MotionDensityUtil.dip2px(getContext(), photoHeight);

                        }
                    } else {
                        //默认签名尺寸
                        borderWidth = MotionDensityUtil.dip2px(getContext(), 72);
                        borderHeight = MotionDensityUtil.dip2px(getContext(), 36);
                    }
                } else {
                    //宽高设置成一样
                    if (bean.localFlagType == 1) {
                        // Type 1 fits into a square whose side is this layout's measured width
                        // minus the margin, read when the image arrives.
                        borderWidth = getMeasuredWidth() - margin;
                        borderHeight = getMeasuredWidth() - margin;
                    } else {
                        //默认尺寸
                        borderWidth = MotionDensityUtil.dip2px(getContext(), 65);
                        // Every other case fits into a 65dp square.
                        borderHeight = MotionDensityUtil.dip2px(getContext(), 65);
                    }
                }
                int[] matchSize = ViewUtils.getMatchSize(resource.getWidth(), resource.getHeight(), borderWidth, borderHeight);
                if (matchSize == null || matchSize.length == 0) {
                    return;
                }
                int width = matchSize[0];
                int height = matchSize[1];

                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = width + paddingLeft + paddingRight;
                layoutParams.height = height + paddingTop + paddingBottom;
                imageView.setLayoutParams(layoutParams);
                bean.localWidth = width;
                bean.localHeight = height;

                Bitmap bitmapZoom = YqlImageUtils.scaleBitmap(resource, layoutParams.width, layoutParams.height, false);
                imageView.setImageBitmap(bitmapZoom);

                // As with date blocks, the location recorded on load leaves padding out.
                getFloatingLocation(bean, floatingView, margin, 0, 0);
            }
        });
    }


    public boolean removeFloatingView(SignBean bean) {
        // Returns false when no block carries this bean, for example when it has already been
        // removed.
        View viewWithTag = findViewWithTag(bean);
        if (viewWithTag == null) {
            return false;
        }
        removeView(viewWithTag);
        return true;
    }

    /**
     * Text-based date block: the parameter order is left, top, right, bottom, unlike addSealView
     * and addDateNew, which take left, right, top, bottom.
     */
    private void addDate(SignBean bean, FloatingView floatingView, int margin, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(bean.dateSize);
        textView.setTextColor(getResources().getColor(R.color.c_162733));
        textView.setBackgroundResource(R.drawable.sign_floating_bg);
        //有备注时显示备注,否则显示当天日期
        String remark;
        if (!CommonUtils.isEmpty(bean.remark)) {
            remark = bean.remark;
        } else {
            // Without a remark, the text is today's date in the format_date_ymd pattern, and that
            // shown string is saved to dateStr.
            remark = DateUtils.format(getContext().getString(R.string.format_date_ymd), System.currentTimeMillis());
        }
        textView.setText(remark);
        textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        bean.dateStr = remark;
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // After each layout the measured text size minus padding becomes the bean's local
                // size, and location is recorded with the real padding.
                bean.localWidth = textView.getMeasuredWidth() - paddingLeft - paddingRight;
                bean.localHeight = textView.getMeasuredHeight() - paddingTop - paddingBottom;
                getFloatingLocation(bean, floatingView, margin, paddingLeft, paddingTop);
            }
        });
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = margin;
        layoutParams.topMargin = margin;
        bean.margin = margin;
        floatingView.addView(textView, layoutParams);
    }

    private ImageView getDelImageView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundResource(R.drawable.sign_floating_del_icon);
        // The 2dp elevation draws the icon above the content view it overlaps.
        imageView.setElevation(MotionDensityUtil.dip2px(getContext(), 2));
        return imageView;
    }

    public void changeHeight(int height) {
        // A zero height is logged and ignored, leaving both the children and this layout's height
        // unchanged.
        if (height == 0) {
            Logger.d(TAG, "changeHeight高度为零");
            return;
        }
        int childCount = getChildCount();
        int measuredHeight = getMeasuredHeight();
        if (childCount > 0 && measuredHeight > 0) {
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                float translationY = child.getTranslationY();
                // Only blocks already moved by a translation are repositioned; blocks with zero
                // translation keep their place.
                if (translationY != 0) {
                    SignBean signBean = (SignBean) child.getTag();
                    if (signBean != null) {
                        // For a block pinned to the bottom, this puts its top at ratio times the
                        // new height. For height 1000, ratio 0.4 and block height 100, the result
                        // is 400 - 1000 + 100 = -500, which moves the top from 900 to 400.
                        child.setTranslationY(height * signBean.floatingRatioY - height + child.getMeasuredHeight());
                    }
                }
            }
        }
        Logger.d(TAG, "changeHeight:" + height);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // The new height is applied even when there are no children or this layout was not
        // measured yet.
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }
}
