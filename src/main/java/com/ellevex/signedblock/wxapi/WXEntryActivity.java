/*
 * Receives results that WeChat sends back to the app through the Umeng WXCallbackActivity base and
 * handles login authorization replies. For each one it shows the returned code and logs the
 * outcome. On success it posts the code on the EventBus as a MsgEventBean, and it finishes the
 * activity in every branch for such replies.
 */
package com.ellevex.signedblock.wxapi;

import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.sellevo.signedblock.bean.event.MsgEventBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WXEntryActivity extends WXCallbackActivity {
    @Override
    public void onResp(BaseResp baseResp) {
        // The base class handles the response first; this override only adds handling for SendAuth
        // replies and leaves other response types alone.
        super.onResp(baseResp);
        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            //用户换取access_token的code，仅在ErrCode为0时有效
            String code = resp.code;
            // The toast is shown before errCode is checked, so it also appears for denials and
            // cancels, when the code is not valid.
            Toast.makeText(this, "code：" + code, Toast.LENGTH_LONG).show();
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:

                    //用户拒绝授权
                    Log.i("WXTest", "onResp ERR_AUTH_DENIED");

                    finish();

                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    //用户取消
                    Log.i("WXTest", "onResp ERR_USER_CANCEL ");

                    finish();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    Log.i("WXTest", "onResp OK");

                    //用户同意
                    if (baseResp instanceof SendAuth.Resp) {
                        // A new background thread posts the code, so under EventBus's default
                        // POSTING mode subscribers receive it on that thread. The event is tagged
                        // with type 222.
                        new Thread(() -> {
                            //在子线程中发送微信登录code
                            MsgEventBean msgEventBean = new MsgEventBean();
                            msgEventBean.type = 222;
                            msgEventBean.obj = code;
                            EventBus.getDefault().post(msgEventBean);
                        }).start();

                        Log.i("WXTest", "onResp code received");
                    }

                    finish();

                    break;
                default:
                    Log.i("WXTest", "onResp default errCode " + baseResp.errCode);

                    finish();
                    break;
            }
        }


    }


    @Override
    protected void onPause() {
        // Passing 0, 0 suppresses the window transition animation as the activity leaves.
        overridePendingTransition(0,0);
        super.onPause();
    }

    @Subscribe
    @Override
    protected void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
