/*
 * Drives the app's WeChat callback screens the way the WeChat SDK reaches them after a login or a
 * payment. It then checks what those screens post on EventBus, what they toast, and that they
 * close. Each test builds a response object, and answer() turns it into the intent the SDK sends
 * and starts the named screen on it. While a test runs, its instance is registered on the default
 * bus and records the last login message and payment event it receives.
 */
package com.sellevo.signedblock;

import static com.sellevo.signedblock.LoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.ellevex.signedblock.wxapi.WXEntryActivity;
import com.ellevex.signedblock.wxapi.WXPayEntryActivity;
import com.sellevo.signedblock.bean.common.PaySuccessEventBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job X12: the WeChat SDK's callback screens, started with WeChat's answer as the SDK sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest {

    /**
     * Written by the subscriber methods on whichever thread posts the event. It is volatile so the
     * test thread, which polls it through waitFor, sees the write.
     */
    private volatile MsgEventBean message;
    private volatile PaySuccessEventBean paid;

    @Before
    public void setUp() {
        // The default bus is process-wide and outlives this test instance, so tearDown must
        // unregister it; otherwise an old instance would go on receiving events from later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessage(MsgEventBean event) {
        message = event;
    }

    @Subscribe
    public void onPaid(PaySuccessEventBean event) {
        paid = event;
    }

    /** Opens the screen with the intent WeChat sends back to the app (checksummed by the SDK). */
    private static Activity answer(Class<? extends Activity> screen, BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        // MMessageActV2.send builds the intent as WeChat would send it, checksum included, and
        // starts it on the application; Robolectric records the start instead of launching
        // anything.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = screen.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The token extra is put on the recorded intent before the screen is built, because the
        // screen hands this intent to the SDK to read the response.
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs whatever the screen posted to the main thread while starting, such as a toast, an
        // event or its finish, so the caller's assertions see the result.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void authResponsePostsTheCode() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-7";
        Activity activity = answer(WXEntryActivity.class, resp);
        // The event may be posted off the test thread, so the test polls until the subscriber has
        // stored it.
        waitFor(() -> message != null);
        assertEquals(222, message.type);
        assertEquals("wx-code-7", message.obj);
        // The callback screen closes itself once it has handled the response.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payResponsesPostOrToast() {
        PayResp resp = new PayResp();
        // -2 is the SDK's ERR_USER_CANCEL code. The same response object is reused below, with
        // only its errCode changed for each case.
        resp.errCode = -2;
        assertTrue(answer(WXPayEntryActivity.class, resp).isFinishing());
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        resp.errCode = BaseResp.ErrCode.ERR_COMM;
        answer(WXPayEntryActivity.class, resp);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // Neither a cancelled nor a failed payment posts a PaySuccessEventBean, so paid is still
        // null after both.
        assertNull(paid);
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // Unlike the login test there is no waitFor here, so the success event must already be
        // posted when answer() has idled the main looper.
        assertTrue(answer(WXPayEntryActivity.class, resp).isFinishing());
        assertEquals("paySuccess", paid.message);
    }
}
