/*
 * Base class for the message tests. It logs a seed doctor in through the SMS-code flow, keeps the
 * token and iuid in fields, and writes them into the app's preferences for the screens to use.
 * call posts JSON to endpoints, and sessionOf finds a session in the server's store. login must
 * run before sessionOf, and before any call that needs the token.
 */
package com.example.doctorclient.message;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.ServerTest;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;

import java.io.IOException;
import java.util.Map;

import org.robolectric.annotation.Config;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Logs a seed doctor in through the server's API, keeps the login where the app reads it, and
 * calls endpoints for a test's set-up and checks.
 */
@Config(qualifiers = "w400dp-h1600dp")
public abstract class MessageTestBase extends ServerTest {
    /**
     * Phone numbers of the two seed doctors, passed to login.
     */
    protected static final String DOCTOR = "13800138000";
    protected static final String OTHER_DOCTOR = "13900139000";
    /**
     * One client serves every request of a test instance.
     */
    private final OkHttpClient client = new OkHttpClient();
    protected String token;
    protected String iuid;

    protected void login(String phone) throws IOException {
        // Requesting the code first makes the store record one for this phone; the reply is closed
        // unread.
        client.newCall(new Request.Builder().url(server.baseUrl() + "api/v1/Account/sendSms")
                .post(new FormBody.Builder().add("phone", phone).build()).build()).execute().close();
        JSONObject body = new JSONObject();
        body.put("phone", phone);
        // The code is read back from the store, so no SMS is involved.
        body.put("code", server.store().sentCode(phone));
        body.put("doc_or_user", 1);
        body.put("the_class", 0);
        JSONObject data = call("api/v1/Account/Login", body.toJSONString()).getJSONObject("data");
        token = data.getString("token");
        iuid = data.getString("iuid");
        Context context = RuntimeEnvironment.getApplication();
        // The app gets the iuid through setToken, the token through setHeadToken, and a session id
        // of the form "token=" plus the token, e.g. "token=abc" for token "abc".
        MySp.setToken(context, iuid);
        MySp.setHeadToken(context, token);
        MySharedPreferencesUtil.setSessionId(context, "token=" + token);
    }

    /**
     * Posts JSON (or nothing, for null) with the login's token and answers the reply.
     */
    protected JSONObject call(String path, String json) throws IOException {
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path);
        // Before login there is no token and no header is sent.
        if (token != null) {
            request.header("token", token);
        }
        // With no body, OkHttp sends the request as a GET.
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json));
        }
        // The response is closed by the try block after its body is parsed as JSON.
        try (okhttp3.Response response = client.newCall(request.build()).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    /**
     * The session of the logged-in doctor with the seed patient.
     */
    protected String sessionOf(String patientid) {
        // Returns the first session of this doctor with the patient, and fails the test if none
        // exists.
        for (Map<String, Object> s : server.store().rows("session")) {
            if (iuid.equals(s.get("doctorid")) && patientid.equals(s.get("patientid"))) {
                return (String) s.get("session_id");
            }
        }
        throw new AssertionError("no session with " + patientid);
    }
}
