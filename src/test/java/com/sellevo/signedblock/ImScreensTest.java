/*
 * Tests the IM module's profile settings, info completion, image viewer and main tabs under
 * Robolectric against the back-end stub and the users held in NimCloud. setUp logs in on both
 * sides and keeps the user id for reading the stub's profile record. edit opens a field editor
 * from the setting screen and save hands its result back, so each field edit round-trips through
 * the server and back onto the screen; pickAvatar feeds a picture through the selector callback.
 * imMain builds the IM main screen on one tab and is shared with ImListsTest. Profile records from
 * the stub are fields joined by | and are compared by position.
 */
package com.sellevo.signedblock;

import static com.sellevo.signedblock.LoginTest.waitFor;
import static com.sellevo.signedblock.LoginTest.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbenia.im.activity.CompleteInfoActivity;
import com.lanbenia.im.activity.EditFieldActivity;
import com.lanbenia.im.activity.PlayMediaActivity;
import com.lanbenia.im.activity.EditSignatureActivity;
import com.lanbenia.im.activity.SettingActivity;
import com.lanbenia.im.entity.UserInfo;
import com.lanbenia.im.activity.MineSetUpActivity2;
import com.lanbenia.im.entity.UserInfoEntity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.stub.BackendStub;
import com.sellevo.signedblock.stub.CommunicateEndpoints;
import com.sellevo.signedblock.stub.GroupHomeEndpoints;
import com.sellevo.signedblock.stub.ImEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.cache.SharedPref;

