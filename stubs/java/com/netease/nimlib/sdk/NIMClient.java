package com.netease.nimlib.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the NetEase IM SDK entry point (SDK not available): hands out one in-memory
 * service object per service class.
 */
public class NIMClient {

    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        // Services are made lazily by reflection with no init, while the SDK wants NIMClient
        // initialized first.
        Object service = SERVICES.get(clazz);
        if (service == null) {
            try {
                service = clazz.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("no stand-in service for " + clazz.getName(), e);
            }
            SERVICES.put(clazz, service);
        }
        return (T) service;
    }

    /** Drops the services and their state (used by NimCloud.reset()). */
    static synchronized void reset() {
        SERVICES.clear();
    }
}
