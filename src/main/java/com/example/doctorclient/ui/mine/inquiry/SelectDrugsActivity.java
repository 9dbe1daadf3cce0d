/*
 * Drug picker for a prescription. Each change of search text or drug class posts a fresh drug-list
 * request (page 1, 100 items) filtered by the west_flag extra, and the reply replaces the adapter
 * contents. The selected map is the one record of what is ticked. Adapter clicks and the quantity
 * dialog write into it, each reload re-ticks list items found in it, and showSelected derives the
 * count and total from it. Names from the "list" extra are matched once against loaded drugs to
 * seed the map, and "next" returns the map's values with result code 200.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.adapter.BottomListAdapter;
import com.example.doctorclient.adapter.DrugAdapter;
import com.example.doctorclient.event.DrugListDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.dialog.BottomListDialog;
import com.example.doctorclient.util.dialog.DrugDetailsDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 选择药品：按处方类别（west_flag）列出药品，可搜索、按分类筛选，勾选后“下一步”把选中的药品（list）
 * 以结果码 200 交回开处方页；点药名看说明书。extras：west_flag，list（已开的药名，进来时勾上）
 */
public class SelectDrugsActivity extends UserBaseActivity {
    View topView;
    Toolbar toolbar;
    TextView titleTv;
    RecyclerView drugRv;
    TextView drugNumTv;
    TextView drugTotalTv;
    TextView tv_medicineclass;
    TextView tv_class_number;
    EditText searchEt;
    LinearLayout ll_nodata_layout;

    DrugAdapter drugAdapter;
    /**
     * Stays empty when the extra is missing; sent unchanged to both the drug and class requests.
     */
    String westFlag = "";
    /**
     * Name of the chosen class, or empty for all classes; sent as the_class.
     */
    String theClass = "";
    /**
     * Names still waiting to be matched. Each is removed when first matched, so if the user later
     * unticks that drug, a reload does not tick it again.
     */
    ArrayList<String> chosenNames = new ArrayList<>();
    /**
     * 选中的药品，按 drugid；搜索、换分类后仍保留
     */
    Map<String, DrugListDto.DataBean> selected = new LinkedHashMap<>();
    /**
     * Raised by each drug-list request; only the reply that carries the latest value is applied.
     */
    private int drugsRequestSeq = 0;

