package com.sellevo.signedblock.stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The back-end stand-in's part for what IM users post (apicloud/...): reports of a group or a
 * member under the complaint categories it holds, and moments (text, images or a video, with
 * where they were posted).
 */
public class ImPostEndpoints {

    private static final Map<BackendStub, ImPostEndpoints> ALL = new java.util.WeakHashMap<>();

    private final CommunicateEndpoints im;
    private final List<String> categories = new ArrayList<>();
    private final List<String> reports = new ArrayList<>();
    private final List<String> moments = new ArrayList<>();

    private ImPostEndpoints(BackendStub stub) {
        this.im = CommunicateEndpoints.of(stub);
    }

    static void register(BackendStub stub) {
        ImPostEndpoints e = new ImPostEndpoints(stub);
        ALL.put(stub, e);
        stub.on("apicloud/Community/get_complaint_category", e::categories);
        stub.on("apicloud/Report/add_report_group", call -> e.report(call, "group"));
        stub.on("apicloud/Report/add_report_member", call -> e.report(call, "member"));
        stub.on("apicloud/Circle/add_circle", e::addCircle);
    }

    public static ImPostEndpoints of(BackendStub stub) {
        return ALL.get(stub);
    }

    // ---- for tests

    public synchronized void addCategory(String name) {
        categories.add(name);
    }

    /** Each report as "kind|target|reporter's IM account|category name|title|content". */
    public synchronized List<String> reports() {
        return new ArrayList<>(reports);
    }

    /** Each moment as "type|content|media|province city area address|lat,lng". */
    public synchronized List<String> moments() {
        return new ArrayList<>(moments);
    }

    // ---- app API

    private Object categories(BackendStub.Call call) throws BackendStub.Fail {
        call.require("sign", "签名错误");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", String.valueOf(i + 1));
            row.put("name", categories.get(i));
            list.add(row);
        }
        return list;
    }

    private Object report(BackendStub.Call call, String kind) throws BackendStub.Fail {
        CommunicateEndpoints.Im user = im.im(call);
        String target = call.require("group_id", "举报对象不存在");
        String content = call.require("content", "请填写举报内容");
        String category = call.string("category_id");
        int at = category == null || !category.matches("\\d+") ? 0 : Integer.parseInt(category);
        String name = at < 1 || at > categories.size() ? "" : categories.get(at - 1);
        reports.add(kind + "|" + target + "|" + user.accid + "|" + name + "|" + field(call, "title") + "|" + content);
        return Collections.singletonMap("id", reports.size());
    }

    private Object addCircle(BackendStub.Call call) throws BackendStub.Fail {
        im.im(call);
        String type = call.string("type");
        String content = field(call, "content");
        String media = field(call, "media");
        if (!Arrays.asList("1", "2", "3").contains(type)) {
            throw new BackendStub.Fail(400, "动态类型错误");
        }
        if ("1".equals(type) ? content.isEmpty() : media.isEmpty()) {
            throw new BackendStub.Fail(400, "1".equals(type) ? "请输入要发表的文字" : "请上传图片或视频");
        }
        String place = String.join(" ", field(call, "province"), field(call, "city"), field(call, "area"), field(call, "address")).trim();
        moments.add(type + "|" + content + "|" + media + "|" + place + "|" + field(call, "lat") + "," + field(call, "lng"));
        return Collections.singletonMap("id", moments.size());
    }

    /** A parameter without its surrounding blanks (the app sends " " for an unknown place), or "". */
    private static String field(BackendStub.Call call, String name) {
        String value = call.string(name);
        return value == null ? "" : value.trim();
    }
}
