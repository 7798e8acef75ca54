package com.sellevo.signedblock.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The back end's contract part, for BackendStub: the one store of contracts (initiator, signatories
 * by account with the time each signed, signing body, file served under /files/, times, readers,
 * each user's folder), from which it answers each user's counts, lists and search, contract info,
 * the blockchain check (the file's SM3 hash against the one recorded when the last signatory
 * signed), the proof report, electronic signature export, e-mail, readers and reminders, folders
 * per user and kind, and the signer's location. The sign flow (SignEndpoints) writes sent
 * contracts and drafts here; tests seed it with addContract and sign.
 */
public class ContractEndpoints {
    private static final int CODE_ERROR = com.sellevo.signedblock.network.RequestUrl.CODE_PARAMETOR_ERROR;
    private static final Map<BackendStub, ContractEndpoints> INSTANCES = new WeakHashMap<>();

    /** One contract; each user's list status is worked out from it (status(c, userId)). */
    public static class Contract {
        public String id;
        public String name;
        /** User ids of the initiator and of the signing body it is sent for (his own, or a company's). */
        public String initiator;
        public String bodyId;
        /** Each signatory's user id with the time he signed, null until then. */
        public final Map<String, String> signatories = new LinkedHashMap<>();
        public boolean draft;
        /** Last day to sign (yyyy-MM-dd), or null. */
        public String endDate;
        public String createTime;
        /** The sign flow's request it was sent or saved with. */
        public JsonObject body;
        public final List<Reader> readers = new ArrayList<>();
        /** The folder each user (by id) put it in. */
        public final Map<String, Integer> folderOf = new HashMap<>();
        String chainHash;
        String chainTime;
    }

    /** Someone the contract was sent to, who has or has not viewed it yet. */
    public static class Reader {
        public String userId;
        public String name;
        public String mobile;
        public String picture;
        public boolean viewed;
        public boolean reminded;
    }

    private final BackendStub stub;
    private final Map<String, Contract> contracts = new LinkedHashMap<>();
    /** Files served under /files/ by name: contracts' (id.pdf), approvals' and reports. */
    final Map<String, byte[]> files = new LinkedHashMap<>();
    private final List<Map<String, Object>> folders = new ArrayList<>();
    /** Mails sent by contractDumpEmail, as "contractId to address". */
    public final List<String> mails = new ArrayList<>();
    /** Locations reported by signers, as "contractId@latitude,longitude". */
    public final List<String> locations = new ArrayList<>();
    private int nextId = 1;

    private ContractEndpoints(BackendStub stub) {
        this.stub = stub;
    }

    static void register(BackendStub stub) {
        ContractEndpoints c = new ContractEndpoints(stub);
        INSTANCES.put(stub, c);
        stub.on("api/simplicitysign/contract/getContractCount", c::count);
        stub.on("api/simplicitysign/contract/sealingList", c::list);
        stub.on("api/simplicitysign/contract/v2/sealingList", c::search);
        stub.on("api/simplicitysign/contract/checkSign", c::checkSign);
        stub.on("api/simplicitysign/contract/contractInfo", c::info);
        stub.on("api/simplicitysign/contract/generateElectronicSignature", c::electronicSignature);
        stub.on("api/simplicitysign/contract/proof", c::proof);
        stub.on("api/simplicitysign/contract/sendEmail", c::sendEmail);
        stub.on("api/simplicitysign/readList", call -> c.readers(call, false));
        stub.on("api/simplicitysign/listPostUser", call -> c.readers(call, true));
        stub.on("api/simplicitysign/v2/rushSealing", c::remind);
        stub.on("api/simplicitysign/postReminder", c::remind);
        stub.on("api/simplicitysign/addFolder", c::addFolder);
        stub.on("api/simplicitysign/listFolder", c::listFolder);
        stub.on("api/simplicitysign/moveFolder", c::moveFolder);
        stub.on("api/simplicitysign/addUserAddress", c::location);
        stub.server.createContext("/files/", c::download);
    }

    /** The contract part of this stand-in. */
    public static ContractEndpoints of(BackendStub stub) {
        return INSTANCES.get(stub);
    }

    // ---- seeding and state, for tests

    /** A contract the initiator sent, for himself, to the signatories (none signed yet), its file pdf. */
    public Contract addContract(String name, byte[] pdf, String initiatorPhone, String... signatoryPhones) {
        synchronized (stub) {
            Contract contract = create(name, stub.account(initiatorPhone).userId);
            for (String phone : signatoryPhones) {
                contract.signatories.put(stub.account(phone).userId, null);
            }
            setFile(contract, pdf);
            return contract;
        }
    }

