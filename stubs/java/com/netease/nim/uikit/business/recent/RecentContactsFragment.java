package com.netease.nim.uikit.business.recent;

/**
 * Stand-in for the NetEase IM UI kit's RecentContactsFragment (UI kit not available): only the
 * sticky tag bit is used.
 */
public class RecentContactsFragment {
    public static final long RECENT_TAG_STICKY = 0x0000000000000001;
}
