package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * Stand-in for the NetEase IM SDK's RecentContact (SDK not available): one session in the recent
 * list, with its last message, unread count and tag.
 */
public class RecentContact {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private int unreadCount;
    private String content = "";
    private String fromAccount;
    private MsgTypeEnum msgType = MsgTypeEnum.text;
    private MsgAttachment attachment;
    private long tag;
    private long time;

    public RecentContact(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    /** Takes a message as the session's last one. */
    public void setLastMessage(IMMessage message) {
        // Everything is copied from the stub message, whose type is always text and whose
        // attachment is always null, so this contact never has a custom or notification last
        // message, unlike recent contacts in the SDK.
        content = message.getContent();
        fromAccount = message.getFromAccount();
        msgType = message.getMsgType();
        attachment = message.getAttachment();
        time = message.getTime();
    }

    public String getContactId() {
        return contactId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getContent() {
        return content;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public long getTag() {
        return tag;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
