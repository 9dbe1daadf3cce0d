package com.example.doctorclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.server.Server;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.message.MessageDetailActivity;
import com.example.doctorclient.util.data.MySp;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Base of the tests that run the app against the stand-in backend, started in-process on a free
 * port of 127.0.0.1 and set as the app's server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected Server server;

    @Before
    public void startServer() throws Exception {
        // A new process: a bus that no screen of an earlier test is on, the first tab, and
        // ButterKnife's click switch on (a test that ended before the looper ran leaves it off).
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        MainActivity.Position = 0;
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        server = Server.start(0);
        WebUrlUtil.BASE_URL = server.baseUrl();
        WebUrlUtil.IMG_URL = server.baseUrl();
    }

    @After
    public void stopServer() throws InterruptedException {
        // Runs what the test left posted, and the replies that the stopped server still ends, here
        // and not at the next test's start, where no application is set up yet.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        for (int i = 0; i < 5; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Logs the phone in through the backend's SMS login and keeps the session as LoginActivity
     * does, for tests of screens behind the login.
     */
    protected void login(String phone) throws Exception {
        OkHttpClient client = new OkHttpClient();
        client.newCall(new Request.Builder().url(server.baseUrl() + "api/v1/Account/sendSms")
                .post(new FormBody.Builder().add("phone", phone).build()).build()).execute().close();
        String body = "{\"phone\":\"" + phone + "\",\"code\":\"" + server.store().sentCode(phone)
                + "\",\"doc_or_user\":1,\"the_class\":0}";
        try (Response response = client.newCall(new Request.Builder().url(server.baseUrl() + "api/v1/Account/Login")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute()) {
            JSONObject data = JSON.parseObject(response.body().string()).getJSONObject("data");
            Context context = RuntimeEnvironment.getApplication();
            MySp.setToken(context, data.getString("iuid"));
            MySp.setHeadToken(context, data.getString("token"));
            MySp.setSessionId(context, "token=" + data.getString("token"));
            MySp.setRoogUserId(context, data.getString("iuid"));
            MySp.setRoogUserName(context, data.getString("name"));
        }
    }

    /**
     * Runs the main looper until the condition holds, or fails after ten seconds.
     */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Waits until the app's OkHttpUtils calls are answered: a screen's first load that lands after
     * a search would undo the search.
     */
    public static void waitForReplies() throws InterruptedException {
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }

    /** The texts that the activity's window shows. */
    public static String text(Activity activity) {
        return screenText(activity.getWindow().getDecorView());
    }

    /** The chat of the session, made and shown, as the patients tab opens it. */
    public static MessageDetailActivity openChat(String sessionId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class).putExtra("session_id", sessionId);
        return Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().visible().get();
    }

    /** The activity that the given one started last, made and shown. */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The row at the position of the list under parent, once it is laid out. */
    public static View row(View parent, int list, int position) throws InterruptedException {
        RecyclerView recycler = parent.findViewById(list);
        waitFor(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The texts that a view and its visible children show, one a line.
     */
    public static String screenText(View view) {
        StringBuilder text = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(screenText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
