/*
 * register makes one instance for each BackendStub, held in a weak map, and hooks up the six seal
 * paths plus an image context that names each PNG after the seal's name. Seal ids are "S" followed
 * by a counter shared by addSeal and the addSeal path. The public helpers lock on the stub; the
 * path handlers take no lock of their own. listAvailableSeal keeps seals with status 1 that are
 * open to all or list the caller, then pages them, with pageNo counting from 1 and a pageSize of 0
 * giving every row. png draws each character in the first cached font that can display it.
 */
package com.sellevo.signedblock.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sellevo.signedblock.network.RequestUrl;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.function.Function;

import javax.imageio.ImageIO;

/**
 * The back-end stand-in's seal paths: the seals of each company, created, listed, read and
 * modified, and the ones a user may use for signing; each seal's image (files/seal/ID.png, its
 * name drawn, as serveImages draws the back end's other images). Tests read the state through of(stub).
 */
public class SealEndpoints {

    private static final Map<BackendStub, SealEndpoints> INSTANCES = new WeakHashMap<>();
    private static final int ERROR = RequestUrl.CODE_PARAMETOR_ERROR;
    private static final String[] TYPES = {"公章", "法定代表人章", "合同专用章", "财务专用章"};
    private static Font[] fonts;

    private final BackendStub stub;
    private final List<Seal> seals = new ArrayList<>();
    private int nextId = 1;

    private SealEndpoints(BackendStub stub) {
        this.stub = stub;
    }

    static void register(BackendStub stub) {
        SealEndpoints seal = new SealEndpoints(stub);
        synchronized (INSTANCES) {
            INSTANCES.put(stub, seal);
        }
        stub.on("api/simplicitysign/addSeal", seal::addSeal);
        stub.on("api/simplicitysign/modifySeal", seal::modifySeal);
        stub.on("api/simplicitysign/sealDetail", seal::sealDetail);
        stub.on("api/simplicitysign/listSeal", seal::listSeal);
        stub.on("api/simplicitysign/getSealTypes", seal::getSealTypes);
        stub.on("api/simplicitysign/contract/listAvailableSeal", seal::listAvailableSeal);
        serveImages(stub, "/files/seal/", id -> {
            for (Seal s : seal.seals) {
                if (s.esealId.equals(id)) {
                    return s.sealName;
                }
            }
            return null;
        });
    }

    public static SealEndpoints of(BackendStub stub) {
        synchronized (INSTANCES) {
            return INSTANCES.get(stub);
        }
    }

    /**
     * A seal as the server holds it.
     */
    public static class Seal {
        public String esealId;
        public String companyId;
        public String sealCode;
        public String useSealCode;
        public String sealName;
        public int sealType;
        public int status;
        public String comments;
        public int all;
        public final List<String> userIds = new ArrayList<>();
        public String mgrUserId;
        /** The seal's device: 1 self-developed, 0 the vendor's; its MAC (none: an electronic seal). */
        public int inKindType = 1;
        public String inKindMac;
        /** 0 electronic, 1 physical, 2 both; the use approval: 1 none needed, 2 needed. */
        public int type;
        public int useStatus = 1;
    }

    public String userId(String phone) {
        synchronized (stub) {
            return stub.accounts.get(phone).userId;
        }
    }

    public List<Seal> seals() {
        synchronized (stub) {
            return new ArrayList<>(seals);
        }
    }

    /**
     * A seal of the company held by the manager, for everyone (no userIds) or the users given;
     * returns its id.
     */
    public String addSeal(String companyId, String name, int status, String mgrPhone, String... userPhones) {
        synchronized (stub) {
            Seal seal = new Seal();
            seal.esealId = "S" + nextId++;
            seal.companyId = companyId;
            seal.sealCode = "NO." + seal.esealId;
            seal.sealName = name;
            seal.sealType = 1;
            seal.status = status;
            seal.mgrUserId = stub.accounts.get(mgrPhone).userId;
            seal.all = userPhones.length == 0 ? 1 : 0;
            for (String phone : userPhones) {
                seal.userIds.add(stub.accounts.get(phone).userId);
            }
            seals.add(seal);
            return seal.esealId;
        }
    }

    // ---- endpoints

    private Object addSeal(BackendStub.Call call) throws BackendStub.Fail {
        call.user();
        Seal seal = new Seal();
        seal.esealId = "S" + nextId++;
        seal.companyId = call.string("companyId");
        seal.sealCode = call.require("sealCode", "请输入印章序号");
        seal.sealName = call.require("sealName", "请输入印章名称");
        seal.sealType = call.integer("sealType");
        if (seal.sealType < 1 || seal.sealType > TYPES.length) {
            throw new BackendStub.Fail(ERROR, "印章类型不存在");
        }
        seal.status = call.integer("status");
        seal.useSealCode = call.string("useSealCode");
        seal.comments = call.string("comments");
        seal.mgrUserId = call.require("mgrUserId", "请选择管理人");
        setUsers(seal, call);
        seals.add(seal);
        return seal.esealId;
    }

    private Object modifySeal(BackendStub.Call call) throws BackendStub.Fail {
        call.user();
        Seal seal = seal(call);
        seal.status = call.integer("status");
        seal.useSealCode = call.string("useSealCode");
        seal.mgrUserId = call.require("mgrUserId", "请选择管理人");
        setUsers(seal, call);
        return null;
    }

