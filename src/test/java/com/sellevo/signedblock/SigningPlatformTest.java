/*
 * Sends each signing-platform request of HttpURLConnectionUtils to a PlatformStub started for each
 * test, using the stub's app id and secret and one identity that holds a seal image. The Answer
 * callback collects what each request hands back, and its await polls until a success or a failure
 * arrives, so each test reads an asynchronous reply in order. Helpers chain requests where one
 * needs another's output: a QR code's auth id feeds the identity lookup, a deposit id feeds the
 * proof and verification calls, and a password that is set is checked by verify. Input checks are
 * tested through the toast they show and the stub's request count.
 */
package com.sellevo.signedblock;

import static com.sellevo.signedblock.LoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import com.ellevex.callback.HttpResponseCallBack;
import com.ellevex.constant.RequestUrl;
import com.ellevex.model.ElementListModel;
import com.ellevex.model.SignDataListModel;
import com.ellevex.result.CreateTimeStampTokenResult;
import com.ellevex.result.DepositSignDataResult;
import com.ellevex.result.DingtalkVerifyIdentityResult;
import com.ellevex.result.ProofDataResult;
import com.ellevex.result.QrCodeResult;
import com.ellevex.result.SaveSealingInfoResult;
import com.ellevex.result.SealSignResult;
import com.ellevex.result.SignPwdVerificationResult;
import com.ellevex.result.SignatureVerificationDataResult;
import com.ellevex.util.HttpURLConnectionUtils;
import com.sellevo.signedblock.stub.PlatformStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Jobs X1–X11: the signing-platform requests of HttpURLConnectionUtils, each signed and answered
 * by the platform stand-in, and their input checks.
 */
@RunWith(RobolectricTestRunner.class)
public class SigningPlatformTest {

    /**
     * Base64 image text registered as the identity's seal, and expected back unchanged from the
     * seal-image request.
     */
    private static final String SEAL = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQ"
            + "AAAABJRU5ErkJggg==";

    /**
     * Every request takes this application context, and the toasts asserted below are shown
     * through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private PlatformStub platform;
    private String appId;
    private String secret;
    /**
     * The single identity added in setUp; requests look it up either by its id or by its blockId.
     */
    private PlatformStub.Identity zhang;

    @Before
    public void setUp() {
        // A fresh stub for every test keeps stored deposits, passwords and the request count from
        // carrying over between tests.
        platform = PlatformStub.start();
        appId = platform.appId();
        secret = platform.appSecret();
        zhang = platform.addIdentity("张三", SEAL);
    }

    @After
    public void tearDown() {
        platform.stop();
    }

    /** What a request handed to its callback. */
    static class Answer implements HttpResponseCallBack<Object> {
        /**
         * Replies are kept in arrival order, and every helper makes one request per Answer, so
         * only index 0 is read.
         */
        final List<Object> results = new ArrayList<>();
        /**
         * Failures are counted, not flagged, so a test can assert exactly one failure and no more.
         */
        int failures;

        @Override
        public void onSuccess(Object result) {
            results.add(result);
        }

        @Override
        public void onFailure() {
            failures++;
        }

        /**
         * await only waits for a result or a failure and asserts nothing, so a caller can inspect
         * a refusal itself.
         */
        Answer await() {
            waitFor(() -> !results.isEmpty() || failures > 0);
            return this;
        }

        <T> T result(Class<T> type) {
            await();
            // result() asserts that no failure came before reading, so a refused request fails the
            // test here instead of on an empty list.
            assertEquals(0, failures);
            // type.cast throws a ClassCastException if the callback delivered some other type, for
            // example a Boolean where a result object was expected.
            return type.cast(results.get(0));
        }
    }

    /**
     * Appends one of RequestUrl's paths to the stub's base URL, so each call reaches this test's
     * stub.
     */
    private String url(String path) {
        return platform.url() + path;
    }

    private QrCodeResult qrCode() {
        Answer answer = new Answer();
        // Asks for a 300 by 300 QR code for the identity; qrCodeForAnIdentity expects the returned
        // URL to end with the auth id followed by the suffix passed here.
        HttpURLConnectionUtils.getGenerateDingTalkQrCode(context, url(RequestUrl.GENERATE_DINGTALK_QRCODE), appId,
                secret, zhang.id, RequestUrl.APP_CLEENT_ID, 300, 300, "?src=app", answer);
        return answer.result(QrCodeResult.class);
    }

