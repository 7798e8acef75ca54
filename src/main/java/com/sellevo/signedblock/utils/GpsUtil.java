/*
 * Checks whether device location is switched on. On Android 9 and later it reads the single system
 * location switch; on older versions it counts location as on when either the GPS or the network
 * provider is enabled. The three isOpen overloads differ only in what they do when location is
 * off. The first shows a toast and opens the system location settings, the second shows the
 * caller's error text when isToast is set, and the third calls the second with toasts turned on. A
 * missing LocationManager counts as off.
 */
package com.sellevo.signedblock.utils;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import com.hjq.toast.Toaster;

/**
 * 查询定位服务是否开启
 */
public class GpsUtil {

    /**
     * 检测当前定位服务是否开启，未开启时跳转到定位设置
     */
    public static boolean isOpen(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // GPS卫星定位
        boolean gps = false;
        // WLAN或移动网络定位
        boolean network = false;
        // 判断系统是否禁用了定位
        if (locationManager == null) {
            Toaster.showShort("定位服务不可用");
            return false;
        } else {
            // isLocationEnabled exists only from API 28, so older releases fall back to checking
            // the providers one at a time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                gps = locationManager.isLocationEnabled();
            else {
                gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                gps = gps || network;
            }
        }
        if (!gps) {
            Toaster.showShort("请开启定位权限");
            // The activity is started from the application context, which has no task of its own,
            // so FLAG_ACTIVITY_NEW_TASK is required; the method still returns false at once
            // without waiting for the user.
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            com.blankj.utilcode.util.Utils.getApp().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return gps;
    }

    /**
     * 检测当前定位服务是否开启
     */
    public static boolean isOpen(Context context, String error, boolean isToast) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // GPS卫星定位
        boolean gps = false;
        // WLAN或移动网络定位
        boolean network = false;
        // 判断系统是否禁用了定位
        if (locationManager == null) {
            if (isToast)
                Toaster.showShort("定位服务不可用");
            return false;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                gps = locationManager.isLocationEnabled();
            else {
                gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                gps = gps || network;
            }
        }
        // Unlike the one-argument version, this one never opens the settings screen; with isToast
        // false the call is silent and only the return value reports the state.
        if (!gps && isToast) {
            Toaster.showLong(error);
        }
        return gps;
    }

    /**
     * 检测当前定位服务是否开启
     */
    public static boolean isOpen(Context context, String error) {
        return isOpen(context, error, true);
    }

}
