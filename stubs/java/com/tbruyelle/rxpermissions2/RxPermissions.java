package com.tbruyelle.rxpermissions2;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.sellevo.signedblock.permissions.util.PermissionUtils;

import java.util.List;

import io.reactivex.Observable;

/**
 * Stand-in for RxPermissions (library not served): requests runtime permissions (through the
 * app's PermissionUtils) and emits whether all were granted.
 */
public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.create(result -> PermissionUtils.requestPermissionCallBack(activity, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                result.onNext(all);
                result.onComplete();
            }

            @Override
            public void onDenied(List<String> denied, boolean doNotAskAgain) {
                result.onNext(false);
                result.onComplete();
            }
        }, permissions));
    }
}
