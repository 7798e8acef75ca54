/*
 * Drives a seal-confirmation screen and keeps all page state in the activity's view data. init
 * copies the launch Intent extras and the parcelled sign-setting bean into that view data, and
 * starts a one-shot network location request when no longitude was passed. submitData picks by
 * main type, order and user type whether to send the commit; commitAllData builds the body,
 * encrypts it on a worker thread and posts it from the UI thread. On success intentNextPage stores
 * the contract id, may bind it to a negotiation, and opens the success screen; onLocationChanged
 * and getAddress fill the location fields that the request bodies read.
 */
package com.sellevo.signedblock.view_model;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.sign.SealConfirmDetailActivity;
import com.sellevo.signedblock.activity.sign.SignContractSubmitSuccessActivity;
import com.sellevo.signedblock.bean.SignSettingDataBean;
import com.sellevo.signedblock.bean.common.LaunchSignSuccessBean;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.SealInfoBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.SignCommitBody;
import com.sellevo.signedblock.body.approval.SealApplyForBody;
import com.sellevo.signedblock.body.business_negotiation.BindBusinessContractBody;
import com.sellevo.signedblock.dialog.BaseDialog;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.view_data.SealConfirmDetailViewData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements LocationListener so the model itself can be registered with the LocationManager; it
 * holds only the activity and that manager, and all page data lives in the activity's view data.
 */
public class SealConfirmDetailViewModel implements LocationListener {
    private static final String TAG = "SealConfirmDetailViewModel";
    /**
     * Every method reads and writes page state through this activity's view data, and uses it for
     * the Intent, lifecycle, strings and network callbacks.
     */
    SealConfirmDetailActivity mActivity;
    /**
     * Set only when init starts a location request; it stays null otherwise, which is why
     * onLocationChanged checks it before removing updates.
     */
    private LocationManager locationManager;

    public SealConfirmDetailViewModel(SealConfirmDetailActivity activity) {
        mActivity = activity;
    }

