package com.amap.api.location;

/**
 * Stand-in for AMap's AMapLocationClientOption (vendor location SDK not served): one fix or one
 * every interval.
 */
public class AMapLocationClientOption {
    private boolean onceLocation;
    private long interval = 2000;

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
