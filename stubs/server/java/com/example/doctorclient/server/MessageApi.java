// Stand-in backend: patients, consultations' chat (heads, history, sending, ending), patient labels, group sends, team invitations.
package com.example.doctorclient.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.example.doctorclient.server.Server.fail;
import static com.example.doctorclient.server.Server.ok;
import static com.example.doctorclient.server.Store.text;

/**
 * Tables: "patient" {patientid, userid, name, img, sex, age} (seed); "session" {session_id, doctorid,
 * userid, patientid, stars_flag}: one per doctor and patient; "ask" {askid, IUID, doctorid, userid,
 * patientid, session_id, ask_flag (0 waiting, 1 going, 2 ended), fast_flag, the_img, ill_note,
 * to_user_name, create_time}; "chat" {iuid, session_id, from_userid, to_userid, from_name, from_img,
 * the_class, chat_note, sys_flag, read_flag (0 unread), create_time, time_stamp, extendObj{...}};
 * "label" {id, doctorid, name, patientids[]}; "corps" {id, captain_id, doctor_id, normal_flag (0
 * invited, 1 joined)}. A seed doctor's consultations ("consultations" in the seed) are made at the
 * doctor's first login.
 * Message classes: 1 text, 2 image, 3 product, 4 voice, 5 prescription, 6 diagnosis, 7 video
 * meeting, 8 photo prescription, 9 system note, 70 location, 120 article, 121 inquiry form.
 */
class MessageApi {

    static final int TEXT = 1, IMAGE = 2, PRODUCT = 3, VOICE = 4, PRESCRIPTION = 5, MEETING = 7,
            PHOTO_PRESCRIPTION = 8, SYSTEM = 9, LOCATION = 70, ARTICLE = 120, FORM = 121;
    private static final int PAGE_SIZE = 20;

    private final Store store;

    MessageApi(Server server) {
        this.store = server.store();
        // In this stub, patients exist only as the seed's "patients" list, copied into the
        // "patient" table once when this class is built. Every session, consultation and label
        // here points at one of those rows by patientid.
        store.table("patient").addAll(Store.rowsOf(store.seed().get("patients")));
        store.onNewAccount(this::seedConsultations);
        server.route("api/q1/chat/find-ask-chat-heads", true, this::heads);
        server.route("Chat/findAskChatHeadInfo", true, this::heads);
        server.route("api/q1/chat/find-ask-chats", true, this::history);
        server.route("api/q1/chat/doctor", true, this::send);
        server.route("Chat/sendVideomeetMessage", true, this::sendMeeting);
        server.route("api/q1/chat/photo-prescription", true, this::photoPrescription);
        server.route("api/q1/chat/end-ask", true, this::endAsk);
        server.route("api/q1/chat/stars", true, this::stars);
        server.route("api/q1/chat/common-language", true, r -> ok(Store.rowsOf(store.seed().get("common_language"))));
        server.route("DMine/isLogin", false, r -> r.account() != null && r.account().iuid.equals(r.param("userId")) ? "1" : "0");
        server.route("chat/getPatientList", true, this::patientList);
        server.route("chat/getPatients", true, this::patients);
        server.route("chat/SendQunMsg", true, this::massText);
        server.route("api/q1/chat/qun_doc_send", true, r -> groupSend(r, false));
        server.route("api/qu1/forms/send-log", true, r -> groupSend(r, true));
        server.route("api/qu1/patient-lable/news", true, this::labelNames);
        server.route("api/qu1/patient-lable/index", true, this::labelIndex);
        server.route("api/qu1/patient-lable/{id}/info", true, this::labelInfo);
        server.route("api/qu1/patient-lable/add", true, this::labelAdd);
        server.route("api/qu1/patient-lable/del-patient", true, this::labelDelPatient);
        server.route("api/qu1/patient-lable/del-lable", true, this::labelDelete);
        server.route("api/q1/corps/get_accept", true, this::pendingInvitation);
        server.route("api/q1/corps/accept", true, r -> answerInvitation(r, true));
        server.route("api/q1/corps/not_accept", true, r -> answerInvitation(r, false));
        server.route("api/v1/Videomeet/videoIndexThis", true, this::myRooms);
    }

