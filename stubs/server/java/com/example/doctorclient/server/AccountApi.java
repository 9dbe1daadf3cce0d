// Stand-in backend: account endpoints (SMS code, login, logout), the version check and the home tab.
package com.example.doctorclient.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.example.doctorclient.server.Server.fail;
import static com.example.doctorclient.server.Server.ok;

class AccountApi {

    private static final String PHONE = "1[3-9]\\d{9}";
    private static final int HOME_NEWS = 10;

    private final Server server;
    private final Store store;

    AccountApi(Server server) {
        this.server = server;
        this.store = server.store();
        server.route("api/v1/Account/sendSms", false, this::sendSms);
        server.route("api/v1/Account/Login", false, this::login);
        server.route("Mine/userout", true, this::logout);
        server.route("index/getVersion", false, this::version);
        server.route("index/getDoctIndex", false, this::home);
    }

    private Object sendSms(Server.Request r) {
        String phone = r.param("phone", "").trim();
        if (!phone.matches(PHONE)) {
            return fail(-1, phone.isEmpty() ? "请输入手机号" : "手机号格式不正确");
        }
        String code = store.newSmsCode(phone);
        System.out.println("SMS to " + phone + ": 您的验证码是 " + code + "，5分钟内有效。");
        return Server.reply(1, "验证码已发送", null);
    }

    private Object login(Server.Request r) {
        // One-key login hands over a carrier token that this stand-in has no way to check.
        if (r.intParam("the_class", 0) == 2) {
            return fail(-1, "一键登录不可用，请使用验证码登录");
        }
        if (r.intParam("doc_or_user", 1) != 1) {
            return fail(-1, "不是医生账号!");
        }
        String phone = r.param("phone", "").trim();
        String code = r.param("code", "").trim();
        if (!phone.matches(PHONE)) {
            return fail(-1, phone.isEmpty() ? "请输入手机号" : "手机号格式不正确");
        }
        if (r.intParam("the_class", 0) == 1) {
            return LoginApi.passwordLogin(store, phone, r.param("pwd", ""));
        }
        if (code.isEmpty()) {
            return fail(-1, "请输入验证码");
        }
        if (store.sentCode(phone) == null) {
            return fail(-1, "验证码已失效，请重新获取");
        }
        if (!store.checkSmsCode(phone, code)) {
            return fail(-1, "验证码错误");
        }
        return loginReply(store, store.accountForLogin(phone));
    }

    /** A new session for the account: {token, iuid, name, the_img, is_certification, unionid}. */
    static Map<String, Object> loginReply(Store store, Store.Account account) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", store.openSession(account));
        data.put("iuid", account.iuid);
        data.put("name", account.name);
        data.put("the_img", account.the_img);
        data.put("is_certification", account.is_certification);
        data.put("unionid", account.unionid);
        return Server.reply(1, "登录成功", data);
    }

    private Object logout(Server.Request r) {
        store.closeSession(r.token());
        return Server.reply(1, "退出成功", null);
    }

    /** Version 1 with no download link, so the app offers no update. */
    private Object version(Server.Request r) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ver", "1.0");
        data.put("versionCode", "1");
        data.put("force_ver", "");
        data.put("link", "");
        data.put("websocket", server.socketUrl(r));
        data.put("start_img", store.seed().has("start_img") ? store.seed().get("start_img").getAsString() : "");
        return ok(data);
    }

    /** The home tab: banners, newest news; with a login also the doctor and the counts of waiting work. */
    private Object home(Server.Request r) {
        Map<String, Object> data = new LinkedHashMap<>();
        List<Map<String, Object>> banners = Store.rowsOf(store.seed().get("banners"));
        for (Map<String, Object> banner : banners) {
            // A banner's page is a path of this server; the app opens the_url as it stands.
            String url = Store.text(banner.get("the_url"));
            if (!url.isEmpty() && !url.startsWith("http")) {
                banner.put("the_url", server.baseUrl() + url);
            }
        }
        data.put("banner", banners);
        Store.Account account = r.account();
        if (account != null) {
            Map<String, Object> doctor = new LinkedHashMap<>();
            doctor.put("person_img", account.the_img);
            doctor.put("name", account.name);
            doctor.put("the_level", account.the_level);
            doctor.put("lables", account.lables);
            doctor.put("hospital", account.hospital);
            data.put("doctor", doctor);
            data.put("ask_info", askInfo(account.iuid));
        }
        List<Map<String, Object>> news = store.rows("news");
        news.sort(Comparator.comparing((Map<String, Object> n) -> Store.text(n.get("create_time"))).reversed());
        Map<String, Object> theNews = new LinkedHashMap<>();
        theNews.put("count", news.size());
        theNews.put("news", news.subList(0, Math.min(HOME_NEWS, news.size())));
        data.put("the_news", theNews);
        return ok(data);
    }

    private Map<String, Object> askInfo(String iuid) {
        int fast = 0;
        List<String> askImg = new ArrayList<>();
        List<Map<String, Object>> waiting = new ArrayList<>();
        for (Map<String, Object> ask : store.rows("ask")) {
            if (iuid.equals(Store.text(ask.get("doctorid"))) && "0".equals(Store.text(ask.get("ask_flag")))) {
                waiting.add(ask);
                if ("1".equals(Store.text(ask.get("fast_flag")))) {
                    fast++;
                }
                if (askImg.size() < 2) {
                    askImg.add(Store.text(ask.get("the_img")));
                }
            }
        }
        int unread = 0;
        Map<String, Map<String, Object>> readBySender = new LinkedHashMap<>();
        for (Map<String, Object> chat : store.rows("chat")) {
            if (iuid.equals(Store.text(chat.get("to_userid"))) && "0".equals(Store.text(chat.get("read_flag")))) {
                unread++;
                Map<String, Object> sender = readBySender.computeIfAbsent(Store.text(chat.get("from_userid")), k -> {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("to_user_img", Store.text(chat.get("from_img")));
                    m.put("read_num", 0);
                    return m;
                });
                sender.put("read_num", (Integer) sender.get("read_num") + 1);
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("ask_count", waiting.size());
        info.put("read_count", unread);
        info.put("fast_ask_count", fast);
        info.put("show_flag", 0);
        info.put("ask_img", askImg);
        info.put("read_img", new ArrayList<>(readBySender.values()));
        info.put("show_info", null);
        return info;
    }
}
