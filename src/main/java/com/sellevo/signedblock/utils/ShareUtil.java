/*
 * Builds a web link card from a URL, title and description and shares it to one platform through
 * umeng's ShareAction. Success and error each show a toast, while start and cancel show nothing.
 */
package com.sellevo.signedblock.utils;

import android.app.Activity;

import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares through the umeng share SDK.
 */
public class ShareUtil {

    /**
     * Shares a link with its title and description to the platform; the result is toasted.
     */
    public static void shareWXUrl(Activity activity, SHARE_MEDIA platform, String url, String title, String description) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        // share() returns at once; the listener below reports the outcome.
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                Toaster.showShort(R.string.share_success);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toaster.showShort(R.string.share_failed);
            }

            // A cancelled share shows no message.
            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        }).share();
    }
}
