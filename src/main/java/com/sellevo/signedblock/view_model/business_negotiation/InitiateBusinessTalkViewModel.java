/*
 * Starts a business-negotiation group talk from the activity's view data, and exposes two
 * profile-update helpers. initiateBusinessTalk queues work on the single thread pool, which only
 * posts back to the UI thread. There it reads the view data, fills in the group image and IM
 * token, removes duplicate participant IDs and builds the participant string. It then shows a wait
 * dialog and sends an encrypted body, passing this view model, the activity and the dialog to the
 * callback. updateChatUserInfo sends a signed edit-profile request, and update hands one field
 * change to UserUpdateHelper.
 */
package com.sellevo.signedblock.view_model.business_negotiation;

import com.blankj.utilcode.util.LogUtils;
import com.hjq.toast.Toaster;
import com.netease.nim.demo.contact.helper.UserUpdateHelper;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.lanbenia.im.entity.UserInfo;
import com.lanbenia.im.net.API;
import com.lanbenia.im.net.TokenManager;
import com.lanbenia.im.net.request.BaseService;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.business_negotiation.InitiateBusinessTalkActivity;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.business_negotiation.InitiateBusinessTalkBody;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view_data.business_negotiation.InitiateBusinessTalkViewData;

import java.util.TreeSet;

public class InitiateBusinessTalkViewModel {
    public void init() {
    }

    private String TAG = "InitiateBusinessTalkViewModel";
    /**
     * Set only by the constructor; the UI-thread task null-checks it before use.
     */
    InitiateBusinessTalkActivity mActivity;

    public InitiateBusinessTalkViewModel(InitiateBusinessTalkActivity activity) {
        mActivity = activity;
    }


    public void initiateBusinessTalk() {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
            // The activity may be finishing by the time the posted task runs, so it is checked
            // before its view data is touched.
            if (mActivity == null || mActivity.isDestroyed()) {
                return;
            }
            InitiateBusinessTalkViewData viewData = mActivity.getViewData();
            viewData.groupImage = YqlUtils.getRealUrl(UserManager.getInstance().getUser().getUserPic());
            // Without IM user info there is no token to send, so a short retry toast is shown and
            // no dialog or request follows.
            if (UserInfo.get().getUserInfo() != null) {
                viewData.token = UserInfo.get().getUserInfo().token;
            } else {
                Toaster.showShort("请稍后再试!");
                return;
            }
            // Duplicates are removed before the list is turned into the string the server gets;
            // for a standard List of IDs 3 and 5 that string is "[3, 5]".
            viewData.mParticipantIdList = DataUtil.delRepeatList(viewData.mParticipantIdList);
            viewData.addData = viewData.mParticipantIdList.toString();
            LogUtils.d("viewData.addData ====" + viewData.addData);
            // Nothing here dismisses the dialog; it is handed to the callback together with this
            // view model.
            final WaitDialog waitDialog = new WaitDialog(mActivity, mActivity.getString(R.string.loading));
            waitDialog.showDialog();
            // The talk name gets a fixed prefix to form the group name.
            GlobalBody send = CustomEncryptUtil.customEncrypt(new InitiateBusinessTalkBody("商务洽谈-" + viewData.businessTalkName,
                    viewData.businessTalkContent, viewData.token, viewData.apiToken, viewData.addData, viewData.groupImage));
            // The request goes out only after the token, image and participant string above are
            // set on the view data.
            RxManager.getMethod().initiateBusinessTalk(send).compose(RxUtil.schedulers(mActivity)).subscribe(new InitiateBusinessTalkCallback(this, mActivity, waitDialog));

        }));
    }

    /**
     * The avatar also goes to the response handler with this view model.
     */
    public void updateChatUserInfo(String nickName, String sex, String signature, TreeSet<Integer> tagIds, String avatar) {
        // The lambda receives the sign first and the token second, but editUserInfo takes them in
        // the reverse order.
        TokenManager.request("apicloud/MemberInfo/editprofile", (sign, token) -> API.assembleComponent(API
                .prepare(BaseService.class).editUserInfo(token, sign, nickName, sex, signature, tagIds, avatar),
                new EditProfileResponse(this, avatar)), null);
    }

    public void update(UserInfoFieldEnum field, Object value) {
        // Null is passed as the third argument.
        UserUpdateHelper.update(field, value, null);
    }
}
