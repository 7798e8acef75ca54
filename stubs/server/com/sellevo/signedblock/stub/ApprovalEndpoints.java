package com.sellevo.signedblock.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sellevo.signedblock.network.RequestUrl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Approvals part of the back-end stand-in: the store of approvals (by approval number, which an
 * approval message carries as its contractId; each with its file, served like a contract's, and
 * the file's hash recorded when the applicant signed and applied), the approval detail, their
 * states (5 waiting for me, 1 handed on, 2 rejected, 3 agreed, 4 withdrawn), seals placed,
 * process steps and attachments; the users' seals, companies' approval flows, today's date image
 * and files mailed. Tests add approvals, seals and flows.
 */
public class ApprovalEndpoints {
    private static final int CODE_ERROR = RequestUrl.CODE_PARAMETOR_ERROR;
    private static final Map<BackendStub, ApprovalEndpoints> INSTANCES = new WeakHashMap<>();

    private final BackendStub stub;
    // approval number -> approval
    private final Map<String, Map<String, Object>> approvals = new LinkedHashMap<>();
    // phone -> seals {id, sealName, sealUrl}
    private final Map<String, List<Map<String, Object>>> seals = new LinkedHashMap<>();
    // companyId -> flows {id, flowName}
    private final Map<String, List<Map<String, Object>>> flows = new LinkedHashMap<>();
    private final List<String> mailed = new ArrayList<>();
    private int nextId = 1;

    private ApprovalEndpoints(BackendStub stub) {
        this.stub = stub;
    }

    static void register(BackendStub stub) {
        ApprovalEndpoints a = new ApprovalEndpoints(stub);
        INSTANCES.put(stub, a);
        stub.on("api/file/getDateImg", a::dateImg);
        stub.on("api/simplicitysign/getUserESeal", a::userSeals);
        stub.on("api/simplicitysign/addSignature", a::addSignature);
        stub.on("api/simplicitysign/approval/approvals", a::list);
        stub.on("api/simplicitysign/approval/approvalDetail", a::detail);
        stub.on("api/simplicitysign/approval/checkSign", a::checkSign);
        stub.on("api/simplicitysign/approval/handleApproval", a::handle);
        stub.on("api/simplicitysign/approval/reject", a::reject);
        stub.on("api/simplicitysign/approval/withdrawApproval", a::withdraw);
        stub.on("api/simplicitysign/approval/exReport", a::report);
        stub.on("api/simplicitysign/approval/getApprovalProcess", a::process);
        // The settings' flow levels share this path; a seal approval asks with sealApproval.
        BackendStub.Endpoint levels = stub.endpoint("api/simplicitysign/getApprovalFlowList");
        stub.on("api/simplicitysign/getApprovalFlowList", call -> call.body.has("sealApproval") ? a.flowList(call) : levels.answer(call));
        stub.on("api/simplicitysign/getFileEnclosure", a::attachments);
        stub.on("api/file/sendEmail", a::sendEmail);
        // The images of the users' seals and signatures, and of a day's date (yyyyMMdd)
        SealEndpoints.serveImages(stub, "/files/sign/", a::sealName);
        SealEndpoints.serveImages(stub, "/files/date/", ApprovalEndpoints::dateText);
    }

    public static ApprovalEndpoints of(BackendStub stub) {
        return INSTANCES.get(stub);
    }

    // ---- seeding and state, for tests

    /**
     * An approval of a contract file (pdf), applied for by one user and waiting for another; its
     * number is its approvalId and contractId.
     */
    public Map<String, Object> add(String applicantPhone, String approverPhone, String contractName, String companyId, byte[] pdf) {
        synchronized (stub) {
            String id = "AP" + (nextId++);
            ContractEndpoints.of(stub).files.put(id + ".pdf", pdf);
            Map<String, Object> approval = new LinkedHashMap<>();
            approval.put("approvalId", id);
            approval.put("filePath", "files/" + id + ".pdf");
            approval.put("sealApproval", 0);
            approval.put("contractId", id);
            approval.put("contractName", contractName);
            approval.put("contractUrl", "files/" + id + ".pdf");
            approval.put("companyId", companyId);
            approval.put("applicant", applicantPhone);
            approval.put("approver", approverPhone);
            approval.put("seals", new ArrayList<>());
            approval.put("steps", new ArrayList<>());
            approval.put("attachments", new ArrayList<>());
            setStatus(approval, 5, null);
            approval.put("chainHash", BackendStub.sm3Hex(pdf));
            approval.put("chainTime", ContractEndpoints.now("yyyy-MM-dd HH:mm:ss"));
            approvals.put(id, approval);
            return approval;
        }
    }

    public synchronized String addSeal(String phone, String name) {
        Map<String, Object> seal = new LinkedHashMap<>();
        String id = "S" + (nextId++);
        seal.put("id", id);
        seal.put("sealName", name);
        seal.put("sealUrl", "files/sign/" + id + ".png");
        seals.computeIfAbsent(phone, k -> new ArrayList<>()).add(seal);
        return id;
    }

    public synchronized String addFlow(String companyId, String flowName) {
        Map<String, Object> flow = new LinkedHashMap<>();
        String id = "F" + (nextId++);
        flow.put("id", id);
        flow.put("flowName", flowName);
        flows.computeIfAbsent(companyId, k -> new ArrayList<>()).add(flow);
        return id;
    }

    @SuppressWarnings("unchecked")
    public void addAttachment(Map<String, Object> approval, String fileName, String fileUrl) {
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("fileName", fileName);
        file.put("fileUrl", fileUrl);
        ((List<Object>) approval.get("attachments")).add(file);
    }

    /** Each mail sent, as "email:fileName". */
    public synchronized List<String> mailed() {
        return new ArrayList<>(mailed);
    }

    // ---- endpoints

    private Object dateImg(BackendStub.Call call) throws BackendStub.Fail {
        call.user();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", "D" + day);
        answer.put("fileUrl", "files/date/" + day + ".png");
        return answer;
    }

    private Object userSeals(BackendStub.Call call) throws BackendStub.Fail {
        return seals.getOrDefault(call.user().phone, new ArrayList<>());
    }

    /** A handwritten signature joins the user's seals. */
    private Object addSignature(BackendStub.Call call) throws BackendStub.Fail {
        BackendStub.Account user = call.user();
        String fileId = call.require("fileId", "缺少签名文件");
        Map<String, Object> seal = new LinkedHashMap<>();
        seal.put("id", fileId);
        seal.put("sealName", "手写签名");
        seal.put("sealUrl", "files/sign/" + fileId + ".png");
        seals.computeIfAbsent(user.phone, k -> new ArrayList<>()).add(seal);
        return seal;
    }

    /**
     * The user's approvals of the company (every one when none): waiting for him (status 5), else
     * those he applied for or approves.
     */
    List<Map<String, Object>> mine(String phone, String companyId, int status) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> approval : approvals.values()) {
            boolean mine = status == 5 ? phone.equals(approval.get("approver")) && (int) approval.get("approvalStatus") == 5
                    : phone.equals(approval.get("applicant")) || phone.equals(approval.get("approver"));
            if (mine && (companyId == null || companyId.isEmpty() || companyId.equals(approval.get("companyId")))) {
                rows.add(approval);
            }
        }
        return rows;
    }

    private Object list(BackendStub.Call call) throws BackendStub.Fail {
        return mine(call.user().phone, call.string("companyId"), call.integer("approvalStatus"));
    }

    private Object detail(BackendStub.Call call) throws BackendStub.Fail {
        call.user();
        return find(call.string("approvalNo"));
    }

    private Object checkSign(BackendStub.Call call) throws BackendStub.Fail {
        Map<String, Object> approval = approval(call);
        return ContractEndpoints.check(file(approval), (String) approval.get("chainHash"), (String) approval.get("chainTime"));
    }

    /**
     * The approver agrees: with seals placed, kept as "fileId@page:WxH" (then it is agreed), or
     * choosing a flow (none: agreed; a company flow or hand-picked approvers: handed on).
     */
    @SuppressWarnings("unchecked")
    private Object handle(BackendStub.Call call) throws BackendStub.Fail {
        Map<String, Object> approval = waiting(call, "approver");
        JsonElement placed = call.body.get("sealingLocations");
        JsonElement approvers = call.body.get("approvalUserVos");
        if (placed != null && placed.isJsonArray()) {
            if (placed.getAsJsonArray().size() == 0) {
                throw new BackendStub.Fail(CODE_ERROR, "请先盖章");
            }
            for (JsonElement seal : placed.getAsJsonArray()) {
                JsonObject at = seal.getAsJsonObject();
                ((List<Object>) approval.get("seals")).add(at.get("eSealFileId").getAsString() + "@" + at.get("pagePosition").getAsInt()
                        + ":" + at.get("localWidth").getAsInt() + "x" + at.get("localHeight").getAsInt());
            }
            setStatus(approval, 3, call.user().realName());
        } else if (approvers != null && approvers.isJsonArray() && approvers.getAsJsonArray().size() > 0) {
            JsonArray users = approvers.getAsJsonArray();
            List<String> names = new ArrayList<>();
            for (JsonElement user : users) {
                names.add(user.getAsJsonObject().get("name").getAsString());
            }
            approval.put("nextApprovers", names);
            setStatus(approval, 1, call.user().realName());
        } else {
            String flowId = call.string("flowId");
            if (flowId == null || flowId.isEmpty()) {
                setStatus(approval, 3, call.user().realName());
            } else {
                boolean known = false;
                for (Map<String, Object> flow : flows.getOrDefault(String.valueOf(approval.get("companyId")), new ArrayList<>())) {
                    known |= flowId.equals(flow.get("id"));
                }
                if (!known) {
                    throw new BackendStub.Fail(CODE_ERROR, "审批流程不存在");
                }
                approval.put("flowId", flowId);
                setStatus(approval, 1, call.user().realName());
            }
        }
        return approval.get("approvalId");
    }

    private Object reject(BackendStub.Call call) throws BackendStub.Fail {
        Map<String, Object> approval = waiting(call, "approver");
        String reason = call.require("comments", "请输入拒绝原因");
        approval.put("comments", reason);
        setStatus(approval, 2, call.user().realName());
        return approval.get("approvalId");
    }

    private Object withdraw(BackendStub.Call call) throws BackendStub.Fail {
        Map<String, Object> approval = waiting(call, "applicant");
        setStatus(approval, 4, call.user().realName());
        return approval.get("approvalId");
    }

    /** The evidence report of an agreed approval, naming it, its applicant and approver and its file's hash. */
    private Object report(BackendStub.Call call) throws BackendStub.Fail {
        Map<String, Object> approval = approval(call);
        if ((int) approval.get("approvalStatus") != 3) {
            throw new BackendStub.Fail(CODE_ERROR, "审批未完成，暂无存证报告");
        }
        Object id = approval.get("approvalId");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("fileUrl", ContractEndpoints.of(stub).report("evidence-" + id + ".pdf", "Approval " + id + " " + approval.get("contractName"),
                List.of((String) approval.get("applicant"), (String) approval.get("approver")), file(approval)));
        return answer;
    }

    private Object process(BackendStub.Call call) throws BackendStub.Fail {
        return approval(call).get("steps");
    }

    /** The company's flows, then the choice of approvers by hand (id "-4"). */
    private Object flowList(BackendStub.Call call) throws BackendStub.Fail {
        call.user();
        List<Map<String, Object>> list = new ArrayList<>(flows.getOrDefault(call.string("companyId"), new ArrayList<>()));
        Map<String, Object> byHand = new LinkedHashMap<>();
        byHand.put("id", "-4");
        byHand.put("flowName", "自选审批人");
        list.add(byHand);
        return list;
    }

    private Object attachments(BackendStub.Call call) throws BackendStub.Fail {
        call.user();
        Map<String, Object> approval = approvals.get(call.require("id", "缺少合同"));
        return approval == null ? new ArrayList<>() : approval.get("attachments");
    }

    private Object sendEmail(BackendStub.Call call) throws BackendStub.Fail {
        call.user();
        String email = call.require("email", "请输入邮箱");
        synchronized (this) {
            mailed.add(email + ":" + call.string("fileName"));
        }
        return email;
    }

    // ---- helpers

    /** The name of the seal or signature with this id, whoever holds it. */
    private synchronized String sealName(String id) {
        for (List<Map<String, Object>> list : seals.values()) {
            for (Map<String, Object> seal : list) {
                if (id.equals(seal.get("id"))) {
                    return (String) seal.get("sealName");
                }
            }
        }
        return null;
    }

    /** The date a date image (yyyyMMdd) shows, or null. */
    private static String dateText(String day) {
        return day.matches("\\d{8}") ? day.substring(0, 4) + "年" + day.substring(4, 6) + "月" + day.substring(6) + "日" : null;
    }

    private Map<String, Object> approval(BackendStub.Call call) throws BackendStub.Fail {
        call.user();
        return find(call.require("approvalId", "缺少审批"));
    }

    private Map<String, Object> find(String id) throws BackendStub.Fail {
        Map<String, Object> approval = approvals.get(id);
        if (approval == null) {
            throw new BackendStub.Fail(CODE_ERROR, "审批不存在");
        }
        return approval;
    }

    private byte[] file(Map<String, Object> approval) {
        return ContractEndpoints.of(stub).files.get(approval.get("approvalId") + ".pdf");
    }

    /** The approval, still waiting, and the caller in the given role of it. */
    private Map<String, Object> waiting(BackendStub.Call call, String role) throws BackendStub.Fail {
        Map<String, Object> approval = approval(call);
        if (!call.user().phone.equals(approval.get(role))) {
            throw new BackendStub.Fail(CODE_ERROR, "无权处理该审批");
        }
        if ((int) approval.get("approvalStatus") != 5) {
            throw new BackendStub.Fail(CODE_ERROR, "该审批已处理");
        }
        return approval;
    }

    @SuppressWarnings("unchecked")
    private static void setStatus(Map<String, Object> approval, int status, String by) {
        String text = status == 5 ? "待我审批" : status == 1 ? "审批中" : status == 2 ? "已拒绝" : status == 3 ? "已同意" : "已撤回";
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        approval.put("approvalStatus", status);
        approval.put("approvalStatusText", text);
        approval.putIfAbsent("createTime", time);
        if (by != null) {
            Map<String, Object> step = new LinkedHashMap<>();
            step.put("userName", by);
            step.put("statusText", text);
            step.put("handleTime", time);
            ((List<Object>) approval.get("steps")).add(step);
        }
    }
}
