/*
 * Shows a past consultation as read-only. init sets up the image grid and a prescription list,
 * then calls getDetail once. getDetail posts the same ask/detail request as InquiryDetailsActivity
 * and fills the case text through that class's static showCase. Each prescription row has a button
 * that opens PrescriptionDetailsActivity with that row's id as "iuid".
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.adapter.BaseRecyclerAdapter;
import com.example.doctorclient.adapter.IllessImgAdapter;
import com.example.doctorclient.adapter.SmartViewHolder;
import com.example.doctorclient.event.DrugsInfo;
import com.example.doctorclient.event.InquiryDetailDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.mine.prescription.PrescriptionDetailsActivity;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.google.gson.Gson;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * 往期问诊（iuid）：病情、图片、诊断和当时开的处方，点处方看处方单
 */
public class InquiryDetailsActivity2 extends UserBaseActivity {
    View topView;
    Toolbar toolbar;
    TextView titleTv;
    TextView nameTv, sexTv, ageTv, weighrTv, allergyTv, familyTv, medicalHistoryTv, illnessTv;
    RecyclerView imgIllnessRv;
    RecyclerView prescriptionRv;
    TextView diagnosisTv;

    IllessImgAdapter imgAdapter;
    BaseRecyclerAdapter<DrugsInfo> prescriptionAdapter;

    @Override
    public int intiLayout() {
        return R.layout.activity_inquiry_details2;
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
                .addTag("InquiryDetailsActivity2")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(view -> finish());
        titleTv.setText("往期问诊");
    }

    @Override
    protected void init() {
        super.init();
        imgAdapter = new IllessImgAdapter(this);
        imgIllnessRv.setLayoutManager(new GridLayoutManager(this, 4));
        imgIllnessRv.setAdapter(imgAdapter);
        // Reuses the drugs row layout, hides its portrait, and fills the name, date and details
        // views with the prescription's title, time and a "查看处方" label.
        prescriptionAdapter = new BaseRecyclerAdapter<DrugsInfo>(R.layout.layout_item_drugs) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, DrugsInfo model, int position) {
                holder.itemView.findViewById(R.id.iv_portrait).setVisibility(View.GONE);
                holder.text(R.id.tv_name, model.getTitle());
                holder.text(R.id.tv_date, model.getTime());
                holder.text(R.id.tv_details, "查看处方");
                // The listener is set again on every bind, which replaces the one left by a
                // recycled row, so the intent always carries the id of the model now bound.
                holder.itemView.findViewById(R.id.tv_details).setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, PrescriptionDetailsActivity.class);
                    intent.putExtra("iuid", model.getId());
                    startActivity(intent);
                });
            }
        };
        prescriptionRv.setLayoutManager(new LinearLayoutManager(this));
        prescriptionRv.setAdapter(prescriptionAdapter);
        // The data loads once here and not in onResume, so returning from the prescription details
        // page does not fetch it again.
        getDetail();
    }

    private void getDetail() {
        // Read from the intent on each call. A missing id is sent as an empty string.
        String askId = getIntent().getStringExtra("iuid");
        // These headers match InquiryDetailsActivity.post, but are built inline here, so changes
        // to either must be made in both places.
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "api/q1/ask/detail")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("iuid", askId == null ? "" : askId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("获取问诊失败");
            }

            @Override
            public void onResponse(String response, int id) {
                InquiryDetailDto dto = new Gson().fromJson(response, InquiryDetailDto.class);
                // On failure the views keep the empty state set up in init.
                if (dto.getCode() != 1 || dto.getData() == null) {
                    showToast(dto.getMsg());
                    return;
                }
                InquiryDetailDto.DataBean data = dto.getData();
                InquiryDetailsActivity.showCase(data, nameTv, sexTv, ageTv, weighrTv, allergyTv, familyTv, medicalHistoryTv, illnessTv, diagnosisTv);
                imgAdapter.refresh(data.getImgs() == null ? new ArrayList<>() : data.getImgs());
                // Null lists become empty ones, so both adapters refresh to an empty list instead
                // of receiving null.
                prescriptionAdapter.refresh(data.getDrugs() == null ? new ArrayList<>() : data.getDrugs());
            }
        });
    }
}
