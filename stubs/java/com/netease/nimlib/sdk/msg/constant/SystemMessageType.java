package com.netease.nimlib.sdk.msg.constant;

/**
 * Stand-in for the NetEase IM SDK's SystemMessageType (SDK not available).
 */
public enum SystemMessageType {
    undefined, ApplyJoinTeam, TeamInvite, AddFriend
}
