/*
 * Drives the sign flow's helper screens under Robolectric against a backend stub that each test
 * starts fresh, logged in as one administrator. Each test builds a screen from a launch Intent and
 * acts on it with LoginTest's click and wait helpers and SettingsTest's row helpers. Robolectric
 * does not launch activities or pass results between them, so each test then builds the next
 * screen from the captured Intent or delivers a result by hand. The state the tests share is the
 * server and the UserManager login set in setUp, and tearDown stops that server.
 */
package com.sellevo.signedblock;

import static com.sellevo.signedblock.LoginTest.click;
import static com.sellevo.signedblock.LoginTest.waitFor;
import static com.sellevo.signedblock.LoginTest.waitForStarted;
import static com.sellevo.signedblock.Session.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.sellevo.signedblock.activity.SelectTheEmployeeListActivity;
import com.sellevo.signedblock.activity.business_negotiation.ContractHistoryFileListActivity;
import com.sellevo.signedblock.activity.business_negotiation.MembersConfirmListActivity;
import com.sellevo.signedblock.activity.setting.ApprovalLevelActivity;
import com.sellevo.signedblock.activity.sign.PhotoListRedactActivity;
import com.sellevo.signedblock.activity.sign.SignSettingActivity;
import com.sellevo.signedblock.activity.sign.YqlCameraActivity;
import com.sellevo.signedblock.activity.sign.contract_template.PdfParameterFillActivity;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.common.SelContractTemplateListBean;
import com.sellevo.signedblock.bean.common.UserBean;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.stub.BackendStub;
import com.sellevo.signedblock.stub.CommunicateEndpoints;
import com.sellevo.signedblock.stub.SettingEndpoints;
import com.sellevo.signedblock.stub.SignEndpoints;
import com.sellevo.signedblock.stub.TemplateEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Job F8: the sign flow's tools: camera, employee picker, template parameters, members' confirmations.
 */
@RunWith(RobolectricTestRunner.class)
public class SignToolsTest {

    /**
     * The phone number is used both as the login account and as the owner of the company added in
     * the approval test.
     */
    private static final String ME = "13800138000";

    private BackendStub server;

    @Before
    public void setUp() {
        // The stub must be running before login, because the login answer comes from this server's
        // SettingEndpoints.
        server = Session.start();
        Gson gson = new Gson();
        // The stub's login answer is round-tripped through Gson to turn it into the app's
        // UserBean, so UserManager holds the same type it would after a JSON response.
        UserManager.getInstance().login(gson.fromJson(gson.toJson(SettingEndpoints.of(server).login(ME, "管理员")), UserBean.class));
    }

    @After
    public void tearDown() {
        // Stopping the server after every test keeps one test's companies, templates and files out
        // of the next.
        server.stop();
    }

    @Test
    public void cameraPhotoGoesOnToThePhotoList() throws Exception {
        // Camera permission and all-files access are granted before the screen is built, and
        // SettingsTest lets the picker open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SettingsTest.allowAllFilesAccess();
        SettingsTest.pickerMayOpen();
        // The camera screen's picker is opened by the shutter click, so this wait has to happen
        // before the first click.
        SystemClock.sleep(1000); // the picker refuses an open within 600 ms of its clock
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YqlCameraActivity.class)
                .putExtra("signingOrder", 2).putExtra("folderId", "folder-1");
        // setup() runs create, start and resume, so the counter is already drawn, showing 0 taken
        // of a limit of 9.
        YqlCameraActivity camera = Robolectric.buildActivity(YqlCameraActivity.class, intent).setup().get();
        assertEquals("0/9", text(camera, R.id.camera_tv_count));

