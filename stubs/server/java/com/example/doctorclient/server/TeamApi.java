// Stand-in backend: the doctor's team (members, adding, removing, leaving), inviting doctors into a group chat, invitation codes, posters and what invitations brought.
package com.example.doctorclient.server;

import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.example.doctorclient.server.Server.fail;
import static com.example.doctorclient.server.Server.ok;
import static com.example.doctorclient.server.Store.text;

/**
 * Tables: "corps" {id, captain_id, doctor_id, normal_flag (0 invited, 1 joined), create_time,
 * accept_time} (shared with MessageApi, which answers the invitations); "invite_code" {userid,
 * code}; "invitation" {id, inviter_id, phone, doctor_flag (1 doctor, 0 patient), create_time}: one
 * a phone, made when the invited opens the poster's link with a phone number; "chat_group"
 * {session_id, users[]}: doctors invited into a chat. The doctors are the certified accounts.
 */
class TeamApi {

    private static final String PHONE = "1[3-9]\\d{9}";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final int SHARE_PAGE = 10;

    private final Server server;
    private final Store store;
    private final List<Store.Account> accounts = new CopyOnWriteArrayList<>();

    TeamApi(Server server) {
        this.server = server;
        this.store = server.store();
        store.onNewAccount(accounts::add);
        server.route("api/q1/corps", true, this::team);
        server.route("api/q1/corps/add", true, this::add);
        server.route("api/q1/corps/capatin_delete", true, this::remove);
        server.route("api/q1/corps/my_delete", true, this::leave);
        server.route("api/q1/doctor/get-doctor-list", true, this::doctors);
        server.route("chat/addgroupApp", true, this::addToChat);
        server.route("api/q1/doctor/invitation_code", true, this::invitationCode);
        server.route("H5/invite.html", false, this::invited);
        server.route("dmine/getmyshare", true, this::invitedList);
        server.route("dmine/getMyShare1", true, this::shareDoctors);
        server.route("dmine/getMyShareIndex", true, this::sharePrescriptions);
    }

