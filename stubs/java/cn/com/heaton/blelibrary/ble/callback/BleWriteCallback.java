package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Stand-in for BleLib's write callback (see Ble).
 */
public abstract class BleWriteCallback<T> {

    public void onWriteSuccess(T device, BluetoothGattCharacteristic characteristic) {
    }

    public void onWriteFailed(T device, int failType) {
    }
}
