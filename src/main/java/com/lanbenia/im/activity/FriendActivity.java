/*
 * Shows only a fixed heading in a bare TextView set as the whole content view; it reads no extras
 * and sets no result.
 */
package com.lanbenia.im.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The contacts screen of the IM module.
 */
public class FriendActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("通讯录");
        setContentView(title);
    }
}