    // --- seed

    private void seedConsultations(Store.Account doctor) {
        // In this stub, patients never ask for a consultation. Instead, each seed entry whose
        // doctor_phone equals the new doctor's phone becomes one "ask" row, with the flags and
        // illness note taken from the seed. Its patient_says lines are stored as unread text
        // messages from the patient to the doctor. This runs only through the store's new-account
        // hook.
        for (Map<String, Object> c : Store.rowsOf(store.seed().get("consultations"))) {
            if (!doctor.phone.equals(text(c.get("doctor_phone")))) {
                continue;
            }
            Map<String, Object> patient = patient(text(c.get("patientid")));
            Map<String, Object> session = sessionFor(doctor.iuid, patient);
            Map<String, Object> ask = new LinkedHashMap<>();
            ask.put("askid", store.newId());
            ask.put("IUID", ask.get("askid"));
            ask.put("doctorid", doctor.iuid);
            ask.put("userid", patient.get("userid"));
            ask.put("patientid", patient.get("patientid"));
            ask.put("session_id", session.get("session_id"));
            ask.put("ask_flag", c.get("ask_flag"));
            ask.put("fast_flag", c.get("fast_flag"));
            ask.put("the_img", patient.get("img"));
            ask.put("to_user_name", patient.get("name"));
            ask.put("ill_note", c.get("ill_note"));
            ask.put("create_time", now());
            store.table("ask").add(ask);
            for (Object note : (List<?>) c.get("patient_says")) {
                addMessage(session, text(patient.get("userid")), doctor.iuid, text(patient.get("name")), text(patient.get("img")), TEXT, text(note), null);
            }
        }
    }

    // --- helpers

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private Map<String, Object> patient(String patientid) {
        for (Map<String, Object> p : store.rows("patient")) {
            if (text(p.get("patientid")).equals(patientid)) {
                return p;
            }
        }
        return null;
    }

    /** The doctor's session with the patient, made on first use. */
    private Map<String, Object> sessionFor(String doctorId, Map<String, Object> patient) {
        List<Map<String, Object>> sessions = store.table("session");
        synchronized (sessions) {
            for (Map<String, Object> s : sessions) {
                if (doctorId.equals(s.get("doctorid")) && text(patient.get("patientid")).equals(text(s.get("patientid")))) {
                    return s;
                }
            }
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("session_id", store.newId());
            s.put("doctorid", doctorId);
            s.put("userid", patient.get("userid"));
            s.put("patientid", patient.get("patientid"));
            s.put("stars_flag", 0);
            sessions.add(s);
            return s;
        }
    }

    private Map<String, Object> session(Server.Request r, String sessionId) {
        for (Map<String, Object> s : store.rows("session")) {
            if (text(s.get("session_id")).equals(sessionId) && r.account().iuid.equals(s.get("doctorid"))) {
                return s;
            }
        }
        return null;
    }

    /** The newest consultation of the session, or null. */
    private Map<String, Object> latestAsk(String sessionId) {
        Map<String, Object> latest = null;
        for (Map<String, Object> ask : store.rows("ask")) {
            if (text(ask.get("session_id")).equals(sessionId)
                    && (latest == null || text(ask.get("create_time")).compareTo(text(latest.get("create_time"))) >= 0)) {
                latest = ask;
            }
        }
        return latest;
    }

