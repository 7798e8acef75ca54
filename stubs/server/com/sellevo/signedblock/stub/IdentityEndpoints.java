package com.sellevo.signedblock.stub;

import com.google.gson.JsonObject;
import com.sellevo.signedblock.network.RequestUrl;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Part of the back-end stand-in: file upload, the ID card and the face check of personal
 * authentication, and the ID-card recognition host (SenseTime's OCR, reached through the
 * url_type header). Uploaded files, saved ID cards and passed face checks are kept per user.
 * Recognition is a plain stand-in: it reads the text lines "name=..." and "number=..." that the
 * uploaded image's data carries (the form the scanner stand-in reads as well).
 */
public class IdentityEndpoints {
    private static final Map<BackendStub, IdentityEndpoints> BY_STUB = new WeakHashMap<>();

    private final List<StoredFile> files = new ArrayList<>();
    private final Map<String, JsonObject> idCards = new HashMap<>();
    private final Map<String, String> faceChecks = new HashMap<>();

    static void register(BackendStub stub) {
        IdentityEndpoints endpoints = new IdentityEndpoints();
        BY_STUB.put(stub, endpoints);
        stub.on("ocr/idcard/stateless", endpoints::recognizeIdCard);
        stub.on("zuul/api/file/upload", endpoints::upload);
        stub.on("api/simplicitysign/saveOrUpdateIdCard", endpoints::saveOrUpdateIdCard);
        stub.on("api/simplicitysign/faceAuth", endpoints::faceAuth);
    }

    public static IdentityEndpoints of(BackendStub stub) {
        return BY_STUB.get(stub);
    }

    /**
     * The files this user uploaded, each as "saveType:fileName", sorted.
     */
    public synchronized List<String> uploads(String userId) {
        List<String> list = new ArrayList<>();
        for (StoredFile file : files) {
            if (file.userId.equals(userId)) {
                list.add(file.saveType + ":" + file.name);
            }
        }
        Collections.sort(list);
        return list;
    }

    /**
     * The uploaded file with this id as "saveType:fileName", or null.
     */
    public synchronized String upload(String fileId) {
        for (StoredFile file : files) {
            if (file.id.equals(fileId)) {
                return file.saveType + ":" + file.name;
            }
        }
        return null;
    }

    /**
     * The ID card this user saved (its fields as sent), or null.
     */
    public synchronized JsonObject idCard(String userId) {
        return idCards.get(userId);
    }

    /**
     * Name of the face image of this user's passed face check, or null.
     */
    public synchronized String faceCheck(String userId) {
        return faceChecks.get(userId);
    }

    // ---- endpoints

    private synchronized Object recognizeIdCard(BackendStub.Call call) throws BackendStub.Fail {
        Map<String, String> card = readCard(part(call, "image_file"));
        if (card.get("name") == null || card.get("number") == null) {
            throw new BackendStub.Fail(RequestUrl.CODE_PARAMETOR_ERROR, "未识别到身份证信息");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("name", card.get("name"));
        answer.put("idCard", card.get("number"));
        return answer;
    }

    private synchronized Object upload(BackendStub.Call call) throws BackendStub.Fail {
        BackendStub.Account user = call.user();
        String saveType = call.require("saveType", "缺少文件类型");
        Part part = part(call, "file");
        StoredFile file = new StoredFile();
        file.id = String.valueOf(files.size() + 1);
        file.userId = user.userId;
        file.saveType = saveType;
        file.name = part.fileName;
        file.data = part.data;
        files.add(file);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", file.id);
        answer.put("fileId", file.id);
        answer.put("path", "/files/" + file.id + "/" + file.name);
        answer.put("fileName", file.name);
        answer.put("fileSize", file.data.length);
        answer.put("saveType", saveType);
        return answer;
    }

    private synchronized Object saveOrUpdateIdCard(BackendStub.Call call) throws BackendStub.Fail {
        BackendStub.Account user = call.user();
        call.require("name", "请输入姓名");
        call.require("idNumber", "请输入身份证号");
        idCards.put(user.userId, call.body);
        return null;
    }

    private synchronized Object faceAuth(BackendStub.Call call) throws BackendStub.Fail {
        BackendStub.Account user = call.user();
        String fileId = call.require("registerId", "缺少人脸照片");
        for (StoredFile file : files) {
            if (file.id.equals(fileId) && file.userId.equals(user.userId) && file.saveType.equals("3")) {
                faceChecks.put(user.userId, file.name);
                return null;
            }
        }
        throw new BackendStub.Fail(RequestUrl.CODE_PARAMETOR_ERROR, "人脸照片不存在");
    }

    // ---- helpers

    /**
     * The "key=value" lines in an image's data.
     */
    private static Map<String, String> readCard(Part part) {
        Map<String, String> card = new HashMap<>();
        for (String line : new String(part.data, StandardCharsets.UTF_8).split("\n")) {
            if (line.matches("[a-z]+=.*")) {
                int eq = line.indexOf('=');
                card.put(line.substring(0, eq), line.substring(eq + 1).trim());
            }
        }
        return card;
    }

    /**
     * One named part of a multipart/form-data body.
     */
    private static Part part(BackendStub.Call call, String name) throws BackendStub.Fail {
        String type = call.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw new BackendStub.Fail(RequestUrl.CODE_PARAMETOR_ERROR, "请上传文件");
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "");
        // ISO-8859-1 keeps one char per byte, so the part's data comes back unchanged
        String body = new String(call.raw, StandardCharsets.ISO_8859_1);
        for (String section : body.split(java.util.regex.Pattern.quote(boundary))) {
            int end = section.indexOf("\r\n\r\n");
            if (end < 0 || !section.substring(0, end).contains("name=\"" + name + "\"")) {
                continue;
            }
            Part part = new Part();
            String headers = section.substring(0, end);
            int fileAt = headers.indexOf("filename=\"");
            part.fileName = fileAt < 0 ? name : headers.substring(fileAt + 10, headers.indexOf('"', fileAt + 10));
            String data = section.substring(end + 4);
            part.data = data.substring(0, data.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            return part;
        }
        throw new BackendStub.Fail(RequestUrl.CODE_PARAMETOR_ERROR, "请上传文件");
    }

    private static class Part {
        String fileName;
        byte[] data;
    }

    private static class StoredFile {
        String id;
        String userId;
        String saveType;
        String name;
        byte[] data;
    }
}
