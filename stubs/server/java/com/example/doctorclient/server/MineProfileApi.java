// Stand-in backend: the doctor's home page, profile, certification, consultation settings and time slots, and the account (password, mobile, switch, delete, feedback, evaluations).
package com.example.doctorclient.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;

import static com.example.doctorclient.server.Server.fail;
import static com.example.doctorclient.server.Server.ok;
import static com.example.doctorclient.server.Store.text;

/**
 * Tables: "doctor_profile" {iuid, sexid, person_img, the_edu, the_edu_name, alldepart_flag,
 * practicing_time, show_flag (0 none, 1 certified, 2 refused, 3 checking, 4 under review),
 * ask_flag, audit {...}, signature_img, doctor_money [{the_type "0".."4", name, user_flag,
 * money_flag, money, time, count}], qr_img}: one per account, made on first use from the account, whose
 * name, the_img, sex, the_spec and the_note it keeps in step; "time_define" {iuid, doctorid, week,
 * the_class, time_start, time_end}; "device_account" {cid, iuid} (accounts used on a device, for
 * switching); "feedback" {iuid, userid, the_note, phone, create_time}. Reads "videos" (VideoApi),
 * KnowledgeApi's "diary" {IUID, userid, ...}, "zanlog", "diary_comment" and MineContentApi's
 * "doctor_product" {id, doctorid, the_class, ...}, LoginApi's "password" rows and the seed's "dict", "hospitals" and "evaluations".
 */
class MineProfileApi {

    private static final String PHONE = "1[3-9]\\d{9}";
    private static final String[] KINDS = {"问诊", "语音问诊", "视频问诊", "一问一答", "线下问诊"};
    private static final List<String> UPLOAD_SLOTS = Arrays.asList("3", "31", "4", "41");

    private final Server server;
    private final Store store;

