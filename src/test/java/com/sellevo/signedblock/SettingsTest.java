/*
 * Each test puts a user straight into UserManager through SettingEndpoints instead of the login
 * screen. It then builds one settings or organisation screen with Robolectric and drives it with
 * clicks, dialog buttons and activity results handed back by hand. Finally it checks both the
 * screen and the records that SettingEndpoints keeps on the stub server. setUp starts a new server
 * for each test and points UserSPUtils at it; tearDown stops it. The static helpers lay out
 * recycler views, confirm dialogs, reset the photo picker's static state and find intents started
 * for a result.
 */
package com.sellevo.signedblock;

import static com.sellevo.signedblock.LoginTest.waitFor;
import static com.sellevo.signedblock.LoginTest.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.sellevo.signedblock.activity.FunctionalAuthorityActivity;
import com.sellevo.signedblock.activity.NotifySettingActivity;
import com.sellevo.signedblock.activity.SelectTheEmployeeListActivity;
import com.sellevo.signedblock.activity.contract.ContractListActivity;
import com.sellevo.signedblock.activity.setting.ApprovalLevelActivity;
import com.sellevo.signedblock.activity.setting.AuthUserFunctionListActivity;
import com.sellevo.signedblock.activity.setting.ChangeLegalPersonActivity;
import com.sellevo.signedblock.activity.setting.EnterpriseClockManagementActivity;
import com.sellevo.signedblock.activity.setting.EnterpriseSettingActivity;
import com.sellevo.signedblock.activity.setting.RoleMemberManagerActivity;
import com.sellevo.signedblock.activity.setting.SelectAdminActivity;
import com.sellevo.signedblock.activity.setting.SelectAdminActivity2;
import com.sellevo.signedblock.activity.setting.StaffInfoSettingActivity;
import com.sellevo.signedblock.activity.setting.approval_template.SelApprovalTemplateTypeActivity;
import com.sellevo.signedblock.activity.setting.StaffManagerActivity;
import com.sellevo.signedblock.mine.my_package.MyPackageActivity;
import com.sellevo.signedblock.activity.setting.SelectFlowRoleActivity;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.activity.setting.PersonalInfoSettingActivity;
import com.sellevo.signedblock.activity.setting.SettingSexActivity;
import com.sellevo.signedblock.bean.common.UserBean;
import com.sellevo.signedblock.login.LoginActivity;
import com.sellevo.signedblock.mine.AccountSafeActivity;
import com.sellevo.signedblock.mine.SettingActivity;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.stub.BackendStub;
import com.sellevo.signedblock.stub.IdentityEndpoints;
import com.sellevo.signedblock.stub.SettingEndpoints;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sensetime.liveness.motion.MotionLivenessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Jobs T1–T9: settings and organisation screens against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * A new server for every test, so records saved by one test never reach the next.
     */
    private BackendStub server;
    /**
     * The settings side of the server. Tests use it to add companies, staff and roles, and to read
     * back what the screens saved.
     */
    private SettingEndpoints office;

    @Before
    public void setUp() {
        // Unlike Session.start, no preferences or event bus are cleared here. Only the logged-in
        // user is reset, below.
        server = BackendStub.start();
        office = SettingEndpoints.of(server);
        UserSPUtils.getInstance().setDefaultServerUrl(server.url());
        UserSPUtils.getInstance().setServerPublicKey(server.publicKeyHex());
        // Drops any user that an earlier test left in UserManager; each test then logs in itself
        // through login.
        UserManager.getInstance().logout();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Converts the map returned by office.login to JSON and back, so UserBean's fields are filled
     * by their JSON names. UserManager.login then makes it the current user. Calling this again
     * replaces the user in place, even while a screen is open.
     */
    private UserBean login(String phone, String name) {
        Gson gson = new Gson();
        UserBean user = gson.fromJson(gson.toJson(office.login(phone, name)), UserBean.class);
        UserManager.getInstance().login(user);
        return user;
    }

    /**
     * setClass sets the component, so a blank Intent or one taken from another screen's start
     * still opens this screen. setup runs create through resume.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The recycler view is measured at 1080 by 4000 and laid out explicitly; without this no view
     * holders are bound and findViewHolderForAdapterPosition returns null. A position that doesn't
     * fit in 4000 pixels still has no holder, and .itemView then throws a NullPointerException.
     */
    static View row(Activity activity, int list, int position) {
        RecyclerView recyclerView = activity.findViewById(list);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 4000);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idling runs the work the click posted, such as starting a screen or showing a dialog.
     */
    static void clickRow(Activity activity, int list, int position) {
        row(activity, list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Assumes the newest dialog is an AlertDialog; any other kind of dialog makes the cast throw.
     */
    static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user has granted all-files access, which the photo picker asks for. */
    static void allowAllFilesAccess() {
        Context app = RuntimeEnvironment.getApplication();
        // AppOpsManager identifies the app by its uid and package name, both taken from the
        // running application.
        int uid = app.getApplicationInfo().uid;
        // Gives the shadow environment an external directory named "sdcard" for the picker's file
        // access.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        // Sets the manage-external-storage op to MODE_ALLOWED for this app only.
        shadowOf(app.getSystemService(android.app.AppOpsManager.class)).setMode(
                android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid,
                app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
    }

    /**
     * The photo picker keeps its configurations and the time of its last open (it ignores an open
     * within 600 ms) in static state that outlives a test, while each test's clock starts again:
     * start it afresh.
     */
    static void pickerMayOpen() {
        // Clears the configurations the picker keeps in static state.
        com.luck.picture.lib.config.SelectorProviders.getInstance().reset();
        try {
            // lastClickTime is a private static field, so it is reached by reflection. Setting it
            // to 0 puts the last recorded open far enough back that the next open is not ignored.
            java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            // If the field is renamed or removed, the test fails here instead of having the picker
            // skip the open silently.
            throw new IllegalStateException(e);
        }
    }

    static void chooseInLatestList(int position) {
        android.widget.ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // getView builds a row view, so the item click gets a real view instead of null.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingRowsRouteAndCancelAccountAsksTheServer() {
        login("13900000001", "管理员");
        // The company is created with the logged-in admin's phone, which ties the user to it
        // before account cancellation is tried.
        String companyId = office.addCompany("测试科技", "13900000001");
        SettingActivity settings = open(SettingActivity.class, new Intent());

        // Rows 0, 1 and 2 each start one screen. waitForStarted takes each intent off the queue,
        // so the next check sees only the next start.
        clickRow(settings, R.id.recyclerView, 0);
        waitForStarted(settings, NotifySettingActivity.class);
        clickRow(settings, R.id.recyclerView, 1);
        waitForStarted(settings, PersonalInfoSettingActivity.class);
        clickRow(settings, R.id.recyclerView, 2);
        waitForStarted(settings, AccountSafeActivity.class);

        // An enterprise admin is refused by the back end and stays logged in
        clickRow(settings, R.id.recyclerView, 3);
        // Row 3 asks for confirmation first; only confirming it sends the cancel request.
        confirmLatestDialog();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("管理员"));
        assertTrue(UserManager.getInstance().isLogin());

        // A plain user is cancelled, logged out and sent to the login screen
        office.addStaff(companyId, "13900000002", "员工");
        // The user is switched while the same settings screen stays open; the next cancel goes out
        // for the new user.
        login("13900000002", "员工");
        clickRow(settings, R.id.recyclerView, 3);
        confirmLatestDialog();
        waitForStarted(settings, LoginActivity.class);
        assertFalse(UserManager.getInstance().isLogin());
        // The staff map is keyed by user id; here it is checked with the literal key "100002", not
        // with the id that addStaff returned.
        assertFalse(office.company(companyId).staff.containsKey("100002"));
    }

    @Test
    public void headPortraitNicknameAndSexChange() throws Exception {
        UserBean user = login("13900000001", "张三");
        PersonalInfoSettingActivity info = open(PersonalInfoSettingActivity.class, new Intent());

        // Nickname: an empty one is refused, a new one is kept on the device
        LoginTest.click(info, R.id.cl_nike_name);
        // The newest dialog is the nickname input the click just opened; the same dialog object is
        // used for both tries below.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_name_et)).setText(" ");
        // A single space counts as empty, so the confirm shows the please_input_nike_name toast
        // instead of saving.
        dialog.findViewById(R.id.input_name_tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(info.getString(R.string.please_input_nike_name), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.input_name_et)).setText("小张");
        dialog.findViewById(R.id.input_name_tv_confirm).performClick();
        // Checked straight after the click without idling, so the nickname must be set inside the
        // click handler itself.
        assertEquals("小张", info.getViewData().nikeName);
        // The stored key is read exactly as written, "nike_name " with its trailing space.
        assertEquals("小张", SPUtils.getInstance().getString("nike_name "));

        // Sex: the sex screen hands the choice back and it is uploaded
        LoginTest.click(info, R.id.cl_sex);
        // waitForStarted only returns the intent; Robolectric does not launch the screen, so the
        // test builds SettingSexActivity from it.
        Intent toSex = waitForStarted(info, SettingSexActivity.class);
        SettingSexActivity sex = open(SettingSexActivity.class, toSex);
        sex.findViewById(R.id.tv_female).performClick();
        assertTrue(sex.isFinishing());
        // The sex screen's result code and data are passed back by hand, with the original intent.
        shadowOf(info).receiveResult(toSex, shadowOf(sex).getResultCode(), shadowOf(sex).getResultIntent());
        // Polled, because the upload finishes after the result is handled. The server records the
        // value 2 for this choice.
        waitFor(() -> Integer.valueOf(2).equals(office.sex(user.getUserId())));
        waitFor(() -> "女".contentEquals(((TextView) info.findViewById(R.id.tv_sex)).getText()));

        // Head portrait: the chooser offers camera and album; a picked picture is compressed and uploaded
        allowAllFilesAccess();
        LoginTest.click(info, R.id.cl_head_portrait);
        // Reset after the click but before the clock moves, so the picker's stored open time
        // cannot make it ignore this open.
        pickerMayOpen();
        // Moving the main looper clock one second ahead passes the picker's 600 ms window and runs
        // delayed work queued by the click.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        chooseInLatestList(1);
        ShadowActivity.IntentForResult toPicker;
        // Drains intents started for a result until one has request code 188. If the queue runs
        // out first, getNextStartedActivityForResult returns null and reading requestCode throws a
        // NullPointerException.
        do {
            toPicker = shadowOf(info).getNextStartedActivityForResult();
        } while (toPicker.requestCode != 188);
        // A real 40 by 40 PNG is written to the cache, so compression has an actual image to read.
        File picture = new File(info.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(picture.getAbsolutePath(), "image/png"));
        // putIntentResult builds the result Intent that carries the picked media list back to the
        // screen.
        shadowOf(info).receiveResult(toPicker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // Waits for the upload first, and only then for the screen's headUrl to match the stored
        // picture; comparing before the upload would read null.
        waitFor(() -> office.picture(user.getUserId()) != null);
        waitFor(() -> office.picture(user.getUserId()).equals(info.getViewData().headUrl));
        assertEquals(office.picture(user.getUserId()), UserManager.getInstance().getUser().getUserPic());
    }

    private static CertificateBean certificate(String companyId, String name) {
        // Sets only the company id and name, the fields these screens read from the extra.
        CertificateBean bean = new CertificateBean();
        bean.setCompanyId(companyId);
        bean.setCompanyName(name);
        return bean;
    }

    /** The next screen started for a result with this request code. */
    static ShadowActivity.IntentForResult startedForResult(Activity activity, int requestCode) {
        // Skips started intents with other request codes. Returns the first match, or fails the
        // assertion when none is left.
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(activity).getNextStartedActivityForResult();
        } while (started != null && started.requestCode != requestCode);
        assertNotNull(started);
        return started;
    }

    static void confirmDialog() {
        // Clicks the custom confirm dialog's own confirm view, not an AlertDialog button.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void approvalLevelsAreAddedEditedDeletedAndSaved() {
        login("13900000001", "管理员");
        String companyId = office.addCompany("测试科技", "13900000001");
        // The finance role's id is kept to check the saved flow; the second role makes the picker
        // list exactly two entries.
        String finance = office.addRole(companyId, "财务", null);
        office.addRole(companyId, "法务", null);
        String executor = office.addStaff(companyId, "13900000003", "李四");
        Intent intent = new Intent().putExtra("CertificateBean", certificate(companyId, "测试科技"))
                .putExtra("type", 2).putExtra("title", "设置印章审批流程");
        ApprovalLevelActivity levels = open(ApprovalLevelActivity.class, intent);

        // Each click on add appends one level, so two clicks give two rows.
        LoginTest.click(levels, R.id.approval_level_ll_add);
        LoginTest.click(levels, R.id.approval_level_ll_add);
        assertEquals(2, levels.getAdapter().getItemCount());

        // Seal approval needs its executor first
        LoginTest.click(levels, R.id.approval_level_btn_save);
        assertEquals("请先选择盖章负责人", ShadowToast.getTextOfLatestToast());
        LoginTest.click(levels, R.id.ll_center_layout);
        // Request code 55 starts the employee picker. The test does not open it; it hands back a
        // name and a userId instead.
        ShadowActivity.IntentForResult toStaff = startedForResult(levels, 55);
        assertEquals(SelectTheEmployeeListActivity.class.getName(), toStaff.intent.getComponent().getClassName());
        shadowOf(levels).receiveResult(toStaff.intent, Activity.RESULT_OK,
                new Intent().putExtra("name", "李四").putExtra("userId", executor));
        assertEquals("李四", ((TextView) levels.findViewById(R.id.tv_executor)).getText().toString());

        // The first level gets its role from the role picker
        row(levels, R.id.recyclerView, 0).findViewById(R.id.item_approval_level_fl_add).performClick();
        // Request code 16 starts the role picker. Unlike the employee picker, this one is opened
        // for real, and the test waits until its list holds both roles.
        ShadowActivity.IntentForResult toRoles = startedForResult(levels, 16);
        SelectFlowRoleActivity roles = open(SelectFlowRoleActivity.class, toRoles.intent);
        waitFor(() -> roles.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) roles.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        // Ticks the first role and confirms, which sets the picker's result; that result is then
        // passed back by hand.
        clickRow(roles, R.id.recyclerView, 0);
        LoginTest.click(roles, R.id.btn_confirm);
        shadowOf(levels).receiveResult(toRoles.intent, shadowOf(roles).getResultCode(), shadowOf(roles).getResultIntent());
        assertEquals("财务", levels.getViewData().mDatas.get(0).getRoleNames());

        // A level without roles is refused by the back end
        LoginTest.click(levels, R.id.approval_level_btn_save);
        // Polled because the refusal comes back from the server asynchronously.
        waitFor(() -> "第2级审批未设置角色".equals(ShadowToast.getTextOfLatestToast()));

        // Long press on the second level, delete from the pop, confirm
        row(levels, R.id.recyclerView, 1).performLongClick();
        // The long press shows a popup window, found as the application's latest one; its delete
        // view leads to the confirm dialog.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_delete_tv_delete).performClick();
        confirmDialog();
        assertEquals(1, levels.getAdapter().getItemCount());

        LoginTest.click(levels, R.id.approval_level_btn_save);
        waitFor(levels::isFinishing);
        // Flows are keyed by the type extra the screen was opened with, 2 here.
        SettingEndpoints.Flow flow = office.company(companyId).flows.get(2);
        // One level holding one role id: the second level was deleted, and the first holds only
        // the finance role.
        assertEquals(Arrays.asList(Arrays.asList(finance)), flow.levels);
        assertEquals(executor, flow.executorId);

        // Opened again it shows the saved flow; the executor can be removed
        ApprovalLevelActivity again = open(ApprovalLevelActivity.class, intent);
        waitFor(() -> again.getAdapter().getItemCount() == 1);
        assertEquals("李四", ((TextView) again.findViewById(R.id.tv_executor)).getText().toString());
        LoginTest.click(again, R.id.iv_delete_executor);
        confirmDialog();
        waitFor(() -> office.company(companyId).flows.get(2).executorId == null);
    }

    /**
     * Scans the loaded list for the first row with this funcSign and returns its index; an
     * AssertionError is thrown if no row has it.
     */
    private static int rowOf(EnterpriseSettingActivity menu, String funcSign) {
        for (int i = 0; i < menu.getViewData().mDatas.size(); i++) {
            if (funcSign.equals(menu.getViewData().mDatas.get(i).funcSign)) {
                return i;
            }
        }
        throw new AssertionError("no " + funcSign);
    }

    @Test
    public void enterpriseMenuRoutesEachFunction() {
        login("13900000001", "管理员");
        String companyId = office.addCompany("测试科技", "13900000001");
        String other = office.addStaff(companyId, "13900000003", "李四");
        EnterpriseSettingActivity menu = open(EnterpriseSettingActivity.class,
                new Intent().putExtra("CertificateBean", certificate(companyId, "测试科技")));
        // Waits until every function in SettingEndpoints.FUNCTIONS is listed, so rowOf can find
        // any of them.
        waitFor(() -> menu.getAdapter().getItemCount() == SettingEndpoints.FUNCTIONS.length);
        waitFor(() -> ((TextView) menu.findViewById(R.id.tv_admin)).getText().toString().contains("管理员"));

        // Pairs each funcSign with the screen a click on its row must start.
        Object[][] routes = {{"staffManage", StaffManagerActivity.class}, {"roleStaffManage", RoleMemberManagerActivity.class},
                {"checkWork", EnterpriseClockManagementActivity.class}, {"CompanyLegalChange", ChangeLegalPersonActivity.class},
                {"setMenuManage", MyPackageActivity.class}, {"companyContract", ContractListActivity.class},
                {"settingAuthorization", AuthUserFunctionListActivity.class}, {"companyManage", SelectAdminActivity.class},
                {"sealMgrAdmin", SelectAdminActivity2.class}};
        for (Object[] route : routes) {
            clickRow(menu, R.id.recyclerView, rowOf(menu, (String) route[0]));
            Intent started = waitForStarted(menu, (Class<?>) route[1]);
            CertificateBean bean = (CertificateBean) started.getSerializableExtra("CertificateBean");
            // A screen gets either a CertificateBean with the company id, or the id appears
            // somewhere in the text of its extras.
            assertTrue(bean != null ? companyId.equals(bean.getCompanyId())
                    : started.getExtras().toString().contains(companyId));
        }
        assertEquals(7, menu.getViewData().type);
        clickRow(menu, R.id.recyclerView, rowOf(menu, "roleStaffManage"));
        // The role-member screen is started with type 3 from this menu.
        assertEquals(3, waitForStarted(menu, RoleMemberManagerActivity.class).getIntExtra("type", -1));

        // Approval process: the bottom list picks the flow; seal approval is type 2
        clickRow(menu, R.id.recyclerView, rowOf(menu, "approvalProcess"));
        // Item 3 of the bottom list opens the flow screen with type 2.
        chooseInLatestList(3);
        Intent flow = waitForStarted(menu, ApprovalLevelActivity.class);
        assertEquals(2, flow.getIntExtra("type", -1));
        assertEquals("设置印章审批流程", flow.getStringExtra("title"));

        clickRow(menu, R.id.recyclerView, rowOf(menu, "setApproveManager"));
        // No screen is started here; the only effect is the toast.
        assertEquals("该流程已迁移到审批流程设置", ShadowToast.getTextOfLatestToast());

        // Back from the admin picker with result 14 the admin is reloaded
        office.company(companyId).admin = other;
        clickRow(menu, R.id.recyclerView, rowOf(menu, "companyManage"));
        ShadowActivity.IntentForResult toAdmin = startedForResult(menu, 15);
        // Result code 14 with no data is what makes the menu reload the admin.
        shadowOf(menu).receiveResult(toAdmin.intent, 14, null);
        waitFor(() -> ((TextView) menu.findViewById(R.id.tv_admin)).getText().toString().contains("李四"));
    }

    @Test
    public void adminOrLegalPersonIsPickedAndHandedBack() throws Exception {
        UserBean me = login("13900000001", "管理员");
        String companyId = office.addCompany("测试科技", "13900000001");
        String other = office.addStaff(companyId, "13900000003", "李四");
        CertificateBean company = certificate(companyId, "测试科技");

        // Legal person: one choice handed back to the caller
        SelectAdminActivity legal = open(SelectAdminActivity.class, new Intent()
                .putExtra("CertificateBean", company).putExtra("title", "请选择要变更的法人"));
        // Two rows: the admin who created the company and the added staff member.
        waitFor(() -> legal.getAdapter().getItemCount() == 2);
        LoginTest.click(legal, R.id.select_staff_btn_affirm);
        assertEquals("请先选择人员", ShadowToast.getTextOfLatestToast());
        // Row 1 is the added staff member, whose id and name come back in the result.
        clickRow(legal, R.id.recyclerView, 1);
        LoginTest.click(legal, R.id.select_staff_btn_affirm);
        assertEquals(Activity.RESULT_OK, shadowOf(legal).getResultCode());
        assertEquals(other, shadowOf(legal).getResultIntent().getStringExtra("userId"));
        assertEquals("李四", shadowOf(legal).getResultIntent().getStringExtra("userName"));

        // A new staff member comes back from the add screen and joins the list
        SelectAdminActivity admin = open(SelectAdminActivity.class, new Intent()
                .putExtra("CertificateBean", company).putExtra("title", "设置企业管理员"));
        waitFor(() -> admin.getAdapter().getItemCount() == 2);
        // The newcomer gets a user id but is not yet staff; the company only gains them through
        // the add screen's result below.
        String newcomer = office.login("13900000004", "王五").get("userId").toString();
        LoginTest.click(admin, R.id.select_staff_tv_add_staff);
        ShadowActivity.IntentForResult toAdd = startedForResult(admin, 13);
        shadowOf(admin).receiveResult(toAdd.intent, Activity.RESULT_OK,
                new Intent().putExtra("signerId", newcomer).putExtra("hireDate", "2024-05-01"));
        waitFor(() -> admin.getAdapter().getItemCount() == 3);
        assertEquals("2024-05-01", office.company(companyId).staff.get(newcomer).hireDate);

        // Admin: handed over only with a face from the liveness check, then result 14 returned
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        clickRow(admin, R.id.recyclerView, 1);
        LoginTest.click(admin, R.id.select_staff_btn_affirm);
        // With no face file yet, the liveness step fails: a toast is shown and the admin stays as
        // before.
        IdentityTest.runStarted(admin, MotionLivenessActivity.class, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("人脸识别失败，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(me.getUserId(), office.company(companyId).admin);
        // Once a face file exists in the app's external files directory, the second try hands the
        // admin role over.
        Files.write(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "liveness_face.jpg").toPath(),
                new byte[]{1, 2, 3});
        LoginTest.click(admin, R.id.select_staff_btn_affirm);
        IdentityTest.runStarted(admin, MotionLivenessActivity.class, 0);
        waitFor(admin::isFinishing);
        // The server records the face under "face.jpg", not under the local file's name.
        assertEquals("face.jpg", IdentityEndpoints.of(server).faceCheck(me.getUserId()));
        assertEquals(14, shadowOf(admin).getResultCode());
        assertEquals(other, office.company(companyId).admin);
    }

    @Test
    public void managersAndFunctionUsersAreTickedAndSaved() {
        login("13900000001", "管理员");
        String companyId = office.addCompany("测试科技", "13900000001");
        String other = office.addStaff(companyId, "13900000003", "李四");
        CertificateBean company = certificate(companyId, "测试科技");

        SelectAdminActivity2 managers = open(SelectAdminActivity2.class, new Intent()
                .putExtra("CertificateBean", company).putExtra("type", 4));
        waitFor(() -> managers.getAdapter().getItemCount() == 2);
        // Both rows are ticked, so both staff members are saved as managers.
        clickRow(managers, R.id.recyclerView, 0);
        clickRow(managers, R.id.recyclerView, 1);
        LoginTest.click(managers, R.id.select_staff_btn_affirm);
        waitFor(managers::isFinishing);
        assertEquals(2, office.company(companyId).managers.get(4).size());

        AuthUserFunctionListActivity users = open(AuthUserFunctionListActivity.class, new Intent()
                .putExtra("CertificateBean", company).putExtra("type", 2));
        waitFor(() -> ((RecyclerView) users.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        // Row 1 is the added staff member; only that row is ticked, so the saved set holds just
        // that id.
        assertEquals("李四", ((TextView) row(users, R.id.recyclerView, 1).findViewById(R.id.tv_name)).getText().toString());
        clickRow(users, R.id.recyclerView, 1);
        LoginTest.click(users, R.id.btn_confirm);
        waitFor(users::isFinishing);
        assertEquals(new java.util.HashSet<>(Arrays.asList(other)), office.company(companyId).funcUsers.get(2));
    }

    private static void pickDate(int year, int month, int day) {
        // Assumes the newest dialog is the date picker the click just opened.
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0: pickDate(2024, 2, 1) is shown as "2024-03-01".
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void staffDatesArePickedAndSubmitted() {
        login("13900000001", "管理员");
        String companyId = office.addCompany("测试科技", "13900000001");
        String staff = office.addStaff(companyId, "13900000003", "李四");
        StaffInfoSettingActivity info = open(StaffInfoSettingActivity.class, new Intent()
                .putExtra("CertificateBean", certificate(companyId, "测试科技")).putExtra("userId", staff));

        // No hire date: refused before anything is sent
        LoginTest.click(info, R.id.btn_confirm);
        assertEquals("请选择入职日期", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());

        LoginTest.click(info, R.id.cl_hire_date);
        pickDate(2024, 2, 1);
        assertEquals("2024-03-01", ((TextView) info.findViewById(R.id.tv_hire_date)).getText().toString());
        LoginTest.click(info, R.id.cl_departure_date);
        // Month 0 is January, so this gives "2025-01-31".
        pickDate(2025, 0, 31);
        assertEquals("2025-01-31", info.getViewData().departureDate);

        LoginTest.click(info, R.id.btn_confirm);
        waitFor(info::isFinishing);
        assertEquals("2024-03-01", office.company(companyId).staff.get(staff).hireDate);
        assertEquals("2025-01-31", office.company(companyId).staff.get(staff).departureDate);
    }

    @Test
    public void approvalTemplateTypeIsNamed() {
        // Needs no login or server: the type name comes only from the screen's own list.
        SelApprovalTemplateTypeActivity types = open(SelApprovalTemplateTypeActivity.class, new Intent());
        row(types, R.id.recyclerView, 4).findViewById(R.id.item_shadow_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("计划和项目审批", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void functionPermissionsLoadChangeAndSave() {
        login("13900000001", "管理员");
        String companyId = office.addCompany("测试科技", "13900000001");
        // The role is created with checkWork already granted, so its row starts ticked.
        String role = office.addRole(companyId, "考勤员", null, "checkWork");
        FunctionalAuthorityActivity permissions = open(FunctionalAuthorityActivity.class, new Intent()
                .putExtra("CertificateBean", certificate(companyId, "测试科技")).putExtra("roleId", role));
        waitFor(() -> permissions.getAdapter().getItemCount() == SettingEndpoints.FUNCTIONS.length);
        // checkWork sits at position 16 of the loaded list; the next line asserts this, so a
        // change in order fails here first.
        int checkWork = 16;
        assertEquals("checkWork", permissions.getViewData().mDatas.get(checkWork).funcSign);
        assertTrue(permissions.getViewData().mDatas.get(checkWork).isSelected);

        // Clicking 16 unticks checkWork and clicking 0 ticks the first function, so the saved set
        // is only that function, companyManage.
        clickRow(permissions, R.id.recyclerView, checkWork);
        clickRow(permissions, R.id.recyclerView, 0);
        LoginTest.click(permissions, R.id.btn_sure);
        waitFor(permissions::isFinishing);
        assertEquals(new java.util.HashSet<>(Arrays.asList("companyManage")), office.company(companyId).roles.get(role).funcs);
    }
}
