package com.shjysoft.zgj;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the vendor's BLE seal-device SDK and its seal device (a device that can't be had
 * here). A device switched on (addDevice) can be connected by its MAC; commands then change the
 * state it keeps: 1 extends the stamp, 2 retracts it, 3 stamps once. Each answer comes on the
 * main thread as (code, stamp state, stamps): code 0 done, 1 no such device, 2 not connected,
 * 3 unknown command.
 */
public class TTCBLEManage {

    private static final TTCBLEManage INSTANCE = new TTCBLEManage();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private String deviceMac;
    private boolean connected;
    private boolean stampOut;
    private int stamps;

    public interface Listener {
        void onResult(int code, boolean stampOut, int stamps);
    }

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

    /**
     * A device with this MAC is switched on, stamp in, nothing stamped.
     */
    public synchronized void addDevice(String mac) {
        deviceMac = mac;
        connected = false;
        stampOut = false;
        stamps = 0;
    }

    public synchronized void connect(String mac, Listener listener) {
        connected = deviceMac != null && deviceMac.equalsIgnoreCase(mac);
        answer(listener, connected ? 0 : 1);
    }

    public synchronized void sendCommand(int command, Listener listener) {
        if (!connected) {
            answer(listener, 2);
            return;
        }
        if (command == 1 || command == 2) {
            stampOut = command == 1;
        } else if (command == 3) {
            stamps++;
        } else {
            answer(listener, 3);
            return;
        }
        answer(listener, 0);
    }

    private void answer(Listener listener, int code) {
        boolean out = stampOut;
        int count = stamps;
        handler.post(() -> listener.onResult(code, out, count));
    }
}
