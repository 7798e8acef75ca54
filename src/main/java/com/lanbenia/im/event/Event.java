/*
 * Posts one of four constants on the default EventBus, optionally with a Message. Enum constants
 * are singletons, so each constant keeps only the Message of its latest post.
 */
package com.lanbenia.im.event;

import android.os.Message;

import org.greenrobot.eventbus.EventBus;

/**
 * App-wide events posted on EventBus. An event may carry a Message with an object and an int.
 */
public enum Event {
    ALL_CLOSE,
    REFRESH_LOCATION,
    USER_INFO_UPDATE,
    ADDMOMENTS;

    private Message message;

    public Message getMessage() {
        return message;
    }

    public static void sendEvent(Event event) {
        // Cleared so that subscribers of a bare post don't read an earlier payload.
        event.message = null;
        EventBus.getDefault().post(event);
    }

    public static void sendEvent(Event event, Object obj) {
        sendEvent(event, obj, 0);
    }

    public static void sendEvent(Event event, Object obj, int arg1) {
        Message message = Message.obtain();
        message.obj = obj;
        message.arg1 = arg1;
        event.message = message;
        EventBus.getDefault().post(event);
    }
}
