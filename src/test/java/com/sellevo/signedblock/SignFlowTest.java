/*
 * Drives the app's contract-sending screens end to end under Robolectric, against the BackendStub
 * that Session starts before each test and ends after it. Each test writes files into shared
 * storage and logs in through Session. It then builds every activity from the intent the previous
 * one started, found with waitForStarted, and hands results back with receiveResult, so the
 * screens are chained by hand. The private helpers hold the picker, sign-settings and seal steps
 * that several tests share, while LoginTest and Session supply click, type, waitFor and text.
 * Assertions are then made on what the server recorded: uploaded bytes, contract bodies, messages
 * and counts.
 */
package com.sellevo.signedblock;

import static com.sellevo.signedblock.LoginTest.click;
import static com.sellevo.signedblock.LoginTest.type;
import static com.sellevo.signedblock.LoginTest.waitFor;
import static com.sellevo.signedblock.LoginTest.waitForStarted;
import static com.sellevo.signedblock.Session.text;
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
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.business_negotiation.MyGroupListActivity;
import com.sellevo.signedblock.activity.contract.BrowsePdfActivity;
import com.sellevo.signedblock.activity.seal.SelectTheSealListActivity;
import com.sellevo.signedblock.activity.contract.ApprovalSignActivity;
import com.sellevo.signedblock.activity.contract.ContractApprovalListActivity;
import com.sellevo.signedblock.activity.sign.SealActivity;
import com.sellevo.signedblock.adapter.SelectFileItemAdapter;
import com.sellevo.signedblock.bean.SignSettingDataBean;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.SealInfoBean;
import com.sellevo.signedblock.bean.common.SignBean;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.activity.sign.SealConfirmDetailActivity;
import com.sellevo.signedblock.activity.sign.SignContractSubmitSuccessActivity;
import com.sellevo.signedblock.activity.sign.SignSelectFileActivity;
import com.sellevo.signedblock.activity.sign.SignSettingActivity;
import com.sellevo.signedblock.fragment.BaseSelectFileFragment;
import com.sellevo.signedblock.activity.contract.ContractListActivity;
import com.sellevo.signedblock.fragment.HomeFragment;
import com.sellevo.signedblock.login.LoginActivity;
import com.sellevo.signedblock.stub.ApprovalEndpoints;
import com.sellevo.signedblock.stub.BackendStub;
import com.sellevo.signedblock.stub.ContractEndpoints;
import com.sellevo.signedblock.stub.HomeEndpoints;
import com.sellevo.signedblock.stub.SealEndpoints;
import com.sellevo.signedblock.stub.ShadowPdfRenderer;
import com.sellevo.signedblock.stub.SettingEndpoints;
import com.sellevo.signedblock.stub.SignEndpoints;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.will.filesearcher.FileSearcherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Jobs F1–F8: from the home tile "send a contract" through picking and uploading the file, the
 * sign settings, placing signatures and confirming, to the contract the stand-in then holds.
 */
@RunWith(RobolectricTestRunner.class)
public class SignFlowTest {

    /**
     * Phone numbers used as account names. ME and OTHER are registered in setUp; THIRD is
     * registered only inside the test that needs a user with no part in any contract.
     */
    private static final String ME = "13800138000";
    private static final String OTHER = "13900139000";
    private static final String THIRD = "13700137000";

    /**
     * Recreated for every test in setUp, and the endpoint helpers below are all built from it.
     */
    private BackendStub server;
    private SignEndpoints sign;
    private ContractEndpoints contracts;

    @Before
    public void setUp() {
        // Session.start must run first, because every endpoint helper and addUser call below works
        // on the server it returns.
        server = Session.start();
        sign = SignEndpoints.of(server);
        contracts = ContractEndpoints.of(server);
        server.addUser(ME, Session.PASSWORD);
        server.addUser(OTHER, Session.PASSWORD);
        // A non-zero authentication status lets the home tile open sign settings, and
        // openSignSetting waits for it before tapping.
        HomeEndpoints.of(server).profile(ME).put("authenticationStatus", 1);
        HomeEndpoints.of(server).profile(ME).put("contractPwdFlag", true);
        // Copies the entries ME's profile holds at this point, so this line must follow the two
        // puts above. Later changes to ME's profile are not shared with OTHER.
        HomeEndpoints.of(server).profile(OTHER).putAll(HomeEndpoints.of(server).profile(ME));
    }

    @After
    public void tearDown() {
        // Pairs with Session.start in setUp, so each test gets a fresh server.
        Session.end(server);
    }

