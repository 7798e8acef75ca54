/*
 * Subscribed by GroupMembersListViewModel.draftContract, it shows a progress dialog while the
 * request runs. On success it builds a team text message for the group_id in the activity's view
 * data. It marks the message as not counted in unread totals and as already sent, and sends it
 * through the NIM message service. It then schedules the next screen on the main thread.
 */
package com.sellevo.signedblock.view_model.business_negotiation;

import android.app.Activity;
import android.os.Handler;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.sellevo.signedblock.network.RxCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs after the server call succeeds. It posts a notice to the team chat, then opens the
 * add-group-function screen.
 */
class DraftContractCallback extends RxCallback<Object> {
    @Override
    public void onStart() {
        super.onStart();
        setShowProgress(true);
    }

    @Override
    public void onSuccess(Object responseData, String msg) {
        // Capacity 1 matches the single key put in the map.
        Map<String, Object> pushPayload = new HashMap<>(1);
        // The same notice text appears three times: as the message text, under "content" in the
        // remote extension, and through setContent. Changing the notice means changing all three.
        pushPayload.put("content", "请大家在右上角“历史合同文件”按钮核对合同");
        IMMessage textMessage = MessageBuilder.createTextMessage(viewModel.mActivity.getViewData().group_id, SessionTypeEnum.Team, "请大家在右上角“历史合同文件”按钮核对合同");
        textMessage.setRemoteExtension(pushPayload);
        textMessage.setContent("请大家在右上角“历史合同文件”按钮核对合同");

        CustomMessageConfig config = new CustomMessageConfig();//定制化消息的属性
        config.enableUnreadCount = false; //该消息不计入消息未读数
        textMessage.setConfig(config);
        textMessage.setStatus(MsgStatusEnum.success);
        //调用接口发送该消息即可
        NIMClient.getService(MsgService.class).sendMessage(textMessage, true);

        // The handler is bound to the activity's main looper, so the screen change runs on the UI
        // thread. It runs 50 ms after sendMessage has been called rather than immediately.
        Handler handler = new Handler(viewModel.mActivity.getMainLooper());

        // The delay does not wait for the send to finish, because the result of sendMessage is not
        // used, so the screen opens whether or not delivery succeeds.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewModel.mActivity.startAddGroupFunctionActivity();
            }
        }, 50);
    }

    /**
     * Gives access to the activity, both for the group id and for opening the next screen.
     */
    final GroupMembersListViewModel viewModel;

    DraftContractCallback(final GroupMembersListViewModel viewModel, final Activity context) {
        super(context);
        this.viewModel = viewModel;
    }
}
