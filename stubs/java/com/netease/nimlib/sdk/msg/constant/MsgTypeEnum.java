package com.netease.nimlib.sdk.msg.constant;

/**
 * Stand-in for the NetEase IM SDK's MsgTypeEnum (SDK not available).
 */
public enum MsgTypeEnum {
    undef, text, notification, custom
}
