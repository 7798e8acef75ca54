package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGattDescriptor;

/**
 * Stand-in for BleLib's descriptor-write callback (see Ble).
 */
public abstract class BleWriteDescCallback<T> {

    public void onDescWriteSuccess(T device, BluetoothGattDescriptor descriptor) {
    }

    public void onDescWriteFailed(T device, int failType) {
    }
}