    /** The signatory signs now; when he is the last, the file's hash is recorded with the time. */
    public void sign(Contract contract, String phone) {
        synchronized (stub) {
            signBy(contract, stub.account(phone).userId);
        }
    }

    /** The contract's file; a changed one no longer matches the hash recorded when it was signed. */
    public void setFile(Contract contract, byte[] pdf) {
        synchronized (stub) {
            files.put(contract.id + ".pdf", pdf);
        }
    }

    public Contract contract(String id) {
        synchronized (stub) {
            return contracts.get(id);
        }
    }

    public List<Contract> contracts() {
        synchronized (stub) {
            return new ArrayList<>(contracts.values());
        }
    }

    public Reader addReader(Contract contract, String name, String mobile, boolean viewed) {
        Reader reader = new Reader();
        reader.userId = "U" + (nextId++);
        reader.name = name;
        reader.mobile = mobile;
        reader.viewed = viewed;
        contract.readers.add(reader);
        return reader;
    }

    // ---- the store, for the sign flow and approvals

    /** A new contract of the initiator, for himself, with no signatories yet. */
    Contract create(String name, String initiator) {
        Contract contract = new Contract();
        contract.id = "C" + (nextId++);
        contract.name = name;
        contract.initiator = initiator;
        contract.bodyId = initiator;
        contract.createTime = now("yyyy-MM-dd HH:mm");
        contracts.put(contract.id, contract);
        return contract;
    }

    void signBy(Contract contract, String userId) {
        String time = now("yyyy-MM-dd HH:mm:ss");
        contract.signatories.put(userId, time);
        if (!contract.signatories.containsValue(null)) {
            contract.chainHash = BackendStub.sm3Hex(files.get(contract.id + ".pdf"));
            contract.chainTime = time;
        }
    }

    /** The blockchain check of a file against the hash recorded when it was signed (none: unsigned). */
    static Map<String, Object> check(byte[] file, String chainHash, String chainTime) {
        String hash = BackendStub.sm3Hex(file);
        Map<String, Object> check = new LinkedHashMap<>();
        check.put("result", hash.equals(chainHash));
        check.put("hash", chainHash == null ? hash : chainHash);
        check.put("chainTime", chainTime);
        return check;
    }

    /** The plainest PDF naming what it proves, its parties and the file's SM3 hash, kept under /files/. */
    String report(String name, String subject, List<String> parties, byte[] file) {
        files.put(name, SignEndpoints.plainPdf(List.of(subject + "; " + String.join(", ", parties)
                + "; SM3 " + BackendStub.sm3Hex(file))));
        return "files/" + name;
    }

    /** The account's name as the app shows a person: the real name, else the phone. */
    static String name(BackendStub.Account account) {
        return account.realName().isEmpty() ? account.phone : account.realName();
    }

    // ---- endpoints

    /** The user's list status of the contract: 6 draft, 8 completed, 5 expired, 0 waiting for him, 1 for others. */
    private static int status(Contract c, String userId) {
        if (c.draft) {
            return 6;
        }
        if (!c.signatories.containsValue(null)) {
            return 8;
        }
        if (c.endDate != null && !c.endDate.isEmpty() && c.endDate.compareTo(now("yyyy-MM-dd")) < 0) {
            return 5;
        }
        return c.signatories.containsKey(userId) && c.signatories.get(userId) == null ? 0 : 1;
    }

    private static boolean visible(Contract c, String userId) {
        return userId.equals(c.initiator) || !c.draft && c.signatories.containsKey(userId);
    }

    /**
     * The caller's contracts for the signing body (his own part: the body it was sent for when he
     * sent it or is on the staff of that company, else himself as a signatory; every body when
     * none) in list status (-1 all, 10 completed).
     */
    private List<Contract> mine(BackendStub.Call call, String bodyId, int status) throws BackendStub.Fail {
        String me = call.user().userId;
        List<Contract> list = new ArrayList<>();
        SettingEndpoints office = SettingEndpoints.of(stub);
        for (Contract c : contracts.values()) {
            SettingEndpoints.Company company = office.company(c.bodyId);
            String body = me.equals(c.initiator) || company != null && company.staff.containsKey(me) ? c.bodyId : me;
            int s = status(c, me);
            if (visible(c, me) && (bodyId == null || bodyId.isEmpty() || bodyId.equals(body))
                    && (status == -1 || status == s || status == 10 && s == 8)) {
                list.add(c);
            }
        }
        return list;
    }

