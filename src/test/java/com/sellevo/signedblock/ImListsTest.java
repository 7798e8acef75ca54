/*
 * Drives the IM module's list screens under Robolectric against a local back-end stub. Each test
 * seeds data through an endpoint helper, builds the screen, forces a layout so rows exist, then
 * checks the rows and the state the stub recorded. setUp starts a session, registers and logs in a
 * user and runs the IM login, and tearDown ends that session, so every test begins logged in on
 * both sides. The list and text helpers read rows by on-screen child position, which works only
 * because each forced layout is tall enough to hold every row a test reads.
 */
package com.sellevo.signedblock;

import static com.sellevo.signedblock.LoginTest.waitFor;
import static com.sellevo.signedblock.LoginTest.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.lanbenia.im.R;
import com.lanbenia.im.activity.AdministratorAddActivity;
import com.lanbenia.im.activity.AdministratorManageActivity;
import com.lanbenia.im.activity.NotificationActivity;
import com.lanbenia.im.entity.UserInfo;
import com.lanbenia.im.fragment.NearFragment;
import com.lanbenia.im.widget.pullrefresh.PullToRefreshView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.login.LoginActivity;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.stub.BackendStub;
import com.sellevo.signedblock.stub.CommunicateEndpoints;
import com.sellevo.signedblock.stub.ImListEndpoints;
import com.sellevo.signedblock.utils.YqlIntentUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import cn.droidlover.xdroidmvp.cache.DiskCache;

