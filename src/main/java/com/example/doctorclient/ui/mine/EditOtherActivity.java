/*
 * Edits one doctor text, either the specialty or the introduction, chosen by the boolean extra
 * isSpec. initTitlebar reads that extra, sets the title and hint, and pre-fills the field from
 * the_spec or the_note. The submit click checks the field and returns the text to the caller with
 * result code 5001. saveInfo posts a UserInfoPost2 as JSON to the server and returns the same
 * result only when the reply's code is 1.
 */
package com.example.doctorclient.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.event.post.UserInfoPost2;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;

import okhttp3.Call;

public class EditOtherActivity extends UserBaseActivity {

    @BindView(R.id.top_view)
    View topView;
    @BindView(cn.rongcloud.rtc.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.lgh.huanglib.R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.et_editother_content)
    EditText etContent;
    /**
     * Set in initTitlebar from the intent and read again on submit, so both the check and the
     * result use the mode the screen opened in.
     */
    boolean isSpec;

    @Override
    public int intiLayout() {
        return R.layout.activity_editother;
    }

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;

    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .addTag("EditOtherActivity")
                .init();
        toolbar.setNavigationOnClickListener(view -> finish());

        Intent intent = getIntent();
        // A missing extra reads as false, so the screen defaults to the introduction.
        isSpec = intent.getBooleanExtra("isSpec", false);
        titleTv.setText(isSpec ? "特长" : "医生简介");
        // A missing text extra leaves the field empty.
        etContent.setText(intent.getStringExtra(isSpec ? "the_spec" : "the_note"));
        etContent.setHint(isSpec ? "请输入特长描述..." : "请输入医生简介描述...");
    }

    @OnClick(R.id.tv_editother_submit)
    void OnClick(View view) {
        UserInfoPost2 userInfoPost = new UserInfoPost2();
        // Only an empty string is refused; a field of spaces alone, such as "  ", passes the
        // check.
        String content = etContent.getText().toString();
        // An empty field is refused with a toast and the page stays open.
        if (isSpec) {
            if (content.isEmpty()) {
                showNormalToast("请输入特长描述");
                return;
            } else {
                userInfoPost.setThe_spec(content);
            }
        } else {
            if (content.isEmpty()) {
                showNormalToast("请输入医生简介描述");
                return;
            } else {
                userInfoPost.setThe_note(content);
            }
        }

        // The caller gets the raw text under "content" and "isSpec" with result code 5001.
        Intent intent = new Intent();
        intent.putExtra("content", etContent.getText().toString());
        intent.putExtra("isSpec", isSpec);
        setResult(5001, intent);
        finish();
    }

    private void saveInfo(UserInfoPost2 userInfoPost) {
        // The loading dialog is dismissed on both the error path and the response path.
        loadDialog(this);
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "DMine/updateDoctorsAuth")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("param", JSON.toJSONString(userInfoPost))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadDiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadDiss();
                        JSONObject jsonObject = JSON.parseObject(response);
                        Integer code = jsonObject.getInteger("code");
                        // Only code 1 shows the server's message and closes the page with the
                        // result; any other code leaves the page open with the dialog gone.
                        if (code == 1) {
                            showNormalToast(jsonObject.getString("msg"));
                            Intent intent = new Intent();
                            intent.putExtra("content", etContent.getText().toString());
                            intent.putExtra("isSpec", isSpec);
                            setResult(5001, intent);
                            finish();
                        }
                    }
                });
    }

}