    /** The numbers of the caller's lists for the signing body, and of the approvals waiting for him. */
    private Object count(BackendStub.Call call) throws BackendStub.Fail {
        String body = call.string("sealingBodyId");
        Map<String, Object> count = new LinkedHashMap<>();
        count.put("waitForMeToSign", mine(call, body, 0).size());
        count.put("toBeSignedByOthers", mine(call, body, 1).size());
        // The home tab reads completed contracts as allOver, the contract list as over.
        count.put("allOver", mine(call, body, 10).size());
        count.put("over", mine(call, body, 10).size());
        count.put("beOverdue", mine(call, body, 5).size());
        count.put("draft", mine(call, body, 6).size());
        count.put("all", mine(call, body, -1).size());
        count.put("pendingApproval", ApprovalEndpoints.of(stub).mine(call.user().phone, body, 5).size());
        return count;
    }

    private Map<String, Object> row(Contract c, String me, int queryType) {
        int status = status(c, me);
        List<String> signers = new ArrayList<>();
        for (String id : c.signatories.keySet()) {
            signers.add(name(byId(id)));
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("contractId", c.id);
        row.put("contractName", c.name);
        row.put("contractFileName", c.name + ".pdf");
        row.put("contractUrl", "files/" + c.id + ".pdf");
        row.put("contractStatus", status == 8 ? 1 : 0);
        row.put("status", status);
        row.put("userSignStatus", c.signatories.get(me) != null ? 2 : 0);
        row.put("queryType", queryType);
        row.put("type", c.bodyId.equals(c.initiator) ? 1 : 2);
        row.put("mainId", c.bodyId);
        row.put("sendName", name(byId(c.initiator)));
        row.put("signName", String.join("、", signers));
        row.put("createTime", c.createTime);
        return row;
    }

    /** Rows pageNo (from 1) of pageSize. */
    private static <T> List<T> page(List<T> all, int pageNo, int pageSize) throws BackendStub.Fail {
        if (pageNo < 1 || pageSize < 1) {
            throw new BackendStub.Fail(CODE_ERROR, "分页参数错误");
        }
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private List<Object> rows(BackendStub.Call call, List<Contract> list, String keyword) throws BackendStub.Fail {
        List<Object> rows = new ArrayList<>();
        for (Contract c : list) {
            if (keyword == null || c.name.contains(keyword)) {
                rows.add(row(c, call.user().userId, call.integer("queryType")));
            }
        }
        return rows;
    }

    private Object list(BackendStub.Call call) throws BackendStub.Fail {
        List<Object> rows = rows(call, mine(call, call.string("mainId"), call.integer("status")), null);
        return page(rows, call.integer("pageNo"), call.integer("pageSize"));
    }

    private Object search(BackendStub.Call call) throws BackendStub.Fail {
        String keyword = call.require("contractName", "请输入合同名称");
        List<Object> rows = rows(call, mine(call, call.string("mainId"), -1), keyword);
        int pageSize = call.integer("pageSize");
        Map<String, Object> parent = new LinkedHashMap<>();
        parent.put("count", rows.size());
        parent.put("pageNo", call.integer("pageNo"));
        parent.put("pageSize", pageSize);
        parent.put("totalPage", pageSize < 1 ? 0 : (rows.size() + pageSize - 1) / pageSize);
        parent.put("datas", page(rows, call.integer("pageNo"), pageSize));
        return parent;
    }

    /** The contract of the request, which the caller takes part in. */
    private Contract contract(BackendStub.Call call) throws BackendStub.Fail {
        Contract c = contracts.get(call.string("contractId"));
        if (c == null || !visible(c, call.user().userId)) {
            throw new BackendStub.Fail(CODE_ERROR, "合同不存在");
        }
        return c;
    }

    private Object checkSign(BackendStub.Call call) throws BackendStub.Fail {
        Contract c = contract(call);
        return check(files.get(c.id + ".pdf"), c.chainHash, c.chainTime);
    }

    private Object info(BackendStub.Call call) throws BackendStub.Fail {
        Contract c = contract(call);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("contractId", c.id);
        info.put("contractName", c.name);
        info.put("contractUrl", "files/" + c.id + ".pdf");
        return info;
    }

    private Object electronicSignature(BackendStub.Call call) throws BackendStub.Fail {
        Contract c = contract(call);
        if (status(c, call.user().userId) != 8) {
            throw new BackendStub.Fail(CODE_ERROR, "合同未完成签署");
        }
        files.put("signed-" + c.id + ".pdf", files.get(c.id + ".pdf"));
        return "files/signed-" + c.id + ".pdf";
    }

    private Object proof(BackendStub.Call call) throws BackendStub.Fail {
        Contract c = contract(call);
        List<String> parties = new ArrayList<>();
        parties.add(byId(c.initiator).phone);
        for (String id : c.signatories.keySet()) {
            parties.add(byId(id).phone);
        }
        Map<String, Object> proof = new LinkedHashMap<>();
        proof.put("fileUrl", report("proof-" + c.id + ".pdf", "Contract " + c.id + " " + c.name, parties, files.get(c.id + ".pdf")));
        return proof;
    }

    private Object sendEmail(BackendStub.Call call) throws BackendStub.Fail {
        Contract c = contract(call);
        String email = call.require("email", "请输入邮箱");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new BackendStub.Fail(CODE_ERROR, "邮箱格式不正确");
        }
        mails.add(c.id + " to " + email);
        return null;
    }

    private Object readers(BackendStub.Call call, boolean viewed) throws BackendStub.Fail {
        Contract c = contract(call);
        List<Object> rows = new ArrayList<>();
        for (Reader r : c.readers) {
            if (r.viewed == viewed) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userId", r.userId);
                row.put("realName", r.name);
                row.put("userMobile", r.mobile);
                row.put("userPic", r.picture);
                row.put("isClickMakeRead", r.reminded ? 1 : 0);
                rows.add(row);
            }
        }
        return rows;
    }

