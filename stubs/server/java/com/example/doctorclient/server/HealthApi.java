// Stand-in backend: patients' health records (diaries and body-composition scale records) for the doctor's patients.
package com.example.doctorclient.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Function;

import static com.example.doctorclient.server.Server.fail;
import static com.example.doctorclient.server.Server.ok;
import static com.example.doctorclient.server.Store.text;

/**
 * The records are the seed's "health_diaries" and "health_scale" (rows keyed by the patient's
 * UserId, dates "yyyy-MM-dd HH:mm:ss" in China time); "scale_standards" gives each reading's normal
 * range. A doctor sees the records of the patients he has a session with ("session" and "patient"
 * tables, 06); a list request names the patient by userid, and without one takes all his patients.
 */
class HealthApi {

    private final Server server;
    private final Store store;

    HealthApi(Server server) {
        this.server = server;
        this.store = server.store();
        server.route("health/findHealthIndex", true, this::index);
        server.route("health/findHealthRecord", true, r -> ok(rowsFor(r, "health_diaries", this::diary)));
        server.route("health/getHealthRecord", true, r -> one(r, "health_diaries", this::diary, "该健康日记不存在"));
        server.route("health/findPreviousRecordIndex", true, this::scaleIndex);
        server.route("health/getPrevious", true, r -> one(r, "health_scale", this::scale, "该上秤记录不存在"));
    }

    /** The doctor's patients (userid to patient row), in the order of his sessions. */
    private Map<String, Map<String, Object>> myPatients(Server.Request r) {
        Set<String> ids = new LinkedHashSet<>();
        for (Map<String, Object> s : store.rows("session")) {
            if (r.account().iuid.equals(text(s.get("doctorid")))) {
                ids.add(text(s.get("userid")));
            }
        }
        Map<String, Map<String, Object>> patients = new LinkedHashMap<>();
        for (String id : ids) {
            for (Map<String, Object> p : store.rows("patient")) {
                if (id.equals(text(p.get("userid")))) {
                    patients.put(id, p);
                }
            }
        }
        return patients;
    }

    /** health/findHealthIndex {name}: the doctor's patients whose name holds the text, with their record counts. */
    private Object index(Server.Request r) {
        String name = r.param("name", "").trim();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : myPatients(r).entrySet()) {
            String patientName = text(e.getValue().get("name"));
            if (!patientName.contains(name)) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userid", e.getKey());
            row.put("name", patientName);
            row.put("img", url(text(e.getValue().get("img"))));
            row.put("health_count", seedRows("health_diaries", e.getKey()).size());
            row.put("previous_count", seedRows("health_scale", e.getKey()).size());
            list.add(row);
        }
        return ok(list);
    }

    private List<Map<String, Object>> seedRows(String key, String userid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : Store.rowsOf(store.seed().get(key))) {
            if (userid == null || userid.equals(text(row.get("UserId")))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The records of the patient named by userid (all the doctor's patients without one), newest first. */
    private List<Map<String, Object>> rowsFor(Server.Request r, String key, Function<Map<String, Object>, Map<String, Object>> shape) {
        Map<String, Map<String, Object>> patients = myPatients(r);
        String userid = r.param("userid", "");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : seedRows(key, null)) {
            String owner = text(row.get("UserId"));
            if (patients.containsKey(owner) && (userid.isEmpty() || userid.equals(owner))) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((Map<String, Object> row) -> text(row.get("date"))).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            list.add(shape.apply(row));
        }
        return list;
    }

    /** One record by its id {id}, if it is of one of the doctor's patients. */
    private Object one(Server.Request r, String key, Function<Map<String, Object>, Map<String, Object>> shape, String missing) {
        String id = r.param("id", "");
        for (Map<String, Object> row : rowsFor(r, key, m -> m)) {
            if (text(row.get("ID")).equals(id)) {
                return ok(shape.apply(row));
            }
        }
        return fail(-1, missing);
    }

    /** HealthJournalDto / HealthJournalDetailsDto data: the date as "/Date(ms)/", images as full URLs. */
    private Map<String, Object> diary(Map<String, Object> seed) {
        Map<String, Object> row = new LinkedHashMap<>(seed);
        row.remove("date");
        row.put("CreateDate", "/Date(" + millis(text(seed.get("date"))) + ")/");
        List<String> imgs = new ArrayList<>();
        if (seed.get("Imgs") instanceof List) {
            for (Object img : (List<?>) seed.get("Imgs")) {
                imgs.add(url(text(img)));
            }
        }
        row.put("Imgs", imgs);
        row.put("Img", imgs.isEmpty() ? "" : imgs.get(0));
        return row;
    }

    /** health/findPreviousRecordIndex {userid}: the scale records by month, newest first: {time, value[]{id, day, score, time}}. */
    private Object scaleIndex(Server.Request r) {
        Map<String, List<Map<String, Object>>> months = new LinkedHashMap<>();
        for (Map<String, Object> row : rowsFor(r, "health_scale", m -> m)) {
            String date = text(row.get("date"));
            Map<String, Object> value = new LinkedHashMap<>();
            value.put("id", row.get("ID"));
            value.put("day", String.valueOf(Integer.parseInt(date.substring(8, 10))));
            value.put("score", row.get("Score"));
            value.put("time", date.substring(11, 16));
            months.computeIfAbsent(date.substring(0, 4) + "年" + date.substring(5, 7) + "月", k -> new ArrayList<>()).add(value);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : months.entrySet()) {
            Map<String, Object> month = new LinkedHashMap<>();
            month.put("time", e.getKey());
            month.put("value", e.getValue());
            list.add(month);
        }
        return ok(list);
    }

    /**
     * LoadingRecordDetailsDto data, its id under "Id", with indexStandardObj: the seed's normal
     * ranges, and the normal weight worked out from the record's own weight and BMI (height² =
     * weight / BMI).
     */
    private Map<String, Object> scale(Map<String, Object> seed) {
        Map<String, Object> row = new LinkedHashMap<>(seed);
        row.remove("date");
        row.put("Id", row.remove("ID"));
        row.put("CreateDate", seed.get("date"));
        Map<String, Object> standards = new LinkedHashMap<>();
        Object seedStandards = Store.plain(store.seed().get("scale_standards"));
        if (seedStandards instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) seedStandards).entrySet()) {
                standards.put(String.valueOf(e.getKey()), text(e.getValue()));
            }
        }
        double weight = number(seed.get("Weight"));
        double bmi = number(seed.get("BIM"));
        if (weight > 0 && bmi > 0) {
            double height2 = weight / bmi;
            standards.put("weight", String.format(Locale.ROOT, "%.1f-%.1f", 18.5 * height2, 23.9 * height2));
        }
        row.put("indexStandardObj", standards);
        return row;
    }

    private static double number(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    private static long millis(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The full URL of a stored path: the adapters load these fields as they are. */
    private String url(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : server.baseUrl() + path;
    }
}
