package com.sellevo.signedblock.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sellevo.signedblock.network.RequestUrl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The back-end stand-in's contract templates: each template's parameters (its detail), and the
 * contract made from a template with the values filled in (a plain PDF with one line a parameter,
 * kept among the sign flow's files). Tests add the templates through of(stub).
 */
public class TemplateEndpoints {
    private static final Map<BackendStub, TemplateEndpoints> INSTANCES = new WeakHashMap<>();

    private final BackendStub stub;
    /** Parameter names by template id. */
    private final Map<String, List<String>> templates = new LinkedHashMap<>();
    private int nextId = 1;

    private TemplateEndpoints(BackendStub stub) {
        this.stub = stub;
    }

    static void register(BackendStub stub) {
        TemplateEndpoints t = new TemplateEndpoints(stub);
        synchronized (INSTANCES) {
            INSTANCES.put(stub, t);
        }
        stub.on("api/certificate/contract/template/getContractTemplateDetail", t::detail);
        stub.on("api/simplicitysign/convertPdfByParams", t::convert);
    }

    public static TemplateEndpoints of(BackendStub stub) {
        synchronized (INSTANCES) {
            return INSTANCES.get(stub);
        }
    }

    /** A template filled with these parameters; returns its id. */
    public String addTemplate(String... params) {
        synchronized (stub) {
            String id = "T" + nextId++;
            templates.put(id, List.of(params));
            return id;
        }
    }

    private List<String> template(BackendStub.Call call) throws BackendStub.Fail {
        List<String> params = templates.get(call.require("templateId", "请选择模板"));
        if (params == null) {
            throw new BackendStub.Fail(RequestUrl.CODE_PARAMETOR_ERROR, "模板不存在");
        }
        return params;
    }

    private Object detail(BackendStub.Call call) throws BackendStub.Fail {
        call.user();
        List<Map<String, Object>> params = new ArrayList<>();
        for (String name : template(call)) {
            Map<String, Object> param = new LinkedHashMap<>();
            param.put("name", name);
            param.put("value", "");
            params.add(param);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("params", params);
        return answer;
    }

    /** Every parameter of the template needs a value; the contract shows "name: value" lines. */
    private Object convert(BackendStub.Call call) throws BackendStub.Fail {
        BackendStub.Account user = call.user();
        Map<String, String> values = new LinkedHashMap<>();
        JsonElement given = call.body.get("params");
        for (JsonElement e : given != null && given.isJsonArray() ? given.getAsJsonArray() : new JsonArray()) {
            JsonObject param = e.getAsJsonObject();
            values.put(param.get("name").getAsString(), param.has("value") ? param.get("value").getAsString() : "");
        }
        List<String> lines = new ArrayList<>();
        for (String name : template(call)) {
            String value = values.get(name);
            if (value == null || value.isEmpty()) {
                throw new BackendStub.Fail(RequestUrl.CODE_PARAMETOR_ERROR, "请填写" + name);
            }
            lines.add(name + ": " + value);
        }
        return SignEndpoints.of(stub).keepMade(user, call.string("templateId") + ".pdf",
                SignEndpoints.plainPdf(List.of(String.join("; ", lines))));
    }
}
