/*
 * Backs the screen where a user picks an approval flow for a seal request and submits it. init
 * copies the intent extras into the activity's view data and redraws the screen. It may start
 * network location updates, then loads the flow list, to which a "no approval needed" entry is
 * appended. clickSelected keeps exactly one row selected, and commitData or commitData2 sends the
 * choice. Each request builds its encrypted body on a single-thread pool and then returns to the
 * UI thread to send it. Location fixes fill the latitude, longitude and address fields through the
 * LocationListener callbacks.
 */
package com.sellevo.signedblock.view_model.contract;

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

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.contract.ApprovalSignActivity;
import com.sellevo.signedblock.activity.contract.SetSealApprovalProcessActivity;
import com.sellevo.signedblock.activity.sign.SubmitStatusPageNewActivity;
import com.sellevo.signedblock.adapter.contract.SetSealApprovalProcessAdapter;
import com.sellevo.signedblock.bean.common.SelectFileApprovalProcessListBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.approval.SelectFileApprovalProcessBody;
import com.sellevo.signedblock.body.approval.SetSealApprovalProcessSubmitBody;
import com.sellevo.signedblock.body.approval.SetSealApprovalProcessSubmitBody2;
import com.sellevo.signedblock.dialog.IosStyleDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.ActivityManagerUtils;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.contract.SetSealApprovalProcessViewData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements LocationListener so that the view model itself can be passed to
 * requestLocationUpdates and removeUpdates, with no separate listener object to track.
 */
public class SetSealApprovalProcessViewModel implements LocationListener {
    private String TAG = SetSealApprovalProcessViewModel.class.getSimpleName();

    /**
     * Stays null unless init registered for updates, which is why onDestroy checks it before
     * calling removeUpdates.
     */
    private LocationManager locationManager;
    SetSealApprovalProcessActivity mActivity;

    /**
     * Holds decimal text from String.valueOf once a fix arrives, and stays empty until then.
     */
    private String mLatitude = "";  //纬度
    private String mLongitude = ""; //经度

    /**
     * Filled from the first geocoder result of a fix; each later successful lookup overwrites all
     * five fields.
     */
    private String mCountry = "";   //国家
    private String mProvince = "";  //省
    private String mCity = "";      //市
    private String mArea = "";      //区
    private String mStreet = "";    //街道

    public SetSealApprovalProcessViewModel(SetSealApprovalProcessActivity activity) {
        mActivity = activity;
    }

