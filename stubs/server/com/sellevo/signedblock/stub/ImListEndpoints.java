package com.sellevo.signedblock.stub;

import com.netease.nimlib.sdk.NimCloud;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The back-end stand-in's part for the IM module's lists (apicloud/...): group administrators
 * (at most 10 a group), people near a position with friend requests, and each IM user's
 * announcements with their read state. Users and groups are those CommunicateEndpoints holds.
 */
public class ImListEndpoints {

    private static final Map<BackendStub, ImListEndpoints> ALL = new java.util.WeakHashMap<>();
    private static final int MAX_MANAGERS = 10;
    private static final String UNKNOWN = "0.000000000000";

    private final CommunicateEndpoints im;
    private final Map<String, List<CommunicateEndpoints.Im>> managers = new LinkedHashMap<>();
    // Positions users reported (null: unknown), in the order they did
    private final Map<CommunicateEndpoints.Im, double[]> positions = new LinkedHashMap<>();
    private final Set<String> friends = new HashSet<>();
    // by the app user's id, so that announcements wait for the user's first IM login
    private final Map<String, List<Map<String, Object>>> announces = new LinkedHashMap<>();
    private final Set<Object> read = new HashSet<>();
    private int nextId = 1;

    private ImListEndpoints(BackendStub stub) {
        this.im = CommunicateEndpoints.of(stub);
    }

    static void register(BackendStub stub) {
        ImListEndpoints e = new ImListEndpoints(stub);
        ALL.put(stub, e);
        stub.on("apicloud/Group/member_list", e::memberList);
        stub.on("apicloud/Group/manager_list", e::managerList);
        stub.on("apicloud/Group/set_manager", e::setManager);
        stub.on("apicloud/Group/cancel_manager", e::cancelManager);
        stub.on("apicloud/Member/near_friend", e::nearFriend);
        stub.on("apicloud/Friend/add_friend", e::addFriend);
        stub.on("apicloud/Announce/getannounces", e::announces);
        stub.on("apicloud/Announce/setannounceread", e::setRead);
    }

    public static ImListEndpoints of(BackendStub stub) {
        return ALL.get(stub);
    }

    // ---- for tests: what other users and the rest of the back end would have done

    /** Other users join the group; returns their IM accounts. */
    public synchronized List<String> addMembers(String yunxinId, String... names) {
        CommunicateEndpoints.Group group;
        try {
            group = im.group(yunxinId);
        } catch (BackendStub.Fail fail) {
            throw new IllegalArgumentException(fail.getMessage());
        }
        List<String> accounts = new ArrayList<>();
        for (String name : names) {
            CommunicateEndpoints.Im member = newIm(name);
            group.members.add(member);
            NimCloud.joinTeam(yunxinId, group.name, group.avatar, member.accid);
            accounts.add(member.accid);
        }
        return accounts;
    }

    public synchronized List<String> managers(String yunxinId) {
        List<String> list = new ArrayList<>();
        for (CommunicateEndpoints.Im m : managers.getOrDefault(yunxinId, Collections.emptyList())) {
            list.add(m.accid);
        }
        return list;
    }

    /** Another user who reported this position (null: position unknown); returns the user's id. */
    public synchronized String addNearby(String name, Double lat, Double lng) {
        CommunicateEndpoints.Im user = newIm(name);
        positions.put(user, lat == null ? null : new double[]{lat, lng});
        return String.valueOf(user.userId);
    }

    public synchronized boolean areFriends(String userId, String otherId) {
        CommunicateEndpoints.Im user = im.imByAccount(im.imAccount(userId));
        return user != null && friends.contains(user.userId + "|" + otherId);
    }

