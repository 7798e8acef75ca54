/*
 * Reads the parcelable user_info extra and shows a title-only TextView, adding the user name when
 * the profile is present.
 */
package com.lanbenia.im.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lanbenia.im.entity.UserInfoEntity;

/**
 * The IM module's "my settings" screen, opened from the mine tab with the profile it shows
 * (extra "user_info").
 */
public class MineSetUpActivity2 extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserInfoEntity.Entity user = getIntent().getParcelableExtra("user_info");
        TextView title = new TextView(this);
        // A missing extra is tolerated: a null profile falls back to the plain heading.
        title.setText(user == null ? "设置" : "设置 · " + user.user_name);
        setContentView(title);
    }
}