    private Object remind(BackendStub.Call call) throws BackendStub.Fail {
        Contract c = contract(call);
        JsonElement ids = call.body.get("userIds");
        if (ids == null || !ids.isJsonArray() || ((JsonArray) ids).size() == 0) {
            throw new BackendStub.Fail(CODE_ERROR, "请选择提醒的人");
        }
        for (JsonElement id : (JsonArray) ids) {
            for (Reader r : c.readers) {
                if (r.userId.equals(id.getAsString())) {
                    r.reminded = true;
                }
            }
        }
        return null;
    }

    /** The kind of folder a request names: its user, folderType, type and companyId. */
    private static List<Object> kind(BackendStub.Call call) throws BackendStub.Fail {
        return List.of(call.user().userId, call.integer("folderType"), call.integer("type"),
                java.util.Objects.toString(call.string("companyId"), ""));
    }

    private Object addFolder(BackendStub.Call call) throws BackendStub.Fail {
        String name = call.require("folderName", "请输入文件夹名称");
        for (Map<String, Object> folder : folders) {
            if (name.equals(folder.get("title")) && kind(call).equals(folder.get("kind"))) {
                throw new BackendStub.Fail(CODE_ERROR, "文件夹已存在");
            }
        }
        Map<String, Object> folder = new LinkedHashMap<>();
        folder.put("id", nextId++);
        folder.put("title", name);
        folder.put("kind", kind(call));
        folders.add(folder);
        return null;
    }

    /** The caller's folders of the kind asked, each with the number of his contracts in it. */
    private Object listFolder(BackendStub.Call call) throws BackendStub.Fail {
        String me = call.user().userId;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> folder : folders) {
            if (kind(call).equals(folder.get("kind"))) {
                int n = 0;
                for (Contract c : contracts.values()) {
                    n += folder.get("id").equals(c.folderOf.get(me)) ? 1 : 0;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", folder.get("id"));
                row.put("title", folder.get("title"));
                row.put("count", n);
                rows.add(row);
            }
        }
        return page(rows, call.integer("pageNo"), call.integer("pageSize"));
    }

    /** Puts the contract in one of the caller's folders (0: none). */
    private Object moveFolder(BackendStub.Call call) throws BackendStub.Fail {
        Contract c = contract(call);
        String me = call.user().userId;
        int folderId = call.integer("folderId");
        boolean known = folderId == 0;
        for (Map<String, Object> folder : folders) {
            known |= folder.get("id").equals(folderId) && me.equals(((List<?>) folder.get("kind")).get(0));
        }
        if (!known) {
            throw new BackendStub.Fail(CODE_ERROR, "文件夹不存在");
        }
        c.folderOf.put(me, folderId);
        return null;
    }

    private Object location(BackendStub.Call call) throws BackendStub.Fail {
        Contract c = contract(call);
        locations.add(c.id + "@" + call.string("latitude") + "," + call.string("longitude"));
        return null;
    }

    private BackendStub.Account byId(String userId) {
        BackendStub.Account account = stub.byUserId(userId);
        if (account == null) {
            throw new IllegalArgumentException("no account " + userId);
        }
        return account;
    }

    static String now(String pattern) {
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.CHINA).format(new java.util.Date());
    }

    /** GET /files/name: a PDF this stand-in holds. */
    private void download(HttpExchange exchange) throws IOException {
        byte[] bytes;
        synchronized (stub) {
            bytes = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        }
        BackendStub.sendFile(exchange, "application/pdf", bytes);
    }
}