    @Override
    public int intiLayout() {
        return R.layout.activity_select_drugs;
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
                .addTag("SelectDrugsActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(view -> finish());
        titleTv.setText("选择药品");
    }

    @Override
    protected void init() {
        super.init();
        Intent intent = getIntent();
        if (intent.getStringExtra("west_flag") != null) {
            westFlag = intent.getStringExtra("west_flag");
        }
        if (intent.getStringArrayListExtra("list") != null) {
            chosenNames = intent.getStringArrayListExtra("list");
        }
        drugAdapter = new DrugAdapter(this, false);
        drugRv.setLayoutManager(new LinearLayoutManager(this));
        drugRv.setAdapter(drugAdapter);
        drugAdapter.setOnClickListener(new DrugAdapter.OnClickListener() {
            @Override
            public void OnClick(DrugListDto.DataBean item) {
                // The adapter has already set ischeck. The map follows it, keyed by drug id, so
                // ticking the same drug twice keeps one entry.
                if (item.isIscheck()) {
                    selected.put(item.getDrugid(), item);
                } else {
                    selected.remove(item.getDrugid());
                }
                showSelected();
            }

            @Override
            public void OnitemViewClick(String drugId, int position, double i, android.widget.CheckBox checkBox) {
                // The quantity is passed as an int, truncated toward zero (2.7 becomes 2).
                DrugDetailsDialog dialog = new DrugDetailsDialog(mContext, R.style.MY_AlertDialog, drugId, (int) i);
                dialog.setOnClickListener(num -> {
                    // The item is looked up by position in the adapter's current data.
                    DrugListDto.DataBean item = drugAdapter.getAllData().get(position);
                    item.setDrug_num(num);
                    // For an unticked box, only the box is ticked here and the map is not touched
                    // on this path. An already ticked item is put again so the total picks up the
                    // new quantity.
                    if (!checkBox.isChecked()) {
                        checkBox.setChecked(true);
                    } else {
                        selected.put(item.getDrugid(), item);
                        showSelected();
                    }
                });
                dialog.show();
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends a request. The sequence number keeps a slower, older reply from
                // overwriting a newer one.
                getDrugs();
            }
        });
        tv_medicineclass.setText("全部分类");
        // Shows "0 kinds, ¥0.00" until the first reply seeds the selection from the passed-in
        // names.
        showSelected();
        getDrugs();
    }

    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                Intent intent = new Intent();
                // Copied out of the LinkedHashMap, so drugs come back in the order they were first
                // selected.
                intent.putExtra("list", new ArrayList<>(selected.values()));
                setResult(200, intent);
                finish();
                break;
            case R.id.tv_drugtheclass:
                getDrugClasses();
                break;
        }
    }

    /**
     * 已选种数与合计金额（单价 × 数量，数量至少 1）
     */
    private void showSelected() {
        // Example: a drug at 12.5 with quantity 0 counts as one unit, giving 12.50; a drug at 3
        // with quantity 4 adds 12, for a total of 24.50.
        BigDecimal total = BigDecimal.ZERO;
        for (DrugListDto.DataBean item : selected.values()) {
            // Summing in BigDecimal avoids the small binary errors that adding doubles would pile
            // up across many drugs.
            total = total.add(BigDecimal.valueOf(item.getPrice()).multiply(BigDecimal.valueOf(Math.max(1, item.getDrug_num()))));
        }
        drugNumTv.setText("已选" + selected.size() + "种");
        // Rounded half up to two places; for example, 3.333 × 3 = 9.999 is shown as 10.00.
        drugTotalTv.setText("合计：¥" + total.setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    private void getDrugs() {
        // Typing "ab" sends request 1 then request 2. If request 1 answers last, its seq is no
        // longer current and its reply is ignored.
        final int seq = ++drugsRequestSeq;
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "api/q1/drug/drugs")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("west_flag", westFlag)
                .addParams("the_class", theClass)
                .addParams("name", searchEt.getText().toString().trim())
                .addParams("page", "1")
                .addParams("size", "100")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("获取药品失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // A stale reply is dropped before parsing, so the list and totals reflect only the
                // newest query.
                if (seq != drugsRequestSeq) {
                    return;
                }
                JSONObject json = JSON.parseObject(response);
                // Code 1 means success; any other code shows the server's msg and leaves the list
                // as it was.
                if (json.getIntValue("code") != 1) {
                    showToast(json.getString("msg"));
                    return;
                }
                List<DrugListDto.DataBean> list = new Gson().fromJson(json.getString("data"),
                        new TypeToken<List<DrugListDto.DataBean>>() {
                        }.getType());
                for (DrugListDto.DataBean item : list) {
                    // remove is true only while the name is still pending, and it takes out just
                    // the first match, so each passed name seeds at most one drug.
                    if (chosenNames.remove(item.getName())) {
                        selected.put(item.getDrugid(), item);
                    }
                    // A drug already in the map is ticked again and keeps its quantity. The fresh
                    // object replaces the old one in the map, so the row and the map share one
                    // instance.
                    if (selected.containsKey(item.getDrugid())) {
                        item.setIscheck(true);
                        item.setDrug_num(selected.get(item.getDrugid()).getDrug_num());
                        selected.put(item.getDrugid(), item);
                    }
                }
                drugAdapter.refresh(list);
                // The count comes from the server, so it can exceed the 100 rows actually loaded.
                tv_class_number.setText("共" + json.getIntValue("count") + "种");
                // The empty-state layout shows only when this page has no drugs.
                ll_nodata_layout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                // Recomputed because this reply may have seeded entries or swapped the objects in
                // the map.
                showSelected();
            }
        });
    }

    private void getDrugClasses() {
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "api/q1/drug/drug_classes")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("west_flag", westFlag)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("获取药品分类失败");
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject json = JSON.parseObject(response);
                if (json.getIntValue("code") != 1) {
                    showToast(json.getString("msg"));
                    return;
                }
                List<String> names = new ArrayList<>();
                // A leading "all" entry shifts every server class down by one position.
                names.add("全部分类");
                for (int i = 0; i < json.getJSONArray("data").size(); i++) {
                    names.add(json.getJSONArray("data").getJSONObject(i).getString("name"));
                }
                BottomListDialog dialog = new BottomListDialog(mContext, true);
                BottomListAdapter adapter = new BottomListAdapter(mContext);
                adapter.setData(names);
                dialog.setAdapter(adapter);
                dialog.builder();
                dialog.setOnOperItemClickL((parent, view, position, id1) -> {
                    // Position 0 clears the filter; any other position sends the class name
                    // itself.
                    theClass = position == 0 ? "" : names.get(position);
                    tv_medicineclass.setText(names.get(position));
                    dialog.dismiss();
                    // Reloads the list; the selection map is kept, so earlier choices stay ticked.
                    getDrugs();
                });
                dialog.show();
            }
        });
    }
}