    private String deposit(String content) {
        Answer answer = new Answer();
        // Deposits content under the identity's blockId and returns the record id, which the proof
        // and signature checks take as their key.
        HttpURLConnectionUtils.getDepositSignData(context, url(RequestUrl.DEPOSIT_SIGN_DATA), appId, secret,
                content, zhang.blockId, "2024-05-01 10:00:00", "杭州", "合同", answer);
        return answer.result(DepositSignDataResult.class).getData().getId();
    }

    /**
     * Returns after await without asserting; setPassword and verifyPassword pass the same work
     * number.
     */
    private Answer setPassword(String password) {
        Answer answer = new Answer();
        HttpURLConnectionUtils.getSignPwdSet(context, url(RequestUrl.SIGN_PWD_SET), appId, secret, password,
                "D1024", answer);
        return answer.await();
    }

    private Answer verifyPassword(String password) {
        Answer answer = new Answer();
        HttpURLConnectionUtils.getSignPwdVerification(context, url(RequestUrl.SIGN_PWD_VERIFICATION), appId,
                secret, password, "D1024", answer);
        return answer.await();
    }

    @Test
    public void qrCodeForAnIdentity() {
        QrCodeResult.Data qr = qrCode().getData();
        assertTrue(qr.getAuthId().length() > 0);
        assertTrue(qr.getQrCodeUrl(), qr.getQrCodeUrl().endsWith(qr.getAuthId() + "?src=app"));
    }

    @Test
    public void identityResultAfterTheQrCode() {
        Answer answer = new Answer();
        // The auth id from a fresh QR code links this lookup to the identity that the code was
        // made for.
        HttpURLConnectionUtils.getDingtalkVerifyIdentity(context, url(RequestUrl.DINGTALK_IDENTITY_RESULT), appId,
                secret, qrCode().getData().getAuthId(), answer);
        DingtalkVerifyIdentityResult.Data identity = answer.result(DingtalkVerifyIdentityResult.class).getData();
        assertTrue(identity.getVerfyResult());
        assertEquals(zhang.id, identity.getIdentityId());
        assertEquals(zhang.blockId, identity.getIdentityBlockId());
        assertEquals("张三", identity.getIdentityName());
    }

    @Test
    public void depositThenProof() {
        String id = deposit("contract-42");
        Answer answer = new Answer();
        HttpURLConnectionUtils.getProofData(context, url(RequestUrl.PROOF), appId, secret, id, answer);
        ProofDataResult.Data proof = answer.result(ProofDataResult.class).getData();
        assertEquals(id, proof.getId());
        assertEquals(zhang.blockId, proof.getSaveUser());
        assertEquals("杭州", proof.getAddress());
        // Only the length of the content hash is checked.
        assertEquals(64, proof.getContentHash().length());
    }

    @Test
    public void signatureCheckMatchesOnlyTheDepositedContent() {
        String id = deposit("contract-42");
        Answer same = new Answer();
        HttpURLConnectionUtils.getSignatureVerificationData(context, url(RequestUrl.SIGNATURE_VERIFICATION), appId,
                secret, "contract-42", id, same);
        // Checking the same content against the record gives true; content differing by one
        // character gives false for the same record id.
        assertTrue(same.result(SignatureVerificationDataResult.class).getData());
        Answer changed = new Answer();
        HttpURLConnectionUtils.getSignatureVerificationData(context, url(RequestUrl.SIGNATURE_VERIFICATION), appId,
                secret, "contract-43", id, changed);
        assertFalse(changed.result(SignatureVerificationDataResult.class).getData());
    }

    @Test
    public void sealImageOfAnIdentity() {
        Answer answer = new Answer();
        HttpURLConnectionUtils.getIdentitySealImg(context, url(RequestUrl.GET_IDENTITY_SEAL_IMG), appId, secret,
                zhang.blockId, answer);
        // The seal comes back as a bare String rather than a result object, so the result is read
        // with String.class.
        assertEquals(SEAL, answer.result(String.class));
    }

    @Test
    public void saveSealingInfo() {
        // One file carrying one element is sent; the test checks only the QR URL in the reply.
        SignDataListModel file = new SignDataListModel().setElementList(
                Collections.singletonList(new ElementListModel().setElementId("e1").setElementText("张三")));
        file.setSignPdfData("JVBERi0xLjQK");
        file.setSignName("知情同意书");
        Answer answer = new Answer();
        // The test checks only that the returned QR URL ends with the saved record's id followed
        // by the suffix passed in.
        HttpURLConnectionUtils.getSaveSealingInfo(context, url(RequestUrl.SAVE_SEALING_INFO), appId, secret,
                "李医生", "D1024", "张三", "330102199001011234", "13800138000", "1", 34, "AD01", "男",
                "12", "李医生", "本人", "2024-05-01", 595, 842, "?src=app", Collections.singletonList(file),
                answer);
        SaveSealingInfoResult.Data saved = answer.result(SaveSealingInfoResult.class).getData();
        assertTrue(saved.getQrCodeUrl(), saved.getQrCodeUrl().endsWith(saved.getId() + "?src=app"));
    }

