/*
 * Shows a finished contract's PDF from a local file in a swipeable pager with page counters, and
 * offers signature verification from an overflow menu. Everything it shows comes from the
 * launching intent built by open(). A missing check-sign result is fetched in the background at
 * start and again on demand from the menu, and mCheckSignBean caches whichever one arrives. When
 * fine-location permission is granted on an unrooted device, it also takes one network location
 * fix, reverse-geocodes it on a worker thread and uploads the coordinates and address parts with
 * the contract id. The back key and the back icon share one path, which either opens the main
 * screen or finishes.
 */
package com.sellevo.signedblock.activity.unuse;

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
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.adapter.PdfViewPagerAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.CheckSignBean;
import com.sellevo.signedblock.bean.common.SignProcessBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.LocationBody;
import com.sellevo.signedblock.body.contract.CheckSignBody;
import com.sellevo.signedblock.dialog.CheckSignDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.pop.ContractOptionPop;
import com.sellevo.signedblock.service.PlayingMusicServices;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.utils.YQLPdfRenderer;
import com.sellevo.signedblock.view.yviewpager.YViewPager;

import java.io.File;
import java.util.List;

/**
 * @Description: 已完成的合同
 */
public class FinishedContractActivity extends BaseActivity implements LocationListener {
    private static final String TAG = "FinishedContractActivity";
    private String contractId;
    /**
     * Set only when location updates were requested in initData and null otherwise, which is why
     * onDestroy checks it before removing updates.
     */
    private LocationManager locationManager;
    @BindView(R.id.finished_yviewpager)
    YViewPager mYViewPager;
    @BindView(R.id.include_pdf_top_tv_current)
    TextView mCurrentPage;
    @BindView(R.id.include_pdf_top_tv_total)
    TextView mTotalPage;
    @BindView(R.id.include_pdf_top_tv_name)
    TextView mTvFileName;
    @BindView(R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.tl_finished_contract)
    Toolbar toolbar;

    /**
     * Check-sign result that CheckSignDialog displays. It stays null until it is taken from the
     * intent or returned by one of the two checkSign requests; once it is set, the menu shows the
     * dialog without sending a new request.
     */
    CheckSignBean mCheckSignBean;
    private SignProcessBean signProcessBean;

    /**
     * Starts this screen with every extra it reads except playAudio. checkSignBean may be null, in
     * which case the result is fetched when the screen loads; backHome decides whether leaving
     * goes to MainActivity or simply finishes.
     */
    public static void open(Context context, String saveUrl, String id, String contractName, String contractFileName, CheckSignBean checkSignBean, boolean backHome) {
        Intent intent = new Intent(context, FinishedContractActivity.class);
        intent.putExtra("saveUrl", saveUrl);
        intent.putExtra("id", id);
        intent.putExtra("contractName", contractName);
        intent.putExtra("contractFileName", contractFileName);
        intent.putExtra("checkSignBean", checkSignBean);
        intent.putExtra("backHome", backHome);
        context.startActivity(intent);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The shared base toolbar is hidden in favour of the layout's own toolbar, which
        // ImmersionBar pads below the status bar.
        mBaseToolbar.setVisibility(View.GONE);
        findViewById(R.id.iv_more).setVisibility(View.VISIBLE);
        ImmersionBar.with(this).
                titleBar(toolbar).
                init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
    }

    private void playingmusic(int playResult) {
        Intent serviceIntent = new Intent(FinishedContractActivity.this, PlayingMusicServices.class);
        serviceIntent.putExtra("type", playResult);
        startService(serviceIntent);
    }