    /** An announcement for the app user with this id: type 2 a withdrawal, others a review. */
    public synchronized void addAnnounce(String userId, int type, String title) {
        Map<String, Object> data = new LinkedHashMap<>();
        long now = System.currentTimeMillis() / 1000;
        data.put("money", "10.00");
        data.put("checked_text", "审核通过");
        data.put("take_time", now);
        data.put("addtime", now);
        data.put("redpage_money", "0.00");
        data.put("refund_money", 0.0);
        data.put("tj_user_name", "");
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("type", type);
        content.put("type_text", type == 2 ? "提现通知" : "审核通知");
        content.put("data", data);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", nextId++);
        row.put("is_checker", 1);
        row.put("publisher_name", "平台");
        row.put("addtime", now);
        row.put("title", title);
        row.put("content", content);
        announces.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, row);
    }

    public synchronized int unreadAnnounces(String userId) {
        int count = 0;
        for (Map<String, Object> row : announces.getOrDefault(userId, Collections.emptyList())) {
            count += read.contains(row.get("id")) ? 0 : 1;
        }
        return count;
    }

    // ---- group administrators

    private Object memberList(BackendStub.Call call) throws BackendStub.Fail {
        im.im(call);
        String yunxinId = call.require("id", "缺少群");
        List<CommunicateEndpoints.Im> members = im.group(yunxinId).members;
        String keyword = call.string("keyword") == null ? "" : call.string("keyword");
        List<Object> list = new ArrayList<>();
        // the owner (first member) and the administrators can't be picked
        for (CommunicateEndpoints.Im member : members.subList(1, members.size())) {
            if (member.name.contains(keyword) && !managers.getOrDefault(yunxinId, Collections.emptyList()).contains(member)) {
                list.add(row(member));
            }
        }
        return page(list, call.integer("page"));
    }

    private Object managerList(BackendStub.Call call) throws BackendStub.Fail {
        im.im(call);
        List<Object> list = new ArrayList<>();
        for (CommunicateEndpoints.Im member : managers.getOrDefault(call.require("id", "缺少群"), Collections.emptyList())) {
            list.add(row(member));
        }
        return list;
    }

    private Object setManager(BackendStub.Call call) throws BackendStub.Fail {
        im.im(call);
        String yunxinId = call.require("id", "缺少群");
        List<CommunicateEndpoints.Im> picked = members(yunxinId, call.require("members", "请选择一位用户"));
        List<CommunicateEndpoints.Im> list = managers.computeIfAbsent(yunxinId, k -> new ArrayList<>());
        picked.removeAll(list);
        if (list.size() + picked.size() > MAX_MANAGERS) {
            throw new BackendStub.Fail(400, "管理员人数超过" + MAX_MANAGERS + "位");
        }
        list.addAll(picked);
        return Collections.singletonMap("status", 200);
    }

    private Object cancelManager(BackendStub.Call call) throws BackendStub.Fail {
        im.im(call);
        String yunxinId = call.require("id", "缺少群");
        managers.getOrDefault(yunxinId, new ArrayList<>()).removeAll(members(yunxinId, call.require("members", "请选择一位用户")));
        return Collections.singletonMap("status", 200);
    }

    /** The group's members named in a list such as "[a, b]". */
    private List<CommunicateEndpoints.Im> members(String yunxinId, String accounts) throws BackendStub.Fail {
        List<CommunicateEndpoints.Im> list = new ArrayList<>();
        for (String accid : accounts.replace("[", "").replace("]", "").split(",")) {
            for (CommunicateEndpoints.Im member : im.group(yunxinId).members) {
                if (member.accid.equals(accid.trim())) {
                    list.add(member);
                }
            }
        }
        if (list.isEmpty()) {
            throw new BackendStub.Fail(404, "不是群成员");
        }
        return list;
    }

    private static Map<String, Object> row(CommunicateEndpoints.Im member) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_id", member.userId);
        row.put("user_name", member.name);
        row.put("easemob_username", member.accid);
        row.put("headimgurl", member.avatar);
        return row;
    }

    // ---- nearby people

    private Object nearFriend(BackendStub.Call call) throws BackendStub.Fail {
        CommunicateEndpoints.Im me = im.im(call);
        String lat = call.string("lat");
        String lng = call.string("lng");
        double[] here = lat == null || lat.isEmpty() || lng == null || lng.isEmpty() ? null
                : new double[]{Double.parseDouble(lat), Double.parseDouble(lng)};
        positions.put(me, here);
        List<CommunicateEndpoints.Im> people = new ArrayList<>(positions.keySet());
        people.remove(me);
        people.sort((a, b) -> Double.compare(distance(here, positions.get(a)), distance(here, positions.get(b))));
        List<Object> list = new ArrayList<>();
        for (CommunicateEndpoints.Im other : people) {
            double[] there = positions.get(other);
            double meters = distance(here, there);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", String.valueOf(other.userId));
            row.put("nick", other.name);
            row.put("phone", other.phone);
            row.put("face", other.avatar);
            row.put("lat", there == null ? UNKNOWN : String.format(Locale.US, "%.12f", there[0]));
            row.put("lng", there == null ? UNKNOWN : String.format(Locale.US, "%.12f", there[1]));
            row.put("distance", meters == Double.MAX_VALUE ? "" : meters < 1000 ? Math.round(meters) + "m"
                    : String.format(Locale.US, "%.1fkm", meters / 1000));
            row.put("is_friend", friends.contains(me.userId + "|" + other.userId) ? 1 : 2);
            list.add(row);
        }
        return page(list, call.integer("page"));
    }

    private Object addFriend(BackendStub.Call call) throws BackendStub.Fail {
        CommunicateEndpoints.Im me = im.im(call);
        String id = call.require("id", "缺少用户");
        if (friends.contains(me.userId + "|" + id)) {
            throw new BackendStub.Fail(400, "已是好友");
        }
        friends.add(me.userId + "|" + id);
        friends.add(id + "|" + me.userId);
        return Collections.singletonMap("status", 200);
    }

    /** Great-circle distance in meters; MAX_VALUE when a position is unknown. */
    private static double distance(double[] a, double[] b) {
        if (a == null || b == null) {
            return Double.MAX_VALUE;
        }
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    // ---- announcements

    private Object announces(BackendStub.Call call) throws BackendStub.Fail {
        List<Object> list = new ArrayList<>(announces.getOrDefault(String.valueOf(im.im(call).userId), Collections.emptyList()));
        int size = call.integer("size") == 0 ? 10 : call.integer("size");
        int from = Math.min(list.size(), (Math.max(call.integer("page"), 1) - 1) * size);
        return Collections.singletonMap("data", list.subList(from, Math.min(list.size(), from + size)));
    }

    private Object setRead(BackendStub.Call call) throws BackendStub.Fail {
        List<Map<String, Object>> mine = announces.getOrDefault(String.valueOf(im.im(call).userId), Collections.emptyList());
        for (String id : call.require("ids", "缺少公告").split(",")) {
            for (Map<String, Object> row : mine) {
                if (String.valueOf(row.get("id")).equals(id.trim())) {
                    read.add(row.get("id"));
                }
            }
        }
        return Collections.singletonMap("status", 200);
    }

    // ---- helpers

    private static List<Object> page(List<Object> list, int page) {
        int from = Math.min(list.size(), (Math.max(page, 1) - 1) * 10);
        return list.subList(from, Math.min(list.size(), from + 10));
    }

    private CommunicateEndpoints.Im newIm(String name) {
        CommunicateEndpoints.Im user = new CommunicateEndpoints.Im();
        user.userId = 900000 + nextId++;
        user.accid = "im" + user.userId;
        user.name = name;
        user.phone = "139" + user.userId;
        NimCloud.registerAccount(user.accid, "pw", name);
        return user;
    }
}