    private List<Map<String, Object>> messages(String sessionId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : store.rows("chat")) {
            if (text(m.get("session_id")).equals(sessionId)) {
                list.add(m);
            }
        }
        list.sort(Comparator.comparingLong(m -> ((Number) m.get("time_stamp")).longValue()));
        return list;
    }

    private long lastStamp;

    private synchronized long stamp() {
        lastStamp = Math.max(lastStamp + 1, System.currentTimeMillis());
        return lastStamp;
    }

    private Map<String, Object> addMessage(Map<String, Object> session, String from, String to, String fromName, String fromImg,
                                           int theClass, String note, Map<String, Object> extend) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("iuid", store.newId());
        m.put("session_id", session.get("session_id"));
        m.put("from_userid", from);
        m.put("to_userid", to);
        m.put("from_name", fromName);
        m.put("from_img", fromImg);
        m.put("the_class", theClass);
        m.put("chat_note", note);
        m.put("sys_flag", theClass == SYSTEM ? 1 : 0);
        m.put("read_flag", 0);
        m.put("create_time", now());
        m.put("time_stamp", stamp());
        m.put("extendObj", extend == null ? new LinkedHashMap<>() : extend);
        store.table("chat").add(m);
        return m;
    }

    private Map<String, Object> fromDoctor(Server.Request r, Map<String, Object> session, int theClass, String note, Map<String, Object> extend) {
        Store.Account me = r.account();
        store.takeOn(latestAsk(text(session.get("session_id"))));
        return addMessage(session, me.iuid, text(session.get("userid")), me.name, me.the_img, theClass, note, extend);
    }

    private static Map<String, Object> iuid(Map<String, Object> message) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("iuid", message.get("iuid"));
        return data;
    }

    /** What a chat head shows of a message. */
    private static String summary(Map<String, Object> m) {
        switch ((int) ((Number) m.get("the_class")).longValue()) {
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            case PRODUCT:
                return "[商品推荐]";
            case PRESCRIPTION:
            case PHOTO_PRESCRIPTION:
                return "[处方]";
            case 6:
                return "[诊断]";
            case MEETING:
                return "[视频会议邀请]";
            case LOCATION:
                return "[位置]";
            case ARTICLE:
                return "[文章]";
            case FORM:
                return "[问诊表]";
            default:
                return text(m.get("chat_note"));
        }
    }

    private Set<String> labelsOf(String doctorId, String patientid) {
        Set<String> ids = new LinkedHashSet<>();
        for (Map<String, Object> label : store.rows("label")) {
            if (doctorId.equals(label.get("doctorid")) && ((List<?>) label.get("patientids")).contains(patientid)) {
                ids.add(text(label.get("id")));
            }
        }
        return ids;
    }

    private static List<String> strings(JsonElement e) {
        List<String> list = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (item.isJsonPrimitive()) {
                    list.add(item.getAsString());
                }
            }
        }
        return list;
    }

    private static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    // --- chat heads and history

    /** The doctor's patients with their latest consultation and message, newest first, filtered. */
    private Object heads(Server.Request r) {
        String me = r.account().iuid;
        String name = r.param("name", "").trim();
        List<String> labels = strings(r.jsonObject().get("lables"));
        int askFlag = r.intParam("ask_flag", -1);
        boolean unreadOnly = r.intParam("read_flag", 0) == 1;
        boolean starsOnly = r.intParam("stars_flag", 0) == 1;
        List<Map<String, Object>> heads = new ArrayList<>();
        int wait = 0, going = 0;
        for (Map<String, Object> s : store.rows("session")) {
            if (!me.equals(s.get("doctorid"))) {
                continue;
            }
            String sessionId = text(s.get("session_id"));
            Map<String, Object> patient = patient(text(s.get("patientid")));
            Map<String, Object> ask = latestAsk(sessionId);
            int flag = ask == null ? -1 : Integer.parseInt(text(ask.get("ask_flag")));
            wait += flag == 0 ? 1 : 0;
            going += flag == 1 ? 1 : 0;
            List<Map<String, Object>> chats = messages(sessionId);
            int unread = 0;
            for (Map<String, Object> m : chats) {
                if (me.equals(m.get("to_userid")) && "0".equals(text(m.get("read_flag")))) {
                    unread++;
                }
            }
            Set<String> patientLabels = labelsOf(me, text(s.get("patientid")));
            if (!name.isEmpty() && !text(patient.get("name")).contains(name)
                    || askFlag >= 0 && flag != askFlag
                    || unreadOnly && unread == 0
                    || starsOnly && !"1".equals(text(s.get("stars_flag")))
                    || !labels.isEmpty() && Collections.disjoint(labels, patientLabels)) {
                continue;
            }
            Map<String, Object> last = chats.isEmpty() ? null : chats.get(chats.size() - 1);
            Map<String, Object> head = new LinkedHashMap<>();
            head.put("session_id", sessionId);
            head.put("touserid", s.get("userid"));
            head.put("userid", me);
            head.put("patientid", s.get("patientid"));
            head.put("to_user_name", patient.get("name"));
            head.put("to_user_img", patient.get("img"));
            head.put("askid", ask == null ? "" : ask.get("askid"));
            head.put("ask_flag", flag);
            head.put("chat_note", last == null ? "" : summary(last));
            head.put("chat_time", last == null ? "" : last.get("create_time"));
            head.put("time_stamp", last == null ? 0L : last.get("time_stamp"));
            head.put("read_num", unread);
            head.put("stars_flag", s.get("stars_flag"));
            heads.add(head);
        }
        heads.sort(Comparator.comparingLong((Map<String, Object> h) -> ((Number) h.get("time_stamp")).longValue()).reversed());
        Map<String, Object> reply = ok(page(heads, r.intParam("page", 1), r.intParam("size", 10)));
        reply.put("wait_num", wait);
        reply.put("going_num", going);
        return reply;
    }

    /** One page of a session's messages, newest page first, each page oldest first; marks the doctor's as read. */
    private Object history(Server.Request r) {
        Map<String, Object> s = session(r, r.param("session_id", ""));
        if (s == null) {
            return fail(-1, "会话不存在");
        }
        String sessionId = text(s.get("session_id"));
        List<Map<String, Object>> chats = messages(sessionId);
        List<Map<String, Object>> list = new ArrayList<>();
        int size = r.intParam("size", PAGE_SIZE);
        int end = chats.size() - (r.intParam("page", 1) - 1) * size;
        for (int i = Math.max(0, end - size); i < end; i++) {
            Map<String, Object> m = chats.get(i);
            if (r.account().iuid.equals(m.get("to_userid"))) {
                m.put("read_flag", 1);
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("iuid", m.get("iuid"));
            row.put("session_id", sessionId);
            row.put("userid", m.get("from_userid"));
            row.put("touserid", m.get("to_userid"));
            row.put("user_name", m.get("from_name"));
            row.put("user_img", m.get("from_img"));
            row.put("the_class", m.get("the_class"));
            row.put("sys_flag", m.get("sys_flag"));
            row.put("chat_note", m.get("chat_note"));
            row.put("time_name", m.get("create_time"));
            row.put("chat_time_stamp", text(m.get("time_stamp")));
            row.put("extendObj", m.get("extendObj"));
            list.add(row);
        }
        Map<String, Object> patient = patient(text(s.get("patientid")));
        Map<String, Object> ask = latestAsk(sessionId);
        Map<String, Object> head = new LinkedHashMap<>();
        head.put("session_id", sessionId);
        head.put("touserid", s.get("userid"));
        head.put("patientid", s.get("patientid"));
        head.put("to_user_name", patient.get("name"));
        head.put("to_user_img", patient.get("img"));
        head.put("askid", ask == null ? "" : ask.get("askid"));
        head.put("ask_flag", ask == null ? -1 : ask.get("ask_flag"));
        head.put("stars_flag", s.get("stars_flag"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ask", head);
        data.put("list", list);
        data.put("drug_type", Store.rowsOf(store.seed().get("drug_types")));
        return ok(data);
    }

    private boolean ended(Map<String, Object> session) {
        Map<String, Object> ask = latestAsk(text(session.get("session_id")));
        return ask != null && "2".equals(text(ask.get("ask_flag")));
    }

    /** A message the doctor writes into a session: MessageInfoPostData or SubmitAddress JSON. */
    @SuppressWarnings("unchecked")
    private Object send(Server.Request r) {
        Map<String, Object> s = session(r, r.param("session_id", ""));
        if (s == null) {
            return fail(-1, "会话不存在");
        }
        if (ended(s)) {
            return fail(-1, "问诊已结束，无法发送消息");
        }
        int theClass = r.intParam("the_class", TEXT);
        String note = r.param("chat_note", "").trim();
        JsonObject body = r.jsonObject();
        Map<String, Object> extend = new LinkedHashMap<>();
        switch (theClass) {
            case TEXT:
                if (note.isEmpty()) {
                    return fail(-1, "请输入消息内容");
                }
                break;
            case IMAGE:
            case VOICE:
                String path = r.param("content", "");
                if (path.isEmpty() || store.file(path) == null) {
                    return fail(-1, "文件不存在，请重新上传");
                }
                extend.put(theClass == IMAGE ? "img" : "voice", path);
                extend.put("time", r.param("title", ""));
                break;
            case PRODUCT:
                // The id may carry the doctor's share code ("<IUID>&share=<iuid>").
                Map<String, Object> product = MineContentApi.product(store, r.param("target_id", "").split("&")[0]);
                if (product == null) {
                    return fail(-1, "商品不存在");
                }
                note = text(product.get("name"));
                extend.put("target_id", r.param("target_id", ""));
                extend.put("title", note);
                extend.put("link", r.param("link", ""));
                break;
            case LOCATION:
                JsonObject map = body.has("map") && body.get("map").isJsonObject() ? body.getAsJsonObject("map") : new JsonObject();
                if (!map.has("lat") || !map.has("lng")) {
                    return fail(-1, "位置信息不完整");
                }
                extend.putAll((Map<String, Object>) Store.plain(map));
                note = map.has("title") ? map.get("title").getAsString() : "";
                break;
            default:
                return fail(-1, "不支持的消息类型");
        }
        return Server.reply(1, "发送成功", iuid(fromDoctor(r, s, theClass, note, extend)));
    }

    /** Chat/sendVideomeetMessage: an invitation to one of the doctor's meeting rooms. */
    private Object sendMeeting(Server.Request r) {
        Map<String, Object> s = session(r, r.param("session_id", ""));
        if (s == null || !text(s.get("userid")).equals(r.param("touserid", ""))) {
            return fail(-1, "会话不存在");
        }
        if (ended(s)) {
            return fail(-1, "问诊已结束，无法发送消息");
        }
        Map<String, Object> room = null;
        for (Map<String, Object> row : store.rows("videoroom")) {
            if (text(row.get("roomid")).equals(r.param("roomid", ""))) {
                room = row;
            }
        }
        if (room == null) {
            return fail(-1, "会议不存在");
        }
        Map<String, Object> extend = new LinkedHashMap<>();
        extend.put("roomid", room.get("roomid"));
        extend.put("password", r.param("password", ""));
        extend.put("title", room.get("title"));
        return ok(iuid(fromDoctor(r, s, MEETING, "邀请您加入视频会议：" + text(room.get("title")), extend)));
    }

    /** The doctor's own meeting rooms (the video area's "videoroom" table, type huiyi). */
    private Object myRooms(Server.Request r) {
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (Map<String, Object> row : store.rows("videoroom")) {
            if (r.account().iuid.equals(text(row.get("userid"))) && !"live".equals(text(row.get("type")))) {
                rooms.add(row);
            }
        }
        return ok(rooms);
    }

    /** PhotographPrescriptionPostDataBean: photos of a paper prescription, illnesses and a fee. */
    private Object photoPrescription(Server.Request r) {
        Map<String, Object> s = session(r, r.param("sessionid", ""));
        if (s == null) {
            return fail(-1, "会话不存在");
        }
        List<String> imgs = strings(r.jsonObject().get("theimg"));
        if (imgs.isEmpty()) {
            return fail(-1, "请上传处方照片");
        }
        for (String img : imgs) {
            if (store.file(img) == null) {
                return fail(-1, "处方照片不存在，请重新上传");
            }
        }
        JsonElement ills = r.jsonObject().get("ills");
        if (ills == null || !ills.isJsonArray() || ills.getAsJsonArray().size() == 0) {
            return fail(-1, "请添加诊断");
        }
        double price;
        try {
            price = Double.parseDouble(r.param("price", "").trim());
        } catch (NumberFormatException e) {
            return fail(-1, "请输入正确的费用");
        }
        if (price < 0) {
            return fail(-1, "请输入正确的费用");
        }
        List<String> names = new ArrayList<>();
        for (JsonElement ill : ills.getAsJsonArray()) {
            if (ill.isJsonObject() && ill.getAsJsonObject().has("ill")) {
                names.add(ill.getAsJsonObject().get("ill").getAsString());
            }
        }
        Map<String, Object> extend = new LinkedHashMap<>();
        extend.put("askid", r.param("askid", ""));
        extend.put("imgs", imgs);
        extend.put("ills", String.join("、", names));
        extend.put("price", String.format(Locale.ROOT, "%.2f", price));
        return Server.reply(1, "处方已发送", iuid(fromDoctor(r, s, PHOTO_PRESCRIPTION, "诊断：" + String.join("、", names), extend)));
    }

    /** Ends the session's consultation in progress. */
    private Object endAsk(Server.Request r) {
        Map<String, Object> s = session(r, r.param("session_id", ""));
        Map<String, Object> ask = s == null ? null : latestAsk(text(s.get("session_id")));
        if (ask == null) {
            return fail(-1, "问诊不存在");
        }
        if (!"1".equals(text(ask.get("ask_flag")))) {
            return fail(-1, "0".equals(text(ask.get("ask_flag"))) ? "问诊尚未接诊" : "问诊已结束");
        }
        ask.put("ask_flag", 2);
        fromDoctor(r, s, SYSTEM, "本次问诊已结束", null);
        return Server.reply(1, "问诊已结束", null);
    }

    /** Marks or unmarks the patient of a session as starred; answers the new flag. */
    private Object stars(Server.Request r) {
        Map<String, Object> s = session(r, r.param("session_id", ""));
        if (s == null) {
            return fail(-1, "会话不存在");
        }
        int flag = "1".equals(text(s.get("stars_flag"))) ? 0 : 1;
        s.put("stars_flag", flag);
        return Server.reply(1, flag == 1 ? "已关注" : "已取消关注", flag);
    }

    // --- patients and group messages

    private List<Map<String, Object>> myPatients(Server.Request r, String name) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> s : store.rows("session")) {
            Map<String, Object> p = patient(text(s.get("patientid")));
            if (r.account().iuid.equals(s.get("doctorid")) && (name.isEmpty() || text(p.get("name")).contains(name))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", s.get("session_id"));
                row.put("session_id", s.get("session_id"));
                row.put("patientid", p.get("patientid"));
                row.put("name", p.get("name"));
                row.put("img", p.get("img"));
                list.add(row);
            }
        }
        return list;
    }

    /** GET chat/getPatientList?size&name&page: the doctor's patients (id = session id). */
    private Object patientList(Server.Request r) {
        return ok(page(myPatients(r, r.param("name", "").trim()), r.intParam("page", 1), r.intParam("size", 10)));
    }

    /** chat/getPatients {name, lables[]}: the doctor's patients, those on any of the labels when given. */
    private Object patients(Server.Request r) {
        List<String> labels = strings(r.jsonObject().get("lables"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : myPatients(r, r.param("name", "").trim())) {
            if (labels.isEmpty() || !Collections.disjoint(labels, labelsOf(r.account().iuid, text(p.get("patientid"))))) {
                list.add(p);
            }
        }
        return ok(list);
    }

    /** chat/SendQunMsg: MassTextingPostDto{note, users[]{name, sessionid}}. */
    private Object massText(Server.Request r) {
        String note = r.param("note", "").trim();
        if (note.isEmpty()) {
            return fail(-1, "请输入群发内容");
        }
        JsonElement users = r.jsonObject().get("users");
        List<Map<String, Object>> sessions = new ArrayList<>();
        if (users != null && users.isJsonArray()) {
            for (JsonElement u : users.getAsJsonArray()) {
                Map<String, Object> s = u.isJsonObject() && u.getAsJsonObject().has("sessionid")
                        ? session(r, u.getAsJsonObject().get("sessionid").getAsString()) : null;
                if (s == null) {
                    return fail(-1, "患者不存在");
                }
                sessions.add(s);
            }
        }
        if (sessions.isEmpty()) {
            return fail(-1, "请选择患者");
        }
        for (Map<String, Object> s : sessions) {
            fromDoctor(r, s, TEXT, note, null);
        }
        return Server.reply(1, "发送成功", null);
    }

    /**
     * qun_doc_send / forms/send-log: {the_class, chat_note|note, target_id, title, link, users[] patient ids}
     * to each patient's session; answers QunMsgBean data[]{iuid}.
     */
    private Object groupSend(Server.Request r, boolean form) {
        JsonObject body = r.jsonObject();
        int theClass = form ? FORM : r.intParam("the_class", TEXT);
        String note = r.param("chat_note", r.param("note", "")).trim();
        if (theClass == TEXT && note.isEmpty()) {
            return fail(-1, "请输入消息内容");
        }
        if (theClass != TEXT && r.param("target_id", "").isEmpty()) {
            return fail(-1, form ? "请选择问诊表" : "请选择文章");
        }
        List<String> users = strings(body.get("users"));
        if (users.isEmpty()) {
            return fail(-1, "请选择患者");
        }
        List<Map<String, Object>> sessions = new ArrayList<>();
        for (String patientid : users) {
            Map<String, Object> session = null;
            for (Map<String, Object> s : store.rows("session")) {
                if (r.account().iuid.equals(s.get("doctorid")) && patientid.equals(text(s.get("patientid")))) {
                    session = s;
                }
            }
            if (session == null) {
                return fail(-1, "患者不存在");
            }
            sessions.add(session);
        }
        List<Map<String, Object>> sent = new ArrayList<>();
        for (Map<String, Object> s : sessions) {
            Map<String, Object> extend = new LinkedHashMap<>();
            if (theClass != TEXT) {
                extend.put("target_id", r.param("target_id"));
                extend.put("title", r.param("title", ""));
                extend.put("link", r.param("link", ""));
            }
            String text = theClass == TEXT ? note : note.isEmpty() ? r.param("title", form ? "问诊表" : "文章") : note;
            sent.add(iuid(fromDoctor(r, s, theClass, text, extend)));
        }
        return Server.reply(1, "发送成功", sent);
    }

    // --- labels

    private List<Map<String, Object>> myLabels(Server.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> label : store.rows("label")) {
            if (r.account().iuid.equals(label.get("doctorid"))) {
                list.add(label);
            }
        }
        return list;
    }

    private Map<String, Object> myLabel(Server.Request r, String id) {
        for (Map<String, Object> label : myLabels(r)) {
            if (text(label.get("id")).equals(id)) {
                return label;
            }
        }
        return null;
    }

    private Object labelNames(Server.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> label : myLabels(r)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", label.get("id"));
            row.put("name", label.get("name"));
            list.add(row);
        }
        return ok(list);
    }

    private Object labelIndex(Server.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> label : myLabels(r)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", label.get("id"));
            row.put("name", label.get("name"));
            row.put("count", ((List<?>) label.get("patientids")).size());
            list.add(row);
        }
        return ok(list);
    }

    private Object labelInfo(Server.Request r) {
        Map<String, Object> label = myLabel(r, r.param("id"));
        if (label == null) {
            return fail(-1, "标签不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object id : (List<?>) label.get("patientids")) {
            Map<String, Object> p = patient(text(id));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("patientid", p.get("patientid"));
            row.put("name", p.get("name"));
            row.put("head_img", p.get("img"));
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", label.get("name"));
        data.put("list", list);
        return ok(data);
    }

    /** LabelPostBean: a new label (no label_id), or a rename plus more patients for an existing one. */
    @SuppressWarnings("unchecked")
    private Object labelAdd(Server.Request r) {
        String name = r.param("label_name", "").trim();
        List<String> ids = strings(r.jsonObject().get("patienids"));
        Set<String> mine = new LinkedHashSet<>();
        for (Map<String, Object> p : myPatients(r, "")) {
            mine.add(text(p.get("patientid")));
        }
        if (!mine.containsAll(ids)) {
            return fail(-1, "患者不存在");
        }
        String id = r.param("label_id", "");
        Map<String, Object> label = id.isEmpty() ? null : myLabel(r, id);
        if (!id.isEmpty() && label == null) {
            return fail(-1, "标签不存在");
        }
        String newName = name.isEmpty() && label != null ? text(label.get("name")) : name;
        if (newName.isEmpty()) {
            return fail(-1, "请输入标签名称");
        }
        for (Map<String, Object> other : myLabels(r)) {
            if (other != label && text(other.get("name")).equals(newName)) {
                return fail(-1, "标签名称已存在");
            }
        }
        if (label == null) {
            label = new LinkedHashMap<>();
            label.put("id", store.newId());
            label.put("doctorid", r.account().iuid);
            label.put("patientids", new ArrayList<String>());
            store.table("label").add(label);
        }
        label.put("name", newName);
        List<String> patientids = (List<String>) label.get("patientids");
        synchronized (patientids) {
            for (String p : ids) {
                if (!patientids.contains(p)) {
                    patientids.add(p);
                }
            }
        }
        return Server.reply(1, "保存成功", label.get("id"));
    }

    private Object labelDelPatient(Server.Request r) {
        Map<String, Object> label = myLabel(r, r.param("label_id", ""));
        if (label == null) {
            return fail(-1, "标签不存在");
        }
        ((List<?>) label.get("patientids")).removeAll(strings(r.jsonObject().get("patienids")));
        return Server.reply(1, "删除成功", null);
    }

    /** A JSON array of label ids. */
    private Object labelDelete(Server.Request r) {
        List<String> ids = strings(r.json());
        if (ids.isEmpty()) {
            return fail(-1, "请选择删除的标签");
        }
        List<Map<String, Object>> labels = store.table("label");
        int removed = 0;
        synchronized (labels) {
            for (Map<String, Object> label : new ArrayList<>(labels)) {
                if (r.account().iuid.equals(label.get("doctorid")) && ids.contains(text(label.get("id")))) {
                    labels.remove(label);
                    removed++;
                }
            }
        }
        return removed == 0 ? fail(-1, "标签不存在") : Server.reply(1, "删除成功", null);
    }

    // --- team invitations

    /** The oldest invitation to a team still waiting for this doctor's answer, or an empty object. */
    private Object pendingInvitation(Server.Request r) {
        for (Map<String, Object> row : store.rows("corps")) {
            if (r.account().iuid.equals(text(row.get("doctor_id"))) && "0".equals(text(row.get("normal_flag")))) {
                Store.Account captain = store.accountById(text(row.get("captain_id")));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("id", row.get("id"));
                data.put("title", (captain == null ? "一位医生" : captain.name + "医生") + "邀请您加入TA的医生团队");
                return ok(data);
            }
        }
        return ok(new LinkedHashMap<>());
    }

    private Object answerInvitation(Server.Request r, boolean accept) {
        List<Map<String, Object>> corps = store.table("corps");
        synchronized (corps) {
            for (Map<String, Object> row : corps) {
                if (text(row.get("id")).equals(r.param("corps_id", "")) && r.account().iuid.equals(text(row.get("doctor_id")))) {
                    if (!"0".equals(text(row.get("normal_flag")))) {
                        return fail(-1, "邀请已处理");
                    }
                    if (accept) {
                        row.put("normal_flag", 1);
                    } else {
                        corps.remove(row);
                    }
                    return Server.reply(1, accept ? "已加入团队" : "已拒绝", null);
                }
            }
        }
        return fail(-1, "邀请不存在");
    }
}
