package com.netease.nim.uikit.business.session.helper;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;

/**
 * Stand-in for the NetEase IM UI kit's TeamNotificationHelper (UI kit not available): the text of
 * a team notification.
 */
public class TeamNotificationHelper {
    public static String getTeamNotificationText(String teamId, String fromAccount, NotificationAttachment attachment) {
        // Fixed text whatever the arguments, while the UI kit describes the actual notification.
        return "[群通知]";
    }
}
