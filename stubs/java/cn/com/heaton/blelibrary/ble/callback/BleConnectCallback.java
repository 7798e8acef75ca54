package cn.com.heaton.blelibrary.ble.callback;

/**
 * Stand-in for BleLib's connection callback (see Ble).
 */
public abstract class BleConnectCallback<T> {

    public abstract void onConnectionChanged(T device);
}