        // The shutter opens the camera; the photo it takes is counted and handed on by Next.
        click(camera, R.id.camera_iv_take);
        // No camera runs under Robolectric, so the test registers bytes for a content URI and
        // calls the selector's result listener itself, as the picker would after a shot.
        Uri photo = Uri.parse("content://media/external/images/media/8");
        byte[] bytes = "photo of page 1".getBytes(StandardCharsets.UTF_8);
        // The ContentResolver shadow serves these bytes when the URI is opened; the later check on
        // photos.get(0) shows that a content URI reaches the photo list as a file path whose bytes
        // equal these.
        shadowOf(camera.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(bytes));
        ArrayList<LocalMedia> taken = new ArrayList<>(Collections.singletonList(LocalMedia.generateLocalMedia(camera, photo.toString())));
        // Handing back one taken photo moves the counter from 0/9 to 1/9.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(taken);
        assertEquals("1/9", text(camera, R.id.camera_tv_count));
        // A camera that hands back a plain file path is taken as it is.
        File page2 = new File(camera.getCacheDir(), "page2.jpg");
        Files.write(page2.toPath(), "photo of page 2".getBytes(StandardCharsets.UTF_8));
        // The second sleep puts this open outside the picker's 600 ms window, counted from the
        // first open.
        SystemClock.sleep(1000);
        click(camera, R.id.camera_iv_take);
        // A media item built from an absolute path and a MIME type, unlike the URI above, is
        // expected back unchanged at index 1.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(
                new ArrayList<>(Collections.singletonList(LocalMedia.generateLocalMedia(page2.getAbsolutePath(), "image/jpeg"))));
        assertEquals("2/9", text(camera, R.id.camera_tv_count));
        // Next passes the photos in the order they were taken, along with the folderId and
        // signingOrder the camera was launched with, and then finishes the camera.
        click(camera, R.id.camera_tv_next);
        // waitForStarted waits for the started Intent rather than reading it at once, so the
        // hand-off has time to complete.
        Intent list = waitForStarted(camera, PhotoListRedactActivity.class);
        ArrayList<String> photos = list.getStringArrayListExtra("photo_list");
        // Entry 0 is a file path, and its bytes must equal the bytes registered for the content
        // URI.
        assertArrayEquals(bytes, Files.readAllBytes(new File(photos.get(0)).toPath()));
        assertEquals(page2.getAbsolutePath(), photos.get(1));
        assertEquals("folder-1", list.getStringExtra("folderId"));
        assertEquals(2, list.getIntExtra("signingOrder", 0));
        assertTrue(camera.isFinishing());
    }

    @Test
    public void employeePickedForTheApprovalFlowComesBack() {
        SettingEndpoints office = SettingEndpoints.of(server);
        // The logged-in account owns the new company, and addStaff returns the staff id that later
        // comes back as userId.
        String companyId = office.addCompany("测试科技", ME);
        String staff = office.addStaff(companyId, "13900000003", "李四");
        CertificateBean company = new CertificateBean();
        company.setCompanyId(companyId);
        // The approval screen gets only the company id inside CertificateBean, together with the
        // type and title extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApprovalLevelActivity.class)
                .putExtra("CertificateBean", company).putExtra("type", 2).putExtra("title", "设置印章审批流程");
        ApprovalLevelActivity levels = Robolectric.buildActivity(ApprovalLevelActivity.class, intent).setup().get();

        // Clicking the centre layout starts the employee picker for a result with request code 55,
        // which startedForResult looks up.
        click(levels, R.id.ll_center_layout);
        ShadowActivity.IntentForResult toStaff = SettingsTest.startedForResult(levels, 55);
        // The picker is built from the captured Intent itself, so it gets exactly the extras the
        // approval screen sent.
        SelectTheEmployeeListActivity picker = Robolectric.buildActivity(SelectTheEmployeeListActivity.class, toStaff.intent).setup().get();
        // Rows load from the server, so the test waits for two of them, with the added staff
        // member expected at index 1.
        waitFor(() -> picker.getAdapter().getItemCount() == 2);
        assertEquals("13900000003", ((TextView) SettingsTest.row(picker, R.id.recyclerView, 1)
                .findViewById(R.id.item_seal_select_staff_tv_phone)).getText().toString());
        // Choosing a row sets the picker's result and finishes it.
        SettingsTest.clickRow(picker, R.id.recyclerView, 1);
        assertTrue(picker.isFinishing());
        // The picker's result Intent is delivered to the approval screen with RESULT_OK by hand,
        // since Robolectric does not pass it on.
        shadowOf(levels).receiveResult(toStaff.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("李四", text(levels, R.id.tv_executor));
        // The chosen name is shown, and the id that addStaff returned is stored in the view data's
        // userId.
        assertEquals(staff, levels.getViewData().userId);
    }

    @Test
    public void filledTemplateBecomesTheContractOfTheSignSettings() throws Exception {
        // The template is registered with two parameter names, and these become the two rows on
        // the fill screen.
        String templateId = TemplateEndpoints.of(server).addTemplate("甲方", "租金");
        File template = new File(RuntimeEnvironment.getApplication().getCacheDir(), "template.pdf");
        // ISO-8859-1 maps each character to one byte, so the PDF header is written byte for byte.
        Files.write(template.toPath(), "%PDF-1.4 template".getBytes(StandardCharsets.ISO_8859_1));
        // Building the bean from JSON sets only id and templateName, and templateName is later
        // expected back as the contract name.
        SelContractTemplateListBean bean = new Gson().fromJson("{\"id\":\"" + templateId + "\",\"templateName\":\"租赁合同\"}",
                SelContractTemplateListBean.class);
        // A bare host Activity lets PdfParameterFillActivity.open be called the way a caller
        // would; its started Intent then builds the fill screen.
        Activity templates = Robolectric.buildActivity(Activity.class).setup().get();
        PdfParameterFillActivity.open(templates, template.getPath(), bean);
        PdfParameterFillActivity fill = Robolectric.buildActivity(PdfParameterFillActivity.class,
                shadowOf(templates).getNextStartedActivity()).setup().get();
        RecyclerView list = fill.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Next waits for every value.
        ((EditText) SettingsTest.row(fill, R.id.recyclerView, 0).findViewById(R.id.et_content)).setText("ACME");
        // With only one of the two values filled, the confirm button stays disabled.
        assertFalse(fill.findViewById(R.id.btn_confirm).isEnabled());
        ((EditText) SettingsTest.row(fill, R.id.recyclerView, 1).findViewById(R.id.et_content)).setText("3000");
        click(fill, R.id.btn_confirm);
        // Confirm starts SignSettingActivity with a server file id, a local contractPath and the
        // contract name.
        Intent setting = waitForStarted(fill, SignSettingActivity.class);
        byte[] made = SignEndpoints.of(server).fileData(setting.getStringExtra("serverPdfFileId"));
        // The check looks for both filled values inside one text-drawing operator of the PDF
        // stored on the server; in those bytes the parameter names appear as question marks.
        assertTrue(new String(made, StandardCharsets.ISO_8859_1).contains("(??: ACME; ??: 3000) Tj"));
        // The local contractPath must hold exactly the bytes stored on the server.
        assertArrayEquals(made, Files.readAllBytes(new File(setting.getStringExtra("contractPath")).toPath()));
        assertEquals("租赁合同", setting.getStringExtra("contractName"));
    }

    @Test
    public void membersConfirmationsOfAFileVersion() throws Exception {
        // One group holds one file added by its owner, so the version list has one row and its
        // members list has one entry.
        String group = CommunicateEndpoints.of(server).addGroup("设备采购");
        CommunicateEndpoints.of(server).addFile(group, "群主");
        ContractHistoryFileListActivity files = Robolectric.buildActivity(ContractHistoryFileListActivity.class,
                new Intent().putExtra("groupId", group)).setup().get();
        waitFor(() -> files.getAdapter().getItemCount() == 1);

        // Tapping the file version opens the confirmation list of its members.
        SettingsTest.clickRow(files, R.id.recyclerView, 0);
        MembersConfirmListActivity members = Robolectric.buildActivity(MembersConfirmListActivity.class,
                waitForStarted(files, MembersConfirmListActivity.class)).setup().get();
        assertEquals("群主", ((TextView) SettingsTest.row(members, R.id.recyclerView, 0).findViewById(R.id.tv_name)).getText().toString());
        // The owner who added the file is listed with the confirmed status.
        assertEquals("已确认", ((TextView) SettingsTest.row(members, R.id.recyclerView, 0).findViewById(R.id.tv_status)).getText().toString());
    }
}
