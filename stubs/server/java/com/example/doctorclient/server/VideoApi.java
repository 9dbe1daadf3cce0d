// Stand-in backend: short videos (feed, likes, comments, complaints), live rooms and video meetings.
package com.example.doctorclient.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.example.doctorclient.server.Server.fail;
import static com.example.doctorclient.server.Server.ok;
import static com.example.doctorclient.server.Store.text;

/**
 * Tables: "videos" {id, video_info, video_src, video_img, img_width, img_height, doctor (phone), create_time}
 * and "web_lives" (seeded), "videoroom" {roomid, password, img, title, public_flag, type live|huiyi,
 * userid, create_name, create_time}, "room_number" {roomid, userid} (numbers handed out by newRoomid),
 * "video_zan" {videoid, userid}, "video_comment" {id, videoid, parent_commentid, userid, content, time},
 * "video_complaint" {videoid, userid, the_class, note, imgs, create_time}.
 */
class VideoApi {

    private static final int LIST_PAGE = 10;
    private static final int FEED_PAGE = 5;
    private static final int COMMENT_PAGE = 10;
    private static final int MAX_COMPLAINT_IMAGES = 4;
    private static final List<String> COMPLAINT_REASONS = Arrays.asList("搬运抄袭", "侵权盗图", "其他");

    private final Server server;
    private final Store store;
    private final SecureRandom random = new SecureRandom();

    VideoApi(Server server) {
        this.server = server;
        this.store = server.store();
        synchronized (store) {
            if (store.table("videos").isEmpty()) {
                store.table("videos").addAll(Store.rowsOf(store.seed().get("videos")));
                store.table("web_lives").addAll(Store.rowsOf(store.seed().get("web_lives")));
            }
        }
        server.route("api/v1/Videos/findListDocApp", false, this::catalogue);
        server.route("api/v1/Videomeet/videoIndex", true, this::meetings);
        server.route("api/v1/Videomeet/myVideoRoom", true, this::myRooms);
        server.route("api/v1/Videomeet/newRoomid", true, this::newRoomid);
        server.route("api/v1/Videomeet/fileName", true, this::cover);
        server.route("api/v1/Videomeet/addVideoRoom2", true, this::addRoom);
        server.route("api/v1/Videomeet/deleteRoomid", true, this::deleteRoom);
        server.route("api/v1/Videomeet/Login2", true, this::joinRoom);
        server.route("api/v1/Videos/getMore", false, this::feed);
        server.route("api/v1/Videos/getComment", false, this::comments);
        server.route("api/v1/Videos/addComment", true, this::addComment);
        server.route("api/v1/Videos/addZan", true, r -> like(r, true));
        server.route("api/v1/Videos/deleteZan", true, r -> like(r, false));
        server.route("api/img/file/complaint", false, this::complaintImage);
        server.route("api/v1/Videos/ComplaintsVideo", true, this::complain);
    }

    // --- catalogue

    /** Videos, running lives (in-app and web) and public meetings, newest first, filtered by search. */
    private Object catalogue(Server.Request r) {
        String type = r.param("type", "all");
        String search = r.param("search", "").trim();
        int page = Math.max(1, r.intParam("page", 1));
        List<Map<String, Object>> items = new ArrayList<>();
        if (type.equals("all") || type.equals("video")) {
            for (Map<String, Object> v : store.rows("videos")) {
                Map<String, Object> item = card(v.get("id"), "video", "", v.get("video_info"), v.get("video_img"),
                        v.get("img_width"), v.get("img_height"), v.get("create_time"), 0, "");
                author(item, text(v.get("doctor")));
                items.add(item);
            }
        }
        if (type.equals("all") || type.equals("live")) {
            for (Map<String, Object> w : store.rows("web_lives")) {
                Map<String, Object> item = card(w.get("roomid"), "live_web", w.get("roomid"), w.get("title"), w.get("img"),
                        w.get("img_width"), w.get("img_height"), w.get("create_time"), 1, "直播中");
                author(item, text(w.get("doctor")));
                items.add(item);
            }
        }
        for (Map<String, Object> room : newestFirst("videoroom")) {
            String roomType = text(room.get("type"));
            boolean wanted = type.equals("all") || type.equals(roomType);
            if (wanted && "1".equals(text(room.get("public_flag")))) {
                items.add(roomCard(room));
            }
        }
        if (!search.isEmpty()) {
            items.removeIf(i -> !text(i.get("title")).contains(search) && !text(i.get("user_name")).contains(search));
        }
        items.sort(Comparator.comparing((Map<String, Object> i) -> text(i.get("create_time"))).reversed());
        return ok(page(items, page, LIST_PAGE));
    }

