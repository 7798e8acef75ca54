package com.lanbenia.im.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The service-notice screen (system messages of the IM module).
 */
public class NotificationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("服务通知");
        setContentView(title);
    }
}
