package com.sellevo.signedblock.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NimCloud;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

/**
 * The back-end stand-in's part for the communicate tab: message-centre counts, the IM login
 * parameters, the IM API (apicloud/..., which identifies the user by the IM token it handed out)
 * and business negotiation (groups, tracking items, contract file versions). Groups and IM
 * accounts are also registered with the IM stand-in's cloud (NimCloud), as the real server does
 * with the vendor.
 */
public class CommunicateEndpoints {

    private static final Map<BackendStub, CommunicateEndpoints> ALL = new WeakHashMap<>();

    private final BackendStub stub;
    private final Random random = new Random();
    private final Map<String, Im> imByUser = new LinkedHashMap<>();
    private final Map<String, Im> imByToken = new LinkedHashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, JsonArray> jobs = new LinkedHashMap<>();
    private int nextGroupId = 1;

    private CommunicateEndpoints(BackendStub stub) {
        this.stub = stub;
    }

    static void register(BackendStub stub) {
        CommunicateEndpoints e = new CommunicateEndpoints(stub);
        ALL.put(stub, e);
        stub.on("api/usercenter/checkUserTalkToken", e::checkUserTalkToken);
        stub.on("apicloud/Community/addgroup", e::addGroup);
        stub.on("apicloud/Group/inter_group", e::joinGroup);
        stub.on("apicloud/Community/findGroup", e::findGroup);
        stub.on("apicloud/Group/group_members", e::groupMembers);
        stub.on("apicloud/MemberInfo/readprofile", e::readProfile);
        stub.on("apicloud/MemberInfo/editprofile", e::editProfile);
        stub.on("api/certificate/addNegotiation", e::addNegotiation);
        stub.on("api/certificate/jobList", e::jobList);
        stub.on("api/certificate/saveJob", e::saveJob);
        stub.on("api/certificate/getHistoryFiles", e::historyFiles);
        stub.on("api/certificate/draftingDocuments", e::draftingDocuments);
    }

    public static CommunicateEndpoints of(BackendStub stub) {
        return ALL.get(stub);
    }

    // ---- for tests: what other users and the rest of the back end would have done

    /** A group that another user (IM account "owner") created; returns its IM group id. */
    public synchronized String addGroup(String name) {
        Im owner = new Im();
        owner.accid = "owner";
        owner.name = "群主";
        NimCloud.registerAccount(owner.accid, "pw", owner.name);
        return newGroup(name, null, owner).yunxinId;
    }

    /**
     * A message for the user with this id, in the message store: kind 1 system, 2 contract, 3 work
     * report (types 4, 1 and 5 there).
     */
    public void addMessage(String userId, int kind, String title) {
        stub.messages.add(userId, new int[]{0, 4, 1, 5}[kind], 0, title, "");
    }

    /** A group with the IM group id that the app knows (the platform's customer-service group). */
    public synchronized void addGroup(String yunxinId, String name) {
        Group group = new Group();
        group.id = String.valueOf(nextGroupId++);
        group.yunxinId = yunxinId;
        group.name = name;
        groups.put(yunxinId, group);
    }

    /** A payment collection item (tracking type 2) that the back end keeps for this file. */
    public synchronized void addPaymentTracking(String negotiationSealingId, String content, String remindTime) {
        JsonObject job = new JsonObject();
        job.addProperty("content", content);
        job.addProperty("remindTime", remindTime);
        job.addProperty("type", 2);
        jobs.computeIfAbsent(negotiationSealingId, id -> new JsonArray()).add(job);
    }

    /** The balances the platform keeps for this user: money, coins, credit, HC. */
    public synchronized void setWallet(String userId, double... wallet) {
        System.arraycopy(wallet, 0, imByUser.get(userId).wallet, 0, 4);
    }

    public synchronized String imAccount(String userId) {
        Im im = imByUser.get(userId);
        return im == null ? null : im.accid;
    }

    public synchronized String profileName(String userId) {
        Im im = imByUser.get(userId);
        return im == null ? null : im.name;
    }

    public synchronized String groupName(String yunxinId) {
        Group group = groups.get(yunxinId);
        return group == null ? null : group.name;
    }

