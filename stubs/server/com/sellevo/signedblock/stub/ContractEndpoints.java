package com.sellevo.signedblock.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The back end's contract part, for BackendStub: signing main bodies, contracts with their PDFs
 * (served under /files/), counts, lists and search, blockchain check, proof report, electronic
 * signature export, e-mail, readers and reminders, folders and the signer's location. Contracts
 * come from a test seeding the store (addContract).
 */
public class ContractEndpoints {
    private static final int CODE_ERROR = com.sellevo.signedblock.network.RequestUrl.CODE_PARAMETOR_ERROR;
    private static final Map<BackendStub, ContractEndpoints> INSTANCES = new WeakHashMap<>();

    /** One contract; status fields as the app's ContractListBean reads them. */
    public static class Contract {
        public String id;
        public String name;
        public String mainId = "";
        public int type = 1;
        public int contractStatus;
        public int status;
        public int userSignStatus;
        public int folderId;
        public final List<Reader> readers = new ArrayList<>();
    }

    /** Someone the contract was sent to, who has or has not viewed it yet. */
    public static class Reader {
        public String userId;
        public String name;
        public String mobile;
        public boolean viewed;
        public boolean reminded;
    }

    private final BackendStub stub;
    private final Map<String, Contract> contracts = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Signing bodies; HomeEndpoints answers getSealingBody with these too. */
    final List<Map<String, Object>> bodies = new ArrayList<>();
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

