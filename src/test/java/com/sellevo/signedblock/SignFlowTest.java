package com.sellevo.signedblock;

import static com.sellevo.signedblock.LoginTest.click;
import static com.sellevo.signedblock.LoginTest.type;
import static com.sellevo.signedblock.LoginTest.waitFor;
import static com.sellevo.signedblock.LoginTest.waitForStarted;
import static com.sellevo.signedblock.Session.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.sign.SealConfirmDetailActivity;
import com.sellevo.signedblock.activity.sign.SignContractSubmitSuccessActivity;
import com.sellevo.signedblock.activity.sign.SignSelectFileActivity;
import com.sellevo.signedblock.activity.sign.SignSettingActivity;
import com.sellevo.signedblock.fragment.HomeFragment;
import com.sellevo.signedblock.stub.BackendStub;
import com.sellevo.signedblock.stub.HomeEndpoints;
import com.sellevo.signedblock.stub.SignEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Jobs F1–F8: from the home tile "send a contract" through picking and uploading the file, the
 * sign settings, placing signatures and confirming, to the contract the stand-in then holds.
 */
@RunWith(RobolectricTestRunner.class)
public class SignFlowTest {

    private static final String ME = "13800138000";
    private static final String OTHER = "13900139000";

    private BackendStub server;
    private SignEndpoints sign;

    @Before
    public void setUp() {
        server = Session.start();
        sign = SignEndpoints.of(server);
        server.addUser(ME, Session.PASSWORD);
        server.addUser(OTHER, Session.PASSWORD);
        HomeEndpoints.of(server).profile(ME).put("authenticationStatus", 1);
        HomeEndpoints.of(server).profile(ME).put("contractPwdFlag", true);
        HomeEndpoints.of(server).profile(OTHER).putAll(HomeEndpoints.of(server).profile(ME));
    }

    @After
    public void tearDown() {
        Session.end(server);
    }

    /** A file on the device's shared storage, as the user would have it. */
    static File deviceFile(String path, String content) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /** The home tile "send a contract" opens the sign settings, with the signing body loaded. */
    private SignSettingActivity openSignSetting(MainActivity main) {
        click(main, R.id.item_send_contract_sign);
        Intent intent = waitForStarted(main, SignSettingActivity.class);
        SignSettingActivity setting = Robolectric.buildActivity(SignSettingActivity.class, intent).setup().get();
        waitFor(() -> text(setting, R.id.sign_setting_tv_main_body).endsWith(ME));
        return setting;
    }

    /** The picker opened for the contract file lists the device's files; the one named is picked. */
    private static void pickContractFile(SignSettingActivity setting, String name) {
        click(setting, R.id.sign_setting_tv_add_contract_file);
        Intent intent = waitForStarted(setting, SignSelectFileActivity.class);
        assertEquals(49, intent.getIntExtra("jumpPage", -1));
        SignSelectFileActivity picker = Robolectric.buildActivity(SignSelectFileActivity.class, intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.select_file_rv);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            if (name.equals(((com.sellevo.signedblock.adapter.SelectFileItemAdapter) list.getAdapter()).getItem(i).contractFileName)) {
                row = i;
            }
        }
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        click(picker, R.id.select_file_tv_next);
        assertTrue(picker.isFinishing());
        shadowOf(setting).receiveResult(intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void sentContractReachesTheSignatoryAndTheCounts() throws IOException {
        deviceFile("Download/采购合同.pdf", "%PDF-1.4 purchase");
        MainActivity main = Session.logIn(ME);
        SignSettingActivity setting = openSignSetting(main);

        // F4/F5: the picked PDF is uploaded as it is and becomes the contract file and name.
        pickContractFile(setting, "采购合同.pdf");
        waitFor(() -> setting.getViewData().contractFilePath != null);
        String fileId = setting.getViewData().contractFileId;
        assertEquals("%PDF-1.4 purchase", new String(sign.fileData(fileId), StandardCharsets.UTF_8));
        assertEquals("采购合同", text(setting, R.id.sign_setting_et_contract_name));
        assertEquals("采购合同", text(setting, R.id.sign_setting_tv_contract_file));

        // F5: a signatory is added; the user is not one, so continuing goes to the confirm screen.
        type(setting, R.id.sign_setting_et_signatory_name, "李四");
        type(setting, R.id.sign_setting_et_signatory_mobile, OTHER);
        click(setting, R.id.sign_setting_tv_add_signatory);
        shadowOf((LocationManager) setting.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        click(setting, R.id.sign_setting_tv_next);
        Intent intent = waitForStarted(setting, SealConfirmDetailActivity.class);

        // F7: sending creates the contract, messages the signatory and opens the result.
        SealConfirmDetailActivity confirm = Robolectric.buildActivity(SealConfirmDetailActivity.class, intent).setup().get();
        assertEquals("李四 " + OTHER, text(confirm, R.id.seal_confirm_tv_signatory));
        click(confirm, R.id.btn_seal_submit);
        Intent success = waitForStarted(confirm, SignContractSubmitSuccessActivity.class);
        assertEquals(2, success.getIntExtra("jumpPage", -1));
        String contractId = success.getStringExtra("contractId");
        JsonObject body = sign.sent(contractId);
        assertEquals("采购合同", body.get("contractName").getAsString());
        assertEquals("采购合同.pdf", body.get("fileName").getAsString());
        assertEquals(fileId, body.get("contractFileId").getAsString());

        // The sender's home tab counts it as waiting for others; the signatory has a message.
        Session.tab(main, 0, HomeFragment.class).getProcessor().onRefresh();
        waitFor(() -> "1".equals(text(main, R.id.tv_wait_another_sign)));
        Map<String, Object> message = server.messages.of(sign.userId(OTHER)).get(0);
        assertEquals(contractId, message.get("contractId"));
    }
}
