/*
 * Bottom sheet that shows one drug's leaflet together with a quantity picker. onCreate sizes the
 * window, shows the starting quantity and posts drugid to the drug_info endpoint. The JSON answer
 * fills each text view, and empty fields show 暂无. The quantity is held in num, starts at 1 or more
 * and cannot be lowered below 1 with the minus button; submit hands it to the listener and closes
 * the dialog.
 */
package com.example.doctorclient.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 药品说明书：名称、厂家、规格、价格、成分、性状、适应症、用法用量、不良反应、禁忌、注意事项、药物相互作用、
 * 药理作用、贮藏；加减数量后“确定”把数量交给监听（选中该药）
 */
public class DrugDetailsDialog extends Dialog {
    TextView drugNameTv, tv_drug_names, drugCompanyTv, drugSpecTv, drugPriceTv, drugNumTv;
    TextView drugComposition, drugShapeTv, tv_drug_indication, tv_drug_num_note, tv_drug_bad_effect;
    TextView tv_drug_bad_no, tv_drug_attention_note, tv_drug_response, tv_drug_theory, tv_drug_keep_note;
    ImageView ig_dissm;

    private final String drugId;
    private int num;
    private OnClickListener onClickListener;

    public DrugDetailsDialog(Context context, int theme, String drugId, int num) {
        super(context, theme);
        this.drugId = drugId;
        // Clamped so that a zero or negative starting count shows as 1, e.g. 0 becomes 1 and 3
        // stays 3.
        this.num = Math.max(1, num);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_drug_details);
        ButterKnife.bind(this);
        // num + "" turns the int into text; passing the int itself would be read as a string
        // resource id.
        drugNumTv.setText(num + "");
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        // The request is sent after the views exist, because the response writes straight into
        // them.
        getDrugInfo();
    }

    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ig_dissm:
                dismiss();
                break;
            case R.id.tv_item_drug_add:
                num++;
                drugNumTv.setText(num + "");
                break;
            case R.id.tv_item_drug_subtract:
                // Minus is ignored at 1, so the value passed to onSubmit is at least 1.
                if (num > 1) {
                    num--;
                    drugNumTv.setText(num + "");
                }
                break;
            case R.id.tv_submit:
                if (onClickListener != null) {
                    // The listener receives the current count; the dialog closes whether or not a
                    // listener is set.
                    onClickListener.onSubmit(num);
                }
                dismiss();
                break;
        }
    }

    private void getDrugInfo() {
        // Headers carry the stored session cookie, the login token, a fixed client tag and the
        // device id from MySp.getUuid; the drug id is the only form field.
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "api/q1/drug/drug_info")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("drugid", drugId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only shows a toast, and the fields keep their layout text.
                ToastUtils.showShort("获取药品信息失败");
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject json = JSON.parseObject(response);
                // Any code other than 1 is treated as a failure and the server's msg is shown; the
                // views are left unchanged.
                if (json.getIntValue("code") != 1) {
                    ToastUtils.showShort(json.getString("msg"));
                    return;
                }
                JSONObject data = json.getJSONObject("data");
                drugNameTv.setText(data.getString("name"));
                tv_drug_names.setText(line("通用名称", data.getString("name")));
                drugCompanyTv.setText(line("生产厂家", data.getString("the_company")));
                drugSpecTv.setText(line("规格", data.getString("the_spec")));
                // The price gets no label, only the ¥ prefix; every other field goes through
                // line().
                drugPriceTv.setText("¥" + data.getString("price"));
                drugComposition.setText(line("成分", data.getString("element")));
                drugShapeTv.setText(line("性状", data.getString("appear")));
                tv_drug_indication.setText(line("适应症", data.getString("indication")));
                tv_drug_num_note.setText(line("用法用量", data.getString("num_note")));
                tv_drug_bad_effect.setText(line("不良反应", data.getString("bad_effect")));
                tv_drug_bad_no.setText(line("禁忌", data.getString("bad_no")));
                tv_drug_attention_note.setText(line("注意事项", data.getString("attention_note")));
                tv_drug_response.setText(line("药物相互作用", data.getString("drug_response")));
                tv_drug_theory.setText(line("药理作用", data.getString("theory")));
                tv_drug_keep_note.setText(line("贮藏", data.getString("keep_note")));
            }
        });
    }

    private static String line(String label, String value) {
        // Builds "label：value" with a full-width colon and uses 暂无 for null or empty values, e.g.
        // ("规格", null) gives 规格：暂无.
        return label + "：" + (value == null || value.isEmpty() ? "暂无" : value);
    }

    public interface OnClickListener {
        void onSubmit(int num);
    }
}
