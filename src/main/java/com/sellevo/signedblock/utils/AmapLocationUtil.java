/*
 * Wraps one AMapLocationClient. initLocation builds it once, startLocation and stopLocation drive
 * it, and destroyLocation releases it so a later initLocation can build a fresh one. The listener
 * is read at each fix, so it may be set before or after init. Start and stop do nothing before
 * init or after destroy.
 */
package com.sellevo.signedblock.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * Continuous location through AMap: each fix (or failure) goes to the callback with its
 * coordinates.
 */
public class AmapLocationUtil {

    public interface onCallBackListener {
        void onCallBack(double latitude, double longitude, AMapLocation location, boolean isSuccess, String error);
    }

    private final Context context;
    private AMapLocationClient client;
    private onCallBackListener listener;

    public AmapLocationUtil(Context context) {
        this.context = context;
    }

    public void initLocation() {
        if (client != null) {
            return;
        }
        client = new AMapLocationClient(context);
        // setOnceLocation(false) keeps fixes coming every 2000 ms until stopLocation.
        client.setLocationOption(new AMapLocationClientOption().setOnceLocation(false).setInterval(2000));
        client.setLocationListener(location -> {
            if (listener == null || location == null) {
                return;
            }
            if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                listener.onCallBack(location.getLatitude(), location.getLongitude(), location, true, null);
            } else {
                // A failed fix reports 0, 0 as its coordinates, so callers must check isSuccess
                // before using them.
                listener.onCallBack(0, 0, location, false, location.getErrorInfo());
            }
        });
    }

    public void startLocation() {
        if (client != null) {
            client.startLocation();
        }
    }

    public void stopLocation() {
        if (client != null) {
            client.stopLocation();
        }
    }

    public void destroyLocation() {
        if (client != null) {
            client.onDestroy();
            client = null;
        }
    }

    public void setOnCallBackListener(onCallBackListener listener) {
        this.listener = listener;
    }
}
