/*
 * Builds its whole screen in code: a single TextView carrying a fixed title becomes the content
 * view, with no layout resource.
 */
package com.sellevo.signedblock.activity.business_negotiation;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The group-function screen of a negotiation group (extra "group_id").
 */
public class AddGroupFunctionActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("群功能");
        setContentView(title);
    }
}
