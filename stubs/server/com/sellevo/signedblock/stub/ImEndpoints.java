package com.sellevo.signedblock.stub;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The back-end stand-in's part for the IM module's screens (apicloud/...): hobby tags, the full
 * member profile and its edits, and uploads. Profiles are the IM users CommunicateEndpoints holds.
 */
public class ImEndpoints {

    private static final Map<BackendStub, ImEndpoints> ALL = new java.util.WeakHashMap<>();

    private final BackendStub stub;
    private final CommunicateEndpoints im;
    private final Map<Integer, String> tags = new LinkedHashMap<>();
    private final List<byte[]> uploads = new ArrayList<>();

    private ImEndpoints(BackendStub stub) {
        this.stub = stub;
        this.im = CommunicateEndpoints.of(stub);
    }

    static void register(BackendStub stub) {
        ImEndpoints e = new ImEndpoints(stub);
        ALL.put(stub, e);
        stub.on("apicloud/Tags/getmembertags", e::memberTags);
        stub.on("apicloud/MemberInfo/get_userinfo", e::userInfo);
        stub.on("apicloud/Find/uploadspic", e::upload);
    }

    public static ImEndpoints of(BackendStub stub) {
        return ALL.get(stub);
    }

    // ---- for tests

    /** A hobby tag members can choose; returns its id. */
    public synchronized int addTag(String name) {
        int id = tags.size() + 1;
        tags.put(id, name);
        return id;
    }

    /** The profile of the IM user of this app user: name, sex, birth (seconds), email, signature, tag ids, avatar. */
    public synchronized String profile(String userId) {
        CommunicateEndpoints.Im user = im.imByAccount(im.imAccount(userId));
        return user.name + "|" + user.sex + "|" + user.birth + "|" + user.email + "|" + user.signature + "|" + user.tags + "|" + user.avatar;
    }

    public synchronized int uploadCount() {
        return uploads.size();
    }

    // ---- app API

    private Object memberTags(BackendStub.Call call) throws BackendStub.Fail {
        CommunicateEndpoints.Im user = im.im(call);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, String> tag : tags.entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", tag.getKey());
            row.put("tagname", tag.getValue());
            row.put("isChecked", user.tags.contains(tag.getKey()));
            list.add(row);
        }
        return Collections.singletonMap("data", list);
    }

    private Object userInfo(BackendStub.Call call) throws BackendStub.Fail {
        CommunicateEndpoints.Im user = im.im(call);
        String yxId = call.string("yx_id");
        if (yxId != null && !yxId.isEmpty()) {
            user = im.imByAccount(yxId);
            if (user == null) {
                throw new BackendStub.Fail(404, "用户不存在");
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("headimgurl", user.avatar);
        data.put("phone", user.phone);
        data.put("user_name", user.name);
        data.put("sex", user.sex);
        data.put("birth", user.birth == 0 ? "" : String.valueOf(user.birth));
        data.put("email", user.email);
        data.put("signature", user.signature);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : user.tags) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", id);
            row.put("tagname", tags.get(id));
            list.add(row);
        }
        data.put("tags", list);
        return data;
    }

    private Object upload(BackendStub.Call call) throws BackendStub.Fail {
        if (call.string("token") == null) {
            // a video upload sends token and signature as form parts
            for (Multipart.Part part : Multipart.parts(call, "token")) {
                call.query.put("token", new String(part.data, java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        im.im(call);
        List<Multipart.Part> files = Multipart.parts(call, "file");
        if (files.isEmpty() || files.get(0).data.length == 0) {
            throw new BackendStub.Fail(400, "没有文件");
        }
        uploads.add(files.get(0).data);
        String name = files.get(0).fileName;
        String url = stub.url() + "files/im/" + uploads.size() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
        return Collections.singletonMap("src", Collections.singletonMap("wz", url));
    }

    /** The profile fields of an edit beyond name and avatar; an empty field is left as it is. */
    static void editProfile(BackendStub.Call call, CommunicateEndpoints.Im user) throws BackendStub.Fail {
        String sex = call.string("sex");
        if (sex != null && !sex.isEmpty()) {
            user.sex = Integer.parseInt(sex);
        }
        String signature = call.string("signature");
        if (signature != null && !signature.isEmpty()) {
            user.signature = signature;
        }
        String email = call.string("email");
        if (email != null && !email.isEmpty()) {
            user.email = email;
        }
        String birth = call.string("birth");
        if (birth != null && !birth.isEmpty()) {
            try {
                user.birth = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birth).getTime() / 1000;
            } catch (ParseException e) {
                throw new BackendStub.Fail(400, "生日格式错误");
            }
        }
        try {
            List<String> ids = call.all("tag_ids");
            if (!ids.isEmpty()) {
                user.tags.clear();
                for (String id : ids) {
                    user.tags.add(Integer.parseInt(id));
                }
            }
        } catch (IOException e) {
            throw new BackendStub.Fail(400, e.getMessage());
        }
    }
}
