// Stand-in backend: the knowledge base (posts, comments, likes), follows and collections, and authors' pages.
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
import java.util.concurrent.ConcurrentHashMap;

import static com.example.doctorclient.server.Server.fail;
import static com.example.doctorclient.server.Server.ok;
import static com.example.doctorclient.server.Store.text;

/**
 * Tables: "diary" (posts, knowledge and doctors' posts alike: IUID, userid, title, the_note, big_class,
 * the_class, user_classify, coursetypeid, private_flag, tj_flag, imgs[], doc_flag, labels[], sections[],
 * click_num, createtime), "diary_comment" (IUID, diaryid, userid, parent_commentid ("" = on the post),
 * the_note, createtime), "zanlog" (type 笔记|笔记评论, target_id, userid) and "fav" (userid, type, id,
 * name, the_img, createtime; types 用户/医生 follow a person, 笔记/商品/视频/话题 collect a thing).
 * Seed: diary_classes, diary_tops, library_buttons, diaries (recommended posts of the seed doctors).
 */
class KnowledgeApi {

    static final String NOTE = "笔记";
    static final String NOTE_COMMENT = "笔记评论";

    private final Store store;
    /** The session last used on a device (__cid), for the public calls that carry no token. */
    private final Map<String, String> devices = new ConcurrentHashMap<>();

    KnowledgeApi(Server server) {
        this.store = server.store();
        if (store.seed().has("diaries")) {
            store.table("diary").addAll(Store.rowsOf(store.seed().get("diaries")));
        }
        // A seed post belongs to the seed doctor of its phone once that doctor has an account.
        store.onNewAccount(account -> {
            for (Map<String, Object> d : store.rows("diary")) {
                if (account.phone.equals(text(d.get("phone")))) {
                    d.put("userid", account.iuid);
                }
            }
        });
        route(server, "api/qu1/dict/find-library-index-btn", false, r -> ok(Store.rowsOf(store.seed().get("library_buttons"))));
        route(server, "api/qu1/dict/diary-class", false, this::diaryClass);
        route(server, "api/qu1/dict/diary-class-byadd", false, r -> ok(classes()));
        route(server, "DOC/zhishiku/community.html", false, r -> communityPage());
        route(server, "DOC/zhishiku/search.html", false, this::searchPage);
        route(server, "DOC/zhishiku/detail.html", false, this::detailPage);
        route(server, "Diary/findDiaryByClass", false, this::findDiaryByClass);
        route(server, "Diary/getDiaryByIUID", false, this::diaryDetail);
        route(server, "talkmine/fileName_file", false, this::uploadImage);
        route(server, "TalkMine/addDiary", true, this::addDiary);
        route(server, "TalkMine/addDiaryComment", true, this::addDiaryComment);
        route(server, "api/qu1/dict/zanlog", true, r -> zan(r, true));
        route(server, "api/qu1/dict/zanlog-delete", true, r -> zan(r, false));
        route(server, "user/addFav", true, r -> fav(r, true));
        route(server, "user/deleteFav", true, r -> fav(r, false));
        route(server, "api/qu1/dict/user-byuserid", false, this::person);
        route(server, "api/qu1/dict/user-diary-byuserid", false, this::personDiaries);
        route(server, "api/qu1/dict/user-comments-byuserid", false, this::personComments);
    }

