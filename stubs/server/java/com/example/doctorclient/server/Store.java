// Stand-in backend: the in-memory state (accounts, sessions, SMS codes, tables, files) and the seed data.
package com.example.doctorclient.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import javax.imageio.ImageIO;

public class Store {

    static final long SMS_VALID_MS = 5 * 60 * 1000;
    static final int SMS_TRIES = 5;

    public static class Account {
        public String iuid;
        public String phone;
        public String name = "";
        public String the_img = "";
        public int is_certification;
        public String unionid = "";
        public String sex = "";
        public String the_level = "";
        public String hospital = "";
        public String departName = "";
        public String lables = "";
        public String the_spec = "";
        public String the_note = "";
    }

    static class Sms {
        final String code;
        final long expires;
        int wrongTries;

        Sms(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Account> sessions = new ConcurrentHashMap<>();
    private final Map<String, Sms> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<Consumer<Account>> newAccountListeners = new CopyOnWriteArrayList<>();

    Store() {
        seed = loadSeed();
        // Seed news become the first rows of the "news" table; news the app posts are added to it.
        if (seed.has("news")) {
            table("news").addAll(rowsOf(seed.get("news")));
        }
    }

    /** The seed: the resource "seed.json" on the class path, else the file named by -Dseed, else stubs/server/resources/seed.json. */
    private static JsonObject loadSeed() {
        try {
            InputStream in = Store.class.getClassLoader().getResourceAsStream("seed.json");
            if (in == null) {
                Path file = Paths.get(System.getProperty("seed", "stubs/server/resources/seed.json"));
                in = Files.newInputStream(file);
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, JsonObject.class);
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found", e);
        }
    }

    public JsonObject seed() {
        return seed;
    }

    /** A JSON array of objects as rows of plain values. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> rowsOf(JsonElement array) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement e : array.getAsJsonArray()) {
                rows.add((Map<String, Object>) plain(e));
            }
        }
        return rows;
    }

    /** JSON as plain Java values: maps, lists, strings, booleans, and numbers as long where whole, else double. */
    public static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), plain(entry.getValue()));
            }
            return map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(plain(item));
            }
            return list;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            BigDecimal number = p.getAsBigDecimal();
            try {
                return number.longValueExact();
            } catch (ArithmeticException notWhole) {
                return number.doubleValue();
            }
        }
        return p.getAsString();
    }

    public String newId() {
        return String.format("%016x%016x", random.nextLong(), random.nextLong());
    }

    // --- SMS codes

    /** Makes a 6-digit code for the phone, valid for five minutes; a new code replaces the old one. */
    public String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new Sms(code, System.currentTimeMillis() + SMS_VALID_MS));
        return code;
    }

    /** The code last sent to the phone and still valid, or null (what the SMS carried; for tests). */
    public String sentCode(String phone) {
        Sms sms = smsCodes.get(phone);
        return sms == null || sms.expires < System.currentTimeMillis() ? null : sms.code;
    }

    /** Uses up the code when it matches; five wrong tries void it. */
    synchronized boolean checkSmsCode(String phone, String code) {
        Sms sms = smsCodes.get(phone);
        if (sms == null || !sms.code.equals(code)) {
            if (sms != null && ++sms.wrongTries >= SMS_TRIES) {
                smsCodes.remove(phone);
            }
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    // --- accounts and sessions

    public Account accountByPhone(String phone) {
        return accounts.get(phone);
    }

    public Account accountById(String iuid) {
        for (Account account : accounts.values()) {
            if (account.iuid.equals(iuid)) {
                return account;
            }
        }
        return null;
    }

    /**
     * The account of the phone, made at its first login. A phone on the seed's roster of doctors
     * gets that doctor's profile and is certified; any other phone starts uncertified.
     */
    synchronized Account accountForLogin(String phone) {
        Account account = accounts.get(phone);
        if (account != null) {
            return account;
        }
        account = new Account();
        account.iuid = newId();
        account.phone = phone;
        if (seed.has("doctors")) {
            for (Account doctor : new Gson().fromJson(seed.get("doctors"), Account[].class)) {
                if (phone.equals(doctor.phone)) {
                    doctor.iuid = account.iuid;
                    doctor.is_certification = 1;
                    account = doctor;
                    break;
                }
            }
        }
        accounts.put(phone, account);
        for (Consumer<Account> listener : newAccountListeners) {
            listener.accept(account);
        }
        return account;
    }

    /** Runs for each account made at its first login, so an area can give it what it starts with. */
    public void onNewAccount(Consumer<Account> listener) {
        newAccountListeners.add(listener);
    }

    public String openSession(Account account) {
        String token = newId();
        sessions.put(token, account);
        return token;
    }

    public Account session(String token) {
        return token == null || token.isEmpty() ? null : sessions.get(token);
    }

    void closeSession(String token) {
        sessions.remove(token);
    }

    /** Moves the account to another phone (bind mobile); false when that phone has an account. */
    synchronized boolean changePhone(Account account, String phone) {
        if (accounts.containsKey(phone)) {
            return false;
        }
        accounts.remove(account.phone, account);
        account.phone = phone;
        accounts.put(phone, account);
        return true;
    }

    /** Deletes the account (cancel account) and ends all its sessions. */
    synchronized void removeAccount(Account account) {
        accounts.remove(account.phone, account);
        sessions.values().removeIf(a -> a == account);
    }

    // --- tables of what the app posts

    /**
     * The live rows of a table (made on first use); synchronize on the list while iterating it.
     * Row fields read by the home tab: "ask" {doctorid, ask_flag (0 waiting), fast_flag, the_img},
     * "chat" {to_userid, from_userid, from_img, read_flag (0 unread)}.
     */
    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /**
     * A waiting consultation ("ask" row, ask_flag 0) is taken on (1, going) when its doctor first
     * acts on it: a message in its session, a diagnosis or a prescription for it.
     */
    public void takeOn(Map<String, Object> ask) {
        if (ask != null && "0".equals(text(ask.get("ask_flag")))) {
            ask.put("ask_flag", 1);
        }
    }

    /** A copy of the rows of a table. */
    public List<Map<String, Object>> rows(String name) {
        List<Map<String, Object>> table = table(name);
        synchronized (table) {
            return new ArrayList<>(table);
        }
    }

    /** A field as text; whole numbers without ".0". */
    public static String text(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d)) {
                return String.valueOf((long) d);
            }
        }
        return String.valueOf(value);
    }

    // --- files

    /** Keeps an uploaded file and answers its path relative to IMG_URL, e.g. upload/20240301/<id>.jpg. */
    public String saveFile(String fileName, byte[] data) {
        String ext = "";
        if (fileName != null && fileName.lastIndexOf('.') >= 0) {
            ext = fileName.substring(fileName.lastIndexOf('.')).toLowerCase();
            if (!ext.matches("\\.[a-z0-9]{1,5}")) {
                ext = "";
            }
        }
        String path = "upload/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + newId() + ext;
        files.put(path, data);
        return path;
    }

    /** Like saveFile, in the folder upload/<dir>/...; DMine/filename answers paths in an "IMG" folder. */
    public String saveFile(String dir, String fileName, byte[] data) {
        String path = saveFile(fileName, data);
        String moved = "upload/" + dir + path.substring("upload".length());
        files.put(moved, files.remove(path));
        return moved;
    }

    /** The bytes kept under the path; a seed picture (upload/seed/...) is drawn on first use. */
    public byte[] file(String path) {
        byte[] data = files.get(path);
        if (data == null && path.startsWith("upload/seed/") && path.endsWith(".png")) {
            data = drawPicture(path);
            files.put(path, data);
        }
        return data;
    }

    /** A plain two-tone picture whose colour comes from the name. */
    private static byte[] drawPicture(String name) {
        int width = 320, height = 160;
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, y < height * 2 / 3 ? rgb : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
