package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NetEase IM SDK's MsgServiceObserve (SDK not available): keeps the observers of
 * recent-contact changes, which MsgService calls.
 */
public class MsgServiceObserve {

    private final List<Observer<List<RecentContact>>> observers = new ArrayList<>();

    public synchronized void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    void notifyChanged(List<RecentContact> changed) {
        List<Observer<List<RecentContact>>> copy;
        synchronized (this) {
            copy = new ArrayList<>(observers);
        }
        for (Observer<List<RecentContact>> observer : copy) {
            observer.onEvent(changed);
        }
    }
}
