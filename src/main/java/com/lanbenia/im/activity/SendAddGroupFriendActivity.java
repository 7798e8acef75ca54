/*
 * Shows a heading built from the yunxin_id extra; the type and SearchEntity extras are not read
 * here.
 */
package com.lanbenia.im.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The screen that sends a request to join a group (extra "yunxin_id", "type" 1) or to add a friend (extra "SearchEntity").
 */
public class SendAddGroupFriendActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        // If yunxin_id is absent, string concatenation prints null after the label.
        title.setText("申请加入 " + getIntent().getStringExtra("yunxin_id"));
        setContentView(title);
    }
}
