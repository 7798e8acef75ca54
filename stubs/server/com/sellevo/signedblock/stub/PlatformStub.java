/*
 * In handle(), the path loses its leading slashes and an optional "api/platform/" prefix, and is
 * then looked up among the Endpoints that on() registered. The appId and the signature are
 * checked, and the endpoint runs under the instance lock. A Fail becomes its own code and message;
 * any other RuntimeException becomes code 500. The HTTP status is 200 except for an unknown path,
 * which gets 404. addIdentity is the set-up that QR and seal requests rely on. generateQrCode
 * hands out authIds that verifyIdentityResult resolves, and deposit hands out ids that
 * signatureVerification and proof look up. signPwdSet must come before signPwdVerification for the
 * same workNo. A single nextId counter numbers identities, auths, deposits and sealings alike.
 */
package com.sellevo.signedblock.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the signing platform that com.ellevex.util.HttpURLConnectionUtils calls, which
 * can't be had: a JDK HTTP server on 127.0.0.1 (free port) that knows one app (appId, appSecret),
 * checks each request's HMAC-SHA1 signature (hex, keyed with the secret) over the key-sorted
 * bizContent JSON followed by the timestamp, keeps identities, QR auths, deposits, signings and
 * signing passwords in memory and answers {"code","success","message","data"} computed from them.
 * Callers post to url() + a RequestUrl path.
 */
public class PlatformStub {
    public static final int CODE_OK = 200;
    public static final int CODE_BAD_REQUEST = 400;
    public static final int CODE_BAD_SIGNATURE = 401;
    public static final int CODE_WRONG_PASSWORD = 1000053;