    /** Adds a route whose calls also note the device (__cid) of a logged-in caller, see viewer(). */
    void route(Server server, String path, boolean login, Server.Handler handler) {
        server.route(path, login, r -> {
            viewer(r);
            return handler.handle(r);
        });
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * The logged-in account, or for a call without a token the account of the session last used on
     * the same device while that session is open.
     */
    Store.Account viewer(Server.Request r) {
        String device = r.header("__cid");
        if (r.account() != null) {
            if (device != null && !device.isEmpty()) {
                devices.put(device, r.token());
            }
            return r.account();
        }
        return device == null || !devices.containsKey(device) ? null : store.session(devices.get(device));
    }

    // --- classes

    private List<Map<String, Object>> classes() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : Store.rowsOf(store.seed().get("diary_classes"))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Id", c.get("Id"));
            m.put("name_class", c.get("name_class"));
            list.add(m);
        }
        return list;
    }

    private boolean isClass(String bigClass) {
        for (Map<String, Object> c : classes()) {
            if (text(c.get("name_class")).equals(bigClass)) {
                return true;
            }
        }
        return false;
    }

    private Object diaryClass(Server.Request r) {
        List<Map<String, Object>> imgs = new ArrayList<>();
        for (Map<String, Object> c : Store.rowsOf(store.seed().get("diary_classes"))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", c.get("name"));
            m.put("name_class", c.get("name_class"));
            m.put("the_img", c.get("the_img"));
            imgs.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("imgList", imgs);
        data.put("topList", Store.rowsOf(store.seed().get("diary_tops")));
        return ok(data);
    }

    /** The communities by class; each sub-class opens its post list in the app (AndroidtoJs.tiao). */
    private Object communityPage() {
        StringBuilder body = new StringBuilder();
        for (Map<String, Object> c : Store.rowsOf(store.seed().get("diary_classes"))) {
            String big = text(c.get("name_class"));
            body.append("<h3>").append(esc(text(c.get("name")))).append("</h3><ul>");
            Object subs = c.get("the_classes");
            if (subs instanceof List) {
                for (Object sub : (List<?>) subs) {
                    JsonObject tiao = new JsonObject();
                    tiao.addProperty("big_class", big);
                    tiao.addProperty("the_class", text(sub));
                    body.append("<li><a href='#' onclick='android.tiao(JSON.stringify(").append(esc(tiao.toString())).append("))'>")
                            .append(esc(text(sub))).append("</a></li>");
                }
            }
            body.append("</ul>");
        }
        return html("专科社区", body.toString());
    }

    private static Server.Page html(String title, String body) {
        return new Server.Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>"
                + body + "</body></html>");
    }

    /** Search: the posts whose title or text holds the words of q, each linking to its page. */
    private Object searchPage(Server.Request r) {
        Store.Account viewer = viewer(r);
        String q = r.param("q", "").trim();
        StringBuilder body = new StringBuilder("<form><input type=\"hidden\" name=\"app\" value=\"1\">"
                + "<input name=\"q\" placeholder=\"搜索知识\" value=\"" + esc(q) + "\"><button>搜索</button></form>");
        if (!q.isEmpty()) {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> d : newestDiaries()) {
                String all = text(d.get("title")) + " " + text(d.get("the_note"));
                boolean match = visible(d, viewer);
                for (String word : q.split("\\s+")) {
                    match &= all.contains(word);
                }
                if (match) {
                    found.add(d);
                }
            }
            body.append("<p>共找到 ").append(found.size()).append(" 篇</p><ul>");
            for (Map<String, Object> d : found) {
                body.append("<li><a href=\"detail.html?app=1&IUID=").append(esc(text(d.get("IUID")))).append("\">")
                        .append(esc(text(d.get("title")))).append("</a> ").append(esc(authorName(d))).append("</li>");
            }
            body.append("</ul>");
        }
        return html("知识库搜索", body.toString());
    }

    private Object detailPage(Server.Request r) {
        Map<String, Object> d = diary(r.param("IUID", ""));
        if (d == null || !visible(d, viewer(r))) {
            return html("笔记不存在", "<p>该笔记不存在或已删除</p>");
        }
        StringBuilder body = new StringBuilder("<h2>").append(esc(text(d.get("title")))).append("</h2><p>")
                .append(esc(authorName(d))).append(" ").append(esc(text(d.get("createtime")))).append("</p><p>")
                .append(esc(text(d.get("the_note")))).append("</p>");
        for (String img : imgs(d)) {
            body.append("<img src=\"../../").append(esc(img)).append("\" width=\"100%\">");
        }
        return html(text(d.get("title")), body.toString());
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    // --- posts

    Map<String, Object> diary(String iuid) {
        for (Map<String, Object> d : store.rows("diary")) {
            if (text(d.get("IUID")).equals(iuid)) {
                return d;
            }
        }
        return null;
    }

    /** A private post is seen by its author only. */
    static boolean visible(Map<String, Object> d, Store.Account viewer) {
        return !"1".equals(text(d.get("private_flag"))) || viewer != null && viewer.iuid.equals(text(d.get("userid")));
    }

    /** The newest posts first. */
    List<Map<String, Object>> newestDiaries() {
        List<Map<String, Object>> list = store.rows("diary");
        list.sort(Comparator.comparing((Map<String, Object> d) -> text(d.get("createtime"))).reversed());
        return list;
    }

    String authorName(Map<String, Object> d) {
        Store.Account a = store.accountById(text(d.get("userid")));
        return a != null ? a.name : text(d.get("the_man"));
    }

    String authorImg(Map<String, Object> d) {
        Store.Account a = store.accountById(text(d.get("userid")));
        return a != null ? a.the_img : text(d.get("the_niceIMG"));
    }

    int zanCount(String type, String target) {
        int n = 0;
        for (Map<String, Object> z : store.rows("zanlog")) {
            if (type.equals(text(z.get("type"))) && target.equals(text(z.get("target_id")))) {
                n++;
            }
        }
        return n;
    }

    boolean zanned(Store.Account viewer, String type, String target) {
        if (viewer == null) {
            return false;
        }
        for (Map<String, Object> z : store.rows("zanlog")) {
            if (type.equals(text(z.get("type"))) && target.equals(text(z.get("target_id"))) && viewer.iuid.equals(text(z.get("userid")))) {
                return true;
            }
        }
        return false;
    }

    List<Map<String, Object>> commentsOf(String diaryid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : store.rows("diary_comment")) {
            if (diaryid.equals(text(c.get("diaryid")))) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparing(c -> text(c.get("createtime"))));
        return list;
    }

    private int favCount(String type, String id) {
        int n = 0;
        for (Map<String, Object> f : store.rows("fav")) {
            if (type.equals(text(f.get("type"))) && id.equals(text(f.get("id")))) {
                n++;
            }
        }
        return n;
    }

    Map<String, Object> findFav(Store.Account viewer, String type, String id) {
        if (viewer == null) {
            return null;
        }
        for (Map<String, Object> f : store.rows("fav")) {
            if (viewer.iuid.equals(text(f.get("userid"))) && id.equals(text(f.get("id")))
                    && (type.equals(text(f.get("type"))) || isPerson(type) && isPerson(text(f.get("type"))))) {
                return f;
            }
        }
        return null;
    }

    /** 用户 and 医生 both follow a person; following under one is following under the other. */
    static boolean isPerson(String type) {
        return "用户".equals(type) || "医生".equals(type);
    }

    boolean follows(Store.Account viewer, String userid) {
        return findFav(viewer, "用户", userid) != null;
    }

    @SuppressWarnings("unchecked")
    static List<String> imgs(Map<String, Object> d) {
        List<String> list = new ArrayList<>();
        if (d.get("imgs") instanceof List) {
            for (Object o : (List<Object>) d.get("imgs")) {
                list.add(text(o));
            }
        }
        return list;
    }

    /** One post as a list row (KnowledgItemInfo). */
    Map<String, Object> item(Map<String, Object> d) {
        String iuid = text(d.get("IUID"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", iuid);
        m.put("IUID", iuid);
        m.put("userid", text(d.get("userid")));
        m.put("the_man", authorName(d));
        m.put("user_name", authorName(d));
        m.put("the_niceIMG", authorImg(d));
        m.put("title", text(d.get("title")));
        m.put("the_note", text(d.get("the_note")));
        m.put("big_class", text(d.get("big_class")));
        m.put("the_class", text(d.get("the_class")));
        m.put("user_classify", text(d.get("user_classify")));
        m.put("coursetypeid", text(d.get("coursetypeid")));
        m.put("tj_flag", text(d.get("tj_flag")));
        m.put("private_flag", "1".equals(text(d.get("private_flag"))) ? 1 : 0);
        m.put("click_num", intOf(d.get("click_num")));
        m.put("share_num", 0);
        m.put("good_num", zanCount(NOTE, iuid));
        m.put("fav_num", favCount(NOTE, iuid));
        m.put("comment_num", commentsOf(iuid).size());
        m.put("createtime", text(d.get("createtime")));
        m.put("imgs", imgs(d));
        return m;
    }

    static int intOf(Object o) {
        try {
            return (int) Double.parseDouble(text(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<Map<String, Object>> page(List<Map<String, Object>> list, Server.Request r) {
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam("size", 20));
        int from = Math.min((page - 1) * size, list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + size, list.size())));
    }

    /**
     * Filters: big_class, the_class, user_classify; tj_flag=1 the recommended posts; userid the posts
     * of the people that user follows. Private posts are left out.
     */
    private Object findDiaryByClass(Server.Request r) {
        String bigClass = r.param("big_class", "");
        String theClass = r.param("the_class", "");
        String userClassify = r.param("user_classify", "");
        boolean recommended = "1".equals(r.param("tj_flag", ""));
        Store.Account follower = store.accountById(r.param("userid", ""));
        boolean following = !r.param("userid", "").isEmpty();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> d : newestDiaries()) {
            if ("1".equals(text(d.get("private_flag")))
                    || !bigClass.isEmpty() && !bigClass.equals(text(d.get("big_class")))
                    || !theClass.isEmpty() && !theClass.equals(text(d.get("the_class")))
                    || !userClassify.isEmpty() && !userClassify.equals(text(d.get("user_classify")))
                    || recommended && !"1".equals(text(d.get("tj_flag")))
                    || following && !follows(follower, text(d.get("userid")))) {
                continue;
            }
            found.add(item(d));
        }
        return ok(page(found, r));
    }

    private Object diaryDetail(Server.Request r) {
        Store.Account viewer = viewer(r);
        Map<String, Object> d = diary(r.param("IUID", ""));
        if (d == null || !visible(d, viewer)) {
            return fail(-1, "该笔记不存在或已删除");
        }
        d.put("click_num", intOf(d.get("click_num")) + 1);
        String iuid = text(d.get("IUID"));
        Map<String, Object> m = item(d);
        m.put("coursetypeid", intOf(d.get("coursetypeid")));
        m.put("tj_flag", intOf(d.get("tj_flag")));
        List<Map<String, Object>> imgs = new ArrayList<>();
        for (String path : imgs(d)) {
            Map<String, Object> img = new LinkedHashMap<>();
            img.put("the_img", path);
            imgs.add(img);
        }
        m.put("imgs", imgs);
        int focus = follows(viewer, text(d.get("userid"))) ? 1 : 0;
        m.put("focus_flag", focus);
        m.put("attention_flag", focus);
        m.put("dz_flag", zanned(viewer, NOTE, iuid) ? 1 : 0);
        m.put("collection_flag", findFav(viewer, NOTE, iuid) != null ? 1 : 0);
        List<Map<String, Object>> all = commentsOf(iuid);
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Map<String, Object> c : all) {
            if (text(c.get("parent_commentid")).isEmpty()) {
                Map<String, Object> top = knowledgeComment(c, viewer);
                List<Map<String, Object>> child = new ArrayList<>();
                for (Map<String, Object> reply : all) {
                    if (text(c.get("IUID")).equals(text(reply.get("parent_commentid")))) {
                        child.add(knowledgeComment(reply, viewer));
                    }
                }
                top.put("child", child);
                comments.add(top);
            }
        }
        m.put("comments", comments);
        return ok(m);
    }

    String userName(String userid) {
        Store.Account a = store.accountById(userid);
        return a == null ? "" : a.name;
    }

    String userImg(String userid) {
        Store.Account a = store.accountById(userid);
        return a == null ? "" : a.the_img;
    }

    private Map<String, Object> knowledgeComment(Map<String, Object> c, Store.Account viewer) {
        String iuid = text(c.get("IUID"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("IUID", iuid);
        m.put("diaryid", text(c.get("diaryid")));
        m.put("parent_commentid", text(c.get("parent_commentid")));
        m.put("userid", text(c.get("userid")));
        m.put("username", userName(text(c.get("userid"))));
        m.put("userimg", userImg(text(c.get("userid"))));
        m.put("the_note", text(c.get("the_note")));
        m.put("createtime", text(c.get("createtime")));
        m.put("good_num", zanCount(NOTE_COMMENT, iuid));
        m.put("dz_flag", zanned(viewer, NOTE_COMMENT, iuid) ? 1 : 0);
        return m;
    }

    /** A comment on a post, or a reply to one of its comments; parent "" (or "1") is the post itself. */
    Object comment(Store.Account account, String diaryid, String parent, String note) {
        Map<String, Object> d = diary(diaryid);
        if (d == null || !visible(d, account)) {
            return "该笔记不存在或已删除";
        }
        if (note == null || note.trim().isEmpty()) {
            return "请输入评论内容";
        }
        parent = parent == null || parent.equals("1") ? "" : parent;
        if (!parent.isEmpty()) {
            boolean found = false;
            for (Map<String, Object> c : commentsOf(diaryid)) {
                found |= parent.equals(text(c.get("IUID")));
            }
            if (!found) {
                return "回复的评论不存在";
            }
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("IUID", store.newId());
        c.put("diaryid", diaryid);
        c.put("userid", account.iuid);
        c.put("parent_commentid", parent);
        c.put("the_note", note.trim());
        c.put("createtime", now());
        store.table("diary_comment").add(c);
        return c;
    }

    private Object addDiaryComment(Server.Request r) {
        JsonObject param = json(r.param("param", ""));
        Object c = comment(r.account(), str(param, "diaryid"), str(param, "parent_commentid"), str(param, "the_note"));
        return c instanceof String ? fail(-1, (String) c) : Server.reply(1, "评论成功", null);
    }

    static JsonObject json(String s) {
        try {
            JsonElement e = JsonParser.parseString(s);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() && o.get(name).isJsonPrimitive() ? o.get(name).getAsString() : "";
    }

    /** R multipart talkmine/fileName_file: the reply is the bare file path. */
    private Object uploadImage(Server.Request r) {
        Server.Upload upload = r.file("file");
        if (upload == null || upload.data.length == 0) {
            return fail(-1, "请选择图片");
        }
        return store.saveFile(upload.fileName, upload.data);
    }

    private Object addDiary(Server.Request r) {
        Store.Account account = r.account();
        JsonObject param = json(r.param("param", ""));
        String title = str(param, "title").trim();
        String note = str(param, "the_note").trim();
        String bigClass = str(param, "big_class");
        if (!isClass(bigClass)) {
            return fail(-1, "请选择分类");
        }
        if (title.isEmpty()) {
            return fail(-1, "请输入标题");
        }
        if (note.isEmpty()) {
            return fail(-1, "请输入内容");
        }
        List<String> imgs = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(r.param("imgs", "[]")).getAsJsonArray()) {
                String path = e.isJsonObject() ? str(e.getAsJsonObject(), "the_img") : "";
                if (path.isEmpty() || store.file(path) == null) {
                    return fail(-1, "图片不存在，请重新上传");
                }
                imgs.add(path);
            }
        } catch (RuntimeException e) {
            return fail(-1, "图片格式不正确");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("IUID", store.newId());
        d.put("userid", account.iuid);
        d.put("title", title);
        d.put("the_note", note);
        d.put("big_class", bigClass);
        d.put("the_class", str(param, "the_class"));
        d.put("user_classify", str(param, "user_classify"));
        d.put("coursetypeid", str(param, "coursetypeid"));
        d.put("private_flag", "1".equals(str(param, "private_flag")) ? 1 : 0);
        d.put("tj_flag", "");
        d.put("doc_flag", 0);
        d.put("imgs", imgs);
        d.put("click_num", 0);
        d.put("createtime", now());
        store.table("diary").add(d);
        return Server.reply(1, "发布成功", null);
    }

    private Object zan(Server.Request r, boolean add) {
        Store.Account account = viewer(r);
        String type = r.param("type", "");
        String target = r.param("target_id", "");
        if (NOTE.equals(type)) {
            Map<String, Object> d = diary(target);
            if (d == null || !visible(d, account)) {
                return fail(-1, "该笔记不存在或已删除");
            }
        } else if (NOTE_COMMENT.equals(type)) {
            boolean found = false;
            for (Map<String, Object> c : store.rows("diary_comment")) {
                found |= target.equals(text(c.get("IUID")));
            }
            if (!found) {
                return fail(-1, "评论不存在");
            }
        } else {
            return fail(-1, "不支持的点赞类型");
        }
        List<Map<String, Object>> table = store.table("zanlog");
        synchronized (table) {
            table.removeIf(z -> type.equals(text(z.get("type"))) && target.equals(text(z.get("target_id")))
                    && account.iuid.equals(text(z.get("userid"))));
            if (add) {
                Map<String, Object> z = new LinkedHashMap<>();
                z.put("type", type);
                z.put("target_id", target);
                z.put("userid", account.iuid);
                z.put("createtime", now());
                table.add(z);
            }
        }
        return Server.reply(1, add ? "点赞成功" : "已取消点赞", null);
    }

    /** user/addFav, user/deleteFav (also user/deletefav): data is the new flag, 1 followed/collected, 0 not. */
    private Object fav(Server.Request r, boolean add) {
        Store.Account account = viewer(r);
        String type = r.param("type", "");
        String id = r.param("id", "");
        if (type.isEmpty() || id.isEmpty()) {
            return fail(-1, "参数错误");
        }
        if (isPerson(type) && id.equals(account.iuid)) {
            return fail(-1, "不能关注自己");
        }
        if (add && NOTE.equals(type) && diary(id) == null) {
            return fail(-1, "该笔记不存在或已删除");
        }
        List<Map<String, Object>> table = store.table("fav");
        synchronized (table) {
            Map<String, Object> old = findFav(account, type, id);
            if (!add) {
                table.removeIf(f -> account.iuid.equals(text(f.get("userid"))) && id.equals(text(f.get("id")))
                        && (type.equals(text(f.get("type"))) || isPerson(type) && isPerson(text(f.get("type")))));
            } else if (old == null) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("userid", account.iuid);
                f.put("type", type);
                f.put("id", id);
                f.put("name", r.param("name", ""));
                f.put("the_img", r.param("the_img", ""));
                f.put("createtime", now());
                table.add(f);
            }
        }
        String what = isPerson(type) ? "关注" : "收藏";
        return Server.reply(1, add ? what + "成功" : "已取消" + what, add ? 1 : 0);
    }

    // --- an author's page

    private Object person(Server.Request r) {
        String userid = r.param("userid", "");
        Map<String, Object> m = new LinkedHashMap<>();
        Store.Account a = store.accountById(userid);
        if (a == null) {
            return fail(-1, "用户不存在");
        }
        m.put("Id", a.iuid);
        m.put("nicename", a.name);
        m.put("niceImg", a.the_img);
        m.put("foucs_flag", follows(viewer(r), a.iuid) ? 1 : 0);
        return ok(m);
    }

    private Object personDiaries(Server.Request r) {
        Store.Account viewer = viewer(r);
        String userid = r.param("userid", "");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> d : newestDiaries()) {
            if (!userid.isEmpty() && userid.equals(text(d.get("userid"))) && visible(d, viewer)) {
                found.add(item(d));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("diary", page(found, r));
        return ok(data);
    }

    private Object personComments(Server.Request r) {
        Store.Account viewer = viewer(r);
        String userid = r.param("userid", "");
        List<Map<String, Object>> found = new ArrayList<>();
        List<Map<String, Object>> comments = store.rows("diary_comment");
        comments.sort(Comparator.comparing((Map<String, Object> c) -> text(c.get("createtime"))).reversed());
        for (Map<String, Object> c : comments) {
            Map<String, Object> d = diary(text(c.get("diaryid")));
            if (!userid.equals(text(c.get("userid"))) || d == null || !visible(d, viewer)) {
                continue;
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", text(d.get("IUID")));
            info.put("title", text(d.get("title")));
            info.put("comment_num", commentsOf(text(d.get("IUID"))).size());
            info.put("good_num", zanCount(NOTE, text(d.get("IUID"))));
            info.put("imgs", imgs(d));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userimg", userImg(userid));
            m.put("username", userName(userid));
            m.put("createtime", text(c.get("createtime")));
            m.put("the_note", text(c.get("the_note")));
            m.put("diaryinfo", info);
            found.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("comments", page(found, r));
        return ok(data);
    }
}