    private Object sealDetail(BackendStub.Call call) throws BackendStub.Fail {
        call.user();
        Seal seal = seal(call);
        Map<String, Object> map = row(seal);
        map.put("companyId", seal.companyId);
        map.put("sealCode", seal.sealCode);
        map.put("useSealCode", seal.useSealCode);
        map.put("comments", seal.comments);
        map.put("all", seal.all);
        List<Map<String, Object>> users = new ArrayList<>();
        for (String userId : seal.userIds) {
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", userId);
            user.put("name", realName(userId));
            users.add(user);
        }
        map.put("usesList", users);
        map.put("mgrUserId", seal.mgrUserId);
        map.put("mgrRealName", realName(seal.mgrUserId));
        return map;
    }

    private Object listSeal(BackendStub.Call call) throws BackendStub.Fail {
        call.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Seal seal : seals) {
            if (Objects.equals(seal.companyId, call.string("companyId"))) {
                list.add(row(seal));
            }
        }
        return list;
    }

    private Object getSealTypes(BackendStub.Call call) throws BackendStub.Fail {
        call.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < TYPES.length; i++) {
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("sealType", i + 1);
            type.put("sealTypeText", TYPES[i]);
            list.add(type);
        }
        return list;
    }

    /**
     * The company's seals in use (status 1) that the user may use, one page of them.
     */
    private Object listAvailableSeal(BackendStub.Call call) throws BackendStub.Fail {
        String me = call.user().userId;
        List<Map<String, Object>> usable = new ArrayList<>();
        for (Seal seal : seals) {
            if (seal.status == 1 && (seal.all != 0 || seal.userIds.contains(me))
                    && Objects.equals(seal.companyId, call.string("companyId"))) {
                Map<String, Object> row = row(seal);
                row.put("esealCode", seal.sealCode);
                // The impression (印模) the block is placed with: here the seal's own image
                row.put("id", seal.esealId);
                row.put("esealUrl", "files/seal/" + seal.esealId + ".png");
                row.put("mgrRealName", realName(seal.mgrUserId));
                row.put("type", seal.type);
                row.put("useStatus", seal.useStatus);
                usable.add(row);
            }
        }
        int size = call.integer("pageSize");
        int from = Math.max(0, (call.integer("pageNo") - 1) * size);
        return size == 0 ? usable : usable.subList(Math.min(from, usable.size()), Math.min(from + size, usable.size()));
    }

    // ---- images

    /**
     * Serves GET prefix + NAME.png: a small plain PNG of the text that text gives for NAME (none:
     * 404), red on a clear ground, so that the app sizes a placed block from it.
     */
    static void serveImages(BackendStub stub, String prefix, Function<String, String> text) {
        stub.server.createContext(prefix, exchange -> {
            String name = exchange.getRequestURI().getPath().substring(prefix.length());
            String label;
            synchronized (stub) {
                label = name.endsWith(".png") ? text.apply(name.substring(0, name.length() - 4)) : null;
            }
            BackendStub.sendFile(exchange, "image/png", label == null || label.isEmpty() ? null : png(label));
        });
    }

    private static synchronized byte[] png(String text) throws IOException {
        if (fonts == null) {
            // Robolectric's native runtime carries Android's fonts on the test class path: one for
            // Latin letters and digits, one for Chinese; else the JVM's own.
            fonts = new Font[]{font("DroidSans.ttf"), font("DroidSansFallback.ttf")};
        }
        AttributedString line = new AttributedString(text);
        for (int i = 0; i < text.length(); i++) {
            line.addAttribute(TextAttribute.FONT, fonts[fonts[0].canDisplay(text.charAt(i)) ? 0 : 1], i, i + 1);
        }
        TextLayout layout = new TextLayout(line.getIterator(), new FontRenderContext(null, true, true));
        BufferedImage image = new BufferedImage((int) Math.ceil(layout.getAdvance()) + 8,
                (int) Math.ceil(layout.getAscent() + layout.getDescent()) + 8, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.RED);
        layout.draw(g, 4, 4 + layout.getAscent());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Font font(String name) throws IOException {
        try (InputStream in = SealEndpoints.class.getResourceAsStream("/fonts/" + name)) {
            return in == null ? new Font(Font.SANS_SERIF, Font.PLAIN, 24) : Font.createFont(Font.TRUETYPE_FONT, in).deriveFont(24f);
        } catch (FontFormatException e) {
            throw new IOException(e);
        }
    }

    // ---- helpers

    private Seal seal(BackendStub.Call call) throws BackendStub.Fail {
        String id = call.require("esealId", "印章不存在");
        for (Seal seal : seals) {
            if (seal.esealId.equals(id)) {
                return seal;
            }
        }
        throw new BackendStub.Fail(ERROR, "印章不存在");
    }

    /**
     * The users: everyone (all = 1), else the ids sent as userIds or in usesList.
     */
    private void setUsers(Seal seal, BackendStub.Call call) throws BackendStub.Fail {
        seal.all = call.integer("all");
        seal.userIds.clear();
        JsonElement ids = call.body.has("userIds") ? call.body.get("userIds") : call.body.get("usesList");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : (JsonArray) ids) {
                seal.userIds.add(id.isJsonObject() ? ((JsonObject) id).get("id").getAsString() : id.getAsString());
            }
        }
        if (seal.all == 0 && seal.userIds.isEmpty()) {
            throw new BackendStub.Fail(ERROR, "请选择可使用人");
        }
    }

    private Map<String, Object> row(Seal seal) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("esealId", seal.esealId);
        map.put("sealName", seal.sealName);
        map.put("sealType", seal.sealType);
        map.put("sealTypeText", TYPES[seal.sealType - 1]);
        map.put("status", seal.status);
        map.put("inKindType", seal.inKindType);
        map.put("inKindMac", seal.inKindMac);
        return map;
    }

    private String realName(String userId) {
        BackendStub.Account account = stub.byUserId(userId);
        return account == null ? "" : account.realName();
    }
}
