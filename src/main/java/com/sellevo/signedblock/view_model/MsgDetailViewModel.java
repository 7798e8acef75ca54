/*
 * Backs the message detail screen. init reads the MessageBean passed in the launching intent under
 * "MessageBean" and stores it in the activity's view data, and clickOperateBtn then acts on its
 * type. Type 3 opens the package purchase page. Type 9 accepts an agency invitation: it encrypts
 * the sender's user id on the single-thread pool and posts the request from the UI thread.
 */
package com.sellevo.signedblock.view_model;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.hjq.toast.Toaster;
import com.sellevo.signedblock.activity.MsgDetailActivity;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.body.AgreeAgencyBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.mine.my_package.BuyPackageActivity;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;

public class MsgDetailViewModel {

    MsgDetailActivity mActivity;

    public MsgDetailViewModel(MsgDetailActivity activity) {
        mActivity = activity;
    }

    /**
     * Must run before clickOperateBtn. A missing extra leaves mMessageBean null, and clicks then
     * do nothing.
     */
    public void init() {
        Intent intent = mActivity.getIntent();
        MessageBean contentBean = intent.getParcelableExtra("MessageBean");
        mActivity.getViewData().mMessageBean = contentBean;
        mActivity.refreshView();
    }

    /**
     * 按消息类型处理操作按钮点击
     */
    public void clickOperateBtn() {
        MessageBean messageBean = mActivity.getViewData().mMessageBean;
        if (messageBean == null) {
            return;
        }
        int type = messageBean.getType();
        switch (type) {
            case 3:
                BuyPackageActivity.open(mActivity,0);
                break;
            case 9:
                agreeJoinAgency(messageBean);
                break;
            default:
                break;
        }
    }

    /**
     * Encryption runs off the UI thread. The request is skipped if the activity was destroyed in
     * the meantime, and on success the activity changes its button state.
     */
    private void agreeJoinAgency(MessageBean messageBean) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody body = CustomEncryptUtil.customEncrypt(new AgreeAgencyBody(messageBean.userId));
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().agreeInviteAgency(body).compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<Boolean>(mActivity) {
                        @Override
                        public void onSuccess(Boolean aBoolean, String message) {
                            Toaster.showShort("已同意加入机构");
                            mActivity.changeBtnStatus();
                        }
                    });
                }
            });

        });

    }

}
