package com.sellevo.signedblock;

import static com.sellevo.signedblock.LoginTest.waitFor;
import static com.sellevo.signedblock.LoginTest.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.sellevo.signedblock.activity.NotifySettingActivity;
import com.sellevo.signedblock.activity.setting.PersonalInfoSettingActivity;
import com.sellevo.signedblock.activity.setting.SettingSexActivity;
import com.sellevo.signedblock.bean.common.UserBean;
import com.sellevo.signedblock.login.LoginActivity;
import com.sellevo.signedblock.mine.AccountSafeActivity;
import com.sellevo.signedblock.mine.SettingActivity;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.stub.BackendStub;
import com.sellevo.signedblock.stub.SettingEndpoints;
import com.sellevo.signedblock.utils.UserSPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Jobs T1–T9: settings and organisation screens against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private BackendStub server;
    private SettingEndpoints office;

    @Before
    public void setUp() {
        server = BackendStub.start();
        office = SettingEndpoints.of(server);
        UserSPUtils.getInstance().setDefaultServerUrl(server.url());
        UserSPUtils.getInstance().setServerPublicKey(server.publicKeyHex());
        UserManager.getInstance().logout();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private UserBean login(String phone, String name) {
        Gson gson = new Gson();
        UserBean user = gson.fromJson(gson.toJson(office.login(phone, name)), UserBean.class);
        UserManager.getInstance().login(user);
        return user;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static View row(Activity activity, int list, int position) {
        RecyclerView recyclerView = activity.findViewById(list);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 4000);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    static void clickRow(Activity activity, int list, int position) {
        row(activity, list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user has granted all-files access, which the photo picker asks for. */
    static void allowAllFilesAccess() {
        Context app = RuntimeEnvironment.getApplication();
        int uid = app.getApplicationInfo().uid;
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.getSystemService(android.app.AppOpsManager.class)).setMode(
                android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid,
                app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
    }

    static void chooseInLatestList(int position) {
        android.widget.ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingRowsRouteAndCancelAccountAsksTheServer() {
        login("13900000001", "管理员");
        String companyId = office.addCompany("测试科技", "13900000001");
        SettingActivity settings = open(SettingActivity.class, new Intent());

        clickRow(settings, R.id.recyclerView, 0);
        waitForStarted(settings, NotifySettingActivity.class);
        clickRow(settings, R.id.recyclerView, 1);
        waitForStarted(settings, PersonalInfoSettingActivity.class);
        clickRow(settings, R.id.recyclerView, 2);
        waitForStarted(settings, AccountSafeActivity.class);

        // An enterprise admin is refused by the back end and stays logged in
        clickRow(settings, R.id.recyclerView, 3);
        confirmLatestDialog();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("管理员"));
        assertTrue(UserManager.getInstance().isLogin());

        // A plain user is cancelled, logged out and sent to the login screen
        office.addStaff(companyId, "13900000002", "员工");
        login("13900000002", "员工");
        clickRow(settings, R.id.recyclerView, 3);
        confirmLatestDialog();
        waitForStarted(settings, LoginActivity.class);
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(office.company(companyId).staff.containsKey("100002"));
    }

    @Test
    public void headPortraitNicknameAndSexChange() throws Exception {
        UserBean user = login("13900000001", "张三");
        PersonalInfoSettingActivity info = open(PersonalInfoSettingActivity.class, new Intent());

        // Nickname: an empty one is refused, a new one is kept on the device
        LoginTest.click(info, R.id.cl_nike_name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_name_et)).setText(" ");
        dialog.findViewById(R.id.input_name_tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(info.getString(R.string.please_input_nike_name), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.input_name_et)).setText("小张");
        dialog.findViewById(R.id.input_name_tv_confirm).performClick();
        assertEquals("小张", info.getViewData().nikeName);
        assertEquals("小张", SPUtils.getInstance().getString("nike_name "));

        // Sex: the sex screen hands the choice back and it is uploaded
        LoginTest.click(info, R.id.cl_sex);
        Intent toSex = waitForStarted(info, SettingSexActivity.class);
        SettingSexActivity sex = open(SettingSexActivity.class, toSex);
        sex.findViewById(R.id.tv_female).performClick();
        assertTrue(sex.isFinishing());
        shadowOf(info).receiveResult(toSex, shadowOf(sex).getResultCode(), shadowOf(sex).getResultIntent());
        waitFor(() -> Integer.valueOf(2).equals(office.sex(user.getUserId())));
        waitFor(() -> "女".contentEquals(((TextView) info.findViewById(R.id.tv_sex)).getText()));

        // Head portrait: the chooser offers camera and album; a picked picture is compressed and uploaded
        allowAllFilesAccess();
        LoginTest.click(info, R.id.cl_head_portrait);
        // The picker ignores taps closer than 600 ms to the last one
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        chooseInLatestList(1);
        org.robolectric.shadows.ShadowActivity.IntentForResult toPicker;
        do {
            toPicker = shadowOf(info).getNextStartedActivityForResult();
        } while (toPicker.requestCode != 188);
        File picture = new File(info.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(picture.getAbsolutePath(), "image/png"));
        shadowOf(info).receiveResult(toPicker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        waitFor(() -> office.picture(user.getUserId()) != null);
        waitFor(() -> office.picture(user.getUserId()).equals(info.getViewData().headUrl));
        assertEquals(office.picture(user.getUserId()), UserManager.getInstance().getUser().getUserPic());
    }
}
