/*
 * Shows one consultation and lets the doctor act on it. Each onResume calls getDetail, which posts
 * ask/detail and, on success, stores the result in detail and redraws every section. The detail
 * field is the state the other code shares: OnClick ignores taps until it is set, and showKinds,
 * editDescription and the message switch read from it. Writes go through post() and a Reply
 * callback whose success reloads the detail. The static showCase fills the case text for
 * InquiryDetailsActivity2 as well.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.adapter.BottomListAdapter;
import com.example.doctorclient.adapter.DrugsAdapter;
import com.example.doctorclient.adapter.HistoryAdapter;
import com.example.doctorclient.adapter.IllessImgAdapter;
import com.example.doctorclient.event.InquiryDetailDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.message.MessageDetailActivity;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.dialog.BottomListDialog;
import com.google.gson.Gson;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.suke.widget.SwitchButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Call;

/**
 * 问诊详情：患者病情与图片、诊断、医生描述（可编辑）、本次问诊开的处方、患者以往的问诊；
 * 快捷入口：写诊断、开处方（先选处方类别）、看图片、进入聊天。extras：iuid（问诊 id），session_id，askFlag
 */
public class InquiryDetailsActivity extends UserBaseActivity {
    View topView;
    Toolbar toolbar;
    TextView titleTv;
    TextView nameTv, sexTv, ageTv, weighrTv, allergyTv, familyTv, medicalHistoryTv, illnessTv;
    RecyclerView imgIllnessRv;
    TextView diagnosisTv;
    TextView tvDiagnose, tvList, tvPhoto, viewChatHistoryTv;
    TextView tv_docdescription_edit;
    SwitchButton sb_start_message;
    LinearLayout ll_beenfilled, ll_historymedicalrecords;
    TextView tv_docdescription;
    RecyclerView rvHistory, rvDrugs;

    /**
     * KIND_NAMES and KIND_FLAGS are parallel arrays, and the row tapped in the kind dialog indexes
     * both. For example, tapping index 3, "中成药", sends drug_flag 5. The two arrays must keep the
     * same length and order.
     */
    static final String[] KIND_NAMES = {"西药", "中药饮片", "中药颗粒", "中成药", "膏方", "项目"};
    static final int[] KIND_FLAGS = {1, 0, 2, 5, 4, 20};

    /**
     * Read from the "iuid" extra in init and may be null.
     */
    String askId;
    /**
     * Holds the last successful detail response. It is null until the first load succeeds.
     */
    InquiryDetailDto.DataBean detail;
    IllessImgAdapter imgAdapter;

