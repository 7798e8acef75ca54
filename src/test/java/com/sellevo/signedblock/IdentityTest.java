/*
 * Exercises ID-card scanning, card submission and the face liveness check on IdScanActivity,
 * against a local back-end stub. setUp points the app at the stub's url and public key, logs in
 * directly through the network layer, grants the camera and adds an external storage dir. putImage
 * writes card images to the app's external files dir, where the scanner and liveness screens read
 * them. runStarted then runs whichever screen the activity launched for a result and returns that
 * result to it. Assertions cover the form fields, the toasts, and what the stub recorded as
 * uploads, ID card and face check.
 */
package com.sellevo.signedblock;

import static com.sellevo.signedblock.LoginTest.click;
import static com.sellevo.signedblock.LoginTest.type;
import static com.sellevo.signedblock.LoginTest.waitFor;
import static com.sellevo.signedblock.LoginTest.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.sellevo.signedblock.body.LoginBody;
import com.sellevo.signedblock.mine.certificate.IdScanActivity;
import com.sellevo.signedblock.mine.certificate.PersonalAuthenticationWayActivity;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.stub.BackendStub;
import com.sellevo.signedblock.stub.IdentityEndpoints;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.utils.sm2util.SM3Digest;
import com.sellevo.signedblock.utils.sm2util.Util;
import com.sensetime.liveness.motion.MotionLivenessActivity;
import com.sensetime.sample.common.idcard.IdCardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Jobs I1–I4: scan the ID card (album photo read by the OCR host, or the scanner's own reading),
 * upload both sides, submit the card, and the face liveness check, from IdScanActivity against the
 * back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityTest {

    /**
     * Serves both as the login account and as the valid phone entered on submit.
     */
    private static final String PHONE = "13800138000";
    /**
     * Written into the front image and expected back in the form. The submit test shortens it to
     * 16 characters to trigger the ID-number error.
     */
    private static final String ID_NUMBER = "11010519491231002X";

    private BackendStub server;
    private IdentityEndpoints identity;
    /**
     * The logged-in user id is the key under which the stub records uploads, the ID card and the
     * face check.
     */
    private String userId;

    @Before
    public void setUp() {
        server = BackendStub.start();
        identity = IdentityEndpoints.of(server);
        UserSPUtils.getInstance().setDefaultServerUrl(server.url());
        UserSPUtils.getInstance().setServerPublicKey(server.publicKeyHex());
        server.addUser(PHONE, "abc12345");
        // The login body carries the SM3 hash of phone followed by password. The 32-byte digest is
        // hex-encoded, giving 64 characters.
        byte[] in = (PHONE + "abc12345").getBytes(StandardCharsets.UTF_8);
        byte[] hash = new byte[32];
        SM3Digest sm3 = new SM3Digest();
        sm3.update(in, 0, in.length);
        sm3.doFinal(hash, 0);
        // The login request is sent through RxManager and blocked on with blockingFirst, so the
        // session exists before any screen is built. Its data goes to UserManager, which then
        // yields userId.
        UserManager.getInstance().login(RxManager.getMethod()
                .login(CustomEncryptUtil.customEncrypt(new LoginBody(PHONE, Util.byteToHex(hash), 1, "")))
                .blockingFirst().getData());
        userId = UserManager.getInstance().getUserId();
        Application app = RuntimeEnvironment.getApplication();
        // The camera is granted before any screen is built, so the scan and face buttons go on to
        // start their camera screens.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // All-files access, asked for with the camera, is looked up on the external storage
        ShadowEnvironment.addExternalDir("sdcard");
    }

    @After
    public void tearDown() {
        // Stops the stub after every test, so each test starts with no uploads or saved card.
        server.stop();
    }

    /**
     * Puts a card image where the camera stand-in sees it: image bytes carrying the card's text.
     */
    private static void putImage(String name, String... lines) throws IOException {
        // Writes two marker bytes and a newline, then the lines joined by newlines with a trailing
        // newline, then two closing bytes. For example, lines "a" and "b" give 3 + 4 + 2 = 9
        // bytes. The file name matters because uploads are recorded by name, as in
        // "1:idcard_front.jpg".
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, '\n'});
        out.write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD9});
        // The file goes in the app-specific external dir. Files.write replaces any earlier file of
        // the same name.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        Files.write(file.toPath(), out.toByteArray());
    }

    private static void putBothSides() throws IOException {
        // The front carries every field the form and the submitted card need. The back carries the
        // validity range, whose end, 2030.01.01, is expected as endDate.
        putImage("idcard_front.jpg", "name=张三", "number=" + ID_NUMBER, "sex=男", "nation=汉",
                "birthday=1949-12-31", "address=北京市朝阳区");
        putImage("idcard_back.jpg", "authority=北京市公安局", "timelimit=2010.01.01-2030.01.01");
    }

    /**
     * Runs the screen the host started for a result (clicking a button on it when given) and hands
     * its result back to the host.
     */
    static void runStarted(Activity host, Class<? extends Activity> screen, int button) {
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        // The launched component must be the expected screen, so an unexpected start fails here
        // instead of later.
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        Activity sdk = Robolectric.buildActivity(screen, request.intent).setup().get();
        if (button != 0) {
            sdk.findViewById(button).performClick();
        }
        // The screen's result code and intent are handed to the host as if the screen had returned
        // to it.
        shadowOf(host).receiveResult(request.intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
    }

    private static String text(Activity activity, int id) {
        // Only works for views that are EditTexts; any other id fails the cast.
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private IdScanActivity shootBothSides() throws IOException {
        putBothSides();
        IdScanActivity activity = Robolectric.buildActivity(IdScanActivity.class).setup().get();
        // Clicking button1 on the scanner takes the shooting path, which uploads front.jpg and
        // back.jpg. The other tests use button2 to read an album photo.
        click(activity, R.id.btn_id_scan);
        runStarted(activity, IdCardActivity.class, android.R.id.button1);
        // Waits for both uploads and a filled ID number, since the uploads and the form filling
        // finish asynchronously.
        waitFor(() -> identity.uploads(userId).size() == 2 && text(activity, R.id.et_id_number).length() > 0);
        return activity;
    }

    @Test
    public void albumPhotoIsRecognisedFillsTheFormAndUploadsTheFront() throws IOException {
        putImage("idcard_front.jpg", "name=张三", "number=" + ID_NUMBER);
        PersonalAuthenticationWayActivity way = Robolectric.buildActivity(PersonalAuthenticationWayActivity.class).setup().get();
        // Starting from the way screen checks that its ID-card button opens IdScanActivity. The
        // captured intent then builds the activity.
        click(way, R.id.btn_auth_id_card);
        IdScanActivity activity = Robolectric.buildActivity(IdScanActivity.class,
                waitForStarted(way, IdScanActivity.class)).setup().get();
        click(activity, R.id.btn_id_scan);
        runStarted(activity, IdCardActivity.class, android.R.id.button2);

        waitFor(() -> text(activity, R.id.et_id_name).equals("张三"));
        assertEquals(ID_NUMBER, text(activity, R.id.et_id_number));
        // Uploads are recorded as side:filename, with 1 for the front, 2 for the back and 3 for
        // the face.
        assertEquals(Arrays.asList("1:idcard_front.jpg"), identity.uploads(userId));
    }

    @Test
    public void albumPhotoOfTheBackUploadsTheBack() throws IOException {
        putImage("idcard_back.jpg", "authority=北京市公安局", "timelimit=2010.01.01-2030.01.01");
        IdScanActivity activity = Robolectric.buildActivity(IdScanActivity.class).setup().get();
        click(activity, R.id.btn_id_scan);
        runStarted(activity, IdCardActivity.class, android.R.id.button2);

        waitFor(() -> !identity.uploads(userId).isEmpty());
        assertEquals(Arrays.asList("2:idcard_back.jpg"), identity.uploads(userId));
    }

    @Test
    public void albumPhotoWithoutACardLeavesTheFormEmpty() throws IOException {
        // An image without card fields leads to the toast, an empty form and no upload.
        putImage("idcard_front.jpg", "a photo of a cat");
        IdScanActivity activity = Robolectric.buildActivity(IdScanActivity.class).setup().get();
        click(activity, R.id.btn_id_scan);
        runStarted(activity, IdCardActivity.class, android.R.id.button2);

        waitFor(() -> "未识别到身份证信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(activity, R.id.et_id_name));
        assertTrue(identity.uploads(userId).isEmpty());
    }

    @Test
    public void shootingUploadsBothSidesAndFillsTheForm() throws IOException {
        IdScanActivity activity = shootBothSides();
        assertEquals(Arrays.asList("1:front.jpg", "2:back.jpg"), identity.uploads(userId));
        assertEquals("张三", text(activity, R.id.et_id_name));
        assertEquals(ID_NUMBER, text(activity, R.id.et_id_number));
    }

    @Test
    public void submitChecksTheFormThenSavesTheScannedCard() throws IOException {
        IdScanActivity activity = shootBothSides();
        // Each invalid entry is rejected by its own toast, in turn: a name containing a digit, a
        // 10-digit phone, then a 16-character ID number. The assertNull confirms nothing reached
        // the server.
        type(activity, R.id.et_id_name, "张3");
        click(activity, R.id.btn_id_commit);
        waitFor(() -> "姓名中不能包含数字".equals(ShadowToast.getTextOfLatestToast()));
        type(activity, R.id.et_id_name, "张三");
        type(activity, R.id.et_id_phone, "1380013800");
        click(activity, R.id.btn_id_commit);
        waitFor(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        type(activity, R.id.et_id_phone, PHONE);
        type(activity, R.id.et_id_number, "1101051949123100");
        click(activity, R.id.btn_id_commit);
        waitFor(() -> "请输入法人身份证号".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(identity.idCard(userId));

        type(activity, R.id.et_id_number, ID_NUMBER);
        click(activity, R.id.btn_id_commit);
        // A successful submit saves the card and clears the ID number field, so both conditions
        // are waited on together.
        waitFor(() -> identity.idCard(userId) != null && text(activity, R.id.et_id_number).isEmpty());
        JsonObject card = identity.idCard(userId);
        assertEquals("张三", card.get("name").getAsString());
        assertEquals(ID_NUMBER, card.get("idNumber").getAsString());
        // The sex line of the front image is sent as "1".
        assertEquals("1", card.get("sex").getAsString());
        // frontId and backId must resolve to the two uploads from shooting. This ties the
        // submitted card to the scanned images.
        assertEquals("1:front.jpg", identity.upload(card.get("frontId").getAsString()));
        assertEquals("2:back.jpg", identity.upload(card.get("backId").getAsString()));
        assertEquals("2030.01.01", card.get("endDate").getAsString());
    }

    @Test
    public void faceCheckUploadsTheFaceAndRecordsIt() throws IOException {
        putImage("liveness_face.jpg", "face");
        IdScanActivity activity = Robolectric.buildActivity(IdScanActivity.class).setup().get();
        click(activity, R.id.btn_id_face);
        // The liveness screen is run without a click, and its result is handed straight back.
        runStarted(activity, MotionLivenessActivity.class, 0);

        waitFor(() -> identity.faceCheck(userId) != null);
        assertEquals("face.jpg", identity.faceCheck(userId));
        assertEquals(Arrays.asList("3:face.jpg"), identity.uploads(userId));
        // IdScanActivity finishes once the face check is recorded.
        waitFor(activity::isFinishing);
    }
}
