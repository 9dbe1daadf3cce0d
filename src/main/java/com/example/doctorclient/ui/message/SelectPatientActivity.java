/*
 * Picks patients and either returns them to the caller or sends them a bulk item. Labels and
 * patients are loaded through SelectPatientaction, and the results come back through
 * SelectPatienView callbacks. Selection lives in each PatiensInfo in the adapter's list. When a
 * new result arrives, it is carried over by patient id. Tapping a label toggles it and reloads the
 * patients. submit reads the ticked rows, and then either returns them with RESULT_SELECT or
 * builds a JSON body for SendQunMsg. A successful send sends the "refreshMessageList" broadcast,
 * posts "RefreshMessage" to EventBus and closes the screen.
 */
package com.example.doctorclient.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.SelectPatientaction;
import com.example.doctorclient.adapter.SelePatientAdapter;
import com.example.doctorclient.event.LabelDto;
import com.example.doctorclient.event.LabelInfo;
import com.example.doctorclient.event.PatiensDto;
import com.example.doctorclient.event.PatiensInfo;
import com.example.doctorclient.ui.impl.SelectPatienView;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.cusview.WarpLinearLayout;
import com.lgh.huanglib.util.base.ActivityStack;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 选择患者，可按姓名和患者标签筛选。没有 type 时是挑选：带回所选患者（结果 1020，"list"）；
 * type 为 "message" 时给所选患者群发一段文字，"paper" 发文章，其余类型发问诊表（target_id）。
 */
public class SelectPatientActivity extends UserBaseActivity<SelectPatientaction> implements SelectPatienView {
    /**
     * Result code returned together with the picked PatiensInfo list under "list".
     */
    public static final int RESULT_SELECT = 1020;

    private TextView titleTv;
    private TextView titleRight;
    private EditText et_select_search;
    private EditText et_select_message;
    private TextView tv_select_sure;
    private WarpLinearLayout wl_select_label;

