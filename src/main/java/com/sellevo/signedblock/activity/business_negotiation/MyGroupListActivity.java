/*
 * Shows the plain layout under the my-group-list title. open is the entry point: it packs the
 * uploaded file's name, address and id as string extras, under keys that match the parameter
 * names, and starts the screen from the given activity.
 */
package com.sellevo.signedblock.activity.business_negotiation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

/**
 * Group signing: the user's negotiation groups, to send the uploaded file (fileName, fileUrl,
 * fileId) to one of them. The groups come with the communicate tab.
 */
public class MyGroupListActivity extends BaseActivity {

    public static void open(Activity activity, String fileName, String fileUrl, String fileId) {
        Intent intent = new Intent(activity, MyGroupListActivity.class);
        intent.putExtra("fileName", fileName);
        intent.putExtra("fileUrl", fileUrl);
        intent.putExtra("fileId", fileId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        // Uses the same plain layout as TakePictureWebViewActivity, with only the title set.
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.my_group_list_title);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
