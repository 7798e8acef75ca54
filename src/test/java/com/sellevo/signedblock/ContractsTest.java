/*
 * Drives the contract screens under Robolectric against a BackendStub server, logging in once per
 * test through the real RxManager login call so later screens reach that server as the signed-in
 * user. Each test seeds contracts through ContractEndpoints with generated PDFs and builds the
 * screen from an intent. It then polls with LoginTest.waitFor until asynchronous loads show up in
 * adapters, toasts, dialogs or started intents. Helpers lay out RecyclerViews at a fixed size so
 * rows exist, read row text, capture the next started intent and find popup and dialog views.
 * setUp must run before any helper that talks to the server.
 */
package com.sellevo.signedblock;

import static com.sellevo.signedblock.LoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.sellevo.signedblock.activity.contract.BrowsePdfActivity;
import com.sellevo.signedblock.activity.contract.CompletedContractActivity;
import com.sellevo.signedblock.activity.contract.ContractDetailActivity;
import com.sellevo.signedblock.activity.contract.ContractListActivity;
import com.sellevo.signedblock.activity.contract.ProofReportActivity;
import com.sellevo.signedblock.view.yviewpager.YViewPager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;
import com.sellevo.signedblock.activity.contract.InSignActivity;
import com.sellevo.signedblock.activity.contract.WaitMeSignActivity;
import com.sellevo.signedblock.activity.sign.DraftListActivity;
import com.sellevo.signedblock.activity.sign.SignSettingActivity;
import com.sellevo.signedblock.activity.ContractSignOrIssuingEntranceActivity;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.sign.FileIssueActivity;
import com.sellevo.signedblock.activity.unuse.AddFolderListActivity;
import com.sellevo.signedblock.activity.unuse.FinishedContractActivity;
import com.sellevo.signedblock.activity.unuse.SearchContractActivity;
import com.sellevo.signedblock.activity.unuse.UnviewedListActivity;
import com.sellevo.signedblock.bean.common.CheckSignBean;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.base.BaseResponse;
import com.sellevo.signedblock.bean.common.UserBean;
import com.sellevo.signedblock.body.LoginBody;
import com.sellevo.signedblock.fragment.ContractListFragment;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.stub.BackendStub;
import com.sellevo.signedblock.stub.ContractEndpoints;
import com.sellevo.signedblock.stub.HomeEndpoints;
import com.sellevo.signedblock.stub.SettingEndpoints;
import com.sellevo.signedblock.stub.ShadowPdfRenderer;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.ImageLoader;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.web.PDFActivity;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.util.encoders.Hex;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Jobs C1–C8: contract lists, drafts, search, opening a contract, the completed contract with its
 * menu, share, e-mail and proof report, against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class ContractsTest {
    // The signed-in user; OTHER is the counterparty of seeded contracts, and both share PASSWORD
    // so either can log in.
    private static final String PHONE = "13800138000";
    private static final String OTHER = "13900139000";
    private static final String PASSWORD = "abc12345";

    // Started fresh in setUp and handed to Session.end in tearDown, so each test sees only the
    // users and contracts it adds.
    private BackendStub server;
    // Bound to server; tests seed contracts through it and read back what screens sent, such as
    // mails, locations, reminders and folder moves.
    private ContractEndpoints contracts;

    @Before
    public void setUp() {
        // The stored server URL and server public key are pointed at this run's server before any
        // request, so the login below and every later screen call reach it.
        server = BackendStub.start();
        contracts = ContractEndpoints.of(server);
        UserSPUtils.getInstance().setDefaultServerUrl(server.url());
        UserSPUtils.getInstance().setServerPublicKey(server.publicKeyHex());
        // Clearing the stored main-body choice makes the contract tab start from its default,
        // whatever an earlier test picked.
        SPUtils.getInstance().remove("contract_list_main_type_id");
        SPUtils.getInstance().remove("contract_list_main_type_name");
        server.addUser(PHONE, PASSWORD);
        server.addUser(OTHER, PASSWORD);
        // The password field sent is the hex SM3 digest of phone followed by password: 32 bytes,
        // so 64 hex characters; the whole body then goes through CustomEncryptUtil.
        SM3Digest sm3 = new SM3Digest();
        byte[] in = (PHONE + PASSWORD).getBytes(StandardCharsets.UTF_8);
        byte[] hash = new byte[32];
        sm3.update(in, 0, in.length);
        sm3.doFinal(hash, 0);
        // blockingFirst waits for the login answer, so UserManager holds the session before any
        // test body runs.
        BaseResponse<UserBean> answer = RxManager.getMethod().login(CustomEncryptUtil.customEncrypt(
                new LoginBody(PHONE, Hex.toHexString(hash), 1, ""))).blockingFirst();
        UserManager.getInstance().login(answer.getData());
    }

    @After
    public void tearDown() {
        Session.end(server);
    }

    /**
     * A small but well-formed PDF with the given number of A4 pages.
     */
    static byte[] pdf(int pages) {
        // Object 1 is the catalog and object 2 the page tree, so page references start at object
        // 3; for pages = 2 kids becomes "3 0 R 4 0 R ".
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(3 + i).append(" 0 R ");
        }
        java.util.List<String> objects = new java.util.ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        for (int i = 0; i < pages; i++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >>");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The xref has one entry per object plus the free entry 0, so Size and the count are
        // objects.size() + 1; for one page that is 4.
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            // Each entry records the byte offset of its object, read from out.size() before the
            // object is written, so this line must stay ahead of the write.
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        // startxref must give the offset of the xref keyword, which is the stream length after the
        // last object.
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        // ISO-8859-1 writes one byte per character for this ASCII text, so out.size() stays equal
        // to the offsets recorded in the xref.
        out.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    // Runs every task already queued on the main looper, so posted UI work such as dialogs and
    // toasts has happened before the next assertion.
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView.Adapter<?> adapter(View root, int id) {
        // A RecyclerView in a Robolectric window has no size until measured; laying it out at 1080
        // by 10000 pixels creates row views for findViewByPosition, and this layout pass is what
        // shows the load-more footer.
        RecyclerView rv = root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 10000);
        return rv.getAdapter();
    }

    /** Rows of the list id, laid out (which asks for the next page when its footer shows). */
    private static int rows(View root, int id) {
        // Counts the adapter's data list rather than laid-out children; the cast assumes a
        // BaseQuickAdapter.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) adapter(root, id)).getData().size();
    }

    /** The text of the row at position in the list id, laid out. */
    private static String rowText(View root, int listId, int position, int textId) {
        // Lays the list out first so the row at position has a view; findViewByPosition gives null
        // for a row that is not laid out, and the next line would then throw.
        adapter(root, listId);
        RecyclerView rv = root.findViewById(listId);
        return ((TextView) rv.getLayoutManager().findViewByPosition(position).findViewById(textId)).getText().toString();
    }

    private static Intent nextStarted(Activity activity) {
        // The one-element array lets the lambda keep the intent it polled; waitFor repeats the
        // poll until some activity has been started.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** A contract waiting for the user, sent by the other. */
    private ContractEndpoints.Contract waiting(String name) {
        // Sent by OTHER to PHONE, each with a one-page PDF.
        return contracts.addContract(name, pdf(1), OTHER, PHONE);
    }

    /** A contract the user sent to the other, waiting for him. */
    private ContractEndpoints.Contract others(String name) {
        return contracts.addContract(name, pdf(1), PHONE, OTHER);
    }

    /** A contract the other sent and the user signed, so completed. */
    private ContractEndpoints.Contract done(String name, int pages) {
        // Signing by PHONE completes it; pages sets the PDF length that viewer screens later
        // report as their total.
        ContractEndpoints.Contract c = contracts.addContract(name, pdf(pages), OTHER, PHONE);
        contracts.sign(c, PHONE);
        return c;
    }

    /** The number of contracts the list screen of this intent shows once loaded. */
    static int listed(Intent intent) {
        // Sets up the list screen and waits until the adapter's empty view is set before counting,
        // so a list that loads zero contracts still ends the wait.
        ContractListActivity list = Robolectric.buildActivity(ContractListActivity.class, intent).setup().get();
        View root = list.getWindow().getDecorView();
        waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) adapter(root, R.id.contract_list_rv)).getEmptyView() != null);
        return rows(root, R.id.contract_list_rv);
    }

    // ---- C1

    /** Each status entry of the fragment opens a list of as many contracts as it counts. */
    private static void entriesCountTheirLists(Activity host, ContractListFragment fragment) {
        // For each of the six status rows, the click starts a list screen, and the number that
        // list loads must equal the count the fragment holds in mDatas for that row; the list is
        // laid out again before each click so the row view exists.
        View root = fragment.getView();
        for (int i = 0; i < 6; i++) {
            adapter(root, R.id.contract_list_rv);
            ((RecyclerView) root.findViewById(R.id.contract_list_rv)).getLayoutManager().findViewByPosition(i).performClick();
            assertEquals(fragment.getViewData().mDatas.get(i).count, listed(nextStarted(host)));
        }
    }

    @Test
    public void contractListCountsWhatItsListsHoldForEachMainBody() {
        String company = SettingEndpoints.of(server).addCompany("甲公司", PHONE);
        SettingEndpoints.of(server).addStaff(company, OTHER, "李四");
        // Seven contracts in all: three waiting for the user (one for the company, one past its
        // end date), two sent by the user (one for the company), one draft and one completed.
        waiting("租赁合同");
        // Sent for the company by a colleague: the user signs it for the company.
        waiting("担保合同").bodyId = company;
        waiting("过期合同").endDate = "2020-01-01";
        others("服务合同");
        others("采购合同").bodyId = company;
        others("草稿合同").draft = true;
        done("劳动合同", 1);

        // The main screen's 合同 tab (the home tab asks for no sign password)
        HomeEndpoints.of(server).profile(PHONE).put("contractPwdFlag", true);
        UserManager.getInstance().logout();
        MainActivity host = Session.logIn(PHONE);
        host.findViewById(R.id.main_tv_tab_contract).performClick();
        // Tab index 1 is the fragment opened by this tab click; the wait for the sixth count to
        // reach 7 matches the seven contracts seeded above.
        ContractListFragment fragment = Session.tab(host, 1, ContractListFragment.class);
        View root = fragment.getView();
        waitFor(() -> fragment.getViewData().mDatas.get(5).count == 7);
        assertEquals("待我签署", rowText(root, R.id.contract_list_rv, 0, R.id.tv_name));
        assertEquals("2", rowText(root, R.id.contract_list_rv, 0, R.id.tv_count));
        assertEquals("全部文件", ((TextView) root.findViewById(R.id.tv_company_name)).getText().toString());
        entriesCountTheirLists(host, fragment);

        // Choose the company (after "all files" and the user himself): only its contracts are counted
        waitFor(() -> fragment.getViewData().mSignMainList.size() == 3);
        root.findViewById(R.id.tv_company_name).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The item click selects the company, and the positive button applies it; idle then lets
        // the label and the counts refresh.
        dialog.getListView().performItemClick(null, 2, 2);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("甲公司", ((TextView) root.findViewById(R.id.tv_company_name)).getText().toString());
        waitFor(() -> fragment.getViewData().mDatas.get(5).count == 2);
        // Only two seeded contracts carry the company's body id, one waiting for the user and one
        // sent by him, so the first two rows count 1 each and the sixth counts 2.
        assertEquals(1, fragment.getViewData().mDatas.get(0).count);
        assertEquals(1, fragment.getViewData().mDatas.get(1).count);
        entriesCountTheirLists(host, fragment);
    }

    @Test
    public void contractListLoadsPageByPage() {
        // Twelve contracts waiting for the user plus one sent by him; status 0 must list only the
        // twelve, in the order seeded.
        for (int i = 0; i < 12; i++) {
            waiting("合同" + i);
        }
        others("他人合同");
        // These extras select the list: empty mainId, queryType 4, status 0 and type 3, the same
        // set openFromList uses with other statuses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractListActivity.class)
                .putExtra("mainId", "").putExtra("queryType", 4).putExtra("status", 0).putExtra("type", 3);
        ContractListActivity list = Robolectric.buildActivity(ContractListActivity.class, intent).setup().get();
        View root = list.getWindow().getDecorView();
        // The first page, then the load-more footer asks for the rest
        waitFor(() -> rows(root, R.id.contract_list_rv) == 12);
        assertEquals("合同11", rowText(root, R.id.contract_list_rv, 11, R.id.tv_contract_name));
    }

    // ---- C2

    @Test
    public void draftsPageAndReopenSignSettings() {
        // Twelve drafts plus one contract waiting for the user; status 6 must list only the
        // drafts.
        for (int i = 0; i < 12; i++) {
            others("草稿" + i).draft = true;
        }
        waiting("待签合同");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DraftListActivity.class)
                .putExtra("mainId", "").putExtra("title", "草稿箱").putExtra("queryType", 4)
                .putExtra("status", 6).putExtra("type", 3);
        DraftListActivity drafts = Robolectric.buildActivity(DraftListActivity.class, intent).setup().get();
        View root = drafts.getWindow().getDecorView();
        waitFor(() -> rows(root, R.id.contract_list_rv) == 12);
        assertEquals("草稿11", rowText(root, R.id.contract_list_rv, 11, R.id.tv_contract_name));

        ((RecyclerView) root.findViewById(R.id.contract_list_rv)).getLayoutManager().findViewByPosition(3).performClick();
        // The draft must arrive in SignSettingActivity under the key contractListBean with a
        // lowercase c, unlike the ContractListBean key the viewer screens use.
        Intent started = nextStarted(drafts);
        assertEquals(SignSettingActivity.class.getName(), started.getComponent().getClassName());
        ContractListBean draft = started.getParcelableExtra("contractListBean");
        assertEquals("草稿3", draft.getContractName());
    }

    // ---- C3

    @Test
    public void searchRefusesEmptyKeywordFindsByNameAndOpensResult() {
        // Of the contracts sharing the keyword, the one between OTHER and OTHER never involves the
        // user, so exactly two rows are expected, in the order seeded.
        done("房屋租赁合同", 2);
        others("车辆租赁合同");
        done("采购合同", 1);
        contracts.addContract("他人的租赁合同", pdf(1), OTHER, OTHER);
        // A bare AppCompatActivity serves as the launcher, so startSearch's intent can be captured
        // and replayed into a real SearchContractActivity.
        Activity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YqlIntentUtils.startSearch(from, 3, "", 0);
        SearchContractActivity search = Robolectric.buildActivity(SearchContractActivity.class, nextStarted(from)).setup().get();
        View root = search.getWindow().getDecorView();
        EditText input = search.findViewById(R.id.search_et);

        // With the field empty, the search action must only toast the prompt string.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(search.getString(R.string.please_input_contract_name), ShadowToast.getTextOfLatestToast());

        input.setText("租赁");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(root, R.id.search_rv) == 2);
        assertEquals("房屋租赁合同", rowText(root, R.id.search_rv, 0, R.id.tv_contract_name));
        assertEquals("车辆租赁合同", rowText(root, R.id.search_rv, 1, R.id.tv_contract_name));

        // The completed result is downloaded, checked and shown
        ((RecyclerView) root.findViewById(R.id.search_rv)).getLayoutManager().findViewByPosition(0).performClick();
        // Row 0 is the completed contract, so the click must lead to CompletedContractActivity
        // with a downloaded, non-empty file at filePath.
        Intent started = nextStarted(search);
        assertEquals(CompletedContractActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(new java.io.File(started.getStringExtra("filePath")).length() > 0);
    }

    // ---- C4

    /** Opens row position of a list of the given status and returns the screen it leads to. */
    private Intent openFromList(int status, int position) {
        // status picks the list; these tests use 0 for waiting on the user, 1 for in signing and
        // 10 for completed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractListActivity.class)
                .putExtra("mainId", "").putExtra("queryType", 4).putExtra("status", status).putExtra("type", 3);
        ContractListActivity list = Robolectric.buildActivity(ContractListActivity.class, intent).setup().get();
        View root = list.getWindow().getDecorView();
        // Waits until more than position rows have loaded, so the clicked row exists.
        waitFor(() -> rows(root, R.id.contract_list_rv) > position);
        ((RecyclerView) root.findViewById(R.id.contract_list_rv)).getLayoutManager().findViewByPosition(position).performClick();
        return nextStarted(list);
    }

    @Test
    public void openingAContractDownloadsChecksAndRoutesByStatus() {
        // Fine location is granted and location switched on before any contract is opened, so the
        // open path runs with location available.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLocationEnabled(true);
        String waiting = waiting("待我签署的合同").id;
        others("他人签署中的合同");
        done("已完成的合同", 3);

        Intent wait = openFromList(0, 0);
        assertEquals(WaitMeSignActivity.class.getName(), wait.getComponent().getClassName());
        // The viewer screens get the contract under the key ContractListBean, with a capital C,
        // together with a CheckSignBean and a local filePath.
        ContractListBean bean = wait.getParcelableExtra("ContractListBean");
        assertEquals(waiting, bean.getContractId());
        // Nobody has signed it: it does not pass the check.
        assertEquals(false, ((CheckSignBean) wait.getParcelableExtra("CheckSignBean")).result);
        assertTrue(new java.io.File(wait.getStringExtra("filePath")).length() > 0);

        assertEquals(InSignActivity.class.getName(), openFromList(1, 0).getComponent().getClassName());
        Intent done = openFromList(10, 0);
        assertEquals(CompletedContractActivity.class.getName(), done.getComponent().getClassName());
        CheckSignBean check = done.getParcelableExtra("CheckSignBean");
        // The completed contract carries PHONE's signature over an unchanged file, so its check
        // result is true.
        assertTrue(check.result);
    }

    // ---- C5

    @Test
    public void openingFromAMessageFetchesTheContractFirst() {
        String id = done("消息里的合同", 1).id;
        Activity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The last argument is the message type: 8 fetches the contract by id and opens the
        // completed screen, while 1 opens the waiting list with status 0 instead; an id the server
        // does not hold ends with only a toast.
        YqlIntentUtils.startContract(from, id, "", 8);
        Intent done = nextStarted(from);
        assertEquals(CompletedContractActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("消息里的合同", ((ContractListBean) done.getParcelableExtra("ContractListBean")).getContractName());

        // Type 1 (waiting for me) opens the waiting list instead; an unknown contract only says so
        YqlIntentUtils.startContract(from, id, "", 1);
        Intent list = nextStarted(from);
        assertEquals(ContractListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(0, list.getIntExtra("status", -1));
        YqlIntentUtils.startContract(from, "C999", "", 8);
        waitFor(() -> "合同不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- C6, C7, C8

    private CompletedContractActivity openCompleted(String name, int pages) {
        done(name, pages);
        // Opens row 0 of the completed list; in the tests that use this, the contract seeded here
        // is the only completed one.
        return Robolectric.buildActivity(CompletedContractActivity.class, openFromList(10, 0)).setup().get();
    }

    private static View popupItem(int id) {
        // Reads the application's latest popup window, so it must follow the click that shows the
        // menu.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void completedContractShowsPagesAndItsMenuWorks() {
        CompletedContractActivity done = openCompleted("已完成的合同", 3);
        // The total comes from the three-page PDF; the current label starts at 1 and follows the
        // pager, so item index 2 shows 3.
        assertEquals("3", ((TextView) done.findViewById(R.id.include_pdf_top_tv_total)).getText().toString());
        assertEquals("1", ((TextView) done.findViewById(R.id.include_pdf_top_tv_current)).getText().toString());
        YViewPager pager = done.findViewById(R.id.pdf_view);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        assertEquals("3", ((TextView) done.findViewById(R.id.include_pdf_top_tv_current)).getText().toString());

        assertNotNull(((ImageView) done.findViewById(R.id.base_iv_more)).getDrawable());
        assertTrue(verified(done, R.id.base_iv_more).startsWith(done.getString(R.string.check_sign_passed)));
        done.findViewById(R.id.base_iv_more).performClick();
        popupItem(R.id.tv_sign_process).performClick();
        assertEquals(ContractDetailActivity.class.getName(), nextStarted(done).getComponent().getClassName());

        // Once its file is changed, the contract no longer passes.
        String id = ((ContractListBean) done.getIntent().getParcelableExtra("ContractListBean")).getContractId();
        // A four-page PDF replaces the signed file, so reopening from the list downloads new bytes
        // and the verification dialog gives the failed message.
        contracts.setFile(contracts.contract(id), pdf(4));
        CompletedContractActivity changed = Robolectric.buildActivity(CompletedContractActivity.class, openFromList(10, 0)).setup().get();
        assertTrue(verified(changed, R.id.base_iv_more).startsWith(done.getString(R.string.check_sign_failed)));
    }

    /** The more menu's signature verification: the message of the dialog it shows. */
    private static String verified(Activity screen, int moreId) {
        // Opens the more menu, picks its verify item, waits for a showing dialog and reads
        // android.R.id.message, the standard message view of an AlertDialog.
        screen.findViewById(moreId).performClick();
        popupItem(R.id.tv_verify_sign).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void signedPdfIsSharedMailedAndProved() throws Exception {
        CompletedContractActivity done = openCompleted("销售合同", 1);
        String id = ((ContractListBean) done.getIntent().getParcelableExtra("ContractListBean")).getContractId();

        // Share: the signed file's link goes to the share SDK
        done.findViewById(R.id.completed_contract_tv_share).performClick();
        // Polls until ShareAction has recorded a link, then checks the newest one: it must end in
        // files/signed-<id>.pdf, with the contract name in book-title marks as its title.
        waitFor(() -> !ShareAction.sharedLinks().isEmpty());
        UMWeb shared = ShareAction.sharedLinks().get(ShareAction.sharedLinks().size() - 1);
        assertTrue(shared.toUrl().endsWith("files/signed-" + id + ".pdf"));
        assertEquals("《销售合同》", shared.getTitle());

        // E-mail: a wrong address is refused, a right one is sent
        done.findViewById(R.id.completed_contract_tv_email).performClick();
        idle();
        AlertDialog mail = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText address = findEdit(mail.getWindow().getDecorView());
        // A malformed address only toasts and leaves the dialog open; a well-formed one closes it,
        // and the server's first recorded mail is "<id> to <address>".
        address.setText("not-an-address");
        mail.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(done.getString(R.string.please_input_right_email), ShadowToast.getTextOfLatestToast());
        address.setText("boss@example.com");
        mail.getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !mail.isShowing());
        assertEquals(id + " to boss@example.com", contracts.mails.get(0));

        // Proof report: built, downloaded and shown
        done.findViewById(R.id.completed_contract_tv_proof).performClick();
        Intent proof = nextStarted(done);
        assertEquals(ProofReportActivity.class.getName(), proof.getComponent().getClassName());
        // Read as ISO-8859-1 so every byte maps to one char; the report must name the contract and
        // list OTHER then PHONE followed by SM3, and the report screen shows its single page.
        String names = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(proof.getStringExtra("localPath"))), StandardCharsets.ISO_8859_1);
        assertTrue(names.contains("Contract " + id) && names.contains(OTHER + ", " + PHONE + "; SM3 "));
        ProofReportActivity report = Robolectric.buildActivity(ProofReportActivity.class, proof).setup().get();
        assertEquals("1", ((TextView) report.findViewById(R.id.include_pdf_top_tv_total)).getText().toString());
    }

    // ---- C12

    @Test
    public void pdfPreviewsAndExportsToDownloads() throws Exception {
        // Preview: the file is downloaded first, then shown page by page
        String id = done("预览合同", 2).id;
        Activity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The preview URL is the unsigned file files/<id>.pdf; it is downloaded before its pages
        // are shown, so the wait ends when the total reads 2.
        YqlIntentUtils.startBrowsePdfActivity(from, server.url() + "files/" + id + ".pdf", "预览合同", "预览合同", 0);
        BrowsePdfActivity preview = Robolectric.buildActivity(BrowsePdfActivity.class, nextStarted(from)).setup().get();
        waitFor(() -> "2".equals(((TextView) preview.findViewById(R.id.include_pdf_top_tv_total)).getText().toString()));

        // Export: without all-files access its settings page opens; once it is granted there, the
        // signed file lands in the public Downloads folder
        ShadowEnvironment.addExternalDir("sdcard");
        // A temporary directory is set as the public external storage directory, so the exported
        // file can be checked on disk.
        java.nio.file.Path downloads = java.nio.file.Files.createTempDirectory("downloads");
        ShadowEnvironment.setExternalStoragePublicDirectory(downloads);
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppOpsManager appOps = shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE));
        // With manage_external_storage ignored, export must first start the all-files access
        // settings screen; the mode is then allowed and a RESULT_CANCELED result delivered.
        appOps.setMode("android:manage_external_storage", app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        CompletedContractActivity done = Robolectric.buildActivity(CompletedContractActivity.class, openFromList(10, 0)).setup().get();
        done.findViewById(R.id.completed_contract_tv_export).performClick();
        Intent settings = nextStarted(done);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        appOps.setMode("android:manage_external_storage", app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(done).receiveResult(settings, Activity.RESULT_CANCELED, null);
        // The download still succeeds after a cancelled result, so the outcome follows the granted
        // mode, not the result code.
        waitFor(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        String saved = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        // The saved path is read from the dialog's message and must end in the app's Download
        // subfolder, named after the contract.
        assertTrue(saved.endsWith("Download/普天同签/合同文件/预览合同.pdf"));
        assertTrue(new java.io.File(saved).length() > 0);

        // A bundled PDF that isn't there is refused and the screen closes
        PDFActivity.open(from, "missing.pdf", "说明");
        // A bundled file name that is not found must toast cannot_open_pdf_file and finish the
        // screen.
        PDFActivity bundled = Robolectric.buildActivity(PDFActivity.class, nextStarted(from)).setup().get();
        assertEquals(bundled.getString(R.string.cannot_open_pdf_file), ShadowToast.getTextOfLatestToast());
        assertTrue(bundled.isFinishing());
    }

    // ---- C9

    /** A geocoder that knows every point is in Hangzhou. */
    @Implements(Geocoder.class)
    public static class HangzhouGeocoder {
        @Implementation
        protected java.util.List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(java.util.Locale.CHINA);
            address.setCountryName("中国");
            address.setAdminArea("浙江省");
            address.setLocality("杭州市");
            return java.util.List.of(address);
        }
    }

    /** The test host has /usr/bin/su, which would make it count as a rooted phone. */
    @Implements(value = com.blankj.utilcode.util.DeviceUtils.class, isInAndroidSdk = false)
    public static class UnrootedDevice {
        @Implementation
        public static boolean isDeviceRooted() {
            return false;
        }
    }

    @Test
    @Config(shadows = {HangzhouGeocoder.class, UnrootedDevice.class}, instrumentedPackages = "com.blankj.utilcode.util")
    public void finishedContractShowsPagesVerifiesAndReportsWhereItWasRead() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setLocationEnabled(true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        String id = done("完成合同", 2).id;
        // The screen is handed a local two-page file directly, so its total reads 2 without any
        // download.
        java.io.File file = new java.io.File(app.getCacheDir(), "finished.pdf");
        java.nio.file.Files.write(file.toPath(), pdf(2));
        Activity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FinishedContractActivity.open(from, file.getPath(), id, "完成合同", "完成合同.pdf", null, true);
        Intent opened = nextStarted(from);
        FinishedContractActivity done = Robolectric.buildActivity(FinishedContractActivity.class, opened).setup().get();
        assertEquals("2", ((TextView) done.findViewById(R.id.include_pdf_top_tv_total)).getText().toString());
        assertEquals("完成合同", ((TextView) done.findViewById(R.id.tv_title)).getText().toString());

        // The first fix is reported with the contract
        android.location.Location fix = new android.location.Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.17);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) done.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        waitFor(() -> !contracts.locations.isEmpty());
        assertEquals(id + "@30.25,120.17", contracts.locations.get(0));

        // The menu verifies the signature
        assertTrue(verified(done, R.id.iv_more).startsWith(done.getString(R.string.check_sign_passed)));

        // Leaving goes back home (through the screen's own toolbar, not the hidden base one)
        idle();
        // The back button is looked up inside tl_finished_contract, because the screen shows its
        // own toolbar.
        done.findViewById(R.id.tl_finished_contract).findViewById(R.id.iv_back).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(done).getComponent().getClassName());

        // A screen left before any fix stops listening
        ActivityController<FinishedContractActivity> left = Robolectric.buildActivity(FinishedContractActivity.class, opened).setup();
        ShadowLocationManager its = shadowOf((LocationManager) left.get().getSystemService(Context.LOCATION_SERVICE));
        assertEquals(1, its.getLocationRequests(LocationManager.NETWORK_PROVIDER).size());
        left.destroy();
        assertTrue(its.getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    // ---- C10

    /** The address each picture was last loaded from. */
    @Implements(value = ImageLoader.class, isInAndroidSdk = false)
    public static class LastImage {
        /**
         * Written by the shadow and read by the test; it is never cleared, so it keeps the last
         * loaded address across tests.
         */
        static String url;

        @Implementation
        public static void loadImage(View view, String url, int placeholder) {
            // Only records the address; no image is loaded.
            LastImage.url = url;
        }
    }

    @Test
    @Config(shadows = LastImage.class, instrumentedPackages = "com.sellevo.signedblock.utils")
    public void readersAreListedAndReminded() {
        ContractEndpoints.Contract c = done("传阅合同", 1);
        // Two readers have not read it and the third has, with a relative picture path.
        contracts.addReader(c, "张三", "13900000001", false);
        contracts.addReader(c, "李四", "13900000002", false);
        contracts.addReader(c, "王五", "13900000003", true).picture = "files/head/wangwu.jpg";
        Activity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The unviewed tab lists the two unread readers; reminding row 1 must finish with
        // RESULT_OK and mark only that reader reminded.
        UnviewedListActivity.open(from, c.id, 0, 2, 1);
        UnviewedListActivity unviewed = Robolectric.buildActivity(UnviewedListActivity.class, nextStarted(from)).setup().get();
        View root = unviewed.getWindow().getDecorView();
        waitFor(() -> rows(root, R.id.contract_list_rv) == 2);
        assertEquals("13900000002", rowText(root, R.id.contract_list_rv, 1, R.id.tv_phone));
        ((RecyclerView) root.findViewById(R.id.contract_list_rv)).getLayoutManager().findViewByPosition(1)
                .findViewById(R.id.tv_make_read).performClick();
        waitFor(unviewed::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(unviewed).getResultCode());
        assertTrue(c.readers.get(1).reminded && !c.readers.get(0).reminded);

        // The viewed tab lists who has read it
        UnviewedListActivity.open(from, c.id, 1, 0, 1);
        UnviewedListActivity viewed = Robolectric.buildActivity(UnviewedListActivity.class, nextStarted(from)).setup().get();
        View viewedRoot = viewed.getWindow().getDecorView();
        waitFor(() -> rows(viewedRoot, R.id.contract_list_rv) == 1);
        assertEquals("王五", rowText(viewedRoot, R.id.contract_list_rv, 0, R.id.tv_name));
        // The relative picture path must reach the loader as YqlUtils.getRealUrl of it.
        assertEquals(YqlUtils.getRealUrl("files/head/wangwu.jpg"), LastImage.url);
    }

    // ---- C11

    @Test
    public void folderIsCreatedAndAContractMovedIntoIt() {
        ContractEndpoints.Contract c = done("归档合同", 1);
        Activity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YqlIntentUtils.startAddFolderList(from, c.id, 2, 0, "");
        AddFolderListActivity folders = Robolectric.buildActivity(AddFolderListActivity.class, nextStarted(from)).setup().get();
        View root = folders.getWindow().getDecorView();

        // The add button opens a name dialog; confirming creates the folder, and the list reloads
        // to one row.
        folders.findViewById(R.id.tv_add).performClick();
        idle();
        AlertDialog create = (AlertDialog) ShadowDialog.getLatestDialog();
        findEdit(create.getWindow().getDecorView()).setText("年度合同");
        create.getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows(root, R.id.folder_rv) == 1);
        assertEquals("年度合同", rowText(root, R.id.folder_rv, 0, R.id.tv_name));

        // Pick the folder and confirm: the contract moves and the screen closes
        ((RecyclerView) root.findViewById(R.id.folder_rv)).getLayoutManager().findViewByPosition(0).performClick();
        folders.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> {
            // Each poll moves the main looper clock ahead 100 ms, so work the screen posts with a
            // delay, such as its finish, gets to run; idle() alone only runs tasks already due.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return folders.isFinishing();
        });
        // folderOf holds one entry once the contract has moved.
        assertEquals(1, c.folderOf.size());
    }

    // ---- C13

    @Test
    public void signOrIssueEntranceShowsItsKindAndOpensItsItems() {
        // Auth status 1 is stored before the screen starts; signingOrder 3 selects the issuing
        // texts and must be passed on unchanged to FileIssueActivity.
        UserSPUtils.getInstance().setAuthStatus(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractSignOrIssuingEntranceActivity.class)
                .putExtra("signingOrder", 3);
        ContractSignOrIssuingEntranceActivity entrance = Robolectric.buildActivity(ContractSignOrIssuingEntranceActivity.class, intent).setup().get();
        assertEquals("电子签发", ((TextView) entrance.findViewById(R.id.base_tv_title)).getText().toString());
        assertEquals("发起签发", ((TextView) entrance.findViewById(R.id.tv_send_contract_sign_title)).getText().toString());

        entrance.findViewById(R.id.item_send_contract_sign).performClick();
        Intent issue = nextStarted(entrance);
        assertEquals(FileIssueActivity.class.getName(), issue.getComponent().getClassName());
        assertEquals(3, issue.getIntExtra("signingOrder", -1));
        // Idling between the two clicks lets the second one through.
        idle();
        entrance.findViewById(R.id.item_contract_search).performClick();
        assertEquals(SearchContractActivity.class.getName(), nextStarted(entrance).getComponent().getClassName());
        // Lets ButterKnife's click debounce reset, which later tests' clicks depend on
        idle();
    }

    // Depth-first search returning the first EditText in the tree, or null when there is none, so
    // dialog fields can be filled without knowing their ids.
    private static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
