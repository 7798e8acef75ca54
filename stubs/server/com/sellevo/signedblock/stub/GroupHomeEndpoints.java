package com.sellevo.signedblock.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The back-end stand-in's group home lists (apicloud/Group/group_list) over the groups that
 * CommunicateEndpoints holds, by kind: hot (most members first), famous (those the platform
 * marks), near (in the caller's city), dynamics (newest first) and mine (those the caller is in);
 * ten a page.
 */
public class GroupHomeEndpoints {

    private static final Map<BackendStub, GroupHomeEndpoints> ALL = new WeakHashMap<>();
    private static final int PAGE_SIZE = 10;

    private final CommunicateEndpoints im;
    private final Map<String, String> cities = new HashMap<>();
    private final Set<String> famous = new HashSet<>();

    private GroupHomeEndpoints(BackendStub stub) {
        im = CommunicateEndpoints.of(stub);
    }

    static void register(BackendStub stub) {
        GroupHomeEndpoints e = new GroupHomeEndpoints(stub);
        ALL.put(stub, e);
        stub.on("apicloud/Group/group_list", e::groupList);
    }

    public static GroupHomeEndpoints of(BackendStub stub) {
        return ALL.get(stub);
    }

    // ---- for tests: what the group owners and the platform set

    public synchronized void setCity(String yunxinId, String city) {
        cities.put(yunxinId, city);
    }

    public synchronized void markFamous(String yunxinId) {
        famous.add(yunxinId);
    }

    // ---- app API

    private synchronized Object groupList(BackendStub.Call call) throws BackendStub.Fail {
        CommunicateEndpoints.Im user = im.im(call);
        String city = call.string("city");
        List<CommunicateEndpoints.Group> list = im.groups();
        switch (call.require("type", "缺少类型")) {
            case "hot":
                list.sort((a, b) -> b.members.size() - a.members.size());
                break;
            case "famous":
                list.removeIf(g -> !famous.contains(g.yunxinId));
                break;
            case "near":
                list.removeIf(g -> city == null || !city.equals(cities.get(g.yunxinId)));
                break;
            case "dynamics":
                Collections.reverse(list);
                break;
            case "mine":
                list.removeIf(g -> !g.members.contains(user));
                break;
            default:
                throw new BackendStub.Fail(400, "类型错误");
        }
        String page = call.string("page");
        int from = (page == null ? 0 : Integer.parseInt(page) - 1) * PAGE_SIZE;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = Math.max(from, 0); i < list.size() && i < from + PAGE_SIZE; i++) {
            CommunicateEndpoints.Group group = list.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", group.id);
            row.put("yunxin_id", group.yunxinId);
            row.put("name", group.name);
            row.put("avatar", group.avatar);
            row.put("member_count", group.members.size());
            row.put("is_member", group.members.contains(user));
            rows.add(row);
        }
        return rows;
    }
}
