/*
 * Drives the main screen's mine tab under Robolectric against a stub server and checks that
 * profile fields, unread badges, row navigation, update checks, logout and the signing-method
 * choice follow the server and local storage. setUp seeds one account with a real name,
 * authentication status 1 and a contract password flag. Each test then logs in through openMine or
 * Session.logIn and works the views by id. Server replies arrive asynchronously, so assertions
 * that depend on them sit behind waitFor. Process-wide singletons carry state between screens:
 * EventBus sticky events, SPUtils preferences, UserManager and YqlMemoryUtils.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.contract.BrowsePdfActivity;
import com.sellevo.signedblock.activity.contract.ContractMessageActivity;
import com.sellevo.signedblock.activity.setting.EnterpriseSettingActivity;
import com.sellevo.signedblock.activity.setting.PersonalInfoSettingActivity;
import com.sellevo.signedblock.bean.common.UserBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.login.LoginActivity;
import com.sellevo.signedblock.mine.AboutUsActivity;
import com.sellevo.signedblock.mine.FeedbackActivity;
import com.sellevo.signedblock.mine.SettingActivity;
import com.sellevo.signedblock.mine.certificate.EnterpriseListActivity;
import com.sellevo.signedblock.mine.certificate.IdScanActivity;
import com.sellevo.signedblock.mine.certificate.PersonalAuthenticationWayActivity;
import com.sellevo.signedblock.mine.certificate.PersonalManagerActivity;
import com.sellevo.signedblock.mine.my_package.MyPackageActivity;
import com.sellevo.signedblock.mine.seal.SealManagementActivity;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.stub.BackendStub;
import com.sellevo.signedblock.stub.HomeEndpoints;
import com.sellevo.signedblock.stub.SettingEndpoints;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view.ButtonView;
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

/**
 * Jobs M1–M10: the mine tab of the main screen against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Phone number of the account every test logs in as; profile fields, messages and audits on
     * the stub are all keyed by it.
     */
    private static final String ME = "13800138000";

    private BackendStub server;
    private HomeEndpoints home;

    @Before
    public void setUp() {
        // Session.start must run first, because HomeEndpoints.of and addUser both work on the
        // server it returns.
        server = Session.start();
        home = HomeEndpoints.of(server);
        server.addUser(ME, Session.PASSWORD);
        // The real name is what openMine waits on, and authentication status 1 makes the person
        // and seal rows open directly; the unauthenticated test overrides it to 0 before logging
        // in.
        home.profile(ME).put("realName", "张三");
        home.profile(ME).put("authenticationStatus", 1);
        home.profile(ME).put("contractPwdFlag", true);
    }

    @After
    public void tearDown() {
        // Pairs with Session.start in setUp and takes the server it returned.
        Session.end(server);
    }

    /**
     * Logs in and opens the mine tab once its profile has come.
     */
    private static MainActivity openMine() {
        // Clicking the tab starts the profile load, and waiting for the name proves the reply has
        // been bound before a caller reads any other profile field.
        MainActivity main = Session.logIn(ME);
        click(main, R.id.main_tv_tab_mine);
        waitFor(() -> "张三".equals(text(main, R.id.mine_tv_name)));
        return main;
    }

    @Test
    public void profileAndRedDotFollowTheServer() {
        // userNum and companyNum come back as the two balance texts, and the two added messages
        // are what the badges later count as 2.
        home.profile(ME).put("userNum", 5);
        home.profile(ME).put("companyNum", 7);
        home.addMessage(ME, true);
        home.addMessage(ME, false);
        MainActivity main = openMine();
        // M1: the profile from getUserInfo.
        assertEquals(ME, text(main, R.id.min_tv_account));
        assertEquals("5", text(main, R.id.mine_tv_person_balance));
        assertEquals("7", text(main, R.id.mine_tv_company_balance));
        // With authentication status 1 the person row shows the management label, and only the
        // personal flag is visible while the enterprise flag is gone.
        assertEquals("个人管理", text(main, R.id.mine_tv_person_auth_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_tv_person_auth_flag).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mine_tv_enterprise_auth_flag).getVisibility());
        // M2, H1: the red dot and the tab's badge count unread system and contract messages, and
        // follow them once they are read in the message centre.
        waitFor(() -> "2".equals(text(main, R.id.tv_message_count)));
        waitFor(() -> "2".equals(text(main, R.id.main_tv_msg_count)));
        click(main, R.id.mine_img_message);
        // waitForStarted returns the intent the main screen fired, and building the activity from
        // it runs the real message centre on that intent.
        ContractMessageActivity centre = Robolectric.buildActivity(ContractMessageActivity.class,
                waitForStarted(main, ContractMessageActivity.class)).setup().get();
        waitFor(() -> centre.getAdapter().getData().size() == 2);
        // Marking all read goes through the server, and waiting for item 1 to report ifRead == 1
        // makes sure that call finished before returning to the main screen.
        click(centre, R.id.message_ll_all_readed);
        waitFor(() -> centre.getAdapter().getItem(1).ifRead == 1);
        // Resuming the main screen makes it reload the counts, and with nothing unread both badges
        // are hidden rather than showing 0.
        Session.comeBack();
        waitFor(() -> main.findViewById(R.id.tv_message_count).getVisibility() == View.GONE);
        waitFor(() -> main.findViewById(R.id.main_tv_msg_count).getVisibility() == View.GONE);

        // A user posted by another screen is shown at once and taken off the bus.
        UserBean changed = new Gson().fromJson("{\"realName\":\"李四\",\"authenticationStatus\":0}", UserBean.class);
        EventBus.getDefault().postSticky(changed);
        assertEquals("李四", text(main, R.id.mine_tv_name));
        assertEquals("个人认证", text(main, R.id.mine_tv_person_auth_name));
        assertNull(EventBus.getDefault().getStickyEvent(UserBean.class));
    }

    @Test
    public void rowsOpenTheirScreens() {
        // Audit status 1 sends the person row to management; the second call below, with status 2
        // and a reason, sends it to the authentication-way screen.
        home.setAudit(ME, 1, null, 1);
        MainActivity main = openMine();
        // M3: a passed audit leads to management, a failed one back to authentication.
        click(main, R.id.mine_rl_person);
        waitForStarted(main, PersonalManagerActivity.class);
        home.setAudit(ME, 2, "证件照片不清晰", 1);
        click(main, R.id.mine_rl_person);
        PersonalAuthenticationWayActivity way = Robolectric.buildActivity(PersonalAuthenticationWayActivity.class,
                waitForStarted(main, PersonalAuthenticationWayActivity.class)).setup().get();
        click(way, R.id.btn_auth_id_card);
        // started consumes the next started intent and checks its class, so each click must be
        // followed by its own check, in this order.
        started(way, IdScanActivity.class);
        // M5: authenticated, seal management opens.
        click(main, R.id.mine_rl_seal);
        started(main, SealManagementActivity.class);
        // M6: the menu rows.
        click(main, R.id.mine_iv_head);
        started(main, PersonalInfoSettingActivity.class);
        click(main, R.id.mine_img_message);
        started(main, ContractMessageActivity.class);
        click(main, R.id.mine_bv_my_package);
        // The package screen must receive a type extra of 0; the -1 default shows up if the extra
        // is missing.
        assertEquals(0, started(main, MyPackageActivity.class).getIntExtra("type", -1));
        click(main, R.id.mine_bv_help_center);
        // The help row opens the web screen on the help_url string resource.
        assertEquals(main.getString(R.string.help_url), started(main, WebViewActivity.class).getStringExtra("url"));
        click(main, R.id.mine_bv_feedback);
        started(main, FeedbackActivity.class);
        click(main, R.id.mine_bv_about_we);
        started(main, AboutUsActivity.class);
        click(main, R.id.mine_bv_setting);
        started(main, SettingActivity.class);
        // The operation manual opens only once its address is known.
        click(main, R.id.mine_bv_operation_manual);
        // With no manual address stored, the click starts nothing. Once a URL on the stub server
        // is stored under the preference key, the same click opens the PDF viewer with a jumpPage
        // extra of 86.
        assertNull(shadowOf(main).getNextStartedActivity());
        SPUtils.getInstance().put("home_person_operation_manual", server.url() + "manual.pdf");
        click(main, R.id.mine_bv_operation_manual);
        assertEquals(86, started(main, BrowsePdfActivity.class).getIntExtra("jumpPage", -1));
    }

    @Test
    public void enterpriseManagementListsTheUsersCompaniesAndOpensOnesMenu() {
        // The second user owns the second company and this account is added to it as staff, so the
        // account belongs to two companies: one it owns and one it works in.
        server.addUser("13900139000", Session.PASSWORD);
        SettingEndpoints office = SettingEndpoints.of(server);
        office.addCompany("甲公司", ME);
        String second = office.addCompany("乙公司", "13900139000");
        office.addStaff(second, ME, "张三");
        home.profile("13900139000").put("realName", "李四");
        MainActivity main = openMine();
        // H4: the second company is picked on the home tab.
        Session.pickCompany(main, "甲公司", 1);
        // M4: an authenticated user's enterprises, the picked one among them; a tap opens that
        // one's enterprise menu, which names its admin.
        click(main, R.id.mine_rl_enterprise);
        EnterpriseListActivity list = Robolectric.buildActivity(EnterpriseListActivity.class,
                started(main, EnterpriseListActivity.class)).setup().get();
        // The list fills asynchronously; two rows means both companies were returned.
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        // Row 1 opens the second company's menu. Its company id must equal the stored picked id,
        // which ties the list order to the pick made above.
        SettingsTest.clickRow(list, R.id.recyclerView, 1);
        EnterpriseSettingActivity menu = Robolectric.buildActivity(EnterpriseSettingActivity.class,
                started(list, EnterpriseSettingActivity.class)).setup().get();
        assertEquals(SPUtils.getInstance().getString("home_communicate_company_id"), menu.getViewData().mCertificateBean.getCompanyId());
        assertEquals("乙公司", text(menu, R.id.base_tv_title));
        // The admin line is loaded separately from the owner's profile, so it is polled.
        waitFor(() -> "企业管理员：李四".equals(text(menu, R.id.tv_admin)));
    }

    @Test
    public void unauthenticatedUserIsAskedToAuthenticate() {
        // Overrides setUp's status before login, so the first profile already says
        // unauthenticated.
        home.profile(ME).put("authenticationStatus", 0);
        MainActivity main = openMine();
        // M4: enterprise management asks for personal auth first; going on leads to it.
        click(main, R.id.mine_rl_enterprise);
        Dialog dialog = latestDialog();
        assertEquals("机构管理操作需要您先进行个人实名认证", message(dialog));
        // Only the positive button leads on to the authentication-way screen.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        waitForStarted(main, PersonalAuthenticationWayActivity.class);
        // M5: seal management only says so.
        click(main, R.id.mine_rl_seal);
        assertEquals(main.getString(R.string.please_auth), ShadowToast.getTextOfLatestToast());
        // An unauthenticated seal tap only shows the please_auth toast and starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void updateCheckOffersTheNewVersionOrSaysNewest() {
        // A version code far above the app's makes the home tab offer an update right after login,
        // and the sticky MsgEventBean shows it posted the event.
        home.offerVersion(999999, "9.9.9", server.url() + "app.apk");
        MainActivity main = Session.logIn(ME);
        waitFor(() -> EventBus.getDefault().getStickyEvent(MsgEventBean.class) != null);
        // Kept so the later wait can tell a freshly shown dialog apart from this one.
        Dialog fromHome = latestDialog();
        // M10: the home tab's new-version event marks the update row once the mine tab opens.
        click(main, R.id.main_tv_tab_mine);
        ButtonView upgrade = main.findViewById(R.id.mine_bv_version_upgrade);
        // The hint shows the installed version as V1.0. The dot is set by the sticky event, and
        // the null check shows the tab removes the event once used.
        assertEquals("V1.0", upgrade.getHint().toString());
        assertTrue(upgrade.isDotVisible());
        assertNull(EventBus.getDefault().getStickyEvent(MsgEventBean.class));
        // M7: a newer version is offered again; with none newer the app says it is up to date.
        click(main, R.id.mine_bv_version_upgrade);
        // A fresh check shows a new dialog carrying the release note the stub serves with the
        // offer.
        waitFor(() -> latestDialog() != fromHome);
        assertEquals("修复已知问题", message(latestDialog()));
        // Offering exactly the installed version code counts as not newer, so the toast is
        // current_version_newest2 followed by the version name in brackets, for example "(1.0)".
        home.offerVersion(YqlUtils.getVersionCode(), "1.0", server.url() + "app.apk");
        click(main, R.id.mine_bv_version_upgrade);
        String newest = main.getString(R.string.current_version_newest2);
        waitFor(() -> (newest + "(1.0)").equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logOutAfterConfirmingClearsTheSession() {
        MainActivity main = openMine();
        // A stored company name, a dialog flag and an in-memory draft are seeded so the test can
        // prove that logout removes all three.
        SPUtils.getInstance().put("home_communicate_company_name", "甲公司");
        SPUtils.getInstance().put("is_show_sign_pwd_dialog", true);
        YqlMemoryUtils.getInstance().putData("draft", "x");
        // M8: cancelling keeps the session; confirming ends it and returns to login.
        click(main, R.id.btn_logout);
        Dialog confirm = latestDialog();
        assertEquals(main.getString(R.string.confirm_logout),
                text(confirm, R.id.dialog_confirm_tv_content));
        // Cancel only closes the dialog; the user stays logged in.
        confirm.findViewById(R.id.dialog_confirm_tv_cancel).performClick();
        assertFalse(confirm.isShowing());
        assertTrue(UserManager.getInstance().isLogin());

        click(main, R.id.btn_logout);
        // Each logout click builds a new dialog instead of reusing the cancelled one.
        assertNotSame(confirm, latestDialog());
        // Confirming starts the login screen, clears the login state, deletes both preference keys
        // and drops the memory data.
        latestDialog().findViewById(R.id.dialog_confirm_tv_confirm).performClick();
        started(main, LoginActivity.class);
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(SPUtils.getInstance().contains("home_communicate_company_name"));
        assertFalse(SPUtils.getInstance().contains("is_show_sign_pwd_dialog"));
        assertNull(YqlMemoryUtils.getInstance().getData("draft"));
    }

    @Test
    public void chosenSigningMethodIsSavedAndKept() {
        MainActivity main = openMine();
        // M9: the position picked is saved as the auditing type.
        click(main, R.id.mine_set_sign_way);
        AlertDialog list = (AlertDialog) latestDialog();
        // Picking list position 1 stores auditing type 1 and writes the signature-password label
        // under is_set_sign_way.
        list.getListView().performItemClick(null, 1, 1);
        assertEquals(1, UserSPUtils.getInstance().getUserAuditingType());
        assertEquals("签名密码方式", SPUtils.getInstance().getString("is_set_sign_way"));
        // A later profile refresh keeps the local choice over the server's.
        home.profile(ME).put("auditingType", 0);
        home.profile(ME).put("isOpen", 1);
        Session.comeBack();
        waitFor(() -> SPUtils.getInstance("user_sp").getInt("is_open") == 1);
        assertEquals(1, UserSPUtils.getInstance().getUserAuditingType());
    }
}
