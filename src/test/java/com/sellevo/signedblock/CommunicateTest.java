/*
 * Drives the communicate tab of MainActivity as a logged-in user, against BackendStub and the
 * NimCloud IM stub. setUp clears state kept in statics between tests (UserInfo, NimCloud, the
 * double-tap guard's last tap time). It registers a profile whose home tab asks nothing, logs in
 * through Session, and keeps the MainActivity controller for later pause and resume. Tests open
 * the tab, then work the rv_immsg list, the add menu, scan results, location and the negotiation
 * screens. Results are checked in CommunicateEndpoints, NimCloud, NIMClient's services or
 * DiskCache. Taps go through clickLater and longPress, which move the simulated clock first.
 */
package com.sellevo.signedblock;

import static com.sellevo.signedblock.LoginTest.waitFor;
import static com.sellevo.signedblock.LoginTest.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbenia.im.BaseApplication;
import com.lanbenia.im.activity.AddFriendActivity;
import com.lanbenia.im.activity.AddGroupFriendActivity;
import com.lanbenia.im.activity.FriendActivity;
import com.lanbenia.im.activity.NotificationActivity;
import com.lanbenia.im.entity.UserInfo;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.business_negotiation.AddGroupFunctionActivity;
import com.sellevo.signedblock.activity.business_negotiation.ContractHistoryFileListActivity;
import com.sellevo.signedblock.activity.business_negotiation.GroupMembersListActivity;
import com.sellevo.signedblock.activity.business_negotiation.InitiateBusinessTalkActivity;
import com.sellevo.signedblock.activity.business_negotiation.SetContractTrackingActivity;
import com.sellevo.signedblock.activity.sign.SignSettingActivity;
import com.sellevo.signedblock.fragment.HomeCommunicateFragment;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.stub.BackendStub;
import com.sellevo.signedblock.stub.CommunicateEndpoints;
import com.sellevo.signedblock.stub.HomeEndpoints;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.droidlover.xdroidmvp.cache.DiskCache;

import com.blankj.utilcode.util.SPUtils;

