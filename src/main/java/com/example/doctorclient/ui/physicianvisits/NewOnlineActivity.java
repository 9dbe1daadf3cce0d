/*
 * An Android screen where a doctor records a diagnosis for a consultation. The doctor chooses
 * Western or Chinese medicine mode, searches illness names as they type, collects the chosen
 * illnesses as removable chips, and optionally picks a syndrome type before posting the result. On
 * create it loads two option lists: "诊断类型编码" fills typeList, whose first two entries give the
 * labels and values of the two modes, and "中医证型" fills flagList for the syndrome picker. When the
 * launching intent carries iuid, the existing diagnosis is fetched and its chips, mode and
 * syndrome replace the defaults. The mode flag isOnline, the chip list listIll, diagnose_class and
 * diagnose_zheng are shared by the search callback, the mode switch and the submit request.
 */
package com.example.doctorclient.ui.physicianvisits;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.event.Online;
import com.example.doctorclient.event.OnlineDto;
import com.example.doctorclient.event.OnlineInfo;
import com.example.doctorclient.event.OnlinePostData;
import com.example.doctorclient.event.SearchName;
import com.example.doctorclient.event.SendMessageDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.cusview.WarpLinearLayout;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.dialog.DropDownSearchPopup;
import com.example.doctorclient.util.dialog.SimpleframeDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;

