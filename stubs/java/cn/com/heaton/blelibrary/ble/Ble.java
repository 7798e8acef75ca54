package cn.com.heaton.blelibrary.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteDescCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

/**
 * Stand-in for BleLib (cn.com.heaton.blelibrary) and the self-developed seal device it talks to,
 * which can't be had here. One device is in range (addDevice); it keeps whether its stamp is out
 * and how many stamps it has made. A written command changes that state and the device reports
 * it back as a notification {state, stamps}: 0 stamps once, 1 extends the stamp, 2 retracts it.
 * Writing to a device not connected fails (type 1); an unknown command fails with type 2. Callbacks come on the main thread, as BleLib's do.
 */
public class Ble {
    public static final int STATE_IN = 2;
    public static final int STATE_OUT = 1;

    private static final Ble INSTANCE = new Ble();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BleDevice> inRange = new ArrayList<>();
    private final List<BleDevice> connected = new ArrayList<>();
    private BleNotifyCallback<BleDevice> notifyCallback;
    private int state = STATE_IN;
    private int stamps;

    public static Ble getInstance() {
        return INSTANCE;
    }

    /**
     * A seal device comes into range, stamp in, no stamps made (the device being switched on).
     */
    public synchronized void addDevice(String address, String name) {
        inRange.clear();
        connected.clear();
        inRange.add(new BleDevice(address, name));
        state = STATE_IN;
        stamps = 0;
    }

    public synchronized int getStamps() {
        return stamps;
    }

    public void startScan(BleScanCallback<BleDevice> callback) {
        for (BleDevice device : new ArrayList<>(inRange)) {
            handler.post(() -> callback.onLeScan(device, -60, new byte[0]));
        }
    }

    public void connect(BleDevice device, BleConnectCallback<BleDevice> callback) {
        synchronized (this) {
            if (inRange.contains(device) && !connected.contains(device)) {
                device.setConnected(true);
                connected.add(device);
            }
        }
        handler.post(() -> callback.onConnectionChanged(device));
    }

    /**
     * No descriptor is written to the device in this stub, and the device argument is ignored. The
     * callback is kept for the report of every later write to any device, and a second call
     * replaces the first.
     */
    public void enableNotify(BleDevice device, BleNotifyCallback<BleDevice> callback) {
        notifyCallback = callback;
    }

    public synchronized List<BleDevice> getConnectedDevices() {
        return new ArrayList<>(connected);
    }

    public void writeByUuid(BleDevice device, byte[] data, UUID serviceUuid, UUID characteristicUuid,
                            BleWriteCallback<BleDevice> callback) {
        int fail = 0;
        synchronized (this) {
            if (!connected.contains(device)) {
                fail = 1;
            } else if (data.length == 0 || data[0] < 0 || data[0] > 2) {
                fail = 2;
            } else if (data[0] == 0) {
                stamps++;
            } else {
                state = data[0];
            }
        }
        if (fail != 0) {
            int type = fail;
            handler.post(() -> callback.onWriteFailed(device, type));
            return;
        }
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(characteristicUuid, 0, 0);
        byte[] report = {(byte) state, (byte) stamps};
        handler.post(() -> {
            callback.onWriteSuccess(device, characteristic);
            if (notifyCallback != null) {
                notifyCallback.onChanged(device, report);
            }
        });
    }

    public void writeDesByUuid(BleDevice device, byte[] data, UUID serviceUuid, UUID characteristicUuid,
                               UUID descriptorUuid, BleWriteDescCallback<BleDevice> callback) {
        // The device has no writable descriptors.
        handler.post(() -> callback.onDescWriteFailed(device, 3));
    }
}
