/*
 * Builds a new prescription template. The user picks a kind, chooses a template class from the
 * server, enters a name, adds drugs with their usage, adds an optional note and, for two kinds,
 * chooses the preparation method. submit then sends everything as one JSON body. westFlag drives
 * the screen: it sets the kind label, decides whether the method row shows, is passed to
 * SelectDrugsActivity and is saved with the template. Usage fields are filled one drug row at a
 * time from server dictionaries through showList. Picked drugs come back through onActivityResult,
 * which reuses rows that are already set up.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.adapter.BottomListAdapter;
import com.example.doctorclient.adapter.DrugListAdapter;
import com.example.doctorclient.event.DrugListDto;
import com.example.doctorclient.event.Online;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.DrudItemClickListener;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.cusview.MyEditText;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.dialog.BottomListDialog;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 新建处方模板：类别（西药、中药饮片……）、模板类型、名称、药品及用法、备注；保存后回到模板列表。
 * extras：west_flag（进来时的类别）
 */
public class EditPrescriptionActivity extends UserBaseActivity {
    View topView;
    Toolbar toolbar;
    TextView titleTv;
    EditText ed_prescription_name;
    TextView prescriptionProjectTv;
    MyEditText DrugNoteEt;
    EditText ed_type_prescription;
    RadioButton rt_chinesemedicine_method_out;
    RadioButton rt_chinesemedicine_method_in;
    RecyclerView drugRv;
    RelativeLayout rl_chinesemedicine_method;

    /**
     * The two arrays are parallel: KIND_NAMES[i] labels the flag KIND_FLAGS[i], so "2" pairs with
     * 中药颗粒. Their order is also the order shown in the kind list.
     */
    static final String[] KIND_NAMES = {"西药", "中药饮片", "中药颗粒", "中成药", "膏方", "项目"};
    static final String[] KIND_FLAGS = {"1", "0", "2", "5", "4", "20"};

    DrugListAdapter drugListAdapter;
    /**
     * Stays "1" (西药) when the west_flag extra is missing or not in KIND_FLAGS.
     */
    String westFlag = "1";
    /**
     * 正在编辑的模板；新建时为空
     */
    String templateId;

    @Override
    public int intiLayout() {
        return R.layout.activity_edit_prescription;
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
                .addTag("EditPrescriptionActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(view -> finish());
        titleTv.setText("新建处方模板");
    }

    @Override
    protected void init() {
        super.init();
        String flag = getIntent().getStringExtra("west_flag");
        // An unrecognised flag is ignored, because kindName returns null for it and the label
        // would otherwise be blank.
        if (flag != null && kindName(flag) != null) {
            westFlag = flag;
        }
        drugListAdapter = new DrugListAdapter(this);
        drugRv.setLayoutManager(new LinearLayoutManager(this));
        drugRv.setAdapter(drugListAdapter);
        // Only the three usage taps act; each opens the matching server dictionary for the tapped
        // row.
        drugListAdapter.setOnDrudItemClickListener(new DrudItemClickListener() {
            @Override
            public void onCalculate() {
            }

            @Override
            public void onTimesClick(int position) {
                selectValue("药物使用频次代码", position);
            }

            @Override
            public void onMethodClick(int position) {
                selectValue("药物使用途径编码", position);
            }

            @Override
            public void onChineseMedicineMethodClick(int position) {
                selectValue("中药使用途径编码", position);
            }

            @Override
            public void onDeleDataClick(String iuid) {
            }

            @Override
            public void onDeleItemDataClick(int position) {
            }
        });
        // The 内 method is the default; submit sends it as "1" and the other button as "2".
        rt_chinesemedicine_method_in.setChecked(true);
        // setKind clears the adapter, so it must run after the adapter is created above.
        setKind(westFlag);
    }

    /**
     * Searches KIND_FLAGS in order and returns the matching label, or null for a flag that is not
     * in the table.
     */
    static String kindName(String flag) {
        for (int i = 0; i < KIND_FLAGS.length; i++) {
            if (KIND_FLAGS[i].equals(flag)) {
                return KIND_NAMES[i];
            }
        }
        return null;
    }

    /**
     * 换类别：中药显示制法，已选的药品清空
     */
    void setKind(String flag) {
        westFlag = flag;
        prescriptionProjectTv.setText(kindName(flag));
        // Only flags "0" and "2" (中药饮片 and 中药颗粒) show the preparation method row.
        rl_chinesemedicine_method.setVisibility("0".equals(flag) || "2".equals(flag) ? View.VISIBLE : View.GONE);
        // Drops all drug rows on every kind change, including the first call from init.
        drugListAdapter.refresh(new ArrayList<>());
    }

    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_prescription_project:
                // The kind can be changed only while templateId is null. The tapped position maps
                // directly into KIND_FLAGS, so position 1 picks "0".
                if (templateId == null) {
                    showList(java.util.Arrays.asList(KIND_NAMES), position -> setKind(KIND_FLAGS[position]));
                }
                break;
            case R.id.sele_type_prescription:
            case R.id.ed_type_prescription:
                getTemplateClasses();
                break;
            case R.id.tv_add_drug:
                // Passes the current kind and the names already in the list to the picker, with
                // request code 200. The result is handled in onActivityResult.
                Intent intent = new Intent(mContext, SelectDrugsActivity.class);
                intent.putExtra("west_flag", westFlag);
                ArrayList<String> names = new ArrayList<>();
                for (DrugListDto.DataBean item : drugListAdapter.getAllData()) {
                    names.add(item.getName());
                }
                intent.putExtra("list", names);
                startActivityForResult(intent, 200);
                break;
            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }

    interface OnPick {
        /**
         * Receives the position of the tapped row within the names list that was passed to
         * showList.
         */
        void pick(int position);
    }

    void showList(List<String> names, OnPick onPick) {
        BottomListDialog dialog = new BottomListDialog(mContext, true);
        BottomListAdapter adapter = new BottomListAdapter(mContext);
        adapter.setData(names);
        dialog.setAdapter(adapter);
        dialog.builder();
        // Dismisses the dialog first and then reports the tapped position to the caller.
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            onPick.pick(position);
        });
        dialog.show();
    }

    PostFormBuilder post(String path) {
        // Form-post builder with the shared session, token, client and device headers. Callers add
        // their parameters and build.
        return OkHttpUtils.post().url(WebUrlUtil.BASE_URL + path)
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()));
    }

    /**
     * 用法字典（频次、途径、中药途径），选中的一项写到该行药品上
     */
    private void selectValue(String type, int position) {
        post("ask/getSelectValue").addParams("type", type).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("获取数据失败");
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject json = JSON.parseObject(response);
                if (json.getIntValue("code") != 1) {
                    showToast(json.getString("msg"));
                    return;
                }
                List<Online> items = JSON.parseArray(json.getString("data"), Online.class);
                List<String> names = new ArrayList<>();
                for (Online item : items) {
                    // Labels each entry by msg when it has one, otherwise by name. Positions in
                    // names match positions in items one to one.
                    names.add(item.getMsg() != null ? item.getMsg() : item.getName());
                }
                showList(names, pos -> {
                    // position is the drug row that was tapped, captured when the dictionary was
                    // requested. pos is the entry chosen in the dictionary.
                    DrugListDto.DataBean drug = drugListAdapter.getAllData().get(position);
                    Online item = items.get(pos);
                    // The frequency dictionary fills all three frequency fields. The Western and
                    // Chinese route dictionaries both write to the same way id and way name.
                    if (type.equals("药物使用频次代码")) {
                        drug.setDrug_frequency_id(item.getValue());
                        drug.setDrug_frequency_name(item.getName());
                        drug.setDrug_frequency_memo(item.getMsg());
                    } else {
                        drug.setDrug_way_id(item.getValue());
                        drug.setDrug_way_name(item.getName());
                    }
                    // Redraws the whole list, because only the row's bean was changed in place.
                    drugListAdapter.notifyDataSetChanged();
                });
            }
        });
    }

    private void getTemplateClasses() {
        post("order/findTemplate").addParams("type", "-1").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("获取模板类型失败");
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject json = JSON.parseObject(response);
                if (json.getIntValue("code") != 1) {
                    showToast(json.getString("msg"));
                    return;
                }
                JSONArray head = json.getJSONObject("data").getJSONArray("head");
                List<String> names = new ArrayList<>();
                for (int i = 0; i < head.size(); i++) {
                    // Leaves the 公共模板 class out of the choices offered.
                    if (!"公共模板".equals(head.getJSONObject(i).getString("name"))) {
                        names.add(head.getJSONObject(i).getString("name"));
                    }
                }
                // Writes the chosen class name into the text box, and submit reads it back from
                // there as the_class.
                showList(names, position -> ed_type_prescription.setText(names.get(position)));
            }
        });
    }

    private void submit() {
        // Checks run in order — name, then class, then at least one drug — and stop at the first
        // failure. The note may be empty.
        if (ed_prescription_name.getText().toString().trim().isEmpty()) {
            showToast("请输入处方名称");
            return;
        }
        if (ed_type_prescription.getText().toString().trim().isEmpty()) {
            showToast("请选择模板类型");
            return;
        }
        if (drugListAdapter.getAllData().isEmpty()) {
            showToast("至少添加一种药物");
            return;
        }
        JSONArray detail = new JSONArray();
        // Each drug row becomes one detail object with its drug id, quantities, frequency id and
        // route id and name. Drug names and the frequency name and memo are not sent.
        for (DrugListDto.DataBean item : drugListAdapter.getAllData()) {
            JSONObject line = new JSONObject();
            line.put("drugid", item.getDrugid());
            line.put("one_num", item.getOne_num());
            line.put("day_num", item.getDay_num());
            line.put("drug_num", item.getDrug_num());
            line.put("drug_total", item.getDrug_total());
            line.put("drug_frequency_id", item.getDrug_frequency_id());
            line.put("drug_way_id", item.getDrug_way_id());
            line.put("drug_way_name", item.getDrug_way_name());
            detail.add(line);
        }
        JSONObject body = new JSONObject();
        body.put("id", templateId);
        body.put("name", ed_prescription_name.getText().toString().trim());
        body.put("the_class", ed_type_prescription.getText().toString().trim());
        body.put("west_flag", westFlag);
        body.put("note", DrugNoteEt.getText().toString());
        // Sends "2" when 外 is checked and "1" otherwise. It is sent for every kind, even when the
        // method row is hidden.
        body.put("chinese_drug_method_id", rt_chinesemedicine_method_out.isChecked() ? "2" : "1");
        body.put("detail", detail);
        loadDialog();
        // Unlike the other requests, this one posts a JSON string body instead of form parameters,
        // with the same four headers.
        OkHttpUtils.postString().url(WebUrlUtil.BASE_URL + "api/q1/drug/save_template")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .mediaType(MediaType.parse("application/json; charset=UTF-8"))
                .content(body.toJSONString())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadDiss();
                showToast("保存失败");
            }

            @Override
            public void onResponse(String response, int id) {
                loadDiss();
                JSONObject json = JSON.parseObject(response);
                // The server's message is shown for success and failure alike. Only code 1 closes
                // the screen, so a rejected template keeps the form as entered.
                showToast(json.getString("msg"));
                if (json.getIntValue("code") == 1) {
                    finish();
                }
            }
        });
    }

    /**
     * 选药返回（结果码 200）：新选的药加在前面，已有的保留（和开处方页一样按药名去重）
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts on result code 200 from the picker, whatever the request code was.
        if (resultCode == 200 && data != null) {
            @SuppressWarnings("unchecked")
            List<DrugListDto.DataBean> picked = (List<DrugListDto.DataBean>) data.getSerializableExtra("list");
            List<DrugListDto.DataBean> rows = new ArrayList<>();
            // A null list is treated as empty, which clears every row.
            for (DrugListDto.DataBean item : picked == null ? new ArrayList<DrugListDto.DataBean>() : picked) {
                DrugListDto.DataBean kept = null;
                // Rows are matched by drug name, and if several old rows share a name the last one
                // wins. A matched row is kept with its usage settings, while a new drug gets
                // drug_total "1" when it has none.
                for (DrugListDto.DataBean old : drugListAdapter.getAllData()) {
                    if (old.getName().equals(item.getName())) {
                        kept = old;
                    }
                }
                if (kept == null) {
                    if (item.getDrug_total() == null) {
                        item.setDrug_total("1");
                    }
                    rows.add(item);
                } else {
                    rows.add(kept);
                }
            }
            // rows holds only the drugs in the returned list, in that list's order. Any previous
            // row whose drug is not returned disappears after the refresh.
            drugListAdapter.refresh(rows);
        }
    }
}
