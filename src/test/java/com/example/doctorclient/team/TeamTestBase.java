package com.example.doctorclient.team;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.ServerTest;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The seed doctors logged in through the server's API (one of them also where the app reads its
 * login), calls made as another doctor would, and finding views on the screens.
 */
public abstract class TeamTestBase extends ServerTest {
    public static final String DOCTOR = "13800138000";
    public static final String OTHER_DOCTOR = "13900139000";
    private final OkHttpClient client = new OkHttpClient();

    public static class Doctor {
        public String token;
        public String iuid;
    }

    /** Logs the phone in; with asApp the app keeps the login, as after its own login screen. */
    public Doctor login(String phone, boolean asApp) throws IOException {
        client.newCall(new Request.Builder().url(server.baseUrl() + "api/v1/Account/sendSms")
                .post(new FormBody.Builder().add("phone", phone).build()).build()).execute().close();
        JSONObject body = new JSONObject();
        body.put("phone", phone);
        body.put("code", server.store().sentCode(phone));
        body.put("doc_or_user", 1);
        body.put("the_class", 0);
        JSONObject data = call(null, "api/v1/Account/Login", body.toJSONString()).getJSONObject("data");
        Doctor doctor = new Doctor();
        doctor.token = data.getString("token");
        doctor.iuid = data.getString("iuid");
        if (asApp) {
            Context context = RuntimeEnvironment.getApplication();
            MySp.setToken(context, doctor.iuid);
            MySp.setHeadToken(context, doctor.token);
            MySharedPreferencesUtil.setSessionId(context, "token=" + doctor.token);
        }
        return doctor;
    }

    /** A GET (json null) or a JSON POST as the doctor (or nobody) does it. */
    public JSONObject call(Doctor doctor, String path, String json) throws IOException {
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path);
        if (doctor != null) {
            request.header("token", doctor.token);
        }
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json));
        }
        try (okhttp3.Response response = client.newCall(request.build()).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    /** A form POST as the doctor does it. */
    public JSONObject form(Doctor doctor, String path, String... pairs) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < pairs.length; i += 2) {
            body.add(pairs[i], pairs[i + 1]);
        }
        try (okhttp3.Response response = client.newCall(new Request.Builder().url(server.baseUrl() + path)
                .header("token", doctor.token).post(body.build()).build()).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    /** A prescription of the doctor that the patient has paid for; answers its id. */
    public String paidPrescription(Doctor doctor, int drugTypeId, double drugMoney, double serviceMoney, Date time) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("IUID", server.store().newId());
        p.put("doctorid", doctor.iuid);
        p.put("drug_type_id", drugTypeId);
        p.put("drug_money", drugMoney);
        p.put("service_money", serviceMoney);
        p.put("pay_flag", 1);
        p.put("state", "待发货");
        p.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(time));
        server.store().table("askdrughead").add(p);
        return (String) p.get("IUID");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and lets the main looper run. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** The text of the latest toast, also when it shows its text in a view of its own. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        CharSequence text = ShadowToast.getTextOfLatestToast();
        if ((text == null || text.length() == 0) && toast != null && toast.getView() != null) {
            TextView view = find(toast.getView(), TextView.class);
            text = view == null ? null : view.getText();
        }
        return text == null ? "" : text.toString();
    }

    /** The row's view at the adapter position of the first RecyclerView under root, once laid out. */
    public static View row(View root, int position) throws InterruptedException {
        RecyclerView list = find(root, RecyclerView.class);
        assertNotNull("no list", list);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen the activity started last, checked to be of the class. */
    public static Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