    static String now() {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date());
    }

    static long millis(Object time) {
        try {
            return new SimpleDateFormat(TIME, Locale.CHINA).parse(text(time)).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private Store.Account doctor(String iuid) {
        Store.Account account = store.accountById(iuid);
        return account != null && account.is_certification == 1 ? account : null;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static List<String> strings(JsonElement array) {
        List<String> list = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement e : array.getAsJsonArray()) {
                if (e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
                    list.add(e.getAsString());
                }
            }
        }
        return list;
    }

    // --- team

    /** tab 1: the members of my team; tab 0: the teams I joined (normal_flag -1 there: the app offers to leave). */
    private Object team(Server.Request r) {
        String me = r.account().iuid;
        boolean mine = r.intParam("tab", 1) == 1;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : store.rows("corps")) {
            boolean joined = "1".equals(text(row.get("normal_flag")));
            String other;
            if (mine && me.equals(text(row.get("captain_id")))) {
                other = text(row.get("doctor_id"));
            } else if (!mine && joined && me.equals(text(row.get("doctor_id")))) {
                other = text(row.get("captain_id"));
            } else {
                continue;
            }
            Store.Account doctor = store.accountById(other);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("Id", row.get("id"));
            item.put("userid", other);
            item.put("doctor_id", other);
            item.put("doctor_name", doctor == null ? "" : doctor.name);
            item.put("head_img", doctor == null ? "" : doctor.the_img);
            item.put("the_level", doctor == null ? "" : doctor.the_level);
            item.put("hospital", doctor == null ? "" : doctor.hospital);
            item.put("normal_flag", mine ? row.get("normal_flag") : -1);
            item.put("create_time", row.get("create_time"));
            item.put("accept_time", row.get("accept_time"));
            list.add(item);
        }
        return ok(page(list, r.intParam("page", 1), r.intParam("size", 10)));
    }

    /** {userids[]}: invites the doctors into my team; those already in it or invited are left as they are. */
    private Object add(Server.Request r) {
        String me = r.account().iuid;
        List<String> ids = strings(r.jsonObject().get("userids"));
        if (ids.isEmpty()) {
            return fail(-1, "至少选择一个医生");
        }
        int added = 0;
        List<Map<String, Object>> corps = store.table("corps");
        synchronized (corps) {
            for (String id : new LinkedHashSet<>(ids)) {
                if (id.equals(me) || doctor(id) == null) {
                    continue;
                }
                boolean present = false;
                for (Map<String, Object> row : corps) {
                    present |= me.equals(text(row.get("captain_id"))) && id.equals(text(row.get("doctor_id")));
                }
                if (!present) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", store.newId());
                    row.put("captain_id", me);
                    row.put("doctor_id", id);
                    row.put("normal_flag", 0);
                    row.put("create_time", now());
                    row.put("accept_time", "");
                    corps.add(row);
                    added++;
                }
            }
        }
        return added == 0 ? fail(-1, "所选医生已在团队中") : Server.reply(1, "已邀请" + added + "位医生加入团队", null);
    }

    /** {userids[]}: the captain takes the doctors out of the team. */
    private Object remove(Server.Request r) {
        String me = r.account().iuid;
        List<String> ids = strings(r.jsonObject().get("userids"));
        boolean removed;
        List<Map<String, Object>> corps = store.table("corps");
        synchronized (corps) {
            removed = corps.removeIf(row -> me.equals(text(row.get("captain_id"))) && ids.contains(text(row.get("doctor_id"))));
        }
        return removed ? Server.reply(1, "移除成功", null) : fail(-1, "所选医生不在团队中");
    }

    /** corps_id: a member leaves the team. */
    private Object leave(Server.Request r) {
        String me = r.account().iuid;
        String id = r.param("corps_id", "");
        boolean removed;
        List<Map<String, Object>> corps = store.table("corps");
        synchronized (corps) {
            removed = corps.removeIf(row -> id.equals(text(row.get("id"))) && me.equals(text(row.get("doctor_id"))));
        }
        return removed ? Server.reply(1, "已退出团队", null) : fail(-1, "没有加入这个团队");
    }

    /** The certified doctors but me, by name; value filters on name, hospital, department or specialty. */
    private Object doctors(Server.Request r) {
        String me = r.account().iuid;
        String value = r.param("value", "").trim();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Account a : accounts) {
            if (a.is_certification != 1 || a.iuid.equals(me)) {
                continue;
            }
            if (!value.isEmpty() && !(a.name + " " + a.hospital + " " + a.departName + " " + a.the_spec).contains(value)) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("userid", a.iuid);
            item.put("name", a.name);
            item.put("the_img", a.the_img);
            item.put("the_level", a.the_level);
            item.put("hospital", a.hospital);
            item.put("the_spec", a.the_spec);
            item.put("the_star", 5);
            list.add(item);
        }
        list.sort((a, b) -> text(a.get("name")).compareTo(text(b.get("name"))));
        return ok(page(list, r.intParam("page", 1), r.intParam("size", 13)));
    }

    /**
     * {isAddChat, session_id, users[]}: the doctors join my chat with a patient as a group; a note
     * in the chat tells who joined. Answers the session id.
     */
    private Object addToChat(Server.Request r) {
        Store.Account me = r.account();
        String sessionId = r.param("session_id", "");
        Map<String, Object> session = null;
        for (Map<String, Object> s : store.rows("session")) {
            if (sessionId.equals(text(s.get("session_id"))) && me.iuid.equals(text(s.get("doctorid")))) {
                session = s;
            }
        }
        if (session == null) {
            return fail(-1, "会话不存在");
        }
        List<String> names = new ArrayList<>();
        Set<String> users = new LinkedHashSet<>();
        for (String id : strings(r.jsonObject().get("users"))) {
            Store.Account doctor = doctor(id);
            if (doctor != null && !id.equals(me.iuid) && users.add(id)) {
                names.add(doctor.name);
            }
        }
        if (users.isEmpty()) {
            return fail(-1, "至少选择一名医疗人员");
        }
        List<Map<String, Object>> groups = store.table("chat_group");
        synchronized (groups) {
            Map<String, Object> group = null;
            for (Map<String, Object> g : groups) {
                if (sessionId.equals(text(g.get("session_id")))) {
                    group = g;
                }
            }
            if (group == null) {
                group = new LinkedHashMap<>();
                group.put("session_id", sessionId);
                group.put("users", new ArrayList<String>());
                groups.add(group);
            }
            @SuppressWarnings("unchecked")
            List<Object> members = (List<Object>) group.get("users");
            for (String id : users) {
                if (!members.contains(id)) {
                    members.add(id);
                }
            }
        }
        Map<String, Object> note = new LinkedHashMap<>();
        note.put("iuid", store.newId());
        note.put("session_id", sessionId);
        note.put("from_userid", me.iuid);
        note.put("to_userid", session.get("userid"));
        note.put("from_name", me.name);
        note.put("from_img", me.the_img);
        note.put("the_class", MessageApi.SYSTEM);
        note.put("chat_note", me.name + "邀请" + String.join("、", names) + "加入了群聊");
        note.put("sys_flag", 1);
        note.put("read_flag", 0);
        note.put("create_time", now());
        note.put("time_stamp", System.currentTimeMillis());
        note.put("extendObj", new LinkedHashMap<>());
        store.table("chat").add(note);
        return Server.reply(1, "邀请成功", sessionId);
    }

    // --- invitations

    /** My invitation code, made on first use: six letters and digits, unique. */
    String inviteCode(String iuid) {
        List<Map<String, Object>> codes = store.table("invite_code");
        synchronized (codes) {
            Set<String> taken = new LinkedHashSet<>();
            for (Map<String, Object> row : codes) {
                if (iuid.equals(text(row.get("userid")))) {
                    return text(row.get("code"));
                }
                taken.add(text(row.get("code")));
            }
            String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
            String code;
            do {
                StringBuilder b = new StringBuilder();
                for (char c : store.newId().substring(0, 6).toCharArray()) {
                    b.append(alphabet.charAt(Character.digit(c, 16) * 2 % alphabet.length()));
                }
                code = b.toString();
            } while (taken.contains(code));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userid", iuid);
            row.put("code", code);
            codes.add(row);
            return code;
        }
    }

    /** user_flag 1 invites doctors, else patients: the doctor, the code, the link, and the posters of that kind. */
    private Object invitationCode(Server.Request r) {
        Store.Account me = r.account();
        int flag = r.intParam("user_flag", 0) == 1 ? 1 : 0;
        String code = inviteCode(me.iuid);
        Map<String, Object> doctor = new LinkedHashMap<>();
        doctor.put("head_img", me.the_img);
        doctor.put("name", me.name);
        doctor.put("level", me.the_level);
        doctor.put("code", code);
        doctor.put("qr", server.baseUrl() + "H5/invite.html?code=" + code + "&user_flag=" + flag);
        List<Map<String, Object>> imgs = new ArrayList<>();
        for (Map<String, Object> poster : Store.rowsOf(store.seed().get("invite_posters"))) {
            if (text(poster.get("user_flag")).equals(String.valueOf(flag))) {
                imgs.add(poster);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("doctor", doctor);
        data.put("imgs", imgs);
        return ok(data);
    }

    /**
     * The poster's link (code, user_flag): without a phone it answers who invites; with one it
     * records the invitation of that phone (each phone once).
     */
    private Object invited(Server.Request r) {
        String code = r.param("code", "").trim();
        Store.Account inviter = null;
        for (Map<String, Object> row : store.rows("invite_code")) {
            if (code.equalsIgnoreCase(text(row.get("code")))) {
                inviter = store.accountById(text(row.get("userid")));
            }
        }
        if (inviter == null) {
            return fail(-1, "邀请码无效");
        }
        int flag = r.intParam("user_flag", 0) == 1 ? 1 : 0;
        String phone = r.param("phone", "").trim();
        if (phone.isEmpty()) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("name", inviter.name);
            data.put("hospital", inviter.hospital);
            data.put("user_flag", flag);
            return ok(data);
        }
        if (!phone.matches(PHONE)) {
            return fail(-1, "手机号格式不正确");
        }
        if (phone.equals(inviter.phone)) {
            return fail(-1, "不能邀请自己");
        }
        List<Map<String, Object>> invitations = store.table("invitation");
        synchronized (invitations) {
            for (Map<String, Object> row : invitations) {
                if (phone.equals(text(row.get("phone")))) {
                    return fail(-1, "该手机号已接受过邀请");
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", store.newId());
            row.put("inviter_id", inviter.iuid);
            row.put("phone", phone);
            row.put("doctor_flag", flag);
            row.put("create_time", now());
            invitations.add(row);
        }
        return Server.reply(1, "已接受" + inviter.name + "医生的邀请", null);
    }

    /** The invitations I made of one kind, oldest first. */
    static List<Map<String, Object>> invitations(Store store, String iuid, int doctorFlag) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : store.rows("invitation")) {
            if (iuid.equals(text(row.get("inviter_id"))) && text(row.get("doctor_flag")).equals(String.valueOf(doctorFlag))) {
                list.add(row);
            }
        }
        return list;
    }

    /** The doctors that came through my invitations (those who have an account). */
    static List<Store.Account> invitedDoctors(Store store, String iuid) {
        List<Store.Account> list = new ArrayList<>();
        for (Map<String, Object> row : invitations(store, iuid, 1)) {
            Store.Account a = store.accountByPhone(text(row.get("phone")));
            if (a != null) {
                list.add(a);
            }
        }
        return list;
    }

    private static String masked(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    private Map<String, Object> invitee(Map<String, Object> row) {
        Store.Account a = store.accountByPhone(text(row.get("phone")));
        boolean doctor = "1".equals(text(row.get("doctor_flag")));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("IUID", a == null ? "" : a.iuid);
        item.put("head_img", a == null ? "" : a.the_img);
        item.put("nicename", a == null || a.name.isEmpty() ? masked(text(row.get("phone"))) : a.name);
        item.put("the_level", a == null ? "" : a.the_level);
        item.put("msg", a == null ? "未注册" : !doctor ? "已注册" : a.is_certification == 1 ? "已认证" : "未认证");
        item.put("RegistrationTime", text(row.get("create_time")).length() >= 16 ? text(row.get("create_time")).substring(0, 16) : text(row.get("create_time")));
        return item;
    }

    /** doctor_flag: who came through my invitations, newest first. */
    private Object invitedList(Server.Request r) {
        List<Map<String, Object>> rows = invitations(store, r.account().iuid, r.intParam("doctor_flag", 0) == 1 ? 1 : 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            Map<String, Object> item = invitee(rows.get(i));
            item.put("registrationTime", item.remove("RegistrationTime"));
            list.add(item);
        }
        return ok(list);
    }

    /** start_time..end_time in milliseconds; "0" or nothing leaves that side open. */
    private static boolean inRange(Server.Request r, long time) {
        long start = parseLong(r.param("start_time", "0"));
        long end = parseLong(r.param("end_time", "0"));
        return (start <= 0 || time >= start) && (end <= 0 || time <= end);
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * doctor_flag, start_time, end_time, page: those I invited in the range, newest first, with
     * count, data2 (certified or registered among them) and data3 (their points: whole yuan of
     * what their prescriptions brought me).
     */
    private Object shareDoctors(Server.Request r) {
        String me = r.account().iuid;
        int flag = r.intParam("doctor_flag", 0) == 1 ? 1 : 0;
        List<Map<String, Object>> list = new ArrayList<>();
        int passed = 0;
        int points = 0;
        List<Map<String, Object>> rows = invitations(store, me, flag);
        for (int i = rows.size() - 1; i >= 0; i--) {
            Map<String, Object> row = rows.get(i);
            if (!inRange(r, millis(row.get("create_time")))) {
                continue;
            }
            Map<String, Object> item = invitee(row);
            Store.Account a = store.accountByPhone(text(row.get("phone")));
            int invitePoints = 0;
            if (a != null && flag == 1) {
                BigDecimal earned = BigDecimal.ZERO;
                for (IncomeApi.Order order : IncomeApi.orders(store)) {
                    if (order.doctorId.equals(a.iuid)) {
                        earned = earned.add(IncomeApi.commission(order));
                    }
                }
                invitePoints = earned.setScale(0, RoundingMode.DOWN).intValue();
            }
            if (a != null && (flag == 0 || a.is_certification == 1)) {
                passed++;
            }
            points += invitePoints;
            item.put("invite_points", invitePoints);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", list.size());
        data.put("data2", String.valueOf(passed));
        data.put("data3", String.valueOf(points));
        data.put("data", page(list, r.intParam("page", 1), SHARE_PAGE));
        return ok(data);
    }

    /**
     * doctor_flag, start_time, end_time, page: the prescriptions of the doctors I invited in the
     * range, newest first, with their count, what they brought me (money) and all it ever brought
     * (total_points), and the drug types whose pictures the rows show.
     */
    private Object sharePrescriptions(Server.Request r) {
        Set<String> invited = new LinkedHashSet<>();
        Map<String, String> names = new LinkedHashMap<>();
        for (Store.Account a : invitedDoctors(store, r.account().iuid)) {
            invited.add(a.iuid);
            names.put(a.iuid, a.name);
        }
        List<IncomeApi.Order> orders = new ArrayList<>();
        BigDecimal money = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        for (IncomeApi.Order order : IncomeApi.orders(store)) {
            if (!invited.contains(order.doctorId)) {
                continue;
            }
            total = total.add(IncomeApi.commission(order));
            if (inRange(r, order.time)) {
                money = money.add(IncomeApi.commission(order));
                orders.add(order);
            }
        }
        orders.sort((a, b) -> Long.compare(b.time, a.time));
        List<Map<String, Object>> list = new ArrayList<>();
        for (IncomeApi.Order order : page(orders, r.intParam("page", 1), SHARE_PAGE)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("orderid", order.id);
            item.put("name", order.typeName);
            item.put("doctor_name", names.get(order.doctorId));
            item.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(order.time)));
            item.put("the_img", "");
            list.add(item);
        }
        List<Map<String, Object>> drugTypes = new ArrayList<>();
        for (Map<String, Object> type : Store.rowsOf(store.seed().get("drug_types"))) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("name", type.get("name"));
            t.put("the_img", type.get("the_img"));
            drugTypes.add(t);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", orders.size());
        data.put("money", money.setScale(2, RoundingMode.HALF_UP));
        data.put("total_points", total.setScale(2, RoundingMode.HALF_UP));
        data.put("data", list);
        data.put("drug_type", drugTypes);
        return ok(data);
    }
}
