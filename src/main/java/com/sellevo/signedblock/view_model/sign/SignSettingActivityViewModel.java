/*
 * Drives the screen that gathers a contract's signing settings before it is sent out or saved as a
 * draft. It reads launch extras into the activity's SignSettingActivityViewData, loads the signing
 * bodies (the main-body list) and remembers the chosen one in SPUtils, records coordinates and a
 * reverse-geocoded address, and takes files returned by the inherited conversion step. Every
 * method reads and writes that shared view data and then asks the activity to redraw. Each network
 * call first encrypts its body on the single-thread pool, then sends it from the UI thread, but
 * only if the activity is not destroyed. Submitting runs through isHaveBalance, which calls
 * judgeIsNeedSign to choose the next page, while saveDraftData posts the settings as a draft and
 * closes the screen.
 */
package com.sellevo.signedblock.view_model.sign;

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
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.hjq.toast.Toaster;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.sign.SealActivity;
import com.sellevo.signedblock.activity.sign.SealConfirmDetailActivity;
import com.sellevo.signedblock.activity.sign.SignSettingActivity;
import com.sellevo.signedblock.bean.SignSettingDataBean;
import com.sellevo.signedblock.bean.common.Constant;
import com.sellevo.signedblock.bean.common.LaunchSignSuccessBean;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.bean.sign.SignFileBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.HaveBalanceBody;
import com.sellevo.signedblock.body.SignCommitBody;
import com.sellevo.signedblock.body.sign.SignMainBody;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.dialog.IosStyleDialog;
import com.sellevo.signedblock.dialog.TheirEnterpriseDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.utils.DiskUtils;
import com.sellevo.signedblock.utils.FileDownloadUtil;
import com.sellevo.signedblock.utils.GpsUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.ProtocolUtils;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view_data.sign.SignSettingActivityViewData;
import com.sellevo.signedblock.view_model.BaseConvertFileViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements LocationListener so that this object is the listener passed to requestLocationUpdates
 * and later to removeUpdates.
 */
public class SignSettingActivityViewModel extends BaseConvertFileViewModel implements LocationListener {
    public static final String TAG = "SignSettingActivityViewModel";
    /**
     * The owning screen; all state lives in its getViewData(), and redraws go through its refresh
     * methods.
     */
    SignSettingActivity mActivity;
    /**
     * Request code used when opening the system location settings, so the activity can tell that
     * result apart from others.
     */
    public static final int REQUEST_GPS = 4;//开启gps请求

    public SignSettingActivityViewModel(SignSettingActivity mActivity) {
        super(mActivity);
        this.mActivity = mActivity;
    }


