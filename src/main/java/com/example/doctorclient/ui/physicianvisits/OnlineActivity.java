/*
 * Lets a doctor pick a diagnosis type, a diagnosis flag and a diagnosis name, add a note, and save
 * them to the server as one diagnosis record. Type and flag options come from ask/getSelectValue
 * and are cached in typeList and flagList, and the name comes back from SearchNameActivity. When
 * an iuid extra is passed, askDiagnose prefills the form from the stored record. The chosen values
 * live in typeValue, flagValue, nameValue and nameId, and OnClick submits only when the type, flag
 * and name values are all non-empty. A confirmed save returns result code 3001 and closes the
 * screen.
 */
package com.example.doctorclient.ui.physicianvisits;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.event.Online;
import com.example.doctorclient.event.SearchName;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.Call;

public class OnlineActivity extends UserBaseActivity {//在线诊断

    @BindView(R.id.et_online_explain)
    EditText etExplain;
    @BindView(R.id.top_view)
    View topView;
    @BindView(cn.rongcloud.rtc.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.lgh.huanglib.R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.tv_online_type)
    TextView tvType;
    @BindView(R.id.tv_online_flag)
    TextView tvFlag;
    @BindView(R.id.tv_online_typename)
    TextView tvTypeName;
    @BindView(R.id.tv_online_name)
    TextView tvName;
    /**
     * An empty list means the options have not been loaded yet, which makes the click handlers
     * request them instead of opening the picker.
     */
    ArrayList<Online> typeList = new ArrayList<>();//类型名称
    /**
     * typeValue and flagValue hold the server value of the chosen option, while tvType and tvFlag
     * show its name.
     */
    String typeValue = "";
    ArrayList<Online> flagList = new ArrayList<>();//标志
    String flagValue = "";
    /**
     * nameValue and nameId are set from the search result or the loaded record. Both are cleared
     * when the type row is tapped while a name is already chosen.
     */
    String nameValue = "";
    String nameId = "";
    /**
     * Set only after a confirmed save; onBackPressed reads it to report result 3001.
     */
    boolean isUpdata;//是否更新过
    String iuid = "";//iuid  不为空代表数据库有数据
    /**
     * askId comes straight from the intent and is sent as askid on save; it is null when the extra
     * is missing.
     */
    String askId = "";
    /**
     * diagnosisId holds the iuid of the stored record read by askDiagnose. saveDiagnosis includes
     * it in the JSON only when it is non-empty.
     */
    String diagnosisId = "";

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
        // Flags are preloaded with flag false, so no picker opens. The callback only turns an
        // already known flagValue into its display name.
        getListData("诊断标志", false);

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_online;
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        Intent intent = getIntent();
        // iuid keeps its empty default when the extra is absent, so the isEmpty check below never
        // sees null.
        if (intent.hasExtra("iuid")) {
            iuid = intent.getStringExtra("iuid");
        }
        askId = intent.getStringExtra("askId");
        if (!iuid.isEmpty()) {
            // This request and the flag preload from onCreate may complete in either order. Both
            // callbacks try to show the flag name for flagValue.
            askDiagnose(iuid);
        }
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .addTag("NewsActivity")
                .init();
        // The navigation icon closes the screen without setting any result.
        toolbar.setNavigationOnClickListener(p -> finish());
        titleTv.setText("在线诊断");
    }

    @OnClick({R.id.tv_online_submit, R.id.rl_online_type, R.id.rl_online_flag, R.id.rl_online_name})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_online_type://诊断类型
                // A previously chosen name is dropped, because the name search is driven by the
                // type-specific label that a new type selection replaces.
                if (!nameValue.isEmpty()) {
                    tvTypeName.setText("诊断名称");
                    tvName.setText("");
                    nameValue = "";
                    nameId = "";
                }
                tvTypeName.setText("诊断名称");
                // The first tap fetches the options and opens the picker from the response (flag
                // true); later taps reuse the cached list.
                if (typeList.isEmpty()) {
                    getListData("诊断类型编码", true);
                } else {
                    showSelectorDialog(typeList, 1);
                }

                break;
            case R.id.rl_online_flag://诊断标志
                if (flagList.isEmpty()) {
                    getListData("诊断标志", true);
                } else {
                    showSelectorDialog(flagList, 2);
                }
                break;
            case R.id.rl_online_name://诊断名称
                String typeName = tvTypeName.getText().toString();
                // no diagnosis type chosen yet: ask for the type first
                if (typeName.length() == 4) {
                    if (typeList.isEmpty()) {
                        getListData("诊断类型编码", true);
                    } else {
                        showSelectorDialog(typeList, 1);
                    }

                } else {
                    // Request code 2000 is matched in onActivityResult together with result code
                    // 2001.
                    startActivityForResult(new Intent(this, SearchNameActivity.class).putExtra("hint", typeName), 2000);
                }
                break;
            case R.id.tv_online_submit://提交数据保存到服务器
                String et = etExplain.getText().toString();
                if (typeValue.isEmpty()) {
                    showNormalToast("请选择诊断类型");
                } else if (flagValue.isEmpty()) {
                    showNormalToast("请选择诊断标志");
                } else if (nameValue.isEmpty()) {
                    showNormalToast("请选择诊断名称");
                } else {
                    // Chinese versus western is decided by whether the displayed type text
                    // contains 中; that choice selects the JSON keys used in saveDiagnosis.
                    saveDiagnosis(diagnosisId, askId, et, typeValue, flagValue, nameValue, nameId, tvType.getText().toString().contains("中"));
                }
                break;
        }
    }

    /**
     * Shows the names of the list items in a list dialog. i equal to 1 means typeList, and a pick
     * fills the type; any other value fills the flag. Items are cast to Online, so the list must
     * hold only Online objects.
     */
    private void showSelectorDialog(final ArrayList list, final int i) {
        String[] mStringItems = new String[list.size()];
        for (int e = 0; e < list.size(); e++) {
            mStringItems[e] = ((Online) list.get(e)).getName();
        }
        final NormalListDialog dialog = new NormalListDialog(this, mStringItems);
        dialog.title("请选择")
                .titleBgColor(getResources().getColor(R.color.colorPrimary)).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                Online online = (Online) list.get(position);
                if (i == 1) {
                    tvType.setText(online.getName());
                    typeValue = online.getValue();
                    // A type whose name contains 中 switches the name label to the Chinese form,
                    // and every other type gets the western label. For example, a type named 西医诊断
                    // yields 西医诊断名称.
                    if (online.getName().contains("中")) {
                        tvTypeName.setText("中医诊断名称");
                    } else {
                        tvTypeName.setText("西医诊断名称");
                    }
                } else {
                    tvFlag.setText(online.getName());
                    flagValue = online.getValue();
                }
                dialog.dismiss();
            }
        });
    }

    //查询诊断
    private void askDiagnose(String iuids) {
        // Loads the stored diagnosis for the given iuid. On a network error it shows a toast and
        // closes the screen, leaving nothing prefilled.
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "Prescription/getAskDiagnose")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("iuid", iuids)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showNormalToast("加载诊断失败，请重试");
                finish();
            }

            @Override
            public void onResponse(String response, int id) {
                L.i(response);
                JSONObject json = JSON.parseObject(response);
                // Only code "1" is handled; any other code leaves the form as it is.
                if (json.getString("code").equals("1")) {
                    JSONObject data = JSON.parseObject(json.getString("data"));
                    // Only a non-null iuid replaces diagnosisId; otherwise diagnosisId keeps its
                    // empty default, so saveDiagnosis omits the key.
                    if (data.getString("iuid") != null) {
                        diagnosisId = data.getString("iuid");
                    }
                    etExplain.setText(data.getString("diagnose_note"));
                    typeValue = data.getString("diagnose_class");
                    flagValue = data.getString("diagnose_flag");
                    L.i("---------2222222222222222222222222------------" + flagValue);
                    // If the flag list is not loaded yet, the label falls back to 主要诊断, and the
                    // preload callback replaces it later when flagValue matches an option. If the
                    // list is loaded, a matching option's name is shown, and no match leaves the
                    // label unchanged.
                    if (!flagList.isEmpty()) {
                        for (Online onlie : flagList) {
                            if (onlie.getValue().equals(flagValue)) {
                                tvFlag.setText(onlie.getName());
                            }
                        }
                    } else {
                        tvFlag.setText("主要诊断");
                    }
                    String name = data.getString("west_ill");
                    // A record with no western name, null or empty, is treated as Chinese, and its
                    // label, name and id come from the chinese_ fields. Otherwise the west_ fields
                    // are used.
                    if (name == null || name.isEmpty()) {
                        tvType.setText("中医诊断");
                        tvTypeName.setText("中医诊断名称");
                        name = data.getString("chinese_ill");
                        tvName.setText(name);
                        nameValue = name;
                        nameId = data.getString("chinese_illid");

                    } else {
                        tvType.setText("西医诊断");
                        tvTypeName.setText("西医诊断名称");
                        tvName.setText(name);
                        nameValue = name;
                        nameId = data.getString("west_illid");
                    }

                }

            }
        });
    }

    /**
     * Fetches the options for one select type. A type string containing 编码 fills typeList; any
     * other string fills flagList. flag true opens the picker on the result, while flag false is
     * the silent preload that only relabels a known flagValue.
     */
    private void getListData(String types, final boolean flag) {//标志诊断类型编码
        loadDialog(this);
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "ask/getSelectValue")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("type", types)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only the loading dialog is closed; the list stays empty, so
                        // the next tap requests the options again.
                        loadDiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i(response);
                        loadDiss();
                        JSONObject json = JSON.parseObject(response);
                        if (json.getString("code").equals("1")) {
                            if (types.contains("编码")) {
                                typeList.addAll(JSON.parseArray(json.getString("data"), Online.class));
                                if (flag) {
                                    showSelectorDialog(typeList, 1);
                                }
                            } else {
                                flagList.addAll(JSON.parseArray(json.getString("data"), Online.class));
                                if (flag) {
                                    showSelectorDialog(flagList, 2);
                                } else {
                                    L.i("---------111111111111111111111111------------" + flagValue);
                                    if (!flagValue.isEmpty()) {
                                        for (Online onlie : flagList) {
                                            if (onlie.getValue().equals(flagValue)) {
                                                tvFlag.setText(onlie.getName());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Builds one diagnosis JSON object and posts it as the form field diagnosis. iuid is added
     * only when non-empty. isChinese picks either the chinese_ or the west_ keys for name and id,
     * so only one pair is sent.
     */
    private void saveDiagnosis(String iuids, String askId, String notes, String typeValues, String flag, String names, String ids, boolean isChinese) {
        loadDialog(this);
        JSONObject json = new JSONObject();
        if (!iuids.isEmpty()) {
            json.put("iuid", iuids);
        }
        json.put("askid", askId);
        json.put("diagnose_note", notes);
        json.put("diagnose_class", typeValues);
        json.put("diagnose_flag", flag);
        if (isChinese) {
            json.put("chinese_illid", ids);
            json.put("chinese_ill", names);
        } else {
            json.put("west_illid", ids);
            json.put("west_ill", names);
        }
        L.i(JSON.toJSONString(json));


        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "Prescription/addAskDiagnose")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("diagnosis", JSON.toJSONString(json)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadDiss();
                showNormalToast("保存失败，请重试");
            }

            @Override
            public void onResponse(String response, int id) {
                L.i(response);
                loadDiss();
                JSONObject json = JSON.parseObject(response);
                if (json.getString("code").equals("1")) {
                    // The screen closes only when code is 1 and data is 200. Any other reply just
                    // dismisses the loading dialog and keeps the form open for another try.
                    if (json.getInteger("data") == 200) {
                        isUpdata = true;
                        showNormalToast("保存/修改成功");
                        // 3001 is the result code this screen returns after a save, here and in
                        // onBackPressed.
                        setResult(3001, new Intent());
                        finish();
                    }
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 2001 from the name search is used. Its name extra is a JSON string parsed
        // into SearchName, whose name and id replace the current choice.
        if (requestCode == 2000 && resultCode == 2001) {
            SearchName searchName = JSON.parseObject(data.getStringExtra("name"), SearchName.class);
            tvName.setText(searchName.getName());
            nameValue = searchName.getName();
            nameId = searchName.getId();
        }
    }

    @Override
    public void onBackPressed() {
        // A back press after a confirmed save still reports 3001 before the default handling
        // finishes the activity.
        if (isUpdata) {
            setResult(3001, new Intent());
        }
        super.onBackPressed();
    }
}