    MineProfileApi(Server server) {
        this.server = server;
        this.store = server.store();
        server.route("api/v1/Doctor/getDoctorMe", true, this::homePage);
        server.route("DMine/getDoctorQRCodeUrl", true, this::qrCode);
        server.route("H5/doctor.html", false, this::cardPage);
        server.route("api/q1/diary/{iuid}/delete-diary", true, r -> deleteOwn(r, "diary", "IUID", "userid", r.param("iuid", "")));
        server.route("DMine/delectDoctorProductByIUID", true, r -> deleteOwn(r, "doctor_product", "id", "doctorid", r.param("iuid", "")));
        server.route("DMine/getSessionUserInfoApp", true, this::sessionUserInfo);
        server.route("api/v1/Doctor/getInfo", true, this::info);
        server.route("api/img/Base64", true, this::base64Image);
        server.route("api/v1/Doctor/updateDoctorInfo", true, this::updateInfo);
        server.route("api/v1/Doctor/getSpec", true, this::spec);
        server.route("DMine/getcode", false, this::code);
        server.route("api/v1/Doctor/updateDoctorSpec", true, r -> updateSpec(r, r.jsonObject()));
        server.route("DMine/updateDoctorsAuth", true, r -> updateSpec(r, parseObject(r.param("param", ""))));
        server.route("api/v1/Doctor/getAudit", true, this::audit);
        server.route("api/v1/account/getCertification", false, this::certification);
        server.route("Dmine/searchHospitalAll", false, this::hospitals);
        server.route("api/v1/Doctor/uploadImg", true, this::uploadImage);
        server.route("api/v1/Doctor/updateDoctorAudit", true, this::updateAudit);
        server.route("api/q1/doctor/set-signature", true, this::signature);
        server.route("api/v1/doctor/getDoctorMoney", true, this::money);
        server.route("api/v1/doctor/updateDoctorMoney", true, this::updateMoney);
        server.route("DMine/updateDoctorAsk_flag", true, this::askFlag);
        server.route("DMine/updateDoctorAsk_time", true, this::askTime);
        server.route("DMine/updateFact_price", true, this::factPrice);
        server.route("dmine/getTimeDefine", true, this::timeSlots);
        server.route("dmine/addTimeDefine", true, this::addTimeSlots);
        server.route("dmine/deleteTimeDefine", true, this::deleteTimeSlots);
        server.route("api/q1/account/list", true, this::accounts);
        server.route("api/q1/account/change", true, this::changeAccount);
        server.route("api/q1/user-info/del_user", true, this::deleteAccount);
        server.route("api/v1/Account/updatePwd", true, this::updatePassword);
        server.route("api/v1/Doctor/bindMobile", true, this::bindMobile);
        server.route("DMine/addFeedback", true, this::feedback);
        server.route("DMine/getEvaluationList", true, this::evaluations);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static JsonObject parseObject(String json) {
        try {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }

    private static Map<String, Object> row(Object... pairs) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], pairs[i + 1]);
        }
        return row;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object o) {
        return o instanceof List ? (List<Map<String, Object>>) o : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    /** The account's profile row, made on first use. */
    private Map<String, Object> profile(Store.Account a) {
        List<Map<String, Object>> table = store.table("doctor_profile");
        synchronized (table) {
            for (Map<String, Object> p : table) {
                if (a.iuid.equals(p.get("iuid"))) {
                    return p;
                }
            }
            List<Map<String, Object>> money = new ArrayList<>();
            for (int i = 0; i < KINDS.length; i++) {
                money.add(row("the_type", String.valueOf(i), "name", KINDS[i], "user_flag", i == 0 ? 1 : 0,
                        "money_flag", 0, "money", 0.0, "time", i == 3 ? 0 : 30, "count", i == 3 ? 3 : 0));
            }
            Map<String, Object> p = row("iuid", a.iuid, "sexid", "女".equals(a.sex) ? "2" : "男".equals(a.sex) ? "1" : "",
                    "person_img", "", "the_edu", "", "the_edu_name", "", "alldepart_flag", 2, "practicing_time", "",
                    "show_flag", a.is_certification == 1 ? 1 : 0, "ask_flag", 1, "audit", null, "signature_img", "",
                    "doctor_money", money);
            table.add(p);
            return p;
        }
    }

    private Map<String, Object> kind(Map<String, Object> profile, String type) {
        for (Map<String, Object> m : list(profile.get("doctor_money"))) {
            if (type.equals(text(m.get("the_type")))) {
                return m;
            }
        }
        return new LinkedHashMap<>();
    }

    // --- home page

    private Object homePage(Server.Request r) {
        Store.Account a = r.account();
        Map<String, Object> p = profile(a);
        List<String> asks = new ArrayList<>();
        for (Map<String, Object> m : list(p.get("doctor_money"))) {
            if ("1".equals(text(m.get("user_flag")))) {
                asks.add(text(m.get("name")));
            }
        }
        List<Map<String, Object>> videos = new ArrayList<>();
        for (Map<String, Object> v : store.rows("videos")) {
            if (a.phone.equals(text(v.get("doctor")))) {
                videos.add(row("id", text(v.get("id")), "type", "video", "roomid", "", "userid", a.iuid,
                        "title", v.get("video_info"), "img", v.get("video_img"), "img_width", v.get("img_width"),
                        "img_height", v.get("img_height"), "user_img", a.the_img, "user_name", a.name,
                        "state", 0, "state_name", "", "zan", 0, "create_time", v.get("create_time")));
            }
        }
        videos.sort(Comparator.comparing((Map<String, Object> v) -> text(v.get("create_time"))).reversed());
        List<Map<String, Object>> posts = new ArrayList<>();
        for (Map<String, Object> d : store.rows("diary")) {
            if (a.iuid.equals(text(d.get("userid")))) {
                String id = text(d.get("IUID"));
                int good = 0, comments = 0;
                for (Map<String, Object> z : store.rows("zanlog")) {
                    good += "笔记".equals(z.get("type")) && id.equals(text(z.get("target_id"))) ? 1 : 0;
                }
                for (Map<String, Object> c : store.rows("diary_comment")) {
                    comments += id.equals(text(c.get("diaryid"))) ? 1 : 0;
                }
                posts.add(row("iuid", id, "title", d.get("title"), "the_note", d.get("the_note"), "the_imgs", d.get("imgs"),
                        "big_class", d.get("big_class"), "createtime", d.get("createtime"),
                        "audit_flag", d.containsKey("audit_flag") ? d.get("audit_flag") : 1, "audit_note", d.get("audit_note"),
                        "click_num", d.get("click_num"), "good_num", good, "comment_num", comments,
                        "the_man", a.name, "the_niceIMG", a.the_img, "hospital", a.hospital, "doctorid", a.iuid));
            }
        }
        posts.sort(Comparator.comparing((Map<String, Object> d) -> text(d.get("createtime"))).reversed());
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (Map<String, Object> product : store.rows("doctor_product")) {
            if (a.iuid.equals(text(product.get("doctorid")))) {
                String group = text(product.get("the_class"));
                groups.computeIfAbsent(group.isEmpty() ? "其他" : group, k -> new ArrayList<>()).add(product);
            }
        }
        List<Map<String, Object>> drugs = new ArrayList<>();
        groups.forEach((name, content) -> drugs.add(row("name", name, "content", content)));
        Map<String, Object> data = row("name", a.name, "the_level", a.the_level, "hospital", a.hospital,
                "head_img", a.the_img, "the_img", a.the_img, "show_flag", p.get("show_flag"),
                "the_note", a.the_note, "the_spec", a.the_spec, "asks", asks, "label", a.lables,
                "nav_obj", row("n_video", row("content", videos), "n_kepu1", row("content", posts),
                        "n_drug", row("content", drugs)));
        return ok(data);
    }

    /** The QR code picture of the doctor's card page, answered as a bare URL string. */
    private Object qrCode(Server.Request r) {
        Store.Account a = r.account();
        Map<String, Object> p = profile(a);
        String kept = text(p.get("qr_img"));
        if (kept.isEmpty() || store.file(kept) == null) {
            byte[] png = qrPng(server.baseUrl() + "H5/doctor.html?iuid=" + a.iuid, 320);
            if (png == null) {
                return fail(-1, "二维码暂不可用");
            }
            kept = store.saveFile("qrcode", a.iuid + ".png", png);
            p.put("qr_img", kept);
        }
        return server.baseUrl() + kept;
    }

    /** The page the QR code opens: the doctor's name, title, hospital and specialty. */
    private Object cardPage(Server.Request r) {
        Store.Account a = store.accountById(r.param("iuid", ""));
        StringBuilder body = new StringBuilder();
        if (a == null) {
            body.append("<p>医生不存在</p>");
        } else {
            for (String line : new String[]{a.name + " " + a.the_level, a.hospital + " " + a.departName, "擅长：" + a.the_spec}) {
                body.append("<p>").append(line.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("</p>");
            }
        }
        return new Server.Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>医生名片</title></head><body>"
                + body + "</body></html>");
    }

    /** The text as a QR code picture, drawn with ZXing (the library of the app's QRCodeUtil), or null when it cannot be encoded. */
    private static byte[] qrPng(String text, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            return null;
        }
    }

    private Object deleteOwn(Server.Request r, String table, String idField, String ownerField, String id) {
        List<Map<String, Object>> rows = store.table(table);
        boolean removed;
        synchronized (rows) {
            removed = rows.removeIf(row -> !id.isEmpty() && id.equals(text(row.get(idField)))
                    && r.account().iuid.equals(text(row.get(ownerField))));
        }
        return removed ? Server.reply(1, "删除成功", null) : fail(-1, "内容不存在或已删除");
    }

    // --- the mine tab and settings

    private void rememberDevice(Server.Request r) {
        String cid = r.header("__cid");
        if (cid == null || cid.isEmpty()) {
            return;
        }
        List<Map<String, Object>> table = store.table("device_account");
        synchronized (table) {
            for (Map<String, Object> d : table) {
                if (cid.equals(d.get("cid")) && r.account().iuid.equals(d.get("iuid"))) {
                    return;
                }
            }
            table.add(row("cid", cid, "iuid", r.account().iuid));
        }
    }

    private Object sessionUserInfo(Server.Request r) {
        rememberDevice(r);
        Store.Account a = r.account();
        Map<String, Object> p = profile(a);
        Map<String, Object> first = kind(p, "0");
        Map<String, Object> data = row("docName", a.name, "niceImg", a.the_img, "the_level", a.the_level,
                "hospital", a.hospital, "show_flag", p.get("show_flag"), "ask_flag", p.get("ask_flag"),
                "fact_price", first.get("money"), "ask_timelen", first.get("time"), "money_flag", first.get("money_flag"));
        return ok(data);
    }

    private Object askFlag(Server.Request r) {
        String flag = r.param("ask_flag", "");
        if (!flag.equals("0") && !flag.equals("1")) {
            return fail(-1, "参数错误");
        }
        profile(r.account()).put("ask_flag", Integer.parseInt(flag));
        return Server.reply(1, flag.equals("1") ? "已开启接诊" : "已关闭接诊", null);
    }

    /** The picture consultation's fee and length (the quick setting of the settings page). */
    private Object askTime(Server.Request r) {
        double price;
        int time;
        try {
            price = Double.parseDouble(r.param("price", ""));
            time = Integer.parseInt(r.param("time", ""));
        } catch (NumberFormatException e) {
            return fail(-1, "请输入正确的金额和时长");
        }
        if (price < 0 || time <= 0) {
            return fail(-1, price < 0 ? "金额不能小于0" : "问诊时长须大于0");
        }
        Map<String, Object> first = kind(profile(r.account()), "0");
        first.put("money", price);
        first.put("time", time);
        return Server.reply(1, "设置成功", null);
    }

    private Object factPrice(Server.Request r) {
        try {
            double price = Double.parseDouble(r.param("fact_price", ""));
            if (price < 0) {
                return fail(-1, "金额不能小于0");
            }
            kind(profile(r.account()), "0").put("money", price);
            return Server.reply(1, "设置成功", null);
        } catch (NumberFormatException e) {
            return fail(-1, "请输入正确的金额");
        }
    }

    private Object money(Server.Request r) {
        Map<String, Object> p = profile(r.account());
        return ok(row("ask_flag", p.get("ask_flag"), "doctor_money", p.get("doctor_money")));
    }

    private Object updateMoney(Server.Request r) {
        JsonObject body = r.jsonObject();
        JsonElement kinds = body.get("doctor_money");
        if (kinds == null || !kinds.isJsonArray()) {
            return fail(-1, "参数错误");
        }
        List<Map<String, Object>> money = new ArrayList<>();
        for (int i = 0; i < KINDS.length; i++) {
            JsonObject k = null;
            for (JsonElement e : kinds.getAsJsonArray()) {
                if (e.isJsonObject() && String.valueOf(i).equals(str(e.getAsJsonObject(), "the_type"))) {
                    k = e.getAsJsonObject();
                }
            }
            if (k == null) {
                return fail(-1, "缺少" + KINDS[i] + "设置");
            }
            double fee = k.has("money") ? k.get("money").getAsDouble() : 0;
            int time = k.has("time") ? k.get("time").getAsInt() : 0;
            int count = k.has("count") ? k.get("count").getAsInt() : 0;
            int userFlag = k.has("user_flag") ? k.get("user_flag").getAsInt() : 0;
            if (fee < 0) {
                return fail(-1, KINDS[i] + "金额不能小于0");
            }
            if (userFlag == 1 && i < 3 && time <= 0) {
                return fail(-1, KINDS[i] + "时长须大于0");
            }
            if (userFlag == 1 && i == 3 && count <= 0) {
                return fail(-1, KINDS[i] + "次数须大于0");
            }
            money.add(row("the_type", String.valueOf(i), "name", KINDS[i], "user_flag", userFlag,
                    "money_flag", k.has("money_flag") ? k.get("money_flag").getAsInt() : 0, "money", fee, "time", time, "count", count));
        }
        Map<String, Object> p = profile(r.account());
        p.put("doctor_money", money);
        if (body.has("ask_flag")) {
            p.put("ask_flag", body.get("ask_flag").getAsInt());
        }
        return Server.reply(1, "修改成功", null);
    }

    // --- weekly time slots

    /** The doctor's slots grouped by their time range "hh:mm~hh:mm", earliest first, days in week order. */
    private Object timeSlots(Server.Request r) {
        Map<String, List<Map<String, Object>>> groups = new java.util.TreeMap<>();
        for (Map<String, Object> t : store.rows("time_define")) {
            if (r.account().iuid.equals(t.get("doctorid"))) {
                groups.computeIfAbsent(text(t.get("time_start")) + "~" + text(t.get("time_end")), k -> new ArrayList<>())
                        .add(row("week", t.get("week"), "iuid", t.get("iuid"), "the_class", t.get("the_class"),
                                "time_start", t.get("time_start"), "time_end", t.get("time_end")));
            }
        }
        List<Map<String, Object>> data = new ArrayList<>();
        groups.forEach((time, days) -> {
            days.sort(Comparator.comparing(d -> ((Number) d.get("week")).intValue()));
            data.add(row("time", time, "data", days));
        });
        return ok(data);
    }

    /** param: JSON [{week 1..7, the_class, time_start, time_end}]; a day and range already set is kept once. */
    private Object addTimeSlots(Server.Request r) {
        JsonElement param;
        try {
            param = JsonParser.parseString(r.param("param", ""));
        } catch (RuntimeException e) {
            return fail(-1, "参数错误");
        }
        if (!param.isJsonArray() || param.getAsJsonArray().size() == 0) {
            return fail(-1, "请选择重复日期");
        }
        List<Map<String, Object>> slots = new ArrayList<>();
        for (JsonElement e : param.getAsJsonArray()) {
            JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            int week = o.has("week") ? o.get("week").getAsInt() : 0;
            String start = str(o, "time_start");
            String end = str(o, "time_end");
            if (week < 1 || week > 7) {
                return fail(-1, "请选择重复日期");
            }
            if (!start.matches("([01]\\d|2[0-3]):[0-5]\\d") || !end.matches("([01]\\d|2[0-3]):[0-5]\\d")) {
                return fail(-1, "时间格式不正确");
            }
            if (start.compareTo(end) >= 0) {
                return fail(-1, "开始时间不能早于或等于结束时间");
            }
            slots.add(row("iuid", store.newId(), "doctorid", r.account().iuid, "week", week,
                    "the_class", str(o, "the_class").isEmpty() ? "问诊" : str(o, "the_class"), "time_start", start, "time_end", end));
        }
        List<Map<String, Object>> table = store.table("time_define");
        synchronized (table) {
            for (Map<String, Object> s : slots) {
                boolean exists = false;
                for (Map<String, Object> t : table) {
                    exists |= s.get("doctorid").equals(t.get("doctorid")) && s.get("week").equals(t.get("week"))
                            && s.get("time_start").equals(t.get("time_start")) && s.get("time_end").equals(t.get("time_end"));
                }
                if (!exists) {
                    table.add(s);
                }
            }
        }
        return Server.reply(1, "添加成功", null);
    }

    private Object deleteTimeSlots(Server.Request r) {
        List<String> ids = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(r.param("param", "")).getAsJsonArray()) {
                ids.add(e.getAsString());
            }
        } catch (RuntimeException e) {
            return fail(-1, "参数错误");
        }
        List<Map<String, Object>> table = store.table("time_define");
        boolean removed;
        synchronized (table) {
            removed = table.removeIf(t -> ids.contains(text(t.get("iuid"))) && r.account().iuid.equals(t.get("doctorid")));
        }
        return removed ? Server.reply(1, "删除成功", null) : fail(-1, "时间段不存在");
    }

    // --- basic profile

    private Object info(Server.Request r) {
        Store.Account a = r.account();
        Map<String, Object> p = profile(a);
        // A picture not yet uploaded is null, which the screen reads as "upload it first".
        String licence = text(p.get("person_img"));
        return ok(row("name", a.name, "the_img", a.the_img.isEmpty() ? null : a.the_img, "sex", a.sex,
                "sexid", p.get("sexid"), "person_img", licence.isEmpty() ? null : licence));
    }

    /** {base64, path "doctor_cer"|"signature"}: keeps the picture and answers its path. */
    private Object base64Image(Server.Request r) {
        String data = r.param("base64", "");
        int comma = data.indexOf(',');
        if (data.startsWith("data:") && comma > 0) {
            data = data.substring(comma + 1);
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            return fail(-1, "请选择图片");
        }
        boolean png = bytes.length > 4 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P';
        String dir = r.param("path", "").replaceAll("[^A-Za-z0-9_]", "");
        return Server.reply(1, "上传成功", store.saveFile(dir.isEmpty() ? "img" : dir, png ? "a.png" : "a.jpg", bytes));
    }

    private Object updateInfo(Server.Request r) {
        String name = r.param("name", "").trim();
        String sexid = r.param("sexid", "");
        if (name.isEmpty()) {
            return fail(-1, "请输入姓名");
        }
        if (!sexid.isEmpty() && !sexid.equals("1") && !sexid.equals("2")) {
            return fail(-1, "请选择性别");
        }
        Store.Account a = r.account();
        Map<String, Object> p = profile(a);
        a.name = name;
        if (!r.param("the_img", "").isEmpty()) {
            a.the_img = r.param("the_img");
        }
        if (!sexid.isEmpty()) {
            p.put("sexid", sexid);
            a.sex = sexid.equals("1") ? "男" : "女";
        }
        if (!r.param("person_img", "").isEmpty()) {
            p.put("person_img", r.param("person_img"));
        }
        return Server.reply(1, "保存成功", null);
    }

    // --- professional information

    private Object spec(Server.Request r) {
        Store.Account a = r.account();
        Map<String, Object> p = profile(a);
        return ok(row("the_edu", p.get("the_edu"), "the_edu_name", p.get("the_edu_name"), "the_spec", a.the_spec,
                "the_note", a.the_note, "alldepart_flag", p.get("alldepart_flag"), "practicing_time", p.get("practicing_time")));
    }

    /** Updates the fields the body carries (the specialty editor sends the_spec alone). */
    private Object updateSpec(Server.Request r, JsonObject body) {
        Store.Account a = r.account();
        Map<String, Object> p = profile(a);
        if (body.has("the_edu")) {
            String name = dictName("文化程度代码", str(body, "the_edu"));
            if (name == null) {
                return fail(-1, "请选择学历");
            }
            p.put("the_edu", str(body, "the_edu"));
            p.put("the_edu_name", name);
        }
        if (body.has("practicing_time") && !str(body, "practicing_time").isEmpty()) {
            String time = str(body, "practicing_time");
            if (!time.matches("\\d{4}-\\d{2}(-\\d{2})?") || time.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) > 0) {
                return fail(-1, "开始行医时间不正确");
            }
            p.put("practicing_time", time);
        }
        if (body.has("alldepart_flag")) {
            p.put("alldepart_flag", body.get("alldepart_flag").getAsInt() == 1 ? 1 : 2);
        }
        if (body.has("the_spec")) {
            a.the_spec = str(body, "the_spec");
        }
        if (body.has("the_note")) {
            a.the_note = str(body, "the_note");
        }
        return Server.reply(1, "保存成功", null);
    }

    private JsonElement dict(String type) {
        JsonObject dict = store.seed().getAsJsonObject("dict");
        return dict == null ? null : dict.get(type);
    }

    private String dictName(String type, String value) {
        for (Map<String, Object> row : Store.rowsOf(dict(type))) {
            if (value.equals(text(row.get("value")))) {
                return text(row.get("name"));
            }
        }
        return null;
    }

    /** A dictionary as a bare array; child=1 keeps the second level, else it is left out. */
    private Object code(Server.Request r) {
        List<Map<String, Object>> rows = Store.rowsOf(dict(r.param("type", "")));
        if (!"1".equals(r.param("child", ""))) {
            rows.forEach(row -> row.remove("child"));
        }
        return rows;
    }

    // --- certification

    private Object certification(Server.Request r) {
        return ok(row("card_type", Store.rowsOf(dict("证件类型"))));
    }

    private Object hospitals(Server.Request r) {
        String name = r.param("name", "").trim();
        List<String> found = new ArrayList<>();
        if (store.seed().has("hospitals") && !name.isEmpty()) {
            for (JsonElement h : store.seed().getAsJsonArray("hospitals")) {
                if (h.getAsString().contains(name)) {
                    found.add(h.getAsString());
                }
            }
        }
        return ok(found);
    }

    private Object uploadImage(Server.Request r) {
        Server.Upload upload = r.file("file_android");
        if (!UPLOAD_SLOTS.contains(r.param("tpye", ""))) {
            return fail(-1, "上传类型错误");
        }
        if (upload == null || upload.data.length == 0) {
            return fail(-1, "请选择图片");
        }
        return Server.reply(1, "上传成功", store.saveFile("certificate", upload.fileName, upload.data));
    }

    /** The submitted certification, else what the account already shows. */
    private Object audit(Server.Request r) {
        Store.Account a = r.account();
        Map<String, Object> p = profile(a);
        Map<String, Object> data = row("name", a.name, "card_type", "1", "card_type_name", dictName("证件类型", "1"),
                "id_card", "", "hospital", a.hospital, "departName", a.departName, "departid", null,
                "the_level", a.the_level, "levelid", null, "qualifyid", "", "practicingid", "", "practicing_range", "",
                "practicing_hospital_name", a.hospital, "practicing_certificate", null, "practicing_certificate2", null,
                "qualify_img", null, "qualify_img2", null);
        data.putAll(map(p.get("audit")));
        data.put("signature_img", p.get("signature_img"));
        return ok(data);
    }

    private Object updateAudit(Server.Request r) {
        JsonObject b = r.jsonObject();
        // The screen's own default ("sfz") is the identity card.
        String cardType = str(b, "card_type").isEmpty() || str(b, "card_type").equals("sfz") ? "1" : str(b, "card_type");
        String idCard = str(b, "id_card");
        String[][] required = {{"name", "请输入姓名"}, {"id_card", "请输入证件号码"}, {"hospital", "请输入在职医院"},
                {"departid", "请选择科室"}, {"levelid", "请选择职称"}, {"practicing_certificate", "请上传执业证书照片"},
                {"qualify_img", "请上传资格证书照片"}};
        for (String[] field : required) {
            if (str(b, field[0]).isEmpty()) {
                return fail(-1, field[1]);
            }
        }
        if (dictName("证件类型", cardType) == null) {
            return fail(-1, "请选择证件类型");
        }
        if (cardType.equals("1") && !idCard.matches("\\d{17}[\\dXx]")) {
            return fail(-1, "身份证号码格式不正确");
        }
        String depart = null;
        for (Map<String, Object> range : Store.rowsOf(dict("执业范围代码"))) {
            for (Map<String, Object> child : list(range.get("child"))) {
                if (str(b, "departid").equals(text(child.get("value")))) {
                    depart = text(child.get("name"));
                }
            }
        }
        String level = dictName("专业技术职务代码", str(b, "levelid"));
        if (depart == null || level == null) {
            return fail(-1, depart == null ? "请选择科室" : "请选择职称");
        }
        Map<String, Object> audit = row("name", str(b, "name"), "card_type", cardType, "card_type_name", dictName("证件类型", cardType),
                "id_card", idCard, "hospital", str(b, "hospital"), "departid", str(b, "departid"), "departName", depart,
                "levelid", str(b, "levelid"), "the_level", level, "qualifyid", str(b, "qualifyid"),
                "practicingid", str(b, "practicingid"), "practicing_range", str(b, "practicing_range"),
                "practicing_range_name", dictName("执业范围代码", str(b, "practicing_range")),
                "practicing_hospital_name", str(b, "practicing_hospital_name"),
                "practicing_certificate", str(b, "practicing_certificate"), "practicing_certificate2", str(b, "practicing_certificate2"),
                "qualify_img", str(b, "qualify_img"), "qualify_img2", str(b, "qualify_img2"), "submit_time", now());
        Map<String, Object> p = profile(r.account());
        p.put("audit", audit);
        p.put("show_flag", 4);
        return Server.reply(1, "提交成功，请等待审核", null);
    }

    private Object signature(Server.Request r) {
        String path = r.param("img_path", "");
        if (path.isEmpty() || store.file(path) == null) {
            return fail(-1, "请先上传签名");
        }
        profile(r.account()).put("signature_img", path);
        return Server.reply(1, "签名已保存", null);
    }

    // --- switching and deleting accounts

    /** The accounts used on this device (header __cid), the first one is the captain. */
    private List<String> deviceAccounts(Server.Request r) {
        rememberDevice(r);
        String cid = r.header("__cid");
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> d : store.rows("device_account")) {
            if (cid != null && cid.equals(d.get("cid")) && store.accountById(text(d.get("iuid"))) != null) {
                ids.add(text(d.get("iuid")));
            }
        }
        if (ids.isEmpty()) {
            ids.add(r.account().iuid);
        }
        return ids;
    }

    private Object accounts(Server.Request r) {
        List<String> ids = deviceAccounts(r);
        List<Map<String, Object>> users = new ArrayList<>();
        for (String id : ids) {
            Store.Account a = store.accountById(id);
            if (a != null) {
                users.add(row("userid", a.iuid, "captain_id", ids.get(0), "current", a == r.account(),
                        "head_img", a.the_img, "doctor_name", a.name.isEmpty() ? a.phone : a.name));
            }
        }
        return ok(users);
    }

    private Object changeAccount(Server.Request r) {
        List<String> ids = deviceAccounts(r);
        String target = r.param("tag_userid", "");
        if (!ids.contains(target) || !ids.get(0).equals(r.param("captain_id", ""))) {
            return fail(-1, "该账号未在本机登录过，请重新登录");
        }
        Store.Account a = store.accountById(target);
        if (a == null) {
            return fail(-1, "账号不存在");
        }
        return Server.reply(1, "切换成功", row("id", a.iuid, "token", store.openSession(a), "name", a.name, "the_img", a.the_img));
    }

    private Object deleteAccount(Server.Request r) {
        Store.Account a = r.account();
        for (Map<String, Object> s : store.rows("ask")) {
            if (a.iuid.equals(text(s.get("doctorid"))) && "1".equals(text(s.get("ask_flag")))) {
                return fail(-1, "您还有进行中的问诊，请结束后再注销");
            }
        }
        store.removeAccount(a);
        List<Map<String, Object>> passwords = store.table("password");
        synchronized (passwords) {
            passwords.removeIf(p -> a.phone.equals(p.get("phone")));
        }
        return ok(row("msg", "账号已注销"));
    }

    // --- password, mobile, feedback, evaluations

    private static String hash(String salt, String pwd) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + pwd).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** {old_pwd, pwd}: the old password must match where one is set (same salted hash as LoginApi). */
    private Object updatePassword(Server.Request r) {
        String pwd = r.param("pwd", "");
        if (pwd.length() < 6 || pwd.length() > 20) {
            return fail(-1, "密码长度为6-20位");
        }
        String phone = r.account().phone;
        List<Map<String, Object>> table = store.table("password");
        synchronized (table) {
            Map<String, Object> old = null;
            for (Map<String, Object> p : table) {
                if (phone.equals(p.get("phone"))) {
                    old = p;
                }
            }
            if (old != null && !text(old.get("hash")).equals(hash(text(old.get("salt")), r.param("old_pwd", "")))) {
                return fail(-1, "原密码错误");
            }
            table.removeIf(p -> phone.equals(p.get("phone")));
            String salt = store.newId();
            table.add(row("phone", phone, "salt", salt, "hash", hash(salt, pwd)));
        }
        return Server.reply(1, "密码修改成功", null);
    }

    /** {phone, code}: the SMS code sent to the new phone moves the account (and its password) there. */
    private Object bindMobile(Server.Request r) {
        String phone = r.param("phone", "").trim();
        String code = r.param("code", "").trim();
        Store.Account a = r.account();
        if (!phone.matches(PHONE)) {
            return fail(-1, phone.isEmpty() ? "请输入手机号" : "手机号格式不正确");
        }
        if (phone.equals(a.phone)) {
            return fail(-1, "该手机号已绑定当前账号");
        }
        if (code.isEmpty()) {
            return fail(-1, "请输入验证码");
        }
        if (store.sentCode(phone) == null || !store.checkSmsCode(phone, code)) {
            return fail(-1, "验证码错误或已失效");
        }
        String old = a.phone;
        if (!store.changePhone(a, phone)) {
            return fail(-1, "该手机号已被其他账号使用");
        }
        for (Map<String, Object> p : store.rows("password")) {
            if (old.equals(p.get("phone"))) {
                p.put("phone", phone);
            }
        }
        return Server.reply(1, "绑定成功", null);
    }

    private Object feedback(Server.Request r) {
        String note = r.param("the_note", "").trim();
        String phone = r.param("phone", "").trim();
        if (note.isEmpty()) {
            return fail(-1, "请输入反馈内容");
        }
        if (note.length() > 200) {
            return fail(-1, "反馈内容不能超过200字");
        }
        if (!phone.isEmpty() && !phone.matches(PHONE)) {
            return fail(-1, "手机号格式不正确");
        }
        store.table("feedback").add(row("iuid", store.newId(), "userid", r.account().iuid, "the_note", note,
                "phone", phone, "create_time", now()));
        return Server.reply(1, "感谢您的反馈", null);
    }

    /** The patients' evaluations of the doctor (seed "evaluations" by doctor_phone), newest first; ratio is the share of 4 and 5 stars. */
    private Object evaluations(Server.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        int good = 0;
        for (Map<String, Object> e : Store.rowsOf(store.seed().get("evaluations"))) {
            if (r.account().phone.equals(text(e.get("doctor_phone")))) {
                double star = ((Number) e.get("the_star")).doubleValue();
                good += star >= 4 ? 1 : 0;
                long stamp;
                try {
                    stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text(e.get("create_time"))).getTime();
                } catch (java.text.ParseException ex) {
                    stamp = 0;
                }
                list.add(row("nickname", e.get("nickname"), "the_note", e.get("the_note"), "the_star", star,
                        "use_img", e.get("use_img"), "create_time_stamp", stamp));
            }
        }
        list.sort(Comparator.comparing((Map<String, Object> e) -> (Long) e.get("create_time_stamp")).reversed());
        Map<String, Object> reply = ok(list);
        reply.put("ratio", list.isEmpty() ? 0 : Math.round(good * 100.0 / list.size()));
        return reply;
    }
}