    /** A file on the device's shared storage, as the user would have it. */
    static File deviceFile(String path, String content) throws IOException {
        // Resolved under Robolectric's external storage directory, which is where the picker pages
        // and the device search find the files.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // Creates nested folders such as the two-level one used by the search test. The result is
        // ignored, so a folder that already exists is fine.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Written as UTF-8 so tests can compare what the server stored, byte for byte, with
            // the same string.
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /** The home tile "send a contract" opens the sign settings, with the signing body loaded. */
    private SignSettingActivity openSignSetting(MainActivity main) {
        // Until the user's status has come, the tile asks for authentication instead.
        waitFor(() -> UserSPUtils.getInstance().getAuthStatus() != 0);
        click(main, R.id.item_send_contract_sign);
        Intent intent = waitForStarted(main, SignSettingActivity.class);
        // Robolectric only records the started intent; the activity is built here from that intent
        // so it receives the same extras.
        SignSettingActivity setting = Robolectric.buildActivity(SignSettingActivity.class, intent).setup().get();
        // The main-body label ends with the user's phone once the signing body has loaded, and
        // callers rely on this before they touch the screen.
        waitFor(() -> text(setting, R.id.sign_setting_tv_main_body).endsWith(ME));
        return setting;
    }

    /** The picker opened for the contract file lists the device's files; the one named is picked. */
    private static void pickContractFile(SignSettingActivity setting, String name) {
        click(setting, R.id.sign_setting_tv_add_contract_file);
        Intent intent = waitForStarted(setting, SignSelectFileActivity.class);
        // Sign settings open the contract-file picker with jumpPage 49. The third test shows that,
        // with this value, Next returns a result instead of opening another screen.
        assertEquals(49, intent.getIntExtra("jumpPage", -1));
        SignSelectFileActivity picker = Robolectric.buildActivity(SignSelectFileActivity.class, intent).setup().get();
        // Page 0 is the all-files page.
        tapFile(page(picker, 0), name);
        click(picker, R.id.select_file_tv_next);
        assertTrue(picker.isFinishing());
        // Delivers the picker's result to sign settings under the original request intent. Callers
        // then wait for contractFilePath before they read the upload id.
        shadowOf(setting).receiveResult(intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** Shows the picker's page (0 all, 1 Word, 2 PDF) by its tab and answers that page's view. */
    private static View page(SignSelectFileActivity picker, int index) {
        ((ViewGroup) picker.findViewById(R.id.select_file_tab)).getChildAt(index).performClick();
        // Idling the main looper lets the tab switch and the fragment resume run before the
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the resumed BaseSelectFileFragment is taken, since other pages' fragments may be
        // present too. get() throws if none is resumed.
        return picker.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BaseSelectFileFragment && f.isResumed()).findFirst().get().getView();
    }

    /** The names a picker page lists, once listed. */
    private static List<String> names(View page) {
        SelectFileItemAdapter adapter = (SelectFileItemAdapter) ((RecyclerView) page.findViewById(R.id.select_file_rv)).getAdapter();
        // Listing runs asynchronously, so this waits until the adapter holds at least one row
        // before mapping the names.
        waitFor(() -> !adapter.getData().isEmpty());
        return adapter.getData().stream().map(file -> file.contractFileName).collect(Collectors.toList());
    }

    /** Waits for the page's list and taps the row of this file. */
    private static void tapFile(View page, String name) {
        RecyclerView list = page.findViewById(R.id.select_file_rv);
        // The row count is awaited first because the page fills its list asynchronously.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        SelectFileItemAdapter adapter = (SelectFileItemAdapter) list.getAdapter();
        int row = -1;
        // If the name occurs twice, the last match wins. If it is absent, row stays -1, the view
        // holder lookup returns null, and the click throws.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (name.equals(adapter.getItem(i).contractFileName)) {
                row = i;
            }
        }
        // Robolectric does not lay out views on its own. Measuring and laying out in a 1000 by
        // 4000 box creates view holders for the rows, and a row below that height would have none.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** Adds OTHER as the signatory and sends the contract; answers the contract's id. */
    private static String sendToOther(SignSettingActivity setting) {
        // F5: a signatory is added; the user is not one, so continuing goes to the confirm screen.
        type(setting, R.id.sign_setting_et_signatory_name, "李四");
        type(setting, R.id.sign_setting_et_signatory_mobile, OTHER);
        click(setting, R.id.sign_setting_tv_add_signatory);
        // Location is switched on before Next, as every test does before continuing from sign
        // settings.
        shadowOf((LocationManager) setting.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        click(setting, R.id.sign_setting_tv_next);
        // ME is not a signatory here, so Next goes straight to the confirm screen rather than the
        // seal screen.
        Intent intent = waitForStarted(setting, SealConfirmDetailActivity.class);

        // F7: sending creates the contract, messages the signatory and opens the result.
        SealConfirmDetailActivity confirm = Robolectric.buildActivity(SealConfirmDetailActivity.class, intent).setup().get();
        // The confirm screen shows the signatory as the name, one space, then the phone.
        assertEquals("李四 " + OTHER, text(confirm, R.id.seal_confirm_tv_signatory));
        click(confirm, R.id.btn_seal_submit);
        Intent success = waitForStarted(confirm, SignContractSubmitSuccessActivity.class);
        // The success screen is started with jumpPage 2, and the contractId it carries is the key
        // callers use to look the contract up on the server.
        assertEquals(2, success.getIntExtra("jumpPage", -1));
        return success.getStringExtra("contractId");
    }

    @Test
    public void sentContractReachesTheSignatoryAndTheCounts() throws IOException {
        // The file exists before login, so the picker lists it as soon as it opens.
        deviceFile("Download/采购合同.pdf", "%PDF-1.4 purchase");
        MainActivity main = Session.logIn(ME);
        SignSettingActivity setting = openSignSetting(main);

        // F4/F5: the picked PDF is uploaded as it is and becomes the contract file and name.
        pickContractFile(setting, "采购合同.pdf");
        // contractFilePath being set marks the picked file as handled, and only then is the upload
        // id read.
        waitFor(() -> setting.getViewData().contractFilePath != null);
        String fileId = setting.getViewData().contractFileId;
        // The bytes stored under the upload id match the file written above, so the PDF was
        // uploaded unchanged.
        assertEquals("%PDF-1.4 purchase", new String(sign.fileData(fileId), StandardCharsets.UTF_8));
        // The contract name and the file label both take the file name without its .pdf extension.
        assertEquals("采购合同", text(setting, R.id.sign_setting_et_contract_name));
        assertEquals("采购合同", text(setting, R.id.sign_setting_tv_contract_file));

        String contractId = sendToOther(setting);
        JsonObject body = contracts.contract(contractId).body;
        assertEquals("采购合同", body.get("contractName").getAsString());
        assertEquals("采购合同.pdf", body.get("fileName").getAsString());
        assertEquals(fileId, body.get("contractFileId").getAsString());

        // The sender has it waiting for others; the signatory has a message and has it waiting for
        // him; a third user has none of it.
        Session.tab(main, 0, HomeFragment.class).getProcessor().onRefresh();
        waitFor(() -> "1".equals(text(main, R.id.tv_wait_another_sign)));
        click(main, R.id.home_fg_ll_sign_by_others);
        assertEquals(1, ContractsTest.listed(waitForStarted(main, ContractListActivity.class)));
        // The first message stored for OTHER's user id names this contract.
        Map<String, Object> message = server.messages.of(sign.userId(OTHER)).get(0);
        assertEquals(contractId, message.get("contractId"));
        // Each account switch logs out and waits for the login screen before the next
        // Session.logIn.
        YqlIntentUtils.loginOut(main);
        waitForStarted(main, LoginActivity.class);
        MainActivity other = Session.logIn(OTHER);
        waitFor(() -> "1".equals(text(other, R.id.tv_wait_self_sign)));
        click(other, R.id.home_fg_ll_wait_me_sign);
        assertEquals(1, ContractsTest.listed(waitForStarted(other, ContractListActivity.class)));
        // THIRD is registered only after the contract exists, so it is neither sender nor
        // signatory.
        server.addUser(THIRD, Session.PASSWORD);
        YqlIntentUtils.loginOut(other);
        waitForStarted(other, LoginActivity.class);
        MainActivity third = Session.logIn(THIRD);
        // Waiting for mContractCount makes sure the zeros read below come from loaded counts and
        // not from the screen's initial text.
        waitFor(() -> Session.tab(third, 0, HomeFragment.class).getViewData().mContractCount != null);
        assertEquals("0", text(third, R.id.tv_wait_self_sign));
        assertEquals("0", text(third, R.id.tv_wait_another_sign));
        click(third, R.id.home_fg_ll_wait_me_sign);
        assertEquals(0, ContractsTest.listed(waitForStarted(third, ContractListActivity.class)));
    }

    @Test
    public void pickerPreviewsConvertedWordAndNextGoesToSignSettings() throws IOException {
        // Four files are written: a Word file, a PDF in another folder, a text file the picker
        // must not list, and a PDF just over the size limit.
        deviceFile("Download/quote.docx", "PK word body");
        deviceFile("Documents/协议.pdf", "%PDF-1.4 agreement");
        deviceFile("Download/notes.txt", "not signable");
        try (RandomAccessFile big = new RandomAccessFile(deviceFile("Download/big.pdf", "%PDF-1.4"), "rw")) {
            // 20971521 bytes is 20 × 1024 × 1024 + 1, one byte over the 20M limit that the toast
            // names.
            big.setLength(20971521L);
        }
        Session.logIn(ME);
        // No jumpPage is given, so Next continues to sign settings. signingOrder 1 is later
        // checked on the sent contract.
        SignSelectFileActivity picker = Robolectric.buildActivity(SignSelectFileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignSelectFileActivity.class).putExtra("signingOrder", 1)).setup().get();

        // F1: the device's signable files are listed, newest first; one over 20M is refused.
        tapFile(page(picker, 0), "big.pdf");
        // Three rows: the .txt file is not listed, so the all-files page holds the Word file and
        // the two PDFs.
        assertEquals(3, ((RecyclerView) picker.findViewById(R.id.select_file_rv)).getAdapter().getItemCount());
        click(picker, R.id.select_file_tv_next);
        assertEquals("文件不能超过20M", ShadowToast.getTextOfLatestToast());
        // The page is fetched again after the refusal, and the picked row moves to the Word file.
        tapFile(page(picker, 0), "quote.docx");

        // F2: a Word file is converted by the server and the PDF it answers opens in the viewer.
        click(picker, R.id.select_file_tv_preview);
        Intent preview = waitForStarted(picker, BrowsePdfActivity.class);
        // Read as ISO-8859-1 so every byte maps to one char and the PDF's text operators can be
        // searched without decoding errors.
        String pdf = new String(Files.readAllBytes(new File(preview.getStringExtra("file_path")).toPath()), StandardCharsets.ISO_8859_1);
        // The returned PDF draws the source file name as text, which ties it to the conversion of
        // quote.docx.
        assertTrue(pdf.startsWith("%PDF-") && pdf.contains("(quote.docx) Tj"));
        // The name passed on has .docx replaced by .pdf.
        assertEquals("quote.pdf", preview.getStringExtra("contractFileName"));

        // F3: Next on a PDF after that preview uploads it and opens the sign settings with it.
        tapFile(page(picker, 0), "协议.pdf");
        click(picker, R.id.select_file_tv_next);
        Intent next = waitForStarted(picker, SignSettingActivity.class);
        // The upload id arrives as the serverPdfFileId extra, the same key the search test reads.
        String fileId = next.getStringExtra("serverPdfFileId");
        assertEquals("%PDF-1.4 agreement", new String(sign.fileData(fileId), StandardCharsets.UTF_8));

        // The sign settings show the file handed in, and the contract sent carries its name and
        // the signing order the picker was given.
        SignSettingActivity setting = Robolectric.buildActivity(SignSettingActivity.class, next).setup().get();
        waitFor(() -> text(setting, R.id.sign_setting_tv_main_body).endsWith(ME));
        assertEquals("协议", text(setting, R.id.sign_setting_tv_contract_file));
        assertEquals("协议", text(setting, R.id.sign_setting_et_contract_name));
        JsonObject body = contracts.contract(sendToOther(setting)).body;
        assertEquals("协议", body.get("contractName").getAsString());
        assertEquals(fileId, body.get("contractFileId").getAsString());
        // The signingOrder given to the picker's intent passes through sign settings into the sent
        // contract body.
        assertEquals(1, body.get("signingOrder").getAsInt());
    }

    @Test
    public void wordAndPdfPagesListTheirOwnTypeAndAPickedPdfGoesBack() throws IOException {
        deviceFile("Download/报价单.docx", "PK word body");
        File pdf = deviceFile("Documents/协议.pdf", "%PDF-1.4 agreement");
        // A .jpg that neither the Word page nor the PDF page should list.
        deviceFile("DCIM/photo.jpg", "jpeg");
        // With jumpPage 49, as sign settings pass it, picking a PDF finishes the picker with a
        // result instead of opening sign settings.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignSelectFileActivity.class).putExtra("jumpPage", 49);
        SignSelectFileActivity picker = Robolectric.buildActivity(SignSelectFileActivity.class, intent).setup().get();

        // F1: each page lists its own type; F4: the PDF picked there goes back to the caller.
        assertEquals(Collections.singletonList("报价单.docx"), names(page(picker, 1)));
        View pdfPage = page(picker, 2);
        assertEquals(Collections.singletonList("协议.pdf"), names(pdfPage));
        tapFile(pdfPage, "协议.pdf");
        // This Next button sits inside the PDF page's own view, so it is looked up there. The
        // looper is idled so its click handling runs before the finish check.
        pdfPage.findViewById(R.id.select_file_tv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        // The result carries the file's absolute path under filePath.
        assertEquals(pdf.getAbsolutePath(), shadowOf(picker).getResultIntent().getStringExtra("filePath"));
    }

    /** The picker page's device search lists this many files; the one of this name is tapped. */
    private static FileSearcherActivity searchAndPick(SignSelectFileActivity picker, String name, int count) {
        // Opens the device search from the picker's current page.
        click(picker, R.id.base_tv_more);
        Intent search = waitForStarted(picker, FileSearcherActivity.class);
        FileSearcherActivity searcher = Robolectric.buildActivity(FileSearcherActivity.class, search).setup().get();
        // The search screen's list is the first child of its content view.
        ListView found = (ListView) ((ViewGroup) searcher.findViewById(android.R.id.content)).getChildAt(0);
        // Waits for exactly count entries, so count also asserts how many files the search found.
        waitFor(() -> found.getCount() == count);
        for (int i = 0; i < count; i++) {
            // Each entry's text starts with the file name and a newline, so this prefix matches
            // only a whole name. Every matching entry is clicked.
            if (found.getItemAtPosition(i).toString().startsWith(name + "\n")) {
                found.performItemClick(null, i, i);
            }
        }
        return searcher;
    }

    @Test
    public void deviceSearchFindsAChineseNamedWordFileThatIsConvertedForSigning() throws IOException {
        // The file sits two folders deep under a non-ASCII path, to show the search walks
        // subfolders.
        deviceFile("Documents/合同/草案/采购合同.docx", "PK word body");
        deviceFile("Download/notes.txt", "not signable");
        Session.logIn(ME);
        // Built without extras, so Next on the picked file opens sign settings.
        SignSelectFileActivity picker = Robolectric.buildActivity(SignSelectFileActivity.class).setup().get();

        // F4: the Word page's search walks the device and lists the file found.
        page(picker, 1);
        searchAndPick(picker, "采购合同.docx", 1);

        // Picking it uploads it for conversion under its own name and opens the sign settings.
        Intent next = waitForStarted(picker, SignSettingActivity.class);
        // The server stores the converted file with .pdf in place of .docx.
        assertEquals("采购合同.pdf", sign.fileName(next.getStringExtra("serverPdfFileId")));
        SignSettingActivity setting = Robolectric.buildActivity(SignSettingActivity.class, next).setup().get();
        assertEquals("采购合同", text(setting, R.id.sign_setting_et_contract_name));

        // From the attachment picker (50), a Word file the search finds comes back and is converted.
        deviceFile("Documents/附件说明.docx", "PK attachment");
        // The attachment picker is started from sign settings, and its request intent is kept so
        // the result can be handed back.
        click(setting, R.id.sign_setting_tv_add_attach_file);
        Intent attach = waitForStarted(setting, SignSelectFileActivity.class);
        SignSelectFileActivity attachPicker = Robolectric.buildActivity(SignSelectFileActivity.class, attach).setup().get();
        page(attachPicker, 1);
        // Two Word files now exist, the earlier contract file and the new attachment, so the
        // search must list 2.
        FileSearcherActivity searcher = searchAndPick(attachPicker, "附件说明.docx", 2);
        assertTrue(searcher.isFinishing());
        // The search result goes to the attachment picker, which finishes, and its own result is
        // then passed on to sign settings.
        shadowOf(attachPicker).receiveResult(searcher.getIntent(), Activity.RESULT_OK, shadowOf(searcher).getResultIntent());
        assertTrue(attachPicker.isFinishing());
        shadowOf(setting).receiveResult(attach, Activity.RESULT_OK, shadowOf(attachPicker).getResultIntent());
        waitFor(() -> setting.getViewData().attachFileId != null);
        // The attachment is stored converted, while its label keeps the original .docx name.
        assertEquals("附件说明.pdf", sign.fileName(setting.getViewData().attachFileId));
        assertEquals("附件说明.docx", text(setting, R.id.sign_setting_tv_attach_file));
    }

    @Test
    public void draftBalanceAndSignatoriesDecideWhereContinuingGoes() throws IOException {
        deviceFile("Download/租赁合同.pdf", "%PDF-1.4 lease");
        // ME owns a company here, so tapping the main body brings up a dialog to choose from.
        SettingEndpoints.of(server).addCompany("甲公司", ME);
        MainActivity main = Session.logIn(ME);

        // F5: a draft is saved with what was set, and the screen closes; the signing body picker,
        // cancelled, keeps the user's own body.
        SignSettingActivity draft = openSignSetting(main);
        click(draft, R.id.sign_setting_tv_main_body);
        // The negative button cancels the choice and leaves the body unchanged.
        Session.press(Session.latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        type(draft, R.id.sign_setting_et_contract_name, "草稿合同");
        click(draft, R.id.sign_setting_tv_save_draft);
        // Saving is asynchronous, so the server's contract list is polled until the draft appears.
        waitFor(() -> contracts.contracts().size() == 1);
        assertTrue(contracts.contracts().get(0).draft);
        assertEquals("草稿合同", contracts.contracts().get(0).name);
        // The body id is ME's user id, which shows the cancelled dialog kept the personal body.
        assertEquals(sign.userId(ME), contracts.contracts().get(0).bodyId);
        waitFor(draft::isFinishing);

        SignSettingActivity setting = openSignSetting(main);
        pickContractFile(setting, "租赁合同.pdf");
        waitFor(() -> setting.getViewData().contractFilePath != null);
        shadowOf((LocationManager) setting.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        // No signings left: the user is told and nothing opens.
        sign.setBalance(sign.userId(ME), 0);
        click(setting, R.id.sign_setting_tv_next);
        // Waits until the latest dialog is showing and has its content view, since the balance
        // check answers asynchronously.
        waitFor(() -> Session.latestDialog() != null && Session.latestDialog().isShowing()
                && Session.latestDialog().findViewById(R.id.dialog_confirm_tv_content) != null);
        assertEquals(setting.getString(R.string.confirm_no_balance_person), Session.text(Session.latestDialog(), R.id.dialog_confirm_tv_content));
        // Dismissed before the same screen is used again.
        Session.latestDialog().dismiss();

        // The user as the only signatory must add another; with one, he places his signature.
        sign.setBalance(sign.userId(ME), 5);
        type(setting, R.id.sign_setting_et_signatory_name, "张三");
        type(setting, R.id.sign_setting_et_signatory_mobile, ME);
        click(setting, R.id.sign_setting_tv_add_signatory);
        click(setting, R.id.sign_setting_tv_next);
        // With only the user himself added, continuing is refused with a toast, which is awaited.
        waitFor(() -> "请先添加合同签署方".equals(ShadowToast.getTextOfLatestToast()));
        type(setting, R.id.sign_setting_et_signatory_name, "李四");
        type(setting, R.id.sign_setting_et_signatory_mobile, OTHER);
        click(setting, R.id.sign_setting_tv_add_signatory);
        click(setting, R.id.sign_setting_tv_next);
        // With ME among the signatories, Next opens the seal screen rather than the confirm screen
        // that sendToOther reaches.
        Intent seal = waitForStarted(setting, SealActivity.class);
        SignSettingDataBean bean = seal.getParcelableExtra("signSettingDataBean");
        // Both signatories are carried to the seal screen in the bean.
        assertEquals(2, bean.getSignatoryList().size());
        assertEquals(setting.getViewData().contractFileId, bean.getContractFileId());
    }

    /** The rows of a list once laid out; the one at position tapped when position >= 0. */
    private static int rows(Activity activity, int id, int position) {
        // Lays the list out in a 1000 by 2000 box so view holders exist. Position -1 only counts
        // the rows; any other position taps that row first.
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        if (position >= 0) {
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        return list.getAdapter().getItemCount();
    }

    /** A finger put on the view (on its delete icon) and moved by dx, dy. */
    private static String dateUrl(SealActivity seal) {
        try {
            // Reads the private mViewData field by reflection so the test can poll the date image
            // address.
            java.lang.reflect.Field data = SealActivity.class.getDeclaredField("mViewData");
            data.setAccessible(true);
            return ((com.sellevo.signedblock.view_data.sign.SealViewData) data.get(seal)).signDateFileUrl;
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked so that waitFor lambdas can call this
            // method.
            throw new IllegalStateException(e);
        }
    }

    private static void drag(View view, float dx, float dy) {
        // All events share one timestamp; the movement comes only from the coordinates.
        long t = SystemClock.uptimeMillis();
        // Presses at (5,5) in view coordinates, moves halfway, then the full dx, dy, and lifts
        // there. For dx -100 and dy -80, the last point is (-95,-75).
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 5 + dx / 2, 5 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 5 + dx, 5 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5 + dx, 5 + dy, 0));
    }

    @Test
    @Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
    public void signatureAndDatePlacedMovedAndSentWithTheContract() throws IOException {
        // The content holds two page markers, and with ShadowPdfRenderer the screen's total reads
        // 2.
        deviceFile("Download/two.pdf", "%PDF-1.4 /Type /Page /Type /Page");
        // Adds a personal signature for ME; its id is later expected as eSealFileId.
        String signature = ApprovalEndpoints.of(server).addSeal(ME, "我的签名");
        MainActivity main = Session.logIn(ME);
        SignSettingActivity setting = openSignSetting(main);
        pickContractFile(setting, "two.pdf");
        waitFor(() -> setting.getViewData().contractFilePath != null);
        // ME and OTHER are both added, each with the phone as name, so Next goes to the seal
        // screen.
        for (String phone : new String[]{ME, OTHER}) {
            type(setting, R.id.sign_setting_et_signatory_name, phone);
            type(setting, R.id.sign_setting_et_signatory_mobile, phone);
            click(setting, R.id.sign_setting_tv_add_signatory);
        }
        shadowOf((LocationManager) setting.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        click(setting, R.id.sign_setting_tv_next);

        // F6: the contract's pages; the user's own signature is picked twice, one is deleted.
        SealActivity seal = Robolectric.buildActivity(SealActivity.class, waitForStarted(setting, SealActivity.class)).setup().get();
        assertEquals("2", text(seal, R.id.include_pdf_top_tv_total));
        ViewGroup blocks = seal.findViewById(R.id.seal_rl_ride_seal_container);
        // Picking twice places two blocks. Each time, the list must show its one row before that
        // row is tapped.
        for (int i = 0; i < 2; i++) {
            click(seal, R.id.iv_pick_sign_or_seal_wait_me_sign);
            waitFor(() -> rows(seal, R.id.rv_seal_list_wait_me_sign, -1) == 1);
            rows(seal, R.id.rv_seal_list_wait_me_sign, 0);
        }
        // Deleting through the second block's delete icon leaves only the first block in the
        // container.
        blocks.getChildAt(1).findViewById(R.id.del_iv).performClick();
        assertEquals(1, blocks.getChildCount());

        // It is moved; on the second page the date is placed, and the signature is not shown there.
        View block = blocks.getChildAt(0);
        // Waits for layout to give the block a width before its tag and size are read.
        waitFor(() -> block.getWidth() > 0);
        SignBean placed = (SignBean) block.getTag();
        // The signature's image is shown and sizes the block (then laid out again).
        waitFor(() -> placed.localWidth > 0 && placed.localHeight > 0);
        // Idling lets the relayout that follows the image sizing run before the drawable is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((ImageView) ((ViewGroup) block).getChildAt(0)).getDrawable());
        // The position is read before the drag, and the sent position must differ by the drag
        // amount within 0.5.
        float x = placed.locationX;
        float y = placed.localtionY;
        drag(block, -100, -80);
        ((ViewPager) seal.findViewById(R.id.wait_me_seal_yviewpager)).setCurrentItem(1);
        // The date image's address comes with the screen's start; the date is placed once it has.
        waitFor(() -> dateUrl(seal) != null);
        click(seal, R.id.iv_select_date_wait_me_sign);
        assertEquals(View.GONE, block.getVisibility());
        // The date block is the container's second child; the signature block stays first, hidden.
        SignBean date = (SignBean) blocks.getChildAt(1).getTag();
        waitFor(() -> date.localWidth > 0);

        // F7: sending carries the positions; the stand-in keeps them with the contract.
        click(seal, R.id.tv_seal_commit_wait_me_sign);
        SealConfirmDetailActivity confirm = Robolectric.buildActivity(SealConfirmDetailActivity.class,
                waitForStarted(seal, SealConfirmDetailActivity.class)).setup().get();
        click(confirm, R.id.btn_seal_submit);
        String contractId = waitForStarted(confirm, SignContractSubmitSuccessActivity.class).getStringExtra("contractId");
        // Locations are sent in placement order: the signature on page 0 first, then the date on
        // page 1.
        JsonArray locations = contracts.contract(contractId).body.getAsJsonArray("sealingLocations");
        assertEquals(2, locations.size());
        JsonObject moved = locations.get(0).getAsJsonObject();
        assertEquals(signature, moved.get("eSealFileId").getAsString());
        assertEquals(0, moved.get("pagePosition").getAsInt());
        // If x was 300, the sent locationX must be about 200, one hundred less after the drag.
        assertEquals(x - 100, moved.get("locationX").getAsFloat(), 0.5f);
        assertEquals(y - 80, moved.get("localtionY").getAsFloat(), 0.5f);
        // The sent size matches the size the block took from its image.
        assertEquals(placed.localWidth, moved.get("localWidth").getAsInt());
        assertEquals(placed.localHeight, moved.get("localHeight").getAsInt());
        assertEquals(date.localHeight, locations.get(1).getAsJsonObject().get("localHeight").getAsInt());
        // The date entry carries localFlagType 2, while the first entry is the signature.
        assertEquals(2, locations.get(1).getAsJsonObject().get("localFlagType").getAsInt());
        assertEquals(1, locations.get(1).getAsJsonObject().get("pagePosition").getAsInt());
    }

    @Test
    @Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
    public void companySealPickedInTheSealListIsPlacedAndHandedOn() throws IOException {
        // ME owns the company, and the seal is added under it.
        String company = SettingEndpoints.of(server).addCompany("甲公司", ME);
        String sealId = SealEndpoints.of(server).addSeal(company, "公章", 1, ME);
        MainActivity main = Session.logIn(ME);
        // The seal screen is opened directly with a hand-built bean: body type 2 with the company
        // id, a local file path but no upload id, and empty signatory and copy lists.
        SignMainBean body = new SignMainBean();
        body.setId(company);
        body.setType(2);
        SignSettingDataBean bean = new SignSettingDataBean();
        bean.setSignMainBean(body);
        bean.setContractFilePath(deviceFile("Download/one.pdf", "%PDF-1.4 /Type /Page").getPath());
        bean.setSignatoryList(new ArrayList<>());
        bean.setPeopleWhoCopiedBeanList(new ArrayList<>());
        SealActivity.open(main, bean);
        SealActivity seal = Robolectric.buildActivity(SealActivity.class, waitForStarted(main, SealActivity.class)).setup().get();

        // Nothing placed: the user is told to place a seal first.
        click(seal, R.id.tv_seal_commit_wait_me_sign);
        // Committing with nothing placed only shows a toast.
        assertEquals(seal.getString(R.string.please_place_seal), ShadowToast.getTextOfLatestToast());

        // E4/F6: a company's seal comes from the seal list; the one confirmed there is placed.
        click(seal, R.id.iv_pick_sign_or_seal_wait_me_sign);
        // The seal list is started for a result, so its intent is taken from the shadow's result
        // requests.
        ShadowActivity.IntentForResult request = shadowOf(seal).getNextStartedActivityForResult();
        SelectTheSealListActivity picker = Robolectric.buildActivity(SelectTheSealListActivity.class, request.intent).setup().get();
        // The list must hold only the one seal added above.
        waitFor(() -> picker.getViewData().mDatas.size() == 1);
        RecyclerView rv = picker.findViewById(R.id.recyclerView);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        // The click goes to the row's inner layout, not to the item view itself.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item_layout).performClick();
        click(picker, R.id.btn_sure);
        // Hands the confirmed seal back to the seal screen, which then places it as the
        // container's first block.
        shadowOf(seal).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        SignBean placed = (SignBean) ((ViewGroup) seal.findViewById(R.id.seal_rl_ride_seal_container)).getChildAt(0).getTag();
        waitFor(() -> placed.localWidth > 0);
        click(seal, R.id.tv_seal_commit_wait_me_sign);
        Intent next = waitForStarted(seal, SealConfirmDetailActivity.class);
        // The seal id and a code made of NO. followed by that id are passed on to the confirm
        // screen.
        assertEquals(sealId, next.getStringExtra("esealId"));
        assertEquals("NO." + sealId, next.getStringExtra("sealCode"));
        ArrayList<SealInfoBean> locations = next.getParcelableArrayListExtra("sealInfoBeanList");
        assertEquals(sealId, locations.get(0).esealId);
        // Both the seal id and the file id of the location are the seal id.
        assertEquals(sealId, locations.get(0).eSealFileId);
        assertEquals(placed.localHeight, locations.get(0).localHeight);

        // F7: the file was never uploaded, so confirming sends nothing and leaves no wait dialog.
        SealConfirmDetailActivity confirm = Robolectric.buildActivity(SealConfirmDetailActivity.class, next).setup().get();
        click(confirm, R.id.btn_seal_submit);
        // The latest dialog exists but is not showing after submit.
        assertFalse(Session.latestDialog().isShowing());
    }

    @Test
    public void groupSigningConvertsAWordFileAndClosesItsWaitDialog() throws IOException {
        deviceFile("Download/quote.docx", "PK word body");
        Session.logIn(ME);
        // signingOrder 5 makes Next convert the Word file and open the group list.
        SignSelectFileActivity picker = Robolectric.buildActivity(SignSelectFileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignSelectFileActivity.class).putExtra("signingOrder", 5)).setup().get();

        // F3: Next on a Word file for group signing converts it and opens the group list; the
        // wait dialog closes.
        tapFile(page(picker, 0), "quote.docx");
        click(picker, R.id.select_file_tv_next);
        assertEquals("quote.pdf", waitForStarted(picker, MyGroupListActivity.class).getStringExtra("fileName"));
        // No shown dialog may still be showing, which includes the conversion wait dialog.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    @Config(shadows = ContractsTest.UnrootedDevice.class, instrumentedPackages = "com.blankj.utilcode.util")
    public void signSettingsClosedBeforeAFixStopsAskingForIt() {
        // F5: the sign settings ask for one location fix; closed before it came, they stop asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Session.logIn(ME);
        waitFor(() -> UserSPUtils.getInstance().getAuthStatus() != 0);
        click(main, R.id.item_send_contract_sign);
        // The controller is kept so the activity can be driven through pause, stop and destroy.
        ActivityController<SignSettingActivity> setting = Robolectric.buildActivity(SignSettingActivity.class,
                waitForStarted(main, SignSettingActivity.class)).setup();
        ShadowLocationManager locations = shadowOf((LocationManager) setting.get().getSystemService(Context.LOCATION_SERVICE));
        // Exactly one location listener is registered after setup.
        assertEquals(1, locations.getLocationUpdateListeners().size());
        // Destroyed before any fix arrived, after which no listener may remain.
        setting.pause().stop().destroy();
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
    }

    @Test
    @Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
    public void sealUseApprovalReachesTheCompanysApprover() throws IOException {
        SettingEndpoints office = SettingEndpoints.of(server);
        // OTHER owns the company and ME is staff in it, so the seal belongs to OTHER's company.
        String company = office.addCompany("甲公司", OTHER);
        office.addStaff(company, ME, "张三");
        String sealId = SealEndpoints.of(server).addSeal(company, "公章", 1, OTHER);
        deviceFile("Download/用印合同.pdf", "%PDF-1.4 /Type /Page");
        MainActivity main = Session.logIn(ME);
        SignSettingActivity setting = openSignSetting(main);
        pickContractFile(setting, "用印合同.pdf");
        waitFor(() -> setting.getViewData().contractFilePath != null);
        // Builds the confirm intent by hand with the company body, the uploaded file id and OTHER
        // as signatory, which skips the seal screen.
        SignMainBean body = new SignMainBean();
        body.setId(company);
        body.setName("甲公司");
        body.setType(2);
        SignSettingDataBean bean = new SignSettingDataBean();
        bean.setSignMainBean(body);
        bean.setContractName("用印合同");
        bean.setContractFileId(setting.getViewData().contractFileId);
        bean.setSignatoryList(new ArrayList<>(Collections.singletonList(new MainPartViewBean("李四", OTHER, null))));
        bean.setPeopleWhoCopiedBeanList(new ArrayList<>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SealConfirmDetailActivity.class);
        intent.putExtra("signSettingDataBean", bean);
        intent.putExtra("esealId", sealId);
        intent.putExtra("pageCount", 1);

        // F7: a company's contract opened for approval submits its seal use, then shows the result.
        SealConfirmDetailActivity confirm = Robolectric.buildActivity(SealConfirmDetailActivity.class, intent).setup().get();
        // Applying for seal use opens the success screen.
        click(confirm, R.id.seal_confirm_tv_apply_for);
        waitForStarted(confirm, SignContractSubmitSuccessActivity.class);

        // The company's admin, who approves its seals' use, has it waiting on his home tab and in
        // the list that opens, and opens it there (A4).
        YqlIntentUtils.loginOut(main);
        waitForStarted(main, LoginActivity.class);
        MainActivity approver = Session.logIn(OTHER);
        // The approver's home tab counts one item waiting for his approval.
        waitFor(() -> "1".equals(text(approver, R.id.tv_wait_self_approval)));
        click(approver, R.id.home_fg_ll_wait_for_my_approval);
        // ApprovalsTest.openFirst opens the first row of the approval list.
        ApprovalSignActivity screen = ApprovalsTest.openFirst(Robolectric.buildActivity(ContractApprovalListActivity.class,
                waitForStarted(approver, ContractApprovalListActivity.class)).setup().get());
        assertEquals("用印合同", text(screen, R.id.include_pdf_top_tv_name));
        assertEquals("待我审批", text(screen, R.id.tv_title));
    }
}
