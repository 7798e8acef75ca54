/*
 * Receives WeChat payment results. The WeChat API handle built in onCreate dispatches each
 * incoming intent to onReq or onResp, and onResp turns the error code into a success event or a
 * toast before closing the activity.
 */
package com.ellevex.signedblock.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hjq.toast.Toaster;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ellevex.signedblock.R;
import com.sellevo.signedblock.bean.common.PaySuccessEventBean;
import com.sellevo.signedblock.utils.Logger;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id comes from the wx_appid string resource, and handleIntent parses the intent
        // and calls back into this handler.
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wx_appid));

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one, then dispatches
        // it the same way onCreate does.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Toaster.showShort("onReq  1106");
    }

    @Override
    public void onResp(BaseResp resp) {

        int code = resp.errCode;
        Logger.d("WXPayEntryActivity errCode", "==="+code);
        switch (code) {
            case BaseResp.ErrCode.ERR_OK:
                // Success is reported only through this event. The cancel and failure branches
                // just show a toast, and all three branches finish.
                EventBus.getDefault().post(new PaySuccessEventBean("paySuccess"));
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toaster.showShort("取消支付");
                finish();
                break;
            default:
                Toaster.showShort("支付失败");
                finish();
                break;
        }
    }
}
