/*
 * Loads the doctor's evaluations once, when the screen initialises, and shows them in a vertical
 * list. Below the list, a summary line gives the good-review rate and the count. The request sends
 * the session cookie, token, client tag and device id as headers. A reply with code 1 fills the
 * list. Code -2 shows the server message and then opens the login screen. Any other code only
 * shows the message.
 */
package com.example.doctorclient.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.adapter.EvaluationAdapter;
import com.example.doctorclient.event.EvaluationListDto;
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
import java.util.List;

import okhttp3.Call;

/**
 * 我的评价：患者的评价列表和好评率
 */
public class EvaluationActivity extends UserBaseActivity {

    View topView;
    Toolbar toolbar;
    TextView titleTv;
    RecyclerView evaluationRv;
    TextView ratioTv;
    /**
     * Created in init() before the request is sent, so onResponse always has an adapter to
     * refresh.
     */
    private EvaluationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_evaluation;
    }

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .addTag("EvaluationActivity")
                .init();
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("我的评价");
    }

    @Override
    protected void init() {
        super.init();
        // The adapter is attached before getEvaluations() runs, so a fast reply cannot arrive
        // before the list has a target.
        adapter = new EvaluationAdapter(this);
        evaluationRv.setLayoutManager(new LinearLayoutManager(this));
        evaluationRv.setAdapter(adapter);
        getEvaluations();
    }

    private void getEvaluations() {
        // Both callbacks dismiss this dialog before doing anything else, so it never stays up
        // after a reply or a failure.
        loadDialog(this);
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "DMine/getEvaluationList")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure the list and the summary line keep whatever they showed
                // before.
                loadDiss();
                showNormalToast("网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                L.i(response);
                loadDiss();
                // If the parse gives null, the callback returns without a message; the dialog is
                // already dismissed.
                JSONObject json = JSON.parseObject(response);
                if (json == null) {
                    return;
                }
                // getIntValue gives 0 when "code" is absent, so a reply without a code is handled
                // as a failure and only its "msg" is shown.
                if (json.getIntValue("code") != 1) {
                    showNormalToast(json.getString("msg"));
                    if (json.getIntValue("code") == -2) {
                        jumpActivity(mContext, LoginActivity.class);
                    }
                    return;
                }
                // The "data" field is parsed as an array of DataBean; the list can be null when
                // that field is missing, and the next lines allow for it.
                List<EvaluationListDto.DataBean> list = JSON.parseArray(json.getString("data"), EvaluationListDto.DataBean.class);
                adapter.refresh(list);
                // Null or empty gives "暂无评价"; for example, ratio 95 with 20 items gives "好评率
                // 95%（共20条评价）".
                ratioTv.setText(list == null || list.isEmpty() ? "暂无评价" : "好评率 " + json.getIntValue("ratio") + "%（共" + list.size() + "条评价）");
            }
        });
    }
}