    private final HttpServer server;
    private final Random random = new Random();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final String appId = "app" + Long.toHexString(random.nextLong());
    private final String appSecret = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());

    // State
    private final Map<String, Identity> identities = new HashMap<>();
    private final Map<String, Identity> auths = new HashMap<>();
    private final Map<String, JSONObject> deposits = new HashMap<>();
    private final Map<String, JSONObject> sealings = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private int nextId = 1;
    private int requests;

    private PlatformStub() throws IOException {
        on("v2/blockchain/generateDingTalkQrCode", this::generateQrCode);
        on("v2/blockchain/getVerifyIdentityResult", this::verifyIdentityResult);
        on("v2/blockchain/depositSignData", this::deposit);
        on("v2/blockchain/signatureVerification", this::signatureVerification);
        on("v2/blockchain/proof", this::proof);
        on("v2/blockchain/getIdentitySealImg", this::identitySealImg);
        on("v2/blockchain/saveSealingInfo", this::saveSealingInfo);
        on("v2/blockchain/createTimeStampToken", this::createTimeStampToken);
        on("v2/blockchain/sealSign", this::sealSign);
        on("v1/pwd/signPwdSet", this::signPwdSet);
        on("v1/pwd/signPwdVerification", this::signPwdVerification);

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static PlatformStub start() {
        try {
            return new PlatformStub();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String appId() {
        return appId;
    }

    public String appSecret() {
        return appSecret;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Requests received so far, signed or not.
     */
    public synchronized int requests() {
        return requests;
    }

    /**
     * Registers a person with the platform (as its own sign-up would) with their seal image.
     */
    public synchronized Identity addIdentity(String name, String sealBase64Img) {
        Identity identity = new Identity(String.valueOf(nextId++), String.format("1690%014d", nextId++),
                name, sealBase64Img);
        identities.put(identity.id, identity);
        return identity;
    }

    // ---- endpoints

    private Object generateQrCode(JSONObject biz) throws Fail {
        Identity identity = identities.get(biz.getString("identityId"));
        if (identity == null) {
            throw new Fail(CODE_BAD_REQUEST, "身份不存在");
        }
        String authId = "auth" + nextId++;
        auths.put(authId, identity);
        String suffix = biz.getString("qrCodeSuffix");
        return new JSONObject().fluentPut("authId", authId)
                .fluentPut("qrCodeUrl", url() + "auth/" + authId + (suffix == null ? "" : suffix));
    }

    private Object verifyIdentityResult(JSONObject biz) throws Fail {
        Identity identity = auths.get(biz.getString("authId"));
        if (identity == null) {
            throw new Fail(CODE_BAD_REQUEST, "授权id不存在");
        }
        return new JSONObject().fluentPut("verfyResult", true).fluentPut("identityId", identity.id)
                .fluentPut("identityBlockId", identity.blockId).fluentPut("identityName", identity.name);
    }

    private Object deposit(JSONObject biz) throws Fail {
        byBlockId(biz.getString("saveUser"));
        JSONObject record = new JSONObject();
        record.put("id", String.valueOf(nextId++));
        record.put("contentHash", sha256Hex(require(biz, "content")));
        for (String key : new String[] {"saveUser", "time", "address", "remarks"}) {
            record.put(key, biz.getString(key));
        }
        deposits.put(record.getString("id"), record);
        return new JSONObject().fluentPut("id", record.getString("id"));
    }

    private Object signatureVerification(JSONObject biz) throws Fail {
        return deposit(biz.getString("blockSaveId")).getString("contentHash")
                .equals(sha256Hex(require(biz, "content")));
    }

    private Object proof(JSONObject biz) throws Fail {
        return deposit(biz.getString("blockSaveId"));
    }

    private Object identitySealImg(JSONObject biz) throws Fail {
        return byBlockId(biz.getString("identityBlockId")).sealBase64Img;
    }

    private Object saveSealingInfo(JSONObject biz) throws Fail {
        JSONArray files = biz.getJSONArray("signDataList");
        if (files == null || files.isEmpty()) {
            throw new Fail(CODE_BAD_REQUEST, "signDataList不能为空");
        }
        for (int i = 0; i < files.size(); i++) {
            require(files.getJSONObject(i), "signPdfData");
        }
        String id = String.valueOf(nextId++);
        sealings.put(id, biz);
        String suffix = biz.getString("qrCodeSuffix");
        return new JSONObject().fluentPut("id", id)
                .fluentPut("qrCodeUrl", url() + "sealing/" + id + (suffix == null ? "" : suffix));
    }

    private Object createTimeStampToken(JSONObject biz) throws Fail {
        String stamped = sha256Hex(require(biz, "content")) + "|" + System.currentTimeMillis();
        return Base64.getEncoder().encodeToString((stamped + "|" + hmacHex(stamped, appSecret))
                .getBytes(StandardCharsets.UTF_8));
    }

    private Object sealSign(JSONObject biz) throws Fail {
        Identity identity = identities.get(biz.getString("identityId"));
        if (identity == null) {
            throw new Fail(CODE_BAD_REQUEST, "身份不存在");
        }
        byte[] pdf = Base64.getMimeDecoder().decode(require(biz, "pdfBase64"));
        if (!new String(pdf, StandardCharsets.ISO_8859_1).startsWith("%PDF-")) {
            throw new Fail(CODE_BAD_REQUEST, "PDF文件无效");
        }
        // The stamp goes on as an appended comment naming signer, page and place.
        String stamp = String.format("\n%% seal %s page %d at %s,%s %s\n", identity.blockId,
                biz.getIntValue("pageNo"), biz.get("imgX"), biz.get("imgY"), biz.getString("signAddress"));
        byte[] mark = stamp.getBytes(StandardCharsets.UTF_8);
        byte[] signed = new byte[pdf.length + mark.length];
        System.arraycopy(pdf, 0, signed, 0, pdf.length);
        System.arraycopy(mark, 0, signed, pdf.length, mark.length);
        return Base64.getEncoder().encodeToString(signed);
    }

    private Object signPwdSet(JSONObject biz) throws Fail {
        passwords.put(require(biz, "workNo"), password(biz));
        return true;
    }

    private Object signPwdVerification(JSONObject biz) throws Fail {
        String stored = passwords.get(require(biz, "workNo"));
        if (stored == null) {
            throw new Fail(CODE_BAD_REQUEST, "未设置签署密码");
        }
        if (!stored.equals(password(biz))) {
            throw new Fail(CODE_WRONG_PASSWORD, "签署密码错误");
        }
        return true;
    }

    // ---- state helpers

    private Identity byBlockId(String blockId) throws Fail {
        for (Identity identity : identities.values()) {
            if (identity.blockId.equals(blockId)) {
                return identity;
            }
        }
        throw new Fail(CODE_BAD_REQUEST, "区块链身份不存在");
    }

    private JSONObject deposit(String blockSaveId) throws Fail {
        JSONObject record = deposits.get(blockSaveId);
        if (record == null) {
            throw new Fail(CODE_BAD_REQUEST, "存证记录不存在");
        }
        return record;
    }

    /** The password, sent as Base64. */
    private static String password(JSONObject biz) throws Fail {
        return new String(Base64.getMimeDecoder().decode(require(biz, "password")), StandardCharsets.UTF_8);
    }

    private static String require(JSONObject json, String key) throws Fail {
        String value = json.getString(key);
        if (value == null || value.isEmpty()) {
            throw new Fail(CODE_BAD_REQUEST, key + "不能为空");
        }
        return value;
    }

    private static String sha256Hex(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256")
                    .digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hmacHex(String text, String secret) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return HexFormat.of().formatHex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject(true);
        int status = 200;
        synchronized (this) {
            requests++;
            try {
                String path = exchange.getRequestURI().getPath().replaceFirst("^/+(api/platform/)?", "");
                Endpoint endpoint = endpoints.get(path);
                if (endpoint == null) {
                    status = 404;
                    throw new Fail(404, "接口不存在: " + path);
                }
                JSONObject body = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8));
                if (!appId.equals(body.getString("appId"))) {
                    throw new Fail(CODE_BAD_SIGNATURE, "appId无效");
                }
                JSONObject biz = body.getJSONObject("bizContent");
                String signed = JSON.toJSONString(biz, SerializerFeature.MapSortField) + body.getString("timestamp");
                if (!hmacHex(signed, appSecret).equals(body.getString("signature"))) {
                    throw new Fail(CODE_BAD_SIGNATURE, "签名验证失败");
                }
                Object data = endpoint.answer(biz);
                answer.put("code", CODE_OK);
                answer.put("success", true);
                answer.put("message", "成功");
                answer.put("data", data);
            } catch (Fail fail) {
                answer.put("code", fail.code);
                answer.put("success", false);
                answer.put("message", fail.getMessage());
            } catch (RuntimeException e) {
                answer.put("code", 500);
                answer.put("success", false);
                answer.put("message", "服务器内部错误: " + e);
            }
        }
        byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    interface Endpoint {
        Object answer(JSONObject bizContent) throws Fail;
    }

    /**
     * An error answer: code and message.
     */
    static class Fail extends Exception {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * A person known to the platform: id (identityId), chain id (identityBlockId), name, seal image.
     */
    public static class Identity {
        public final String id;
        public final String blockId;
        public final String name;
        public final String sealBase64Img;

        Identity(String id, String blockId, String name, String sealBase64Img) {
            this.id = id;
            this.blockId = blockId;
            this.name = name;
            this.sealBase64Img = sealBase64Img;
        }
    }
}
