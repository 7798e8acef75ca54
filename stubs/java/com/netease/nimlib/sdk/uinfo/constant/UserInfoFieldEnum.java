package com.netease.nimlib.sdk.uinfo.constant;

/**
 * Stand-in for the NetEase IM SDK's UserInfoFieldEnum (SDK not available).
 */
public enum UserInfoFieldEnum {
    Name, AVATAR, SIGNATURE, GENDER, MOBILE
}
