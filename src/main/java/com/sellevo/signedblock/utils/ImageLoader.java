/*
 * Checks for views that are not images, blank URLs and destroyed activities before handing the
 * load to Glide.
 */
package com.sellevo.signedblock.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image URL into an ImageView with Glide, showing the placeholder while loading, on
 * error and when there is no URL.
 */
public class ImageLoader {

    public static void loadImage(View view, String url, int placeholder) {
        // Any other view is left untouched.
        if (!(view instanceof ImageView)) {
            return;
        }
        ImageView imageView = (ImageView) view;
        Context context = imageView.getContext();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim())
                || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            imageView.setImageResource(placeholder);
            return;
        }
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