    //从 Intent 读取页面数据，没有坐标时开启网络定位
    public void init() {
        // startViewData and mActivity.getViewData() below are the same object, so both names write
        // the same fields.
        SealConfirmDetailViewData startViewData = mActivity.getViewData();
        Intent intent = mActivity.getIntent();
        startViewData.mLongitude = intent.getStringExtra("longitude");
        startViewData.mLatitude = intent.getStringExtra("latitude");
        startViewData.mCountry = intent.getStringExtra("country");
        startViewData.mProvince = intent.getStringExtra("province");
        startViewData.mCity = intent.getStringExtra("city");
        startViewData.mArea = intent.getStringExtra("area");
        startViewData.mStreet = intent.getStringExtra("street");
        // Only the longitude extra is checked, so a latitude passed without a longitude still
        // starts locating.
        if (CommonUtils.isEmpty(startViewData.mLongitude)) {
            //没有坐标，开启定位去获取坐标；root 设备不定位
            if (!DeviceUtils.isDeviceRooted()) {
                // Without a granted fine-location permission no request is made and no prompt is
                // shown here, so the coordinates stay as the Intent gave them.
                if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
                    // A 0 ms interval and a 0 m distance ask for the first network fix as soon as
                    // possible. onLocationChanged removes this listener after that first fix, and
                    // the screen's end removes it if no fix came.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
                    mActivity.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            locationManager.removeUpdates(this);
                        }
                    });
                    LogUtils.d("请求定位===");
                }
            }
        }
        // Missing extras fall back to 0 for page count and use status, and to true for
        // isSubmitApproval.
        startViewData.pageCount = intent.getIntExtra("pageCount", 0);
        startViewData.useStatus = intent.getIntExtra("useStatus", 0);
        startViewData.isSubmitApproval = intent.getBooleanExtra("isSubmitApproval",
                true);
        mActivity.getViewData().mSignSettingDataBean = intent.getParcelableExtra
                ("signSettingDataBean");
        // When no sign-setting bean was passed, this whole block is skipped and main id, type,
        // signatories, cc lists and jumpPage keep their earlier values.
        if (!CommonUtils.isEmpty(mActivity.getViewData().mSignSettingDataBean)) {
            mActivity.getViewData().mSignMainBean = mActivity.getViewData().mSignSettingDataBean.getSignMainBean();
            mActivity.getViewData().mMainId = mActivity.getViewData().mSignMainBean.getId();
            mActivity.getViewData().mType = mActivity.getViewData().mSignMainBean.getType();
            startViewData.userType = mActivity.getViewData().mSignMainBean.getUserType();
            startViewData.contractType = mActivity.getViewData().mSignSettingDataBean.getContractType();

            LogUtils.d("SealConfirmDetailViewModel" + "contractType==" + startViewData.contractType);
            startViewData.draftId = mActivity.getViewData().mSignSettingDataBean.getDraftId();
            startViewData.contractExpirationDate = mActivity.getViewData().mSignSettingDataBean.getContractExpirationDate();
            startViewData.order = mActivity.getViewData().mSignSettingDataBean.getmOrder();
            startViewData.pdfFilePath = mActivity.getViewData().mSignSettingDataBean.getContractFilePath();
            startViewData.serverPdfFileId = mActivity.getViewData().mSignSettingDataBean.getContractFileId();
            startViewData.contractName = mActivity.getViewData().mSignSettingDataBean.getContractName();
            startViewData.contractFileName = mActivity.getViewData().mSignSettingDataBean.getContractFileName();
            startViewData.attachFileId = mActivity.getViewData().mSignSettingDataBean.getFileAttachFileId();
            // The cast needs getSignatoryList to return an ArrayList at runtime; any other List
            // type throws ClassCastException here.
            startViewData.signatoryList = (ArrayList<MainPartViewBean>) mActivity.getViewData().mSignSettingDataBean.getSignatoryList();
            String userMobile = UserManager.getInstance().getUser().getUserMobile();
            // jumpPage is 0 only when there is exactly one signatory and its mobile equals the
            // logged-in user's; for example, two signatories, none, or one with another mobile all
            // give 2.
            if (!CommonUtils.isEmpty(mActivity.getViewData().signatoryList) && mActivity.getViewData().signatoryList.size() == 1) {
                for (MainPartViewBean mainPartViewBean : mActivity.getViewData().signatoryList) {
                    if (mainPartViewBean.getMobile() != null && mainPartViewBean.getMobile().equals(userMobile)) {
                        mActivity.getViewData().jumpPage = 0;
                        LogUtils.d(TAG, "jumpPage init a");

                    } else {
                        LogUtils.d(TAG, "jumpPage init b");
                        mActivity.getViewData().jumpPage = 2;
                    }
                }

            } else {
                mActivity.getViewData().jumpPage = 2;
                LogUtils.d(TAG, "jumpPage init c");
            }
            startViewData.peopleWhoCopiedBeanList = (ArrayList<MainPartViewBean>) mActivity.getViewData().mSignSettingDataBean.getPeopleWhoCopiedBeanList();
            // Type 2 is the enterprise case (see submitData), where the main body's id and name
            // become the company; for a personal main both are cleared to null.
            if (mActivity.getViewData().mType == 2) {
                startViewData.companyId = mActivity.getViewData().mMainId;
                startViewData.companyName = mActivity.getViewData().mSignMainBean.getName();
            } else {
                startViewData.companyId = null;
                startViewData.companyName = null;
            }
            // The enclosure list holds zero or one id: the attachment id when one is set.
            List<String> list = new ArrayList<>();
            if (!CommonUtils.isEmpty(startViewData.attachFileId)) {
                list.add(startViewData.attachFileId);
            }
            startViewData.enclosureFileIdList = list;
            // The field is assigned inside the loop, so it is set only when at least one copied
            // person exists; with none it keeps its earlier value.
            List<String> ccUserIdList = new ArrayList<>();
            List<MainPartViewBean> peopleWhoCopiedBeanList  = mActivity.getViewData().mSignSettingDataBean.getPeopleWhoCopiedBeanList();
            for (MainPartViewBean viewBean : peopleWhoCopiedBeanList){
                ccUserIdList.add(viewBean.getUserId());
                startViewData.ccUserIdList = ccUserIdList;
            }
            for (MainPartViewBean viewBean : startViewData.peopleWhoCopiedBeanList) {
                LogUtils.d("抄送人======== " +"："+viewBean.getName());
            }
        }
        startViewData.flowId = intent.getStringExtra("flowId");
        Logger.d(TAG,"flowId========"+ startViewData.flowId);
        startViewData.selSealType = intent.getIntExtra("selSealType", 0);
        startViewData.inKindType = intent.getIntExtra("inKindType", 0);
        startViewData.sealCode = intent.getStringExtra("sealCode");
        startViewData.isSelectApprovalFlow = intent.getBooleanExtra("isSelectApprovalFlow", false);
        // The list is null when the extra is absent; the branch below only logs which case
        // applies.
        startViewData.sealInfoBeanList = intent.getParcelableArrayListExtra("sealInfoBeanList");
        startViewData.mac = intent.getStringExtra("mac");
        startViewData.esealId = intent.getStringExtra("esealId");
        LogUtils.d("esealId====" + startViewData.esealId);
        startViewData.inKindLisense = intent.getStringExtra("inKindLisense");
        if (!CommonUtils.isEmpty(startViewData.sealInfoBeanList)) {
            LogUtils.d("sealInfoBeanList toJson ", GsonUtils.toJson(startViewData.sealInfoBeanList));
        } else {
            LogUtils.d("sealInfoBeanList  empty");
        }
        // Writes the location fields again from the same extras as at the start of init; a later
        // fix from onLocationChanged overwrites them.
        startViewData.mLatitude = intent.getStringExtra("latitude");
        startViewData.mLongitude = intent.getStringExtra("longitude");
        startViewData.mCountry = intent.getStringExtra("country");
        startViewData.mProvince = intent.getStringExtra("province");
        startViewData.mCity = intent.getStringExtra("city");
        startViewData.mArea = intent.getStringExtra("area");
        mActivity.getViewData().mStreet = intent.getStringExtra("street");
        // Views are refreshed once, after every field above has been filled.
        mActivity.refreshAllView();
    }

    //提交用印数据
    public void submitData() {
        // The wait dialog is shown before any branch, so each path below reaches a dismiss, either
        // in commitAllData or in the closing line of this method.
        WaitDialog dialog = new WaitDialog(mActivity);
        dialog.showDialog();
        SealConfirmDetailViewData viewData = mActivity.getViewData();

        dialog.setInfo(mActivity.getString(R.string.sponsor_sign_wait_info));
        // Type 1 is personal and 2 is enterprise; for either, only orders 0 to 3 lead to a send,
        // and any other order or type sends nothing.
        if (viewData.mType == 1) {
            //个人
            if (viewData.order == 0 || viewData.order == 1 || viewData.order == 2 || viewData
                    .order == 3) {
                commitPdf(dialog);

            }

        } else if (viewData.mType == 2) {
            //企业
            if (viewData.order == 0 || viewData.order == 1 || viewData.order == 2 || viewData
                    .order == 3) {
                // For user types 1 and 2 with an approval flow chosen, commitAllData is called
                // straight away, without the non-empty file id check that commitPdf makes.
                if (viewData.userType == 1 || viewData.userType == 2) {
                    if (viewData.isSelectApprovalFlow) {
                        //走审批流，直接提交全部数据
                        commitAllData(dialog, viewData.serverPdfFileId);
                    } else {
                        commitPdf(dialog);

                    }
                } else {
                    commitPdf(dialog);
                }

            }
        }
        // A path that sends has closed the dialog in commitAllData; one that sends nothing (no
        // server file id yet, or an order or main type not handled above) closes it here.
        dialog.dismiss();
    }

    //PDF 文件已上传时，直接通知后台合成
    public void commitPdf(BaseDialog dialog) {
        // A null or empty server file id sends nothing and shows no message.
        if (!TextUtils.isEmpty(mActivity.getViewData().serverPdfFileId)) {
            commitAllData(dialog, mActivity.getViewData().serverPdfFileId);
            Logger.d(TAG, "commitPdf" + " commitAllData");
        }
    }

    //提交合并的所有数据到后台
    private void commitAllData(BaseDialog dialog, String fileId) {
        SealConfirmDetailViewData viewData = mActivity.getViewData();

        ArrayList<SealInfoBean> sealInfoBeanList;
        // Seal list rule: an enterprise with use status 0 sends null, while any other enterprise
        // case and the personal case send the list from the Intent.
        if (mActivity.getViewData().mType == 2) {
            if (mActivity.getViewData().useStatus == 0) {
                sealInfoBeanList = null;
                LogUtils.d("sealInfoBeanList = null");
            } else {
                sealInfoBeanList = viewData.sealInfoBeanList;

                LogUtils.d("sealInfoBeanList != null");
            }
        } else {
            //个人
            sealInfoBeanList = mActivity.getViewData().sealInfoBeanList;
            LogUtils.d("个人 sealInfoBeanList != null");
        }
        String jsonString = null;
        // Copied people go to the server as one JSON string, and as null when there are none.
        if (!CommonUtils.isEmpty(viewData.peopleWhoCopiedBeanList)) {
            jsonString = GsonUtils.toJson(viewData.peopleWhoCopiedBeanList);
        }
        String esealId = null;
        if (mActivity.getViewData().mType == 2) {
            // For an enterprise with use status 0 that submits for approval, contractType is
            // overwritten to 2 in the shared view data, so the success screen later receives 2 as
            // well, and the seal id is sent; otherwise esealId stays null.
            if (mActivity.getViewData().useStatus == 0 && mActivity.getViewData().isSubmitApproval) {
                viewData.contractType = 2;
                esealId = viewData.esealId;
            }

        }
        // The constructor takes its arguments by position, and the location fields are read at
        // this moment, so a fix that arrives later is not part of this body.
        SignCommitBody subBody = new SignCommitBody(viewData.contractName, viewData.contractFileName, viewData.draftId,
                viewData.contractExpirationDate, viewData.serverPdfFileId, viewData.enclosureFileIdList, viewData.ccUserIdList, viewData.companyId,
                viewData.mType, viewData.contractType, viewData.mMainId, viewData.companyName, viewData.order,
                viewData.pageCount, viewData.mSignSettingDataBean.getSignatoryList(), mActivity.getViewData().mLongitude,
                 mActivity.getViewData().mLatitude, mActivity.getViewData().mCountry, mActivity.getViewData().mProvince, mActivity.getViewData().mCity, mActivity.getViewData().mArea,
                 mActivity.getViewData().mStreet, 0, sealInfoBeanList, jsonString, esealId
        );

        Logger.d(TAG, "signCommitBody" + subBody.toString());
        // The dialog closes before the request leaves; progress during the request depends on the
        // callback.
        if (dialog != null) {
            Logger.d(TAG, "dialog != null");
            dialog.dismiss();
        }
        // Encryption runs on the single-thread pool, so jobs queued there run one at a time, in
        // order, off the UI thread.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody global = CustomEncryptUtil.customEncrypt(subBody);
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                // The activity may be destroyed during encryption; in that case the request is
                // dropped without any message.
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                // Only success is handled here; nothing in this class reacts to a failed commit.
                RxManager.getMethod().commitAllSealData(global).compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<LaunchSignSuccessBean>(mActivity) {
                    @Override
                    public void onSuccess(LaunchSignSuccessBean signSuccessBean, String msg) {
                        // intentNextPage takes the contract id and binds it to the negotiation.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        intentNextPage(signSuccessBean, msg, dialog);
                    }
                });
            });
        });
    }

    /**
     * Runs after a successful commit: it records the contract id, may start the negotiation
     * binding, and opens the success screen.
     */
    final void intentNextPage(LaunchSignSuccessBean launchSignSuccessBean, String
            msg, BaseDialog dialog) {
        Logger.d(TAG, "LaunchSignSuccessBean" + msg);
        if (dialog != null) {
            dialog.dismiss();
        }


        // The contract id is stored only when the response carries a non-empty one, and binding
        // happens only when the main body also has a negotiation id.
        if (launchSignSuccessBean != null&& !CommonUtils.isEmpty(launchSignSuccessBean.getContractId())) {
            mActivity.getViewData().contractId = launchSignSuccessBean.getContractId();
            if (!CommonUtils.isEmpty(mActivity.getViewData().mSignMainBean.getNegotiationSealingId())) {
                LogUtils.d(TAG, "negotiationSealingId=" + mActivity.getViewData().mSignMainBean.getNegotiationSealingId());
                // Binding runs in the background and its result is ignored; the success screen
                // opens without waiting for it.
                bindBusinessContract(launchSignSuccessBean.getContractId());
            }
        }

        // Under the same condition that forced contractType to 2 in commitAllData, jumpPage
        // becomes 3; otherwise it keeps 0 or 2 from init, and all three branches open the same
        // screen with the same other arguments.
        if (mActivity.getViewData().mType == 2) {
            if (mActivity.getViewData().useStatus == 0 && mActivity.getViewData().isSubmitApproval) {
                mActivity.getViewData().jumpPage = 3;

                Logger.d(TAG, "intentNextPage" + " a");
                SignContractSubmitSuccessActivity.open(mActivity, mActivity.getViewData().jumpPage, mActivity.getViewData().contractType, mActivity.getViewData().contractId, mActivity.getViewData().contractName, mActivity.getViewData().signatoryList
                );
            } else {
                Logger.d(TAG, "intentNextPage" + " b");
                SignContractSubmitSuccessActivity.open(mActivity, mActivity.getViewData().jumpPage,
                        mActivity.getViewData().contractType, mActivity.getViewData().contractId,
                        mActivity.getViewData().contractName, mActivity.getViewData().signatoryList
                );
            }
        } else {
            //个人
            Logger.d(TAG, "intentNextPage" + " c");

            SignContractSubmitSuccessActivity.open(mActivity, mActivity.getViewData().jumpPage,
                    mActivity.getViewData().contractType, mActivity.getViewData().contractId,
                    mActivity.getViewData().contractName, mActivity.getViewData().signatoryList
            );
        }
    }


    /**
     * Builds the negotiation id and contract id body on the worker thread, sends it from the UI
     * thread, and ignores the result.
     */
    private void bindBusinessContract(String contractId) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            BindBusinessContractBody bindBusinessContractBody = new BindBusinessContractBody(mActivity.getViewData().mSignMainBean.getNegotiationSealingId(), contractId);
            GlobalBody global = CustomEncryptUtil.customEncrypt(bindBusinessContractBody);
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }

                RxManager.getMethod().bindBusinessContract(global).compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<Object>(mActivity) {
                    @Override
                    public void onSuccess(Object o, String msg) {
                    }
                });
            });
        });

    }

    /**
     * Sends a seal approval request from the contract and seal beans held in the view data; both
     * beans must already exist there, because this method only sets their fields.
     */
    public void sealApplyFor() {
        SealConfirmDetailViewData viewData = mActivity.getViewData();

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            List<String> urlList = new ArrayList<>();
            urlList.add(viewData.serverPdfFileId);
            // These setters run on the worker thread and change the shared view-data beans in
            // place.
            viewData.contractExpandBean.setContractName(viewData.contractName);
            viewData.contractExpandBean.setSealingId(viewData.serverPdfFileId);
            viewData.contractExpandBean.setCompanyId(viewData.companyId);
            // The contract file id is sent empty, while the sealing id carries the server PDF file
            // id.
            viewData.contractExpandBean.setContractFileId("");
            viewData.contractExpandBean.setEndValid(viewData.contractExpirationDate);//结束有效期
            viewData.contractExpandBean.setExpirationDate(viewData.contractOverdueTime);//逾期时间
            // The page count goes into the bean as text, for example 5 becomes "5".
            viewData.contractExpandBean.setPagesNum(viewData.pageCount + "");
            viewData.contractExpandBean.setSigningOrder(0);
            viewData.contractExpandBean.setType(2);
            viewData.contractExpandBean.setComments(viewData.content);
            viewData.contractExpandBean.setSealingBodyId(viewData.companyId);
            viewData.contractExpandBean.setExpandUser(viewData.signatoryList);
            viewData.contractExpandBean.setFlowId("-1");
            viewData.sealExpandBean.setEsealApprovalType(0);
            viewData.sealExpandBean.setSealId(viewData.esealId);
            viewData.sealExpandBean.setSealCode(viewData.sealCode);
            viewData.sealExpandBean.setContractId(viewData.contractId);
            LogUtils.d("contractId======" + viewData.contractId);

            SealApplyForBody sealApplyForBody = new SealApplyForBody(viewData.sealExpandBean, viewData.contractExpandBean,
                    "-1", "100000000000000025", viewData.companyId, "", "用章审批",
                    viewData.pageCount, mActivity.getViewData().mLongitude, mActivity.getViewData().mLatitude, mActivity.getViewData().mCountry, mActivity.getViewData().mProvince, mActivity.getViewData().mCity, mActivity.getViewData().mArea, mActivity.getViewData().mStreet);
            GlobalBody global = CustomEncryptUtil.customEncrypt(sealApplyForBody);
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().sealApplyFor(global).compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<Object>(mActivity) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The callback's progress display is switched on before the request
                        // starts.
                        setShowProgress(true);
                    }

                    @Override
                    public void onSuccess(Object o, String msg) {
                        // The success screen opens with the current jumpPage and contractType;
                        // nothing from the response is used.
                        SignContractSubmitSuccessActivity.open(mActivity, mActivity.getViewData().jumpPage, mActivity.getViewData().contractType, mActivity.getViewData().contractId,
                                mActivity.getViewData().contractName, mActivity.getViewData().signatoryList);
                    }
                });
            });
        });
    }

    //定位更新后记录坐标，解析地址并停止定位
    @Override
    public void onLocationChanged(Location location) {
        // String.valueOf of a double never yields null, so the check below always passes and every
        // fix is handled.
        String latitude = String.valueOf(location.getLatitude());
        String longitude = String.valueOf(location.getLongitude());
        mActivity.getViewData().mLatitude = latitude;
        mActivity.getViewData().mLongitude = longitude;
        LogUtils.d("onLocationChanged mLatitude=====" + latitude);
        LogUtils.d("onLocationChanged mLongitude=====" + longitude);
        if (latitude != null && latitude != "") {
            // Arguments are passed longitude first to match getAddress; its return value is
            // ignored, and only the view-data fields it sets are used.
            getAddress(Double.parseDouble(longitude), Double.parseDouble(latitude));
            // Removing the listener after the first fix makes the request one-shot.
            if (locationManager != null) {
                locationManager.removeUpdates(this);
            }
        }
    }

    @Override
    public void onProviderDisabled(String provider) {

    }


    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    //使用经纬度获取地址
    public String getAddress(double longitude, double latitude) {
        // Geocoder lookup is blocking and runs on whatever thread delivers the location callback.
        Geocoder geocoder = new Geocoder(mActivity);
        StringBuilder sb = new StringBuilder();

        List<Address> addresses;
        try {
            // At most one result is requested, with latitude first as Geocoder expects.
            addresses = geocoder.getFromLocation(latitude, longitude, 1);

            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                    if (i == 0) {
                        sb.append(address.getAddressLine(i)).append("-");
                    }
                    if (i == 1) {
                        sb.append(address.getAddressLine(i));
                        break;
                    }
                }
                // The parts are joined with no separator, and a missing part prints as "null"; for
                // example "Zhejiang", "Hangzhou" and "Xihu" give "ZhejiangHangzhouXihu".
                String currentLocation = address.getAdminArea() + address.getLocality()
                        + address.getSubLocality();
                // Every address field is overwritten, with null where the geocoder gives no value
                // for that part.
                mActivity.getViewData().mCountry = address.getCountryName();
                mActivity.getViewData().mProvince = address.getAdminArea();
                mActivity.getViewData().mCity = address.getLocality();
                mActivity.getViewData().mArea = address.getSubLocality();
                mActivity.getViewData().mStreet = address.getFeatureName();
                LogUtils.d("SealConfirmDetailViewModel" + "currentLocation=========" + currentLocation);
                return currentLocation;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Reached when no address came back or the lookup failed; the builder was filled only in
        // the branch that returned earlier, so this returns an empty string.
        return sb.toString();
    }
}
