package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/**
 * Stand-in for the NetEase IM SDK's MsgAttachment (SDK not available): a message's attachment.
 */
public interface MsgAttachment extends Serializable {
}
