/*
 * Displays a fixed heading in one TextView that serves as the whole content view; it reads no
 * extras and returns no result.
 */
package com.lanbenia.im.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The screen to find and add groups or friends.
 */
public class AddGroupFriendActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("添加群/好友");
        setContentView(title);
    }
}
