package com.netease.nimlib.sdk;

import java.io.Serializable;

/**
 * Stand-in for the NetEase IM SDK's Observer (SDK not available): receives an event.
 */
public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
