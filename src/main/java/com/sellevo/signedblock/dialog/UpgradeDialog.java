/*
 * Builds an AlertDialog from a VersionBean; its positive button starts download. download replaces
 * any earlier file, queues the package with DownloadManager, keeps the returned id, and registers
 * a receiver for download-complete broadcasts that opens the installer through
 * YqlIntentUtils.installApk when the id matches. The receiver stays registered after the install
 * starts, so the owner must call unregisterReceiver when done.
 */
package com.sellevo.signedblock.dialog;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.VersionBean;
import com.sellevo.signedblock.utils.YqlIntentUtils;

import java.io.File;

/**
 * Offers a newer app version. Updating downloads the package with the system download manager and
 * opens the installer when the download completes; unregisterReceiver stops listening for that.
 */
public class UpgradeDialog {

    private final Context mContext;
    private final VersionBean mVersion;
    private final AlertDialog mDialog;
    private BroadcastReceiver mReceiver;
    private long mDownloadId = -1;

    public UpgradeDialog(Context context, VersionBean version) {
        mContext = context;
        mVersion = version;
        // The version name is appended with a "V" prefix only when present: name 3.2 adds " V3.2"
        // to the title, an empty name adds nothing.
        String title = mContext.getString(R.string.upgrade_title)
                + (TextUtils.isEmpty(version.getVersionName()) ? "" : " V" + version.getVersionName());
        mDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(version.getContent())
                .setNegativeButton(R.string.upgrade_later, null)
                .setPositiveButton(R.string.upgrade_now, (dialog, which) -> download())
                .create();
    }

    public void showDialog() {
        mDialog.show();
    }

    private void download() {
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // The file sits in the app's own external Downloads folder under a fixed name, so each
        // download takes the same path as the last.
        File apk = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "signedblock.apk");
        // An existing file is removed first so the new download can be written to that path.
        if (apk.exists()) {
            apk.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mVersion.getDownloadUrl()))
                .setTitle(mContext.getString(R.string.app_name))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationUri(Uri.fromFile(apk));
        mDownloadId = manager.enqueue(request);
        // Drops a receiver from an earlier tap, so one receiver is registered at a time, tied to
        // the latest id.
        unregisterReceiver();
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast can belong to any download, so only the id from this enqueue
                // triggers the install.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == mDownloadId) {
                    YqlIntentUtils.installApk(mContext, apk);
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The download manager is another app, so the receiver is exported to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mReceiver, filter);
        }
    }

    public void unregisterReceiver() {
        if (mReceiver != null) {
            // Nulling the field makes a second call do nothing.
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
