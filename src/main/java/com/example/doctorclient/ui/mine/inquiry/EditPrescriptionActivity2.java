/*
 * Loads one existing prescription template into the inherited edit form. After the parent's init
 * runs, the id from the "iuid" extra goes into templateId and a single template_detail request
 * fills the name, class, note, preparation method and drug rows. The response's data object must
 * hold a "head" object and a "detail" array, and both are read from the same parsed JSON.
 */
package com.example.doctorclient.ui.mine.inquiry;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.event.DrugListDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 修改自己的处方模板（iuid）：载入名称、类型、备注、制法和药品，类别不可改，保存即覆盖原模板
 */
public class EditPrescriptionActivity2 extends EditPrescriptionActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_edit_prescription2;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        titleTv.setText("修改处方模板");
    }

    @Override
    protected void init() {
        super.init();
        // A missing extra leaves templateId null, and getTemplate then sends an empty id instead
        // of null.
        templateId = getIntent().getStringExtra("iuid");
        getTemplate();
    }

    private void getTemplate() {
        loadDialog();
        post("api/q1/drug/template_detail").addParams("id", templateId == null ? "" : templateId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadDiss();
                showToast("获取模板失败");
            }

            @Override
            public void onResponse(String response, int id) {
                loadDiss();
                JSONObject json = JSON.parseObject(response);
                // Any code other than 1 shows the server message and leaves the form as the
                // parent's init left it.
                if (json.getIntValue("code") != 1) {
                    showToast(json.getString("msg"));
                    return;
                }
                JSONObject head = json.getJSONObject("data").getJSONObject("head");
                setKind(head.getString("west_flag"));
                ed_prescription_name.setText(head.getString("name"));
                ed_type_prescription.setText(head.getString("the_class"));
                DrugNoteEt.setText(head.getString("note"));
                // Method id 2 checks the "out" button. Any other value checks "in", including a
                // missing field, which fastjson's getIntValue reads as 0.
                if (head.getIntValue("chinese_drug_method_id") == 2) {
                    rt_chinesemedicine_method_out.setChecked(true);
                } else {
                    rt_chinesemedicine_method_in.setChecked(true);
                }
                // The detail array is turned back into JSON text and parsed with Gson, so the
                // adapter gets typed DrugListDto.DataBean rows instead of fastjson objects.
                List<DrugListDto.DataBean> rows = new Gson().fromJson(json.getJSONObject("data").getString("detail"),
                        new TypeToken<List<DrugListDto.DataBean>>() {
                        }.getType());
                drugListAdapter.refresh(rows);
            }
        });
    }
}
