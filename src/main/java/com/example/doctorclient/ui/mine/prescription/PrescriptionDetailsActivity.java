/*
 * Shows one prescription, named by the "iuid" extra, and reloads it on every resume using direct
 * form posts instead of an action class. The reply fills the patient name, prescription number,
 * times, amounts and drugs, and stores the prescription header in head. A second request then
 * loads the consultation's case details using the header's askid. head stays null until the first
 * successful load; the edit button, shown only for unpaid prescriptions, reads from head to open
 * the editor.
 */
package com.example.doctorclient.ui.mine.prescription;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.adapter.IllessImgAdapter;
import com.example.doctorclient.adapter.PrescriptionDetailDrugAdapter;
import com.example.doctorclient.event.PrescriptionDetailDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.mine.inquiry.SelectNewPrescriptionDetailsActivity;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * 处方单（订单视角，iuid 为处方 id）：患者与病情（可收起）、处方号、药品、开方与支付时间、金额；
 * 未付款的可去编辑
 */
public class PrescriptionDetailsActivity extends UserBaseActivity {
    View topView;
    Toolbar toolbar;
    TextView titleTv;
    TextView nameTv, ageTv, unwindTv;
    LinearLayout userInfoLl;
    TextView allergyTv, familyTv, medicalHistoryTv, illnessTv;
    RecyclerView imgIllnessRv;
    TextView prescriptionNoTv;
    RecyclerView prescriptionDetailRv;
    TextView prescriptionTimeTv, orderTimeTv, payTypeTv, orderTotalTv, realPayTv, priceTv, diagnosisTv;
    TextView tv_edit;

    String iuid;
    /**
     * Header of the last loaded prescription; null before the first successful load, which is why
     * the edit click checks it.
     */
    JSONObject head;
    PrescriptionDetailDrugAdapter drugAdapter;
    IllessImgAdapter imgAdapter;

    @Override
    public int intiLayout() {
        return R.layout.activity_prescription_details;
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
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("PrescriptionDetailsActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(view -> finish());
        titleTv.setText("处方单");
    }

    @Override
    protected void init() {
        super.init();
        iuid = getIntent().getStringExtra("iuid");
        drugAdapter = new PrescriptionDetailDrugAdapter(this);
        prescriptionDetailRv.setLayoutManager(new LinearLayoutManager(this));
        prescriptionDetailRv.setAdapter(drugAdapter);
        imgAdapter = new IllessImgAdapter(this);
        imgIllnessRv.setLayoutManager(new GridLayoutManager(this, 4));
        imgIllnessRv.setAdapter(imgAdapter);
        unwindTv.setText("收起");
        // Hidden until a reply shows the prescription is unpaid.
        tv_edit.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the screen after returning from the editor.
        getPrescription();
    }

    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_unwind:
                // Toggles the patient block and switches the label between 收起 and 展开, so it names
                // the next action.
                boolean shown = userInfoLl.getVisibility() == View.VISIBLE;
                userInfoLl.setVisibility(shown ? View.GONE : View.VISIBLE);
                unwindTv.setText(shown ? "展开" : "收起");
                break;
            case R.id.tv_edit:
                if (head != null) {
                    Intent intent = new Intent(mContext, SelectNewPrescriptionDetailsActivity.class);
                    // The editor receives the prescription id as "iuid1", the consultation id as
                    // "iuid", update as true, and drug_type_id as "west_flag".
                    intent.putExtra("iuid1", iuid);
                    intent.putExtra("update", true);
                    intent.putExtra("iuid", head.getString("askid"));
                    intent.putExtra("west_flag", head.getIntValue("drug_type_id"));
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Shared request builder adding the session cookie, token, client marker and client id headers
     * that both requests send.
     */
    private PostFormBuilder post(String path) {
        return OkHttpUtils.post().url(WebUrlUtil.BASE_URL + path)
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()));
    }

    /**
     * Formats a money field to two decimals, rounding half up: 12.345 becomes "¥12.35" and 8
     * becomes "¥8.00".
     */
    private static String money(JSONObject head, String key) {
        return "¥" + head.getBigDecimal(key).setScale(2, java.math.BigDecimal.ROUND_HALF_UP);
    }

    private void getPrescription() {
        // A null iuid is sent as an empty string.
        post("Prescription/getPreInfo_new").addParams("iuid", iuid == null ? "" : iuid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("获取处方失败");
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject json = JSON.parseObject(response);
                // Any code other than 1 shows the server's msg and leaves the screen unchanged.
                if (json.getIntValue("code") != 1) {
                    showToast(json.getString("msg"));
                    return;
                }
                JSONObject data = json.getJSONObject("data");
                head = data.getJSONObject("askdrugheadMV");
                // Any non-zero pay_flag counts as paid. Unpaid prescriptions show 未支付 for time and
                // method, and ¥0.00 as the paid amount.
                boolean paid = head.getIntValue("pay_flag") != 0;
                nameTv.setText(data.getJSONObject("PatientMV").getString("name"));
                ageTv.setText(data.getJSONObject("PatientMV").getString("sex") + "  " + data.getJSONObject("PatientMV").getString("age_year") + "岁");
                prescriptionNoTv.setText("处方号：" + head.getString("IUID"));
                prescriptionTimeTv.setText("开方时间：" + head.getString("create_time"));
                orderTimeTv.setText("支付时间：" + (paid ? head.getString("pay_time") : "未支付"));
                payTypeTv.setText("支付方式：" + (paid ? head.getString("pay_class") : "未支付"));
                orderTotalTv.setText("订单总额：" + money(head, "total_money"));
                realPayTv.setText("实付金额：" + (paid ? money(head, "pay_money") : "¥0.00"));
                priceTv.setText("药品金额：" + money(head, "drug_money"));
                diagnosisTv.setText("诊断：" + head.getString("diagnosis"));
                // DrugMV is read back as a string and parsed into typed rows for the adapter.
                drugAdapter.refresh(JSON.parseArray(data.getString("DrugMV"), PrescriptionDetailDto.DataBean.DrugMVBean.class));
                // Editing is offered only while the prescription is unpaid.
                tv_edit.setVisibility(paid ? View.GONE : View.VISIBLE);
                tv_edit.setText("编辑处方");
                // The case request waits for this reply because it needs the askid from the
                // header.
                getCase(head.getString("askid"));
            }
        });
    }

    /**
     * 患者的过敏史、家族史、既往史、病情和图片，来自这张处方的问诊
     */
    private void getCase(String askId) {
        // Failures here are silent: an error or a non-1 code leaves the case fields unchanged.
        post("api/q1/ask/detail").addParams("iuid", askId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject json = JSON.parseObject(response);
                if (json.getIntValue("code") != 1) {
                    return;
                }
                JSONObject data = json.getJSONObject("data");
                JSONObject patient = data.getJSONObject("PatientMV");
                allergyTv.setText("过敏史：" + patient.getString("allergy_note"));
                familyTv.setText("家族史：" + patient.getString("med_family"));
                medicalHistoryTv.setText("既往史：" + patient.getString("med_history"));
                illnessTv.setText("病情描述：" + data.getString("ill_note"));
                // A missing imgs array clears the image grid by refreshing it with an empty list.
                imgAdapter.refresh(data.getJSONArray("imgs") == null ? new ArrayList<>() : data.getJSONArray("imgs").toJavaList(String.class));
            }
        });
    }
}
