package cn.com.heaton.blelibrary.ble.callback;

/**
 * Stand-in for BleLib's scan callback (see Ble).
 */
public abstract class BleScanCallback<T> {

    public abstract void onLeScan(T device, int rssi, byte[] scanRecord);
}
