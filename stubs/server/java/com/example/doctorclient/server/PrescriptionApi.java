// Stand-in backend: consultations' cases, diagnoses and prescriptions, prescription templates, the drug list.
package com.example.doctorclient.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.example.doctorclient.server.Server.fail;
import static com.example.doctorclient.server.Server.ok;
import static com.example.doctorclient.server.Store.text;

/**
 * Tables: "askdrughead" (prescriptions) {IUID, askid, doctorid, userid, patientid, session_id,
 * otc_class, otc_class_text, drug_type_id, chinese_*, frying_flag, frying_price, service_money,
 * valid_days, doctoradvice_note, out_buy_flag, pay_flag (0 unpaid), state, drug_money, total_money,
 * create_time, imgs[], ills[], detail[]}; "drugsave" (templates) {id, doctorid, name, the_class,
 * west_flag, note, chinese_drug_method_id, detail[]}. Reads MessageApi's "ask", "patient" and
 * "session" and writes a prescription message (class 5) into its "chat". Drugs (and their stock),
 * dictionaries, diseases, public templates and the decoction fee come from the seed.
 * Drug kinds (west_flag / drug_flag): 1 western, 0 herbal pieces, 2 granules, 5 patent, 4 paste,
 * 20 project.
 */
class PrescriptionApi {

    static final String UNPAID = "待付款";
    static final String[] STATES = {"", UNPAID, "待发货", "已发货", "已完成", "已退款"};
    private static final Pattern SPEC_UNIT = Pattern.compile("\\*\\d+(\\D+)$");

    private final Store store;

    PrescriptionApi(Server server) {
        this.store = server.store();
        server.route("ask/getSelectValue", false, this::selectValue);
        server.route("DMine/getAllBaseChineseMedicineDisease", false, r -> diseases(r, "chinese_diseases"));
        server.route("DMine/getAllBaseDiseaseClassificationMedicineDisease", false, r -> diseases(r, "west_diseases"));
        server.route("Ask/fileName", true, this::fileName);
        server.route("api/v1/drug/getPreInfo", true, this::preInfo);
        server.route("dmine/getDoctorServierPrice", true, this::servicePrice);
        server.route("api/q2/drug/add_or_update_west", true, r -> submit(r, "west"));
        server.route("api/q2/drug/add_or_update_china", true, r -> submit(r, "china"));
        server.route("api/q2/drug/add_or_update_project", true, r -> submit(r, "project"));
        server.route("api/v1/Drug/addWestDrugAndUpdate", true, this::submitOld);
        server.route("Prescription/getPreInfo_new", true, this::detail);
        server.route("api/v1/drug/findDrugByTab", true, this::myPrescriptions);
        server.route("Prescription/deletePrescription", true, this::delete);
        server.route("order/findTemplate", true, this::templateClasses);
        server.route("api/q1/drug/add_drug_save", true, this::copyToTemplate);
        server.route("api/q1/drug/templates", true, this::templates);
        server.route("api/q1/drug/template_detail", true, this::templateDetail);
        server.route("api/q1/drug/save_template", true, this::saveTemplate);
        server.route("api/q1/drug/drugs", true, this::drugs);
        server.route("api/q1/drug/drug_classes", true, this::drugClasses);
        server.route("api/q1/drug/drug_info", true, this::drugInfo);
        server.route("api/q1/ask/my_asks", true, this::myAsks);
        server.route("api/q1/ask/detail", true, this::askDetail);
        server.route("api/q1/ask/update_diagnosis", true, r -> setAskField(r, "diagnosis", "请输入诊断信息"));
        server.route("api/q1/ask/doc_description", true, r -> setAskField(r, "doc_description", "请输入医生描述"));
        server.route("api/q1/ask/start_message", true, this::startMessage);
    }

