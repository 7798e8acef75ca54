package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NetEase IM SDK's SystemMessageObserver (SDK not available): keeps the observers
 * of incoming system messages.
 */
public class SystemMessageObserver {

    /**
     * Nothing here ever calls these observers; the SDK hands them incoming system messages.
     */
    private final List<Observer<SystemMessage>> observers = new ArrayList<>();

    public synchronized void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }
}
