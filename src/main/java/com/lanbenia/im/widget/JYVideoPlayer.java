/*
 * Extends JzvdStd, and once the parent init has built its views, points thumbImageView at the same
 * ImageView as posterImageView.
 */
package com.lanbenia.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

/**
 * The app's video player: the standard jzvd player, its cover image also reachable as
 * thumbImageView (the name older jzvd versions gave it).
 */
public class JYVideoPlayer extends JzvdStd {

    public ImageView thumbImageView;

    public JYVideoPlayer(Context context) {
        super(context);
    }

    public JYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // posterImageView is read only after super.init has run. From then on both fields refer to
        // the same view; before init, thumbImageView is null.
        thumbImageView = posterImageView;
    }
}