    @Override
    protected void initData() {
        mTvFileName.setText(getIntent().getStringExtra("contractFileName"));
        mTitle.setText(getIntent().getStringExtra("contractName"));
        contractId = getIntent().getStringExtra("id");
        // Location is requested only with fine-location permission on an unrooted device. Nothing
        // here asks for the permission, so without it no fix is requested.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (!DeviceUtils.isDeviceRooted()) {
                // Asks the network provider for updates with zero minimum time and distance, so
                // the first fix is delivered as soon as the provider has one.
                locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // 添加监听
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, this);
            }
        }
        // open() sets no playAudio extra, so the sound plays only when the intent carries
        // playAudio equal to 1.
        if (getIntent().getIntExtra("playAudio", 0) == 1) {
            playingmusic(1);
        }
        // The PDF is loaded and the sign check is started before the page count is tested. An
        // unreadable or empty file gives 0 pages, which shows a toast and finishes; the sign
        // request started just before is not cancelled here.
        YQLPdfRenderer renderer = loadPDF();
        getCheckSignData();
        if (renderer.getPageCount() == 0) {
            Toaster.showShort(R.string.cannot_open_pdf_file);
            finish();
        }
    }

    private void getCheckSignData() {
        // A bean passed by open() is used as is; a request goes out only when it is absent.
        CheckSignBean checkSignBean = getIntent().getParcelableExtra("checkSignBean");
        if (checkSignBean != null) {
            mCheckSignBean = checkSignBean;
        } else {
            // 签名验证
            ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
                // The request body is built and encrypted on the single-thread pool, and the call
                // itself is made back on the UI thread.
                CheckSignBody checkSignBody = new CheckSignBody(getIntent().getStringExtra("id"));
                GlobalBody globalBody = CustomEncryptUtil.customEncrypt(checkSignBody);
                com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                    // The activity may have been destroyed while the body was being encrypted;
                    // returning here avoids subscribing with a dead activity.
                    if (mActivity == null || mActivity.isDestroyed()) return;
                    RxManager.getMethod()
                            .checkSign(globalBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<CheckSignBean>(mActivity) {
                                @Override
                                public void onSuccess(CheckSignBean checkSignBean, String msg) {
                                    // Only stores the result; the dialog is not shown until the
                                    // user picks verification from the menu.
                                    mCheckSignBean = checkSignBean;
                                }
                            });
                });
            });
        }
    }

    /**
     * Opens the file named by the saveUrl extra and hands the renderer to the pager adapter. The
     * renderer is returned so that initData can check its page count.
     */
    private YQLPdfRenderer loadPDF() {
        String saveUrl = getIntent().getStringExtra("saveUrl");
        Logger.d(TAG, "loadPDF===" + saveUrl);
        YQLPdfRenderer renderer = new YQLPdfRenderer(mContext);
        File file = new File(saveUrl);
        renderer.open(file);
        PdfViewPagerAdapter adapter = new PdfViewPagerAdapter(this, renderer);
        mYViewPager.setAdapter(adapter);
        int pageCount = renderer.getPageCount();
        mTotalPage.setText(String.valueOf(pageCount));
        // Counters start at page 1 of N, or 0 of 0 for an empty document; for 5 pages the screen
        // shows 1 and 5.
        mCurrentPage.setText(String.valueOf(pageCount > 0 ? 1 : 0));
        return renderer;
    }

    @Override
    protected void initEvent() {
        mYViewPager.addOnPageChangeListener(new YViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the third page (position 2) displays 3.
                mCurrentPage.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @OnClick({R.id.iv_more, R.id.iv_back})
    public void click(View v) {
        if (v.getId() == R.id.iv_back) {
            back();
        } else if (v.getId() == R.id.iv_more) {
            operateContract(v);
        }
    }

    private void back() {
        // With backHome true, MainActivity is opened and this screen is not finished here;
        // otherwise the screen just closes.
        boolean backHome = getIntent().getBooleanExtra("backHome", false);
        if (backHome) {
            MainActivity.open(this);
        } else {
            finish();
        }
    }

    private void operateContract(View v) {
        // Only the verify-sign option is handled; any other view id from the popup does nothing
        // here.
        new ContractOptionPop(mContext, 0, v, view -> {
            if (view.getId() == R.id.tv_verify_sign) {
                // A cached result opens the dialog at once. Otherwise the check is requested with
                // a progress indicator, and the dialog opens from onSuccess after the result is
                // cached.
                if (mCheckSignBean != null) {
                    checkSign();
                } else {
                    String contractId = getIntent().getStringExtra("id");
                    // Unlike in getCheckSignData, the body is encrypted here on the UI thread.
                    GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new CheckSignBody(contractId));
                    RxManager.getMethod()
                            .checkSign(globalBody)
                            .compose(RxUtil.schedulers(this))
                            .subscribe(new RxCallback<CheckSignBean>(this) {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    setShowProgress(true);
                                }

                                @Override
                                public void onSuccess(CheckSignBean checkSignBean, String msg) {
                                    mCheckSignBean = checkSignBean;
                                    checkSign();
                                }
                            });
                }
            }
        });
    }

    final void checkSign() {
        // Both callers reach this only after mCheckSignBean has been checked or has just been
        // assigned from a response.
        CheckSignDialog checkSignDialog = new CheckSignDialog(mContext, mCheckSignBean);
        checkSignDialog.showDialog();
    }


    @Override
    public void onBackPressed() {
        // super is not called, so the system back action is replaced by back(), which may open
        // MainActivity instead of finishing.
        back();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A screen left before its first fix stops listening.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Removing updates here, before any lookup, means only the first fix is reported.
        locationManager.removeUpdates(this);
        // Geocoding runs on the single-thread pool because getAddress performs a blocking Geocoder
        // lookup and an encryption step.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            String locationlatitude = String.valueOf(latitude);
            String locationlongitude = String.valueOf(longitude);
            if (locationlatitude != null && locationlatitude != "") {
                // The coordinates go through String and back to double without any change in
                // value, and are passed longitude first, the order getAddress declares.
                getAddress(Double.parseDouble(locationlongitude), Double.parseDouble(locationlatitude));
            }
        });

    }

    /**
     * Reverse-geocodes the point and sends the coordinates, address parts and contract id to the
     * server. It returns admin area + locality + sub-locality. With no address, or on any
     * exception, it returns only what addressLines holds and sends nothing.
     */
    public String getAddress(double longitude, double latitude) {
        StringBuilder addressLines = new StringBuilder();
        try {

            // Runs on the worker thread started by onLocationChanged. getFromLocation takes
            // latitude first and is asked for at most one result.
            Geocoder geocoder = new Geocoder(this);
            Geocoder.isPresent(); // 检查是否有GeoCoder类的具体实现
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses.size() > 0) {
                Address address = addresses.get(0);
                for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                    if (i == 0) {
                        addressLines.append(address.getAddressLine(i)).append("-");
                    }
                    if (i == 1) {
                        addressLines.append(address.getAddressLine(i));
                        break;
                    }
                }
                // This is plain string concatenation, so a missing part becomes the text null;
                // admin area A, locality B and no sub-locality give ABnull.
                String adress = address.getAdminArea() + address.getLocality() + address.getSubLocality();
                String countryName = address.getCountryName();
                String adminArea = address.getAdminArea();
                String locality = address.getLocality();
                String subLocality = address.getSubLocality();
                String featureName = address.getFeatureName();
                String id = getIntent().getStringExtra("id");
                // The id is the contract id from the intent, and the coordinates are sent as
                // decimal strings, longitude before latitude.
                GlobalBody body = CustomEncryptUtil.customEncrypt(new LocationBody(id, String.valueOf(longitude), String.valueOf(latitude), countryName, adminArea, locality, subLocality, featureName));
                // The upload starts on the UI thread and is skipped if the activity has been
                // destroyed meanwhile; its response is ignored.
                com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                    if (mActivity == null || mActivity.isDestroyed()) return;
                    RxManager.getMethod().location(body).compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<Object>(mActivity) {
                        @Override
                        public void onSuccess(Object object, String msg) {
                        }
                    });
                });
                return adress;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addressLines.toString();
    }


    /**
     * Only onLocationChanged does work; the other listener callbacks are left empty.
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

    @Override
    protected int getLayout() {
        return R.layout.activity_finished_contract;
    }
}