/**
 * Jobs K4, K6, K9: the IM module's lists (announcements, group administrators, nearby people)
 * against the back-end and IM stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class ImListsTest {

    /**
     * Started in setUp and handed back to Session.end in tearDown, so each test gets its own stub.
     */
    private BackendStub server;
    /**
     * Helper over the same stub, used to seed nearby people, members and announcements and to read
     * friends, managers and unread counts back.
     */
    private ImListEndpoints backend;
    /**
     * Back-end id of the user logged in by setUp; k4 declares its own local for a second user.
     */
    private String userId;

    @Before
    public void setUp() {
        server = Session.start();
        backend = ImListEndpoints.of(server);
        // Cleared before logging in, so the profile held by UserInfo.get() starts empty for this
        // test.
        UserInfo.get().setUserInfo(null);
        server.addUser("13800138002", Session.PASSWORD);
        MainActivity main = Session.logIn("13800138002");
        userId = UserManager.getInstance().getUserId();
        // the IM login, which the communicate tab performs
        Session.communicate(main);
    }

    @After
    public void tearDown() {
        Session.end(server);
    }

    /**
     * Measures and lays out the fragment's recycler view at exactly 720 by 2000 pixels so rows
     * exist before getChildAt is used. Calling it again runs a fresh layout pass, which binds rows
     * loaded since the last call and can show the last row, and showing the last row is what asks
     * for a next page.
     */
    private static RecyclerView list(Fragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list;
    }

    /** A loopback port that nothing listens on. */
    private static int closedPort() {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * row is the child index among laid-out views, not the adapter position, so it matches only
     * while all rows fit in the layout made by list.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void k9NearbyPeopleNearestFirstPagedAndAddFriend() {
        // the position the communicate tab stored
        DiskCache.getInstance(RuntimeEnvironment.getApplication()).put("lat", "30.0");
        DiskCache.getInstance(RuntimeEnvironment.getApplication()).put("lng", "120.0");
        // Added with no position, so it sorts after everyone who has one.
        backend.addNearby("李四", null, null);
        // Nine people at 0.1 to 0.9 degrees north; with the next one that makes ten placed people,
        // exactly one full page.
        for (int i = 1; i <= 9; i++) {
            backend.addNearby("路人" + i, 30.0 + i * 0.1, 120.0);
        }
        // 0.001 degrees of latitude from the user, about 111 m since one degree is about 111 km,
        // so this person is nearest and comes first.
        String near = backend.addNearby("张三", 30.001, 120.0);
        com.lanbenia.im.MainActivity main = ImScreensTest.imMain(1).get();
        NearFragment screen = (NearFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof NearFragment).findFirst().get();
        waitFor(() -> list(screen).getAdapter().getItemCount() == 10);
        RecyclerView list = list(screen);
        assertEquals("张三", text(list, 0, R.id.item_group_name));
        assertEquals("111m", text(list, 0, R.id.item_group_distance));
        // Row 1 is the person 0.1 degrees away: 0.1 times about 111 km gives 11.1km.
        assertEquals("11.1km", text(list, 1, R.id.item_group_distance));
        TextView add = list.getChildAt(0).findViewById(R.id.add_friend);
        assertEquals("添加", add.getText().toString());
        assertEquals(0xFF2F6BFF, add.getCurrentTextColor());

        // a full page lets the next one load: the one with no known position comes last, masked
        SmartRefreshLayout refresh = screen.getView().findViewById(R.id.refreshLayout);
        // autoLoadMore returns true when it starts a load; the second page holds only the person
        // with no position.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> list(screen).getAdapter().getItemCount() == 11);
        assertEquals("李四", text(list(screen), 10, R.id.item_group_name));
        assertEquals("***", text(list(screen), 10, R.id.item_group_distance));
        // After the short second page the layout no longer starts a load, so no third page is
        // asked.
        assertEquals(false, refresh.autoLoadMore());

        // Taps the add button of row 0, the nearest person, whose id is near.
        add.performClick();
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.areFriends(userId, near));
        // A refresh reloads from the first page, so row 0 now shows the added state and the count
        // drops back to the ten placed people.
        refresh.autoRefresh();
        waitFor(() -> "已添加".equals(text(list(screen), 0, R.id.add_friend)));
        assertEquals(10, list(screen).getAdapter().getItemCount());
    }

    @Test
    public void k6AdministratorsPickedForTheFreeSlotsAndRemoved() {
        // A group with three members and no managers; addMembers returns the member ids in the
        // order given.
        String team = CommunicateEndpoints.of(server).addGroup("洽谈群");
        List<String> members = backend.addMembers(team, "张三", "李四", "王五");
        ActivityController<AdministratorManageActivity> host = Robolectric.buildActivity(AdministratorManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdministratorManageActivity.class).putExtra("group_id", team)).setup();
        Fragment manage = host.get().getSupportFragmentManager().findFragmentByTag("administrator_manage_fragment");
        // Row 0 of the manage list is the header, holding the manager count out of ten and the
        // logged-in account.
        waitFor(() -> "管理员(0/10)".equals(text(list(manage), 0, R.id.tv_manage_count)));
        assertEquals("13800138002", text(list(manage), 0, R.id.tv_account));

        list(manage).getChildAt(0).findViewById(R.id.ll_add_administrator).performClick();
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        // The picker receives the free slots: ten minus zero managers.
        assertEquals(10, intent.getIntExtra("remain_count", 0));
        AdministratorAddActivity add = Robolectric.buildActivity(AdministratorAddActivity.class, intent).setup().get();
        Fragment picker = add.getSupportFragmentManager().findFragmentByTag("administrator_add_fragment");
        // Four rows, the picker's header and the three members, so member i sits at row i + 1.
        waitFor(() -> list(picker).getChildCount() == 4);
        assertEquals("张三", text(list(picker), 1, R.id.tv_name));
        // Rows 1 and 3 select the first and third members, which the stub must then list as
        // managers in that order.
        list(picker).getChildAt(1).findViewById(R.id.v_click).performClick();
        list(picker).getChildAt(3).findViewById(R.id.v_click).performClick();
        add.findViewById(R.id.right_btn).performClick();
        waitFor(add::isFinishing);
        assertEquals(Arrays.asList(members.get(0), members.get(2)), backend.managers(team));

        // back on the list: both shown, and only the slots left are offered
        host.pause().resume();
        waitFor(() -> "管理员(2/10)".equals(text(list(manage), 0, R.id.tv_manage_count)));
        list(manage).getChildAt(0).findViewById(R.id.ll_add_administrator).performClick();
        // Ten slots minus the two new managers leaves eight.
        assertEquals(8, shadowOf(host.get()).getNextStartedActivity().getIntExtra("remain_count", 0));

        // Row 1 is the first manager, a swipe row whose delete button stays hidden until the row
        // is opened.
        SwipeLayout row = (SwipeLayout) list(manage).getChildAt(1);
        assertEquals(View.GONE, row.findViewById(R.id.tv_delete).getVisibility());
        row.open();
        row.findViewById(R.id.tv_delete).performClick();
        // Removing the first manager leaves only the third, who moves up to row 1.
        waitFor(() -> "管理员(1/10)".equals(text(list(manage), 0, R.id.tv_manage_count)));
        assertEquals(Arrays.asList(members.get(2)), backend.managers(team));
        assertEquals("王五", text(list(manage), 1, R.id.tv_name));
    }

    @Test
    public void k6PickerSearchWithNoMatchStaysOpenAndANewSearchPagesAgain() {
        String team = CommunicateEndpoints.of(server).addGroup("洽谈群");
        // Eleven members, more than one page, so the picker must load a second page to show them
        // all.
        backend.addMembers(team, "张三", "李四", "王五", "赵六", "孙七", "周八", "吴九", "郑十", "冯一", "陈二", "褚三");
        ActivityController<AdministratorManageActivity> host = Robolectric.buildActivity(AdministratorManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdministratorManageActivity.class).putExtra("group_id", team)).setup();
        Fragment manage = host.get().getSupportFragmentManager().findFragmentByTag("administrator_manage_fragment");
        waitFor(() -> "管理员(0/10)".equals(text(list(manage), 0, R.id.tv_manage_count)));
        list(manage).getChildAt(0).findViewById(R.id.ll_add_administrator).performClick();
        AdministratorAddActivity add = Robolectric.buildActivity(AdministratorAddActivity.class, shadowOf(host.get()).getNextStartedActivity()).setup().get();
        Fragment picker = add.getSupportFragmentManager().findFragmentByTag("administrator_add_fragment");
        // the header row and the eleven members, over two pages
        waitFor(() -> list(picker).getAdapter().getItemCount() == 12);
        // Runs pending main-thread work so the header row and its search field are bound before
        // the field is used.
        shadowOf(Looper.getMainLooper()).idle();
        EditText search = list(picker).getChildAt(0).findViewById(R.id.et_search);

        // no member matches: an empty list, and the screen stays
        search.setText("钱");
        // Only the header row remains, and the activity is not finished.
        waitFor(() -> list(picker).getAdapter().getItemCount() == 1);
        assertFalse(add.isFinishing());
        // a new search after that short page pages through all of them again
        search.setText("");
        // Header plus all eleven members means both pages loaded again after the empty result.
        waitFor(() -> list(picker).getAdapter().getItemCount() == 12);
    }

    @Test
    public void k4ServiceNoticesPageAndEachPageIsMarkedRead() {
        // Another user, whose notices come before the IM login (the communicate tab makes it).
        YqlIntentUtils.loginOut(Session.main.get());
        // Logging out returns to the login screen before the second user signs in.
        waitForStarted(Session.main.get(), LoginActivity.class);
        server.addUser("13800138003", Session.PASSWORD);
        MainActivity main = Session.logIn("13800138003");
        String userId = UserManager.getInstance().getUserId();
        // Twelve announcements, more than one page of ten; only the twelfth uses type 2, and that
        // is the one row 0 shows once both pages are in.
        for (int i = 1; i <= 12; i++) {
            backend.addAnnounce(userId, i == 12 ? 2 : 1, "公告" + i);
        }
        // One system message gives the session list a single row from which the notices open.
        CommunicateEndpoints.of(server).addMessage(userId, 1, "系统升级通知");
        Session.communicate(main);
        RecyclerView sessions = main.findViewById(com.sellevo.signedblock.R.id.rv_immsg);
        sessions.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        // The adapter is set asynchronously, so the wait checks it exists before counting; the
        // list is laid out only once it has its row.
        waitFor(() -> sessions.getAdapter() != null && sessions.getAdapter().getItemCount() == 1);
        sessions.layout(0, 0, 720, 2000);
        // Waits past the screen's double-tap guard so the click is not ignored.
        SystemClock.sleep(1100);
        sessions.getChildAt(0).findViewById(com.sellevo.signedblock.R.id.rl_content).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        Fragment notices = screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = notices.getView().findViewById(R.id.recycler_view);
        // The first page holds ten notices.
        waitFor(() -> rows.getAdapter().getItemCount() == 10);

        // the second page, asked once the last row of the first shows, fails on the network
        String live = UserSPUtils.getInstance().getDefaultServerUrl();
        // Points the client at a closed port so the next request fails and shows a toast.
        UserSPUtils.getInstance().setDefaultServerUrl("http://127.0.0.1:" + closedPort() + "/");
        int toasts = ShadowToast.shownToastCount();
        // Laying the list out shows its last row, which asks for the second page.
        list(notices);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // asked again, it shows the same page, not the one after it
        UserSPUtils.getInstance().setDefaultServerUrl(live);
        ((PullToRefreshView) notices.getView()).footerRefreshing();
        // Twelve rows means the failed second page was asked again, not skipped.
        waitFor(() -> list(notices).getAdapter().getItemCount() == 12);
        assertEquals("公告12", text(list(notices), 0, R.id.tv_content));
        assertEquals("提现通知", text(list(notices), 0, R.id.tv_title));
        assertEquals("10.00", text(list(notices), 0, R.id.tv_content2));
        assertEquals("审核通过", text(list(notices), 1, R.id.tv_content2));
        // Each loaded page marks its notices read on the stub, so all twelve end up read.
        waitFor(() -> backend.unreadAnnounces(userId) == 0);
    }
}
