package cn.com.heaton.blelibrary.ble.callback;

/**
 * Stand-in for BleLib's notification callback (see Ble): what the device reports.
 */
public abstract class BleNotifyCallback<T> {

    public abstract void onChanged(T device, byte[] data);
}
