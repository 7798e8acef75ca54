/*
 * Glide loads the address into the view and ties the load to the lifecycle of the view's host,
 * replacing any earlier load into the same view.
 */
package com.lanbenia.im.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image address into a view.
 */
public class Image {
    public static void load(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }
}