    @Override
    public int intiLayout() {
        return R.layout.activity_inquiry_details;
    }

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stack holds only a weak reference, so this registration alone does not keep the
        // activity alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("InquiryDetailsActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(view -> finish());
        titleTv.setText("问诊详情");
    }

    @Override
    protected void init() {
        super.init();
        askId = getIntent().getStringExtra("iuid");
        tvDiagnose.setText("写诊断");
        tvList.setText("开处方");
        tvPhoto.setText("看图片");
        viewChatHistoryTv.setText("聊天记录");
        imgAdapter = new IllessImgAdapter(this);
        imgIllnessRv.setLayoutManager(new GridLayoutManager(this, 4));
        imgIllnessRv.setAdapter(imgAdapter);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvDrugs.setLayoutManager(new LinearLayoutManager(this));
        // The listener also fires when getDetail calls setChecked. Comparing with detail's
        // start_message skips the request when the switch already matches the server, so a reload
        // never posts again. Changes made before detail loads are ignored.
        sb_start_message.setOnCheckedChangeListener((view, isChecked) -> {
            if (detail != null && isChecked != (detail.getStart_message() == 1)) {
                // A success reloads through Reply. An error or a non-1 code also calls getDetail,
                // so the switch falls back to the server's state.
                post("api/q1/ask/start_message").addParams("iuid", askId).addParams("start_message", isChecked ? "1" : "0")
                        .build().execute(new Reply(() -> getDetail()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                super.onError(call, e, id);
                                getDetail();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                super.onResponse(response, id);
                                if (JSON.parseObject(response).getIntValue("code") != 1) {
                                    getDetail();
                                }
                            }
                        });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows any changes made on the pages opened from here when the
        // user returns.
        getDetail();
    }

    void OnClick(View view) {
        // Taps are dropped until a detail has loaded, because most branches read detail.
        if (detail == null) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_view_chat_diagnose:
                intent = new Intent(mContext, PrescriptionActivity.class);
                intent.putExtra("iuid", askId);
                startActivity(intent);
                break;
            case R.id.tv_view_chat_list:
                showKinds();
                break;
            case R.id.tv_view_chat_photo:
                // The photo shortcut opens the first image by clicking its view in code. The
                // holder is null when no row exists at position 0, which is taken to mean there
                // are no images.
                RecyclerView.ViewHolder first = imgIllnessRv.findViewHolderForAdapterPosition(0);
                if (first == null) {
                    showToast("患者没有上传图片");
                } else {
                    first.itemView.findViewById(R.id.iv_img_illess).performClick();
                }
                break;
            case R.id.tv_view_chat_history:
                intent = new Intent(mContext, MessageDetailActivity.class);
                intent.putExtra("touserId", detail.getTouserid());
                intent.putExtra("askId", askId);
                intent.putExtra("session_id", detail.getSession_id());
                intent.putExtra("touserName", detail.getTo_user_name());
                intent.putExtra("patientid", detail.getPatientid());
                startActivity(intent);
                break;
            case R.id.tv_docdescription_edit:
                editDescription();
                break;
        }
    }

    /**
     * 先选处方类别，再去开处方；开好后处方页会关掉本页并打开与患者的聊天
     */
    private void showKinds() {
        BottomListDialog dialog = new BottomListDialog(mContext, true);
        BottomListAdapter adapter = new BottomListAdapter(mContext);
        adapter.setData(Arrays.asList(KIND_NAMES));
        dialog.setAdapter(adapter);
        dialog.builder();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            Intent intent = new Intent(mContext, SelectNewPrescriptionDetailsActivity.class);
            intent.putExtra("iuid", askId);
            intent.putExtra("session_id", detail.getSession_id());
            // The flag is taken by the row position, so the adapter rows must stay in KIND_NAMES
            // order.
            intent.putExtra("drug_flag", KIND_FLAGS[position]);
            intent.putExtra("isInquiry", true);
            intent.putExtra("patientid", detail.getPatientid());
            intent.putExtra("touserId", detail.getTouserid());
            intent.putExtra("touserName", detail.getTo_user_name());
            startActivity(intent);
        });
        dialog.show();
    }

    /**
     * The field starts with the current description. Saving posts whatever text is there, even
     * empty, and a code of 1 reloads so the text shows the new value, or "未填写" when empty.
     */
    private void editDescription() {
        EditText editText = new EditText(mContext);
        editText.setText(detail.getDoc_description());
        new AlertDialog.Builder(mContext)
                .setTitle("医生描述")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", (d, which) -> post("api/q1/ask/doc_description").addParams("iuid", askId)
                        .addParams("doc_description", editText.getText().toString()).build().execute(new Reply(() -> getDetail())))
                .show();
    }

    /**
     * Builds a form POST to BASE_URL plus the path. The session cookie, token, client tag and
     * device uuid headers are read again on each call. Callers add their params and then execute.
     */
    PostFormBuilder post(String path) {
        return OkHttpUtils.post().url(WebUrlUtil.BASE_URL + path)
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()));
    }

    /**
     * 回复 code 为 1 时执行 onOk，否则提示 msg
     */
    class Reply extends StringCallback {
        /**
         * Runs only when the reply's code is 1.
         */
        private final Runnable onOk;

        Reply(Runnable onOk) {
            this.onOk = onOk;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            loadDiss();
            showToast("网络请求失败");
        }

        @Override
        public void onResponse(String response, int id) {
            loadDiss();
            JSONObject json = JSON.parseObject(response);
            if (json.getIntValue("code") == 1) {
                onOk.run();
            } else {
                showToast(json.getString("msg"));
            }
        }
    }

    /**
     * No loading dialog is shown here. On a failure or a non-1 code, the earlier detail and views
     * stay as they were.
     */
    private void getDetail() {
        post("api/q1/ask/detail").addParams("iuid", askId == null ? "" : askId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("获取问诊失败");
            }

            @Override
            public void onResponse(String response, int id) {
                InquiryDetailDto dto = new Gson().fromJson(response, InquiryDetailDto.class);
                if (dto.getCode() != 1 || dto.getData() == null) {
                    showToast(dto.getMsg());
                    return;
                }
                // detail is replaced before the views are drawn. When setChecked at the end fires
                // the switch listener, it compares against the new value and posts nothing.
                detail = dto.getData();
                showCase(detail, nameTv, sexTv, ageTv, weighrTv, allergyTv, familyTv, medicalHistoryTv, illnessTv, diagnosisTv);
                // A null image list becomes an empty one, so the adapter count is 0 and the grid
                // is hidden.
                imgAdapter.refresh(detail.getImgs() == null ? new ArrayList<>() : detail.getImgs());
                imgIllnessRv.setVisibility(imgAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
                String description = detail.getDoc_description();
                tv_docdescription.setText(description == null || description.isEmpty() ? "未填写" : description);
                // The prescription and history sections are hidden when their lists are null or
                // empty.
                ll_beenfilled.setVisibility(detail.getDrugs() != null && !detail.getDrugs().isEmpty() ? View.VISIBLE : View.GONE);
                rvDrugs.setAdapter(new DrugsAdapter(mContext, R.layout.layout_item_drugs, detail.getDrugs()));
                ll_historymedicalrecords.setVisibility(detail.getHistory() != null && !detail.getHistory().isEmpty() ? View.VISIBLE : View.GONE);
                rvHistory.setAdapter(new HistoryAdapter(mContext, R.layout.layout_item_history, detail.getHistory()));
                sb_start_message.setChecked(detail.getStart_message() == 1);
            }
        });
    }

    /**
     * 病情一栏：姓名、性别、年龄、体重、过敏史、家族史、既往史、病情描述，以及诊断
     */
    static void showCase(InquiryDetailDto.DataBean data, TextView nameTv, TextView sexTv, TextView ageTv, TextView weighrTv,
                         TextView allergyTv, TextView familyTv, TextView medicalHistoryTv, TextView illnessTv, TextView diagnosisTv) {
        // If patientMV is null, the patient views keep their earlier text, while the illness and
        // diagnosis lines are always set. Weight "60" shows as "体重：60kg", and a null or empty
        // weight shows "体重：未填写". A null or empty diagnosis shows "诊断：暂无".
        InquiryDetailDto.DataBean.PatientMVBean patient = data.getPatientMV();
        if (patient != null) {
            nameTv.setText(patient.getName());
            sexTv.setText(patient.getSex());
            ageTv.setText(patient.getAge_year() + "岁");
            weighrTv.setText(patient.getWeight() == null || patient.getWeight().isEmpty() ? "体重：未填写" : "体重：" + patient.getWeight() + "kg");
            allergyTv.setText("过敏史：" + patient.getAllergy_note());
            familyTv.setText("家族史：" + patient.getMed_family());
            medicalHistoryTv.setText("既往史：" + patient.getMed_history());
        }
        illnessTv.setText("病情描述：" + data.getIll_note());
        String diagnosis = data.getDiagnosis();
        diagnosisTv.setText(diagnosis == null || diagnosis.isEmpty() ? "诊断：暂无" : "诊断：" + diagnosis);
    }
}