/**
 * Jobs N1–N10: the communicate tab of the main screen (reached after the login) and business
 * negotiation, against the back-end and IM stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunicateTest {

    private static final String PHONE = "13800138000";

    private BackendStub server;
    private CommunicateEndpoints backend;
    /**
     * The app's user id. CommunicateEndpoints keys this user's messages, IM account and profile by
     * it.
     */
    private String userId;
    /**
     * Taken from Session.main after logIn, so tests can pause and resume that same MainActivity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity host;
    private HomeCommunicateFragment tab;

    @Before
    public void setUp() {
        server = Session.start();
        backend = CommunicateEndpoints.of(server);
        // UserInfo and NimCloud keep their data in statics that outlive a test, so both are
        // cleared before each login.
        UserInfo.get().setUserInfo(null);
        NimCloud.reset();
        resetDoubleClick();
        server.addUser(PHONE, Session.PASSWORD);
        // an authenticated user with a sign password: the home tab asks nothing
        HomeEndpoints.of(server).profile(PHONE).put("authenticationStatus", 1);
        HomeEndpoints.of(server).profile(PHONE).put("contractPwdFlag", true);
        host = Session.logIn(PHONE);
        controller = Session.main;
        userId = UserManager.getInstance().getUserId();
    }

    @After
    public void tearDown() {
        Session.end(server);
    }

    /** The double-tap guard keeps the last tap time of an earlier test, whose clock ran ahead. */
    private static void resetDoubleClick() {
        try {
            // The field is private and static, so it is set by reflection, with a null target for
            // the static. Zero lies before any clock time, so the first tap is not taken as a
            // repeat. A missing field becomes an unchecked error and fails setUp.
            java.lang.reflect.Field last = com.lanbenia.im.utils.DoubleClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the tab from the main screen's tab bar and waits for the IM login. */
    private void openTab() {
        tab = Session.communicate(host);
    }

    private String myAccount() {
        return NIMClient.getService(AuthService.class).getAccount();
    }

    private RecyclerView list() {
        // Laid out at 720x2000 on every call, so getChildAt sees rows for the data as it is right
        // now.
        RecyclerView list = host.findViewById(R.id.rv_immsg);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list;
    }

    private View row(int position) {
        // getChildAt counts attached children. These match adapter positions only while the list
        // sits at its top.
        return list().getChildAt(position);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void clickLater(View view) {
        // Under Robolectric, SystemClock.sleep advances the simulated clock by 1100 ms rather than
        // waiting, which spaces this tap from the last one for the double-tap guard. idle then
        // runs whatever the click posted.
        SystemClock.sleep(1100);
        view.performClick();
        idle();
    }

    /** A finger held on the view past the long-press time, then lifted. */
    private void longPress(View view) {
        SystemClock.sleep(1100);
        // A raw DOWN at (1,1). The looper is advanced 100 ms past the long-press timeout so the
        // pending long-press check fires, then UP is sent at the same point. After a long press is
        // handled, the UP does not also click, and the test asserts this when no chat starts.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    @Test
    public void countsShowAndImLogsIn() {
        // Only one row appears. Its count "2" matches the two type-1 messages, the later of which
        // gives the last-message text, and both app-wide counters read 2.
        backend.addMessage(userId, 1, "合同已签署");
        backend.addMessage(userId, 1, "系统升级通知");
        backend.addMessage(userId, 2, "新的合同");
        backend.addMessage(userId, 3, "周报");
        openTab();
        // The IM logged in with the account the endpoints assigned to this user.
        assertEquals(backend.imAccount(userId), myAccount());
        waitFor(() -> list().getChildCount() == 1);
        View row = row(0);
        assertEquals("服务通知", text(row, R.id.item_friend_name));
        assertEquals("系统升级通知", text(row, R.id.item_friend_last_msg));
        assertEquals("2", text(row, R.id.item_tv_circle));
        assertEquals(2, BaseApplication.getInstance().getmMessCount());
        assertEquals(2, BaseApplication.getInstance().getmNotifyCount());

        clickLater(row.findViewById(R.id.rl_content));
        assertEquals(NotificationActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recentConversationsListOpenStickDeleteAndFollowTheBadge() {
        openTab();
        // friend1 sends one message, then 10 simulated ms later friend2 sends two. friend2
        // therefore sorts first with a count of 2, and the total unread is 1 + 2 = 3.
        NimCloud.registerAccount("friend1", "pw", "张三");
        NimCloud.registerAccount("friend2", "pw", "李四");
        NimCloud.receive("friend1", "friend1", SessionTypeEnum.P2P, "你好");
        SystemClock.sleep(10);
        NimCloud.receive("friend2", "friend2", SessionTypeEnum.P2P, "在吗");
        NimCloud.receive("friend2", "friend2", SessionTypeEnum.P2P, "合同看了吗");
        idle();
        waitFor(() -> list().getChildCount() == 2);
        assertEquals("李四", text(row(0), R.id.item_friend_name));
        assertEquals("合同看了吗", text(row(0), R.id.item_friend_last_msg));
        assertEquals("2", text(row(0), R.id.item_tv_circle));
        assertEquals(3, BaseApplication.getInstance().getmUnreadCount());
        assertEquals(View.GONE, host.findViewById(R.id.ll_msg_empty).getVisibility());

        // Open: the chat reads the session, the badge drops.
        clickLater(row(0).findViewById(R.id.rl_content));
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        // Building the chat activity marks friend2's session read, dropping the total from 3 to 1.
        Robolectric.buildActivity(P2PMessageActivity.class, chat).setup();
        idle();
        assertEquals(1, BaseApplication.getInstance().getmUnreadCount());

        // Stick the older one: it moves to the top. The press opens the menu, not the chat.
        longPress(row(1).findViewById(R.id.rl_content));
        assertNull(shadowOf(host).getNextStartedActivity());
        // Menu item 0 sets the RECENT_TAG_STICKY bit on friend1's contact, which lifts it above
        // the newer friend2. Item 1 deletes the contact.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        assertTrue((NIMClient.getService(MsgService.class).queryRecentContact("friend1", SessionTypeEnum.P2P).getTag()
                & RecentContactsFragment.RECENT_TAG_STICKY) != 0);
        assertEquals("张三", text(row(0), R.id.item_friend_name));

        // Delete it.
        row(0).findViewById(R.id.rl_content).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        assertNull(NIMClient.getService(MsgService.class).queryRecentContact("friend1", SessionTypeEnum.P2P));
        assertEquals(1, list().getChildCount());
        assertEquals("李四", text(row(0), R.id.item_friend_name));
    }

    @Test
    public void anOrdinaryGroupOpensFromTheRecentList() {
        openTab();
        // The stub creates the group, joinTeam adds this account to it, and the received message
        // makes it a recent contact.
        String teamId = backend.addGroup("读书会");
        NimCloud.joinTeam(teamId, "读书会", null, myAccount());
        NimCloud.receive("owner", teamId, SessionTypeEnum.Team, "周末见");
        // left by a business group opened before
        DiskCache.getInstance(host).put("is_business_Group", "1");
        idle();
        waitFor(() -> list().getChildCount() == 1);
        clickLater(row(0).findViewById(R.id.rl_content));
        assertEquals(teamId, waitForStarted(host, TeamMessageActivity.class).getStringExtra("account"));
        // Opening the ordinary group removes that flag from the disk cache.
        assertNull(DiskCache.getInstance(host).get("is_business_Group"));
    }

    private View popupItem(int id) {
        // Asserts the latest popup is showing before looking inside it, so a tap that did not open
        // the menu fails here.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    private void openAddMenu() {
        clickLater(host.findViewById(R.id.iv_home_add));
    }

    @Test
    public void addMenuOpensScreensAndCreatesAGroup() {
        openTab();
        openAddMenu();
        popupItem(R.id.pop_tv_contacts).performClick();
        assertEquals(FriendActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        openAddMenu();
        popupItem(R.id.pop_tv_add_group_friends).performClick();
        assertEquals(AddGroupFriendActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        openAddMenu();
        popupItem(R.id.pop_tv_business_negotiation).performClick();
        assertEquals(InitiateBusinessTalkActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // The empty state's button opens the same screen.
        clickLater(host.findViewById(R.id.btn_initiate_business_negotiation));
        assertEquals(InitiateBusinessTalkActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // Location permission is granted before the create-group item is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openAddMenu();
        popupItem(R.id.pop_tv_create_group).performClick();
        idle();
        Dialog input = ShadowDialog.getLatestDialog();
        // Confirming an empty name raises the prompt toast and keeps the input dialog open. With a
        // name filled in, an AlertDialog follows, and its positive button opens the new team's
        // chat.
        input.findViewById(R.id.input_name_tv_confirm).performClick();
        idle();
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.input_name_et)).setText("采购群");
        input.findViewById(R.id.input_name_tv_confirm).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(TeamMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The chat's account extra is the new team id. The stub stores the entered name for it,
        // and this account belongs to the team.
        assertEquals("采购群", backend.groupName(chat.getStringExtra("account")));
        assertTrue(NimCloud.TEAMS.get(chat.getStringExtra("account")).isMyTeam());
    }

    /** What the scan screen hands back for this code. */
    private static Intent scanned(String json) {
        // The payload goes in result_string with result_type 1. The tab reads it as JSON keyed by
        // jumpPage.
        Bundle extras = new Bundle();
        extras.putInt("result_type", 1);
        extras.putString("result_string", json);
        return new Intent().putExtras(extras);
    }

    private void scan(String json) {
        // Calls the fragment's onActivityResult directly with request code 11002, skipping the
        // scanner screen.
        tab.onActivityResult(11002, Activity.RESULT_OK, scanned(json));
        idle();
    }

    @Test
    public void aScannedGroupCodeJoinsTheGroup() {
        openTab();
        // A group code for a team the stub lacks ends in a toast. A friend code opens
        // AddFriendActivity. Text that is not JSON gets the toast about group codes.
        scan("{\"jumpPage\":\"pttq_group\",\"verifyType\":0,\"teamId\":\"team404\"}");
        waitFor(() -> "群不存在".equals(ShadowToast.getTextOfLatestToast()));
        scan("{\"jumpPage\":\"pttq_add_friends\",\"user_name\":\"王五\",\"yunxin_id\":\"friend3\"}");
        assertEquals(AddFriendActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        scan("not a code");
        assertEquals("暂时只支持扫描群二维码", ShadowToast.getTextOfLatestToast());

        // Another user's group, scanned from the tab's scan entry.
        String teamId = backend.addGroup("供应商群");
        assertFalse(NimCloud.TEAMS.get(teamId).isMyTeam());
        // With camera permission the scan entry starts CaptureActivity. Its result is then
        // delivered to the main screen by hand with receiveResult.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        host.findViewById(R.id.tv_home_scan).performClick();
        idle();
        Intent scanner = waitForStarted(host, CaptureActivity.class);
        shadowOf(host).receiveResult(scanner, Activity.RESULT_OK, scanned("{\"jumpPage\":\"pttq_group\",\"verifyType\":0,\"teamId\":\"" + teamId + "\"}"));
        Intent chat = waitForStarted(host, TeamMessageActivity.class);
        assertEquals(teamId, chat.getStringExtra("account"));
        assertTrue(NimCloud.TEAMS.get(teamId).isMyTeam());
        // Joining through the scan entry also finishes the main screen.
        assertTrue(host.isFinishing());
    }

    @Test
    public void nicknameAndAvatarReachTheIm() {
        openTab();
        // The IM login came after the first resume: the next one reads the IM nickname and sends
        // the avatar.
        controller.pause().resume();
        // The key "nike_name " ends in a space, and it must match the app's key exactly. After the
        // first resume it holds the IM nickname, which is the phone number here.
        waitFor(() -> PHONE.equals(SPUtils.getInstance().getString("nike_name ")));
        waitFor(() -> NIMClient.getService(UserService.class).getUserInfo(myAccount()).getAvatar() != null);
        // The avatar sent to the IM is the tab's userPic.
        assertEquals(tab.getViewData().userPic, NIMClient.getService(UserService.class).getUserInfo(myAccount()).getAvatar());

        // A nickname set in the app reaches the IM profile.
        SPUtils.getInstance().put("nike_name ", "老王");
        // A second pause and resume sends the locally set nickname on to the profile held by the
        // stub.
        controller.pause().resume();
        waitFor(() -> "老王".equals(backend.profileName(userId)));
    }

    @Test
    public void theLocationIsKept() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A GPS fix is seeded as the last known location before the tab opens. The tab stores it
        // as strings under both the lat/lng and latitude/longitude keys.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        openTab();
        DiskCache cache = DiskCache.getInstance(host);
        waitFor(() -> "31.23".equals(cache.get("lat")));
        assertEquals("121.47", cache.get("lng"));
        assertEquals("31.23", cache.get("latitude"));
        assertEquals("121.47", cache.get("longitude"));
    }

    /** Starts a negotiation from the tab's "+" menu; returns its IM group id. */
    private String startNegotiation(String name) {
        openAddMenu();
        popupItem(R.id.pop_tv_business_negotiation).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Fills in the name and content, taps initiate, waits for the team chat, and requires the
        // initiating screen to finish.
        InitiateBusinessTalkActivity screen = Robolectric.buildActivity(InitiateBusinessTalkActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_business_talk_name)).setText(name);
        ((EditText) screen.findViewById(R.id.et_business_talk_content)).setText("价格与交期");
        screen.findViewById(R.id.btn_initiate).performClick();
        Intent chat = waitForStarted(screen, TeamMessageActivity.class);
        assertTrue(screen.isFinishing());
        return chat.getStringExtra("account");
    }

    @Test
    public void aNegotiationGroupIsCreatedAndItsChatOpens() {
        openTab();
        String teamId = startNegotiation("采购合同");
        // The stored group name is a fixed prefix plus the entered name. The group is marked as a
        // business group, and the disk-cache flag is set to "1".
        assertEquals("商务洽谈-采购合同", backend.groupName(teamId));
        assertTrue(backend.isBusinessGroup(teamId));
        assertTrue(NimCloud.TEAMS.get(teamId).isMyTeam());
        assertEquals("1", DiskCache.getInstance(host).get("is_business_Group"));
    }

    private SetContractTrackingActivity openTracking() {
        // These are the extras a caller passes. negotiationSealingId n1 links the screen to the
        // tracking item seeded under n1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetContractTrackingActivity.class)
                .putExtra("contractName", "采购合同.pdf").putExtra("serverPdfFileId", "f1")
                .putExtra("contractPath", "/data/采购合同.pdf").putExtra("negotiationSealingId", "n1");
        SetContractTrackingActivity screen = Robolectric.buildActivity(SetContractTrackingActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    @Test
    public void trackingItemsAreSavedAndLoaded() {
        backend.addPaymentTracking("n1", "尾款", "2025-03-01");
        SetContractTrackingActivity screen = openTracking();
        assertEquals("采购合同.pdf", ((TextView) screen.findViewById(R.id.tv_file_name)).getText().toString());
        TextView loaded = screen.findViewById(R.id.tv_tracking_list);
        // Loaded items show as one text. A seeded payment-tracking item appears with a prefix and
        // its remind date.
        waitFor(() -> "回款追踪：尾款 2025-03-01".equals(loaded.getText().toString()));
        ((EditText) screen.findViewById(R.id.et_tracking_content)).setText("首付款到账");
        ((EditText) screen.findViewById(R.id.et_remind_time)).setText("2025-01-10");
        // Adding and then submitting saves the item and starts SignSettingActivity. The contract
        // name reaches it without the .pdf ending, and the screen's pending list is emptied.
        screen.findViewById(R.id.btn_add_tracking).performClick();
        screen.findViewById(R.id.btn_submit).performClick();
        Intent sign = waitForStarted(screen, SignSettingActivity.class);
        assertEquals("n1", sign.getStringExtra("negotiationSealingId"));
        assertEquals("采购合同", sign.getStringExtra("contractName"));
        assertTrue(screen.getViewData().setContractTrackingBeanList.isEmpty());

        // The saved item is loaded; an item without content is refused.
        SetContractTrackingActivity again = openTracking();
        TextView items = again.findViewById(R.id.tv_tracking_list);
        // On reopening, the saved item comes before the seeded one, joined by a newline.
        waitFor(() -> "首付款到账 2025-01-10\n回款追踪：尾款 2025-03-01".equals(items.getText().toString()));
        // Adding with empty content and then submitting gets the toast asking for an item.
        again.findViewById(R.id.btn_add_tracking).performClick();
        again.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "请输入追踪事项".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void membersAreListedTheNoticeIsSentAndTheFileVersionsListed() {
        openTab();
        String teamId = startNegotiation("设备采购");
        GroupMembersListActivity members = Robolectric.buildActivity(GroupMembersListActivity.class,
                new Intent(host, GroupMembersListActivity.class).putExtra("group_id", teamId)).setup().get();
        // The new negotiation group has only its creator as a member, listed under user_name,
        // which is the phone number.
        waitFor(() -> members.getAdapter().getData().size() == 1);
        assertEquals(PHONE, members.getAdapter().getData().get(0).user_name);

        // base_tv_more sends the notice to the team and starts AddGroupFunctionActivity. The
        // notice becomes the team's latest message, and since this user sent it, the unread count
        // stays 0.
        members.findViewById(R.id.base_tv_more).performClick();
        String notice = "请大家在右上角“历史合同文件”按钮核对合同";
        MsgService msgService = NIMClient.getService(MsgService.class);
        waitFor(() -> msgService.queryRecentContact(teamId, SessionTypeEnum.Team) != null);
        SystemClock.sleep(50);
        waitForStarted(members, AddGroupFunctionActivity.class);
        assertEquals(notice, NIMClient.getService(MsgService.class).queryRecentContact(teamId, SessionTypeEnum.Team).getContent());
        assertEquals(0, NIMClient.getService(MsgService.class).queryRecentContact(teamId, SessionTypeEnum.Team).getUnreadCount());

        // The history list for the new team holds a single version, named from the group name with
        // a v1 ending.
        ContractHistoryFileListActivity files = Robolectric.buildActivity(ContractHistoryFileListActivity.class,
                new Intent(host, ContractHistoryFileListActivity.class).putExtra("groupId", teamId)).setup().get();
        waitFor(() -> files.getAdapter().getData().size() == 1);
        assertEquals("商务洽谈-设备采购-合同v1", files.getAdapter().getData().get(0).getContractName());
    }
}