    public synchronized boolean isBusinessGroup(String yunxinId) {
        Group group = groups.get(yunxinId);
        return group != null && group.business;
    }

    /** A contract file version of the group that these of its members (by name) have confirmed. */
    @SuppressWarnings("unchecked")
    public synchronized void addFile(String yunxinId, String... confirmedBy) throws BackendStub.Fail {
        for (Map<String, Object> user : (List<Map<String, Object>>) draft(group(yunxinId)).get("userList")) {
            user.put("status", Arrays.asList(confirmedBy).contains(user.get("realName")) ? 1 : 0);
        }
    }

    // ---- app API

    private Object checkUserTalkToken(BackendStub.Call call) throws BackendStub.Fail {
        BackendStub.Account account = call.user();
        Im im = imByUser.get(account.userId);
        if (im == null) {
            im = new Im();
            im.userId = Integer.parseInt(account.userId);
            im.accid = "im" + account.userId;
            im.password = Long.toHexString(random.nextLong());
            im.name = ContractEndpoints.name(account);
            im.phone = account.phone;
            imByUser.put(account.userId, im);
            NimCloud.registerAccount(im.accid, im.password, im.name);
        }
        im.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        imByToken.put(im.token, im);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", im.token);
        data.put("easemob_username", im.accid);
        data.put("easemob_password", im.password);
        data.put("easemob_nickname", im.name);
        data.put("appinfo_code", "V1.");
        return data;
    }

