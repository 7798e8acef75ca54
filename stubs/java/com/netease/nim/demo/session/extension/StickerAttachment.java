package com.netease.nim.demo.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Stand-in for the NetEase IM demo module's StickerAttachment (demo source not available): a custom attachment
 * type.
 */
public class StickerAttachment implements MsgAttachment {
}