    /**
     * Must run first, because it stores approvalId, companyId and sealApproval in the view data
     * that the list request and both submit methods read; a missing sealApproval extra becomes 0.
     */
    public void init() {
        Intent intent = mActivity.getIntent();
        String approvalId = intent.getStringExtra("approvalId");
        String companyId = intent.getStringExtra("companyId");
        int sealApproval = intent.getIntExtra("sealApproval", 0);
        SetSealApprovalProcessViewData viewData = mActivity.getViewData();
        {
            viewData.approvalId = approvalId;
            viewData.sealApproval = sealApproval;
            viewData.companyId = companyId;
        }
        // Redraws from the intent values before any network result arrives.
        mActivity.refreshAllView();

        // Location is requested only on a device that is not rooted and where fine-location
        // permission is already granted; the permission is never requested here, so otherwise the
        // location fields stay empty.
        if (!DeviceUtils.isDeviceRooted()) {
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
                // Uses the network provider with at least 20 ms and 100 m between updates. This
                // object receives the callbacks and unregisters itself in onLocationChanged, or in
                // onDestroy when the screen is left before a fix.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        20, 100, this);
            }
        }
        // The flow list loads whether or not location updates were started.
        getApprovalProcessList();
    }

    /**
     * Encrypts the request off the UI thread, then hops back to the UI thread to start the Rx
     * call, because the call is bound to the activity and its callbacks touch views.
     */
    public void getApprovalProcessList () {
        SetSealApprovalProcessAdapter adapter = mActivity.getAdapter();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // sealApproval 为 1 时按 2 请求
            if (1 == mActivity.getViewData().sealApproval){
                // Writes the mapped value back into the view data, so later reads also see it: an
                // intent value of 1 is stored as 2, while 0 or 2 are left unchanged.
                mActivity.getViewData().sealApproval = 2;
            }
            // The body carries the company id, the constant 5 and the possibly remapped
            // sealApproval.
            GlobalBody body = CustomEncryptUtil.customEncrypt(new SelectFileApprovalProcessBody(mActivity.getViewData().companyId
                    , 5,  mActivity.getViewData().sealApproval));
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                // The worker task may finish after the screen is gone, so nothing is sent for a
                // destroyed activity.
                if( mActivity == null || mActivity.isDestroyed()) return ;
                RxManager.getMethod().getApprovalFlow2(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<List<SelectFileApprovalProcessListBean>>(mActivity) {
                            @Override
                            public void onSuccess(List<SelectFileApprovalProcessListBean> data, String msg) {
                                // A local placeholder with an empty id is appended after the
                                // server flows, so it is always listed last.
                                SelectFileApprovalProcessListBean bean = new SelectFileApprovalProcessListBean();
                                bean.setFlowName("无需审批");
                                bean.setId("");
                                data.add(bean); //添加一个
                                AdapterUtils.setEmptyView(mActivity, adapter, 1, R.layout.empty_common);
                                // Page 1 with a page size of Integer.MAX_VALUE hands the whole
                                // list to the adapter as a single first page.
                                AdapterUtils.refreshData(adapter, data, Integer.MAX_VALUE, 1);
                            }
                        });
            });
        });
    }

    /**
     * Enforces single selection by object identity: every other selected row is cleared and
     * refreshed on its own. Tapping the row that is already selected leaves it selected and only
     * re-notifies that position.
     */
    public void clickSelected(SelectFileApprovalProcessListBean bean, int pos) {
        SetSealApprovalProcessAdapter adapter = mActivity.getAdapter();
        List<SelectFileApprovalProcessListBean> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            SelectFileApprovalProcessListBean other = list.get(i);
            if (other != bean && other.isSelected()) {
                other.setSelected(false);
                adapter.notifyItemChanged(i);
            }
        }

        bean.setSelected(true);
        adapter.notifyItemChanged(pos);

        // Redraws the rest of the screen, which may depend on whether a flow is now chosen.
        mActivity.refreshAllView();
    }

    /**
     * Submits the chosen flow with roles. The view data is read when the worker task runs, not
     * when it is queued. The last body argument is true only when flowId is non-empty.
     */
    public void commitData() {
        SetSealApprovalProcessViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody body = CustomEncryptUtil.customEncrypt(new SetSealApprovalProcessSubmitBody(viewData.approvalId, viewData.flowId,
                    0, viewData.approvalRoles, viewData.roleIs
                    , !CommonUtils.isEmpty(viewData.flowId)));

            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) return;

                RxManager.getMethod().handleApproval(body)
                        .compose(RxUtil.schedulers( mActivity))
                        .subscribe(new RxCallback<Object>(mActivity) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                // Shows the progress indicator while the request is in flight.
                                setShowProgress(true);
                            }

                            @Override
                            public void onSuccess(Object data, String msg) {
                                // On success, offers to go back to the approval list or to go
                                // home.
                                new IosStyleDialog(mActivity)
                                        .builder()
                                        .setTitle("")
                                        .setMsg("设置审批成功")
                                        .setPositiveButton("返回审批列表", view -> {
                                            // Closes every ApprovalSignActivity and
                                            // SetSealApprovalProcessActivity that the activity
                                            // manager tracks, then finishes this screen directly
                                            // as well.
                                            List<Class> classList = new ArrayList<>();
                                            classList.add(ApprovalSignActivity.class);
                                            classList.add(SetSealApprovalProcessActivity.class);
                                            ActivityManagerUtils.getInstance().finishActivityCollection(classList);
                                            mActivity.finish();
                                        }).setNegativeButton(mActivity.getString(R.string.back_home),
                                            view -> MainActivity.open(mActivity)).show();
                            }
                        });
            });
        });
    }

    /**
     * Alternative submission that sends approvalUserVos instead of role data. On success it opens
     * the status page with the green icon flag and closes this screen, with no dialog.
     */
    public void commitData2() {
        SetSealApprovalProcessViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody body = CustomEncryptUtil.customEncrypt(new SetSealApprovalProcessSubmitBody2(viewData.approvalId, viewData.flowId,
                     viewData.approvalUserVos));

            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) return;

                RxManager.getMethod().handleApproval(body)
                        .compose(RxUtil.schedulers( mActivity))
                        .subscribe(new RxCallback<Object>(mActivity) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                setShowProgress(true);
                            }

                            @Override
                            public void onSuccess(Object data, String msg) {
                                ActivityStartManager.startActivity(mActivity, SubmitStatusPageNewActivity.class,"isShowGreenIcon",true);
                                mActivity.finish();
                            }
                        });
            });
        });
    }

    /**
     * Converts the fix to strings, parses them back for geocoding, fills the address fields and
     * then unregisters this listener.
     */
    @Override
    public void onLocationChanged(Location location) {
        //根据Location对象获取经纬度信息
        double longitude = location.getLongitude();
        double latitude = location.getLatitude();

        mLatitude = String.valueOf(latitude);
        mLongitude = String.valueOf(longitude);

        LogUtils.d("1000  经纬度"+mLatitude+"  ="+mLongitude);

        if(mLatitude != null && mLatitude != "") {
            double lo = Double.parseDouble(mLongitude);
            double la = Double.parseDouble(mLatitude);

            // This first lookup fills the address fields before refreshAllView redraws the screen.
            getAddress(lo, la);
            mActivity.refreshAllView();
            // A second lookup, used only to log the resulting address text.
            String addr = getAddress(lo, la);
            LogUtils.d( "getAddress："+ addr);
            //移除LocationListener监听
            locationManager.removeUpdates(this);
        }
    }

    //获取地址位置
    public String getAddress(double longitude, double latitude) {
        // Takes longitude first, while Geocoder.getFromLocation takes latitude first, so the
        // arguments are swapped on the way through. It returns province, city and district joined
        // from the first result, or an empty string when there is no result or the lookup throws
        // IOException.
        Geocoder geocoder = new Geocoder(mActivity);
        Geocoder.isPresent();
        List<Address> addresses = null;
        StringBuilder sb = new StringBuilder();
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if(addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                String featureName = "";
                for(int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                    if(i == 0) {
                        featureName = address.getAddressLine(i);
                        sb.append(featureName).append("-");
                    }
                    if(i == 1) {
                        featureName = address.getAddressLine(i);
                        sb.append(featureName);
                        break;
                    }
                }

                /**
                 * 国家、省、市、区、街道等信息
                 * */
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(address.getAdminArea()) // 获取省
                        .append(address.getLocality()) // 获取市
                        .append(address.getSubLocality()); // 获取区

                // These fields are written only when a result exists, so a failed lookup keeps the
                // previous values.
                mCountry = address.getCountryName();
                mProvince = address.getAdminArea();
                mCity = address.getLocality();
                mArea = address.getSubLocality();
                mStreet = address.getFeatureName();

                return stringBuilder.toString();
            }
        } catch (IOException e) {
            // A geocoder IOException is logged and swallowed, and the method falls through to the
            // empty result.
            LogUtils.d( "定位失败");
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Called when the screen is destroyed: stops the location updates that no fix ended.
     */
    public void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    /**
     * These three callbacks are empty overrides required by the LocationListener interface;
     * provider changes are ignored.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }


}
