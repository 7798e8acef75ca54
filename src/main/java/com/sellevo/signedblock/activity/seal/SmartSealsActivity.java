/*
 * Drives a physical seal over Bluetooth LE by one of two paths. rescan and sendCommandToDevice use
 * the Ble library to scan, connect, subscribe to reports and write. connectZgjDevice uses
 * TTCBLEManage, which connects and then optionally sends one command. initData copies the launch
 * extras into mViewData. Both paths report the seal's extended state and stamp count through
 * showDeviceState, which updates mViewData and repaints. Back presses and returned results are
 * left to the event processor.
 */
package com.sellevo.signedblock.activity.seal;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.seal.SmartSealsEventProcessor;
import com.sellevo.signedblock.view_data.seal.SmartSealsViewData;
import com.shjysoft.zgj.TTCBLEManage;

import java.util.UUID;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

/**
 * 智能用印: connects the physical seal (self-developed over BleLib when inKindType is 1, else the
 * vendor's device by its MAC), sends it commands (0 stamp, 1 extend, 2 retract) and runs the
 * photo-before-stamp flow.
 */
public class SmartSealsActivity extends BaseActivity {
    /**
     * Fixed UUIDs of the service and write characteristic that sendCommandToDevice builds for the
     * processor's write.
     */
    private static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    private final SmartSealsViewData mViewData = new SmartSealsViewData();
    private final SmartSealsEventProcessor mProcessor = new SmartSealsEventProcessor(this);
    public TextView btnStartUsingThe;

    @Override
    protected int getLayout() {
        return R.layout.activity_smart_seals;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("智能用印");
        btnStartUsingThe = findViewById(R.id.btn_start_using_the);
        initZgjManage(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Missing extras fall back to inKindType 1, counts and jumpPage 0 and false flags; string
        // extras stay null.
        mViewData.inKindType = intent.getIntExtra("inKindType", 1);
        mViewData.useSealCount = intent.getIntExtra("useSealCount", 0);
        mViewData.isCanUseSeal = intent.getBooleanExtra("isCanUseSeal", false);
        mViewData.showTipsDialog = intent.getBooleanExtra("showTipsDialog", false);
        mViewData.intoPage = intent.getStringExtra("intoPage");
        mViewData.isType = intent.getStringExtra("isType");
        mViewData.jumpPage = intent.getIntExtra("jumpPage", 0);
        mViewData.esealId = intent.getStringExtra("esealId");
        mViewData.companyId = intent.getStringExtra("companyId");
        mViewData.contractId = intent.getStringExtra("contractId");
        mViewData.mac = intent.getStringExtra("mac");
        // Comparing against the literal handles a null isType: isInSeal gives 缩回章模, isOutSeal
        // gives 伸出章模, and anything else gives 开始用印.
        btnStartUsingThe.setText("isInSeal".equals(mViewData.isType) ? "缩回章模"
                : "isOutSeal".equals(mViewData.isType) ? "伸出章模" : "开始用印");
        refreshAllView();
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.btn_ble_connect_status).setOnClickListener(mProcessor::onClick);
        btnStartUsingThe.setOnClickListener(mProcessor::onClick);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the screen closes only if the processor's dialog flow closes it.
        mProcessor.backTipsDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mProcessor.onActivityResult(requestCode, resultCode, data);
    }

    public SmartSealsViewData getViewData() {
        return mViewData;
    }

    public void refreshAllView() {
        ((TextView) findViewById(R.id.btn_ble_connect_status)).setText(mViewData.connected ? "已连接" : "未连接，点击连接");
        ((TextView) findViewById(R.id.tv_seal_stamps)).setText("已用印" + mViewData.stamps + "次");
    }

    /**
     * Bluetooth off asks to switch it on (request 2); the answer comes back here.
     */
    public void checkBlueStatus() {
        // getDefaultAdapter returns null on a device without Bluetooth; then no prompt is shown.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && !adapter.isEnabled()) {
            // The request code 2 answer comes back through onActivityResult to the processor.
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 2);
        }
        // Repaints in every case, including when Bluetooth is already on.
        refreshAllView();
    }

    /**
     * Scans for the self-developed seal (by its MAC when one is known) and connects the first found.
     */
    public void rescan() {
        Ble ble = Ble.getInstance();
        ble.startScan(new BleScanCallback<BleDevice>() {
            @Override
            public void onLeScan(BleDevice device, int rssi, byte[] scanRecord) {
                // Ignores scan results once connected. When a MAC is known, it skips devices whose
                // address differs, ignoring case. With no MAC, the first device reported is
                // connected.
                if (mViewData.connected || (!TextUtils.isEmpty(mViewData.mac) && !mViewData.mac.equalsIgnoreCase(device.getBleAddress()))) {
                    return;
                }
                ble.connect(device, new BleConnectCallback<BleDevice>() {
                    @Override
                    public void onConnectionChanged(BleDevice device) {
                        // Follows every connection change, so a disconnect flips the label back to
                        // 未连接.
                        mViewData.connected = device.isConnected();
                        ble.enableNotify(device, new BleNotifyCallback<BleDevice>() {
                            @Override
                            public void onChanged(BleDevice device, byte[] data) {
                                // Byte 0 compared with Ble.STATE_OUT gives whether the seal is
                                // extended, and byte 1 is the stamp count. A report must hold at
                                // least two bytes.
                                showDeviceState(data[0] == Ble.STATE_OUT, data[1]);
                            }
                        });
                        refreshAllView();
                    }
                });
            }
        });
    }

    /**
     * Writes one command to the connected self-developed seal; its report updates the screen.
     */
    public void sendCommandToDevice(int command) {
        // The service and characteristic are built here from the fixed UUIDs rather than taken
        // from the connection. Only the characteristic is passed on.
        BluetoothGattService service = new BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(characteristic);
        // Sends one byte holding the command; 0, 1 and 2 all fit unchanged.
        mProcessor.write(characteristic, null, new byte[]{(byte) command});
    }

    /**
     * The vendor's device: 0 connects only; 1 extend, 2 retract and 3 stamp connect, then send.
     */
    public void connectZgjDevice(int type) {
        TTCBLEManage manage = TTCBLEManage.getInstance();
        manage.connect(mViewData.mac, (code, stampOut, stamps) -> {
            // Code 0 means connected; any other code marks the seal as not connected.
            mViewData.connected = code == 0;
            refreshAllView();
            // On failure the code is shown in a toast and no command is sent.
            if (code != 0) {
                Toaster.showShort("设备连接失败:" + code);
            } else if (type != 0) {
                // Every call with a nonzero type connects again before sending, so each command
                // makes a fresh connection.
                manage.sendCommand(type, (result, out, count) -> {
                    if (result == 0) {
                        // A zero result passes the reported state and count on; any other result
                        // only shows a toast.
                        showDeviceState(out, count);
                    } else {
                        Toaster.showShort("设备连接失败:" + result);
                    }
                });
            }
        });
    }

    private void showDeviceState(boolean stampOut, int stamps) {
        mViewData.stamps = stamps;
        // The label flips only when the screen opened for extending or retracting. After an
        // extended report it offers 缩回章模 and sets isType to isInSeal; after a retracted report it
        // does the reverse.
        if (!TextUtils.isEmpty(mViewData.isType)) {
            btnStartUsingThe.setText(stampOut ? "缩回章模" : "伸出章模");
            mViewData.isType = stampOut ? "isInSeal" : "isOutSeal";
        }
        refreshAllView();
    }
}
