/*
 * Collects a feedback text and an optional phone number and checks them. It then posts them with
 * the same session headers as the other screens, and closes the screen when the server answers
 * with code 1. A length filter caps the text at MAX_LENGTH. A text watcher keeps the "n/200"
 * counter in step after every edit. Code -2 in the reply leads to the login screen; any other
 * failure leaves the input in place.
 */
package com.example.doctorclient.ui.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;

import okhttp3.Call;

/**
 * 意见反馈：反馈内容（最多200字）和选填的联系电话
 */
public class FeedbackActivity extends UserBaseActivity {

    /**
     * Used both by the input filter and by the counter text, so the counter's upper bound always
     * matches the real cap.
     */
    private static final int MAX_LENGTH = 200;

    View topView;
    Toolbar toolbar;
    TextView titleTv;
    EditText feedbackEt;
    TextView feedbackNumTv;
    EditText mobileTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .addTag("FeedbackActivity")
                .init();
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("意见反馈");
    }

    @Override
    protected void init() {
        super.init();
        feedbackEt.setHint("请描述您遇到的问题或建议");
        mobileTv.setHint("联系电话（选填）");
        // LengthFilter drops typed or pasted characters beyond 200 (counted as UTF-16 chars), so
        // the counter never goes past 200/200.
        feedbackEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        // The counter is set once here because afterTextChanged only runs on an edit.
        feedbackNumTv.setText("0/" + MAX_LENGTH);
        feedbackEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw text, spaces included, so the counter can be higher than the
                // length of the trimmed note that is sent.
                feedbackNumTv.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
    }

    /**
     * The checks run in order and stop at the first failure: an empty note comes first. The phone
     * number is checked only if one was entered. It must be exactly 11 digits: 1, then 3 to 9,
     * then nine more digits. A number starting with 12, or one with 10 digits, is rejected.
     */
    void OnClick(View view) {
        String note = feedbackEt.getText().toString().trim();
        String mobile = mobileTv.getText().toString().trim();
        if (note.isEmpty()) {
            showNormalToast("请输入反馈内容");
        } else if (!mobile.isEmpty() && !mobile.matches("1[3-9]\\d{9}")) {
            showNormalToast("手机号格式不正确");
        } else {
            // An empty phone number passes the check and is sent as an empty "phone" parameter.
            submit(note, mobile);
        }
    }

    private void submit(String note, String mobile) {
        loadDialog(this);
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "DMine/addFeedback")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("the_note", note)
                .addParams("phone", mobile)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadDiss();
                // The screen stays open with the typed text, so the user can submit again.
                showNormalToast("提交失败");
            }

            @Override
            public void onResponse(String response, int id) {
                L.i(response);
                loadDiss();
                JSONObject json = JSON.parseObject(response);
                if (json == null) {
                    return;
                }
                // The server message is shown for every parsed reply, whether it succeeded or
                // failed.
                showNormalToast(json.getString("msg"));
                // Only code 1 closes the screen. For -2 the screen stays below the login screen.
                // Other codes leave the user where they are to edit and retry.
                if (json.getIntValue("code") == 1) {
                    finish();
                } else if (json.getIntValue("code") == -2) {
                    jumpActivity(mContext, LoginActivity.class);
                }
            }
        });
    }
}
