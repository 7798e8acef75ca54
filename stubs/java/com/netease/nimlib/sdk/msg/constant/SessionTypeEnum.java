package com.netease.nimlib.sdk.msg.constant;

/**
 * Stand-in for the NetEase IM SDK's SessionTypeEnum (SDK not available).
 */
public enum SessionTypeEnum {
    None, P2P, Team, System
}