    @Test
    public void timestampToken() {
        Answer answer = new Answer();
        HttpURLConnectionUtils.getCreateTimeStampToken(context, url(RequestUrl.CREATE_TIMESTAMP_TOKEN), appId,
                secret, "contract-42", answer);
        assertTrue(answer.result(CreateTimeStampTokenResult.class).getData().length() > 0);
    }

    @Test
    public void passwordSetThenVerified() {
        // Setting a password hands the callback a bare Boolean rather than a result object.
        assertEquals(Boolean.TRUE, setPassword("123456").result(Boolean.class));
        assertTrue(verifyPassword("123456").result(SignPwdVerificationResult.class).getData());
    }

    @Test
    public void wrongPasswordIsRefused() {
        // setPassword awaits its reply, so the password is already stored before the wrong one is
        // verified.
        setPassword("123456");
        Answer answer = verifyPassword("654321");
        // A wrong password calls onFailure once and onSuccess never, and the toast shows the
        // platform's message.
        assertEquals(1, answer.failures);
        assertTrue(answer.results.isEmpty());
        assertEquals("签署密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sealStampedOnAPdf() {
        // NO_WRAP keeps the Base64 on one line; the reply is decoded with DEFAULT, which also
        // accepts line breaks.
        String pdf = Base64.encodeToString("%PDF-1.4\n%%EOF\n".getBytes(), Base64.NO_WRAP);
        Answer answer = new Answer();
        // The test checks only that the signed PDF keeps the original bytes at its start and
        // contains the identity's blockId and the address.
        HttpURLConnectionUtils.getSealSign(context, url(RequestUrl.SEAL_SIGN), appId, secret, zhang.id, "杭州市西湖区",
                SEAL, 120.0, 300.5, 0.2, 0.35, 1, pdf, answer);
        String signed = new String(Base64.decode(answer.result(SealSignResult.class).getData(), Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(signed, signed.startsWith("%PDF-1.4\n%%EOF\n") && signed.contains(zhang.blockId) && signed.contains("杭州市西湖区"));
    }

    @Test
    public void missingInputIsRefusedWithItsToastAndNoCall() {
        Answer answer = new Answer();
        // Each of these three calls is refused before sending: empty content, a null work number
        // and an empty PDF each show their own toast.
        HttpURLConnectionUtils.getDepositSignData(context, url(RequestUrl.DEPOSIT_SIGN_DATA), appId, secret,
                "", zhang.blockId, "2024-05-01", "杭州", null, answer);
        assertEquals("上链内容不能为空", ShadowToast.getTextOfLatestToast());
        HttpURLConnectionUtils.getSignPwdVerification(context, url(RequestUrl.SIGN_PWD_VERIFICATION), appId,
                secret, "123456", null, answer);
        assertEquals("workNo不能为空", ShadowToast.getTextOfLatestToast());
        HttpURLConnectionUtils.getSealSign(context, url(RequestUrl.SEAL_SIGN), appId, secret, zhang.id, "杭州",
                SEAL, 1.0, 1.0, 0.1, 0.1, 1, "", answer);
        assertEquals("pdfBase64不能为空", ShadowToast.getTextOfLatestToast());
        // Zero requests at the stub and no callback of either kind show that the checks stop each
        // call before any request is made and without calling back.
        assertEquals(0, platform.requests());
        assertTrue(answer.results.isEmpty());
        assertEquals(0, answer.failures);
    }

    @Test
    public void wrongSecretIsRefusedByThePlatform() {
        Answer answer = new Answer();
        // The stub counts the request but refuses its signature, so the callback gets one failure
        // and the toast shows the platform's message.
        HttpURLConnectionUtils.getDepositSignData(context, url(RequestUrl.DEPOSIT_SIGN_DATA), appId, "not-the-secret",
                "contract-42", zhang.blockId, "2024-05-01", "杭州", null, answer);
        answer.await();
        assertEquals(1, answer.failures);
        assertEquals("签名验证失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, platform.requests());
    }
}
