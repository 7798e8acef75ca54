package com.sellevo.signedblock.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The back-end stand-in's paths for the main screen's home and mine tabs (the contract counts are
 * ContractEndpoints'): the user's signing bodies, the app version it offers, manual audit
 * records and unread message counts. Tests fill the state through of(stub).
 */
public class HomeEndpoints {

    private static final Map<BackendStub, HomeEndpoints> INSTANCES = new WeakHashMap<>();

    private final BackendStub stub;
    private final Map<String, Map<String, Object>> audits = new LinkedHashMap<>();
    private Map<String, Object> version;

    private HomeEndpoints(BackendStub stub) {
        this.stub = stub;
    }

    static void register(BackendStub stub) {
        HomeEndpoints home = new HomeEndpoints(stub);
        synchronized (INSTANCES) {
            INSTANCES.put(stub, home);
        }
        stub.on("api/simplicitysign/getSealingBody", home::getSealingBody);
        stub.on("api/usercenter/getAppUpgrade", home::getAppUpgrade);
        stub.on("api/simplicitysign/auRecord", home::auRecord);
        stub.on("api/usercenter/main", home::main);
    }

    public static HomeEndpoints of(BackendStub stub) {
        synchronized (INSTANCES) {
            return INSTANCES.get(stub);
        }
    }

    // ---- state, as tests set it

    /**
     * The UserBean fields getUserInfo answers for this account beyond the basic ones, e.g.
     * authenticationStatus, auditingType, contractPwdFlag, userNum.
     */
    public Map<String, Object> profile(String phone) {
        synchronized (stub) {
            return stub.account(phone).profile;
        }
    }

    /**
     * The newest app version the server offers.
     */
    public void offerVersion(int versionNum, String versionName, String downloadUrl) {
        synchronized (stub) {
            version = new LinkedHashMap<>();
            version.put("versionNum", versionNum);
            version.put("versionName", versionName);
            version.put("content", "修复已知问题");
            version.put("downloadUrl", downloadUrl);
        }
    }

    /**
     * The user's latest manual audit: status 0 pending, 1 passed, 2 failed.
     */
    public void setAudit(String phone, int status, String cause, int paperType) {
        synchronized (stub) {
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("audit_status", status);
            record.put("cause", cause);
            record.put("paper_type", paperType);
            audits.put(stub.account(phone).userId, record);
        }
    }

    /**
     * An unread message for the user in the message store, a contract message (type 1) or a
     * system message; returns its id.
     */
    public String addMessage(String phone, boolean contractMessage) {
        String userId = stub.account(phone).userId;
        return (String) stub.messages.add(userId, contractMessage ? 1 : 4, 0, "消息", "").get("id");
    }

    // ---- endpoints

    /**
     * The user himself (type 1) and the companies whose staff he is on (type 2, from the one
     * company store, SettingEndpoints'); the home list (type 1 asked) holds only the companies.
     */
    private Object getSealingBody(BackendStub.Call call) throws BackendStub.Fail {
        BackendStub.Account me = call.user();
        List<Map<String, Object>> list = new ArrayList<>();
        if (call.integer("type") != 1) {
            Map<String, Object> person = new LinkedHashMap<>();
            person.put("id", me.userId);
            person.put("name", ContractEndpoints.name(me));
            person.put("type", 1);
            list.add(person);
        }
        for (SettingEndpoints.Company c : SettingEndpoints.of(stub).companiesOf(me.userId)) {
            Map<String, Object> company = new LinkedHashMap<>();
            company.put("id", c.id);
            company.put("name", c.name);
            company.put("type", 2);
            company.put("logoUrl", "");
            company.put("government", c.government);
            list.add(company);
        }
        return list;
    }

    /**
     * The offered version, with upFlag set when it is newer than the caller's versionNum; no data
     * when nothing is offered.
     */
    private Object getAppUpgrade(BackendStub.Call call) {
        if (version == null) {
            return null;
        }
        Map<String, Object> answer = new LinkedHashMap<>(version);
        answer.put("upFlag", (int) version.get("versionNum") > call.integer("versionNum"));
        return answer;
    }

    private Object auRecord(BackendStub.Call call) throws BackendStub.Fail {
        call.user();
        return audits.get(call.string("user_id"));
    }

    /**
     * Unread counts of the message store by kind (type 1 contract, 5 work report, any other
     * system) and the newest system message.
     */
    private Object main(BackendStub.Call call) throws BackendStub.Fail {
        int[] counts = new int[3];
        Map<String, Object> newest = null;
        for (Map<String, Object> message : stub.messages.of(call.user().userId)) {
            int type = (int) message.get("type");
            int kind = type == 1 ? 1 : type == 5 ? 2 : 0;
            if ((int) message.get("ifRead") == 0) {
                counts[kind]++;
            }
            if (kind == 0 && newest == null) {
                newest = new LinkedHashMap<>();
                newest.put("title", message.get("title"));
                newest.put("createTime", message.get("createTime"));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("systemCount", counts[0]);
        data.put("contractCount", counts[1]);
        data.put("workReportCount", counts[2]);
        if (newest != null) {
            data.put("newSystem", newest);
        }
        return data;
    }
}
