// Stand-in backend: the consultation tab's lists and the diagnoses of a consultation (several illnesses, or one on the older form).
package com.example.doctorclient.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.example.doctorclient.server.Server.fail;
import static com.example.doctorclient.server.Server.ok;
import static com.example.doctorclient.server.Store.text;

/**
 * Reads MessageApi's "ask" rows and "dict" of the seed; a diagnosis is kept on its "ask" row:
 * "ills" [{id, ill, illid, diagnose_class, diagnose_zheng}], "diagnose_class", "diagnose_zheng",
 * and for the older single form "diagnose" {iuid, diagnose_note, diagnose_class, diagnose_flag,
 * west_ill, west_illid, chinese_ill, chinese_illid}, which also sets "ills" to its one illness.
 * Saving the several-illness form writes a diagnosis message (class 6) into MessageApi's "chat".
 */
class DiagnosisApi {

    static final String CHINESE_CLASS = "11";
    private static final int DIAGNOSIS_MESSAGE = 6;

    private final Store store;

    DiagnosisApi(Server server) {
        this.store = server.store();
        server.route("api/q1/ask/find-ask-heads", true, this::askHeads);
        server.route("api/q1/ask/diagenose-multi", true, r -> "POST".equals(r.method) ? saveMulti(r) : multi(r));
        server.route("Prescription/getAskDiagnose", true, this::single);
        server.route("Prescription/addAskDiagnose", true, this::saveSingle);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** The doctor's own consultation, or null. */
    private Map<String, Object> ask(Server.Request r, String askid) {
        for (Map<String, Object> ask : store.rows("ask")) {
            if (!askid.isEmpty() && askid.equals(text(ask.get("askid"))) && r.account().iuid.equals(text(ask.get("doctorid")))) {
                return ask;
            }
        }
        return null;
    }

    // --- the consultation tab

    /**
     * state -1 all, 0 waiting, 1 going, 2 ended; name filters by patient; newest first, a page of
     * size. data1 counts the doctor's waiting (tobeSeen) and going (inquiring) consultations.
     */
    private Object askHeads(Server.Request r) {
        String me = r.account().iuid;
        int state = r.intParam("state", -1);
        String name = r.param("name", "").trim();
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam("size", 10));
        int tobeSeen = 0, inquiring = 0;
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> ask : store.rows("ask")) {
            if (!me.equals(text(ask.get("doctorid")))) {
                continue;
            }
            String flag = text(ask.get("ask_flag"));
            tobeSeen += "0".equals(flag) ? 1 : 0;
            inquiring += "1".equals(flag) ? 1 : 0;
            if ((state < 0 || String.valueOf(state).equals(flag)) && text(ask.get("to_user_name")).contains(name)) {
                found.add(ask);
            }
        }
        found.sort(Comparator.comparing((Map<String, Object> a) -> text(a.get("create_time"))).reversed());
        List<Map<String, Object>> heads = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            Map<String, Object> ask = found.get(i);
            Map<String, Object> head = new LinkedHashMap<>();
            head.put("askid", ask.get("askid"));
            head.put("IUID", ask.get("askid"));
            head.put("ask_flag", Integer.parseInt(text(ask.get("ask_flag"))));
            head.put("session_id", ask.get("session_id"));
            head.put("touserid", ask.get("userid"));
            head.put("userid", me);
            head.put("patientid", ask.get("patientid"));
            head.put("to_user_name", ask.get("to_user_name"));
            head.put("to_user_img", ask.get("the_img"));
            head.put("chat_note", ask.get("ill_note"));
            head.put("ill_note", ask.get("ill_note"));
            head.put("create_time", ask.get("create_time"));
            heads.add(head);
        }
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put("inquiring", inquiring);
        counts.put("tobeSeen", tobeSeen);
        Map<String, Object> reply = ok(heads);
        reply.put("data1", counts);
        return reply;
    }

    // --- several illnesses

    private Object multi(Server.Request r) {
        Map<String, Object> ask = ask(r, r.param("askid", ""));
        if (ask == null) {
            return fail(-1, "问诊不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("diagnose_class", ask.get("diagnose_class"));
        data.put("zheng", ask.get("diagnose_zheng"));
        data.put("data", ask.containsKey("ills") ? ask.get("ills") : new ArrayList<>());
        return ok(data);
    }

    private Object saveMulti(Server.Request r) {
        JsonObject body = r.jsonObject();
        Map<String, Object> ask = ask(r, r.param("askid", ""));
        if (ask == null) {
            return fail(-1, "问诊不存在");
        }
        String diagnoseClass = r.param("diagnose_class", "");
        String zheng = r.param("diagnose_zheng", "");
        List<Map<String, Object>> ills = new ArrayList<>();
        List<String> names = new ArrayList<>();
        JsonElement list = body.get("ills");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (!e.isJsonObject()) {
                    continue;
                }
                JsonObject o = e.getAsJsonObject();
                String ill = o.has("ill") && !o.get("ill").isJsonNull() ? o.get("ill").getAsString().trim() : "";
                if (ill.isEmpty() || ill.equals("null") || names.contains(ill)) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", store.newId());
                row.put("ill", ill);
                row.put("illid", o.has("illid") && !o.get("illid").isJsonNull() ? o.get("illid").getAsString() : "");
                row.put("diagnose_class", o.has("diagnose_class") && !o.get("diagnose_class").isJsonNull()
                        ? o.get("diagnose_class").getAsString() : diagnoseClass);
                row.put("diagnose_zheng", zheng);
                ills.add(row);
                names.add(ill);
            }
        }
        if (ills.isEmpty()) {
            return fail(-1, "请选择诊断名称");
        }
        if (!zheng.isEmpty() && dictName("中医证型", zheng) == null) {
            return fail(-1, "证型不存在");
        }
        ask.put("ills", ills);
        ask.put("diagnose_class", diagnoseClass);
        ask.put("diagnose_zheng", zheng);
        ask.remove("diagnose");
        store.takeOn(ask);
        String note = String.join("、", names) + (zheng.isEmpty() ? "" : "（" + dictName("中医证型", zheng) + "）");
        Map<String, Object> message = addMessage(r, ask, r.param("sessionid", ""), note);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("iuid", message == null ? null : message.get("iuid"));
        return Server.reply(1, "诊断已发送", data);
    }

    /** The name of a dictionary value, or null. */
    private String dictName(String type, String value) {
        JsonObject dict = store.seed().getAsJsonObject("dict");
        for (Map<String, Object> row : Store.rowsOf(dict == null ? null : dict.get(type))) {
            if (value.equals(text(row.get("value")))) {
                return text(row.get("name"));
            }
        }
        return null;
    }

    /** A diagnosis message from the doctor into the consultation's chat, in MessageApi's shape. */
    private Map<String, Object> addMessage(Server.Request r, Map<String, Object> ask, String sessionId, String note) {
        if (sessionId.isEmpty()) {
            sessionId = text(ask.get("session_id"));
        }
        if (sessionId.isEmpty()) {
            return null;
        }
        Store.Account me = r.account();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("iuid", store.newId());
        m.put("session_id", sessionId);
        m.put("from_userid", me.iuid);
        m.put("to_userid", ask.get("userid"));
        m.put("from_name", me.name);
        m.put("from_img", me.the_img);
        m.put("the_class", DIAGNOSIS_MESSAGE);
        m.put("chat_note", note);
        m.put("sys_flag", 0);
        m.put("read_flag", 0);
        m.put("create_time", now());
        m.put("time_stamp", System.currentTimeMillis());
        m.put("extendObj", new LinkedHashMap<>());
        store.table("chat").add(m);
        return m;
    }

    // --- one illness (older form)

    /** iuid names the consultation; its diagnosis, or one made from the first of several illnesses. */
    @SuppressWarnings("unchecked")
    private Object single(Server.Request r) {
        Map<String, Object> ask = ask(r, r.param("iuid", ""));
        if (ask == null) {
            return fail(-1, "问诊不存在");
        }
        if (ask.get("diagnose") instanceof Map) {
            return ok(ask.get("diagnose"));
        }
        Object ills = ask.get("ills");
        if (!(ills instanceof List) || ((List<?>) ills).isEmpty()) {
            return fail(0, "暂无诊断");
        }
        Map<String, Object> first = (Map<String, Object>) ((List<?>) ills).get(0);
        boolean chinese = CHINESE_CLASS.equals(text(first.get("diagnose_class")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("iuid", "");
        data.put("diagnose_note", "");
        data.put("diagnose_class", first.get("diagnose_class"));
        data.put("diagnose_flag", "");
        data.put(chinese ? "chinese_ill" : "west_ill", first.get("ill"));
        data.put(chinese ? "chinese_illid" : "west_illid", first.get("illid"));
        return ok(data);
    }

    /** diagnosis: JSON {iuid?, askid, diagnose_note, diagnose_class, diagnose_flag, west_ill/id | chinese_ill/id}; answers data 200. */
    private Object saveSingle(Server.Request r) {
        JsonObject d;
        try {
            d = JsonParser.parseString(r.param("diagnosis", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail(-1, "诊断内容有误");
        }
        Map<String, Object> ask = ask(r, str(d, "askid"));
        if (ask == null) {
            return fail(-1, "问诊不存在");
        }
        String diagnoseClass = str(d, "diagnose_class");
        String flag = str(d, "diagnose_flag");
        boolean chinese = !str(d, "chinese_ill").isEmpty();
        String ill = chinese ? str(d, "chinese_ill") : str(d, "west_ill");
        if (dictName("诊断类型编码", diagnoseClass) == null) {
            return fail(-1, "请选择诊断类型");
        }
        if (dictName("诊断标志", flag) == null) {
            return fail(-1, "请选择诊断标志");
        }
        if (ill.isEmpty()) {
            return fail(-1, "请选择诊断名称");
        }
        Map<String, Object> old = ask.get("diagnose") instanceof Map ? castMap(ask.get("diagnose")) : null;
        if (!str(d, "iuid").isEmpty() && (old == null || !str(d, "iuid").equals(text(old.get("iuid"))))) {
            return fail(-1, "诊断不存在");
        }
        Map<String, Object> diagnose = new LinkedHashMap<>();
        diagnose.put("iuid", old == null ? store.newId() : old.get("iuid"));
        diagnose.put("askid", ask.get("askid"));
        diagnose.put("diagnose_note", str(d, "diagnose_note"));
        diagnose.put("diagnose_class", diagnoseClass);
        diagnose.put("diagnose_flag", flag);
        diagnose.put("west_ill", chinese ? "" : ill);
        diagnose.put("west_illid", chinese ? "" : str(d, "west_illid"));
        diagnose.put("chinese_ill", chinese ? ill : "");
        diagnose.put("chinese_illid", chinese ? str(d, "chinese_illid") : "");
        Map<String, Object> one = new LinkedHashMap<>();
        one.put("id", diagnose.get("iuid"));
        one.put("ill", ill);
        one.put("illid", chinese ? str(d, "chinese_illid") : str(d, "west_illid"));
        one.put("diagnose_class", diagnoseClass);
        one.put("diagnose_zheng", "");
        List<Map<String, Object>> ills = new ArrayList<>();
        ills.add(one);
        ask.put("diagnose", diagnose);
        ask.put("ills", ills);
        ask.put("diagnose_class", diagnoseClass);
        ask.put("diagnose_zheng", "");
        store.takeOn(ask);
        return Server.reply(1, "保存成功", 200);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object o) {
        return (Map<String, Object>) o;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }
}
