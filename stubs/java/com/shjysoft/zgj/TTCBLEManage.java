package com.shjysoft.zgj;

import android.content.Context;

/**
 * Stand-in for the vendor's BLE seal-device SDK (a device that can't be had here): keeps the
 * context it is given and reports no device.
 */
public class TTCBLEManage {

    private static final TTCBLEManage INSTANCE = new TTCBLEManage();

    private Context context;

    public static TTCBLEManage getInstance() {
        return INSTANCE;
    }

    public TTCBLEManage withContext(Context context) {
        this.context = context;
        return this;
    }

    public TTCBLEManage create() {
        return this;
    }
}
