/*
 * Drives the main screen's home tab end to end, against a back-end stub that every test seeds
 * before logging in. A test adds users, profile fields, contracts, approvals, companies, audits or
 * a newer version, then logs in through Session. It then polls views, dialogs, captured intents
 * and shared preferences until the expected state appears. Clicking, polling and intent capture
 * come from LoginTest and Session. setUp and tearDown give every test its own stub, so seeded data
 * never carries over between tests.
 */
package com.sellevo.signedblock;

import static com.sellevo.signedblock.LoginTest.click;
import static com.sellevo.signedblock.LoginTest.waitFor;
import static com.sellevo.signedblock.LoginTest.waitForStarted;
import static com.sellevo.signedblock.Session.latestDialog;
import static com.sellevo.signedblock.Session.message;
import static com.sellevo.signedblock.Session.press;
import static com.sellevo.signedblock.Session.started;
import static com.sellevo.signedblock.Session.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.contract.ContractApprovalListActivity;
import com.sellevo.signedblock.activity.contract.ContractListActivity;
import com.sellevo.signedblock.activity.sign.FileIssueActivity;
import com.sellevo.signedblock.activity.sign.SignSettingActivity;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.fragment.HomeFragment;
import com.sellevo.signedblock.login.LoginActivity;
import com.sellevo.signedblock.mine.certificate.PersonalAuthenticationWayActivity;
import com.sellevo.signedblock.mine.manualcheck.AuthInfoUploadSuccessActivity;
import com.sellevo.signedblock.mine.manualcheck.ManualCheckStatusActivity;
import com.sellevo.signedblock.mine.set_pwd.ModifySignPasswordActivityNext;
import com.sellevo.signedblock.stub.BackendStub;
import com.sellevo.signedblock.stub.ApprovalEndpoints;
import com.sellevo.signedblock.stub.ContractEndpoints;
import com.sellevo.signedblock.stub.HomeEndpoints;
import com.sellevo.signedblock.stub.SettingEndpoints;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.utils.MainSPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs H1–H8: log in, land on the main screen and use its home tab against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Two accounts exist in every test, so each contract or approval has a sender distinct from
     * its receiver. Both use Session.PASSWORD.
     */
    private static final String ME = "13800138000";
    private static final String OTHER = "13900139000";
    /**
     * The nudge is found by exact message text, so any change to that app string must be made here
     * too.
     */
    private static final String SIGN_PWD_NUDGE = "您可以提前设置签名密码,方便签署合同时使用";

    private BackendStub server;
    private HomeEndpoints home;
    private ContractEndpoints contracts;
    private ApprovalEndpoints approvals;

    @Before
    public void setUp() {
        // The endpoint helpers below are all built from this one server, so data seeded through
        // any of them goes to the same stub.
        server = Session.start();
        home = HomeEndpoints.of(server);
        contracts = ContractEndpoints.of(server);
        approvals = ApprovalEndpoints.of(server);
        server.addUser(ME, Session.PASSWORD);
        server.addUser(OTHER, Session.PASSWORD);
        // Both users start from these profile values. Tests that need the authentication prompt or
        // the sign-password nudge overwrite them before logging in.
        home.profile(ME).put("authenticationStatus", 1);
        home.profile(ME).put("contractPwdFlag", true);
    }

    @After
    public void tearDown() {
        // Paired with Session.start in setUp, so each test starts against a fresh stub.
        Session.end(server);
    }

    /**
     * True only when the most recent dialog is open, has a standard message view, and that view's
     * text equals the given string. The message-view check comes first, so message(dialog) is only
     * read on dialogs that have one.
     */
    private static boolean showing(String message) {
        Dialog dialog = latestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(android.R.id.message) != null
                && message.equals(message(dialog));
    }

    /**
     * Polls until a matching dialog shows, then returns latestDialog again. That is the dialog
     * that matched, unless another dialog opened in between.
     */
    private static Dialog waitForDialog(String message) {
        waitFor(() -> showing(message));
        return latestDialog();
    }

    @Test
    public void countersShowWhatTheServerHoldsAndReload() {
        // Both messages are seeded before login, so the first load already includes them; the
        // counter is then expected to read 2.
        home.addMessage(ME, true);
        home.addMessage(ME, false);
        MainActivity main = Session.logIn(ME);
        // H1: the unread messages show on the mine tab; no companies leave the plain title.
        waitFor(() -> "2".equals(text(main, R.id.main_tv_msg_count)));
        // With no company, the company name is not clickable. Waiting on that first ensures the
        // profile has loaded before the plain title is compared.
        waitFor(() -> !main.findViewById(R.id.tv_company_name).isClickable());
        assertEquals("工作台", text(main, R.id.tv_company_name));

        // Pull-to-refresh reloads; past 99 the counter shows "99+".
        for (int i = 0; i < 120; i++) {
            contracts.addContract("合同" + i, ContractsTest.pdf(1), OTHER, ME);
        }
        // Calling onRefresh on the home fragment's processor triggers the same reload as the pull
        // gesture.
        Session.tab(main, 0, HomeFragment.class).getProcessor().onRefresh();
        waitFor(() -> "99+".equals(text(main, R.id.tv_wait_self_sign)));

        // A bus event about approvals reloads too.
        approvals.add(OTHER, ME, "用印合同", "", ContractsTest.pdf(1));
        // The approval was added after the last load, so the counter can reach 1 only if posting
        // this bus event (type 13) reloads the home data.
        EventBus.getDefault().post(new MsgEventBean(13));
        waitFor(() -> "1".equals(text(main, R.id.tv_wait_self_approval)));
    }

    @Test
    public void eachTileCountsTheListItOpensForEachUser() {
        String company = SettingEndpoints.of(server).addCompany("甲公司", ME);
        // OTHER copies ME's profile, so both users are authenticated and have contractPwdFlag set
        // when they log in.
        home.profile(OTHER).putAll(home.profile(ME));
        contracts.addContract("甲", ContractsTest.pdf(1), ME, OTHER);
        contracts.addContract("乙", ContractsTest.pdf(1), ME, OTHER).bodyId = company;
        contracts.addContract("丙", ContractsTest.pdf(1), OTHER, ME);
        ContractEndpoints.Contract signed = contracts.addContract("丁", ContractsTest.pdf(1), OTHER, ME);
        contracts.sign(signed, ME);
        approvals.add(OTHER, ME, "用印一", company, ContractsTest.pdf(1));
        approvals.add(OTHER, ME, "用印二", company, ContractsTest.pdf(1));
        approvals.add(ME, OTHER, "用印三", company, ContractsTest.pdf(1));
        // Worked through the data above. For ME, only 丙 waits for his signature. 甲 and 乙 wait for
        // OTHER. 丁, which ME signed, is completed. 用印一 and 用印二 await his approval, giving 1, 2, 1,
        // 2. For OTHER the same data gives 2, 1, 1, 1. 乙 carries the company as bodyId and is
        // still counted for both users.
        tilesCountTheirLists(ME, "1", "2", "1", "2");
        tilesCountTheirLists(OTHER, "2", "1", "1", "1");
    }

    /** The user's home tiles show these numbers, and the lists they open hold as many; then he logs out. */
    private static void tilesCountTheirLists(String user, String... numbers) {
        MainActivity main = Session.logIn(user);
        // A non-null mContractCount shows the counters have loaded. A non-zero cached auth status
        // shows the profile has arrived, so clicking the approval tile below opens its list rather
        // than the authentication prompt.
        waitFor(() -> Session.tab(main, 0, HomeFragment.class).getViewData().mContractCount != null
                && UserSPUtils.getInstance().getAuthStatus() != 0);
        // Each row pairs a tile's clickable layout with its counter view, in the order of
        // numbers[0..2]. numbers[3] belongs to the approval tile, which is handled after the loop.
        int[][] tiles = {{R.id.home_fg_ll_wait_me_sign, R.id.tv_wait_self_sign},
                {R.id.home_fg_ll_sign_by_others, R.id.tv_wait_another_sign}, {R.id.home_fg_ll_completed, R.id.tv_home_finished}};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(numbers[i], text(main, tiles[i][1]));
            click(main, tiles[i][0]);
            // The intent captured from the click is handed to ContractsTest.listed, and its count
            // is compared with the number shown on the tile.
            assertEquals(numbers[i], String.valueOf(ContractsTest.listed(started(main, ContractListActivity.class))));
        }
        assertEquals(numbers[3], text(main, R.id.tv_wait_self_approval));
        click(main, R.id.home_fg_ll_wait_for_my_approval);
        // The approval list screen is built from the captured intent. Its adapter rows load
        // asynchronously, so the count is polled rather than read once.
        ContractApprovalListActivity list = Robolectric.buildActivity(ContractApprovalListActivity.class,
                started(main, ContractApprovalListActivity.class)).setup().get();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.rv_approval_list)).getAdapter();
        waitFor(() -> String.valueOf(rows.getData().size()).equals(numbers[3]));
        YqlIntentUtils.loginOut(main);
        // Asserting that the login screen was started confirms the logout completed before the
        // caller logs in again.
        started(main, LoginActivity.class);
    }

    @Test
    public void tilesAskForPersonalAuthAndRouteByTheAuditRecord() {
        // A status of 0 makes ME unauthenticated, so the prompt appears on start.
        home.profile(ME).put("authenticationStatus", 0);
        MainActivity main = Session.logIn(ME);
        // H8: an unauthenticated user is asked on start, and again by the approval, send and file
        // tiles, which then open nothing.
        String ask = main.getString(R.string.person_auth_info);
        Dialog shown = waitForDialog(ask);
        for (int tile : new int[]{R.id.home_fg_ll_wait_for_my_approval, R.id.item_send_contract_sign, R.id.item_file_issue}) {
            // Each pass dismisses the previous prompt and clicks a tile. It then checks that a new
            // dialog instance appeared and that no activity was started.
            shown.dismiss();
            click(main, tile);
            assertNotSame(shown, latestDialog());
            shown = waitForDialog(ask);
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        // Confirming routes by the last audit: none yet, then one pending.
        press(shown, DialogInterface.BUTTON_POSITIVE);
        waitForStarted(main, PersonalAuthenticationWayActivity.class);
        // Once this audit record exists, confirming the prompt opens the upload-success screen,
        // with 0 in its "status" extra.
        home.setAudit(ME, 0, null, 1);
        click(main, R.id.item_file_issue);
        press(waitForDialog(ask), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, waitForStarted(main, AuthInfoUploadSuccessActivity.class).getIntExtra("status", -1));

        // H3: the contract tiles open their lists whatever the auth status.
        int[][] lists = {{R.id.home_fg_ll_wait_me_sign, 0}, {R.id.home_fg_ll_sign_by_others, 1}, {R.id.home_fg_ll_completed, 10}};
        for (int[] list : lists) {
            click(main, list[0]);
            Intent intent = started(main, ContractListActivity.class);
            assertEquals(list[1], intent.getIntExtra("status", -1));
            assertEquals(4, intent.getIntExtra("queryType", -1));
        }
    }

    @Test
    public void authenticatedUserGetsTheSignPasswordNudgeOnceAndTheTiles() {
        // contractPwdFlag false makes the nudge appear after login.
        home.profile(ME).put("auditingType", 1);
        home.profile(ME).put("contractPwdFlag", false);
        MainActivity main = Session.logIn(ME);
        // H6: the status is cached and the nudge leads to setting the sign password.
        Dialog nudge = waitForDialog(SIGN_PWD_NUDGE);
        press(nudge, DialogInterface.BUTTON_POSITIVE);
        assertEquals("sign", started(main, ModifySignPasswordActivityNext.class).getStringExtra("type"));
        // The cached "is_set_sign_pwd" flag still reads false after the nudge is confirmed,
        // because only the password screen was opened.
        assertFalse(SPUtils.getInstance().getBoolean("is_set_sign_pwd"));

        // H3: authenticated, the tiles open their screens.
        click(main, R.id.home_fg_ll_wait_for_my_approval);
        // The expected extras are 5 for approvalStatus, 0 for sending a contract for signing, and
        // 3 for file issue.
        assertEquals(5, started(main, ContractApprovalListActivity.class).getIntExtra("approvalStatus", -1));
        click(main, R.id.item_send_contract_sign);
        assertEquals(0, started(main, SignSettingActivity.class).getIntExtra("signingOrder", -1));
        click(main, R.id.item_file_issue);
        assertEquals(3, started(main, FileIssueActivity.class).getIntExtra("signingOrder", -1));

        // The nudge is not shown a second time.
        home.profile(ME).put("faceStatus", 1);
        Session.logIn(ME);
        waitFor(() -> SPUtils.getInstance().getInt("face_status") == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(showing(SIGN_PWD_NUDGE));
    }

    @Test
    public void pickedCompanyIsShownAndKept() {
        SettingEndpoints office = SettingEndpoints.of(server);
        office.addCompany("甲公司", ME);
        // Only the second company has government 1. Picking it shows that government_status
        // follows the chosen company.
        office.company(office.addCompany("乙公司", ME)).government = 1;
        MainActivity main = Session.logIn(ME);
        waitFor(() -> "甲公司".equals(text(main, R.id.tv_company_name)));

        // H4: the selector lists the companies and the pick is saved and shown.
        click(main, R.id.tv_company_name);
        AlertDialog dialog = (AlertDialog) latestDialog();
        // The first company starts checked. A click on position 1 picks the second, and the
        // positive button confirms the pick.
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        dialog.getListView().performItemClick(null, 1, 1);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("乙公司", text(main, R.id.tv_company_name));
        assertEquals("乙公司", SPUtils.getInstance().getString("home_communicate_company_name"));
        // and its government status, not the first company's
        assertEquals(1, SPUtils.getInstance().getInt("government_status"));

        // A fresh login must restore the picked company from preferences rather than default back
        // to the first.
        MainActivity again = Session.logIn(ME);
        waitFor(() -> "乙公司".equals(text(again, R.id.tv_company_name)));
        assertEquals(SPUtils.getInstance().getString("home_communicate_company_id"),
                SPUtils.getInstance().getString("government_companyId"));
    }

    @Test
    public void upgradeIsOfferedOnceWhenTheServerHasANewerVersion() {
        // The very high version code makes the server's version newer than the installed one.
        home.offerVersion(999999, "9.9.9", server.url() + "app.apk");
        MainActivity main = Session.logIn(ME);
        // H5: offered once, and the mine tab is told through a sticky event.
        Dialog upgrade = waitForDialog("修复已知问题");
        // The sticky event (type 15) stays on the bus, so the mine tab receives it even if it
        // subscribes later.
        assertEquals(15, EventBus.getDefault().getStickyEvent(MsgEventBean.class).type);
        // A second version check, with the looper idled, must leave the same dialog instance on
        // top. No new upgrade dialog is created.
        Session.tab(main, 0, HomeFragment.class).checkVersion();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(upgrade, latestDialog());
    }

    @Test
    public void failedManualAuditOpensItsResult() {
        // A failed audit with a reason is seeded. The last argument comes back as the "paper_type"
        // extra, 1.
        home.setAudit(ME, 2, "证件照片不清晰", 1);
        MainActivity main = Session.logIn(ME);
        // H7: the refusal is shown, and counted so that it is not queried again.
        Intent intent = waitForStarted(main, ManualCheckStatusActivity.class);
        assertEquals(1, intent.getIntExtra("paper_type", -1));
        // The failure count in MainSPUtils goes from 0 to 1 after the refusal is shown.
        assertEquals(1, MainSPUtils.getSPInstance().getInt("audit_failure_count", 0));
        ManualCheckStatusActivity result = Robolectric.buildActivity(ManualCheckStatusActivity.class, intent).setup().get();
        // The result screen shows a fixed prefix followed by the reason stored in the audit.
        assertEquals("审核未通过：证件照片不清晰", text(result, R.id.tv_submit_status));
    }
}