/**
 * Jobs K1–K10: the IM module's screens, against the back-end and IM stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class ImScreensTest {

    /**
     * The registered phone; the screens show it as name and nickname until they are edited.
     */
    private static final String PHONE = "13800138001";

    private BackendStub server;
    private ImEndpoints backend;
    private String userId;

    @Before
    public void setUp() {
        server = Session.start();
        backend = ImEndpoints.of(server);
        UserInfo.get().setUserInfo(null);
        server.addUser(PHONE, Session.PASSWORD);
        MainActivity main = Session.logIn(PHONE);
        userId = com.sellevo.signedblock.network.UserManager.getInstance().getUserId();
        // the IM login, which the communicate tab performs
        Session.communicate(main);
    }

    @After
    public void tearDown() {
        Session.end(server);
    }

    /**
     * Runs queued main-thread tasks so posted UI updates and toasts happen before the next
     * assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a row (past the double-tap guard), runs the editor it opens and hands its result back. */
    private <T extends Activity> T edit(SettingActivity screen, int row, Class<T> editor) {
        SystemClock.sleep(1100);
        screen.findViewById(row).performClick();
        // The setting screen starts its editors for a result, so the intent is taken from the
        // for-result queue.
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(editor.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(editor, intent).setup().get();
    }

    /**
     * The editor's own start intent is passed as the request, so receiveResult matches it to the
     * editor the setting screen started; code and data are whatever the save click set.
     */
    private void save(SettingActivity screen, Activity editor) {
        editor.findViewById(com.lanbenia.im.R.id.btn_save).performClick();
        shadowOf(screen).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void k1ProfileLoadsAndEachFieldEditReachesTheServer() throws IOException {
        // Tag ids returned by the stub; the labels editor lists the tags in this order.
        int reading = backend.addTag("阅读");
        int running = backend.addTag("跑步");
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        waitFor(() -> PHONE.equals(text(screen, com.lanbenia.im.R.id.setup_phone)));
        // Before any edit the nickname shows the phone number and the birthday shows its unset
        // prompt.
        assertEquals(PHONE, text(screen, com.lanbenia.im.R.id.setup_nick_name));
        assertEquals("去设置", text(screen, com.lanbenia.im.R.id.setup_birthday));

        EditFieldActivity name = edit(screen, com.lanbenia.im.R.id.setup_name_click, EditFieldActivity.class);
        ((EditText) name.findViewById(com.lanbenia.im.R.id.et_content)).setText("小王");
        save(screen, name);
        waitFor(() -> "小王".equals(text(screen, com.lanbenia.im.R.id.setup_nick_name)));

        EditFieldActivity gender = edit(screen, com.lanbenia.im.R.id.setup_gender_click, EditFieldActivity.class);
        gender.findViewById(com.lanbenia.im.R.id.rb_male).performClick();
        save(screen, gender);
        waitFor(() -> "男".equals(text(screen, com.lanbenia.im.R.id.setup_gender)));

        EditFieldActivity email = edit(screen, com.lanbenia.im.R.id.setup_email_click, EditFieldActivity.class);
        ((EditText) email.findViewById(com.lanbenia.im.R.id.et_content)).setText("w@example.com");
        save(screen, email);
        waitFor(() -> "w@example.com".equals(text(screen, com.lanbenia.im.R.id.setup_email)));

        EditFieldActivity labels = edit(screen, com.lanbenia.im.R.id.setup_label_click, EditFieldActivity.class);
        ((CheckBox) ((LinearLayout) labels.findViewById(com.lanbenia.im.R.id.ll_labels)).getChildAt(1)).setChecked(true);
        save(screen, labels);
        waitFor(() -> "跑步".equals(text(screen, com.lanbenia.im.R.id.tv_label1)));
        assertEquals(View.GONE, screen.findViewById(com.lanbenia.im.R.id.tv_label2).getVisibility());

        EditSignatureActivity sign = edit(screen, com.lanbenia.im.R.id.setup_sign_click, EditSignatureActivity.class);
        ((EditText) sign.findViewById(com.lanbenia.im.R.id.et_sign)).setText("多读书");
        save(screen, sign);
        waitFor(() -> "多读书".equals(text(screen, com.lanbenia.im.R.id.setup_sign)));

        screen.findViewById(com.lanbenia.im.R.id.setup_birthday_click).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based in DatePickerDialog, so 2 is March and the screen shows
        // 1990-03-05.
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "1990-03-05".equals(text(screen, com.lanbenia.im.R.id.setup_birthday)));

        String profile = backend.profile(userId);
        // 小王 is two characters, so the first five are name, separator, gender 1 for male and
        // separator.
        assertEquals("小王|1|", profile.substring(0, 5));
        // Skips the third field, then checks email, signature, the chosen tag id in brackets and a
        // null avatar.
        assertEquals("w@example.com|多读书|[" + running + "]|null", profile.substring(profile.indexOf('|', 5) + 1));

        // a new avatar is uploaded, saved and set as the chat avatar too
        pickAvatar(screen, com.lanbenia.im.R.id.setup_head_click1);
        waitFor(() -> backend.profile(userId).contains("|" + server.url() + "files/im/"));
        // The avatar is the last field, and the user's IM account must carry the same avatar.
        String avatar = backend.profile(userId).substring(backend.profile(userId).lastIndexOf('|') + 1);
        assertEquals(avatar, NimCloud.USERS.get(CommunicateEndpoints.of(server).imAccount(userId)).getAvatar());
        idle();
    }

    /** Taps the avatar and picks a picture in the gallery that opens. */
    private static void pickAvatar(Activity screen, int id) throws IOException {
        // Storage and camera permissions are granted up front so the picker does not stop to ask
        // for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        SettingsTest.pickerMayOpen();
        // Waits past the double-tap guard of the tapped view.
        SystemClock.sleep(1100);
        screen.findViewById(id).performClick();
        File picture = new File(screen.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40 by 40 PNG written to the cache dir becomes the picked file.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands the picture to the selector's result listener as if it were picked in the gallery.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(
                new ArrayList<>(Arrays.asList(LocalMedia.generateLocalMedia(picture.getAbsolutePath(), "image/png"))));
    }

    @Test
    public void k2CompleteInfoRefusesAShortNicknameAndSubmitsAGoodOne() throws IOException {
        backend.addTag("阅读");
        int running = backend.addTag("跑步");
        // the profile the mine tab keeps
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putString("user_data",
                "{\"data\":{\"user_name\":\"王\",\"headimgurl\":\"" + server.url() + "a.jpg\"}}");
        CompleteInfoActivity screen = Robolectric.buildActivity(CompleteInfoActivity.class).setup().get();
        RecyclerView tags = screen.findViewById(com.lanbenia.im.R.id.rv_label);
        waitFor(() -> tags.getAdapter() != null && tags.getAdapter().getItemCount() == 2);
        tags.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tags.layout(0, 0, 720, 800);
        // Selects the second tag, the running one.
        tags.getChildAt(1).performClick();
        ((EditText) screen.findViewById(com.lanbenia.im.R.id.et_sign)).setText("爱跑步");
        screen.findViewById(com.lanbenia.im.R.id.cb_male).performClick();

        // Submitting with the stored one-character name fails the 2 to 10 character check and only
        // shows a toast.
        screen.findViewById(com.lanbenia.im.R.id.btn_submit).performClick();
        idle();
        assertEquals("请输入昵称，2-10个字符", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(com.lanbenia.im.R.id.et_name)).setText("王小二");
        // a picked avatar is uploaded and replaces the kept one
        pickAvatar(screen, com.lanbenia.im.R.id.iv_head);
        // Submit must wait for the upload to end and the dialog shown meanwhile to close.
        waitFor(() -> backend.uploadCount() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        screen.findViewById(com.lanbenia.im.R.id.btn_submit).performClick();
        waitFor(screen::isFinishing);
        String profile = backend.profile(userId);
        // Gender 1, a 0 in the third field and an empty fourth field; the avatar is the uploaded
        // 1.jpg, not the stored a.jpg.
        assertEquals("王小二|1|0||爱跑步|[" + running + "]|" + server.url() + "files/im/1.jpg", profile);
    }

    @Test
    public void k3ImagesPageWithTheirPositionAndNoAddressCloses() {
        // Three image URLs passed comma-joined in one extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayMediaActivity.class)
                .putExtra("imageList", server.url() + "a.jpg," + server.url() + "b.jpg," + server.url() + "c.jpg");
        PlayMediaActivity screen = Robolectric.buildActivity(PlayMediaActivity.class, intent).setup().get();
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(com.lanbenia.im.R.id.vp_image);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("1/3", ((androidx.appcompat.widget.Toolbar) screen.findViewById(com.lanbenia.im.R.id.toolbar)).getTitle().toString());
        pager.setCurrentItem(2);
        // The title is the current index plus one over the count: index 2 of 3 shows 3/3.
        assertEquals("3/3", ((androidx.appcompat.widget.Toolbar) screen.findViewById(com.lanbenia.im.R.id.toolbar)).getTitle().toString());

        // Without the extra the screen shows a toast and finishes.
        PlayMediaActivity empty = Robolectric.buildActivity(PlayMediaActivity.class).setup().get();
        idle();
        assertEquals("文件地址为空", ShadowToast.getTextOfLatestToast());
        assertEquals(true, empty.isFinishing());
    }

    /** The IM main screen, on its tab at this index: group home, nearby people, mine. */
    static ActivityController<com.lanbenia.im.MainActivity> imMain(int tab) {
        ActivityController<com.lanbenia.im.MainActivity> main = Robolectric.buildActivity(com.lanbenia.im.MainActivity.class).setup();
        ((ViewGroup) main.get().findViewById(com.lanbenia.im.R.id.im_main_tabs)).getChildAt(tab).performClick();
        idle();
        return main;
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void k10GroupHomeListsGroupsByKindJoinsOnTapAndShowsGroupChats() {
        CommunicateEndpoints groups = CommunicateEndpoints.of(server);
        groups.addGroup("读书会");
        String running = groups.addGroup("跑步群");
        // Only the running group is given the city the user is in.
        GroupHomeEndpoints.of(server).setCity(running, "杭州市");
        DiskCache.getInstance(RuntimeEnvironment.getApplication()).put("city", "杭州市");
        ActivityController<com.lanbenia.im.MainActivity> controller = imMain(0);
        com.lanbenia.im.MainActivity host = controller.get();
        RecyclerView list = host.findViewById(com.lanbenia.im.R.id.rv_classify_group);
        // Both groups are listed at first.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("杭州市", text(host, com.lanbenia.im.R.id.tv_home_city));
        // No chats yet, so the empty placeholder shows.
        assertEquals(View.VISIBLE, host.findViewById(com.lanbenia.im.R.id.ll_msg_empty).getVisibility());
        tap(host, com.lanbenia.im.R.id.ll_my_group);
        // My groups is empty: the user has joined neither group.
        waitFor(() -> list.getAdapter().getItemCount() == 0);

        tap(host, com.lanbenia.im.R.id.tv_home_city);
        // Tapping the city filters to groups in that city, leaving only the running group.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 800);
        assertEquals("跑步群", ((TextView) list.getChildAt(0).findViewById(com.lanbenia.im.R.id.item_friend_name)).getText().toString());
        // Tapping the group opens its team chat with the group id as account and joins it, so my
        // groups then lists one.
        list.getChildAt(0).performClick();
        assertEquals(running, waitForStarted(host, TeamMessageActivity.class).getStringExtra("account"));
        tap(host, com.lanbenia.im.R.id.ll_my_group);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        // A team message from another account arrives; pausing and resuming reloads the recent
        // chats.
        NimCloud.receive("owner", running, SessionTypeEnum.Team, "明早六点");
        controller.pause().resume();
        RecyclerView chats = host.findViewById(com.lanbenia.im.R.id.rv_immsg);
        assertEquals(1, chats.getAdapter().getItemCount());
        assertEquals(View.GONE, host.findViewById(com.lanbenia.im.R.id.ll_msg_empty).getVisibility());
        idle();
    }

    @Test
    public void k8MineTabShowsTheProfileOpensSettingsAndJoinsTheServiceGroup() {
        CommunicateEndpoints im = CommunicateEndpoints.of(server);
        // Amounts show with two decimals: 12.5 becomes 12.50 and 40 becomes 40.00.
        im.setWallet(userId, 12.5, 3, 40, 0);
        // Registers a group under the id that the service entry opens.
        im.addGroup("2771634687", "客服群");
        // the profile kept from an earlier reply that carried no data
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putString("user_data", "{\"code\":200,\"message\":\"成功\"}");
        com.lanbenia.im.MainActivity host = imMain(2).get();
        // The stored reply carries no data, yet the tab shows the user id and the phone as name,
        // as the stub returns them.
        waitFor(() -> ("ID:" + userId).equals(text(host, com.lanbenia.im.R.id.member_id)));
        assertEquals(PHONE, text(host, com.lanbenia.im.R.id.name));
        assertEquals("12.50", text(host, com.lanbenia.im.R.id.amount));
        assertEquals("40.00", text(host, com.lanbenia.im.R.id.tang_amount));

        // Waits past the double-tap guard before opening settings.
        SystemClock.sleep(1100);
        tap(host, com.lanbenia.im.R.id.iv_mine_set);
        Intent settings = waitForStarted(host, MineSetUpActivity2.class);
        // Settings receive the profile as a parcel whose user_name is the phone.
        assertEquals(PHONE, ((UserInfoEntity.Entity) settings.getParcelableExtra("user_info")).user_name);
        tap(host, com.lanbenia.im.R.id.ll_custom);
        // The service entry opens the team chat of the group registered above.
        assertEquals("2771634687", waitForStarted(host, TeamMessageActivity.class).getStringExtra("account"));
    }
}
