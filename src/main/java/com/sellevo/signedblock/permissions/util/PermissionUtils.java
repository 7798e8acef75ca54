/*
 * Requests runtime permissions and reports the result to an OnPermissionCallback.
 * requestPermissionCallBack splits the wanted permissions into granted and missing and maps
 * all-files access onto what the Android version needs. On a FragmentActivity it then attaches a
 * headless PermissionFragment that makes the request. The fragment receives the answer, removes
 * itself, re-checks every wanted permission and calls onGranted and onDenied. On Android 11 and
 * later the all-files settings page comes first, and the remaining runtime permissions are asked
 * after it.
 */
package com.sellevo.signedblock.permissions.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission requests with a callback.
 */
public class PermissionUtils {

    /**
     * The same code is used for the settings page and for the permission request; the fragment's
     * permission handler ignores answers with any other code.
     */
    private static final int REQUEST_CODE = 1024;
    private static final String FRAGMENT_TAG = "PermissionUtils";

    /**
     * Calls onGranted(all, true) at once when every permission is already granted. Otherwise the
     * missing ones are requested; on a FragmentActivity the answer reaches the callback, on a plain
     * Activity only the activity's own onRequestPermissionsResult sees it.
     */
    public static void requestPermissionCallBack(Activity activity, OnPermissionCallback callback, String... permissions) {
        // all keeps every wanted permission for the final report; only the missing ones are asked.
        List<String> all = Arrays.asList(permissions);
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(all, true);
            return;
        }
        // On Android 11, missing [CAMERA, MANAGE_EXTERNAL_STORAGE] gives request [CAMERA]; below
        // 11 it gives [CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE].
        String[] request = toRequest(missing);
        if (activity instanceof FragmentActivity) {
            // The fields are set before the fragment is added, and commitNow attaches it at once,
            // so the fragment can start the request within this same call.
            PermissionFragment fragment = new PermissionFragment();
            fragment.mAll = all;
            fragment.mCallback = callback;
            fragment.mRequest = request;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, FRAGMENT_TAG).commitNow();
            // From Android 11 all-files access is granted on its settings page, the others after it
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && missing.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                // The fragment starts the page so that its own onActivityResult receives the
                // return and goes on with mRequest.
                fragment.startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.fromParts("package", activity.getPackageName(), null)), REQUEST_CODE);
            } else {
                fragment.requestPermissions(request, REQUEST_CODE);
            }
        } else {
            // There is no fragment on this path, so callback is never called for this request.
            ActivityCompat.requestPermissions(activity, request, REQUEST_CODE);
        }
    }

    private static boolean isGranted(Context context, String permission) {
        // All-files access is a special permission, not a runtime one
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            // Below Android 11 the write-storage grant stands for all-files access, which matches
            // what toRequest asks for.
            return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static String[] toRequest(List<String> missing) {
        List<String> request = new ArrayList<>();
        for (String permission : missing) {
            // Below Android 11 all-files access means the old storage permissions; from 11 it is
            // no runtime permission
            if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    request.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    request.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            } else {
                request.add(permission);
            }
        }
        // The result can be empty, for example when only all-files access is missing on Android
        // 11; the fragment then answers straight after the settings page.
        return request.toArray(new String[0]);
    }

    /**
     * Invisible fragment that receives the request's answer and removes itself.
     */
    public static class PermissionFragment extends Fragment {

        /**
         * Set by requestPermissionCallBack before the fragment is added: mAll is what gets
         * reported, mRequest is what gets asked.
         */
        List<String> mAll;
        OnPermissionCallback mCallback;
        String[] mRequest;

        /**
         * Back from the all-files access page: the runtime permissions left are asked next, or the
         * answer is given.
         */
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Any activity result that reaches this fragment continues the flow, whatever its
            // request code.
            if (mRequest.length > 0) {
                requestPermissions(mRequest, REQUEST_CODE);
            } else {
                // Runs the answer path with empty arrays, so the fragment still removes itself and
                // reports from fresh isGranted checks.
                onRequestPermissionsResult(REQUEST_CODE, mRequest, new int[0]);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            FragmentActivity activity = getActivity();
            // Removal comes first, so the fragment goes away even when the answer is ignored;
            // commitAllowingStateLoss avoids an exception if the activity state has already been
            // saved.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (requestCode != REQUEST_CODE || mCallback == null || activity == null) {
                return;
            }
            // Each wanted permission is re-checked rather than read from grantResults, so
            // all-files access and permissions granted before the request are reported too. For
            // example, mAll [CAMERA, RECORD_AUDIO] with only the camera allowed gives
            // onGranted([CAMERA], false) and then onDenied([RECORD_AUDIO], ...).
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String permission : mAll) {
                if (isGranted(activity, permission)) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                }
            }
            if (denied.isEmpty()) {
                mCallback.onGranted(granted, true);
                return;
            }
            if (!granted.isEmpty()) {
                mCallback.onGranted(granted, false);
            }
            // shouldShowRequestPermissionRationale returns false for a permission denied for good,
            // so a single such permission makes doNotAskAgain true for the whole denial.
            boolean doNotAskAgain = false;
            for (String permission : denied) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    doNotAskAgain = true;
                }
            }
            mCallback.onDenied(denied, doNotAskAgain);
        }
    }
}
