package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the umeng share SDK's share request (com.umeng.socialize): there is no WeChat here,
 * so share() keeps the link in the list of shared links (sharedLinks) and reports it done.
 */
public class ShareAction {
    private static final List<UMWeb> SHARED = Collections.synchronizedList(new ArrayList<>());

    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    /**
     * The activity is ignored here; the SDK uses it to open the target app.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        SHARED.add(web);
        if (listener != null) {
            listener.onResult(platform);
        }
    }

    /** The links shared so far. */
    public static List<UMWeb> sharedLinks() {
        return SHARED;
    }
}