    private Object addNegotiation(BackendStub.Call call) throws BackendStub.Fail {
        call.user();
        Im owner = imByToken.get(call.string("token"));
        if (owner == null) {
            throw new BackendStub.Fail(401, "请先登录聊天");
        }
        Group group = newGroup(call.require("name", "请输入洽谈名称"), call.string("groupImage"), owner);
        group.business = true;
        String ids = call.string("addData");
        if (ids != null) {
            for (String id : ids.replace("[", "").replace("]", "").split(",")) {
                Im member = imByUser.get(id.trim());
                if (member != null) {
                    join(group, member);
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", group.id);
        data.put("yunxin_id", group.yunxinId);
        return data;
    }

    private Object jobList(BackendStub.Call call) throws BackendStub.Fail {
        call.user();
        return jobs.getOrDefault(call.require("negotiationSealingId", "缺少文件"), new JsonArray());
    }

    private Object saveJob(BackendStub.Call call) throws BackendStub.Fail {
        call.user();
        String id = call.require("negotiationSealingId", "缺少文件");
        JsonElement list = call.body.get("jobList");
        JsonArray saved = new JsonArray();
        if (list != null && list.isJsonArray()) {
            for (JsonElement job : list.getAsJsonArray()) {
                JsonElement content = job.getAsJsonObject().get("content");
                if (content == null || content.getAsString().isEmpty()) {
                    throw new BackendStub.Fail(400, "请输入追踪事项");
                }
                saved.add(job);
            }
        }
        for (JsonElement job : jobs.getOrDefault(id, new JsonArray())) {
            if (job.getAsJsonObject().get("type").getAsInt() == 2) {
                saved.add(job); // payment collection is kept apart from the contract items
            }
        }
        jobs.put(id, saved);
        return null;
    }

    private Object historyFiles(BackendStub.Call call) throws BackendStub.Fail {
        call.user();
        Group group = group(call.require("groupId", "缺少群"));
        List<Object> list = new ArrayList<>();
        for (int i = group.files.size() - 1; i >= 0; i--) {
            list.add(group.files.get(i));
        }
        return list;
    }

    private Object draftingDocuments(BackendStub.Call call) throws BackendStub.Fail {
        call.user();
        draft(group(call.require("groupId", "缺少群")));
        return null;
    }

    /** A new contract file version of the group, which none of its members has confirmed yet. */
    private Map<String, Object> draft(Group group) {
        List<Map<String, Object>> users = new ArrayList<>();
        for (Im member : group.members) {
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("status", 0);
            user.put("realName", member.name);
            user.put("userPic", member.avatar);
            users.add(user);
        }
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("contractName", group.name + "-合同v" + (group.files.size() + 1));
        file.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        file.put("userList", users);
        group.files.add(file);
        return file;
    }

    // ---- IM API

    private Object addGroup(BackendStub.Call call) throws BackendStub.Fail {
        Im im = im(call);
        Group group = newGroup(call.require("name", "请输入群名称"), call.string("avatar"), im);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", group.id);
        data.put("yunxin_id", group.yunxinId);
        return data;
    }

    private Object joinGroup(BackendStub.Call call) throws BackendStub.Fail {
        Im im = im(call);
        join(group(call.require("id", "缺少群")), im);
        return Collections.singletonMap("status", 200);
    }

    private Object findGroup(BackendStub.Call call) throws BackendStub.Fail {
        im(call);
        return Collections.singletonMap("flag", group(call.require("group_id", "缺少群")).business);
    }

    private Object groupMembers(BackendStub.Call call) throws BackendStub.Fail {
        im(call);
        List<Object> list = new ArrayList<>();
        for (Im member : group(call.require("id", "缺少群")).members) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", member.userId);
            row.put("user_name", member.name);
            row.put("easemob_username", member.accid);
            row.put("headimgurl", member.avatar);
            list.add(row);
        }
        return list;
    }

    private Object readProfile(BackendStub.Call call) throws BackendStub.Fail {
        Im im = im(call);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_name", im.name);
        data.put("headimgurl", im.avatar);
        data.put("id", String.valueOf(im.userId));
        data.put("phone", im.phone);
        data.put("easemob_username", im.accid);
        data.put("signature", im.signature);
        String[] wallets = {"wallet_price", "wallet_jubi", "wallet_credit", "wallet_hc"};
        for (int i = 0; i < wallets.length; i++) {
            data.put(wallets[i], String.format(java.util.Locale.ROOT, "%.2f", im.wallet[i]));
        }
        return data;
    }

    private Object editProfile(BackendStub.Call call) throws BackendStub.Fail {
        Im im = im(call);
        String name = call.string("user_name");
        if (name != null && !name.isEmpty()) {
            im.name = name;
        }
        String avatar = call.string("headimgurl");
        if (avatar != null && !avatar.isEmpty()) {
            im.avatar = avatar;
        }
        ImEndpoints.editProfile(call, im);
        return Collections.singletonMap("status", 200);
    }

    // ---- state helpers

    Im im(BackendStub.Call call) throws BackendStub.Fail {
        Im im = imByToken.get(call.string("token"));
        if (im == null) {
            throw new BackendStub.Fail(401, "聊天登录已失效");
        }
        return im;
    }

    Group group(String yunxinId) throws BackendStub.Fail {
        Group group = groups.get(yunxinId);
        if (group == null) {
            throw new BackendStub.Fail(404, "群不存在");
        }
        return group;
    }

    private Group newGroup(String name, String avatar, Im owner) {
        Group group = new Group();
        group.id = String.valueOf(nextGroupId++);
        group.yunxinId = "team" + group.id;
        group.name = name;
        group.avatar = avatar;
        groups.put(group.yunxinId, group);
        join(group, owner);
        return group;
    }

    private void join(Group group, Im im) {
        if (!group.members.contains(im)) {
            group.members.add(im);
        }
        NimCloud.joinTeam(group.yunxinId, group.name, group.avatar, im.accid);
    }

    static class Im {
        int userId;
        String accid;
        String password;
        String token;
        String name;
        String avatar;
        String phone;
        int sex;
        String signature = "";
        String email = "";
        long birth;
        /** Balances: money, coins, credit, HC. */
        final double[] wallet = new double[4];
        final java.util.TreeSet<Integer> tags = new java.util.TreeSet<>();
    }

    synchronized Im imByAccount(String accid) {
        for (Im im : imByUser.values()) {
            if (im.accid.equals(accid)) {
                return im;
            }
        }
        return null;
    }

    synchronized List<Group> groups() {
        return new ArrayList<>(groups.values());
    }

    static class Group {
        String id;
        String yunxinId;
        String name;
        String avatar;
        boolean business;
        final List<Im> members = new ArrayList<>();
        final List<Map<String, Object>> files = new ArrayList<>();
    }
}
