/*
 * Session sets up and drives the main screen for UI tests. start() wipes shared preferences,
 * sticky events, cached memory and the current user, then points UserSPUtils at the stub server's
 * URL and public key. logIn fills in LoginActivity's password page to get the Intent for
 * MainActivity, builds that screen, and stores its controller in both main and opened. comeBack,
 * communicate and pickCompany then act on that screen, and the small finders read its views and
 * dialogs. Call end after each test: it destroys every recorded MainActivity before it stops the
 * server.
 */
package com.sellevo.signedblock;

import static com.sellevo.signedblock.LoginTest.waitFor;
import static com.sellevo.signedblock.LoginTest.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.lanbenia.im.entity.UserInfo;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.fragment.HomeCommunicateFragment;
import com.sellevo.signedblock.login.LoginActivity;
import com.sellevo.signedblock.login.LoginFragment;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.stub.BackendStub;
import com.sellevo.signedblock.utils.MainSPUtils;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.view_model.YqlMemoryUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helpers for the main screen: a clean start against the back-end stand-in, logging in
 * through the login screen onto MainActivity, and the screen's tabs and dialogs.
 */
final class Session {

    /**
     * The one password logIn types, whatever phone number is used.
     */
    static final String PASSWORD = "abc12345";

    /** The main screen the last logIn opened. */
    static ActivityController<MainActivity> main;
    /**
     * Holds every MainActivity controller that logIn created, so end can destroy each one even
     * after a later login has replaced main.
     */
    private static final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    private Session() {
    }

    /**
     * Starts the stand-in and points the app at it, with no user and no saved settings.
     */
    static BackendStub start() {
        // The server starts first, and its URL and key are saved last, after every store below has
        // been cleared.
        BackendStub server = BackendStub.start();
        // Clears the default SPUtils store, the "user_sp" store and MainSPUtils' store, so no
        // earlier test's settings or session carries over.
        SPUtils.getInstance().clear();
        SPUtils.getInstance("user_sp").clear();
        MainSPUtils.getSPInstance().clear();
        // Without this, sticky events from an earlier test would be delivered again to new
        // subscribers in this test's screens.
        EventBus.getDefault().removeAllStickyEvents();
        YqlMemoryUtils.getInstance().clear();
        UserManager.getInstance().logout();
        UserSPUtils.getInstance().setDefaultServerUrl(server.url());
        UserSPUtils.getInstance().setServerPublicKey(server.publicKeyHex());
        return server;
    }

    /**
     * Logs the user in by password and opens the main screen the login leads to.
     */
    static MainActivity logIn(String phone) {
        // setup() runs create, start and resume, so the view pager and its fragments exist before
        // the page is switched.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((ViewPager) login.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Switching pages posts fragment work to the main looper. Idling runs that work, so
        // LoginFragment is attached and has a view before the loop below looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        // Stays null if no LoginFragment is attached, and the findViewById calls below would then
        // throw a NullPointerException. If several match, the last one wins.
        View page = null;
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LoginFragment) {
                page = fragment.getView();
            }
        }
        ((EditText) page.findViewById(R.id.et_login_phone_number)).setText(phone);
        ((EditText) page.findViewById(R.id.et_login_password)).setText(PASSWORD);
        // The click starts the login request. waitForStarted then returns the Intent that
        // LoginActivity launches for MainActivity once login completes.
        page.findViewById(R.id.btn_login).performClick();
        Intent intent = waitForStarted(login, MainActivity.class);
        // MainActivity is built from that same Intent, so it gets any extras the login screen put
        // on it.
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // logIn can run more than once in a test; every controller is kept, while main points only
        // at the newest.
        opened.add(main);
        return main.get();
    }

    /**
     * Closes the main screens opened, so their tabs leave the event bus, and stops the stand-in.
     */
    static void end(BackendStub server) {
        // Each controller goes through pause, stop and destroy in that order, so every screen
        // logIn opened reaches its destroy callbacks.
        for (ActivityController<MainActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        // The list is static and outlives the test, so it is emptied for the next one.
        opened.clear();
        // The server is stopped only after the screens are destroyed.
        server.stop();
    }

    /**
     * The user leaves the main screen and comes back to it.
     */
    static void comeBack() {
        // Runs the whole chain of leaving and returning, so the screen's restart, start and resume
        // callbacks run again. It acts on main only and fails with a NullPointerException before
        // any logIn.
        main.pause().stop().restart().start().resume();
    }

    /**
     * Tabs are found by the tag "main_tab_" plus the index; index 2 gives "main_tab_2". Returns
     * null when no fragment has that tag; type.cast throws ClassCastException if the fragment is
     * another class.
     */
    static <T extends Fragment> T tab(MainActivity activity, int index, Class<T> type) {
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag("main_tab_" + index));
    }

    /**
     * Taps the communicate tab in the tab bar and waits for the IM login that the tab performs
     * (the test clears UserInfo's user first).
     */
    static HomeCommunicateFragment communicate(MainActivity activity) {
        activity.findViewById(R.id.main_tv_tab_communicate).performClick();
        // Polls until UserInfo holds a user. If the test had not cleared it first, this wait would
        // pass at once without the tab's login.
        waitFor(() -> UserInfo.get().getUserInfo() != null);
        // Runs anything the login posted to the main thread before the fragment is handed back.
        shadowOf(Looper.getMainLooper()).idle();
        return tab(activity, 2, HomeCommunicateFragment.class);
    }

    /**
     * Picks the company in this row of the home tab's company selector (H4), once the tab shows
     * the first one.
     */
    static void pickCompany(MainActivity main, String first, int row) {
        // Waiting for the first company's name shows the home tab has loaded, so the picker opened
        // next holds its list.
        waitFor(() -> first.equals(text(main, R.id.tv_company_name)));
        main.findViewById(R.id.tv_company_name).performClick();
        // Assumes the newest dialog is the picker that this click just opened.
        AlertDialog picker = (AlertDialog) latestDialog();
        // No row view is passed; the row number is used as both position and id.
        picker.getListView().performItemClick(null, row, row);
        // press idles the looper, so the choice has been handled when this returns.
        press(picker, android.content.DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Throws ClassCastException if the view is not a TextView and NullPointerException if the id
     * is not found; the same holds for the dialog version below.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Returns whichever dialog was shown last in the test, from any screen, or null if none was
     * shown.
     */
    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * android.R.id.message is the view AlertDialog uses for its message text.
     */
    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Works only on an AlertDialog. Idling lets the button's listener and the work it posts finish
     * before this returns.
     */
    static void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The next screen started, which must be this one.
     */
    static Intent started(Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call sees
        // the next one. A null intent gives null in the comparison, so the assertion fails with a
        // message instead of a NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }
}
