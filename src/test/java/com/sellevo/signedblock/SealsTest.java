/*
 * Drives the seal screens under Robolectric against stub server and device endpoints: the
 * management list, the new-seal form, seal details, the signing seal picker, the intelligent seal
 * form and the smart-seal device. setUp seeds one company owned by ME with OTHER as staff, logs in
 * and picks that company on the home tab, because the seal screens read the company id from
 * preferences. The helpers pick and pickStaff complete a start-for-result round trip by hand. They
 * take the pending request, build the picker from its intent, tap a row, hand the picker's result
 * back to the caller and idle the main looper. The seals stub records what the screens submit, so
 * tests assert on the stored Seal objects.
 */
package com.sellevo.signedblock;

import static com.sellevo.signedblock.LoginTest.click;
import static com.sellevo.signedblock.LoginTest.type;
import static com.sellevo.signedblock.LoginTest.waitFor;
import static com.sellevo.signedblock.Session.started;
import static com.sellevo.signedblock.Session.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.Manifest;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.seal.IntelligentSealActivity;
import com.sellevo.signedblock.activity.seal.NewSealActivity;
import com.sellevo.signedblock.activity.seal.SealCanUserActivity;
import com.sellevo.signedblock.activity.seal.SealDetailsActivity;
import com.sellevo.signedblock.activity.seal.SealSelectStatusActivity;
import com.sellevo.signedblock.activity.seal.SealSelectTypeActivity;
import com.sellevo.signedblock.activity.seal.SelectTheSealListActivity;
import com.sellevo.signedblock.activity.seal.SmartSealsActivity;
import com.sellevo.signedblock.activity.setting.SelectOrgAdminActivity;
import com.sellevo.signedblock.dialog.ShowImgDialog;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.sellevo.signedblock.bean.common.SignOrSealListBean;
import com.sellevo.signedblock.mine.seal.SealManagementActivity;
import com.sellevo.signedblock.stub.BackendStub;
import com.sellevo.signedblock.stub.HomeEndpoints;
import com.sellevo.signedblock.stub.SealEndpoints;
import com.sellevo.signedblock.stub.SettingEndpoints;
import com.sellevo.signedblock.utils.YqlIntentUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import cn.com.heaton.blelibrary.ble.Ble;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Jobs E1–E5: seal management, the new-seal form, seal details, the signing seal picker and the
 * smart-seal device, against the back-end and device stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class SealsTest {

    private static final String ME = "13800138000";
    /**
     * The second staff member; in every staff picker here, row 1 resolves to this user.
     */
    private static final String OTHER = "13900139000";

    private BackendStub server;
    private SealEndpoints seals;
    private String company;

    @Before
    public void setUp() {
        server = Session.start();
        seals = SealEndpoints.of(server);
        server.addUser(ME, Session.PASSWORD);
        // The company's staff, whom the manager pickers list.
        SettingEndpoints office = SettingEndpoints.of(server);
        // addCompany returns the company id that seals are scoped to, and setUp checks that the
        // pick stored exactly this id.
        company = office.addCompany("测试科技", ME);
        office.addStaff(company, OTHER, "李四");
        HomeEndpoints.of(server).profile(ME).put("realName", "张三");
        HomeEndpoints.of(server).profile(OTHER).put("realName", "李四");
        // The company is picked on the home tab (H4), as the seal screens read it.
        Session.pickCompany(Session.logIn(ME), "测试科技", 0);
        assertEquals(company, SPUtils.getInstance().getString("home_communicate_company_id"));
    }

    @After
    public void tearDown() {
        Session.end(server);
    }

    /**
     * The seal management screen, its list loaded.
     */
    private static SealManagementActivity openManagement(int rows) {
        // Built with no intent. The adapter stays null until the first load, so both the null
        // check and the row count are polled.
        SealManagementActivity management = Robolectric.buildActivity(SealManagementActivity.class).setup().get();
        ListView list = management.findViewById(R.id.lv_seal_picker);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return management;
    }

    /**
     * Runs the picker the caller started for a result, taps its row and hands the result back.
     */
    private static void pick(Activity caller, Class<? extends Activity> picker, int row) {
        // getNextStartedActivityForResult consumes the pending request, and the class check fails
        // early if the caller started some other screen.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(picker.getName(), request.intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(picker, request.intent).setup().get();
        ListView list = screen.findViewById(R.id.lv_seal_picker);
        // The count must exceed row so the tapped position exists.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > row);
        list.performItemClick(null, row, row);
        assertTrue(screen.isFinishing());
        // Passing the original request intent lets Robolectric match the result to the request
        // code the caller used. Idling the looper then runs the caller's result handling before
        // any assertion.
        shadowOf(caller).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the staff picker the caller started (request 73), taps a row and hands the person back.
     */
    private static void pickStaff(Activity caller, int row) {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        // The caller must have asked for the staff picker with request code 73.
        assertEquals(73, request.requestCode);
        assertEquals(SelectOrgAdminActivity.class.getName(), request.intent.getComponent().getClassName());
        SelectOrgAdminActivity picker = Robolectric.buildActivity(SelectOrgAdminActivity.class, request.intent).setup().get();
        // Two staff rows, the owner and OTHER, must be loaded before a row is tapped.
        waitFor(() -> picker.getViewData().mDatas.size() == 2);
        SettingsTest.clickRow(picker, R.id.recyclerView, row);
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A refused submit must show the given toast and leave the form open.
     */
    private static void submitRefused(Activity form, String toast) {
        click(form, R.id.btn_seal_submit);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void newSealIsValidatedFieldByFieldAndCreated() {
        SealManagementActivity management = openManagement(0);
        click(management, R.id.base_tv_more);
        ShadowActivity.IntentForResult request = shadowOf(management).getNextStartedActivityForResult();
        NewSealActivity form = Robolectric.buildActivity(NewSealActivity.class, request.intent).setup().get();
        // E2: each required field is asked for in turn.
        submitRefused(form, "请先输入印章序号...");
        type(form, R.id.et_seal_code, " 0001 ");
        submitRefused(form, "请先输入印章名称...");
        type(form, R.id.et_seal_name, "合同章");
        submitRefused(form, "请先选择印章类型...");
        click(form, R.id.tv_seal_type);
        // Here row 2 of the type picker arrives on the server as sealType 3, and row 0 of the
        // status picker arrives as status 1.
        pick(form, SealSelectTypeActivity.class, 2);
        assertEquals("合同专用章", text(form, R.id.tv_seal_type));
        submitRefused(form, "请先选择印章状态...");
        click(form, R.id.tv_seal_status);
        pick(form, SealSelectStatusActivity.class, 0);
        assertEquals("启用", text(form, R.id.tv_seal_status));
        submitRefused(form, "请先选择可使用人...");
        click(form, R.id.tv_seal_can_be_user);
        // Row 1 of the can-use picker restricts the seal to one user: the server gets all 0 and a
        // single user id, the logged-in user's.
        pick(form, SealCanUserActivity.class, 1);
        // The manager picked from the staff is kept.
        click(form, R.id.tv_seal_manger);
        pickStaff(form, 1);
        assertEquals("李四", text(form, R.id.tv_seal_manger));
        click(form, R.id.btn_seal_submit);
        waitFor(form::isFinishing);
        SealEndpoints.Seal seal = seals.seals().get(0);
        assertEquals("0001", seal.sealCode);
        assertEquals(3, seal.sealType);
        assertEquals(1, seal.status);
        assertEquals(0, seal.all);
        assertEquals(1, seal.userIds.size());
        assertEquals(userId(ME), seal.userIds.get(0));
        assertEquals(userId(OTHER), seal.mgrUserId);
        // The list reloads with the new seal.
        shadowOf(management).receiveResult(request.intent, Activity.RESULT_OK, null);
        ListView list = management.findViewById(R.id.lv_seal_picker);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("合同章  合同专用章  启用", list.getAdapter().getItem(0));
    }

    @Test
    public void sealDetailsAreEditedAndSaved() {
        // addSeal takes the company id, name, status and manager phone and returns the new seal's
        // id.
        String id = seals.addSeal(company, "公章", 1, ME);
        // Another company's seal and one added for no company are not this company's.
        seals.addSeal("E8", "他司章", 1, ME);
        seals.addSeal(null, "无主章", 1, ME);
        SealManagementActivity management = openManagement(1);
        ((ListView) management.findViewById(R.id.lv_seal_picker)).performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult request = shadowOf(management).getNextStartedActivityForResult();
        SealDetailsActivity details = Robolectric.buildActivity(SealDetailsActivity.class, request.intent).setup().get();
        // The custodian name arrives asynchronously, and "全部人员" shows the seal starts out open to
        // everyone.
        waitFor(() -> "张三".equals(text(details, R.id.tv_seal_custodian)));
        assertEquals("全部人员", text(details, R.id.tv_seal_can_be_user));
        // E3: stop the seal, give it to one user, hand it to another manager, set its code.
        click(details, R.id.tv_seal_status);
        // Row 1 of the status picker shows the stopped label and is saved as status 2.
        pick(details, SealSelectStatusActivity.class, 1);
        assertEquals("停用", text(details, R.id.tv_seal_status));
        click(details, R.id.tv_seal_can_be_user);
        pick(details, SealCanUserActivity.class, 1);
        assertEquals("张三", text(details, R.id.tv_seal_can_be_user));
        click(details, R.id.tv_seal_custodian);
        pickStaff(details, 1);
        assertEquals("李四", text(details, R.id.tv_seal_custodian));
        type(details, R.id.et_use_seal_code, "Q-77");
        click(details, R.id.btn_seal_submit);
        waitFor(details::isFinishing);
        // Saving edits the existing record: index 0 still carries the original id, and no new seal
        // is added.
        SealEndpoints.Seal seal = seals.seals().get(0);
        assertEquals(id, seal.esealId);
        assertEquals(2, seal.status);
        assertEquals(0, seal.all);
        assertEquals(userId(OTHER), seal.mgrUserId);
        assertEquals("Q-77", seal.useSealCode);
    }

    @Test
    public void sealIsPickedForSigningAndHandedBack() {
        // Six seals are created, and the picker must keep only two. The stopped seal is dropped,
        // as are the one whose extra last argument is OTHER, the other company's and the ownerless
        // one. The seal whose last argument is ME stays.
        seals.addSeal(company, "公章", 1, ME);
        seals.addSeal(company, "停用章", 2, ME);
        seals.addSeal(company, "他人章", 1, OTHER, OTHER);
        seals.addSeal(company, "合同章", 1, OTHER, ME);
        seals.addSeal("E8", "他司章", 1, ME);
        seals.addSeal(null, "无主章", 1, ME);
        // Changing seal 3's type to 2 and its useStatus to 0 makes its row show the
        // electronic-plus-physical label with the tips line visible, while the first row shows
        // neither.
        seals.seals().get(3).type = 2;
        seals.seals().get(3).useStatus = 0;
        MainActivity caller = Session.main.get();
        // E4: the sign flow starts the picker for a result (request 74).
        YqlIntentUtils.startSelectTheSealList(caller, company, "C1", "1", null);
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        // The sign flow must start the picker for a result with request code 74.
        assertEquals(74, request.requestCode);
        SelectTheSealListActivity picker = Robolectric.buildActivity(SelectTheSealListActivity.class, request.intent).setup().get();
        RecyclerView rv = picker.findViewById(R.id.recyclerView);
        waitFor(() -> picker.getViewData().mDatas.size() == 2);
        // Only the company's usable seals: in use, for everyone or for this user; each with its
        // type and whether its use needs an approval.
        assertEquals("合同章", picker.getViewData().mDatas.get(1).getSealName());
        // Confirming before any selection only toasts and keeps the picker open.
        click(picker, R.id.btn_sure);
        assertEquals("请您先选择印章", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        // Measure and layout make the RecyclerView bind its view holders; without them
        // findViewHolderForAdapterPosition would return null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        View second = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("电子印章", ((TextView) first.findViewById(R.id.tv_seal_status)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.tv_tips).getVisibility());
        assertEquals("电子+实物印章", ((TextView) second.findViewById(R.id.tv_seal_status)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_tips).getVisibility());
        second.findViewById(R.id.ll_item_layout).performClick();
        assertTrue(picker.getViewData().mDatas.get(1).isSelected());
        click(picker, R.id.btn_sure);
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // selPosition indexes into the returned companySealList, so list.get(selPosition) recovers
        // the chosen seal. selSealType is 0 for this pick.
        assertEquals(1, result.getIntExtra("selPosition", -1));
        assertEquals(0, result.getIntExtra("selSealType", -1));
        @SuppressWarnings("unchecked")
        List<SignOrSealListBean> list = (List<SignOrSealListBean>) result.getSerializableExtra("companySealList");
        assertEquals("合同章", list.get(result.getIntExtra("selPosition", -1)).getSealName());
    }

    @Test
    public void intelligentSealAsksForItsLicence() {
        SealManagementActivity management = openManagement(0);
        click(management, R.id.btn_intelligent_seal);
        IntelligentSealActivity screen = Robolectric.buildActivity(IntelligentSealActivity.class,
                started(management, IntelligentSealActivity.class)).setup().get();
        // E1: a self-developed device needs its licence; it is kept trimmed.
        click(screen, R.id.btn_seal_submit);
        // An empty licence only toasts and leaves lisense null; a typed value is stored trimmed,
        // so "  AB12 " becomes "AB12".
        assertEquals(screen.getString(R.string.please_input_lisense), ShadowToast.getTextOfLatestToast());
        assertEquals(null, screen.getViewData().lisense);
        type(screen, R.id.et_lisense, "  AB12 ");
        click(screen, R.id.btn_seal_submit);
        assertEquals("AB12", screen.getViewData().lisense);
    }

    @Test
    public void smartSealConnectsSendsCommandsAndTakesThePhoto() throws Exception {
        String mac = "A4:C1:38:00:12:34";
        seals.addSeal(company, "公章", 1, ME);
        // The same MAC on the seal record and on the Ble device lets the connect step find this
        // seal's device.
        seals.seals().get(0).inKindMac = mac;
        Ble.getInstance().addDevice(mac, "seal");
        // Location and camera are granted up front so the flow does not stop at runtime permission
        // prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA);
        // All-files access granted, as the camera flow asks for it.
        ShadowEnvironment.addExternalDir("sdcard");
        // MANAGE_EXTERNAL_STORAGE is allowed for this app's uid and package, because the camera
        // flow checks all-files access.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, RuntimeEnvironment.getApplication().getApplicationInfo().uid,
                RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_ALLOWED);
        SealManagementActivity management = openManagement(1);
        ListView rows = management.findViewById(R.id.lv_seal_picker);
        // A long press on row 0, invoked straight through the listener, opens the smart-seal
        // screen for that seal.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        SmartSealsActivity screen = Robolectric.buildActivity(SmartSealsActivity.class,
                started(management, SmartSealsActivity.class)).setup().get();
        // E5: the device in range is found and connected.
        click(screen, R.id.btn_ble_connect_status);
        waitFor(() -> "已连接".equals(text(screen, R.id.btn_ble_connect_status)));
        // Photo flow: the camera's photo is compressed and shown; using it stamps once.
        SettingsTest.pickerMayOpen();
        SystemClock.sleep(1000); // the picker refuses a second open within 600 ms of its clock
        click(screen, R.id.btn_start_using_the);
        // The selector callback is read after the click, because the click is what configures the
        // selector with this screen's listener.
        OnResultCallbackListener<LocalMedia> camera = SelectorProviders.getInstance().getSelectorConfig().onResultCallListener;
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Opaque seeded random noise makes an 800 by 600 PNG that is large and the same on every
        // run, so the compressed copy can be checked to be strictly smaller.
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        int[] noise = new int[800 * 600];
        java.util.Random random = new java.util.Random(1);
        for (int i = 0; i < noise.length; i++) {
            noise[i] = 0xff000000 | random.nextInt();
        }
        bitmap.setPixels(noise, 0, 800, 0, 0, 800, 600);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        // The supplier hands out a new stream over the same bytes each time, so the screen can
        // open the photo more than once.
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(bytes.toByteArray()));
        ArrayList<LocalMedia> taken = new ArrayList<>();
        taken.add(LocalMedia.generateLocalMedia(screen, photo.toString()));
        camera.onResult(taken);
        // The preview dialog appears asynchronously. Tapping use-seal stamps once on the device
        // and sets the counter text.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShowImgDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_use_seal).performClick();
        waitFor(() -> "已用印1次".equals(text(screen, R.id.tv_seal_stamps)));
        assertEquals(1, Ble.getInstance().getStamps());
        assertTrue(screen.getViewData().isNeedUpload);
        // The screen's path directory must hold exactly one compressed file, smaller than the
        // original PNG bytes.
        File[] compressed = new File(screen.getPath()).listFiles();
        assertEquals(1, compressed.length);
        assertTrue(compressed[0].length() < bytes.size());
    }

    private String userId(String phone) {
        // User ids are assigned by the stub, so they are looked up by phone rather than written
        // into the test.
        return seals.userId(phone);
    }
}