    // --- helpers

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static double num(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return Double.parseDouble(text(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 12.5 → "12.5", 3.0 → "3". */
    private static String amount(double value) {
        return text(Math.round(value * 100) / 100.0);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (value instanceof List) {
            for (Object o : (List<?>) value) {
                if (o instanceof Map) {
                    rows.add((Map<String, Object>) o);
                }
            }
        }
        return rows;
    }

    private static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private Map<String, Object> find(String table, String key, String value) {
        for (Map<String, Object> row : store.rows(table)) {
            if (!value.isEmpty() && value.equals(text(row.get(key)))) {
                return row;
            }
        }
        return null;
    }

    /** The doctor's own consultation, or null. */
    private Map<String, Object> ask(Server.Request r, String askid) {
        Map<String, Object> ask = find("ask", "askid", askid);
        return ask != null && r.account().iuid.equals(text(ask.get("doctorid"))) ? ask : null;
    }

    private Map<String, Object> patient(Object patientid) {
        Map<String, Object> p = find("patient", "patientid", text(patientid));
        return p == null ? new LinkedHashMap<>() : p;
    }

    /** The doctor's own prescription, or null. */
    private Map<String, Object> prescription(Server.Request r, String iuid) {
        Map<String, Object> p = find("askdrughead", "IUID", iuid);
        return p != null && r.account().iuid.equals(text(p.get("doctorid"))) ? p : null;
    }

    private Map<String, Object> drug(String drugid) {
        for (Map<String, Object> d : Store.rowsOf(store.seed().get("drugs"))) {
            if (text(d.get("drugid")).equals(drugid)) {
                return d;
            }
        }
        return null;
    }

    /** A drug's picture: its own, else one the server draws for it. */
    private static String drugImg(Map<String, Object> drug) {
        return text(drug.get("the_img")).isEmpty() ? "upload/seed/drug_" + drug.get("drugid") + ".png" : text(drug.get("the_img"));
    }

    /** Where a drug kind is posted: 0 and 2 herbal, 20 project, the rest western. */
    private static String kindOf(String westFlag) {
        return "0".equals(westFlag) || "2".equals(westFlag) ? "china" : "20".equals(westFlag) ? "project" : "west";
    }

    /** The dose unit of a drug: the unit after "*N" in its spec ("5mg*28片" → 片), else its one_unit. */
    private static String doseUnit(Map<String, Object> drug) {
        Matcher m = SPEC_UNIT.matcher(text(drug.get("the_spec")));
        return m.find() ? m.group(1) : text(drug.get("one_unit"));
    }

    private Map<String, Object> dictItem(String type, String value) {
        JsonObject dict = store.seed().getAsJsonObject("dict");
        for (Map<String, Object> item : Store.rowsOf(dict == null ? null : dict.get(type))) {
            if (text(item.get("value")).equals(value)) {
                return item;
            }
        }
        return null;
    }

    /** The decoction fee per dose (seed). */
    private double fryingPrice() {
        return store.seed().has("frying_price") ? store.seed().get("frying_price").getAsDouble() : 0;
    }

    private static String names(List<Map<String, Object>> rows, String key) {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            names.add(text(row.get(key)));
        }
        return String.join("、", names);
    }

    // --- dictionaries, diseases, files

    private Object selectValue(Server.Request r) {
        JsonObject dict = store.seed().getAsJsonObject("dict");
        return ok(Store.rowsOf(dict == null ? null : dict.get(r.param("type", ""))));
    }

    private Object diseases(Server.Request r, String key) {
        String name = r.param("name", "").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> d : Store.rowsOf(store.seed().get(key))) {
            if (text(d.get("name")).contains(name) || text(d.get("id")).equalsIgnoreCase(name)) {
                found.add(d);
            }
        }
        return ok(found);
    }

    /** A prescription photo: answers its path as a bare JSON string. */
    private Object fileName(Server.Request r) {
        Server.Upload upload = r.file("file");
        if (upload == null || upload.data.length == 0) {
            return fail(-1, "请选择图片");
        }
        return store.saveFile(upload.fileName, upload.data);
    }

    // --- writing a prescription

    /** The decoction fee per dose, the consultation's diagnoses, and the drugs last prescribed to the patient. */
    private Object preInfo(Server.Request r) {
        Map<String, Object> ask = ask(r, r.param("askid", ""));
        if (ask == null) {
            return fail(-1, "问诊不存在");
        }
        Map<String, Object> last = null;
        for (Map<String, Object> p : store.rows("askdrughead")) {
            if (text(p.get("patientid")).equals(text(ask.get("patientid"))) && r.account().iuid.equals(p.get("doctorid"))
                    && (last == null || text(p.get("create_time")).compareTo(text(last.get("create_time"))) >= 0)) {
                last = p;
            }
        }
        List<Map<String, Object>> drugs = new ArrayList<>();
        if (last != null) {
            for (Map<String, Object> d : list(last.get("detail"))) {
                drugs.add(row("drugid", d.get("drugid"), "name", d.get("name"), "the_spec", d.get("the_spec"),
                        "drug_num", d.get("drug_num"), "west_flag", d.get("west_flag")));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("askdrugheadMV", row("frying_price", fryingPrice()));
        data.put("diagnosis", ask.get("ills"));
        data.put("allergy_note", patient(ask.get("patientid")).getOrDefault("allergy_note", "无"));
        data.put("DrugMV", drugs);
        return ok(data);
    }

    private Object servicePrice(Server.Request r) {
        Map<String, Object> ask = ask(r, r.param("askid", ""));
        if (ask == null) {
            return fail(-1, "问诊不存在");
        }
        return ok(row("price", amount(num(ask.get("doctor_money")))));
    }

    /** The older editor's AddPrescribePost, flat or wrapped as {"": json}: posted as a western or herbal prescription. */
    private Object submitOld(Server.Request r) {
        JsonObject body = r.jsonObject();
        if (body.has("") && body.get("").isJsonPrimitive()) {
            body = JsonParser.parseString(body.get("").getAsString()).getAsJsonObject();
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> flat = (Map<String, Object>) Store.plain(body);
        if (flat.containsKey("head")) {
            return save(r, flat, kindOf(text(((Map<?, ?>) flat.get("head")).get("drug_flag"))));
        }
        String drugFlag = text(flat.get("drug_flag"));
        Map<String, Object> head = row("askid", flat.get("askid"), "sessionid", flat.get("sessionid"),
                "otc_class_text", flat.get("otc_class_text"), "drug_flag", drugFlag, "valid_days", flat.get("valid_days"),
                "doctoradvice_note", flat.get("doctoradvice_note"), "chinese_drug_num", flat.get("chinese_drug_num"),
                "chinese_drug_method", flat.get("chinese_drug_method"), "chinese_drug_use", flat.get("chinese_drug_use"),
                "chinese_drug_method_id", "1", "frying_flag", "0", "service_money", 0);
        List<Map<String, Object>> detail = new ArrayList<>();
        for (Map<String, Object> d : list(flat.get("detail"))) {
            double number = num(d.get("drug_num"));
            detail.add(row("drugid", d.get("drugid"), "drug_num", number, "drug_total", number, "one_num", number,
                    "day_num", 1, "drug_frequency_id", "1", "drug_way_id", "1", "drug_way_name", "口服"));
        }
        Map<String, Object> post = row("type", 1, "out_buy_flag", flat.get("out_buy_flag"), "imgs", flat.get("imgs"),
                "ills", flat.get("ills"), "head", head, "detail", detail);
        return save(r, post, kindOf(drugFlag));
    }

    private Object submit(Server.Request r, String kind) {
        @SuppressWarnings("unchecked")
        Map<String, Object> post = (Map<String, Object>) Store.plain(r.jsonObject());
        return save(r, post, kind);
    }

    /** Checks and stores a NewAddPrescribePost; a drug short of stock is refused unless out_buy_flag is 1. */
    @SuppressWarnings("unchecked")
    private Object save(Server.Request r, Map<String, Object> post, String kind) {
        Map<String, Object> head = post.get("head") instanceof Map ? (Map<String, Object>) post.get("head") : new LinkedHashMap<>();
        Map<String, Object> ask = ask(r, text(head.get("askid")));
        if (ask == null) {
            return fail(-1, "问诊不存在");
        }
        Map<String, Object> old = null;
        if ((int) num(post.get("type")) == 2) {
            old = prescription(r, text(head.get("iuid")));
            if (old == null) {
                return fail(-1, "处方不存在");
            }
            if (!UNPAID.equals(old.get("state"))) {
                return fail(-1, "处方已付款，不能修改");
            }
        }
        List<Map<String, Object>> posted = list(post.get("detail"));
        if (posted.isEmpty()) {
            return fail(-1, "至少添加一种药物");
        }
        int validDays = (int) num(head.get("valid_days"));
        if (validDays <= 0) {
            return fail(-1, "处方有效期需大于0");
        }
        boolean herbal = "china".equals(kind);
        double doses = num(head.get("chinese_drug_num"));
        if (herbal && doses <= 0) {
            return fail(-1, "请输入中药饮片剂数");
        }
        boolean outBuy = (int) num(post.get("out_buy_flag")) == 1;
        List<Map<String, Object>> detail = new ArrayList<>();
        List<String> short_ = new ArrayList<>();
        double drugMoney = 0;
        for (Map<String, Object> d : posted) {
            Map<String, Object> drug = drug(text(d.get("drugid")));
            if (drug == null) {
                return fail(-1, "药品不存在");
            }
            String westFlag = text(drug.get("west_flag"));
            if (!kindOf(westFlag).equals(kind)) {
                return fail(-1, drug.get("name") + "不能开在这张处方里");
            }
            double price = num(drug.get("price"));
            double oneNum = num(d.get("one_num"));
            int dayNum = Math.max(1, (int) num(d.get("day_num")));
            double drugNum = num(d.get("drug_num"));
            double need;
            if (herbal) {
                if (oneNum <= 0) {
                    return fail(-1, "请填写" + drug.get("name") + "的每剂用量");
                }
                drugNum = oneNum * doses;
                need = drugNum;
                drugMoney += price * drugNum;
            } else if ("project".equals(kind)) {
                drugNum = dayNum;
                need = 0;
                drugMoney += price * dayNum;
            } else {
                if (drugNum <= 0 && "4".equals(westFlag)) {
                    drugNum = 1; // 膏方 is dispensed as one batch; the form sends no quantity for it
                }
                if (drugNum <= 0) {
                    return fail(-1, "请填写" + drug.get("name") + "的数量");
                }
                need = drugNum;
                drugMoney += price * drugNum;
            }
            if (!outBuy && need > num(drug.get("stock_num"))) {
                short_.add(text(drug.get("name")));
            }
            Map<String, Object> frequency = dictItem("药物使用频次代码", text(d.get("drug_frequency_id")));
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("askDrugId", store.newId());
            line.put("IUID", drug.get("drugid"));
            line.put("drugId", drug.get("drugid"));
            line.put("drugid", drug.get("drugid"));
            line.put("name", drug.get("name"));
            line.put("the_spec", drug.get("the_spec"));
            line.put("the_company", drug.get("manufacturer"));
            line.put("the_img", drugImg(drug));
            line.put("the_unit", doseUnit(drug));
            line.put("one_unit", doseUnit(drug));
            line.put("price_unit", drug.get("the_unit"));
            line.put("min_price_num", drug.get("min_price_num"));
            line.put("price", price);
            line.put("west_flag", westFlag);
            line.put("one_num", text(oneNum));
            line.put("day_num", herbal ? (int) doses : dayNum);
            line.put("drug_num", drugNum);
            line.put("drug_total", text(herbal ? drugNum : num(d.get("drug_total"))));
            line.put("drug_way_id", text(d.get("drug_way_id")));
            line.put("drug_way_name", text(d.get("drug_way_name")));
            line.put("drug_frequency_id", text(d.get("drug_frequency_id")));
            line.put("drug_frequency_name", frequency == null ? "" : frequency.get("name"));
            line.put("drug_frequency_memo", frequency == null ? "" : frequency.get("msg"));
            line.put("num_note", (text(line.get("drug_way_name")) + " 每次" + text(oneNum) + line.get("one_unit") + " "
                    + text(line.get("drug_frequency_memo"))).trim());
            detail.add(line);
        }
        if (!short_.isEmpty()) {
            return fail(-1, String.join("、", short_) + "库存不足，是否开具外购处方？");
        }
        int frying = herbal && "1".equals(text(head.get("frying_flag"))) ? 1 : 0;
        double fryingPrice = frying == 1 ? fryingPrice() * doses : 0;
        double service = num(head.get("service_money"));
        Map<String, Object> p = old != null ? old : new LinkedHashMap<>();
        p.put("IUID", old != null ? old.get("IUID") : store.newId());
        p.put("askid", ask.get("askid"));
        p.put("doctorid", r.account().iuid);
        p.put("userid", ask.get("userid"));
        p.put("patientid", ask.get("patientid"));
        p.put("session_id", ask.get("session_id"));
        p.put("otc_class", herbal ? "7" : "project".equals(kind) ? "20" : "1");
        p.put("otc_class_text", text(head.get("otc_class_text")));
        p.put("drug_type_id", (int) num(head.get("drug_flag")));
        p.put("chinese_drug_num", herbal ? doses : 0);
        p.put("chinese_drug_method", text(head.get("chinese_drug_method")));
        p.put("chinese_drug_method_id", herbal ? text(head.get("chinese_drug_method_id")) : "1");
        p.put("chinese_drug_use", text(head.get("chinese_drug_use")));
        p.put("chinese_firedNum", num(head.get("chinese_firedNum")));
        p.put("frying_flag", frying);
        p.put("frying_price", fryingPrice);
        p.put("service_money", service);
        p.put("valid_days", validDays);
        p.put("doctoradvice_note", text(head.get("doctoradvice_note")));
        p.put("doctoradvice_class", text(head.get("doctoradvice_class")));
        p.put("out_buy_flag", outBuy ? 1 : 0);
        p.put("pay_flag", 0);
        p.put("pay_money", 0);
        p.put("pay_time", "");
        p.put("pay_class", "");
        p.put("state", UNPAID);
        p.put("drug_money", Math.round(drugMoney * 100) / 100.0);
        p.put("total_money", Math.round((drugMoney + fryingPrice + service) * 100) / 100.0);
        p.put("create_time", old != null ? old.get("create_time") : now());
        p.put("imgs", post.get("imgs") instanceof List ? post.get("imgs") : new ArrayList<>());
        p.put("ills", list(post.get("ills")));
        p.put("detail", detail);
        if (old == null) {
            store.table("askdrughead").add(p);
        }
        if (!list(post.get("ills")).isEmpty()) {
            ask.put("ills", list(post.get("ills")));
        }
        store.takeOn(ask);
        Map<String, Object> message = message(r, ask, p, old != null);
        return Server.reply(1, old != null ? "处方已修改" : "处方已发送", row("iuid", message.get("iuid"), "askdrugheadid", p.get("IUID")));
    }

    /** The prescription as a chat message (class 5) from the doctor to the patient. */
    private Map<String, Object> message(Server.Request r, Map<String, Object> ask, Map<String, Object> p, boolean edited) {
        Store.Account me = r.account();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("iuid", store.newId());
        m.put("session_id", ask.get("session_id"));
        m.put("from_userid", me.iuid);
        m.put("to_userid", text(ask.get("userid")));
        m.put("from_name", me.name);
        m.put("from_img", me.the_img);
        m.put("the_class", 5);
        m.put("chat_note", p.get("otc_class_text") + "处方" + (edited ? "（已修改）" : "") + "：" + names(list(p.get("detail")), "name"));
        m.put("sys_flag", 0);
        m.put("read_flag", 0);
        m.put("create_time", now());
        m.put("time_stamp", System.currentTimeMillis());
        m.put("extendObj", row("askdrugheadid", p.get("IUID"), "otc_class_text", p.get("otc_class_text"),
                "drug_money", p.get("drug_money")));
        store.table("chat").add(m);
        return m;
    }

    // --- reading prescriptions

    /** One prescription with its patient, diagnosis, drugs and photos; a deleted one answers no data. */
    private Object detail(Server.Request r) {
        Map<String, Object> p = prescription(r, r.param("iuid", ""));
        if (p == null) {
            return Server.reply(-1, "处方已删除", null);
        }
        Map<String, Object> patient = patient(p.get("patientid"));
        Store.Account me = r.account();
        Map<String, Object> head = new LinkedHashMap<>(p);
        head.remove("detail");
        head.remove("imgs");
        head.remove("ills");
        head.put("hospitalname", me.hospital);
        head.put("depart_name", me.departName);
        head.put("doctor_name", me.name);
        head.put("hospital_img", "upload/seed/seal.png");
        head.put("signature_img", "");
        head.put("isPhoto", 0);
        head.put("kuaidi_price", 0);
        head.put("coupon_money", 0);
        head.put("diagnosis", names(list(p.get("ills")), "ill"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("askdrugheadMV", head);
        data.put("DrugMV", list(p.get("detail")));
        data.put("Askdrug_img", p.get("imgs"));
        data.put("PatientMV", row("name", patient.get("name"), "sex", patient.get("sex"), "age_year", text(patient.get("age"))));
        data.put("diagnosisMV", row("diagnose_note", names(list(p.get("ills")), "ill"), "diagnose_zheng", null));
        return ok(data);
    }

    /** The doctor's prescriptions of one state (0 all; 1 unpaid, 2 to ship, 3 shipped, 4 done, 5 refunded), newest first. */
    private Object myPrescriptions(Server.Request r) {
        int status = r.intParam("status", 0);
        String state = status > 0 && status < STATES.length ? STATES[status] : "";
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> p : store.rows("askdrughead")) {
            if (r.account().iuid.equals(p.get("doctorid")) && (state.isEmpty() || state.equals(p.get("state")))) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparing((Map<String, Object> p) -> text(p.get("create_time"))).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : page(found, r.intParam("page", 1), r.intParam("size", 10))) {
            Map<String, Object> patient = patient(p.get("patientid"));
            boolean herbal = "7".equals(p.get("otc_class"));
            List<Map<String, Object>> drugs = new ArrayList<>();
            for (Map<String, Object> d : list(p.get("detail"))) {
                String usage = herbal ? "" : text(d.get("num_note"));
                drugs.add(row("name", d.get("name"),
                        "west_num", herbal ? "" : "x" + text(d.get("drug_num")) + text(d.get("price_unit")),
                        "china_num", herbal ? " " + text(num(d.get("one_num"))) + text(d.get("one_unit")) : "",
                        "price", "¥" + amount(num(d.get("price"))), "the_note", usage));
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("askdrugheadid", p.get("IUID"));
            row.put("askIUID", p.get("askid"));
            row.put("the_img", patient.get("img"));
            row.put("patienName", patient.get("name"));
            row.put("patientName", patient.get("name"));
            row.put("sex", patient.get("sex"));
            row.put("create_time_name", p.get("create_time"));
            row.put("diagnosis", names(list(p.get("ills")), "ill"));
            row.put("chinese_num", herbal ? "共" + text(p.get("chinese_drug_num")) + "剂" : "");
            row.put("otc_class", p.get("otc_class"));
            row.put("otc_class_text", p.get("otc_class_text"));
            row.put("drug_money", p.get("drug_money"));
            row.put("state", p.get("state"));
            row.put("DrugMV", drugs);
            rows.add(row);
        }
        return ok(rows);
    }

    private Object delete(Server.Request r) {
        Map<String, Object> p = prescription(r, r.param("askdrugheadid", ""));
        if (p == null) {
            return fail(-1, "处方不存在");
        }
        if (!UNPAID.equals(p.get("state"))) {
            return fail(-1, "只能删除待付款的处方");
        }
        store.table("askdrughead").remove(p);
        return Server.reply(1, "删除成功", null);
    }

    // --- templates

    private List<Map<String, Object>> myTemplates(Server.Request r) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> t : store.rows("drugsave")) {
            if (r.account().iuid.equals(t.get("doctorid"))) {
                found.add(t);
            }
        }
        return found;
    }

    /** Template classes: the seed's, then those of the doctor's templates. */
    private Object templateClasses(Server.Request r) {
        Set<String> classes = new LinkedHashSet<>();
        for (Map<String, Object> c : Store.rowsOf(store.seed().get("template_classes"))) {
            classes.add(text(c.get("name")));
        }
        for (Map<String, Object> t : myTemplates(r)) {
            classes.add(text(t.get("the_class")));
        }
        List<Map<String, Object>> head = new ArrayList<>();
        for (String name : classes) {
            head.add(row("name", name));
        }
        return ok(row("head", head));
    }

    /** DrugSavePostBean: saves a prescription's drugs as a template of the doctor. */
    private Object copyToTemplate(Server.Request r) {
        Map<String, Object> p = prescription(r, r.param("drugHeadId", ""));
        if (p == null) {
            return fail(-1, "处方不存在");
        }
        String name = r.param("name", "").trim();
        String theClass = r.param("the_class", "").trim();
        if (name.isEmpty() || theClass.isEmpty()) {
            return fail(-1, name.isEmpty() ? "请输入模板标题" : "请输入模板类型");
        }
        List<Map<String, Object>> detail = new ArrayList<>();
        for (Map<String, Object> d : list(p.get("detail"))) {
            detail.add(templateLine(d));
        }
        Map<String, Object> t = row("id", store.newId(), "doctorid", r.account().iuid, "name", name, "the_class", theClass,
                "west_flag", text(p.get("drug_type_id")), "note", p.get("doctoradvice_note"),
                "chinese_drug_method_id", p.get("chinese_drug_method_id"), "detail", detail);
        store.table("drugsave").add(t);
        return Server.reply(1, "保存成功", row("id", t.get("id")));
    }

    private static Map<String, Object> templateLine(Map<String, Object> d) {
        return row("drugid", text(d.get("drugid")), "one_num", num(d.get("one_num")), "day_num", (int) num(d.get("day_num")),
                "drug_num", num(d.get("drug_num")), "drug_total", text(d.get("drug_total")),
                "drug_frequency_id", text(d.get("drug_frequency_id")), "drug_way_id", text(d.get("drug_way_id")),
                "drug_way_name", text(d.get("drug_way_name")));
    }

    private Map<String, Object> template(Server.Request r, String id) {
        for (Map<String, Object> t : myTemplates(r)) {
            if (text(t.get("id")).equals(id)) {
                return t;
            }
        }
        for (Map<String, Object> t : Store.rowsOf(store.seed().get("templates"))) {
            if (text(t.get("id")).equals(id)) {
                t.put("the_class", "公共模板");
                return t;
            }
        }
        return null;
    }

    /** Templates of one drug kind (type), grouped by class: the doctor's, then the public ones. */
    private Object templates(Server.Request r) {
        String type = r.param("type", "");
        List<Map<String, Object>> all = new ArrayList<>(myTemplates(r));
        for (Map<String, Object> t : Store.rowsOf(store.seed().get("templates"))) {
            t.put("the_class", "公共模板");
            all.add(t);
        }
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (Map<String, Object> t : all) {
            if (type.isEmpty() || type.equals(text(t.get("west_flag")))) {
                groups.computeIfAbsent(text(t.get("the_class")), k -> new ArrayList<>()).add(row("name", t.get("name"), "value", t.get("id")));
            }
        }
        List<Map<String, Object>> heads = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> g : groups.entrySet()) {
            heads.add(row("name", g.getKey(), "click", heads.isEmpty(), "child", g.getValue()));
        }
        return ok(heads);
    }

    /** PrescriptionDrugsNewDto: a template's head and its drugs as they are on sale now. */
    private Object templateDetail(Server.Request r) {
        Map<String, Object> t = template(r, r.param("id", ""));
        if (t == null) {
            return fail(-1, "模板不存在");
        }
        int methodId = (int) num(t.get("chinese_drug_method_id"));
        List<Map<String, Object>> detail = new ArrayList<>();
        for (Map<String, Object> d : list(t.get("detail"))) {
            Map<String, Object> drug = drug(text(d.get("drugid")));
            if (drug == null) {
                continue;
            }
            Map<String, Object> frequency = dictItem("药物使用频次代码", text(d.get("drug_frequency_id")));
            Map<String, Object> line = drugRow(drug);
            line.put("id", drug.get("drugid"));
            line.put("goodsName", drug.get("name"));
            line.put("one_num", num(d.get("one_num")));
            line.put("day_num", Math.max(1, (int) num(d.get("day_num"))));
            line.put("drug_num", (int) Math.ceil(num(d.get("drug_num"))));
            line.put("drug_total", text(d.get("drug_total")));
            line.put("drug_frequency_id", frequency == null ? null : text(d.get("drug_frequency_id")));
            line.put("drug_frequency_memo", frequency == null ? null : frequency.get("msg"));
            line.put("drug_way_id", text(d.get("drug_way_id")).isEmpty() ? null : text(d.get("drug_way_id")));
            line.put("drug_way_name", text(d.get("drug_way_name")));
            line.put("chinese_drug_method_id", methodId == 0 ? -1 : methodId);
            line.put("isHistory", "0");
            detail.add(line);
        }
        Map<String, Object> head = row("name", t.get("name"), "the_class", t.get("the_class"), "note", text(t.get("note")),
                "west_flag", (int) num(t.get("west_flag")), "chinese_drug_method_id", methodId, "frying_flag", 0,
                "chinese_drug_use", "");
        Map<String, Object> reply = ok(row("head", head, "detail", detail));
        reply.put("count", detail.size());
        return reply;
    }

    /** A template written in the template editor: new, or (with id) the doctor's own one replaced. */
    private Object saveTemplate(Server.Request r) {
        @SuppressWarnings("unchecked")
        Map<String, Object> post = (Map<String, Object>) Store.plain(r.jsonObject());
        String name = text(post.get("name")).trim();
        String theClass = text(post.get("the_class")).trim();
        if (name.isEmpty()) {
            return fail(-1, "请输入处方名称");
        }
        if (theClass.isEmpty()) {
            return fail(-1, "请选择模板类型");
        }
        List<Map<String, Object>> detail = new ArrayList<>();
        for (Map<String, Object> d : list(post.get("detail"))) {
            Map<String, Object> drug = drug(text(d.get("drugid")));
            if (drug == null) {
                return fail(-1, "药品不存在");
            }
            if (!text(drug.get("west_flag")).equals(text(post.get("west_flag")))) {
                return fail(-1, drug.get("name") + "不属于这类处方");
            }
            detail.add(templateLine(d));
        }
        if (detail.isEmpty()) {
            return fail(-1, "至少添加一种药物");
        }
        Map<String, Object> t = null;
        String id = text(post.get("id"));
        if (!id.isEmpty()) {
            for (Map<String, Object> mine : myTemplates(r)) {
                if (text(mine.get("id")).equals(id)) {
                    t = mine;
                }
            }
            if (t == null) {
                return fail(-1, "公共模板不能修改");
            }
        } else {
            t = row("id", store.newId(), "doctorid", r.account().iuid);
            store.table("drugsave").add(t);
        }
        t.put("name", name);
        t.put("the_class", theClass);
        t.put("west_flag", text(post.get("west_flag")));
        t.put("note", text(post.get("note")));
        t.put("chinese_drug_method_id", text(post.get("chinese_drug_method_id")));
        t.put("detail", detail);
        return Server.reply(1, "保存成功", row("id", t.get("id")));
    }

    // --- drugs

    /** A seed drug as the pickers read it (DrugListDto.DataBean): dose unit, selling unit, default usage. */
    private Map<String, Object> drugRow(Map<String, Object> drug) {
        String westFlag = text(drug.get("west_flag"));
        boolean herbal = "china".equals(kindOf(westFlag));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("drugid", drug.get("drugid"));
        row.put("IUID", drug.get("drugid"));
        row.put("name", drug.get("name"));
        row.put("the_class", drug.get("the_class"));
        row.put("the_spec", drug.get("the_spec"));
        row.put("the_unit", doseUnit(drug));
        row.put("price_unit", drug.get("the_unit"));
        row.put("min_price_num", drug.get("min_price_num"));
        row.put("the_spec_num", drug.get("min_price_num"));
        row.put("price", drug.get("price"));
        row.put("stock_num", drug.get("stock_num"));
        row.put("the_img", drugImg(drug));
        row.put("west_flag", westFlag);
        row.put("one_num", herbal ? 10 : 1);
        row.put("day_num", herbal || "20".equals(westFlag) ? 1 : 7);
        row.put("drug_frequency_id", herbal || "20".equals(westFlag) ? null : "2");
        row.put("drug_frequency_name", herbal || "20".equals(westFlag) ? null : "bid");
        row.put("drug_frequency_memo", herbal || "20".equals(westFlag) ? null : "2次/d");
        row.put("drug_way_id", herbal ? "1" : "20".equals(westFlag) ? null : "1");
        row.put("drug_way_name", herbal ? "水煎内服" : "20".equals(westFlag) ? null : "口服");
        row.put("num_note", drug.get("num_note"));
        return row;
    }

    /** Drugs of one kind (west_flag), by name and class, a page at a time. */
    private Object drugs(Server.Request r) {
        String westFlag = r.param("west_flag", "");
        String name = r.param("name", "").trim();
        String theClass = r.param("the_class", "");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> d : Store.rowsOf(store.seed().get("drugs"))) {
            if ((westFlag.isEmpty() || westFlag.equals(text(d.get("west_flag"))))
                    && (name.isEmpty() || text(d.get("name")).contains(name))
                    && (theClass.isEmpty() || theClass.equals(text(d.get("the_class"))))) {
                found.add(drugRow(d));
            }
        }
        Map<String, Object> reply = ok(page(found, r.intParam("page", 1), r.intParam("size", 20)));
        reply.put("count", found.size());
        return reply;
    }

    /** The classes of one kind of drugs, with how many drugs each has ({IUID, name, count}). */
    private Object drugClasses(Server.Request r) {
        String westFlag = r.param("west_flag", "");
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> d : Store.rowsOf(store.seed().get("drugs"))) {
            if (westFlag.isEmpty() || westFlag.equals(text(d.get("west_flag")))) {
                counts.merge(text(d.get("the_class")), 1, Integer::sum);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> c : counts.entrySet()) {
            rows.add(row("IUID", c.getKey(), "name", c.getKey(), "count", c.getValue()));
        }
        return ok(rows);
    }

    private Object drugInfo(Server.Request r) {
        Map<String, Object> drug = drug(r.param("drugid", ""));
        if (drug == null) {
            return fail(-1, "药品不存在");
        }
        Map<String, Object> info = drugRow(drug);
        for (String key : new String[]{"pinyin", "element", "appear", "indication", "bad_effect", "bad_no",
                "attention_note", "drug_response", "theory", "keep_note"}) {
            info.put(key, drug.containsKey(key) ? drug.get(key) : "");
        }
        info.put("the_company", drug.get("manufacturer"));
        return ok(info);
    }

    // --- consultations

    private Map<String, Object> askRow(Map<String, Object> ask) {
        Map<String, Object> patient = patient(ask.get("patientid"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("askid", ask.get("askid"));
        row.put("IUID", ask.get("askid"));
        row.put("session_id", ask.get("session_id"));
        row.put("userid", ask.get("doctorid"));
        row.put("patientid", ask.get("patientid"));
        row.put("touserid", ask.get("userid"));
        row.put("to_user_name", patient.get("name"));
        row.put("to_user_img", patient.get("img"));
        row.put("the_img", patient.get("img"));
        row.put("chat_note", ask.get("ill_note"));
        row.put("sex", patient.get("sex"));
        row.put("age", text(patient.get("age")));
        row.put("ill_note", ask.get("ill_note"));
        row.put("create_time", ask.get("create_time"));
        row.put("ask_flag", (int) num(ask.get("ask_flag")));
        return row;
    }

    /** MyInquiryBean: the doctor's consultations of one state (ask_flag, -1 all), newest first, and the counts. */
    private Object myAsks(Server.Request r) {
        int flag = r.intParam("ask_flag", -1);
        int waiting = 0, going = 0;
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> ask : store.rows("ask")) {
            if (!r.account().iuid.equals(text(ask.get("doctorid")))) {
                continue;
            }
            int f = (int) num(ask.get("ask_flag"));
            waiting += f == 0 ? 1 : 0;
            going += f == 1 ? 1 : 0;
            if (flag < 0 || f == flag) {
                found.add(askRow(ask));
            }
        }
        found.sort(Comparator.comparing((Map<String, Object> a) -> text(a.get("create_time"))).reversed());
        Map<String, Object> reply = ok(page(found, r.intParam("page", 1), r.intParam("size", 10)));
        reply.put("data1", row("inquiring", going, "tobeSeen", waiting));
        return reply;
    }

    /** InquiryDetailDto: the case, the doctor's notes, this consultation's prescriptions and the patient's earlier ones. */
    private Object askDetail(Server.Request r) {
        Map<String, Object> ask = ask(r, r.param("iuid", ""));
        if (ask == null) {
            return fail(-1, "问诊不存在");
        }
        Map<String, Object> patient = patient(ask.get("patientid"));
        Map<String, Object> data = askRow(ask);
        data.put("imgs", ask.containsKey("imgs") ? ask.get("imgs") : new ArrayList<>());
        data.put("diagnosis", ask.containsKey("diagnosis") ? ask.get("diagnosis") : names(list(ask.get("ills")), "ill"));
        data.put("doc_description", text(ask.get("doc_description")));
        data.put("start_message", (int) num(ask.get("start_message")));
        data.put("PatientMV", row("name", patient.get("name"), "sex", patient.get("sex"), "age_year", text(patient.get("age")),
                "weight", patient.getOrDefault("weight", ""), "allergy_note", patient.getOrDefault("allergy_note", "无"),
                "med_family", patient.getOrDefault("med_family", "无"), "med_history", patient.getOrDefault("med_history", "无")));
        List<Map<String, Object>> drugs = new ArrayList<>();
        Map<String, List<Map<String, Object>>> byAsk = new LinkedHashMap<>();
        for (Map<String, Object> p : store.rows("askdrughead")) {
            if (!r.account().iuid.equals(p.get("doctorid"))) {
                continue;
            }
            if (text(p.get("askid")).equals(text(ask.get("askid")))) {
                drugs.add(row("id", p.get("IUID"), "img", patient.get("img"), "title", p.get("otc_class_text") + "处方",
                        "time", p.get("create_time")));
            }
            byAsk.computeIfAbsent(text(p.get("askid")), k -> new ArrayList<>()).add(p);
        }
        List<Map<String, Object>> history = new ArrayList<>();
        for (Map<String, Object> other : store.rows("ask")) {
            if (other == ask || !text(other.get("patientid")).equals(text(ask.get("patientid")))
                    || !r.account().iuid.equals(text(other.get("doctorid")))) {
                continue;
            }
            List<Map<String, Object>> drugLines = new ArrayList<>();
            for (Map<String, Object> p : byAsk.getOrDefault(text(other.get("askid")), new ArrayList<>())) {
                List<String> drugNames = new ArrayList<>();
                for (Map<String, Object> d : list(p.get("detail"))) {
                    drugNames.add(text(d.get("name")));
                }
                drugLines.add(row("otc_class_text", p.get("otc_class_text"), "drugs", drugNames));
            }
            String diagnosis = other.containsKey("diagnosis") ? text(other.get("diagnosis")) : names(list(other.get("ills")), "ill");
            history.add(row("create_time", other.get("create_time"),
                    "diagnosis", row("IUID", other.get("askid"), "diagnosis", diagnosis.isEmpty() ? text(other.get("ill_note")) : diagnosis),
                    "drug", drugLines));
        }
        data.put("drugs", drugs);
        data.put("history", history);
        return ok(data);
    }

    private Object setAskField(Server.Request r, String field, String emptyMsg) {
        Map<String, Object> ask = ask(r, r.param("iuid", ""));
        if (ask == null) {
            return fail(-1, "问诊不存在");
        }
        String value = r.param(field, "").trim();
        if (value.isEmpty()) {
            return fail(-1, emptyMsg);
        }
        ask.put(field, value);
        return Server.reply(1, "保存成功", null);
    }

    private Object startMessage(Server.Request r) {
        Map<String, Object> ask = ask(r, r.param("iuid", ""));
        if (ask == null) {
            return fail(-1, "问诊不存在");
        }
        ask.put("start_message", r.intParam("start_message", 0) == 1 ? 1 : 0);
        return Server.reply(1, "设置成功", null);
    }
}
