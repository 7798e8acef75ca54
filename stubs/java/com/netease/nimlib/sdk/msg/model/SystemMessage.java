package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SystemMessageType;

/**
 * Stand-in for the NetEase IM SDK's SystemMessage (SDK not available).
 */
public class SystemMessage {
    private final SystemMessageType type;
    private final Object attachObject;

    public SystemMessage(SystemMessageType type, Object attachObject) {
        this.type = type;
        this.attachObject = attachObject;
    }

    public SystemMessageType getType() {
        return type;
    }

    public Object getAttachObject() {
        return attachObject;
    }
}