    private static Map<String, Object> card(Object id, String type, Object roomid, Object title, Object img,
                                            Object width, Object height, Object time, int state, String stateName) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", text(id));
        item.put("type", type);
        item.put("roomid", text(roomid));
        item.put("userid", "");
        item.put("title", text(title));
        item.put("img", text(img));
        item.put("img_width", width == null ? 0 : width);
        item.put("img_height", height == null ? 0 : height);
        item.put("user_img", "");
        item.put("user_name", "");
        item.put("state", state);
        item.put("state_name", stateName);
        item.put("create_time", text(time));
        return item;
    }

    private Map<String, Object> roomCard(Map<String, Object> room) {
        boolean live = "live".equals(text(room.get("type")));
        Map<String, Object> item = card(room.get("roomid"), text(room.get("type")), room.get("roomid"), room.get("title"),
                room.get("img"), 0, 0, room.get("create_time"), live ? 1 : 0, live ? "直播中" : "会议中");
        Store.Account host = store.accountById(text(room.get("userid")));
        item.put("userid", text(room.get("userid")));
        item.put("user_name", host == null ? "" : host.name);
        item.put("user_img", host == null ? "" : host.the_img);
        return item;
    }

    /** Author of seed content: the seed doctor of that phone, and its account id once it has logged in. */
    private void author(Map<String, Object> item, String phone) {
        JsonElement doctors = store.seed().get("doctors");
        if (doctors != null) {
            for (Map<String, Object> d : Store.rowsOf(doctors)) {
                if (phone.equals(text(d.get("phone")))) {
                    item.put("user_name", text(d.get("name")));
                    item.put("user_img", text(d.get("the_img")));
                }
            }
        }
        Store.Account account = store.accountByPhone(phone);
        item.put("userid", account == null ? "" : account.iuid);
    }

    private static <T> List<T> page(List<T> items, int page, int size) {
        int from = Math.min(items.size(), (page - 1) * size);
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    // --- rooms

    /** The rows of a table, the last added first. */
    private List<Map<String, Object>> newestFirst(String table) {
        List<Map<String, Object>> rows = store.rows(table);
        Collections.reverse(rows);
        return rows;
    }

    private Map<String, Object> room(String roomid) {
        for (Map<String, Object> room : store.rows("videoroom")) {
            if (text(room.get("roomid")).equals(roomid)) {
                return room;
            }
        }
        return null;
    }

    /** Meeting rooms the doctor may join: own ones (with the password) and public ones of others. */
    private Object meetings(Server.Request r) {
        String me = r.account().iuid;
        List<Map<String, Object>> list = new ArrayList<>();
        List<Map<String, Object>> rooms = newestFirst("videoroom");
        for (Map<String, Object> room : rooms) {
            boolean own = me.equals(text(room.get("userid")));
            if ("huiyi".equals(text(room.get("type"))) && (own || "1".equals(text(room.get("public_flag"))))) {
                Store.Account host = store.accountById(text(room.get("userid")));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("roomid", text(room.get("roomid")));
                item.put("password", own ? text(room.get("password")) : "");
                item.put("title", text(room.get("title")));
                item.put("create_name", host == null ? "" : host.name);
                item.put("userid", text(room.get("userid")));
                list.add(item);
            }
        }
        return Server.reply(1, list.isEmpty() ? "暂无会议" : "成功", list);
    }

    /** The doctor's own live room(s) and meetings. */
    private Object myRooms(Server.Request r) {
        String me = r.account().iuid;
        List<Map<String, Object>> live = new ArrayList<>();
        List<Map<String, Object>> huiyi = new ArrayList<>();
        List<Map<String, Object>> rooms = newestFirst("videoroom");
        for (Map<String, Object> room : rooms) {
            if (me.equals(text(room.get("userid")))) {
                ("live".equals(text(room.get("type"))) ? live : huiyi).add(roomCard(room));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("live", live);
        data.put("huiyi", huiyi);
        return ok(data);
    }

    /** A new 8-digit room number, unused by any room or earlier number, kept for the asking doctor. */
    private Object newRoomid(Server.Request r) {
        synchronized (store) {
            String roomid;
            do {
                roomid = String.valueOf(10000000 + random.nextInt(90000000));
            } while (room(roomid) != null || numberOwner(roomid) != null);
            Map<String, Object> number = new LinkedHashMap<>();
            number.put("roomid", roomid);
            number.put("userid", r.account().iuid);
            store.table("room_number").add(number);
            return ok(roomid);
        }
    }

    private String numberOwner(String roomid) {
        for (Map<String, Object> n : store.rows("room_number")) {
            if (roomid.equals(text(n.get("roomid")))) {
                return text(n.get("userid"));
            }
        }
        return null;
    }

    /** The cover picture: answers its stored path as a bare JSON string. */
    private Object cover(Server.Request r) {
        Server.Upload upload = r.file("file");
        if (upload == null || upload.data.length == 0) {
            return fail(-1, "请选择图片");
        }
        return store.saveFile(upload.fileName, upload.data);
    }

    private Object addRoom(Server.Request r) {
        String roomid = r.param("roomid", "").trim();
        String password = r.param("password", "").trim();
        String title = r.param("title", "").trim();
        String type = r.param("type", "");
        String me = r.account().iuid;
        if (title.isEmpty()) {
            return fail(-1, "请填写主题");
        }
        if (password.isEmpty()) {
            return fail(-1, "请设置访客密码");
        }
        if (!type.equals("live") && !type.equals("huiyi")) {
            return fail(-1, "房间类型错误");
        }
        synchronized (store) {
            if (!me.equals(numberOwner(roomid)) || room(roomid) != null) {
                return fail(-1, "房间号无效，请重新获取");
            }
            if (type.equals("live")) {
                for (Map<String, Object> room : store.rows("videoroom")) {
                    if (me.equals(text(room.get("userid"))) && "live".equals(text(room.get("type")))) {
                        return fail(-1, "您已有直播间，请先关闭");
                    }
                }
            }
            Map<String, Object> room = new LinkedHashMap<>();
            room.put("roomid", roomid);
            room.put("password", password);
            room.put("img", r.param("img", ""));
            room.put("title", title);
            room.put("public_flag", type.equals("live") || "1".equals(r.param("public_flag")) ? "1" : "0");
            room.put("type", type);
            room.put("userid", me);
            room.put("create_name", r.account().name);
            room.put("create_time", now());
            store.table("videoroom").add(room);
        }
        return Server.reply(1, type.equals("live") ? "直播创建成功" : "会议创建成功", null);
    }

    private Object deleteRoom(Server.Request r) {
        synchronized (store) {
            Map<String, Object> room = room(r.param("roomid", ""));
            if (room == null) {
                return fail(-1, "房间不存在");
            }
            if (!r.account().iuid.equals(text(room.get("userid")))) {
                return fail(-1, "只能删除自己创建的房间");
            }
            store.table("videoroom").remove(room);
        }
        return Server.reply(1, "删除成功", null);
    }

    /** Checks the room's password; data is the room's host (its creator). */
    private Object joinRoom(Server.Request r) {
        Map<String, Object> room = room(r.param("roomid", "").trim());
        if (room == null) {
            return fail(-1, "房间不存在");
        }
        if (!text(room.get("password")).equals(r.param("password", ""))) {
            return fail(-1, "房间密码错误");
        }
        return Server.reply(1, "验证成功", text(room.get("userid")));
    }

    // --- short videos

    private Map<String, Object> video(String id) {
        for (Map<String, Object> v : store.rows("videos")) {
            if (text(v.get("id")).equals(id)) {
                return v;
            }
        }
        return null;
    }

    /** Pages of the feed: the asked video first, then the others, newest first. */
    private Object feed(Server.Request r) {
        String id = r.param("id", "");
        if (video(id) == null) {
            return fail(-1, "视频不存在");
        }
        List<Map<String, Object>> videos = store.rows("videos");
        videos.sort(Comparator.comparing((Map<String, Object> v) -> text(v.get("create_time"))).reversed());
        videos.sort(Comparator.comparing(v -> !text(v.get("id")).equals(id)));
        Store.Account me = r.account();
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> v : page(videos, Math.max(1, r.intParam("page", 1)), FEED_PAGE)) {
            String videoid = text(v.get("id"));
            Map<String, Object> author = new LinkedHashMap<>();
            author(author, text(v.get("doctor")));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", videoid);
            item.put("video_src", absolute(text(v.get("video_src"))));
            item.put("video_img", absolute(text(v.get("video_img"))));
            item.put("video_info", text(v.get("video_info")));
            item.put("user_name", author.get("user_name"));
            item.put("user_img", author.get("user_img"));
            item.put("doctorid", author.get("userid"));
            item.put("zan", count("video_zan", videoid, null));
            item.put("isZan", me != null && count("video_zan", videoid, me.iuid) > 0 ? 1 : 0);
            item.put("isFollow", 0);
            item.put("comment_num", count("video_comment", videoid, null));
            item.put("is_fav_video", 0);
            data.add(item);
        }
        return ok(data);
    }

    private String absolute(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : server.baseUrl() + path;
    }

    private int count(String table, String videoid, String userid) {
        int n = 0;
        for (Map<String, Object> row : store.rows(table)) {
            if (videoid.equals(text(row.get("videoid"))) && (userid == null || userid.equals(text(row.get("userid"))))) {
                n++;
            }
        }
        return n;
    }

    private Object like(Server.Request r, boolean add) {
        String videoid = r.param("id", "");
        if (video(videoid) == null) {
            return fail(-1, "视频不存在");
        }
        String me = r.account().iuid;
        synchronized (store) {
            List<Map<String, Object>> zan = store.table("video_zan");
            boolean liked = count("video_zan", videoid, me) > 0;
            if (add && !liked) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("videoid", videoid);
                row.put("userid", me);
                zan.add(row);
            } else if (!add) {
                zan.removeIf(row -> videoid.equals(text(row.get("videoid"))) && me.equals(text(row.get("userid"))));
            }
        }
        return Server.reply(1, add ? "点赞成功" : "已取消点赞", count("video_zan", videoid, null));
    }

    /** Top-level comments, newest first, each with its replies (newest first); count is all comments of the video. */
    private Object comments(Server.Request r) {
        String videoid = r.param("id", "");
        List<Map<String, Object>> all = newestFirst("video_comment");
        all.removeIf(c -> !videoid.equals(text(c.get("videoid"))));
        all.sort(Comparator.comparing((Map<String, Object> c) -> (Long) c.get("time")).reversed());
        List<Map<String, Object>> top = new ArrayList<>();
        for (Map<String, Object> c : all) {
            if ("-1".equals(text(c.get("parent_commentid")))) {
                top.add(c);
            }
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> c : page(top, Math.max(1, r.intParam("page", 1)), COMMENT_PAGE)) {
            Map<String, Object> item = commentInfo(c);
            List<Map<String, Object>> child = new ArrayList<>();
            for (Map<String, Object> reply : all) {
                if (text(c.get("id")).equals(text(reply.get("parent_commentid")))) {
                    child.add(commentInfo(reply));
                }
            }
            item.put("child", child);
            data.add(item);
        }
        Map<String, Object> reply = ok(data);
        reply.put("count", all.size());
        return reply;
    }

    private Map<String, Object> commentInfo(Map<String, Object> c) {
        Store.Account user = store.accountById(text(c.get("userid")));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", text(c.get("id")));
        item.put("parent_commentid", text(c.get("parent_commentid")));
        item.put("user_name", user == null ? "" : user.name);
        item.put("user_img", user == null ? "" : user.the_img);
        item.put("content", text(c.get("content")));
        item.put("time", c.get("time"));
        item.put("child", new ArrayList<>());
        return item;
    }

    /** A comment, or a reply when parent_commentid names a top-level comment of the same video. */
    private Object addComment(Server.Request r) {
        String videoid = r.param("videoid", "");
        String txt = r.param("txt", "").trim();
        String parent = r.param("parent_commentid", "").trim();
        if (video(videoid) == null) {
            return fail(-1, "视频不存在");
        }
        if (txt.isEmpty()) {
            return fail(-1, "请输入评论内容");
        }
        if (parent.isEmpty()) {
            parent = "-1";
        }
        if (!parent.equals("-1")) {
            boolean found = false;
            for (Map<String, Object> c : store.rows("video_comment")) {
                found |= parent.equals(text(c.get("id"))) && videoid.equals(text(c.get("videoid")))
                        && "-1".equals(text(c.get("parent_commentid")));
            }
            if (!found) {
                return fail(-1, "回复的评论不存在");
            }
        }
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("id", store.newId());
        comment.put("videoid", videoid);
        comment.put("parent_commentid", parent);
        comment.put("userid", r.account().iuid);
        comment.put("content", txt);
        comment.put("time", System.currentTimeMillis());
        store.table("video_comment").add(comment);
        return Server.reply(1, "评论成功", commentInfo(comment));
    }

    // --- complaints

    /** A picture of evidence, sent without a session by the app's own HTTP client. */
    private Object complaintImage(Server.Request r) {
        Server.Upload upload = r.file("file");
        if (upload == null || upload.data.length == 0) {
            return fail(-1, "请选择图片");
        }
        String type = r.param("type", upload.contentType == null ? "" : upload.contentType);
        if (!type.startsWith("image/")) {
            return fail(-1, "只能上传图片");
        }
        return ok(store.saveFile(r.param("name", upload.fileName), upload.data));
    }

    private Object complain(Server.Request r) {
        String videoid = r.param("videoid", "");
        String theClass = r.param("the_class", "");
        String note = r.param("note", "").trim();
        JsonElement imgs = r.jsonObject().get("imgs");
        if (video(videoid) == null) {
            return fail(-1, "视频不存在");
        }
        if (!COMPLAINT_REASONS.contains(theClass)) {
            return fail(-1, "请选择投诉原因");
        }
        if (note.isEmpty()) {
            return fail(-1, "请填写投诉描述。");
        }
        if (imgs == null || !imgs.isJsonArray() || imgs.getAsJsonArray().size() == 0) {
            return fail(-1, "请提交图片证据。");
        }
        JsonArray images = imgs.getAsJsonArray();
        if (images.size() > MAX_COMPLAINT_IMAGES) {
            return fail(-1, "最多上传" + MAX_COMPLAINT_IMAGES + "张图片");
        }
        for (JsonElement img : images) {
            if (store.file(img.getAsString()) == null) {
                return fail(-1, "图片不存在，请重新上传");
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("videoid", videoid);
        row.put("userid", r.account().iuid);
        row.put("the_class", theClass);
        row.put("note", note);
        row.put("imgs", Store.plain(images));
        row.put("create_time", now());
        store.table("video_complaint").add(row);
        return Server.reply(1, "提交成功", null);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
