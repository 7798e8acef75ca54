/*
 * State shared by the smart-seal stamping screen: the device kind, the connection, counts and
 * where the screen was opened from.
 */
package com.sellevo.signedblock.view_data.seal;

public class SmartSealsViewData {
    /**
     * 1 self-developed device (BleLib), others the vendor's device (TTCBLEManage).
     */
    public int inKindType;
    public int useSealCount;
    public boolean isCanUseSeal;
    public boolean showTipsDialog;
    public String intoPage;
    /**
     * Empty: photo, then stamp. "isOutSeal" / "isInSeal": extend or retract the stamp.
     */
    public String isType;
    public int jumpPage;
    public String esealId;
    public String companyId;
    public String contractId;
    public String mac;
    public boolean isNeedUpload;
    /**
     * Starts false until a device connection is recorded.
     */
    public boolean connected;
    public int stamps;
}