//在线诊断
public class NewOnlineActivity extends UserBaseActivity {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.tv_chinese_medicine_online)
    TextView tv_chinese_medicine_online;
    @BindView(R.id.tv_western_medicine_online)
    TextView tv_western_medicine_online;
    @BindView(R.id.wl_ill_details)
    WarpLinearLayout wl_ill_details;
    @BindView(R.id.messagelist_search_editor)
    EditText messagelist_search_editor;
    @BindView(R.id.tv_syndrometype_ed)
    TextView tv_syndrometype_ed;
    @BindView(R.id.tv_online_view)
    TextView tv_online_view;
    /**
     * The list picker last opened by showSelectorDialog; each call builds a new one and overwrites
     * this reference.
     */
    NormalListDialog dialog;
    /**
     * Built lazily on the first mode switch and reused afterwards; its confirm action clears the
     * chips and toggles the mode.
     */
    SimpleframeDialog simpleframeDialog;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView titleTv;

    /**
     * Index 0 is read as the Western entry and index 1 as the Chinese entry by setStatusView, the
     * popup click handler and saveDiagnosis.
     */
    ArrayList<Online> typeList = new ArrayList<>();//诊断类型
    /**
     * Syndrome-type options, filled by getListData; the "请选择" placeholder is appended once when
     * the picker is first opened from a loaded list.
     */
    ArrayList<Online> flagList = new ArrayList<>();
    private DropDownSearchPopup mDropDownSearchPopup;

    /**
     * Created only once, so the placeholder is added to flagList a single time and sits after the
     * loaded entries.
     */
    private Online Selectonline;//“请选择”占位项
    /**
     * Taken from the intent; when present and non-empty it also overwrites askId so the save
     * targets the fetched consultation.
     */
    String iuid = "";
    /**
     * Sent as askid in saveDiagnosis.
     */
    String askId = "";
    /**
     * Sent as sessionid in saveDiagnosis.
     */
    String sessionId = "";

    /**
     * Set by setStatusView from typeList or by the fetched diagnosis; if it is still empty at
     * submit, saveDiagnosis derives it from typeList.
     */
    String diagnose_class = "";//诊断类型

    /**
     * Holds the option value, not its display name; an empty string means no syndrome is chosen.
     */
    String diagnose_zheng = "";//证型

    String diagnosisId = "";//诊断id

    /**
     * One entry per chip in wl_ill_details; chip removal and the mode-switch confirmation keep the
     * list and the views in step.
     */
    ArrayList<OnlineInfo> listIll = new ArrayList<>();
    /**
     * Starts false, so the screen opens in Western mode; only setStatusView and getDiagenose
     * change it.
     */
    private boolean isOnline = false;//西=false，中=true
    /**
     * Reused for every search reply and emptied before each fill, so the popup shows only the
     * latest results.
     */
    ArrayList<SearchName> nameList = new ArrayList<>();

    /**
     * Registers the screen in the activity stack, binds views, then shows the loading dialog that
     * the two list replies dismiss through loadDiss.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
        loadDialog(this);
        // Both lists are requested at once with isClick false, so their replies only fill lists
        // and labels and never open a picker.
        getListData("诊断类型编码", false);
        getListData("中医证型", false);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_newonline;
    }

    /**
     * Tints the status bar with dark icons, makes the toolbar's navigation icon close the screen
     * and sets the title.
     */
    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar
                .statusBarView(R.id.top_view)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .addTag("NewsActivity")
                .init();
        toolbar.setNavigationOnClickListener(view -> finish());
        titleTv.setText("在线诊断");
    }

    /**
     * Reads the consultation ids from the intent before wiring the search box and the result
     * popup.
     */
    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        Intent intent = getIntent();
        askId = intent.getStringExtra("askId");
        iuid = intent.getStringExtra("iuid");
        sessionId = intent.getStringExtra("sessionId");

        if (iuid != null && !iuid.isEmpty()) {//如果有iuid，根据iuid调用接口。
            askId = iuid;
            getDiagenose(iuid);
        }

        diagnosisId = intent.getStringExtra("diagnosisId");

        messagelist_search_editor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    // Each keystroke sends a search in the current mode, and responses may arrive
                    // out of order; only the one for the text still in the box is shown.
                    searchName(s.toString(), isOnline ? "中" : "西");
                } else {
                    mDropDownSearchPopup.dismiss();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The watcher above only touches the popup when the text changes, which happens after this
        // assignment.
        mDropDownSearchPopup = new DropDownSearchPopup(NewOnlineActivity.this);
        mDropDownSearchPopup.setOutsideTouchable(true);
        mDropDownSearchPopup.setFocusable(true);
        mDropDownSearchPopup.setListener(new DropDownSearchPopup.OnSearchClickListener() {
            @Override
            public void OnClose() {

            }

            @Override
            public void OnClick(SearchName name) {
                // A chosen name becomes a new chip unless a chip with the same id exists; for
                // example, with a chip whose illid is "A", choosing "A" again returns without
                // change, while a name with a null id is always added.
                if (name != null) {
                    //判断集合中是否已存在对象，存在就直接返回
                    if (name.getId() != null && listIll.size() > 0) {
                        for (int i = 0; i < listIll.size(); i++) {
                            if (name.getId().equals(listIll.get(i).getIllid())) {
                                return;
                            }
                        }
                    }
                    OnlineInfo onlineInfo = new OnlineInfo();
                    onlineInfo.setIll(name.getName());
                    onlineInfo.setIllid(name.getId());
                    // Each chip records the class of the mode active when it was chosen, using
                    // index 1 for Chinese and 0 for Western.
                    if (typeList != null && typeList.size() > 0) {//根据选择的西中医，在点选的诊断西中医类型获取
                        if (isOnline) {//true为中医
                            onlineInfo.setDiagnose_class(typeList.get(1).getValue());
                        } else {
                            onlineInfo.setDiagnose_class(typeList.get(0).getValue());
                        }
                    }
                    listIll.add(onlineInfo);
                    setOnlienIllItem();
                }
            }
        });
    }

    /**
     * 判断中西医是否有数据，有的话弹框
     */
    private void islistIllSize() {
        if (listIll != null && listIll.size() > 0) {
            showDialog();//弹框，提示是否确定
        } else {
            setStatusView();
        }
    }

    /**
     * Flips the mode and then restyles both buttons: the active one gets white text on the blue
     * rounded background, the other grey text and no background. If typeList has not loaded yet,
     * diagnose_class keeps its previous value.
     */
    private void setStatusView() {
        isOnline = !isOnline;
        if (!isOnline) {//false为西医
            if (typeList != null && typeList.size() > 0) {
                diagnose_class = typeList.get(0).getValue();
            }
            tv_western_medicine_online.setTextColor(getResources().getColor(R.color.white));
            tv_chinese_medicine_online.setTextColor(getResources().getColor(R.color.text_9FA0A0));
            tv_chinese_medicine_online.setBackground(null);
            tv_western_medicine_online.setBackground(getResources().getDrawable(R.drawable.shape_bule_radius20));
        } else {//true为中医
            if (typeList != null && typeList.size() > 0) {
                diagnose_class = typeList.get(1).getValue();
            }
            tv_western_medicine_online.setTextColor(getResources().getColor(R.color.text_9FA0A0));
            tv_chinese_medicine_online.setTextColor(getResources().getColor(R.color.white));
            tv_chinese_medicine_online.setBackground(getResources().getDrawable(R.drawable.shape_bule_radius20));
            tv_western_medicine_online.setBackground(null);
        }
    }

    /**
     * The title names the opposite of the current mode, the one the switch would select. The
     * listener reads the fields only when clicked, so the single dialog instance stays correct
     * across many switches. Confirming clears chips and views, toggles the mode and resets the
     * syndrome label and value.
     */
    private void showDialog() {
        if (simpleframeDialog == null) {
            simpleframeDialog = new SimpleframeDialog(mContext, R.style.MY_AlertDialog);
            simpleframeDialog.setOnClickListener(() -> {
                listIll.clear();
                wl_ill_details.removeAllViews();
                setStatusView();
                simpleframeDialog.dismiss();
                tv_syndrometype_ed.setText("请选择");
                diagnose_zheng = "";
            });
        }
        simpleframeDialog.setTitle(isOnline ? "你确定要更换为西医诊断吗？" : "你确定要更换为中医诊断吗？");
        simpleframeDialog.show();
    }

    /**
     * Tapping the mode that is already active does nothing; only the other button reaches
     * islistIllSize.
     */
    @OnClick({R.id.tv_chinese_medicine_online, R.id.tv_online_submit, R.id.ll_syndrometype_ed, R.id.tv_western_medicine_online})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_western_medicine_online:
                if (isOnline) {
                    islistIllSize();
                }
                break;
            case R.id.tv_chinese_medicine_online:
                if (!isOnline) {
                    islistIllSize();
                }
                break;
            case R.id.ll_syndrometype_ed:
                // With flagList still empty, the list is fetched with isClick true so the picker
                // opens when the reply arrives.
                if (flagList.isEmpty()) {
                    getListData("中医证型", true);
                } else {
                    if (Selectonline == null) {
                        Selectonline = new Online();
                        Selectonline.setName("请选择");
                        Selectonline.setValue("");
                        flagList.add(Selectonline);
                    }
                    showSelectorDialog(flagList, 2);
                }
                break;
            case R.id.tv_online_submit:
                // Submission needs at least one chip; otherwise only a toast is shown.
                if (listIll == null || listIll.size() <= 0) {
                    showToast("请选择诊断名称");
                } else {
                    saveDiagnosis();
                }
                break;
        }
    }

    /**
     * @param type 1-诊断类型，2-中医证型
     */
    private void showSelectorDialog(ArrayList arrayList, int type) {
        String[] stringItems = new String[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            stringItems[i] = ((Online) arrayList.get(i)).getName();
        }
        dialog = new NormalListDialog(this, stringItems);
        dialog.title("请选择")
                .titleBgColor(getResources().getColor(R.color.colorPrimary))
                .show();

        dialog.setOnOperItemClickL((parent1, view, position, id) -> {
            Online online = (Online) arrayList.get(position);
            if (type != 1) {
                diagnose_zheng = online.getValue();
                tv_syndrometype_ed.setText(online.getName());
            }
            dialog.dismiss();
        });
    }

    /**
     * The name of a syndrome value once the list has loaded, else the value itself.
     */
    private String zhengName(String value) {
        for (Online online : flagList) {
            if (value.equals(online.getValue())) {
                return online.getName();
            }
        }
        return value;
    }

    /**
     * Loads an existing diagnosis with a GET on the path saveDiagnosis posts to, passing the id as
     * askid and the same session, token and client headers as the other requests.
     */
    private void getDiagenose(String iuid) {
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url(WebUrlUtil.BASE_URL + "api/q1/ask/diagenose-multi" + "?askid=" + iuid)
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext())).addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext())).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            // The reply is first parsed as a plain JSON object as a null check,
                            // then parsed again into OnlineDto.
                            if (JSON.parseObject(response) != null) {
                                OnlineDto onlineDto = JSON.parseObject(response, OnlineDto.class);
                                if (onlineDto != null) {
                                    if (onlineDto.getCode() == 1) {
                                        if (onlineDto.getData() != null) {
                                            if (onlineDto.getData().getData() != null) {
                                                // An empty returned list leaves the current chips; a
                                                // non-empty one replaces listIll with the returned
                                                // list and rebuilds the chips.
                                                if (onlineDto.getData().getData().size() > 0) {
                                                    listIll = onlineDto.getData().getData();
                                                    setOnlienIllItem();
                                                }
                                            }
                                            if (onlineDto.getData().getDiagnose_class() != null) {
                                                diagnose_class = onlineDto.getData().getDiagnose_class();
                                                // The flag is set to the other mode, because
                                                // setStatusView below toggles it as a user switch
                                                // does: "11" (中) ends up true, any other class 西.
                                                if (diagnose_class.equals("11")) {
                                                    isOnline = false;
                                                } else {
                                                    isOnline = true;
                                                }
                                                setStatusView();
                                            }
                                            // A blank syndrome value shows the placeholder.
                                            // Otherwise the name is shown if flagList has loaded;
                                            // if not, the later list reply relabels it.
                                            if (onlineDto.getData().getZheng() != null) {
                                                diagnose_zheng = onlineDto.getData().getZheng();
                                                if (!diagnose_zheng.trim().equals("")) {
                                                    tv_syndrometype_ed.setText(zhengName(diagnose_zheng));
                                                } else {
                                                    tv_syndrometype_ed.setText("请选择");
                                                }
                                            }
                                        }
                                    } else {
                                        // A reply with a code other than 1 only shows its message,
                                        // if any, and leaves the screen state as it was.
                                        if (onlineDto.getMsg() != null) {
                                            showToast(onlineDto.getMsg());
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Rebuilds all chip views from listIll; when listIll is empty nothing is cleared or added.
     */
    private void setOnlienIllItem() {
        if (listIll.size() > 0) {
            if (wl_ill_details != null && wl_ill_details.getChildCount() > 0) {
                wl_ill_details.removeAllViews();
            }
            for (int i = 0; i < listIll.size(); i++) {
                // Entries whose name is null or the literal text "null" stay in listIll but get no
                // chip.
                if (listIll.get(i).getIll() != null && !listIll.get(i).getIll().equals("null")) {
                    final View view = View.inflate(mContext, R.layout.item_online_warplinear_layout, null);
                    TextView textView = view.findViewById(R.id.tv_item_online);
                    ImageView imageView = view.findViewById(R.id.ig_dele_online);
                    OnlineInfo bean = listIll.get(i);
                    textView.setText(bean.getIll());
                    // The delete icon removes the entry by object, not by index, so deleting one
                    // chip does not shift what later deletions remove.
                    imageView.setOnClickListener(v -> {
                        wl_ill_details.removeView(view);
                        listIll.remove(bean);
                    });
                    wl_ill_details.addView(view);
                }
            }
        }
    }

    /**
     * The endpoint depends on whether type contains "中": the Chinese-medicine disease list or the
     * disease-classification list, both queried with the name form field.
     */
    private void searchName(String keyWord, String type) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url((type.contains("中")) ? WebUrlUtil.BASE_URL + "DMine/getAllBaseChineseMedicineDisease" : WebUrlUtil.BASE_URL + "DMine/getAllBaseDiseaseClassificationMedicineDisease")
                .addParams("name", keyWord)
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext())).addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext())).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadDiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i(response);
                        // For example, typing "a" then "ab" sends two requests; a late reply for
                        // "a" is dropped here because the box now holds "ab".
                        if (!keyWord.equals(messagelist_search_editor.getText().toString())) {
                            return;
                        }
                        JSONObject js_type = JSON.parseObject(response);
                        // The code is compared as the string "1"; other codes leave the popup
                        // unchanged.
                        if (js_type.getString("code").equals("1")) {
                            if (nameList.size() > 0) {
                                nameList.removeAll(nameList);
                            }
                            nameList.addAll(JSON.parseArray(js_type.getString("data"), SearchName.class));
                            // An empty result list leaves the popup as it was.
                            if (!nameList.isEmpty()) {
                                mDropDownSearchPopup.setData(nameList);
                                mDropDownSearchPopup.showAsDropDown(messagelist_search_editor);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches one option list by its type name; replies are appended to the list, not replacing
     * it. With isClick true the matching picker opens once the data arrives.
     */
    private void getListData(String selectVal, boolean isClick) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(WebUrlUtil.BASE_URL + "ask/getSelectValue")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext())).addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("type", selectVal).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadDiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i(response);
                        loadDiss();
                        JSONObject js_type = JSON.parseObject(response);
                        if (js_type.getString("code").equals("1")) {
                            // The list is chosen by whether the requested name contains "编码": the
                            // diagnosis types go to typeList and anything else to flagList.
                            if (selectVal.contains("编码")) {
                                typeList.addAll(JSON.parseArray(js_type.getString("data"), Online.class));
                                if (isClick) {
                                    showSelectorDialog(typeList, 1);
                                }
                                // The two mode buttons take their labels from the first two
                                // diagnosis-type entries.
                                if (typeList != null && typeList.size() > 0) {
                                    tv_western_medicine_online.setText(typeList.get(0).getName());
                                    tv_chinese_medicine_online.setText(typeList.get(1).getName());
                                }
                            } else {
                                flagList.addAll(JSON.parseArray(js_type.getString("data"), Online.class));
                                if (isClick) {
                                    showSelectorDialog(flagList, 2);
                                } else if (!diagnose_zheng.isEmpty()) {
                                    tv_syndrometype_ed.setText(zhengName(diagnose_zheng));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Set only after a successful save; onBackPressed and onDestroy then report result 3001.
     */
    boolean isUpdata;//是否有修改过

    /**
     * Shows the loading dialog, then posts the consultation ids, class, syndrome and chip list as
     * a JSON body to the endpoint getDiagenose reads from.
     */
    private void saveDiagnosis() {
        loadDialog(this);
        OnlinePostData postData = new OnlinePostData();
        postData.setAskid(askId);
        postData.setSessionid(sessionId);
        // An empty class falls back to the current mode's typeList entry when at least two are
        // loaded; for example, Chinese mode with two types sends typeList.get(1).getValue().
        // Otherwise diagnose_class is sent as it is.
        postData.setDiagnose_class(TextUtils.isEmpty(diagnose_class) && typeList.size() > 1 ? typeList.get(isOnline ? 1 : 0).getValue() : diagnose_class);
        postData.setDiagnose_zheng(diagnose_zheng);
        postData.setIlls(listIll);
        PostStringBuilder postStringBuilder = OkHttpUtils.postString();
        postStringBuilder.url(WebUrlUtil.BASE_URL + "api/q1/ask/diagenose-multi")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext())).addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .mediaType(MediaType.parse("application/json; charset=UTF-8"))
                .content(JSON.toJSONString(postData))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadDiss();
                        ToastUtils.showShort("提交失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i(response);
                        loadDiss();
                        JSONObject js_type = JSON.parseObject(response);
                        // On success the reply is parsed again with Gson; if it has data it is
                        // forwarded through MainActivity.sendMessage under "diag" before the
                        // screen returns result 2 and finishes.
                        if (js_type.getString("code").equals("1")) {
                            isUpdata = true;
                            Gson g = new Gson();
                            try {
                                SendMessageDto sendMessageDto = g.fromJson(js_type.toString(), SendMessageDto.class);
                                if (sendMessageDto != null && sendMessageDto.getData() != null) {
                                    MainActivity.sendMessage("diag", sendMessageDto, NewOnlineActivity.this);
                                }
                                setResult(2);
                                finish();
                            } catch (JsonSyntaxException e) {
                            }
                        } else {
                            // Any other code shows the server's msg and keeps the screen open so
                            // the doctor can retry.
                            showToast(js_type.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Built lazily on first use and then reused, so the width captured on that first call sets the
     * distance of every later slide.
     */
    private TranslateAnimation translateAnimation1, translateAnimation2;

    /**
     * The first animation slides tv_online_view horizontally from -width to 0 and the second from
     * 0 to -width, with no vertical movement; for a width of 200 they move between -200 and 0 px.
     * fillAfter keeps the view at the end position, and the mode flag picks the direction.
     */
    public void setartTranslateAnimation() {
        //新建一个动画
        //用平移动画
        if (translateAnimation1 == null) {
            int width = tv_online_view.getWidth();
            translateAnimation1 = new TranslateAnimation(Animation.ABSOLUTE, width - 2 * width, 0, width - width, 1, 0, Animation.RELATIVE_TO_SELF, 0);
            translateAnimation1.setDuration(300);
            translateAnimation1.setFillAfter(true);
        }
        if (translateAnimation2 == null) {
            int width = tv_online_view.getWidth();
            translateAnimation2 = new TranslateAnimation(Animation.ABSOLUTE, width - width, 0, width - 2 * width, 1, 0, Animation.RELATIVE_TO_SELF, 0);
            translateAnimation2.setDuration(300);
            translateAnimation2.setFillAfter(true);
        }
        if (isOnline) {
            tv_online_view.startAnimation(translateAnimation1);
        } else {
            tv_online_view.startAnimation(translateAnimation2);
        }
    }

    @Override
    protected BaseAction initAction() {
        return null;
    }

    /**
     * After a successful save, leaving with the back button reports 3001 with an empty intent.
     */
    @Override
    public void onBackPressed() {
        if (isUpdata) {
            setResult(3001, new Intent());
        }
        super.onBackPressed();
    }

    /**
     * Sets the same 3001 result when the screen is destroyed after a successful save.
     */
    @Override
    protected void onDestroy() {
        if (isUpdata) {
            setResult(3001, new Intent());
        }
        super.onDestroy();
    }
}
