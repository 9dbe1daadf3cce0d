// Stand-in backend: news by category, global search, the home tab's consultation list and the web pages the app opens.
package com.example.doctorclient.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.example.doctorclient.server.Server.fail;
import static com.example.doctorclient.server.Server.ok;
import static com.example.doctorclient.server.Store.text;

/**
 * Reads the tables "news" (Store), "patient", "session" and "ask" (MessageApi) and the seed's
 * news_types, diseases, forms and pages. Search groups: 患者 patient, 问诊 ask, 疾病 disease, 文章 news.
 */
class HomeApi {

    private static final String ALL = "全部";

    private final Server server;
    private final Store store;

    HomeApi(Server server) {
        this.server = server;
        this.store = server.store();
        server.route("Mine/getNewsTypeByDocflag", false, this::newsTypes);
        server.route("Article/findTheNewsBytheClassAndDocflag", false, this::newsPage);
        server.route("index/search", false, this::search);
        server.route("index/getAskHead", true, this::askHead);
        server.route("index/gethtml", false, r -> textPage(r.param("IUID", "")));
        server.route("index/getXieyi", false, r -> textPage(r.param("id", "")));
        server.route("xieyi.html", false, r -> textPage(r.param("id", "")));
        server.route("doc/article/article_particulars.html", false, this::articlePage);
        server.route("DOC/disease/disease.html", false, this::diseasePage);
        server.route("DOC/news/article2.html", false, r -> sendPage("发送文章", newest(), "paper", "the_title"));
        server.route("DOC/news/quiz_sheet2.html", false, r -> sendPage("发送问诊表", Store.rowsOf(store.seed().get("forms")), "form", "title"));
        server.route("Doc/live/live.html", false, r -> page("直播", "<p>直播间 " + esc(r.param("IUID", "")) + "</p>"));
        server.route("H5/video/detail.html", false, r -> page("视频", "<p>视频 " + esc(r.param("id", "")) + "</p>"));
    }

    // --- news

    /** Tab names: 全部, then the seed's categories. */
    private Object newsTypes(Server.Request r) {
        List<Map<String, Object>> types = new ArrayList<>();
        Map<String, Object> all = new LinkedHashMap<>();
        all.put("name", ALL);
        types.add(all);
        types.addAll(Store.rowsOf(store.seed().get("news_types")));
        return types;
    }

    private List<Map<String, Object>> newest() {
        List<Map<String, Object>> news = store.rows("news");
        news.sort(Comparator.comparing((Map<String, Object> n) -> text(n.get("create_time"))).reversed());
        return news;
    }

