/*
 * Drives the login screens under Robolectric against a BackendStub server that is started fresh
 * for each test. setUp stores that server's address and public key in the app settings and clears
 * any logged-in user and in-memory data, so every test begins logged out. Network replies come
 * back on other threads and post to the main looper, so the shared static helpers poll and pump
 * that looper; MessagesTest reuses them. The tab helpers act on whichever fragment the pager
 * currently shows, so a test must choose its tab through openLogin before typing. Flows that need
 * an SMS code read the code the server issued through lastCode.
 */
package com.sellevo.signedblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.bean.common.LoginEventBean;
import com.sellevo.signedblock.login.AuthCodeActivity;
import com.sellevo.signedblock.login.ForgotPasswordActivity;
import com.sellevo.signedblock.login.LoginActivity;
import com.sellevo.signedblock.login.LoginFragment;
import com.sellevo.signedblock.login.VerificationCodeLoginFragment;
import com.sellevo.signedblock.login.RegisterActivity;
import com.sellevo.signedblock.login.RegisterSuccessActivity;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.stub.BackendStub;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.view_model.YqlMemoryUtils;
import com.sellevo.signedblock.web.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Jobs L1–L8: login by code and by password, the form helpers, the agreement pages, forgot
 * password, the prefilled phone and registration, against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Used by most flows. It gets past the app's phone-format check, which the five-digit number
     * in the code test does not.
     */
    private static final String PHONE = "13800138000";

    /**
     * Started in setUp and stopped in tearDown, so users and codes added in one test never reach
     * another.
     */
    private BackendStub server;

    @Before
    public void setUp() {
        // The server starts first because its URL and key must be saved before any request is
        // made. logout and clear then drop a user or countdown time left in the singletons by an
        // earlier test.
        server = BackendStub.start();
        UserSPUtils.getInstance().setDefaultServerUrl(server.url());
        UserSPUtils.getInstance().setServerPublicKey(server.publicKeyHex());
        UserManager.getInstance().logout();
        YqlMemoryUtils.getInstance().clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Runs the main looper one task at a time until the condition holds (network calls answer on
     * other threads).
     */
    static void waitFor(BooleanSupplier condition) {
        // A wall-clock deadline of 30 seconds. A condition that never becomes true fails the test
        // with an AssertionError instead of hanging it.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Pending main-thread tasks run one at a time, so the condition is checked again after
            // each one. The loop sleeps 10 ms only when the looper is idle, which gives background
            // threads time to post their replies.
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
                continue;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper before returning. Replies that
        // arrive from the network still need waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * getNextStartedActivity consumes each launch it returns, so polling it both waits for the
     * launch and removes it from the queue. The one-element array lets the lambda hand the intent
     * out. The test fails if the first launch is of a different screen.
     */
    static Intent waitForStarted(Activity activity, Class<?> screen) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private LoginActivity openLogin(int tab) {
        // setup() takes the activity through create, start and resume, so the pager and its
        // fragments exist before the tab is chosen.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(tab);
        // Idling lets the page change and any fragment work finish before views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The match is on the exact class, so subclasses are not matched. It throws when the fragment
     * manager holds no such page.
     */
    private static <T extends Fragment> T fragment(LoginActivity activity, Class<T> page) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == page) {
                return page.cast(fragment);
            }
        }
        throw new AssertionError("no such tab");
    }

    /** The view with this id on the current tab of the login pager. */
    private static View onTab(LoginActivity activity, int id) {
        // Tab 1 maps to the password page and every other index maps to the code page, so this
        // helper covers only the two tabs.
        int tab = ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem();
        Fragment page = tab == 1 ? fragment(activity, LoginFragment.class)
                : fragment(activity, VerificationCodeLoginFragment.class);
        return page.getView().findViewById(id);
    }

    private static void typeOnTab(LoginActivity activity, int id, String text) {
        ((EditText) onTab(activity, id)).setText(text);
    }

    private static void clickOnTab(LoginActivity activity, int id) {
        onTab(activity, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns only after MainActivity is launched, which shows that the credentials were accepted.
     */
    private static void logsInWithPassword(LoginActivity activity, String phone, String password) {
        typeOnTab(activity, R.id.et_login_phone_number, phone);
        typeOnTab(activity, R.id.et_login_password, password);
        clickOnTab(activity, R.id.btn_login);
        waitForStarted(activity, MainActivity.class);
    }

    @Test
    public void codeLoginSendsCodeCountsDownAndLogsIn() {
        LoginActivity activity = openLogin(0);
        typeOnTab(activity, R.id.et_login_phone_number, "12345");
        clickOnTab(activity, R.id.verification_tv_send);
        // The five-digit number is rejected on the device and reported by a toast.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        typeOnTab(activity, R.id.et_login_phone_number, PHONE);
        clickOnTab(activity, R.id.verification_tv_send);
        TextView send = (TextView) onTab(activity, R.id.verification_tv_send);
        // Robolectric's SystemClock.sleep is instant, so the whole countdown may run in one pass of
        // the looper: it showed when the button counted or when the countdown's end time was kept.
        waitFor(() -> send.getText().toString().endsWith("s后重新获取")
                || YqlMemoryUtils.getInstance().getData("key_vf_code_time") != null);

        // On this tab the code is typed into the field with the password id. The server keeps the
        // last code it sent to each phone.
        typeOnTab(activity, R.id.et_login_password, server.lastCode(PHONE));
        clickOnTab(activity, R.id.iv_agreement);
        clickOnTab(activity, R.id.btn_login);
        waitForStarted(activity, MainActivity.class);
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(PHONE, UserManager.getInstance().getUser().getMobile());
    }

    @Test
    public void passwordLoginChecksThePasswordAndLogsIn() {
        // Creates the account on the server. The first attempt below uses seven characters so that
        // it trips the length check.
        server.addUser(PHONE, "abc12345");
        LoginActivity activity = openLogin(1);
        typeOnTab(activity, R.id.et_login_phone_number, PHONE);
        typeOnTab(activity, R.id.et_login_password, "abc1234");
        clickOnTab(activity, R.id.btn_login);
        // The length check reports through the notice view under the field, not through a toast.
        assertEquals("密码至少8位", ((TextView) onTab(activity, R.id.tv_login_notice2)).getText().toString());

        typeOnTab(activity, R.id.et_login_password, "wrong12345");
        clickOnTab(activity, R.id.btn_login);
        // A wrong password that is long enough reaches the server. Its refusal arrives as a toast
        // and leaves the user logged out.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.getInstance().isLogin());

        logsInWithPassword(activity, PHONE, "abc12345");
        assertTrue(UserManager.getInstance().isLogin());

        // S1: a logged-in user goes on to MainActivity instead of the login screen.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).create().get();
        // create() alone is enough here, because the redirect happens in onCreate, which also
        // finishes the login screen.
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void formHelpersClearShowPasswordAndUnderline() {
        LoginActivity activity = openLogin(1);
        EditText password = (EditText) onTab(activity, R.id.et_login_password);
        View clear = onTab(activity, R.id.iv_login_clear_password);
        password.setText("abc12345");
        // The clear icon appears as soon as the field holds text.
        assertEquals(View.VISIBLE, clear.getVisibility());
        clickOnTab(activity, R.id.iv_login_password_status);
        // The eye icon toggles between plain text and 129, which is TYPE_CLASS_TEXT (1) combined
        // with TYPE_TEXT_VARIATION_PASSWORD (128).
        assertEquals(InputType.TYPE_CLASS_TEXT, password.getInputType());
        clickOnTab(activity, R.id.iv_login_password_status);
        assertEquals(129, password.getInputType());
        clickOnTab(activity, R.id.iv_login_clear_password);
        assertEquals("", password.getText().toString());
        // Emptying the field hides the clear icon again.
        assertEquals(View.GONE, clear.getVisibility());

        password.requestFocus();
        // Focus changes the underline view's background to this colour. The cast assumes the
        // background is a plain ColorDrawable.
        assertEquals(0xFFFD5858, ((ColorDrawable) onTab(activity, R.id.view_password).getBackground()).getColor());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        LoginActivity activity = openLogin(0);
        // Each link launches WebViewActivity with the page address, taken from a string resource,
        // in the "url" extra.
        clickOnTab(activity, R.id.tv_register_protocol);
        Intent intent = waitForStarted(activity, WebViewActivity.class);
        assertEquals(activity.getString(R.string.user_agreement_url), intent.getStringExtra("url"));
        clickOnTab(activity, R.id.tv_privacy_protocol);
        intent = waitForStarted(activity, WebViewActivity.class);
        assertEquals(activity.getString(R.string.privacy_policy_url), intent.getStringExtra("url"));
    }

    @Test
    public void forgotPasswordResetsItByCode() {
        server.addUser(PHONE, "old12345");
        LoginActivity login = openLogin(1);
        clickOnTab(login, R.id.tv_forget_password);
        // The captured launch intent is used to build the reset screen, because Robolectric
        // records launches without starting them.
        Intent intent = waitForStarted(login, ForgotPasswordActivity.class);

        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
        type(activity, R.id.et_phone_number, PHONE);
        click(activity, R.id.verification_tv_send);
        // The send request answers on another thread, so the test waits until the server has
        // recorded a code for the phone.
        waitFor(() -> server.lastCode(PHONE) != null);
        type(activity, R.id.et_code, server.lastCode(PHONE));
        type(activity, R.id.et_password, "new12345");
        click(activity, R.id.btn_register_next_step);
        // The reset screen finishing is the sign that the new password was accepted.
        waitFor(activity::isFinishing);

        // Logging in with the new password on the original login screen shows that the reset
        // reached the server.
        logsInWithPassword(login, PHONE, "new12345");
    }

    @Test
    public void postedLoginEventPrefillsThePhone() {
        LoginActivity activity = openLogin(1);
        typeOnTab(activity, R.id.et_login_password, "abc12345");
        // The event fills in the phone and empties the typed password. Idling runs any delivery
        // that was posted to the main thread.
        EventBus.getDefault().post(new LoginEventBean(PHONE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PHONE, ((EditText) onTab(activity, R.id.et_login_phone_number)).getText().toString());
        assertEquals("", ((EditText) onTab(activity, R.id.et_login_password)).getText().toString());
    }

    @Test
    public void registrationChecksInviteCodeAndCreatesAnAccount() {
        // addUser returns that account's invite code, which is later used as the valid one.
        String inviteCode = server.addUser("13900139000", "abc12345");
        Activity host = Robolectric.setupActivity(LoginActivity.class);
        // open() launches from the host. The recorded intent is then taken back and used to build
        // the register screen.
        RegisterActivity.open(host, 0);
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        type(activity, R.id.et_phone_number, PHONE);
        type(activity, R.id.et_password, "abc12345");
        type(activity, R.id.et_invite_code, "nosuch");
        // The first attempt is stopped by the unticked agreement, before the invite code is
        // checked.
        click(activity, R.id.btn_register_next_step);
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.iv_agreement);
        click(activity, R.id.btn_register_next_step);
        TextView notice = activity.findViewById(R.id.tv_register_notice);
        // Once the agreement is ticked, the unknown invite code comes back as a notice under the
        // form.
        waitFor(() -> "邀请码无效".equals(notice.getText().toString()));

        type(activity, R.id.et_invite_code, inviteCode);
        click(activity, R.id.btn_register_next_step);
        // A valid invite code moves on to AuthCodeActivity, where the SMS code completes the
        // registration.
        Intent intent = waitForStarted(activity, AuthCodeActivity.class);
        AuthCodeActivity authCode = Robolectric.buildActivity(AuthCodeActivity.class, intent).setup().get();
        click(authCode, R.id.verification_tv_send);
        waitFor(() -> server.lastCode(PHONE) != null);
        type(authCode, R.id.et_code, server.lastCode(PHONE));
        click(authCode, R.id.btn_register_next_step);
        waitForStarted(authCode, RegisterSuccessActivity.class);

        // A fresh login screen on the password tab shows that the account now exists with the
        // chosen password.
        logsInWithPassword(openLogin(1), PHONE, "abc12345");
    }
}
