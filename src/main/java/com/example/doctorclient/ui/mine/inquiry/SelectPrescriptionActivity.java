/*
 * Template browser. onResume fetches the template groups for the template_type extra, shows them
 * in the left list and, if the first group has templates, loads the drug rows of its first
 * template on the right. Tapping a group or a template records whether the group is the one named
 * "公共模板" and loads that template's detail. templateId holds the id last requested, or null when
 * there are no groups. "新建" opens EditPrescriptionActivity, and "修改处方" opens
 * EditPrescriptionActivity2 for templateId, refused when nothing is chosen or the template is
 * public.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.content.Intent;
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
import com.example.doctorclient.adapter.DepartAndDrugAdapter;
import com.example.doctorclient.adapter.DepartidAdapter;
import com.example.doctorclient.adapter.PrescriptionDrugsNewAdapter;
import com.example.doctorclient.event.DepartAndDrugDto;
import com.example.doctorclient.event.PrescriptionDrugsNewDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

/**
 * 处方模板：左边是模板分类和分类下的模板，右边是选中模板的药品；点一味药即把整张模板（list）以结果码
 * 4000 交回开处方页。“新建”写一个新模板，“修改处方”改选中的模板（公共模板不可修改）。
 * extras：template_type（药品类别 west_flag），askid，isPublic
 */
public class SelectPrescriptionActivity extends UserBaseActivity {
    View topView;
    Toolbar toolbar;
    TextView titleTv;
    TextView rightTv;
    RecyclerView departRv;
    RecyclerView drugRv;
    TextView modify;

    DepartAndDrugAdapter departAdapter;
    PrescriptionDrugsNewAdapter drugsAdapter;
    /**
     * Stays empty when the extra is missing; sent as the template type and passed to both editors
     * as west_flag.
     */
    String templateType = "";
    /**
     * Set when a detail request starts, not when it succeeds, so the edit button uses the last
     * requested id even if loading failed.
     */
    String templateId;
    /**
     * Derived only from the group name; the edit button reads it.
     */
    boolean isPublicTemplate;

    @Override
    public int intiLayout() {
        return R.layout.activity_select_prescription;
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
                .addTag("SelectPrescriptionActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(view -> finish());
        titleTv.setText("处方模板");
        rightTv.setText("新建");
        // A new template is written under the same drug category as the list being browsed.
        rightTv.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, EditPrescriptionActivity.class);
            intent.putExtra("west_flag", templateType);
            startActivity(intent);
        });
    }

    @Override
    protected void init() {
        super.init();
        if (getIntent().getStringExtra("template_type") != null) {
            templateType = getIntent().getStringExtra("template_type");
        }
        departAdapter = new DepartAndDrugAdapter(this);
        departRv.setLayoutManager(new LinearLayoutManager(this));
        departRv.setAdapter(departAdapter);
        departAdapter.setOnClickListener(new DepartidAdapter.OnClickListener() {
            @Override
            public void onClick(String disid, int position) {
                // A group tap takes the public flag from the tapped group.
                isPublicTemplate = "公共模板".equals(departAdapter.getAllData().get(position).getName());
                getTemplateDetail(disid);
            }

            @Override
            public void onDepartChange() {
            }

            @Override
            public void onChildClick(String s, int position, String i) {
                // A child tap carries no group, so the flag is taken from the group marked
                // clicked; if several are marked, the last one wins.
                for (DepartAndDrugDto.DataBean.HeadBeanX head : departAdapter.getAllData()) {
                    if (head.isClick()) {
                        isPublicTemplate = "公共模板".equals(head.getName());
                    }
                }
                getTemplateDetail(s);
            }
        });
        // The category is parsed for the drug adapter; empty or non-numeric text gives 0, while
        // "1" gives 1.
        int westFlag = 0;
        try {
            westFlag = Integer.parseInt(templateType);
        } catch (NumberFormatException e) {
        }
        drugsAdapter = new PrescriptionDrugsNewAdapter(this, true, false, departAdapter, westFlag);
        drugRv.setLayoutManager(new LinearLayoutManager(this));
        drugRv.setAdapter(drugsAdapter);
        modify.setText("修改处方");
        modify.setOnClickListener(v -> {
            // Checked in order: a template must be chosen before the public check applies.
            if (templateId == null) {
                showToast("请先选择模板");
            } else if (isPublicTemplate) {
                showToast("公共模板不可以修改");
            } else {
                Intent intent = new Intent(mContext, EditPrescriptionActivity2.class);
                intent.putExtra("iuid", templateId);
                intent.putExtra("west_flag", templateType);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so templates created or edited in the editors appear on return,
        // and the view resets to the first group.
        getTemplates();
    }

    /**
     * Shared builder with the session cookie, token, client tag and device id headers; callers add
     * their own params and execute.
     */
    private PostFormBuilder post(String path) {
        return OkHttpUtils.post().url(WebUrlUtil.BASE_URL + path)
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()));
    }

    /**
     * 模板分类；第一类展开，并显示它第一个模板的药品
     */
    private void getTemplates() {
        post("api/q1/drug/templates").addParams("type", templateType).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("获取模板失败");
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject json = JSON.parseObject(response);
                if (json.getIntValue("code") != 1) {
                    showToast(json.getString("msg"));
                    return;
                }
                List<DepartAndDrugDto.DataBean.HeadBeanX> heads = new Gson().fromJson(json.getString("data"),
                        new TypeToken<List<DepartAndDrugDto.DataBean.HeadBeanX>>() {
                        }.getType());
                // The selected group name is cleared before the new groups are shown.
                departAdapter.selectDepartName = "";
                departAdapter.refresh(heads);
                // With no groups, the id and the drug list are cleared so the edit button refuses.
                if (heads.isEmpty()) {
                    templateId = null;
                    drugsAdapter.refresh(new java.util.ArrayList<>());
                    showToast("暂无处方模板");
                } else if (heads.get(0).getChild() != null && !heads.get(0).getChild().isEmpty()) {
                    isPublicTemplate = "公共模板".equals(heads.get(0).getName());
                    getTemplateDetail(heads.get(0).getChild().get(0).getValue());
                }
            }
        });
    }

    private void getTemplateDetail(String id) {
        // Recorded before the request, so a later tap replaces it even while this reply is still
        // pending.
        templateId = id;
        post("api/q1/drug/template_detail").addParams("id", id).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                showToast("获取模板失败");
            }

            @Override
            public void onResponse(String response, int i) {
                PrescriptionDrugsNewDto dto = new Gson().fromJson(response, PrescriptionDrugsNewDto.class);
                if (dto.getCode() != 1 || dto.getData() == null) {
                    // String.valueOf turns a null msg into the text "null" rather than throwing.
                    showToast(String.valueOf(dto.getMsg()));
                    return;
                }
                // The right list is replaced with the template's drug rows.
                drugsAdapter.refresh(dto.getData().getDetail());
            }
        });
    }
}
