/*
 * Exercises the message centre, the message detail screen, the system-message screen and the
 * message fragment under Robolectric. A PDF renderer shadow lets the approval screens render
 * contracts. Each test starts a BackendStub and points the app at it. It then logs a user in by
 * calling the app's own RxJava requests directly, and finally seeds that user's messages on the
 * server. The tests check both sides: the adapter data shown on screen, and the rows the server
 * stored, read through stored() and storedUnread(). Polling and launch checks reuse LoginTest's
 * static helpers. Rows are reached by forcing a layout of the RecyclerView, since nothing is drawn
 * otherwise.
 */
package com.sellevo.signedblock;

import static com.sellevo.signedblock.LoginTest.waitFor;
import static com.sellevo.signedblock.LoginTest.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.MsgDetailActivity;
import com.sellevo.signedblock.activity.SystemMessageActivity;
import com.sellevo.signedblock.activity.contract.ApprovalSignActivity;
import com.sellevo.signedblock.activity.contract.ContractMessageActivity;
import com.sellevo.signedblock.adapter.MessageAdapter;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.bean.common.UserBean;
import com.sellevo.signedblock.body.LoginBody;
import com.sellevo.signedblock.body.approval.ApprovalHandleBody;
import com.sellevo.signedblock.body.auth.AuthCodeBody;
import com.sellevo.signedblock.fragment.ContractMessageFragment;
import com.sellevo.signedblock.mine.certificate.EnterpriseListActivity;
import com.sellevo.signedblock.mine.my_package.BuyPackageActivity;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.stub.ApprovalEndpoints;
import com.sellevo.signedblock.stub.BackendStub;
import com.sellevo.signedblock.stub.SettingEndpoints;
import com.sellevo.signedblock.stub.ShadowPdfRenderer;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.UserSPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * Jobs G1–G7: the message centre (list, paging, refresh, empty view), mark all read, clear all,
 * one row read or deleted, opening a message by its type, the detail screen's action, and the
 * system-message screen and the fragment form, against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class MessagesTest {

    // Recreated for each test. user holds the id of the account logged in for that test, and every
    // seeded message belongs to it.
    private BackendStub server;
    private String user;

    @Before
    public void setUp() {
        server = BackendStub.start();
        UserSPUtils.getInstance().setDefaultServerUrl(server.url());
        UserSPUtils.getInstance().setServerPublicKey(server.publicKeyHex());
        // The login happens before any screen is built, so screens opened later load this user's
        // messages.
        user = logIn("13900139000");
    }

    @After
    public void tearDown() {
        // Logging out before the server stops means the next test does not start with a saved user
        // pointing at a dead server.
        UserManager.getInstance().logout();
        server.stop();
    }

    /** Logs in by SMS code through the app's own requests; returns the user id. */
    private String logIn(String phone) {
        // The code request must come first, because lastCode can read back a code only after the
        // server was asked to send one. blockingFirst makes both requests synchronous, so no
        // looper pumping is needed here.
        RxManager.getMethod().authCode(CustomEncryptUtil.customEncrypt(new AuthCodeBody("1.0", phone, 3))).blockingFirst();
        UserBean bean = RxManager.getMethod().login(CustomEncryptUtil.customEncrypt(
                new LoginBody(phone, 2, server.lastCode(phone), 1))).blockingFirst().getData();
        // Handing the bean to UserManager is what puts the app in the logged-in state. The user id
        // is then read back from it.
        UserManager.getInstance().login(bean);
        return UserManager.getInstance().getUserId();
    }

    // Titles and contents are numbered from 1 in insertion order. With 12 seeded, the centre shows
    // 消息12 first and 消息1 last.
    private void seed(int count, int type, int messageType) {
        for (int i = 1; i <= count; i++) {
            server.messages.add(user, type, messageType, "消息" + i, "内容" + i);
        }
    }

    private ContractMessageActivity openCentre(int rows) {
        ContractMessageActivity activity = Robolectric.buildActivity(ContractMessageActivity.class).setup().get();
        // Builds and resumes the centre, then waits until its first load has produced exactly rows
        // items.
        waitFor(() -> activity.getAdapter().getData().size() == rows);
        return activity;
    }

    /** The row view with this id at this position, laid out. */
    private static View row(Activity activity, int position, int id) {
        // Robolectric draws nothing, so the RecyclerView binds view holders only after this
        // explicit measure and layout. The 4000 px height lets every seeded row bind at once. If
        // no holder is bound at that position, findViewHolderForAdapterPosition returns null and
        // the call below throws.
        RecyclerView rv = activity.findViewById(R.id.message_rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void pullToRefresh(Activity activity) throws Exception {
        SwipeRefreshLayout layout = activity.findViewById(R.id.message_swipe_refresh);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, which reproduces a pull gesture. The spinner is turned on first so the
        // test can check afterwards that it was turned off.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private List<Map<String, Object>> stored() {
        return server.messages.of(user);
    }

    private int storedUnread() {
        // Unread rows on the server have ifRead 0. The cast assumes the server stores that value
        // as an Integer.
        return (int) stored().stream().filter(m -> (int) m.get("ifRead") == 0).count();
    }

    @Test
    public void centreListsPagesAndRefreshes() throws Exception {
        seed(12, 1, 1);
        // Twelve messages are seeded but the first load stops at ten, so page 1 holds ten rows.
        ContractMessageActivity activity = openCentre(10);
        assertEquals("消息12", activity.getAdapter().getItem(0).title);

        // Reaching the footer asks for page 2.
        row(activity, 9, R.id.contract_msg_cl_item);
        // Binding row 9, the last row of page 1, triggers the load of page 2, which appends the
        // remaining two. The oldest message then sits at index 11.
        waitFor(() -> activity.getAdapter().getData().size() == 12);
        assertEquals("消息1", activity.getAdapter().getItem(11).title);

        server.messages.add(user, 1, 1, "新消息", "内容");
        // A refresh reloads only page 1, so the list drops back to ten rows with the new message
        // first.
        pullToRefresh(activity);
        waitFor(() -> activity.getAdapter().getData().size() == 10
                && "新消息".equals(activity.getAdapter().getItem(0).title));
        // The spinner goes off once the refresh reply arrives.
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.message_swipe_refresh)).isRefreshing());
    }

    @Test
    public void markAllReadReadsEveryMessage() {
        seed(3, 1, 1);
        ContractMessageActivity activity = openCentre(3);
        LoginTest.click(activity, R.id.message_ll_all_readed);
        waitFor(() -> storedUnread() == 0);
        // The adapter must keep all three rows and show every one of them as read, not just shrink
        // or reload.
        waitFor(() -> activity.getAdapter().getData().size() == 3
                && activity.getAdapter().getData().stream().allMatch(m -> m.ifRead == 1));
    }

    @Test
    public void clearAllAfterConfirmEmptiesTheListAndShowsEmptyView() {
        seed(3, 1, 1);
        ContractMessageActivity activity = openCentre(3);
        LoginTest.click(activity, R.id.message_ll_clear);
        // Clear all asks for confirmation first, and the dialog text is checked before confirming.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.confirm_clear_all_msg),
                ((TextView) confirm.findViewById(R.id.dialog_confirm_tv_content)).getText().toString());
        confirm.findViewById(R.id.dialog_confirm_tv_confirm).performClick();
        waitFor(() -> stored().isEmpty());
        waitFor(() -> activity.getAdapter().getData().isEmpty());
        // With no rows left, the adapter shows its empty view.
        assertEquals(View.VISIBLE, activity.getAdapter().getEmptyView().getVisibility());
    }

    @Test
    public void oneRowIsMarkedReadByItsButtonAndDeletedFromItsMenu() {
        seed(2, 1, 1);
        ContractMessageActivity activity = openCentre(2);
        MessageAdapter adapter = activity.getAdapter();

        // The flag button marks only its own row. One of the two messages stays unread on the
        // server, and the button hides once its row is read.
        row(activity, 0, R.id.item_msg_btn_flag_readed).performClick();
        waitFor(() -> adapter.getItem(0).ifRead == 1);
        assertEquals(1, storedUnread());
        assertEquals(View.GONE, row(activity, 0, R.id.item_msg_btn_flag_readed).getVisibility());

        // The second row's bean is kept so the check after deletion can tell which message the
        // server dropped.
        MessageBean second = adapter.getItem(1);
        // A long press opens a popup menu. Tapping its delete item removes the row and dismisses
        // the menu.
        row(activity, 1, R.id.contract_msg_cl_item).performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.pop_msg_operate_tv_delete).performClick();
        waitFor(() -> adapter.getData().size() == 1);
        assertFalse(menu.isShowing());
        assertEquals(1, stored().size());
        // The message that remains on the server is not the deleted one, so the server deleted by
        // the right id.
        assertFalse(stored().get(0).get("id").equals(second.id));
    }

    @Test
    public void openingAMessageRoutesByTypeAndMarksItRead() {
        // The second account owns the company and is the other party to the approval, so the
        // logged-in user receives messages from both.
        server.addUser("13800138000", "abc12345");
        String company = SettingEndpoints.of(server).addCompany("甲公司", "13800138000");
        // The four messages differ in type and message type, which decide the screen each row
        // opens. The list shows them newest first: the type-3 package message is row 0 and this
        // company request is row 3.
        server.messages.add(user, 1, 52, "签约主体", "甲公司请你加入").put("companyId", company);
        server.messages.add(user, 1, 42, "机构", "加入机构");
        Map<String, Object> approval = ApprovalEndpoints.of(server).add("13800138000", "13900139000", "审批合同", "CO1", ContractsTest.pdf(1));
        server.messages.add(user, 2, 28, "审批", "待审批").put("contractId", approval.get("contractId"));
        server.messages.add(user, 3, 0, "套餐", "套餐到期");
        ContractMessageActivity activity = openCentre(4);

        // Row 0 opens the generic detail screen with its bean in the MessageBean extra, and the
        // tap also marks the message read.
        row(activity, 0, R.id.contract_msg_cl_item).performClick();
        Intent detail = waitForStarted(activity, MsgDetailActivity.class);
        assertEquals("套餐", ((MessageBean) detail.getParcelableExtra("MessageBean")).title);
        waitFor(() -> activity.getAdapter().getItem(0).ifRead == 1);

        // A company's request to join it as a signing body is confirmed in a dialog: the user is
        // then on its staff, and the enterprise list that another message opens lists it.
        row(activity, 3, R.id.contract_msg_cl_item).performClick();
        // Confirming the dialog reports success in a toast. After that, the server lists the user
        // on that company's staff.
        Session.press(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(SettingEndpoints.of(server).company(company).staff.containsKey(user));
        waitFor(() -> activity.getAdapter().getItem(3).ifRead == 1);
        // Row 2, message type 42, opens the enterprise list, which now holds the one company
        // joined above.
        row(activity, 2, R.id.contract_msg_cl_item).performClick();
        EnterpriseListActivity list = Robolectric.buildActivity(EnterpriseListActivity.class,
                waitForStarted(activity, EnterpriseListActivity.class)).setup().get();
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);

        // An approval message opens the approval as the approvals list does: its state and name,
        // the approve actions while it waits, the agreed screen's actions once agreed.
        ApprovalSignActivity waiting = approvalOpened(activity);
        // The title and the file name are joined by a space. While the approval waits, the seal
        // layout is visible.
        assertEquals("待我审批 审批合同", Session.text(waiting, R.id.tv_title) + " " + Session.text(waiting, R.id.include_pdf_top_tv_name));
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.cl_approval_seal_layout).getVisibility());
        // Opening the approval message marked it read, so nothing is left unread.
        waitFor(() -> storedUnread() == 0);
        // The approval is agreed through the app's own request, with null for the other two body
        // fields, and then reopened from the same row.
        RxManager.getMethod().handleApproval(CustomEncryptUtil.customEncrypt(
                new ApprovalHandleBody((String) approval.get("approvalId"), null, null))).blockingFirst();
        ApprovalSignActivity agreed = approvalOpened(activity);
        assertEquals("已同意 审批合同", Session.text(agreed, R.id.tv_title) + " " + Session.text(agreed, R.id.include_pdf_top_tv_name));
        assertEquals(View.VISIBLE, agreed.findViewById(R.id.cl_approval_completed_layout).getVisibility());
        // Once the approval is agreed, the completed layout replaces the seal layout.
        assertEquals(View.GONE, agreed.findViewById(R.id.cl_approval_seal_layout).getVisibility());
    }

    /** The approval screen that a tap on the approval message (row 1) opens. */
    private static ApprovalSignActivity approvalOpened(ContractMessageActivity activity) {
        // Called once for each state. Each tap launches a new ApprovalSignActivity, which is built
        // from the launched intent and idled so that work posted during setup runs before the
        // caller reads its views.
        row(activity, 1, R.id.contract_msg_cl_item).performClick();
        Intent opened = waitForStarted(activity, ApprovalSignActivity.class);
        ApprovalSignActivity screen = Robolectric.buildActivity(ApprovalSignActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void detailScreenAgreesToAnInvitationOrOpensThePackages() {
        // Type 9 is the invitation case here. hasAgreed later checks that the server recorded
        // agreement for the userId stored on this message.
        Map<String, Object> invite = server.messages.add(user, 9, 0, "机构邀请", "邀请你加入机构");
        invite.put("userId", "200001");
        ContractMessageActivity centre = openCentre(1);
        row(centre, 0, R.id.contract_msg_cl_item).performClick();
        Intent intent = waitForStarted(centre, MsgDetailActivity.class);

        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, intent).setup().get();
        TextView button = detail.findViewById(R.id.msg_detail_btn_operate);
        assertEquals("邀请你加入机构", ((TextView) detail.findViewById(R.id.msg_detail_tv_content)).getText().toString());
        assertEquals(detail.getString(R.string.msg_agree_join), button.getText().toString());
        button.performClick();
        // The button is disabled once the agree reply arrives, and its text then switches to the
        // agreed string.
        waitFor(() -> !button.isEnabled());
        assertTrue(server.messages.hasAgreed(user, "200001"));
        assertEquals(detail.getString(R.string.msg_agreed_join), button.getText().toString());

        // A copy of the same intent carrying a type-3 bean shows the other action: the button then
        // opens BuyPackageActivity.
        Intent buy = new Intent(intent);
        buy.putExtra("MessageBean", typed(3));
        MsgDetailActivity packages = Robolectric.buildActivity(MsgDetailActivity.class, buy).setup().get();
        packages.findViewById(R.id.msg_detail_btn_operate).performClick();
        waitForStarted(packages, BuyPackageActivity.class);
    }

    private static MessageBean typed(int type) {
        // Gson builds a bean with only id, title and type set, so the detail screen receives
        // nothing but a type to act on.
        return new com.google.gson.Gson().fromJson("{\"id\":\"9\",\"title\":\"t\",\"type\":" + type + "}", MessageBean.class);
    }

    @Test
    public void systemScreenAndFragmentListAndOperateTheSameWay() {
        // Two type-4 messages and one type-2 message, all unread, give the total of three that the
        // main screen shows.
        seed(2, 4, 4);
        seed(1, 2, 30);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.getMsgCount() == 3);
        SystemMessageActivity system = Robolectric.buildActivity(SystemMessageActivity.class,
                new Intent().putExtra("msgType", 4)).setup().get();
        waitFor(() -> system.getAdapter().getData().size() == 2);
        // The system screen was opened for msgType 4, so it lists the two type-4 rows. The delete
        // button removes one of them on the server as well, leaving two stored messages.
        row(system, 0, R.id.item_msg_btn_delete).performClick();
        waitFor(() -> system.getAdapter().getData().size() == 1);
        assertEquals(2, stored().size());
        // The main screen below counts the deleted one no more.
        waitFor(() -> main.getMsgCount() == 2);

        // Hosted by MainActivity, the fragment reports the unread count there (the type-2 message
        // read first, so its type's count and the server's total agree).
        server.messages.of(user).forEach(m -> m.put("ifRead", (int) m.get("type") == 2 ? 1 : m.get("ifRead")));
        // The fragment uses the same type-4 filter as the system screen above.
        ContractMessageFragment fragment = ContractMessageFragment.newInstance(4);
        // commitNow attaches the fragment synchronously into MainActivity's container, so its load
        // starts before the wait below.
        main.getSupportFragmentManager().beginTransaction().add(R.id.content_container, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> fragment.getAdapter().getData().size() == 1);
        // After the fragment's first load, the main screen's count is 1: the remaining unread
        // type-4 message.
        assertEquals(1, main.getMsgCount());
        // The fragment's RecyclerView is found through the main activity's view tree, so row is
        // given the activity.
        row(main, 0, R.id.item_msg_btn_flag_readed).performClick();
        // Marking the single row read brings the count to 0, both on screen and on the server.
        waitFor(() -> main.getMsgCount() == 0);
        assertEquals(1, fragment.getAdapter().getItem(0).ifRead);
        assertEquals(0, storedUnread());
    }
}
