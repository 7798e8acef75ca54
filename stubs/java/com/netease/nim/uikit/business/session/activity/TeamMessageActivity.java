package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * Stand-in for the NetEase IM UI kit's TeamMessageActivity (UI kit not available): the chat screen
 * of one session, showing its name; opening it reads the session (its unread count goes to 0).
 */
public class TeamMessageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = getIntent().getStringExtra("account");
        TextView title = new TextView(this);
        title.setText(UserInfoHelper.getUserTitleName(account, SessionTypeEnum.Team));
        // Only the team name shows here, while the UI kit's team chat has messages and input.
        setContentView(title);
        NIMClient.getService(MsgService.class).clearUnreadCount(account, SessionTypeEnum.Team);
    }
}
