package com.umeng.socialize.bean;

/**
 * Stand-in for the umeng share SDK's platforms (com.umeng.socialize): the ones the app names.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, EMAIL
}
