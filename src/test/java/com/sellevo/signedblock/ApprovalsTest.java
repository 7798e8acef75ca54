/*
 * Tests the approver's side of a contract approval against a BackendStub. setUp registers
 * APPROVER, logs in straight through RxManager rather than the login screen, hands the answer to
 * UserManager, and seeds one approval from APPLICANT to APPROVER. Each test reaches the approval
 * screen the way a user would, from the waiting list, then drives clicks, dialogs and activity
 * results. Results are read back from the stub's approval map through status() and approval.get,
 * so they show what the app actually sent. ShadowPdfRenderer and its page shadow are installed for
 * every test.
 */
package com.sellevo.signedblock;

import static com.sellevo.signedblock.LoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.activity.contract.ApprovalSignActivity;
import com.sellevo.signedblock.activity.contract.ContractApprovalListActivity;
import com.sellevo.signedblock.activity.contract.ContractApprovalListDetailActivity;
import com.sellevo.signedblock.activity.contract.UseSealApprovalProcessActivity;
import com.sellevo.signedblock.activity.contract.ProofReportActivity;
import com.sellevo.signedblock.activity.sign.PreviewFileActivity;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.activity.contract.SetSealApprovalProcessActivity;
import com.sellevo.signedblock.activity.setting.SelectOrgAdminActivity;
import com.sellevo.signedblock.base.BaseResponse;
import com.sellevo.signedblock.bean.common.SignBean;
import com.sellevo.signedblock.bean.common.UserBean;
import com.sellevo.signedblock.body.LoginBody;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.stub.ApprovalEndpoints;
import com.sellevo.signedblock.stub.BackendStub;
import com.sellevo.signedblock.stub.SettingEndpoints;
import com.sellevo.signedblock.stub.ShadowPdfRenderer;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.UserSPUtils;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.util.encoders.Hex;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Jobs A1–A4: the approvals waiting for me, the approval screen (PDF and status, seals placed and
 * committed, reject with a reason, agree and set the flow), against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class ApprovalsTest {
    private static final String APPROVER = "13800138000";
    private static final String APPLICANT = "13900139000";
    // setUp hashes APPROVER followed by PASSWORD, so this value must match what addUser
    // registered.
    private static final String PASSWORD = "abc12345";

    private BackendStub server;
    private ApprovalEndpoints approvals;
    // The stub's live record of the approval under test. One test replaces it with a second
    // approval, after which status() follows the new one.
    private Map<String, Object> approval;

    @Before
    public void setUp() {
        // Each test gets a fresh stub, stopped in tearDown. Its URL and key go into UserSPUtils
        // before any request is sent.
        server = BackendStub.start();
        approvals = ApprovalEndpoints.of(server);
        UserSPUtils.getInstance().setDefaultServerUrl(server.url());
        UserSPUtils.getInstance().setServerPublicKey(server.publicKeyHex());
        server.addUser(APPROVER, PASSWORD);
        // The login body carries the SM3 digest of the UTF-8 bytes of phone plus password, as
        // lower-case hex. SM3 yields 32 bytes, which gives the buffer size and 64 hex digits.
        SM3Digest sm3 = new SM3Digest();
        byte[] in = (APPROVER + PASSWORD).getBytes(StandardCharsets.UTF_8);
        byte[] hash = new byte[32];
        sm3.update(in, 0, in.length);
        sm3.doFinal(hash, 0);
        // The body passes through CustomEncryptUtil.customEncrypt. blockingFirst makes the call
        // synchronous, so the user is logged in before any screen is built.
        BaseResponse<UserBean> answer = RxManager.getMethod().login(CustomEncryptUtil.customEncrypt(
                new LoginBody(APPROVER, Hex.toHexString(hash), 1, ""))).blockingFirst();
        UserManager.getInstance().login(answer.getData());
        // The company id CO1 is the one addFlow uses in the agree test. The page count 2 is what
        // the screen's page total is later checked against.
        approval = approvals.add(APPLICANT, APPROVER, "采购合同", "CO1", ContractsTest.pdf(2));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // Runs every task queued on the main looper, so UI work posted by a click lands before the
    // next assertion.
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's rows, laid out. */
    private static RecyclerView laidOut(View root, int id) {
        // Forces an exact 1080x2000 measure and layout, so the RecyclerView binds and places rows
        // for its current data. This gives findViewByPosition a row view to click. Calling it
        // again re-lays out the list with whatever the adapter holds at that moment.
        RecyclerView rv = root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2000);
        return rv;
    }

    private static int rows(View root, int id) {
        // Counts the adapter's data rather than the laid-out children, so the result does not
        // depend on what fits in the 2000-pixel height. A list with no adapter yet counts as 0, so
        // waitFor can poll before the screen attaches one. The cast requires a BaseQuickAdapter.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) laidOut(root, id).getAdapter();
        return adapter == null ? 0 : adapter.getData().size();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The approvals waiting for me, the first one tapped: its approval screen. */
    private ApprovalSignActivity openFromList() {
        // These are the extras a tap on the waiting list carries. The title is later shown on the
        // approval screen, and approvalStatus 5 matches the seeded approval's status before any
        // action.
        Intent intent = new Intent().putExtra("companyId", "").putExtra("title", "待我审批").putExtra("approvalStatus", 5);
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), ContractApprovalListActivity.class);
        return openFirst(Robolectric.buildActivity(ContractApprovalListActivity.class, intent).setup().get());
    }

    /** The approvals list, once it holds one approval, that one tapped: its approval screen. */
    static ApprovalSignActivity openFirst(ContractApprovalListActivity list) {
        // Static and package-visible, so other test classes can reuse it. The single row is
        // tapped, and the start is polled for because it may follow an asynchronous request. The
        // one-element array carries the intent out of the lambda, which can only capture
        // effectively final locals.
        View root = list.getWindow().getDecorView();
        waitFor(() -> rows(root, R.id.rv_approval_list) == 1);
        laidOut(root, R.id.rv_approval_list).getLayoutManager().findViewByPosition(0).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(list).getNextStartedActivity()) != null);
        assertEquals(ApprovalSignActivity.class.getName(), started[0].getComponent().getClassName());
        // Robolectric does not launch started activities, so the approval screen is built from the
        // recorded intent, then idled so its first posted work runs.
        ApprovalSignActivity screen = Robolectric.buildActivity(ApprovalSignActivity.class, started[0]).setup().get();
        idle();
        return screen;
    }

    private int status() {
        // Reads under the server's monitor, because the stub changes this map while it answers the
        // app's requests. The cast needs the stub to store the status as an int.
        synchronized (server) {
            return (int) approval.get("approvalStatus");
        }
    }

    @Test
    public void sealPlacedOnTheApprovalsPdfAndCommitted() {
        // The returned id is the prefix of the seal record checked after the commit.
        String sealId = approvals.addSeal(APPROVER, "公司公章");
        // One attachment gives the attachment list exactly one row. Tapping it must open
        // PreviewFileActivity with the file name as an extra.
        approvals.addAttachment(approval, "报价单.docx", "files/quote.docx");
        ApprovalSignActivity screen = openFromList();
        View attachments = screen.getWindow().getDecorView();
        // rv_seal_list_wait_me_sign2 is the attachment list. It is a different list from
        // rv_seal_list_wait_me_sign, the seal picker used further down.
        waitFor(() -> rows(attachments, R.id.rv_seal_list_wait_me_sign2) == 1);
        laidOut(attachments, R.id.rv_seal_list_wait_me_sign2).getLayoutManager().findViewByPosition(0).performClick();
        // The started intent is read right after the click with no wait, so the preview must start
        // synchronously in the click handler.
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(PreviewFileActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("报价单.docx", preview.getStringExtra("fileName"));
        // The header shows the name from the approval, the title from the list's extra, and the
        // page total of the two-page document.
        assertEquals("采购合同", text(screen, R.id.include_pdf_top_tv_name));
        assertEquals("待我审批", text(screen, R.id.tv_title));
        assertEquals("2", text(screen, R.id.include_pdf_top_tv_total));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_approval_seal_layout).getVisibility());

        // Committing with no seal placed is refused, and the approval still waits.
        screen.findViewById(R.id.tv_seal_commit_wait_me_sign).performClick();
        idle();
        assertEquals(5, status());

        // Opens the seal picker. Its single row is the seal added at the start of the test.
        screen.findViewById(R.id.iv_pick_sign_or_seal_wait_me_sign).performClick();
        View root = screen.getWindow().getDecorView();
        waitFor(() -> rows(root, R.id.rv_seal_list_wait_me_sign) == 1);
        // Cross-page seal mode hides the seal list; leaving it by the mask shows the list again.
        idle();
        screen.findViewById(R.id.seal_iv_ride_seal).performClick();
        idle();
        assertEquals(View.GONE, screen.findViewById(R.id.cl_seal_show_wait_me_sign).getVisibility());
        screen.findViewById(R.id.seal_view_mask).performClick();
        idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_seal_show_wait_me_sign).getVisibility());
        // Tapping the seal row puts one block into the container. The block's tag is the SignBean
        // whose size the commit sends.
        laidOut(root, R.id.rv_seal_list_wait_me_sign).getLayoutManager().findViewByPosition(0).performClick();
        idle();
        ViewGroup blocks = screen.findViewById(R.id.seal_rl_ride_seal_container);
        assertEquals(1, blocks.getChildCount());
        // The seal's image sizes the block; the approval gets that size.
        SignBean placed = (SignBean) blocks.getChildAt(0).getTag();
        waitFor(() -> placed.localWidth > 0 && placed.localHeight > 0);
        screen.findViewById(R.id.tv_seal_commit_wait_me_sign).performClick();
        waitFor(() -> status() == 3);
        // The stub records each seal as id@page:widthxheight. For example, a seal s1 on page 0
        // with a 120x60 image is recorded as "s1@0:120x60". So the placed block must be on the
        // first page and carry the image's size.
        assertEquals(Collections.singletonList(sealId + "@0:" + placed.localWidth + "x" + placed.localHeight), approval.get("seals"));
        waitFor(screen::isFinishing);
    }

    @Test
    public void rejectNeedsAReasonAndKeepsIt() {
        ApprovalSignActivity screen = openFromList();
        screen.findViewById(R.id.btn_reject_approval_flow).performClick();
        // Reject opens an AlertDialog with a text field. Confirming it empty only raises the toast
        // and leaves the status at 5. The same dialog's positive button is used again once the
        // reason is filled in.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("请输入拒绝原因", ShadowToast.getTextOfLatestToast());
        assertEquals(5, status());

        // findEditText returns the first EditText in the dialog, so the reason field must be the
        // first one in its layout.
        EditText reason = findEditText(dialog.getWindow().getDecorView());
        reason.setText("金额有误");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A filled-in reason moves the status to 2, and the stub keeps the text under comments.
        waitFor(() -> status() == 2);
        assertEquals("金额有误", approval.get("comments"));
        waitFor(screen::isFinishing);
    }

    // instrumentedPackages makes Robolectric instrument the com.blankj.utilcode.util classes, so
    // shadows such as ContractsTest.UnrootedDevice can apply to them.
    @Test
    @Config(shadows = ContractsTest.UnrootedDevice.class, instrumentedPackages = "com.blankj.utilcode.util")
    public void theFlowScreenLeftBeforeAFixStopsListening() {
        // With location permission granted, creating the flow screen registers exactly one
        // network-provider request. Destroying it before any location arrives must leave none.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ApprovalSignActivity screen = openFromList();
        screen.findViewById(R.id.btn_agree_approval_flow).performClick();
        ActivityController<SetSealApprovalProcessActivity> flows =
                Robolectric.buildActivity(SetSealApprovalProcessActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
        LocationManager manager = (LocationManager) flows.get().getSystemService(Context.LOCATION_SERVICE);
        assertEquals(1, shadowOf(manager).getLocationRequests(LocationManager.NETWORK_PROVIDER).size());
        flows.destroy();
        assertTrue(shadowOf(manager).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    @Test
    public void agreeSetsTheChosenFlowOrHandPickedApprovers() {
        // The flow belongs to CO1, the company of the seeded approval, and its id is what the
        // commit must send.
        String flow = approvals.addFlow("CO1", "部门审批");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SetSealApprovalProcessActivity flows = agree(openFromList());
        View root = flows.getWindow().getDecorView();
        // Once the rows load, the confirm button stays disabled until a row is picked through its
        // ll_layout child.
        waitFor(() -> rows(root, R.id.rv_approval_process) == 3);
        assertEquals(false, flows.findViewById(R.id.btn_sure).isEnabled());
        laidOut(root, R.id.rv_approval_process).getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_layout).performClick();
        idle();
        flows.findViewById(R.id.btn_sure).performClick();
        // Picking the first row and confirming sends status 1 together with that flow's id.
        waitFor(() -> status() == 1);
        assertEquals(flow, approval.get("flowId"));
        // A dialog is left showing after the flow is set. Only that it shows is checked.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // A second approval, of a company with staff, goes on to two approvers picked by hand.
        SettingEndpoints office = SettingEndpoints.of(server);
        String company = office.addCompany("测试科技", APPROVER);
        office.addStaff(company, "13700137001", "王经理");
        office.addStaff(company, "13700137002", "赵主管");
        // Reassigning approval makes status() and approval.get follow this second approval, which
        // carries the new company's id.
        approval = approvals.add(APPLICANT, APPROVER, "服务合同", company, ContractsTest.pdf(1));
        SetSealApprovalProcessActivity screen = agree(openFromList());
        View root2 = screen.getWindow().getDecorView();
        // For this company the list has two rows. Picking the first and confirming starts
        // SelectOrgAdminActivity for a result instead of committing.
        waitFor(() -> rows(root2, R.id.rv_approval_process) == 2);
        laidOut(root2, R.id.rv_approval_process).getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_layout).performClick();
        idle();
        screen.findViewById(R.id.btn_sure).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SelectOrgAdminActivity.class.getName(), pick.intent.getComponent().getClassName());
        SelectOrgAdminActivity picker = Robolectric.buildActivity(SelectOrgAdminActivity.class, pick.intent).setup().get();
        // Three entries mean the picker has loaded. Picking rows 1 and 2 yields the two staff in
        // the order asserted at the end.
        waitFor(() -> picker.getViewData().mDatas.size() == 3);
        SettingsTest.clickRow(picker, R.id.recyclerView, 1);
        SettingsTest.clickRow(picker, R.id.recyclerView, 2);
        // base_tv_more confirms the picks. Robolectric does not pass results between built
        // activities, so the picker's result code and intent are handed back to the flow screen by
        // hand.
        picker.findViewById(R.id.base_tv_more).performClick();
        shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(() -> status() == 1);
        assertEquals(Arrays.asList("王经理", "赵主管"), approval.get("nextApprovers"));
    }

    @Test
    public void handwritingJoinsTheSealsAndAFaceCheckCommits() throws Exception {
        approvals.addSeal(APPROVER, "公司公章");
        ApprovalSignActivity screen = openFromList();
        View root = screen.getWindow().getDecorView();
        waitFor(() -> rows(root, R.id.rv_seal_list_wait_me_sign) == 1);
        // The file holds only the four PNG signature bytes. Only its path reaches the screen,
        // through request code 100, and that result adds a second picker row.
        File sign = new File(screen.getCacheDir(), "sign.png");
        Files.write(sign.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(screen).callOnActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("path", sign.getPath()));
        waitFor(() -> rows(root, R.id.rv_seal_list_wait_me_sign) == 2);

        screen.findViewById(R.id.iv_pick_sign_or_seal_wait_me_sign).performClick();
        idle();
        // Taps the second picker row, the one that appeared after the result.
        laidOut(root, R.id.rv_seal_list_wait_me_sign).getLayoutManager().findViewByPosition(1).performClick();
        // The parent folders are created first because the path DataUtil gives may not exist yet.
        // A result for request code 0 then commits, and the status reaches 3 with one seal
        // recorded.
        File face = new File(DataUtil.getFaceRecognitionPath(screen));
        face.getParentFile().mkdirs();
        Files.write(face.toPath(), new byte[]{1, 2, 3});
        shadowOf(screen).callOnActivityResult(0, Activity.RESULT_OK, new Intent());
        waitFor(() -> status() == 3);
        assertEquals(1, ((List<?>) approval.get("seals")).size());
    }

    @Test
    public void moreMenuChecksTheFileAndRefusesAnotherUsersWithdrawal() {
        ApprovalSignActivity screen = openFromList();
        screen.findViewById(R.id.iv_more).performClick();
        // The more button shows a PopupWindow, and Robolectric keeps the latest one so its items
        // can be clicked.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_revocation).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the withdrawal gets the refusal toast from the stub, because the approval was
        // applied for by APPLICANT and not by the logged-in approver. The status stays at 5.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "无权处理该审批".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, status());

        screen.findViewById(R.id.iv_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_verify_sign).performClick();
        idle();
        // The check ends in an AlertDialog whose message begins with the check_sign_passed string.
        // Only that prefix is compared, so the rest of the message may vary.
        AlertDialog check = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) check.findViewById(android.R.id.message)).getText().toString();
        assertEquals(true, message.startsWith(screen.getString(R.string.check_sign_passed)));
    }

    @Test
    public void agreedApprovalGivesItsReportAndMailsItsFile() {
        // Commits one seal as in the first test, giving an approval at status 3 to view from the
        // list.
        approvals.addSeal(APPROVER, "公司公章");
        ApprovalSignActivity first = openFromList();
        View root = first.getWindow().getDecorView();
        waitFor(() -> rows(root, R.id.rv_seal_list_wait_me_sign) == 1);
        first.findViewById(R.id.iv_pick_sign_or_seal_wait_me_sign).performClick();
        idle();
        laidOut(root, R.id.rv_seal_list_wait_me_sign).getLayoutManager().findViewByPosition(0).performClick();
        idle();
        first.findViewById(R.id.tv_seal_commit_wait_me_sign).performClick();
        waitFor(() -> status() == 3);

        // Opened with approvalStatus 0, the list must still show the agreed approval as its only
        // row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractApprovalListActivity.class).putExtra("approvalStatus", 0);
        ContractApprovalListActivity list = Robolectric.buildActivity(ContractApprovalListActivity.class, intent).setup().get();
        View listRoot = list.getWindow().getDecorView();
        waitFor(() -> rows(listRoot, R.id.rv_approval_list) == 1);
        laidOut(listRoot, R.id.rv_approval_list).getLayoutManager().findViewByPosition(0).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(list).getNextStartedActivity()) != null);
        ApprovalSignActivity screen = Robolectric.buildActivity(ApprovalSignActivity.class, started[0]).setup().get();
        idle();
        // An agreed approval shows the completed layout and hides the seal layout.
        assertEquals("已同意", text(screen, R.id.tv_title));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_approval_completed_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.cl_approval_seal_layout).getVisibility());

        screen.findViewById(R.id.completed_contract_tv_proof).performClick();
        Intent[] report = new Intent[1];
        waitFor(() -> (report[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(ProofReportActivity.class.getName(), report[0].getComponent().getClassName());

        // For an agreed approval the withdraw item is hidden. The process item opens
        // ContractApprovalListDetailActivity, which lists one entry.
        screen.findViewById(R.id.iv_more).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.GONE, menu.findViewById(R.id.tv_revocation).getVisibility());
        menu.findViewById(R.id.tv_sign_process).performClick();
        Intent process = shadowOf(screen).getNextStartedActivity();
        assertEquals(ContractApprovalListDetailActivity.class.getName(), process.getComponent().getClassName());
        ContractApprovalListDetailActivity detail = Robolectric.buildActivity(ContractApprovalListDetailActivity.class, process).setup().get();
        waitFor(() -> rows(detail.getWindow().getDecorView(), R.id.rv_approval_list) == 1);

        // The tv_dump_email item opens an AlertDialog whose first EditText takes the address. The
        // stub records each mail as address:contract name.
        screen.findViewById(R.id.completed_contract_tv_email).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dump_email).performClick();
        idle();
        AlertDialog mail = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(mail.getWindow().getDecorView()).setText("boss@example.com");
        mail.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> approvals.mailed().size() == 1);
        assertEquals("boss@example.com:采购合同", approvals.mailed().get(0));
    }

    @Test
    public void useSealApprovalProcessShowsItsTitle() {
        UseSealApprovalProcessActivity screen = Robolectric.buildActivity(UseSealApprovalProcessActivity.class).setup().get();
        assertEquals("用印审批流程", text(screen, R.id.base_tv_title));
    }

    /** Agree on the approval screen: the flow screen it opens. */
    private static SetSealApprovalProcessActivity agree(ApprovalSignActivity screen) {
        // The flow screen's start is read straight after the click, so it must happen
        // synchronously. The screen is then built from that intent and idled.
        screen.findViewById(R.id.btn_agree_approval_flow).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(SetSealApprovalProcessActivity.class.getName(), intent.getComponent().getClassName());
        SetSealApprovalProcessActivity flows = Robolectric.buildActivity(SetSealApprovalProcessActivity.class, intent).setup().get();
        idle();
        return flows;
    }

    // Depth-first in child order. It returns the first EditText found, or null when the tree has
    // none.
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