    /** One page (from 1) of the newest news of the_class, or of all when it is empty. */
    private Object newsPage(Server.Request r) {
        String theClass = r.param("the_class", "");
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam("size", 10));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> n : newest()) {
            if (theClass.isEmpty() || theClass.equals(text(n.get("the_class")))) {
                found.add(n);
            }
        }
        int from = Math.min((page - 1) * size, found.size());
        return ok(new ArrayList<>(found.subList(from, Math.min(from + size, found.size()))));
    }

    // --- search

    private Object search(Server.Request r) {
        String value = r.param("value", "").trim();
        String type = r.param("type", "");
        if (value.isEmpty()) {
            return fail(-1, "请输入搜索内容");
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        Store.Account me = r.account();
        if (me != null && (type.isEmpty() || type.equals("patient"))) {
            groups.add(group("患者", patients(me, value)));
        }
        if (me != null && (type.isEmpty() || type.equals("ask"))) {
            groups.add(group("问诊", asks(me, value)));
        }
        if (type.isEmpty() || type.equals("disease")) {
            groups.add(group("疾病", diseases(value)));
        }
        if (type.isEmpty() || type.equals("news")) {
            groups.add(group("文章", articles(value)));
        }
        return ok(groups);
    }

    private static Map<String, Object> group(String name, List<Map<String, Object>> items) {
        for (Map<String, Object> item : items) {
            item.put("name", name);
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("name", name);
        group.put("data", items);
        return group;
    }

    private static Map<String, Object> item(Object iuid, Object title, Object note, Object img, String url) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("IUID", iuid);
        item.put("title", title);
        item.put("note", note);
        item.put("the_img", img);
        item.put("url", url);
        return item;
    }

    private static boolean has(Object field, String value) {
        return text(field).contains(value);
    }

    /** The doctor's patients by name; IUID is the chat session, note the last message. */
    private List<Map<String, Object>> patients(Store.Account me, String value) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> s : store.rows("session")) {
            if (!me.iuid.equals(text(s.get("doctorid")))) {
                continue;
            }
            for (Map<String, Object> p : store.rows("patient")) {
                if (text(p.get("patientid")).equals(text(s.get("patientid"))) && has(p.get("name"), value)) {
                    Map<String, Object> item = item(s.get("session_id"), p.get("name"), lastMessage(text(s.get("session_id"))), imageUrl(p.get("img")), null);
                    item.put("userid", p.get("userid"));
                    items.add(item);
                }
            }
        }
        return items;
    }

    private String lastMessage(String sessionId) {
        Map<String, Object> last = null;
        for (Map<String, Object> m : store.rows("chat")) {
            if (sessionId.equals(text(m.get("session_id")))
                    && (last == null || text(m.get("time_stamp")).compareTo(text(last.get("time_stamp"))) >= 0)) {
                last = m;
            }
        }
        return last == null ? "" : text(last.get("chat_note"));
    }

    /** The doctor's consultations by patient name or illness; an empty image opens their details. */
    private List<Map<String, Object>> asks(Store.Account me, String value) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> ask : store.rows("ask")) {
            if (me.iuid.equals(text(ask.get("doctorid"))) && (has(ask.get("to_user_name"), value) || has(ask.get("ill_note"), value))) {
                items.add(item(ask.get("askid"), ask.get("to_user_name"), text(ask.get("ill_note")), "", null));
            }
        }
        return items;
    }

    private List<Map<String, Object>> diseases(String value) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String list : new String[]{"west_diseases", "chinese_diseases"}) {
            for (Map<String, Object> d : Store.rowsOf(store.seed().get(list))) {
                if (has(d.get("name"), value)) {
                    items.add(item(d.get("id"), d.get("name"), null, null, "DOC/disease/disease.html?id=" + text(d.get("id"))));
                }
            }
        }
        return items;
    }

    private List<Map<String, Object>> articles(String value) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> n : newest()) {
            if (has(n.get("the_title"), value) || has(n.get("show_text"), value)) {
                Map<String, Object> item = item(n.get("IUID"), n.get("the_title"), null, imageUrl(n.get("the_img")),
                        "doc/article/article_particulars.html?IUID=" + text(n.get("IUID")));
                item.put("show_text", n.get("show_text"));
                items.add(item);
            }
        }
        return items;
    }

    /** The search list loads its images as they come, so they are whole addresses. */
    private String imageUrl(Object path) {
        String p = text(path);
        return p.isEmpty() || p.startsWith("http") ? p : server.baseUrl() + p;
    }

    // --- consultations of the home tab

    /** The doctor's consultations of ask_flag (-1: all); wait counts those waiting. */
    private Object askHead(Server.Request r) {
        int flag = r.intParam("ask_flag", -1);
        List<Map<String, Object>> asks = new ArrayList<>();
        int wait = 0;
        for (Map<String, Object> ask : store.rows("ask")) {
            if (!r.account().iuid.equals(text(ask.get("doctorid")))) {
                continue;
            }
            if ("0".equals(text(ask.get("ask_flag")))) {
                wait++;
            }
            if (flag == -1 || String.valueOf(flag).equals(text(ask.get("ask_flag")))) {
                asks.add(ask);
            }
        }
        asks.sort(Comparator.comparing((Map<String, Object> a) -> text(a.get("create_time"))).reversed());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ask", asks);
        Map<String, Object> reply = ok(data);
        reply.put("wait", wait);
        return reply;
    }

    // --- web pages

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    private static Server.Page page(String title, String body) {
        return new Server.Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title></head>"
                + "<body><h3>" + esc(title) + "</h3>" + body + "</body></html>");
    }

    /** A text page of the seed's pages (privacy, terms, about, protocols). */
    private Object textPage(String id) {
        JsonElement pages = store.seed().get("pages");
        if (pages == null || !pages.getAsJsonObject().has(id)) {
            return page("页面不存在", "<p>没有这个页面</p>");
        }
        JsonObject p = pages.getAsJsonObject().getAsJsonObject(id);
        StringBuilder body = new StringBuilder();
        for (JsonElement line : p.getAsJsonArray("text")) {
            body.append("<p>").append(esc(line.getAsString())).append("</p>");
        }
        return page(p.get("title").getAsString(), body.toString());
    }

    /** An article of the news table with a share button on the bridge. */
    private Object articlePage(Server.Request r) {
        String iuid = r.param("IUID", "");
        for (Map<String, Object> n : store.rows("news")) {
            if (iuid.equals(text(n.get("IUID")))) {
                JsonObject share = new JsonObject();
                share.addProperty("img", text(n.get("the_img")));
                share.addProperty("url", server.baseUrl() + "doc/article/article_particulars.html?IUID=" + iuid);
                share.addProperty("title", text(n.get("the_title")));
                share.addProperty("note", text(n.get("show_text")));
                String note = text(n.get("the_note")).isEmpty() ? text(n.get("show_text")) : text(n.get("the_note"));
                return page(text(n.get("the_title")), "<p>" + esc(text(n.get("the_man"))) + " " + esc(text(n.get("create_time"))) + "</p>"
                        + "<p>" + esc(note) + "</p>"
                        + "<button onclick='android.share(JSON.stringify(" + esc(share.toString()) + "))'>分享</button>");
            }
        }
        return page("文章不存在", "<p>该文章已删除</p>");
    }

    private Object diseasePage(Server.Request r) {
        String id = r.param("id", "");
        StringBuilder body = new StringBuilder("<ul>");
        for (String list : new String[]{"west_diseases", "chinese_diseases"}) {
            for (Map<String, Object> d : Store.rowsOf(store.seed().get(list))) {
                String name = esc(text(d.get("name")));
                body.append("<li>").append(id.equals(text(d.get("id"))) ? "<b>" + name + "</b>" : name).append("</li>");
            }
        }
        return page("疾病库", body.append("</ul>").toString());
    }

    /** A list to send to patients: each row opens the patient picker through the bridge's tiao. */
    private Object sendPage(String title, List<Map<String, Object>> rows, String type, String titleField) {
        StringBuilder body = new StringBuilder("<ul>");
        for (Map<String, Object> row : rows) {
            JsonObject tiao = new JsonObject();
            tiao.addProperty("type", type);
            tiao.addProperty("target_id", text(row.get("IUID")));
            body.append("<li>").append(esc(text(row.get(titleField))))
                    .append(" <button onclick='android.tiao(JSON.stringify(").append(esc(tiao.toString())).append("))'>发送</button></li>");
        }
        if (rows.isEmpty()) {
            body.append("<li>暂无内容</li>");
        }
        return page(title, body.append("</ul>").toString());
    }
}
