// Stand-in backend: password login, registration, password reset, binding a phone after WeChat, and the WeChat login refusal.
package com.example.doctorclient.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.example.doctorclient.server.Server.fail;
import static com.example.doctorclient.server.Store.text;

/**
 * Passwords are kept salted and hashed in the "password" table {phone, salt, hash}. Registering
 * sets the password and the doctor's name and hospital; it does not certify the account (an audit
 * does that, which this stand-in has none of), so only the seed's roster of doctors is certified.
 */
class LoginApi {

    private static final String PHONE = "1[3-9]\\d{9}";

    private final Store store;

    LoginApi(Server server) {
        this.store = server.store();
        server.route("api/v1/Account/Register", false, this::register);
        server.route("api/v1/Account/findPwd", false, this::findPwd);
        server.route("api/v1/Account/bindPhone", false, this::bindPhone);
        // The WeChat code can only be exchanged with WeChat's own server, which is not reachable here.
        server.route("api/v1/Account/WeiXinLogin", false, r -> fail(-1, "微信登录不可用，请使用手机号登录"));
    }

    /** Login with the_class 1: {phone, pwd}. */
    static Object passwordLogin(Store store, String phone, String pwd) {
        if (pwd.isEmpty()) {
            return fail(-1, "请输入密码");
        }
        Store.Account account = store.accountByPhone(phone);
        Map<String, Object> row = passwordRow(store, phone);
        if (account == null || row == null || !text(row.get("hash")).equals(hash(text(row.get("salt")), pwd))) {
            return fail(-1, "账号或密码错误");
        }
        return AccountApi.loginReply(store, account);
    }

    /** The phone's check shared by the forms: null when the phone and SMS code pass, else the refusal. */
    private Object checkPhoneAndCode(String phone, String code) {
        if (!phone.matches(PHONE)) {
            return fail(-1, phone.isEmpty() ? "请输入手机号" : "手机号格式不正确");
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
        return null;
    }

    private static Object checkPassword(String pwd) {
        return pwd.length() < 6 || pwd.length() > 20 ? fail(-1, "密码长度为6-20位") : null;
    }

    /** RegisteredPost {phone, code, pwd, name, hospital, unionid}. */
    private Object register(Server.Request r) {
        String phone = r.param("phone", "").trim();
        String pwd = r.param("pwd", "");
        String name = r.param("name", "").trim();
        String hospital = r.param("hospital", "").trim();
        Object refused = checkPassword(pwd);
        if (refused == null && (name.isEmpty() || hospital.isEmpty())) {
            refused = fail(-1, name.isEmpty() ? "请输入真实姓名" : "请输入执业医院");
        }
        if (refused == null && passwordRow(store, phone) != null) {
            refused = fail(-1, "该手机号已注册，请直接登录");
        }
        if (refused == null) {
            refused = checkPhoneAndCode(phone, r.param("code", "").trim());
        }
        if (refused != null) {
            return refused;
        }
        Store.Account account = store.accountForLogin(phone);
        if (account.is_certification == 0) {
            account.name = name;
            account.hospital = hospital;
        }
        if (!r.param("unionid", "").isEmpty()) {
            account.unionid = r.param("unionid");
        }
        setPassword(phone, pwd);
        return Server.reply(1, account.is_certification == 1 ? "注册成功" : "注册成功，请等待审核", null);
    }

    /** {phone, code, pwd}: a new password for a known phone. */
    private Object findPwd(Server.Request r) {
        String phone = r.param("phone", "").trim();
        String pwd = r.param("pwd", "");
        Object refused = checkPassword(pwd);
        if (refused == null && phone.matches(PHONE) && store.accountByPhone(phone) == null) {
            refused = fail(-1, "该手机号未注册");
        }
        if (refused == null) {
            refused = checkPhoneAndCode(phone, r.param("code", "").trim());
        }
        if (refused != null) {
            return refused;
        }
        setPassword(phone, pwd);
        return Server.reply(1, "密码重置成功，请登录", null);
    }

    /** {phone, code, unionid} (the_class 2 is a carrier token, which cannot be checked here): a login of the phone's account. */
    private Object bindPhone(Server.Request r) {
        if (r.intParam("the_class", 0) == 2) {
            return fail(-1, "一键绑定不可用，请使用验证码绑定");
        }
        String unionid = r.param("unionid", "").trim();
        if (unionid.isEmpty()) {
            return fail(-1, "微信授权已失效，请重新登录");
        }
        String phone = r.param("phone", "").trim();
        Object refused = checkPhoneAndCode(phone, r.param("code", "").trim());
        if (refused != null) {
            return refused;
        }
        Store.Account account = store.accountForLogin(phone);
        account.unionid = unionid;
        return AccountApi.loginReply(store, account);
    }

    private static Map<String, Object> passwordRow(Store store, String phone) {
        for (Map<String, Object> row : store.rows("password")) {
            if (phone.equals(row.get("phone"))) {
                return row;
            }
        }
        return null;
    }

    private void setPassword(String phone, String pwd) {
        List<Map<String, Object>> table = store.table("password");
        synchronized (table) {
            table.removeIf(row -> phone.equals(row.get("phone")));
            String salt = store.newId();
            table.add(new LinkedHashMap<>(Map.of("phone", phone, "salt", salt, "hash", hash(salt, pwd))));
        }
    }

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
}
