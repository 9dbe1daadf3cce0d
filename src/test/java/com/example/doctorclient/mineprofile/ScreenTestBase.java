package com.example.doctorclient.mineprofile;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.ServerTest;
import com.example.doctorclient.util.data.MySp;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Screens behind the login, driven through their views and dialogs against the stand-in backend.
 */
public abstract class ScreenTestBase extends ServerTest {
    protected static final String DOCTOR = "13800138000";
    protected static final String OTHER_DOCTOR = "13900139000";

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The logged-in account's id. */
    protected String me() {
        return MySp.getToken(RuntimeEnvironment.getApplication());
    }

    /** Calls an endpoint as the app does (token and device headers), with a form when given pairs. */
    protected JSONObject call(String path, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path)
                .header("token", MySp.getHeadToken(RuntimeEnvironment.getApplication()))
                .header("__cid", MySp.getUuid(RuntimeEnvironment.getApplication()));
        if (form.length > 0) {
            request.post(body.build());
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    /** The logged-in doctor's consultation with the patient of that name. */
    protected Map<String, Object> ask(String patientName) {
        for (Map<String, Object> ask : server.store().rows("ask")) {
            if (me().equals(ask.get("doctorid")) && patientName.equals(ask.get("to_user_name"))) {
                return ask;
            }
        }
        throw new AssertionError("no consultation with " + patientName);
    }

    protected Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    /** The latest toast's text, also when it is shown in a view of its own (blankj ToastUtils). */
    protected static String toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        if (text != null && text.length() > 0) {
            return text.toString();
        }
        View view = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        return view == null ? "" : screenText(view).trim();
    }

    /** The first visible view under root showing exactly the text. */
    protected static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks and lets the main looper run, so ButterKnife's debounce lets the next click through. */
    protected void click(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    protected void clickText(View root, String text) {
        TextView view = findText(root, text);
        assertNotNull("no view showing " + text, view);
        view.performClick();
        idle();
    }

    /** The first view of the type under root. */
    protected static <T extends View> T find(View root, Class<T> type) {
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

    /** Picks the entry of the latest list dialog (flyco NormalListDialog) showing the text. */
    protected void pickFromListDialog(String text) {
        AdapterView<?> list = find(latestDialog().getWindow().getDecorView(), AdapterView.class);
        assertNotNull(list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no entry " + text);
    }
}
