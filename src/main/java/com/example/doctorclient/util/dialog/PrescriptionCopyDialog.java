/*
 * Shows a centered dialog for saving a prescription, identified by drugHeadId, as a template with
 * a type and a title. Tapping the type row fetches template types from the server once and offers
 * their names in a bottom list; the chosen name fills the type field, and later taps reuse the
 * loaded list. Confirm checks that both fields are filled, posts them with the id as JSON, and
 * closes the dialog only when the server answers with code "1"; cancel just closes it. Both
 * requests carry the stored session cookie and token as headers.
 */
package com.example.doctorclient.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.adapter.BottomListAdapter;
import com.example.doctorclient.event.DrugSavePostBean;
import com.example.doctorclient.event.TemplateDto;
import com.example.doctorclient.event.TemplateInfo;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class PrescriptionCopyDialog extends Dialog {

    EditText ed_template_type, ed_template_heading;
    TextView tv_content,tv_cancel;
    LinearLayout ll_template_type;


    OnClickListener onClickListener;
    Context context;
    /**
     * Sent unchanged with the save request; nothing else here reads or changes it.
     */
    private String drugHeadId;

    public PrescriptionCopyDialog(Context context, int theme,String drugHeadId) {
        super(context, theme);
        this.context = context;
        this.drugHeadId=drugHeadId;

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_prescriptioncopy_dialog);
        // Views are looked up by hand after setContentView; ButterKnife.bind below only wires the
        // @OnClick method.
        ed_template_type = (EditText) findViewById(R.id.ed_template_type);
        ll_template_type = (LinearLayout) findViewById(R.id.ll_template_type);
        ed_template_heading = (EditText) findViewById(R.id.ed_template_heading);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_cancel = (TextView)findViewById(R.id.tv_cancel);

        // Binding must follow setContentView so the clicked views exist in the window.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm, R.id.ll_template_type})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
               addDrugSave();
                break;
            case R.id.ll_template_type:
                // An empty cache triggers a fetch, which opens the picker itself on success;
                // otherwise the cached list is shown at once.
                if(dataList.size()==0){
                    getTemplate();
                }else {
                    showDialog(dataList);
                }
                break;
        }
    }
    /**
     * Filled only by a successful template fetch and never cleared, so the server is asked again
     * only while the cache stays empty.
     */
    private ArrayList<TemplateInfo> dataList=new ArrayList<>();
    private void getTemplate() {
        // Posts type -1 with the session cookie and token headers. The result arrives in the
        // callback below, not as a return value.
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "order/findTemplate").addParams("type", "-1")
                .addHeader("Cookie",MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token",MySp.getHeadToken(MyApplication.getContext())).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("请求数据失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject gsonBaen = JSON.parseObject(response);
                        // Only code "1" counts as success. A success with no data or no head list
                        // leaves the cache empty and shows nothing.
                        if (gsonBaen.getString("code").equals("1")) {
                            if (gsonBaen.getString("data") != null) {
                                TemplateDto templateDto = JSON.parseObject(gsonBaen.getString("data"), TemplateDto.class);
                                if (templateDto != null) {
                                    if (templateDto.getHead() != null) {
                                        // Appended to the shared cache, not replacing it, before
                                        // the picker opens.
                                        dataList.addAll(templateDto.getHead());
                                        showDialog(dataList);
                                    }
                                }
                            }
                        } else {
                            // The server message is shown when present, else a fixed failure text.
                            ToastUtils.showShort(gsonBaen.getString("msg") != null ? gsonBaen.getString("msg") : "获取模板类型数据失败");
                        }
                    }
                });
    }
    /**
     * Built once from the first list shown and then reused, so later changes to dataList do not
     * reach the picker.
     */
    List<String> strList;
    BottomListDialog dialog;
    private void showDialog(ArrayList<TemplateInfo> dataList) {
        if (strList == null) {
            strList=new ArrayList<>();
            if(dataList.size()>0){
                for(int i=0;i<dataList.size();i++){
                    // Templates named "公共模板" are left out of the choices, so picker positions
                    // match strList, not dataList.
                    if(!dataList.get(i).getName().equals("公共模板")){
                        strList.add(dataList.get(i).getName());
                    }
                }
            }
        }
        // The bottom list and its adapter are created once; later calls only show it again.
        if (dialog == null) {
            dialog = new BottomListDialog(context, false);
            BottomListAdapter mAdapter = new BottomListAdapter(context);
            mAdapter.setData(strList);
            dialog.setAdapter(mAdapter);
            dialog.builder();
            dialog.setOnOperItemClickL((parent, view, position, id) -> {
                // position indexes strList, the filtered names, so the chosen name is copied
                // straight into the type field.
                ed_template_type.setText(strList.get(position));
                dialog.dismiss();
            });
        }
        dialog.show();
    }

    private void addDrugSave(){
        // Both checks run before any request, so an empty type or title only shows a toast and
        // keeps the dialog open.
        if (ed_template_type.getText().toString().isEmpty()) {
            ToastUtils.showShort("请输入模板类型");
            return;
        }
        if (ed_template_heading.getText().toString().isEmpty()) {
            ToastUtils.showShort("请输入模板标题");
            return;
        }
        DrugSavePostBean drugSavePostBean = new DrugSavePostBean();
        drugSavePostBean.setDrugHeadId(drugHeadId);
        drugSavePostBean.setName(ed_template_heading.getText().toString());
        // The type field goes to the_class and the heading field goes to name.
        drugSavePostBean.setThe_class (ed_template_type.getText().toString());
        // Sent as a JSON body with an explicit UTF-8 media type rather than as form parameters.
        OkHttpUtils.postString().url(WebUrlUtil.BASE_URL+"api/q1/drug/add_drug_save")
                .addHeader("Cookie",MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token",MySp.getHeadToken(MyApplication.getContext()))
                .mediaType(MediaType.parse("application/json; charset=UTF-8"))
                .content(JSON.toJSONString(drugSavePostBean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast; the dialog stays open with the
                        // entered values.
                        ToastUtils.showShort("保存失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject gsonBaenPicturs = JSON.parseObject(response);
                        // As with the template fetch, success is the string "1" in the code field.
                        if (gsonBaenPicturs.getString("code").equals("1")) {
                            ToastUtils.showShort("保存成功");
                            // Only a success closes the dialog; on any failure it stays open so
                            // the user can try again.
                            dismiss();

                        } else {
                            ToastUtils.showShort(gsonBaenPicturs.getString("msg")!=null?gsonBaenPicturs.getString("msg"):"保存失败");
                        }
                    }
                });
    }
    public interface OnClickListener {
        void confirm();
    }
}
