// Stand-in backend: a doctor's posts and articles, recommended products, collections and follows.
package com.example.doctorclient.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.example.doctorclient.server.KnowledgeApi.NOTE;
import static com.example.doctorclient.server.KnowledgeApi.NOTE_COMMENT;
import static com.example.doctorclient.server.KnowledgeApi.str;
import static com.example.doctorclient.server.Server.fail;
import static com.example.doctorclient.server.Server.ok;
import static com.example.doctorclient.server.Store.text;

/**
 * Posts go to KnowledgeApi's "diary" table (doc_flag 1, with labels[]{id, name} and sections[]{title,
 * the_note, maohao_flag, the_sort, the_imgs[]}); articles to "news"; products picked for the doctor's
 * page to "doctor_product" (rows shaped as PageProduct: id, doctorid, productid, share_id, poa_id, name,
 * small_img, the_class, the_price, create_time). Seed: diary_labels, products.
 */
class MineContentApi {

    private final Store store;
    private final KnowledgeApi knowledge;

    MineContentApi(Server server, KnowledgeApi knowledge) {
        this.store = server.store();
        this.knowledge = knowledge;
        knowledge.route(server, "api/q1/diary/add-diary-label-dto", false, r -> ok(wrap(Store.rowsOf(store.seed().get("diary_labels")))));
        knowledge.route(server, "api/img/file/diary_img", false, this::diaryImage);
        knowledge.route(server, "api/q1/diary/add-diary", true, this::addDiary);
        knowledge.route(server, "api/q1/diary/{iuid}/diary-info", false, this::caseDetail);
        knowledge.route(server, "api/q1/diary/add-comment", true, this::addComment);
        knowledge.route(server, "DMine/filename", true, this::articleImage);
        knowledge.route(server, "DMine/addDoctorNews", true, this::addArticle);
        knowledge.route(server, "DMine/finProductBy", true, this::findProducts);
        knowledge.route(server, "DMine/addDoctorProduct", true, this::addDoctorProduct);
        knowledge.route(server, "shop/searchProduct", true, this::searchProducts);
        knowledge.route(server, "user/finFavMyCollect", true, this::collections);
        knowledge.route(server, "user/finFav", true, this::follows);
    }

