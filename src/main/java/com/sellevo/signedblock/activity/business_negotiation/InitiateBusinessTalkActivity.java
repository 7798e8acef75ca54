/*
 * Collects a name and content for a new business negotiation and asks the view model to create it.
 * The view data is the shared state. initData fills in the token and the participant ids, and the
 * button fills in the two texts. Only after that is initiateBusinessTalk called, so it sees the
 * latest input.
 */
package com.sellevo.signedblock.activity.business_negotiation;

import android.os.Bundle;
import android.widget.EditText;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.view_data.business_negotiation.InitiateBusinessTalkViewData;
import com.sellevo.signedblock.view_model.business_negotiation.InitiateBusinessTalkViewModel;

import java.util.ArrayList;

/**
 * Starts a business negotiation: its name and content (and the participants handed in as extra
 * "participantIds") make a negotiation group, whose chat opens.
 */
public class InitiateBusinessTalkActivity extends BaseActivity {

    private final InitiateBusinessTalkViewData mViewData = new InitiateBusinessTalkViewData();
    private final InitiateBusinessTalkViewModel mViewModel = new InitiateBusinessTalkViewModel(this);

    public InitiateBusinessTalkViewData getViewData() {
        return mViewData;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_initiate_business_talk;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.initiate_business_negotiation);
    }

    @Override
    protected void initData() {
        // The token is read once, when the screen starts, from the UserManager singleton.
        mViewData.apiToken = UserManager.getInstance().getToken();
        ArrayList<String> participants = getIntent().getStringArrayListExtra("participantIds");
        // Without the extra, getStringArrayListExtra returns null, and the participant list stays
        // as it was.
        if (participants != null) {
            mViewData.mParticipantIdList.addAll(participants);
        }
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.btn_initiate).setOnClickListener(v -> {
            // Both texts are trimmed but not checked here; blank fields reach the view model as
            // empty strings.
            mViewData.businessTalkName = ((EditText) findViewById(R.id.et_business_talk_name)).getText().toString().trim();
            mViewData.businessTalkContent = ((EditText) findViewById(R.id.et_business_talk_content)).getText().toString().trim();
            mViewModel.initiateBusinessTalk();
        });
    }
}
