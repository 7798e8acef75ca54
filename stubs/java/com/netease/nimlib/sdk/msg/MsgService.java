package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the NetEase IM SDK's MsgService (SDK not available): the recent-contact list of
 * the logged-in user in memory, and the messages sent. Changes (not deletions, as in the SDK) are
 * reported to the MsgServiceObserve observers.
 */
public class MsgService {

    private final Map<String, RecentContact> recents = new LinkedHashMap<>();

    private static String key(String contactId, SessionTypeEnum type) {
        return type + "/" + contactId;
    }

    /** The recent contacts, newest first. */
    public synchronized List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> list = new ArrayList<>(recents.values());
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    public synchronized RecentContact queryRecentContact(String contactId, SessionTypeEnum type) {
        return recents.get(key(contactId, type));
    }

    public void updateRecentAndNotify(RecentContact contact) {
        synchronized (this) {
            recents.put(key(contact.getContactId(), contact.getSessionType()), contact);
        }
        notifyChanged(contact);
    }

    public RecentContact createEmptyRecentContact(String contactId, SessionTypeEnum type, long tag, long time, boolean saveToDB) {
        RecentContact contact = new RecentContact(contactId, type);
        contact.setTag(tag);
        contact.setTime(time);
        if (saveToDB) {
            updateRecentAndNotify(contact);
        }
        return contact;
    }

    public synchronized void deleteRecentContact2(String contactId, SessionTypeEnum type) {
        recents.remove(key(contactId, type));
    }

    /** The roaming copy lives in the same in-memory list. */
    public void deleteRoamingRecentContact(String contactId, SessionTypeEnum type) {
        deleteRecentContact2(contactId, type);
    }

    public void clearUnreadCount(String contactId, SessionTypeEnum type) {
        RecentContact contact = queryRecentContact(contactId, type);
        if (contact != null && contact.getUnreadCount() > 0) {
            contact.setUnreadCount(0);
            updateRecentAndNotify(contact);
        }
    }

    /**
     * Marked sent at once, always with success, and resend is ignored; the SDK sends the message
     * to the server and completes the future only when the server answers.
     */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        message.setFromAccount(NIMClient.getService(AuthService.class).getAccount());
        message.setStatus(MsgStatusEnum.success);
        deliver(message, false);
        return InvocationFuture.success(null);
    }

    /**
     * Keeps the message and makes it its session's last one; an incoming message that counts as
     * unread adds one to the session's unread count.
     */
    public void deliver(IMMessage message, boolean incoming) {
        RecentContact contact;
        synchronized (this) {
            NimCloud.MESSAGES.add(message);
            contact = recents.get(key(message.getSessionId(), message.getSessionType()));
            if (contact == null) {
                contact = new RecentContact(message.getSessionId(), message.getSessionType());
            }
            contact.setLastMessage(message);
            if (incoming && (message.getConfig() == null || message.getConfig().enableUnreadCount)) {
                contact.setUnreadCount(contact.getUnreadCount() + 1);
            }
        }
        updateRecentAndNotify(contact);
    }

    private void notifyChanged(RecentContact contact) {
        NIMClient.getService(MsgServiceObserve.class).notifyChanged(Collections.singletonList(contact));
    }
}
