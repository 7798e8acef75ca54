/*
 * Handlers for the sign flow: register builds one instance per BackendStub, keeps it in a weak map
 * for of(), and routes each request path to a method, so of() gives null until register has run
 * for that stub. Stored files sit in one list under ids F1, F2 and so on, and downloads, sending
 * and approvals look them up by id. Sending writes to ContractEndpoints' store and messages,
 * approvals go to ApprovalEndpoints after checking seals in SealEndpoints, and member lists come
 * from SettingEndpoints. Test-facing getters and setters lock on the stub.
 */
package com.sellevo.signedblock.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sellevo.signedblock.network.RequestUrl;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The back-end stand-in's sign flow: file upload (plain, batch, and to PDF from images or Word,
 * which the real server renders; here the PDF is the plainest one made from the upload: one page
 * per file naming it), downloads of the stored files, the balance check, sending a contract
 * (a draft, or a sent contract, in ContractEndpoints' store; a message to each signatory), the seal-use
 * approval (in ApprovalEndpoints' store), binding a contract to a negotiation and a company's members. Tests read and set the
 * state through of(stub).
 */
public class SignEndpoints {
    private static final Map<BackendStub, SignEndpoints> INSTANCES = new WeakHashMap<>();
    private static final String DOWNLOAD = "zuul/api/file/v2/download";

    private final BackendStub stub;
    private final List<StoredFile> files = new ArrayList<>();
    /** Signings left per signing body (user or company id); 10 unless a test sets it. */
    private final Map<String, Integer> balances = new LinkedHashMap<>();
    private final Map<String, String> bindings = new LinkedHashMap<>();
    private int nextId = 1;

    private SignEndpoints(BackendStub stub) {
        this.stub = stub;
    }

    static void register(BackendStub stub) {
        SignEndpoints sign = new SignEndpoints(stub);
        synchronized (INSTANCES) {
            INSTANCES.put(stub, sign);
        }
        stub.on("zuul/api/file/v2/upload", call -> sign.store(call, false, "file"));
        stub.on("zuul/api/file/v2/batchUpload", call -> sign.store(call, false, "file", "files"));
        stub.on("zuul/api/file/v2/imgToPdf", call -> sign.store(call, true, "files"));
        stub.on("zuul/api/file/v2/wordToPdf", call -> sign.store(call, true, "file"));
        stub.on(DOWNLOAD, sign::download);
        stub.on("api/simplicitysign/isBalance", sign::isBalance);
        stub.on("api/simplicitysign/contract/sendSealing", sign::sendSealing);
        stub.on("api/simplicitysign/approval/initiateApproval", sign::initiateApproval);
        stub.on("api/simplicitysign/bindContract", sign::bindContract);
        // A company's members are its staff in the settings part of the back end.
        stub.on("api/simplicitysign/getCompanyUserList", call -> SettingEndpoints.of(stub).staffList(call));
    }

    public static SignEndpoints of(BackendStub stub) {
        synchronized (INSTANCES) {
            return INSTANCES.get(stub);
        }
    }

    // ---- state, as tests read and set it

    public void setBalance(String sealingBodyId, int count) {
        synchronized (stub) {
            balances.put(sealingBodyId, count);
        }
    }

    /** The stored file's name and content, e.g. to see what a conversion made. */
    public String fileName(String fileId) {
        synchronized (stub) {
            return find(fileId).name;
        }
    }

    public byte[] fileData(String fileId) {
        synchronized (stub) {
            return find(fileId).data;
        }
    }

    public String userId(String phone) {
        synchronized (stub) {
            return stub.accounts.get(phone).userId;
        }
    }

    public String binding(String contractId) {
        synchronized (stub) {
            return bindings.get(contractId);
        }
    }

    // ---- endpoints

    /**
     * Stores the named parts; toPdf keeps one PDF made from them instead. Answers the last file
     * stored as UploadFileBean.
     */
    private Object store(BackendStub.Call call, boolean toPdf, String... names) throws BackendStub.Fail {
        BackendStub.Account user = call.user();
        List<Multipart.Part> parts = Multipart.parts(call, names);
        if (parts.isEmpty()) {
            throw new BackendStub.Fail(RequestUrl.CODE_PARAMETOR_ERROR, "请上传文件");
        }
        StoredFile file = null;
        if (toPdf) {
            List<String> pages = new ArrayList<>();
            for (Multipart.Part part : parts) {
                pages.add(part.fileName);
            }
            String name = parts.get(0).fileName;
            int dot = name.lastIndexOf('.');
            file = keep(user, (dot > 0 ? name.substring(0, dot) : name) + ".pdf", plainPdf(pages));
        } else {
            for (Multipart.Part part : parts) {
                file = keep(user, part.fileName, part.data);
            }
        }
        return answer(user, file);
    }

    /** Keeps a file the back end made (e.g. a filled template) and answers it as an upload. */
    Map<String, Object> keepMade(BackendStub.Account user, String name, byte[] data) {
        return answer(user, keep(user, name, data));
    }

    private static Map<String, Object> answer(BackendStub.Account user, StoredFile file) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", file.id);
        answer.put("fileName", file.name);
        answer.put("fileUrl", DOWNLOAD + "?id=" + file.id + "&name=" + java.net.URLEncoder.encode(file.name, StandardCharsets.UTF_8));
        answer.put("fileSize", file.data.length);
        answer.put("userId", user.userId);
        return answer;
    }

    private Object download(BackendStub.Call call) throws BackendStub.Fail {
        return file(call.string("id")).data;
    }

    /**
     * 0 when the signing body has signings left; else 1 for a person, 2 for a company.
     */
    private Object isBalance(BackendStub.Call call) throws BackendStub.Fail {
        call.user();
        if (balances.getOrDefault(call.string("sealingBodyId"), 10) > 0) {
            return 0;
        }
        return call.integer("type") == 2 ? 2 : 1;
    }

    /**
     * contractType 1 saves (or updates) a draft; any other sends the contract (the draft, if it was
     * one): it needs its file and registered signatories, uses one signing of its body, and
     * messages each signatory. The initiator who is a signatory and placed his seals has signed.
     */
    private Object sendSealing(BackendStub.Call call) throws BackendStub.Fail {
        BackendStub.Account me = call.user();
        boolean draft = call.integer("contractType") == 1;
        String name = call.string("contractName");
        String fileId = call.string("contractFileId");
        String bodyId = call.string("sealingBodyId");
        int left = balances.getOrDefault(bodyId, 10);
        List<String> phones = new ArrayList<>();
        if (!draft) {
            if (fileId == null || fileId.isEmpty()) {
                throw new BackendStub.Fail(RequestUrl.CODE_PARAMETOR_ERROR, "请上传合同文件");
            }
            file(fileId);
            if (left <= 0) {
                throw new BackendStub.Fail(RequestUrl.CODE_PARAMETOR_ERROR, "签署份数不足");
            }
            JsonElement users = call.body.get("contractUserList");
            for (JsonElement user : users == null || !users.isJsonArray() ? new JsonArray() : users.getAsJsonArray()) {
                String mobile = user.getAsJsonObject().get("mobile").getAsString();
                if (!stub.accounts.containsKey(mobile)) {
                    throw new BackendStub.Fail(RequestUrl.CODE_PARAMETOR_ERROR, "签署方未注册：" + mobile);
                }
                phones.add(mobile);
            }
            if (phones.isEmpty()) {
                throw new BackendStub.Fail(RequestUrl.CODE_PARAMETOR_ERROR, "请添加签署方");
            }
        }
        ContractEndpoints store = ContractEndpoints.of(stub);
        ContractEndpoints.Contract saved = store.contract(call.string("draftId"));
        ContractEndpoints.Contract contract = saved != null && saved.draft && me.userId.equals(saved.initiator)
                ? saved : store.create(name, me.userId);
        contract.name = name == null ? "" : name;
        contract.body = call.body;
        contract.draft = draft;
        contract.bodyId = bodyId == null || bodyId.isEmpty() ? me.userId : bodyId;
        if (find(fileId) != null) {
            store.setFile(contract, find(fileId).data);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("contractId", contract.id);
        if (draft) {
            return answer;
        }
        balances.put(bodyId, left - 1);
        contract.endDate = call.string("endDate");
        for (String phone : phones) {
            contract.signatories.put(stub.accounts.get(phone).userId, null);
            if (!phone.equals(me.phone)) {
                Map<String, Object> message = stub.messages.add(stub.accounts.get(phone).userId, 1, 1,
                        "待签署合同", "您有一份合同《" + name + "》待签署");
                message.put("contractId", contract.id);
                message.put("userId", me.userId);
            }
        }
        JsonElement placed = call.body.get("sealingLocations");
        if (phones.contains(me.phone) && placed != null && placed.isJsonArray() && placed.getAsJsonArray().size() > 0) {
            store.signBy(contract, me.userId);
        }
        return answer;
    }

    /**
     * A seal-use approval of the caller's uploaded file (contractExpand.sealingId) with one of the
     * company's seals (sealExpand.sealId), added to the approvals store for the company's seal
     * approver.
     */
    private Object initiateApproval(BackendStub.Call call) throws BackendStub.Fail {
        BackendStub.Account me = call.user();
        String companyId = call.require("companyId", "请选择机构");
        String approver = SettingEndpoints.of(stub).sealApprover(companyId, me.userId);
        JsonObject contract = call.body.getAsJsonObject("contractExpand");
        StoredFile file = file(contract.get("sealingId").getAsString());
        String sealId = call.body.getAsJsonObject("sealExpand").get("sealId").getAsString();
        boolean known = false;
        for (SealEndpoints.Seal seal : SealEndpoints.of(stub).seals()) {
            known |= seal.esealId.equals(sealId) && companyId.equals(seal.companyId);
        }
        if (!known) {
            throw new BackendStub.Fail(RequestUrl.CODE_PARAMETOR_ERROR, "印章不存在");
        }
        Map<String, Object> approval = ApprovalEndpoints.of(stub).add(me.phone, stub.byUserId(approver).phone,
                contract.get("contractName").getAsString(), companyId, file.data);
        approval.put("sealId", sealId);
        return null;
    }

    private Object bindContract(BackendStub.Call call) throws BackendStub.Fail {
        call.user();
        bindings.put(call.require("contractId", "缺少合同"), call.require("negotiationSealingId", "缺少洽谈"));
        return null;
    }

    // ---- helpers

    private StoredFile keep(BackendStub.Account user, String name, byte[] data) {
        StoredFile file = new StoredFile();
        file.id = "F" + nextId++;
        file.userId = user.userId;
        file.name = name;
        file.data = data;
        files.add(file);
        return file;
    }

    private StoredFile file(String id) throws BackendStub.Fail {
        StoredFile file = find(id);
        if (file == null) {
            throw new BackendStub.Fail(RequestUrl.CODE_PARAMETOR_ERROR, "文件不存在");
        }
        return file;
    }

    private StoredFile find(String id) {
        for (StoredFile file : files) {
            if (file.id.equals(id)) {
                return file;
            }
        }
        return null;
    }

    /**
     * A PDF with one A4 page per line, each showing that line.
     */
    static byte[] plainPdf(List<String> lines) {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add(null);
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (String line : lines) {
            String text = "BT /F1 18 Tf 72 760 Td (" + line.replaceAll("[^\\x20-\\x7e]", "?")
                    .replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj ET";
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + objects.size() + " 0 R >>");
            kids.append(objects.size()).append(" 0 R ");
        }
        objects.set(1, "<< /Type /Pages /Kids [" + kids + "] /Count " + lines.size() + " >>");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static class StoredFile {
        String id;
        String userId;
        String name;
        byte[] data;
    }
}
