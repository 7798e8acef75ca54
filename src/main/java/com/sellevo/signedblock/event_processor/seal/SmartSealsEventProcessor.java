/*
 * Drives the physical smart-seal screen. It shows a back confirmation, connects Bluetooth and
 * handles the start-using button. Nearly every branch depends on the view data's inKindType: value
 * 1 sends numbered commands through sendCommandToDevice, and other values call connectZgjDevice
 * with a mode number. In photo mode the path is camera permission, camera capture, Luban
 * compression and location permission. From there it either shows a preview dialog that sends
 * command 0, or opens ClickUseSealActivity with the view data. It also holds helpers that write
 * bytes to the first connected BLE device, either to a characteristic or to a descriptor.
 */
package com.sellevo.signedblock.event_processor.seal;

import android.Manifest;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteDescCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.blankj.utilcode.util.LogUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.toast.Toaster;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.seal.ClickUseSealActivity;
import com.sellevo.signedblock.activity.seal.SmartSealsActivity;
import com.sellevo.signedblock.bean.common.Constant;
import com.sellevo.signedblock.dialog.IosStyleDialog;
import com.sellevo.signedblock.dialog.ShowImgDialog;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.permissions.util.PermissionUtils;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SmartSealsEventProcessor {
    /**
     * Owning screen; its view data holds inKindType, isType, jumpPage, intoPage and the seal ids
     * read here.
     */
    private SmartSealsActivity mActivity;

    public SmartSealsEventProcessor(SmartSealsActivity activity) {
        this.mActivity = activity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                backTipsDialog();
                break;
            case R.id.btn_ble_connect_status:
                // Location permission is requested before any scan or connect. Only the granted
                // path acts: inKindType 1 rescans and every other value connects in mode 0.
                PermissionUtils.requestPermissionCallBack(mActivity, new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (mActivity.getViewData().inKindType == 1) {
                            mActivity.rescan();
                        } else {
                            mActivity.connectZgjDevice(0);
                        }
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION);
                break;
            case R.id.btn_start_using_the:
                if (mActivity.getViewData().inKindType == 1) {
                    // Blocked only when the count is 0 and isCanUseSeal is false. A count of 0
                    // with isCanUseSeal true still goes on to use the device.
                    if (mActivity.getViewData().useSealCount == 0 && !mActivity.getViewData().isCanUseSeal) {
                        Toaster.showShort(mActivity.getString(R.string.use_seal_count_use_up_please_apply));
                    } else {
                        selfDevelopDevice();
                    }
                } else {
                    // Every inKindType other than 1 takes the connectZgjDevice branch without any
                    // count check.
                    connectZgjDevice();
                }
                break;
        }
    }

    /**
     * Three outcomes. With showTipsDialog set, a dialog is shown whose positive button opens
     * MainActivity and finishes. A dialog with a fixed message is shown only when intoPage equals
     * "InChapterApplyFlowPathActivity". Anything else simply finishes.
     */
    public void backTipsDialog() {
        if (mActivity.getViewData().showTipsDialog) {
            new IosStyleDialog(mActivity)
                    .builder()
                    .setTitle("")
                    .setMsg(mActivity.getString(R.string.stop_seal_tips))
                    .setPositiveButton(mActivity.getString(R.string.back_home), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MainActivity.open(mActivity);
                            mActivity.finish();
                        }
                    }).setNegativeButton(mActivity.getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
        } else {
            // The emptiness check runs before equals, so an unset intoPage skips the dialog and
            // finishes directly.
            if (!CommonUtils.isEmpty(mActivity.getViewData().intoPage) && mActivity.getViewData().intoPage.equals("InChapterApplyFlowPathActivity")) {//使用印章提示弹框
                new IosStyleDialog(mActivity)
                        .builder()
                        .setTitle("")
                        .setMsg("确认终止物理用章吗?")
                        .setPositiveButton(mActivity.getString(R.string.back_home), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MainActivity.open(mActivity);
                                mActivity.finish();
                            }
                        }).setNegativeButton(mActivity.getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
            } else {
                mActivity.finish();
            }
        }
    }

    /**
     * 自主研发设备用章
     */
    private void selfDevelopDevice() {
        // An empty isType means photo mode. Coming from PAGE_SEAL_DETAIL sends command 0 at once;
        // otherwise a photo must be taken first.
        if (CommonUtils.isEmpty(mActivity.getViewData().isType)) {//拍照用印章
            if (mActivity.getViewData().jumpPage == Constant.PAGE_SEAL_DETAIL) {
                mActivity.sendCommandToDevice(0);
            } else {
                Toaster.showLong("若使用物电章,请先拍照再用印盖章");
                takePicture();
            }
        } else {//伸缩章模
            // The command is chosen from the button's current text: one label sends 1, the other
            // sends 2. Any other text sends nothing.
            if (mActivity.btnStartUsingThe.getText().toString().equals("伸出章模")) {
                mActivity.sendCommandToDevice(1);
            } else if (mActivity.btnStartUsingThe.getText().toString().equals("缩回章模")) {
                mActivity.sendCommandToDevice(2);
            }
        }
    }

    /**
     * 中安捷设备用章
     */
    private void connectZgjDevice() {
        // Same structure as selfDevelopDevice, but the modes are passed to connectZgjDevice: 3 for
        // detail-page photo mode.
        if (CommonUtils.isEmpty(mActivity.getViewData().isType)) {//拍照用印章
            if (mActivity.getViewData().jumpPage == Constant.PAGE_SEAL_DETAIL) {
                mActivity.connectZgjDevice(3);
            } else {
                Toaster.showLong("若使用物电章,请先拍照再用印盖章");
                takePicture();
            }
        } else {//伸缩章模
            // The isType value decides the mode: "isOutSeal" gives 1 and "isInSeal" gives 2. Any
            // other non-empty value does nothing.
            if (mActivity.getViewData().isType.equals("isOutSeal")) {
                mActivity.connectZgjDevice(1);
            } else if (mActivity.getViewData().isType.equals("isInSeal")) {
                mActivity.connectZgjDevice(2);
            }
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 2 and 4 both re-check the Bluetooth state, whatever resultCode or data
        // came back.
        if (requestCode == 2 || requestCode == 4) {
            mActivity.checkBlueStatus();
        }
    }

    /**
     * 拍照
     */
    public void takePicture() {
        // Camera and external-storage permissions are requested together; nothing runs unless they
        // are granted.
        PermissionUtils.requestPermissionCallBack(mActivity, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                PictureSelector.create(mActivity)
                        .openCamera(SelectMimeType.ofImage())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                ArrayList<String> list = YqlIntentUtils.convertPhotoSelectorResultList(result);

                                // An empty conversion result returns before a wait dialog is
                                // created.
                                if (CommonUtils.isEmpty(list)) {
                                    return;
                                }
                                // The wait dialog is created here but shown only in the
                                // compressor's onStart callback.
                                lubanCompress(list, mActivity.createWaitDialog(mActivity.getString(R.string.loading_wait)));
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        }, Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /**
     * 鲁班压缩
     */
    private void lubanCompress(List<String> list, WaitDialog dialog) {
        // Luban skips compressing images under 100 KB and writes output to the activity's path.
        Luban.with(mActivity)
                .load(list)
                .ignoreBy(100)
                .setTargetDir(mActivity.getPath())
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs are excluded; lowercasing makes "IMG.GIF" match
                        // too.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        dialog.showDialog();
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The wait dialog closes before the location-permission request, so the
                        // permission prompt is not covered.
                        dialog.dismiss();
                        PermissionUtils.requestPermissionCallBack(mActivity, new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (mActivity.getViewData().inKindType == 1) {//自主研发设备
                                    ShowImgDialog showImgDialog = new ShowImgDialog(mActivity, file.getAbsolutePath(), new ShowImgDialog.SelectCallback() {
                                        @Override
                                        public void selectCallbackType(int type) {
                                            // Type 1 retakes the photo through the whole flow
                                            // again. Type 2 sends command 0 and marks
                                            // isNeedUpload. Other values are ignored.
                                            if (type == 1) {
                                                takePicture();
                                            } else if (type == 2) {
                                                mActivity.sendCommandToDevice(0);
                                                mActivity.getViewData().isNeedUpload = true;
                                            }
                                        }
                                    });
                                    showImgDialog.showDialog();
                                } else {
                                    // For other inKindType values the compressed file path and the
                                    // device and contract fields go to ClickUseSealActivity. This
                                    // screen is not finished.
                                    Intent intent = new Intent();
                                    intent.setClass(mActivity, ClickUseSealActivity.class);
                                    intent.putExtra("takePicturePath", file.getAbsolutePath());
                                    intent.putExtra("esealId", mActivity.getViewData().esealId);//物理章所属印章的id
                                    intent.putExtra("companyId", mActivity.getViewData().companyId);//签约的主体id(公司id)
                                    intent.putExtra("contractId", mActivity.getViewData().contractId);
                                    intent.putExtra("mac", mActivity.getViewData().mac);//实物章编号
                                    intent.putExtra("inKindType", mActivity.getViewData().inKindType);//0：自主研发 1：中安捷
                                    intent.putExtra("useSealCount", mActivity.getViewData().useSealCount);
                                    intent.putExtra("intoPage", mActivity.getViewData().intoPage);//用于区分从出入库流程页面进入的
                                    mActivity.startActivity(intent);
                                }
                            }
                        }, Manifest.permission.ACCESS_FINE_LOCATION);
                        LogUtils.d("SmartSealsActivity", "onSuccess=" + file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compression errors only close the dialog, with no message to the user.
                        dialog.dismiss();
                    }
                }).launch();
    }

    /**
     * 写数据到第一个已连接的设备上，descriptor 为空时写特征值，否则写描述符
     */
    public void write(BluetoothGattCharacteristic characteristic, BluetoothGattDescriptor descriptor, byte[] data) {
        // Only the first connected device is written to. With none connected, nothing is sent and
        // nothing is reported.
        List<BleDevice> bleDevices = Ble.getInstance().getConnectedDevices();
        // Both UUIDs are read before the device check, so the characteristic and its service must
        // be non-null even when no device is connected.
        UUID serviceUUID = characteristic.getService().getUuid();
        UUID characteristicUUID = characteristic.getUuid();
        if (!bleDevices.isEmpty()) {
            BleDevice bleDevice = bleDevices.get(0);
            if (descriptor == null) {
                writeChar(bleDevice, data, serviceUUID, characteristicUUID);
            } else {
                writeDes(bleDevice, data, serviceUUID, characteristicUUID, descriptor);
            }

        }
    }

    /**
     * 写数据到设备的特征值上
     */
    public void writeChar(BleDevice bleDevice, byte[] data, UUID serviceUUId, UUID characteristicUUID) {
        // A failed write shows a toast with the library's fail type; a successful write does
        // nothing further.
        Ble.getInstance().writeByUuid(bleDevice, data, serviceUUId, characteristicUUID, new BleWriteCallback<BleDevice>() {
            @Override
            public void onWriteFailed(BleDevice device, int failType) {
                super.onWriteFailed(device, failType);
                Toaster.showShort("设备连接失败:" + failType);
            }

            @Override
            public void onWriteSuccess(BleDevice device, BluetoothGattCharacteristic characteristic) {
            }
        });
    }

    /**
     * 写数据到设备的描述符上
     */
    public void writeDes(BleDevice bleDevice, byte[] data, UUID serviceUUId, UUID characteristicUUID, BluetoothGattDescriptor descriptor) {
        // The descriptor is addressed by its own UUID together with the service and characteristic
        // UUIDs; a failure shows a toast with the fail type.
        Ble.getInstance().writeDesByUuid(bleDevice, data, serviceUUId, characteristicUUID
                , descriptor.getUuid(), new BleWriteDescCallback<BleDevice>() {
                    @Override
                    public void onDescWriteSuccess(BleDevice device, BluetoothGattDescriptor descriptor) {
                        super.onDescWriteSuccess(device, descriptor);
                    }

                    @Override
                    public void onDescWriteFailed(BleDevice device, int failType) {
                        super.onDescWriteFailed(device, failType);
                        Toaster.showShort("设备连接失败" + failType);
                    }
                });
    }
}
