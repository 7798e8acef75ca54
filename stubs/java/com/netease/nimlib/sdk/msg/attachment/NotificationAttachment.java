package com.netease.nimlib.sdk.msg.attachment;

/**
 * Stand-in for the NetEase IM SDK's NotificationAttachment (SDK not available): the attachment of
 * a team notification.
 */
public class NotificationAttachment implements MsgAttachment {
}