    /**
     * A null type means picking mode; any non-null type means sending mode.
     */
    private String type;
    private String targetId;
    private SelePatientAdapter adapter;
    /**
     * Replaced by each label answer; each label's isseleck flag decides whether its id is sent as
     * a filter.
     */
    private ArrayList<LabelInfo> labels = new ArrayList<>();
    /**
     * Toggled by the title's right button and applied to the rows shown at that moment.
     */
    private boolean isAll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_selectpatient_layout;
    }

    @Override
    protected SelectPatientaction initAction() {
        return new SelectPatientaction(this, this);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("SelectPatientActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv = findViewById(R.id.f_title_tv);
        titleRight = findViewById(R.id.f_title_right);
    }

    @Override
    protected void init() {
        super.init();
        type = getIntent().getStringExtra("type");
        targetId = getIntent().getStringExtra("target_id");
        et_select_search = findViewById(R.id.et_select_search);
        et_select_message = findViewById(R.id.et_select_message);
        tv_select_sure = findViewById(R.id.tv_select_sure);
        wl_select_label = findViewById(R.id.wl_select_label);
        titleTv.setText(type == null ? "选择患者" : "message".equals(type) ? "群发消息" : "发送给患者");
        et_select_message.setVisibility("message".equals(type) ? View.VISIBLE : View.GONE);
        tv_select_sure.setText(type == null ? "确定" : "发送");

        // Patients already chosen by the caller (ids in "list") start out selected.
        ArrayList<PatiensInfo> carried = new ArrayList<>();
        // Without a "list" extra the screen starts empty. Carried entries hold only an id and the
        // ticked flag. They are shown until the first patient answer replaces them, and their ids
        // make the matching patients in that answer start out ticked.
        ArrayList<String> ids = getIntent().getStringArrayListExtra("list");
        if (ids != null) {
            for (String id : ids) {
                PatiensInfo info = new PatiensInfo();
                info.setPatientid(id);
                info.setSelect(true);
                carried.add(info);
            }
        }
        adapter = new SelePatientAdapter(mContext, carried);
        RecyclerView recyclerView = findViewById(R.id.rv_select_patient);
        recyclerView.setAdapter(adapter);
        // A tap flips one row and redraws only that row.
        adapter.setOnItemClickListener((parent, view, position, id) -> {
            PatiensInfo info = adapter.mList.get(position);
            info.setSelect(!info.isSelect());
            adapter.notifyItemChanged(position);
        });
        // The button's text reads "取消" while everything is ticked and "全选" otherwise.
        titleRight.setOnClickListener(v -> {
            isAll = !isAll;
            for (PatiensInfo info : adapter.mList) {
                info.setSelect(isAll);
            }
            titleRight.setText(isAll ? "取消" : "全选");
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.tv_select_search).setOnClickListener(v -> getPatients());
        tv_select_sure.setOnClickListener(v -> submit());
        // Both requests start together, so the first patient request carries no label ids, because
        // labels is still empty.
        patientLable();
        getPatients();
    }

    /**
     * Selection is read from the rows shown at that moment.
     */
    private ArrayList<PatiensInfo> selected() {
        ArrayList<PatiensInfo> list = new ArrayList<>();
        for (PatiensInfo info : adapter.mList) {
            if (info.isSelect()) {
                list.add(info);
            }
        }
        return list;
    }

    private void submit() {
        ArrayList<PatiensInfo> list = selected();
        if (list.isEmpty()) {
            showToast("请选择患者");
            return;
        }
        if (type == null) {
            // Picking mode returns full PatiensInfo objects and skips the sending path.
            setResult(RESULT_SELECT, new Intent().putExtra("list", list));
            finish();
            return;
        }
        // Only patient ids are sent as "users".
        ArrayList<String> users = new ArrayList<>();
        for (PatiensInfo info : list) {
            users.add(info.getPatientid());
        }
        JSONObject body = new JSONObject();
        body.put("users", users);
        // A message needs non-blank text and is sent with the_class 1. A paper is sent with 120,
        // and any other type with 121, together with the type and the "target_id" extra.
        if ("message".equals(type)) {
            String note = et_select_message.getText().toString().trim();
            if (note.isEmpty()) {
                showToast("请输入群发内容");
                return;
            }
            body.put("the_class", 1);
            body.put("chat_note", note);
        } else {
            body.put("the_class", "paper".equals(type) ? 120 : 121);
            body.put("type", type);
            body.put("target_id", targetId);
        }
        loadDialog();
        // The loading dialog is closed in SendQunMsgSuccessful or in onError.
        baseAction.SendQunMsg(body.toJSONString(), type);
    }

    @Override
    public void getPatients() {
        // Only labels whose isseleck flag is set are sent; the name filter is the trimmed text of
        // the search box.
        ArrayList<String> labelIds = new ArrayList<>();
        for (LabelInfo label : labels) {
            if (label.isIsseleck()) {
                labelIds.add(label.getId());
            }
        }
        JSONObject body = new JSONObject();
        body.put("name", et_select_search.getText().toString().trim());
        body.put("lables", labelIds);
        baseAction.getPatients(body.toJSONString());
    }

    @Override
    public void getPatientsSuccessful(PatiensDto patient) {
        // Keeps the picks made before a new search or filter.
        ArrayList<String> picked = new ArrayList<>();
        // Example: patient A is ticked and a search returns only B. A is no longer in the list, so
        // A's pick is lost; if a later answer includes A again, it comes back unticked.
        for (PatiensInfo info : selected()) {
            picked.add(info.getPatientid());
        }
        // A null data field is treated as an empty result, and the toast below reports it.
        ArrayList<PatiensInfo> data = patient.getData() == null ? new ArrayList<>() : patient.getData();
        for (PatiensInfo info : data) {
            info.setSelect(picked.contains(info.getPatientid()));
        }
        adapter.refresh(data);
        if (data.isEmpty()) {
            showToast("没有找到患者");
        }
    }

    @Override
    public void patientLable() {
        baseAction.patientLable();
    }

    @Override
    public void patientLableSuccessful(LabelDto label) {
        labels = label.getData();
        // The label tags are rebuilt from scratch so a repeat answer does not add duplicates.
        wl_select_label.removeAllViews();
        for (LabelInfo info : labels) {
            View item = View.inflate(mContext, R.layout.item_textview_layout, null);
            TextView textView = item.findViewById(R.id.item_textview);
            textView.setText(info.getName());
            textView.setBackgroundResource(R.drawable.shape_gray_radius5);
            // Each tap toggles the label, recolours its tag and reloads the patients immediately.
            textView.setOnClickListener(v -> {
                info.setIsseleck(!info.isIsseleck());
                textView.setBackgroundResource(info.isIsseleck() ? R.drawable.shape_bule_radius5 : R.drawable.shape_gray_radius5);
                textView.setTextColor(getResources().getColor(info.isIsseleck() ? R.color.white : R.color.black));
                getPatients();
            });
            wl_select_label.addView(item);
        }
    }

    @Override
    public void SendQunMsgSuccessful() {
        loadDiss();
        showToast("发送成功");
        // The list refresh is announced by broadcast and by EventBus.
        sendBroadcast(new Intent("refreshMessageList"));
        EventBus.getDefault().post("RefreshMessage");
        finish();
    }

    @Override
    public void onError(String msg, int code) {
        // An error only closes the loading dialog; msg is not shown.
        loadDiss();
    }

    @Override
    public void onLigonError() {
    }
}
