package cn.droidlover.xdroidmvp.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Stand-in for the app's fork of XDroidMvp's GlideLoader (not served): loads an image URL into a
 * view with Glide, round or with rounded corners.
 */
public class GlideLoader implements ILoader {

    public void loadCircle(String url, ImageView target, Options options) {
        loadCircle(target.getContext(), url, target, options);
    }

    public void loadCircle(Context context, String url, ImageView target, Options options) {
        Glide.with(context).load(url).apply(apply(RequestOptions.circleCropTransform(), options)).into(target);
    }

    public void loadCorner(String url, ImageView target, int radius, Options options) {
        Glide.with(target.getContext()).load(url).apply(apply(RequestOptions.bitmapTransform(new RoundedCorners(Math.max(radius, 1))), options)).into(target);
    }

    private static RequestOptions apply(RequestOptions request, Options options) {
        if (options != null && options.loadErrorResId != 0) {
            request = request.error(options.loadErrorResId);
        }
        if (options != null && options.loadingResId != 0) {
            request = request.placeholder(options.loadingResId);
        }
        return request;
    }
}
