/*
 * Shows a single TextView titled with the name from the SearchEntity passed in the intent.
 */
package com.lanbenia.im.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lanbenia.im.entity.SearchEntity;

/**
 * The add-friend screen for a user found by search or QR code (extra "SearchEntity").
 */
public class AddFriendActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        // Requires the SearchEntity extra: if it is absent, getName is called on null and throws.
        title.setText("添加好友 " + ((SearchEntity) getIntent().getSerializableExtra("SearchEntity")).getName());
        setContentView(title);
    }
}