    public void addBody(String id, String name, int type) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", id);
        body.put("name", name);
        body.put("type", type);
        bodies.add(body);
    }

    /** A contract whose PDF (served at its contractUrl) is pdf. */
    public Contract addContract(String name, int contractStatus, int status, int userSignStatus, byte[] pdf) {
        Contract contract = new Contract();
        contract.id = "C" + (nextId++);
        contract.name = name;
        contract.contractStatus = contractStatus;
        contract.status = status;
        contract.userSignStatus = userSignStatus;
        contracts.put(contract.id, contract);
        files.put(contract.id + ".pdf", pdf);
        return contract;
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

    /** The folders' names, in creation order. */
    public List<String> folderNames() {
        List<String> names = new ArrayList<>();
        synchronized (stub) {
            for (Map<String, Object> folder : folders) {
                names.add((String) folder.get("title"));
            }
        }
        return names;
    }

    // ---- endpoints

    /** Whether the contract belongs to list status: -1 all, 10 completed, 0 waiting for me. */
    private static boolean inStatus(Contract c, int status) {
        if (status == -1) {
            return true;
        }
        if (status == 10) {
            return c.contractStatus == 1;
        }
        if (c.contractStatus != 0) {
            return false;
        }
        if (status == 0) {
            return (c.status == 0 || c.status == 2 || c.status == 7) && c.userSignStatus != 2;
        }
        return c.status == status;
    }

    private List<Contract> ofBody(String mainId) {
        List<Contract> list = new ArrayList<>();
        for (Contract c : contracts.values()) {
            if (mainId == null || mainId.isEmpty() || mainId.equals(c.mainId)) {
                list.add(c);
            }
        }
        return list;
    }

    /** These contracts' counts; HomeEndpoints adds them into its getContractCount answer. */
    Map<String, Object> count(BackendStub.Call call) throws BackendStub.Fail {
        call.user();
        int[] n = new int[6];
        int[] statuses = {0, 1, 10, 5, 6, -1};
        for (Contract c : ofBody(call.string("sealingBodyId"))) {
            for (int i = 0; i < statuses.length; i++) {
                if (inStatus(c, statuses[i])) {
                    n[i]++;
                }
            }
        }
        Map<String, Object> count = new LinkedHashMap<>();
        count.put("waitForMeToSign", n[0]);
        count.put("toBeSignedByOthers", n[1]);
        count.put("over", n[2]);
        count.put("beOverdue", n[3]);
        count.put("draft", n[4]);
        count.put("all", n[5]);
        return count;
    }

    private Map<String, Object> row(Contract c, int queryType) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("contractId", c.id);
        row.put("contractName", c.name);
        row.put("contractFileName", c.name + ".pdf");
        row.put("contractUrl", "files/" + c.id + ".pdf");
        row.put("contractStatus", c.contractStatus);
        row.put("status", c.status);
        row.put("userSignStatus", c.userSignStatus);
        row.put("queryType", queryType);
        row.put("type", c.type);
        row.put("mainId", c.mainId);
        row.put("sendName", "发起人");
        row.put("signName", "签署人");
        row.put("createTime", "2024-01-0" + (c.id.length() % 9 + 1) + " 10:00");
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

    private Object list(BackendStub.Call call) throws BackendStub.Fail {
        call.user();
        int queryType = call.integer("queryType");
        int status = call.integer("status");
        List<Object> rows = new ArrayList<>();
        for (Contract c : ofBody(call.string("mainId"))) {
            if (inStatus(c, status)) {
                rows.add(row(c, queryType));
            }
        }
        return page(rows, call.integer("pageNo"), call.integer("pageSize"));
    }

    private Object search(BackendStub.Call call) throws BackendStub.Fail {
        call.user();
        String keyword = call.require("contractName", "请输入合同名称");
        List<Object> rows = new ArrayList<>();
        for (Contract c : ofBody(call.string("mainId"))) {
            if (c.name.contains(keyword)) {
                rows.add(row(c, call.integer("queryType")));
            }
        }
        int pageSize = call.integer("pageSize");
        Map<String, Object> parent = new LinkedHashMap<>();
        parent.put("count", rows.size());
        parent.put("pageNo", call.integer("pageNo"));
        parent.put("pageSize", pageSize);
        parent.put("totalPage", pageSize < 1 ? 0 : (rows.size() + pageSize - 1) / pageSize);
        parent.put("datas", page(rows, call.integer("pageNo"), pageSize));
        return parent;
    }

    private Contract contract(BackendStub.Call call) throws BackendStub.Fail {
        call.user();
        Contract c = contracts.get(call.string("contractId"));
        if (c == null) {
            throw new BackendStub.Fail(CODE_ERROR, "合同不存在");
        }
        return c;
    }

    private Object checkSign(BackendStub.Call call) throws BackendStub.Fail {
        Contract c = contract(call);
        Map<String, Object> check = new LinkedHashMap<>();
        check.put("result", true);
        check.put("hash", BackendStub.sm3Hex(new String(files.get(c.id + ".pdf"), java.nio.charset.StandardCharsets.ISO_8859_1)));
        check.put("chainTime", "2024-01-01 10:00:00");
        return check;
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
        if (c.contractStatus != 1) {
            throw new BackendStub.Fail(CODE_ERROR, "合同未完成签署");
        }
        files.put("signed-" + c.id + ".pdf", files.get(c.id + ".pdf"));
        return "files/signed-" + c.id + ".pdf";
    }

    private Object proof(BackendStub.Call call) throws BackendStub.Fail {
        Contract c = contract(call);
        files.put("proof-" + c.id + ".pdf", files.get(c.id + ".pdf"));
        Map<String, Object> proof = new LinkedHashMap<>();
        proof.put("fileUrl", "files/proof-" + c.id + ".pdf");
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

    private Object addFolder(BackendStub.Call call) throws BackendStub.Fail {
        call.user();
        String name = call.require("folderName", "请输入文件夹名称");
        for (Map<String, Object> folder : folders) {
            if (name.equals(folder.get("title"))) {
                throw new BackendStub.Fail(CODE_ERROR, "文件夹已存在");
            }
        }
        Map<String, Object> folder = new LinkedHashMap<>();
        folder.put("id", nextId++);
        folder.put("title", name);
        folder.put("folderType", call.integer("folderType"));
        folder.put("companyId", call.string("companyId"));
        folders.add(folder);
        return null;
    }

    private Object listFolder(BackendStub.Call call) throws BackendStub.Fail {
        call.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> folder : folders) {
            Map<String, Object> row = new LinkedHashMap<>(folder);
            int n = 0;
            for (Contract c : contracts.values()) {
                if (c.folderId == (int) folder.get("id")) {
                    n++;
                }
            }
            row.put("count", n);
            rows.add(row);
        }
        return page(rows, call.integer("pageNo"), call.integer("pageSize"));
    }

    private Object moveFolder(BackendStub.Call call) throws BackendStub.Fail {
        Contract c = contract(call);
        int folderId = call.integer("folderId");
        boolean known = folderId == 0;
        for (Map<String, Object> folder : folders) {
            known |= folder.get("id").equals(folderId);
        }
        if (!known) {
            throw new BackendStub.Fail(CODE_ERROR, "文件夹不存在");
        }
        c.folderId = folderId;
        return null;
    }

    private Object location(BackendStub.Call call) throws BackendStub.Fail {
        Contract c = contract(call);
        locations.add(c.id + "@" + call.string("latitude") + "," + call.string("longitude"));
        return null;
    }

    /** GET /files/name: a PDF this stand-in holds. */
    private void download(HttpExchange exchange) throws IOException {
        byte[] bytes;
        synchronized (stub) {
            bytes = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/pdf");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
