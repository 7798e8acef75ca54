package cn.com.heaton.blelibrary.ble.model;

/**
 * Stand-in for BleLib's BleDevice (the BLE library of the seal device, which can't be had): one
 * device by its address and name, and whether it is connected.
 */
public class BleDevice {
    private final String bleAddress;
    private final String bleName;
    boolean connected;

    public BleDevice(String bleAddress, String bleName) {
        this.bleAddress = bleAddress;
        this.bleName = bleName;
    }

    public String getBleAddress() {
        return bleAddress;
    }

    public String getBleName() {
        return bleName;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