    private static Map<String, Object> wrap(Object list) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", list);
        return m;
    }

    // --- posts

    private Object diaryImage(Server.Request r) {
        Server.Upload upload = r.file("file");
        if (upload == null || upload.data.length == 0) {
            return fail(-1, "请选择图片");
        }
        return ok(store.saveFile(r.param("name", upload.fileName), upload.data));
    }

    private Map<String, Object> label(String id) {
        for (Map<String, Object> l : Store.rowsOf(store.seed().get("diary_labels"))) {
            if (text(l.get("id")).equals(id)) {
                return l;
            }
        }
        return null;
    }

    private Object addDiary(Server.Request r) {
        JsonObject body = r.jsonObject();
        String title = str(body, "title").trim();
        if (title.isEmpty()) {
            return fail(-1, "请输入帖子标题");
        }
        List<Map<String, Object>> labels = new ArrayList<>();
        if (body.has("labels") && body.get("labels").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("labels")) {
                Map<String, Object> l = e.isJsonObject() ? label(str(e.getAsJsonObject(), "id")) : null;
                if (l == null) {
                    return fail(-1, "帖子标签不存在");
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", l.get("id"));
                m.put("name", l.get("name"));
                labels.add(m);
            }
        }
        if (labels.isEmpty()) {
            return fail(-1, "请选择帖子标签");
        }
        List<Map<String, Object>> sections = new ArrayList<>();
        List<String> imgs = new ArrayList<>();
        if (body.has("diarySection") && body.get("diarySection").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("diarySection")) {
                if (!e.isJsonObject()) {
                    continue;
                }
                JsonObject s = e.getAsJsonObject();
                List<String> sectionImgs = new ArrayList<>();
                if (s.has("the_imgs") && s.get("the_imgs").isJsonArray()) {
                    for (JsonElement img : s.getAsJsonArray("the_imgs")) {
                        String path = img.isJsonPrimitive() ? img.getAsString() : "";
                        if (path.isEmpty() || store.file(path) == null) {
                            return fail(-1, "图片不存在，请重新上传");
                        }
                        sectionImgs.add(path);
                    }
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("Id", store.newId());
                m.put("title", str(s, "title"));
                m.put("the_note", str(s, "the_note"));
                m.put("maohao_flag", KnowledgeApi.intOf(str(s, "maohao_flag")));
                m.put("the_sort", KnowledgeApi.intOf(str(s, "the_sort")));
                m.put("the_imgs", sectionImgs);
                sections.add(m);
                imgs.addAll(sectionImgs);
            }
        }
        sections.sort(Comparator.comparing(m -> (Integer) m.get("the_sort")));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("IUID", store.newId());
        d.put("userid", r.account().iuid);
        d.put("title", title);
        d.put("the_note", str(body, "the_note"));
        d.put("big_class", "");
        d.put("the_class", "");
        d.put("user_classify", "");
        d.put("private_flag", 0);
        d.put("tj_flag", "");
        d.put("doc_flag", 1);
        d.put("audit_flag", 1);
        d.put("labels", labels);
        d.put("sections", sections);
        d.put("imgs", imgs);
        d.put("click_num", 0);
        d.put("createtime", KnowledgeApi.now());
        store.table("diary").add(d);
        return Server.reply(1, "发布成功", null);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> listOf(Object o) {
        return o instanceof List ? (List<Map<String, Object>>) o : new ArrayList<>();
    }

    /** A post as CaseDetailDto: author (as a doctor when certified), first label, sections and comments. */
    private Object caseDetail(Server.Request r) {
        Store.Account viewer = knowledge.viewer(r);
        Map<String, Object> d = knowledge.diary(r.param("iuid", ""));
        if (d == null || !KnowledgeApi.visible(d, viewer)) {
            return fail(-1, "该帖子不存在或已删除");
        }
        d.put("click_num", KnowledgeApi.intOf(d.get("click_num")) + 1);
        String iuid = text(d.get("IUID"));
        String userid = text(d.get("userid"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", iuid);
        m.put("title", text(d.get("title")));
        m.put("userId", userid);
        m.put("the_man", knowledge.authorName(d));
        m.put("the_niceIMG", knowledge.authorImg(d));
        m.put("big_class", text(d.get("big_class")));
        Store.Account author = store.accountById(userid);
        if (author != null && author.is_certification == 1) {
            m.put("doctorid", author.iuid);
            m.put("the_level", author.the_level);
            m.put("hospital", author.hospital);
        }
        m.put("isFav", knowledge.follows(viewer, userid));
        m.put("isSelf", viewer != null && viewer.iuid.equals(userid));
        m.put("click_num", KnowledgeApi.intOf(d.get("click_num")));
        m.put("good_num", knowledge.zanCount(NOTE, iuid));
        m.put("dz_flag", knowledge.zanned(viewer, NOTE, iuid) ? 1 : 0);
        List<Map<String, Object>> labels = listOf(d.get("labels"));
        if (!labels.isEmpty()) {
            String labelId = text(labels.get(0).get("id"));
            Map<String, Object> label = label(labelId);
            m.put("labelid", labelId);
            m.put("labelname", text(labels.get(0).get("name")));
            m.put("labelavatar", label == null ? null : label.get("avatar"));
            int articles = 0;
            int clicks = 0;
            for (Map<String, Object> other : store.rows("diary")) {
                for (Map<String, Object> l : listOf(other.get("labels"))) {
                    if (labelId.equals(text(l.get("id"))) && KnowledgeApi.visible(other, viewer)) {
                        articles++;
                        clicks += KnowledgeApi.intOf(other.get("click_num"));
                    }
                }
            }
            m.put("label_article_count", articles);
            m.put("label_click_num", clicks);
        }
        List<Map<String, Object>> sections = listOf(d.get("sections"));
        if (sections.isEmpty()) {
            // A knowledge post has no sections: its text and pictures make one.
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("title", "");
            s.put("the_note", text(d.get("the_note")));
            s.put("maohao_flag", 0);
            s.put("the_imgs", KnowledgeApi.imgs(d));
            sections = new ArrayList<>();
            sections.add(s);
        }
        m.put("diary_sections", sections);
        List<Map<String, Object>> all = knowledge.commentsOf(iuid);
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Map<String, Object> c : all) {
            if (text(c.get("parent_commentid")).isEmpty()) {
                Map<String, Object> top = comment(c, viewer);
                List<Map<String, Object>> child = new ArrayList<>();
                for (Map<String, Object> reply : all) {
                    if (text(c.get("IUID")).equals(text(reply.get("parent_commentid")))) {
                        child.add(comment(reply, viewer));
                    }
                }
                top.put("child", child);
                comments.add(top);
            }
        }
        m.put("comment_num", all.size());
        m.put("diary_comments", comments);
        return ok(m);
    }

    /** A comment as CommentInfo. */
    private Map<String, Object> comment(Map<String, Object> c, Store.Account viewer) {
        String iuid = text(c.get("IUID"));
        String userid = text(c.get("userid"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", iuid);
        m.put("parent_commentid", text(c.get("parent_commentid")));
        m.put("username", knowledge.userName(userid));
        m.put("userimg", knowledge.userImg(userid));
        m.put("the_note", text(c.get("the_note")));
        m.put("createtime", text(c.get("createtime")));
        m.put("good_num", knowledge.zanCount(NOTE_COMMENT, iuid));
        m.put("dz_flag", knowledge.zanned(viewer, NOTE_COMMENT, iuid) ? 1 : 0);
        return m;
    }

    /** JSON AddCommentInfo{diaryid, parent_commentid ("" on the post), txt}: the reply is the new comment. */
    private Object addComment(Server.Request r) {
        Store.Account account = knowledge.viewer(r);
        Object c = knowledge.comment(account, r.param("diaryid", ""), r.param("parent_commentid", ""), r.param("txt", ""));
        if (c instanceof String) {
            return fail(-1, (String) c);
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> row = (Map<String, Object>) c;
        return Server.reply(1, "评论成功", comment(row, account));
    }

    // --- articles

    /** The reply is the bare path; the app takes it only when it has "IMG" in it. */
    private Object articleImage(Server.Request r) {
        Server.Upload upload = r.file("file");
        if (upload == null || upload.data.length == 0) {
            return fail(-1, "请选择图片");
        }
        return store.saveFile("IMG", upload.fileName, upload.data);
    }

    /** An article joins the news; its body comes URL-encoded. */
    private Object addArticle(Server.Request r) {
        String title = r.param("the_title", "").trim();
        String abstractText = r.param("show_text", "").trim();
        String note;
        try {
            note = URLDecoder.decode(r.param("the_note", ""), StandardCharsets.UTF_8.name()).trim();
        } catch (Exception e) {
            return fail(-1, "文章内容格式不正确");
        }
        String img = r.param("the_img", "");
        if (title.isEmpty() || abstractText.isEmpty() || note.isEmpty()) {
            return fail(-1, "请填写文章标题、简介和内容");
        }
        if (img.isEmpty() || store.file(img) == null) {
            return fail(-1, "请添加展示图片");
        }
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("IUID", store.newId());
        n.put("the_class", "");
        n.put("the_title", title);
        n.put("show_text", abstractText);
        n.put("the_note", note);
        n.put("the_img", img);
        n.put("the_man", r.account().name);
        n.put("doctorid", r.account().iuid);
        n.put("create_time", KnowledgeApi.now());
        store.table("news").add(n);
        return Server.reply(1, "发布成功", null);
    }

    // --- products

    private List<Map<String, Object>> products(String word) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> p : Store.rowsOf(store.seed().get("products"))) {
            if (word.isEmpty() || text(p.get("name")).contains(word) || text(p.get("the_class")).contains(word)
                    || text(p.get("big_class")).contains(word)) {
                found.add(p);
            }
        }
        return found;
    }

    static Map<String, Object> product(Store store, String iuid) {
        for (Map<String, Object> p : Store.rowsOf(store.seed().get("products"))) {
            if (text(p.get("IUID")).equals(iuid)) {
                return p;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> pageOf(List<Map<String, Object>> list, Server.Request r) {
        int page = Math.max(1, r.intParam("pageNum", 1));
        int size = Math.max(1, r.intParam("pageSize", 30));
        int from = Math.min((page - 1) * size, list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + size, list.size())));
    }

    /** The catalogue for the doctor's page; IUID carries the doctor's share code. Success here is code 0. */
    private Object findProducts(Server.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : pageOf(products(r.param("curWord", "").trim()), r)) {
            p.put("IUID", text(p.get("IUID")) + "&share=" + r.account().iuid);
            list.add(p);
        }
        return Server.reply(0, "成功", list);
    }

    private Object addDoctorProduct(Server.Request r) {
        Store.Account account = r.account();
        Map<String, Object> p = product(store, r.param("productid", ""));
        if (p == null) {
            return fail(-1, "商品不存在");
        }
        if (!account.iuid.equals(r.param("share", ""))) {
            return fail(-1, "分享码不正确");
        }
        String poa = r.param("poaIUID", "");
        List<Map<String, Object>> table = store.table("doctor_product");
        synchronized (table) {
            for (Map<String, Object> row : table) {
                if (account.iuid.equals(row.get("doctorid")) && text(p.get("IUID")).equals(row.get("productid"))
                        && poa.equals(row.get("poa_id"))) {
                    return fail(-1, "该商品已在推荐列表中");
                }
            }
            String id = store.newId();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", id);
            row.put("IUID", id);
            row.put("iuid", id);
            row.put("doctorid", account.iuid);
            row.put("productid", text(p.get("IUID")));
            row.put("share_id", account.iuid);
            row.put("poa_id", poa);
            row.put("name", p.get("name"));
            row.put("small_img", p.get("small_img"));
            row.put("the_class", p.get("the_class"));
            row.put("the_price", p.get("the_price"));
            row.put("create_time", KnowledgeApi.now());
            table.add(row);
        }
        return Server.reply(1, "推荐成功", null);
    }

    private Object searchProducts(Server.Request r) {
        return ok(pageOf(products(r.param("name", "").trim()), r));
    }

    // --- collections and follows

    /** Collected things (not people), newest first; a note is described from the post itself. */
    private Object collections(Server.Request r) {
        Store.Account account = knowledge.viewer(r);
        List<Map<String, Object>> list = new ArrayList<>();
        List<Map<String, Object>> favs = store.rows("fav");
        favs.sort(Comparator.comparing((Map<String, Object> f) -> text(f.get("createtime"))).reversed());
        for (Map<String, Object> f : favs) {
            String type = text(f.get("type"));
            if (!account.iuid.equals(text(f.get("userid"))) || KnowledgeApi.isPerson(type)) {
                continue;
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("IUID", text(f.get("id")));
            if (NOTE.equals(type)) {
                Map<String, Object> d = knowledge.diary(text(f.get("id")));
                if (d == null || !KnowledgeApi.visible(d, account)) {
                    continue;
                }
                List<String> imgs = KnowledgeApi.imgs(d);
                info.put("title", text(d.get("title")));
                info.put("name", knowledge.authorName(d));
                info.put("the_img", imgs.isEmpty() ? knowledge.authorImg(d) : imgs.get(0));
                info.put("good_num", knowledge.zanCount(NOTE, text(d.get("IUID"))));
            } else {
                info.put("title", text(f.get("name")));
                info.put("name", text(f.get("name")));
                info.put("the_img", text(f.get("the_img")));
                info.put("good_num", 0);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", type);
            m.put("createtime", text(f.get("createtime")));
            m.put("info", info);
            list.add(m);
        }
        return ok(list);
    }

    /** The people I follow, with their current name and picture. */
    private Object follows(Server.Request r) {
        Store.Account account = knowledge.viewer(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> f : store.rows("fav")) {
            if (!account.iuid.equals(text(f.get("userid"))) || !KnowledgeApi.isPerson(text(f.get("type")))) {
                continue;
            }
            Store.Account person = store.accountById(text(f.get("id")));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", text(f.get("id")));
            m.put("type", text(f.get("type")));
            m.put("name", person != null ? person.name : text(f.get("name")));
            m.put("the_img", person != null ? person.the_img : text(f.get("the_img")));
            list.add(m);
        }
        return ok(list);
    }
}