    /**
     * Order matters here. Extras are copied in before the first refreshAllView so that the first
     * draw shows them, and getNetSignMainList runs last because it redraws again once the body
     * list arrives.
     */
    public void init() {
        SignSettingActivityViewData viewData = mActivity.getViewData();
        Intent intent = mActivity.getIntent();
        if (intent != null) {
            viewData.contractFileName = intent.getStringExtra("finalDocName");
            viewData.contractFileName = intent.getStringExtra("contractName");
            viewData.contractFileId = intent.getStringExtra("serverPdfFileId");
            viewData.contractFilePath = intent.getStringExtra("contractPath");
            viewData.inputParamProgress=intent.getStringExtra("inputParamProgress");
            // Missing int extras default to 0; for signingOrder, judgeIsNeedSign treats 0 as the
            // unordered case.
            viewData.contractType = intent.getIntExtra("contractType", 0);
            viewData.jumpPage = intent.getIntExtra("jumpPage", 0);
            viewData.signingOrder = intent.getIntExtra("signingOrder", 0);
            viewData.negotiationSealingId = intent.getStringExtra("negotiationSealingId");
            // Copies the negotiation id into the current signMainBean. getNetSignMainList may
            // later replace that bean, which is why isHaveBalance copies the id again.
            viewData.signMainBean.setNegotiationSealingId(viewData.negotiationSealingId);
            Logger.d(TAG, "contractFileId=" + viewData.contractFileId);
            Logger.d(TAG, "negotiationSealingId=" + viewData.negotiationSealingId);
        }

        // Location is only tracked on an unrooted device that holds fine-location permission;
        // otherwise locationManager stays null and the location fields keep whatever the view data
        // already had.
        if (!DeviceUtils.isDeviceRooted()) {
            // 获取系统服务

            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                // NETWORK_PROVIDER with a minimum time and distance of 0 asks for every update.
                // onLocationChanged keeps the first one and then unregisters.
                locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
                // 请求位置更新
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
                // Removed after the first fix, or when the screen ends before one came.
                mActivity.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                    // The observer sees every lifecycle event, but only ON_DESTROY unregisters,
                    // covering the case where no fix arrived before the screen closed.
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        locationManager.removeUpdates(this);
                    }
                });
            }
        }


        // Read from the activity's intent outside the null check above; a missing extra leaves
        // draftDataBean null.
        mActivity.getViewData().draftDataBean = mActivity.getIntent().getParcelableExtra("contractListBean");
        mActivity.refreshAllView();

        getNetSignMainList();
    }

    /**
     * Fetches the signing bodies and picks one: the body whose id matches the one saved in
     * SPUtils, or else the first entry, whose name and id are then saved. Showing the selector
     * dialog and picking from it both call this again.
     */
    public void getNetSignMainList() {
        SignSettingActivityViewData viewData = mActivity.getViewData();
        // Encryption runs on the single-thread pool, and the request is sent back on the UI thread
        // because RxUtil.schedulers is bound to the activity.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            SignMainBody signMainBody = new SignMainBody("1.0");
            GlobalBody body = CustomEncryptUtil.customEncrypt(signMainBody);
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                // Skips the request if the screen was closed while the body was being encrypted.
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().signMain(body)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<List<SignMainBean>>(mActivity) {

                                @Override
                                public void onSuccess(List<SignMainBean> signMainBeen, String msg) {
                                    // A null or empty reply returns early, so the previous list
                                    // and selection stay as they were.
                                    if (signMainBeen == null || signMainBeen.size() == 0) {
                                        return;
                                    }
                                    viewData.mSignMainList = signMainBeen;
                                    viewData.mMainBodyName = SPUtils.getInstance().getString("main_type_name");
                                    viewData.mMainBodyId = SPUtils.getInstance().getString("main_type_id");
                                    // A saved pair is used only when both name and id are
                                    // non-empty. For example, with saved id "B" and list [A, B], B
                                    // is selected and the method returns at once; with list [A,
                                    // C], the loop finds nothing and the code below falls back.
                                    if (!TextUtils.isEmpty(viewData.mMainBodyName) && !TextUtils.isEmpty(viewData.mMainBodyId)) {
                                        for (int i = 0; i < signMainBeen.size(); i++) {
                                            if (signMainBeen.get(i).getId().equals(viewData.mMainBodyId)) {
                                                viewData.signMainBean = signMainBeen.get(i);
                                                mActivity.refreshAllView();
                                                return;
                                            }
                                        }
                                        // The saved id is no longer in the list, so the first
                                        // entry takes its place and overwrites the saved name and
                                        // id.
                                        viewData.signMainBean = signMainBeen.get(0);
                                        SPUtils.getInstance().put("main_type_name", viewData.signMainBean.getName());
                                        SPUtils.getInstance().put("main_type_id", viewData.signMainBean.getId());
                                        viewData.mMainBodyName = SPUtils.getInstance().getString("main_type_name");
                                        viewData.mMainBodyId = SPUtils.getInstance().getString("main_type_id");
                                    } else {

                                        // Nothing was saved, for example on first use, so the
                                        // first entry becomes the default and is saved.
                                        viewData.signMainBean = signMainBeen.get(0);
                                        SPUtils.getInstance().put("main_type_name", viewData.signMainBean.getName());
                                        SPUtils.getInstance().put("main_type_id", viewData.signMainBean.getId());
                                        viewData.mMainBodyName = SPUtils.getInstance().getString("main_type_name");
                                        viewData.mMainBodyId = SPUtils.getInstance().getString("main_type_id");

                                    }
                                    mActivity.refreshAllView();
                                }
                            });
                }
            });
        });

    }

    private LocationManager locationManager;

    /**
     * Builds the list for TheirEnterpriseDialog from mSignMainList, with each entry's isSelected
     * flag set, and returns early when no list has loaded yet.
     */
    public void showSelectEnterprise() {
        SignSettingActivityViewData viewData = mActivity.getViewData();
        if (viewData.mSignMainList == null || viewData.mSignMainList.size() == 0) {
            return;
        }
        List<SignMainBean> mainBodyBeans = null;
        String mid = null;
        if (viewData.mSignMainList.size() > 0) {
            mid = viewData.mMainBodyId;
        }
        // Marks the entry whose id equals the saved main body id as selected, and keeps it as the
        // signing body. With no saved id, nothing is marked.
        for (int i = 0; i < viewData.mSignMainList.size(); i++) {
            SignMainBean bean = viewData.mSignMainList.get(i);
            if (mainBodyBeans == null) {
                mainBodyBeans = new ArrayList<>();
            }
            if (TextUtils.isEmpty(mid)) {
                bean.isSelected = false;
            } else {
                bean.isSelected = mid.equals(bean.getId());
                if (bean.isSelected) {
                    viewData.signMainBean = bean;
                }
            }
            mainBodyBeans.add(bean);
        }
        if (mainBodyBeans == null || mainBodyBeans.size() == 0) {
            Toaster.showShort(R.string.error_not_their_enterprise);
            return;
        }
        // When the user picks an entry, it becomes the signing body and its name and id are saved,
        // so the reload below keeps it selected.
        TheirEnterpriseDialog baseDialog = new TheirEnterpriseDialog(mActivity, mainBodyBeans, bean -> {
            viewData.signMainBean = bean;
            SPUtils.getInstance().put("main_type_name", bean.getName());
            SPUtils.getInstance().put("main_type_id", bean.getId());

            viewData.mMainBodyName = SPUtils.getInstance().getString("main_type_name");
            viewData.mMainBodyId = SPUtils.getInstance().getString("main_type_id");
            // Reloading runs the id match in getNetSignMainList against the fresh list and
            // redraws.
            getNetSignMainList();
        });

        baseDialog.showDialog();
    }

    /**
     * Sends the snapshot that isHaveBalance stores in signSettingDataBean, so it is meant to run
     * after that method has built it.
     */
    public void sendToSign() {
        SealActivity.open(mActivity, mActivity.getViewData().signSettingDataBean);
    }

    /**
     * Posts the current settings as a draft. On success, intentNextPage closes the screen.
     */
    public void saveDraftData() {
        SignSettingActivityViewData viewData = mActivity.getViewData();

        String subOrgId = null;
        String subOrgName = null;

        // Only a body of type 2 fills in the sub-organisation id and name; for other types both
        // stay null.
        if (viewData.signMainBean.getType() == 2) {
            subOrgId = viewData.signMainBean.getId();
            subOrgName = viewData.signMainBean.getName();
        }
        List<String> contractFileId = new ArrayList<>();
        // This list holds the attachment id, not the contract file id, and is null when there is
        // no attachment.
        if (!CommonUtils.isEmpty(viewData.attachFileId)) {
            contractFileId.add(viewData.attachFileId);
        } else {
            contractFileId = null;
        }

        //抄送对象ids
        List<String> cc = new ArrayList<>();
        for (MainPartViewBean mainPartViewBean : viewData.peopleWhoCopiedBeanList) {
            cc.add(mainPartViewBean.getUserId());
        }
        //抄送对象json
        String copyList = null;
        // copyList stays null when there are no copied people, while cc is then an empty list.
        if (!CommonUtils.isEmpty(viewData.peopleWhoCopiedBeanList)) {
            copyList = GsonUtils.toJson(viewData.peopleWhoCopiedBeanList);
        }

        // The body is assembled on the UI thread from the view data as it stands now, before the
        // hop to the pool.
        SignCommitBody signCommitBody = new SignCommitBody(viewData.contractName, DataUtil.dealContractFileName(viewData.contractFileName), viewData.draftId, viewData.signExpirationDate, viewData.contractFileId, contractFileId, cc, subOrgId, viewData.signMainBean.getType(), 1, viewData.signMainBean.getId(), subOrgName, viewData.signingOrder, viewData.pageCount, viewData.signatoryList,viewData.mLongitude,viewData.mLatitude,viewData.mCountry,viewData.mProvince,viewData.mCity,viewData.mArea,viewData.mStreet,0,null,copyList,"");

        Logger.d(TAG, "signCommitBody" + signCommitBody);
        // Same encrypt-then-send pattern as getNetSignMainList.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody signCommitGBody = CustomEncryptUtil.customEncrypt(signCommitBody);
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().commitAllSealData(signCommitGBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<LaunchSignSuccessBean>(mActivity) {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    // Shows the progress indicator once the subscription starts.
                                    setShowProgress(true);
                                }

                                @Override
                                public void onSuccess(LaunchSignSuccessBean launchSignBean, String msg) {
                                    intentNextPage(launchSignBean, msg);
                                }
                            });
                }
            });
        });

    }

    /**
     * Runs after a draft is saved: it only logs msg, closes the activity and shows the saved
     * toast.
     */
    final void intentNextPage(LaunchSignSuccessBean bean, String msg) {
        Logger.d(TAG, "LaunchSignSuccessBean" + msg);
        mActivity.finish();
        Toaster.showShort("草稿保存成功");
    }

    /**
     * Handles a file the base class has uploaded and converted. The bean's jump page decides
     * whether it becomes the contract file or the attachment.
     */
    @Override
    protected void convertSuccess(UploadFileBean dataBean, String savePdfPath) {
        LogUtils.d("convertSuccess id" + dataBean.getId());
        LogUtils.d("convertSuccess bean.getJumpPage()" + dataBean.getJumpPage());
        if (dataBean.getJumpPage() == Constant.PAGE_ADD_CONTRACT_FILE) {
            SignFileBean signFileBean = new SignFileBean();
            signFileBean.setFileName(mActivity.getViewData().contractFileName);
            // The resolved URL is used both as the file URL and to work out the file type.
            String realUrl = YqlUtils.getRealUrl(dataBean.getFileUrl());
            signFileBean.setFileUrl(realUrl);
            signFileBean.setFileType(DataUtil.getFileType(realUrl));
            signFileBean.setId(dataBean.getId());
            List<SignFileBean> contractFileList = new ArrayList<>();
            contractFileList.add(signFileBean);
            // Replaces the contract list with this single file, and updates contractFileId so that
            // later submits and drafts refer to the new upload.
            mActivity.getViewData().mContractFileList = contractFileList;
            //新的id
            mActivity.getViewData().contractFileId = dataBean.getId();
            mActivity.setContractName();
            LogUtils.d("convertSuccess contractFileId====" + dataBean.getId());

            mActivity.initContractFileRecyclerView();

            //下载pdf
            String  filePath = DiskUtils.getDiskCacheFile(mActivity, "contract.pdf");
            // Downloads to a fixed cache name, so each new contract file overwrites the same local
            // path.
            FileDownloadUtil.getInstance().startDownLoadFileSingle(
                    realUrl,
                    filePath, new FileDownloadUtil.SimpleDownloadListener() {
                        @Override
                        public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                            super.taskEnd(task, cause, realCause);
                            // Only COMPLETED stores the path. Any other end cause leaves
                            // contractFilePath at its earlier value and the bean without a local
                            // path.
                            switch (cause) {
                                case COMPLETED:
                                    //下载的路径
                                    signFileBean.setSavePdfPath(filePath);
                                    mActivity.getViewData().contractFilePath = filePath;
                                    break;
                            }
                        }

                    });
            // Logged right away; the download is still running at this point.
            LogUtils.d("convertSuccess mContractFileList==" + mActivity.getViewData().mContractFileList.size());

        } else if (dataBean.getJumpPage() == Constant.PAGE_ADD_ATTACH_FILE) {
            //把附件id添加到mAttachfileFileList集合中
            mActivity.getViewData().attachFileId = dataBean.getId();
            // attachFileId is set before the emptiness check below, so an empty id still
            // overwrites it even though nothing is added to the list.
            mActivity.getViewData().fileAttachFileUrl = dataBean.getFileUrl();
            SignFileBean signFileBean = new SignFileBean();
            signFileBean.setFileName(mActivity.getViewData().fileAttachFileName);
            signFileBean.setSavePdfPath(mActivity.getViewData().fileAttachfilePath);
            signFileBean.setFileUrl(YqlUtils.getRealUrl(dataBean.getFileUrl()));
            signFileBean.setId(dataBean.getId());
            signFileBean.setFileType(DataUtil.getFileType(YqlUtils.getRealUrl(dataBean.getFileUrl())));
            List<SignFileBean> attachFileList = new ArrayList<>();
            attachFileList.add(signFileBean);
            // The attachment list holds at most one entry. It is cleared first and refilled only
            // when the upload returned a non-empty id.
            mActivity.getViewData().mAttachfileFileList.clear();
            if (!CommonUtils.isEmpty(dataBean.getId())) {
                mActivity.getViewData().mAttachfileFileList.addAll(attachFileList);
            }
            LogUtils.d("convertSuccess mAttachfileFileList==" + attachFileList.size());
            LogUtils.d("convertSuccess mAttachfileFileList json==" + GsonUtils.toJson(attachFileList));
            mActivity.initAttachFileRecyclerView();
        }

    }

    //更新经纬度
    @Override
    public void onLocationChanged(@NonNull Location location) {
        // Stores the coordinates as strings, because saveDraftData sends them that way.
        String latitude = String.valueOf(location.getLatitude());
        String longitude = String.valueOf(location.getLongitude());
        mActivity.getViewData().mLatitude = latitude;
        mActivity.getViewData().mLongitude = longitude;
        LogUtils.d("onLocationChanged mLatitude=====" + latitude);
        LogUtils.d("onLocationChanged mLongitude=====" + longitude);
        if (latitude != null && latitude != "") {
            // Arguments go in longitude-then-latitude order, matching getAddress's parameters.
            // Afterwards the listener is removed so that only one fix is used.
            getAddress(Double.parseDouble(longitude), Double.parseDouble(latitude));
            // 停止位置更新
             locationManager.removeUpdates(this);
        }
    }

    /**
     * Left empty: provider status changes do not touch the stored coordinates.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(@NonNull String provider) {

    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {

    }


    /**
     * Reverse-geocodes a point, writes country, province, city, area and street into the view data
     * for the draft request, and returns a readable place name.
     */
    public String getAddress(double longitude, double latitude) {
        Geocoder geoCoder = new Geocoder(mActivity);
        StringBuilder currentPosition = new StringBuilder();
        try {
            // Geocoder可能返回null或空列表
            List<Address> addressList = geoCoder.getFromLocation(latitude, longitude, 1);
            // Only one result is requested. getFromLocation takes latitude first, the reverse of
            // this method's parameter order.
            if (addressList != null && addressList.size() > 0) {
                Address address = addressList.get(0); // 取第一个结果
                for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                    if (i == 0) {
                        currentPosition.append(address.getAddressLine(i));
                        currentPosition.append("-");
                    }
                    if (i == 1) {
                        currentPosition.append(address.getAddressLine(i));
                        break;
                    }
                }
                // Joins the admin area, locality and sub-locality with no separator; for example,
                // "Guangdong", "Shenzhen" and "Nanshan" give "GuangdongShenzhenNanshan".
                String currentLocation = address.getAdminArea() + address.getLocality()
                        + address.getSubLocality();
                mActivity.getViewData().mCountry = address.getCountryName();
                mActivity.getViewData().mProvince = address.getAdminArea();
                mActivity.getViewData().mCity = address.getLocality();
                mActivity.getViewData().mArea = address.getSubLocality();
                mActivity.getViewData().mStreet = address.getFeatureName();


                LogUtils.d("currentLocation=========" + currentLocation);
                return currentLocation;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when no address came back or the lookup threw an IOException; nothing has
        // been appended by then, so this returns an empty string.
        return currentPosition.toString();
    }

    /**
     * Submit path: the GPS check comes first, then the balance check, then the snapshot and the
     * choice of next page. Each failed check shows a dialog or toast and stops there.
     */
    public void isHaveBalance() {
        //先判断gps是否打开
        boolean isOpenGps = GpsUtil.isOpen(mActivity, "该功能需要您先打开gps权限", false);
        if (!isOpenGps) {
            openGpsPageDialog();
            return;
        }
        Logger.d("SignSettingActivity", "isHaveBalance");
        SignSettingActivityViewData viewData = mActivity.getViewData();
        // The body's id is passed for two of the request's parameters.
        HaveBalanceBody body = new HaveBalanceBody(viewData.signingOrder, viewData.signMainBean.getType(), viewData.signMainBean.getId(), viewData.signMainBean.getId());
        ProtocolUtils.haveBalance(mActivity, null, body, balanceType -> {
            // What counts as too low a balance depends on the body type: for type 2 the callback
            // value 2 stops the flow, and for other types the value 1 does; each shows its own
            // ConfirmDialog.
            if (viewData.signMainBean.getType() == 2) {
                if (balanceType == 2) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(mActivity, viewData.signMainBean.getId(), 4);
                    confirmDialog.showDialog();
                    return;
                }

            } else {
                if (balanceType == 1) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(mActivity, 3);
                    confirmDialog.showDialog();
                    return;
                }
            }
            // Snapshots the view data into a SignSettingDataBean, which travels to the next page.
            SignSettingDataBean bean = new SignSettingDataBean();
            // Copied again because getNetSignMainList may have replaced signMainBean since init
            // set this id.
            viewData.signMainBean.setNegotiationSealingId(viewData.negotiationSealingId);
            bean.setSignMainBean(viewData.signMainBean);
            bean.setContractType(viewData.contractType);
            bean.setDraftId(viewData.draftId);
            bean.setContractFilePath(viewData.contractFilePath);
            bean.setContractFileId(viewData.contractFileId);
            bean.setContractFileName(DataUtil.dealContractFileName(viewData.contractFileName));
            bean.setFileAttachFileName(viewData.fileAttachFileName);
            bean.setFileAttachfilePath(viewData.fileAttachfilePath);
            bean.setFileAttachFileId(viewData.attachFileId);
            bean.setFileAttachFileUrl(viewData.fileAttachFileUrl);
            bean.setContractName(viewData.contractName);
            bean.setContractExpirationDate(viewData.signExpirationDate);
            bean.setmOrder(viewData.signingOrder);
            bean.setSignatoryList(viewData.signatoryList);
            bean.setPeopleWhoCopiedBeanList(viewData.peopleWhoCopiedBeanList);
            // Kept in the view data because sendToSign reads it from there rather than taking a
            // parameter.
            viewData.signSettingDataBean = bean;

            Logger.d("sendToSign", GsonUtils.toJson(bean));
            // Must run before isNeedSign and isNotAddSignatory are read. It sets both afresh from
            // the current signatories on each call.
            judgeIsNeedSign();//判断是否是签署方
            // If the user is a signatory but is the only one, they are asked to add another
            // signatory first; otherwise the contract goes to SealActivity.
            if (viewData.isNeedSign){
                if (viewData.isNotAddSignatory){
                    Toaster.showShort("请先添加合同签署方");
                    return;
                }
                sendToSign();
            }else {
                // A user who is not a signatory goes to the confirm-detail page with approval
                // submission turned off.
                Intent intent = new Intent(mActivity, SealConfirmDetailActivity.class);
                intent.putExtra("signSettingDataBean", viewData.signSettingDataBean);
                intent.putExtra("isSubmitApproval",false);
                mActivity.startActivity(intent);
            }

        });

    }

    /**
     * 打开gps对话框
     */
    private void openGpsPageDialog() {
        // The positive button opens the system location-source settings, and the result comes back
        // to the activity under REQUEST_GPS. The negative listener does nothing.
        new IosStyleDialog(mActivity).builder()
                .setTitle("温馨提示")
                .setMsg("该功能需要您先打开gps权限")
                .setCancelable(false)
                .setPositiveButton("去设置", v -> {
                    Intent gpsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    mActivity.startActivityForResult(gpsIntent, REQUEST_GPS);
                })
                .setNegativeButton(mActivity.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();
    }

    /**
     * 判断是否是签署方
     */
    public void judgeIsNeedSign() {
        // Both flags start false on each call, so a branch that assigns nothing leaves them false
        // rather than carrying the previous call's values.
        mActivity.getViewData().isNeedSign = false;
        mActivity.getViewData().isNotAddSignatory = false;
        // The current user's mobile is compared against each signatory's mobile.
        String userMobile = UserManager.getInstance().getUser().getUserMobile();
        LogUtils.d("judgeIsNeedSign signatoryList" + GsonUtils.toJson(mActivity.getViewData().signatoryList));

        // signingOrder 0 is the unordered case: any signatory may match, and the loop checks every
        // entry.
        if (mActivity.getViewData().signingOrder == 0) {
            for (MainPartViewBean bean : mActivity.getViewData().signatoryList) {
                // A substring match via contains. Once set, isNeedSign is not cleared by later
                // entries in a list of more than one. For example, with user "X" and list [A, X],
                // A changes nothing and X sets isNeedSign to true and isNotAddSignatory to false.
                if (bean.getMobile() != null && bean.getMobile().contains(userMobile)) {
                    mActivity.getViewData().isNeedSign = true;

                    Logger.d(TAG, "judgeIsNeedSign a");
                    // A one-entry list means the user is the only signatory, so another signatory
                    // still has to be added.
                    if (mActivity.getViewData().signatoryList.size() == 1) {
                        mActivity.getViewData().isNotAddSignatory = true;
                    } else {
                        mActivity.getViewData().isNotAddSignatory = false;
                    }
                } else {
                    // This branch only acts on a one-entry list, where an exact match counts as
                    // signing alone and anything else clears both flags.
                    if (!CommonUtils.isEmpty(mActivity.getViewData().signatoryList)
                            && mActivity.getViewData().signatoryList.size() == 1) {
                        if (userMobile.equals(mActivity.getViewData().signatoryList.get(0).getMobile())) {
                            mActivity.getViewData().isNeedSign = true;
                            mActivity.getViewData().isNotAddSignatory = true;
                            Logger.d(TAG, "judgeIsNeedSign b");
                        } else {
                            mActivity.getViewData().isNeedSign = false;
                            mActivity.getViewData().isNotAddSignatory = false;
                            Logger.d(TAG, "judgeIsNeedSign c");
                        }
                    }
                }

            }
        } else {
            //按顺序签署时，第一个签署人是自己就是签署方，反之不是
            if (!CommonUtils.isEmpty(mActivity.getViewData().signatoryList)) {
                // In ordered signing only the first signatory is checked, and it must equal the
                // user's mobile exactly; an empty list leaves both flags false.
                if (mActivity.getViewData().signatoryList.get(0).getMobile().equals(userMobile)) {
                    mActivity.getViewData().isNeedSign = true;
                    Logger.d(TAG, "judgeIsNeedSign d");
                    if (mActivity.getViewData().signatoryList.size() == 1) {
                        mActivity.getViewData().isNotAddSignatory = true;
                        Logger.d(TAG, "judgeIsNeedSign e");
                    } else {
                        mActivity.getViewData().isNotAddSignatory = false;
                    }
                } else {
                    // isNotAddSignatory keeps the false value set at the start of the method.
                    mActivity.getViewData().isNeedSign = false;
                    Logger.d(TAG, "judgeIsNeedSign f");
                }
            }

        }

    }
}
