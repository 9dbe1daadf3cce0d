/*
 * Builds, edits and submits one prescription for an inquiry, choosing one of three upload
 * endpoints by the prescription category shown in the title. onCreate preloads the frequency and
 * route dictionaries. init reads the intent extras, sets the category through setViewData and
 * wires the drug adapter callbacks. It then either reloads a saved prescription after a one-second
 * delay (update mode) or fetches the service price and diagnosis defaults. Drug rows arrive from
 * the drug picker (result code 200) or a template (request 4000), and images are uploaded one at a
 * time into photoDtos. calculatePrice reads the visible rows to keep the fee boxes current, and
 * submit validates everything and posts a NewAddPrescribePost whose success routes back through
 * AddPrescribeSuccessful. The category fields, frying_flag, listIll, photoDtos and the dictionary
 * caches are shared by all of these paths.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.SelectNewPrescriptionDetailsAction;
import com.example.doctorclient.adapter.BottomListAdapter;
import com.example.doctorclient.adapter.PrescriptionDrugListAdapter;
import com.example.doctorclient.event.DrugListDto;
import com.example.doctorclient.event.GetPreInfoReqBodyDto;
import com.example.doctorclient.event.Online;
import com.example.doctorclient.event.OnlineInfo;
import com.example.doctorclient.event.PrescriptionDrugDto;
import com.example.doctorclient.event.PrescriptionDrugInfoDto;
import com.example.doctorclient.event.PrescriptionDrugListDto;
import com.example.doctorclient.event.PrescriptionDrugsNewDto;
import com.example.doctorclient.event.SearchName;
import com.example.doctorclient.event.SendMessageDto;
import com.example.doctorclient.event.post.Askdrughead;
import com.example.doctorclient.event.post.DoctorServierPriceDto;
import com.example.doctorclient.event.post.NewAddPrescribePost;
import com.example.doctorclient.event.post.PostDrug;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.impl.SelectNewPrescriptionDetailsView;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.ui.message.MessageDetailActivity;
import com.example.doctorclient.ui.mine.prescription.NewPrescriptionDetailsActivity;
import com.example.doctorclient.util.DrudItemClickListener;
import com.example.doctorclient.util.Utilt;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.config.MyApp;
import com.example.doctorclient.util.cusview.FlowLayout;
import com.example.doctorclient.util.cusview.WarpLinearLayout;
import com.example.doctorclient.util.data.DisplayUtil;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.dialog.BottomListDialog;
import com.example.doctorclient.util.dialog.DropDownSearchPopup;
import com.example.doctorclient.util.dialog.PicturesDialog;
import com.example.doctorclient.util.dialog.SaleOutDialog;
import com.example.doctorclient.util.imageloader.GlideImageLoader;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.google.gson.Gson;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.lgh.huanglib.util.data.ResUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Acts as the view for SelectNewPrescriptionDetailsAction. Some loads go through that action and
 * its *Successful callbacks, while the dictionary, diagnosis, detail-reload and submit requests
 * are posted directly with OkHttpUtils and parsed here with fastjson.
 */
public class SelectNewPrescriptionDetailsActivity extends UserBaseActivity<SelectNewPrescriptionDetailsAction>
        implements SelectNewPrescriptionDetailsView {

    /**
     * Request code used for both camera and album launches of ImageGridActivity, so
     * onActivityResult cannot tell the two apart from the request code alone.
     */
    public static final int REQUEST_CODE_SELECT = 100;      //相册选择 REQUEST_CODE
    public static final int REQUEST_CODE_PREVIEW = 101;     //图片预览 REQUEST_CODE
    public static final int REQUEST_CODE_TAKE = 102;        //拍照/摄像 REQUEST_CODE
    public static final int REQUEST_CODE_ALBUM = 103;        //从相册
    /**
     * Static, so its value is shared by every instance. takePhoto and takeUserGally store
     * REQUEST_CODE_TAKE or REQUEST_CODE_ALBUM here before launching the picker, and
     * onActivityResult switches on it because both launches return under REQUEST_CODE_SELECT.
     */
    public static int REQUEST_SELECT_TYPE = -1;             //当前请求返回的标识
    @BindView(cn.rongcloud.rtc.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_view)
    View topView;
    @BindView(com.lgh.huanglib.R.id.f_title_tv)
    TextView titleTv;

    @BindView(R.id.tv_selectpre_advice)
    TextView tvAdvice;//医嘱选择
    @BindView(R.id.tv_prescrition_list)
    TextView tvListName; // 处方列表名称
    @BindView(R.id.et_new_prescription_chinese1)
    EditText etChinese1;
    @BindView(R.id.et_new_prescription_chinese2)
    EditText etChinese2;
    @BindView(R.id.et_new_prescription_chinese3)
    EditText etChinese3;
    @BindView(R.id.rg_chinesemedicine)
    RadioGroup rg_chinesemedicine;//中药制法--RG
    @BindView(R.id.rt_chinesemedicine_method_in)
    RadioButton rt_chinesemedicine_method_in;//中药制法-内服
    @BindView(R.id.rt_chinesemedicine_method_out)
    RadioButton rt_chinesemedicine_method_out;//中药制法-外洗

    @BindView(R.id.rl_substitutedecoction)
    RelativeLayout rl_substitutedecoction;//代煎--RL
    @BindView(R.id.rt_substitutedecoction_yes)
    RadioButton rt_substitutedecoction_yes;//代煎-是
    @BindView(R.id.rt_substitutedecoction_no)
    RadioButton rt_substitutedecoction_no;//代煎-否

    @BindView(R.id.rl_chinesemedicine_method)
    RelativeLayout rl_chinesemedicine_method;//中药制法--RL

    @BindView(R.id.et_new_prescription_number)
    EditText et_new_prescription_number;

    @BindView(R.id.et_registration_fee)
    EditText et_registration_fee;//挂号费
    @BindView(R.id.et_item_drug_total)
    EditText drugTotalEt;//处方有效期
    @BindView(R.id.tv_prescription_fee)
    TextView tv_prescription_fee;//处方费用
    @BindView(R.id.tv_total_fee)
    TextView tv_total_fee;//共计费用
    @BindView(R.id.rv_drug)
    RecyclerView drugRv;
    @BindView(R.id.et_note)
    EditText noteEt;
    @BindView(R.id.ll_new_prescription_chinese)
    LinearLayout llChinese;
    @BindView(R.id.wl_ill_details)
    WarpLinearLayout wl_ill_details;


    @BindView(R.id.tv_pic_choose)
    TextView tv_pic_choose;

    @BindView(R.id.pic_flow)
    FlowLayout picFlow;//图片

    private View view;

    private DropDownSearchPopup mDropDownSearchPopup;


    @BindView(R.id.messagelist_search_editor)
    EditText messagelist_search_editor;

    @BindView(R.id.li_tips_and_pic)
    LinearLayout li_tips_and_pic;

    /**
     * Per-dose decoction price read from askdrugheadMV in getPreInfo. calculatePrice multiplies it
     * by the dose count in etChinese1 only while frying_flag is not "0".
     */
    private double frying_price = 0;
    /**
     * "1" means the internal-use radio is selected and anything else means the wash radio. It is
     * sent as chinese_drug_method_id and is reset from server data when a saved prescription or
     * template is loaded.
     */
    private String chinese_drug_method_id = "1";
    private String frying_flag = "0";//代煎标志
    /**
     * getChinese_drug_method and getChinese_drug_note are concatenated into etChinese3 for
     * display. submit sends them as two separate head fields, chinese_drug_method and
     * chinese_drug_use, and not the edited text of etChinese3.
     */
    private String getChinese_drug_method = "每日1剂，煎煮两次，每次水煮为250-300ml。";
    private String getChinese_drug_note = "分两次温服或遵医嘱。";
    PrescriptionDrugListAdapter drugListAdapter;
    /**
     * Last list handed to drugListAdapter.refresh by a reload or template path. The adapter's own
     * mList is what submit and calculatePrice actually read.
     */
    private List<PrescriptionDrugListDto.DataBean> dataList;
    /**
     * Image paths or URLs, in display order. loadPicView renders one tile per entry, and the
     * delete tile handler removes entries by the tile's index, so this list and the tile order
     * must stay aligned.
     */
    List<String> photoDtos = new ArrayList<>();
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    ArrayList<ImageItem> images = null;
    String iuid;
    /**
     * Dictionary caches filled by getListData: times holds frequencies (type 3), methodes holds
     * routes (type 4) and chinese_Medicine_Methodes holds Chinese routes (type 7). The row
     * selectors fetch only while a cache is empty and otherwise reuse it.
     */
    ArrayList<Online> listes = new ArrayList<>();
    ArrayList<Online> advices = new ArrayList<>();
    ArrayList<Online> times = new ArrayList<>();
    ArrayList<Online> methodes = new ArrayList<>();
    ArrayList<Online> chinese_Medicine_Methodes = new ArrayList<>();
    ArrayList<Online> chinesemedicine_method = new ArrayList<>();
    ArrayList<Online> substitutedecoction = new ArrayList<>();
    /**
     * Numeric category code kept as a string, taken from the drug_flag or west_flag intent extra.
     * submit parses it with Integer.parseInt for head.setDrug_flag, so it must hold a number by
     * the time of submission.
     */
    String drug_flag = "";

    @Override
    protected SelectNewPrescriptionDetailsAction initAction() {
        return new SelectNewPrescriptionDetailsAction(this, this);
    }

    /**
     * Template rows returned under request 4000. They are converted to adapter rows by
     * getResultAndRefreshAdapter.
     */
    ArrayList<PrescriptionDrugsNewDto.DataBean.DetailBean> detailBeans;
    String listIuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preloads the frequency, route and Chinese-route dictionaries with isShow false. When
        // these answer, they only relabel rows already in the adapter and do not open a selector.
        getListData(3, 0, false);
        getListData(4, 0, false);
        getListData(7, 0, false);
        // Registers through a WeakReference, so ActivityStack can close this screen later (for
        // example via exitClass) without keeping it alive.
        ActivityStack.getInstance().addActivity(new WeakReference<Activity>(this));
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .addTag("SelectPrescriptionDetailsActivity")
                .statusBarDarkFont(true, 0.2f)
                .navigationBarWithKitkatEnable(false)
                .init();
        // The toolbar back arrow simply finishes the screen. Nothing is saved unless submit has
        // succeeded.
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        Intent intent = getIntent();
        // In both modes the "iuid" extra is the inquiry (ask) id. In update mode the
        // prescription's own id comes separately from "iuid1".
        askId = intent.getStringExtra("iuid");
        session_id = intent.getStringExtra("session_id");
        isAddOrUpdate = intent.getBooleanExtra("update", false);
        isMessge = intent.getBooleanExtra("isMessge", false);
        isInquiry = intent.getBooleanExtra("isInquiry", false);
        patientid = getIntent().getStringExtra("patientid");
        touserId = getIntent().getStringExtra("touserId");
        touserName = getIntent().getStringExtra("touserName");

        // Every non-empty change of the search box sends a disease search with type "西". An empty
        // box dismisses the popup instead of searching.
        messagelist_search_editor.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {

                    searchName(s.toString(), "西");
                } else {
                    mDropDownSearchPopup.dismiss();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mDropDownSearchPopup = new DropDownSearchPopup(this);
        mDropDownSearchPopup.setOutsideTouchable(true);
        mDropDownSearchPopup.setFocusable(true);
        mDropDownSearchPopup.setListener(new DropDownSearchPopup.OnSearchClickListener() {
            @Override
            public void OnClick(SearchName fruitModel) {
                // A picked disease is ignored when listIll already holds the same id. Picks
                // without an id skip that check and are always appended, each tagged with
                // diagnose_class "11" before the chips are redrawn.
                if (fruitModel != null) {
                    if (fruitModel.getId() != null) {
                        if (listIll.size() > 0) {
                            for (int i = 0; i < listIll.size(); i++) {
                                if (fruitModel.getId().equals(listIll.get(i).getIllid())) {
                                    return;
                                }
                            }
                        }
                    }
                    OnlineInfo onlineInfo = new OnlineInfo();
                    onlineInfo.setIll(fruitModel.getName());
                    onlineInfo.setIllid(fruitModel.getId());
                    onlineInfo.setDiagnose_class("11");
                    listIll.add(onlineInfo);
                    setOnlienIllItem();
                }
            }

            @Override
            public void OnClose() {

            }
        });
        // Maps the numeric category to a title: 0 饮片, 1 西药, 2 颗粒, 5 中成药, 4 膏方, 20 项目. An unknown
        // code leaves the title unchanged, but drug_flag still takes the code and setViewData runs
        // with the current title.
        if (intent.hasExtra("drug_flag")) {
            int west_flag = intent.getIntExtra("drug_flag", 0);
            switch (west_flag) {
                case 0:
                    titleTv.setText("中药饮片");
                    break;
                case 1:
                    titleTv.setText("西药");
                    break;
                case 2:
                    titleTv.setText("中药颗粒");
                    break;
                case 5:
                    titleTv.setText("中成药");
                    break;
                case 4:
                    titleTv.setText("膏方");
                    break;
                case 20:
                    titleTv.setText("项目");
                    break;
                default:
                    break;
            }
            drug_flag = west_flag + "";
            setViewData(titleTv.getText().toString(), west_flag + "");
        }
        // Handled exactly like drug_flag. When both extras are present, this block runs second, so
        // west_flag decides the title and drug_flag.
        if (intent.hasExtra("west_flag")) {
            int west_flag = intent.getIntExtra("west_flag", 0);
            switch (west_flag) {
                case 0:
                    titleTv.setText("中药饮片");
                    break;
                case 1:
                    titleTv.setText("西药");
                    break;
                case 2:
                    titleTv.setText("中药颗粒");
                    break;
                case 5:
                    titleTv.setText("中成药");
                    break;
                case 4:
                    titleTv.setText("膏方");
                    break;
                case 20:
                    titleTv.setText("项目");
                    break;
                default:
                    break;
            }
            drug_flag = west_flag + "";
            setViewData(titleTv.getText().toString(), west_flag + "");
        }
        // Only a title containing 西药 drops the card background from the drug list. Every other
        // category gets shape_user_info_bg.
        if (titleTv.getText().toString() != null && titleTv.getText().toString().contains("西药")) {
            drugRv.setBackground(null);
        } else {
            drugRv.setBackground(getResources().getDrawable(R.drawable.shape_user_info_bg));
        }
        drugListAdapter = new PrescriptionDrugListAdapter(this);
        drugRv.setLayoutManager(new LinearLayoutManager(this));
        drugRv.setAdapter(drugListAdapter);
        // Runs on every layout pass of the list. calculatePrice reads the dosage and dispensing
        // text from bound view holders, so totals can only be recomputed correctly once rows have
        // been laid out. The same pass shows the tips and photo section only while the adapter has
        // rows, and shows the Chinese panel only for 中药 categories.
        drugRv.getViewTreeObserver().

                addOnGlobalLayoutListener(() -> {
                    calculatePrice();
                    if (drugListAdapter.mList.size() > 0) {
                        li_tips_and_pic.setVisibility(View.VISIBLE);
                        if (attributeName != null && attributeName.contains("中药")) {
                            llChinese.setVisibility(View.VISIBLE);
                        }

                    } else {
                        li_tips_and_pic.setVisibility(View.GONE);
                        llChinese.setVisibility(View.GONE);
                    }
                });
        // Each selector callback opens a dialog from its cached dictionary. If the cache is still
        // empty it fetches with isShow true, and the response opens the dialog for the same row
        // position.
        drugListAdapter.setOnDrudItemClickListener(new DrudItemClickListener() {
            @Override
            public void onTimesClick(int position) {
                if (times.isEmpty()) {
                    getListData(3, position, true);
                } else {
                    showSelectorDialog(times, 3, position);
                }
            }

            @Override
            public void onMethodClick(int position) {
                if (methodes.isEmpty()) {
                    getListData(4, position, true);
                } else {
                    showSelectorDialog(methodes, 4, position);
                }

            }

            @Override
            public void onChineseMedicineMethodClick(int position) {
                if (chinese_Medicine_Methodes.isEmpty()) {
                    getListData(7, position, true);
                } else {
                    showSelectorDialog(chinese_Medicine_Methodes, 7, position);
                }
            }

            @Override
            public void onDeleDataClick(String iuid) {
            }

            @Override
            public void onDeleItemDataClick(int position) {
            }

            // Lets the adapter ask for a fee recalculation after a row's values change.
            @Override
            public void onCalculate() {
                calculatePrice();
            }
        });
        // Update mode takes the prescription id from iuid1 and overwrites drug_flag from
        // west_flag, defaulting to "0". The one-second delay gives the dictionary requests started
        // in onCreate time to fill times and methodes, which getPreInfoNew uses to label the
        // reloaded rows. Nothing waits on them, though; a late dictionary response relabels the
        // rows itself through getListData.
        if (isAddOrUpdate) {
            iuid = intent.getStringExtra("iuid1");
            drug_flag = intent.getIntExtra("west_flag", 0) + "";
            loadDialog();
            new Handler().postDelayed(new Runnable() {//延时1秒后加载处方详情
                public void run() {
                    getPreInfoNew(iuid);
                    getPreInfo();
                    calculatePrice();
                }
            }, 1000);
        } else {
            // New prescription: loads the doctor's service price into the registration fee box and
            // the decoction price and diagnoses for this inquiry.
            loadDialog();
            getDoctorServierPrice(askId);
            getPreInfo();
        }
        // One watcher serves both the dose-count box and the registration fee box, because both
        // feed calculatePrice. The recalculation happens after every edit.
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                calculatePrice();
            }
        };
        etChinese1.addTextChangedListener(textWatcher);
        et_registration_fee.addTextChangedListener(textWatcher);
        // The picker settings must be in place before the first tile click. loadPicView with an
        // empty photoDtos shows just the add-photo tile.
        initImagePicker();//图片
        loadPicView();

    }

    /**
     * 功能 获取代煎单价和诊断信息
     */

    private void getPreInfo() {
        // Posts askid and drug_flag as a JSON body. With code 1, it reads frying_price from
        // data.askdrugheadMV and, if present, replaces listIll with the server's diagnosis array.
        // A null askId is sent as the text "null" because of the string concatenation.
        if (CheckNetwork.checkNetwork2(mContext)) {
            GetPreInfoReqBodyDto getPreInfoReqBodyDto = new GetPreInfoReqBodyDto();
            getPreInfoReqBodyDto.setAskid(askId + "");
            getPreInfoReqBodyDto.setDrug_flag(drug_flag + "");
            PostStringBuilder postStringBuilder = OkHttpUtils.postString();
            postStringBuilder.url(WebUrlUtil.BASE_URL + "api/v1/drug/getPreInfo")
                    .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                    .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                    .addHeader("__client", "and")
                    .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                    .mediaType(MediaType.parse("application/json; charset=UTF-8"))
                    .content(JSON.toJSONString(getPreInfoReqBodyDto))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    loadDiss();
                    e.printStackTrace();
                }

                @Override
                public void onResponse(String responseStr, int id) {
                    loadDiss();
                    JSONObject jsStr = JSON.parseObject(responseStr);
                    if (jsStr.getInteger("code") == 1) {
                        L.e("xx", "输出返回结果 " + responseStr);
                        JSONObject js_data = JSON.parseObject(jsStr.getString("data"));
                        if (js_data != null) {
                            JSONObject obj = JSON.parseObject(js_data.getString("askdrugheadMV"));
                            frying_price = obj.getDoubleValue("frying_price");
                            if (js_data.getString("diagnosis") != null) {
                                // Assigns a new list rather than merging, so diagnoses picked from
                                // the search popup before this response arrives are dropped from
                                // listIll.
                                listIll = (ArrayList<OnlineInfo>) JSON.parseArray(js_data.getString("diagnosis"), OnlineInfo.class);
                                setOnlienIllItem();
                            }
                        }

                    } else {
                        SelectNewPrescriptionDetailsActivity.this.onError(jsStr.getString("msg"), -1);
                    }
                }
            });
        }
    }

    /**
     * 功能：设置在线问诊项目
     */
    private void setOnlienIllItem() {
        // Redraws every diagnosis chip from listIll, skipping entries whose name is null or the
        // literal text "null". When listIll is empty, nothing is cleared and any existing chips
        // stay on screen.
        if (listIll.size() > 0) {
            if (wl_ill_details != null && wl_ill_details.getChildCount() > 0) {
                wl_ill_details.removeAllViews();
            }
            for (int i = 0; i < listIll.size(); i++) {
                if (listIll.get(i).getIll() != null && !listIll.get(i).getIll().equals("null")) {
                    View mView = View.inflate(mContext, R.layout.item_online_warplinear_layout, null);

                    TextView tv_item_online = (TextView) mView.findViewById(R.id.tv_item_online);
                    ImageView ig_dele_online = (ImageView) mView.findViewById(R.id.ig_dele_online);
                    OnlineInfo mOnlineInfo = listIll.get(i);
                    tv_item_online.setText(mOnlineInfo.getIll());
                    // The delete icon removes both the chip and its OnlineInfo entry, so the next
                    // submit sends the reduced listIll.
                    ig_dele_online.setOnClickListener(v -> {
                        wl_ill_details.removeView(mView);
                        listIll.remove(mOnlineInfo);
                    });
                    wl_ill_details.addView(mView);
                }
            }
        }
    }

    @OnClick({R.id.rl_selectpre_advice, R.id.tv_add_drug, R.id.tv_prescription_model, R.id.tv_submit, R.id.tv_pic_choose,
            R.id.tv_registration_for_free, R.id.rt_chinesemedicine_method_in,
            R.id.rt_chinesemedicine_method_out, R.id.rt_substitutedecoction_yes, R.id.rt_substitutedecoction_no})
    void OnClick(View view) {
        // Central click handler for the form. Category-dependent choices read attributeName, which
        // setViewData or getPreInfoNew must have set first.
        switch (view.getId()) {
            case R.id.rl_selectpre_advice:
                // Opens the advice selector from the cached advices list, fetching type 2 when it
                // is empty. The picked advice is shown in tvAdvice and sent as doctoradvice_class.
                if (advices.isEmpty()) {
                    getListData(2, 0, true);
                } else {
                    showSelectorDialog(advices, 2, 0);
                }
                break;
            case R.id.tv_pic_choose:
                showSelectDiaLog();
                break;
            // Internal use keeps the preparation text and swaps only the note, so etChinese3
            // becomes the fixed method sentence followed by 分两次温服或遵医嘱。
            case R.id.rt_chinesemedicine_method_in://中药制法--内服
                chinese_drug_method_id = "1";
                getChinese_drug_note = "分两次温服或遵医嘱。";

                etChinese3.setText(getChinese_drug_method + getChinese_drug_note);
                break;
            case R.id.rt_chinesemedicine_method_out://中药制法--外洗
                chinese_drug_method_id = "2";
                getChinese_drug_note = "外洗。";
                etChinese3.setText(getChinese_drug_method + getChinese_drug_note);
                break;
            // Both decoction radios recalculate immediately, because calculatePrice adds
            // frying_price times the dose count only while frying_flag is "1".
            case R.id.rt_substitutedecoction_yes://代煎-是
                frying_flag = "1";
                calculatePrice();
                break;
            case R.id.rt_substitutedecoction_no://代煎--否
                frying_flag = "0";
                calculatePrice();
                break;
            // The template type is derived from attributeName. A name containing 中药 gives "0" for
            // 饮片 and "2" otherwise, 中成药 gives "5", and every other category reuses drug_flag. For
            // example, "中药颗粒" contains 中药 but not 饮片, so template_type is "2". The result comes
            // back under request 4000.
            case R.id.tv_prescription_model://选择处方模板
                Intent intentPublic = new Intent(SelectNewPrescriptionDetailsActivity.this, SelectPrescriptionActivity.class);
                intentPublic.putExtra("isPublic", "1");
                intentPublic.putExtra("askid", askId);
                String template_type = "1";
                if (attributeName.contains("中药")) {
                    if (attributeName.contains("饮片")) {
                        template_type = "0";
                    } else {
                        template_type = "2";
                    }
                } else if (attributeName.contains("中成药")) {
                    template_type = "5";
                } else {
                    template_type = drug_flag;
                }
                intentPublic.putExtra("template_type", template_type);
                startActivityForResult(intentPublic, 4000);
                break;
            // Uses the same category mapping as the template button. The current drug names are
            // passed so the picker receives the present selection. The picked list returns with
            // result code 200 and is merged in onActivityResult.
            case R.id.tv_add_drug:  //添加药品
                Intent intentSelectDrug = new Intent(mContext, SelectDrugsActivity.class);
                intentSelectDrug.putExtra("isSelect", true);
                String west_flag = "1";
                if (attributeName.contains("中药")) {
                    if (attributeName.contains("饮片")) {
                        west_flag = "0";
                    } else {
                        west_flag = "2";
                    }
                } else if (attributeName.contains("中成药")) {
                    west_flag = "5";
                } else {
                    west_flag = drug_flag;
                }
                intentSelectDrug.putExtra("west_flag", west_flag);
                ArrayList<String> list = null;
                if (drugListAdapter != null) {
                    list = new ArrayList<>();
                    List<PrescriptionDrugListDto.DataBean> datas = drugListAdapter.getAllData();
                    for (int i = 0; i < drugListAdapter.getCount(); i++) {
                        list.add(drugListAdapter.getAllData().get(i).getDrug_name());
                    }
                    intentSelectDrug.putExtra("list", list);
                }
                startActivityForResult(intentSelectDrug, 200);
                break;

            // Setting "0" fires the fee watcher, so the total is recalculated straight away.
            case R.id.tv_registration_for_free: // 免费
                et_registration_fee.setText("0");
                break;
            case R.id.tv_submit://提交处方
                submit(false);
                break;
        }
    }

    /**
     * Builds the labels from an untyped list of Online items: frequencies (type 3) show getMsg,
     * and every other type shows getName. The chosen item is applied to the row at position, or to
     * the whole form for type 1.
     */
    private void showSelectorDialog(final ArrayList items, int type, int position) {
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (type == 3) {
                datas.add(((Online) items.get(i)).getMsg());
            } else {
                datas.add(((Online) items.get(i)).getName());
            }
        }
        BottomListDialog dialog = new BottomListDialog(this, true);
        BottomListAdapter adapter = new BottomListAdapter(this);
        adapter.setData(datas);
        dialog.setAdapter(adapter);
        dialog.builder();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int pos, long id) {
                Online origin = (Online) items.get(pos);
                switch (type) {
                    case 1:
                        // Only the first three category entries switch the prescription through
                        // setViewData, and that call also clears the drug list.
                        if (pos < 3) {
                            setViewData(origin.getName(), origin.getValue());
                        }
                        break;
                    case 2:
                        tvAdvice.setText(origin.getName());
                        adviceId = origin.getValue();
                        break;
                    // Recomputes the row quantity from the chosen frequency. A result of -1 or -2
                    // forces day_num to 7 and sets the total to one_num or twice one_num. Any
                    // other value gives frequency × one_num × day_num. The package count is the
                    // total divided by min_price_num, rounded up. For example, frequency 2,
                    // one_num 1.5 and day_num 7 give a total of 21, and with min_price_num 12 that
                    // is 1.75, rounded up to 2.
                    case 3:
                        PrescriptionDrugListDto.DataBean value1 = drugListAdapter.getAllData().get(position);
                        value1.setDrug_frequency_memo(origin.getMsg());
                        double frequency = Utilt.JudgmentFrequency(origin.getMsg());
                        double drug_total;
                        if (frequency == -1) {
                            value1.setDay_num(7);
                            drug_total = Double.parseDouble(value1.getOne_num() + "");

                        } else if (frequency == -2) {
                            value1.setDay_num(7);
                            drug_total = Double.parseDouble(value1.getOne_num() + "") * 2;
                        } else {
                            drug_total = frequency * Double.parseDouble(value1.getOne_num() + "") * value1.getDay_num();
                        }
                        double drug_num = drug_total / value1.getMin_price_num();
                        value1.setDrug_total(drug_total + "");
                        value1.setDrug_num(Math.ceil(drug_num));
                        value1.setDrug_frequency_name(origin.getName());
                        value1.setDrug_frequency_id(origin.getValue());

                        drugListAdapter.notifyDataSetChanged();
                        break;
                    // Route choices for both western (type 4) and Chinese (type 7) drugs are
                    // written the same way by setItemData.
                    case 4:
                        setItemData(origin, position);
                        break;
                    case 7:
                        setItemData(origin, position);
                        break;

                }
                dialog.dismiss();//关闭选择窗口
            }
        });
        dialog.show();
    }

    /**
     * Writes the chosen route name and id onto the row and onto its drugMV. submit reads the row's
     * values, while the dictionary relabelling reads drugMV, so both must agree. Requires the row
     * to have a non-null drugMV.
     */
    private void setItemData(Online origin, int position) {
        PrescriptionDrugListDto.DataBean value =
                drugListAdapter.getAllData().get(position);
        value.getDrugMV().setMethod(origin.getName());
        value.getDrugMV().setDrug_way_name(origin.getName());
        value.getDrugMV().setDrug_way_id(origin.getValue());

        value.setDrug_way_name(origin.getName());
        value.setDrug_way_id(origin.getValue());
        drugListAdapter.notifyDataSetChanged();
    }

    /**
     * Any name containing 中药 sets attributeId "7", marks the form as Chinese and shows the
     * preparation row. The decoction row is hidden only for 颗粒. Other categories keep the id they
     * were given and hide all Chinese rows. Either way, the drug list is cleared, so switching
     * category discards the chosen drugs.
     */
    private void setViewData(String attributeName1, String attributeId1) {
        attributeName = attributeName1;
        tvListName.setText(attributeName);
        if (attributeName.contains("中药")) { //名称含有中药即显示中药内容
            attributeId = "7";
            isSelectorChinese = true;
            if (drugListAdapter != null) {
                if (drugListAdapter.mList.size() > 0) {
                    llChinese.setVisibility(View.VISIBLE);
                }
            }
            rl_chinesemedicine_method.setVisibility(View.VISIBLE);
            if (attributeName.contains("颗粒")) {
                rl_substitutedecoction.setVisibility(View.GONE);
            } else {
                rl_substitutedecoction.setVisibility(View.VISIBLE);
            }
            if (rt_chinesemedicine_method_in.isChecked()) {
                etChinese3.setText(getChinese_drug_method + getChinese_drug_note);
            } else {
                etChinese3.setText(getChinese_drug_method + getChinese_drug_note);
            }
        } else {
            attributeId = attributeId1;
            isSelectorChinese = false;
            llChinese.setVisibility(View.GONE);
            rl_chinesemedicine_method.setVisibility(View.GONE);
            rl_substitutedecoction.setVisibility(View.GONE);
        }
        if (drugListAdapter != null) {
            drugListAdapter.deleData();
        }
    }

    /**
     * Reloads a saved prescription by id with a form post. The header fills the category, Chinese
     * fields, fee, validity and note. The DrugMV array is rebuilt into adapter rows, and
     * Askdrug_img is appended to photoDtos.
     */
    private void getPreInfoNew(String iuid) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(WebUrlUtil.BASE_URL + "Prescription/getPreInfo_new")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                .addParams("iuid", iuid)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                loadDiss();
            }

            @Override
            public void onResponse(String s, int i) {
                loadDiss();
                JSONObject jsStr = JSON.parseObject(s);
                if (jsStr.getInteger("code") == 1) {
                    JSONObject obj = JSON.parseObject(jsStr.getString("data"));
                    JSONObject obj_diagnosis = JSON.parseObject(obj.getString("diagnosisMV"));
                    JSONObject drug = JSON.parseObject(obj.getString("askdrugheadMV"));
                    if (drug != null) {
                        // The server's category text replaces the one derived from the intent.
                        // However, submit resets tvListName from the title before building the
                        // rows.
                        attributeName = drug.getString("otc_class_text");
                        attributeId = drug.getString("otc_class");
                        tvListName.setText(attributeName);

                        if (attributeName.contains("中药")) { //名称含有中药即显示中药内容

                            if (drugListAdapter != null) {
                                if (drugListAdapter.mList.size() > 0) {
                                    llChinese.setVisibility(View.VISIBLE);
                                }
                            }
                            etChinese1.setText(drug.getString("chinese_drug_num") + "");
                            et_new_prescription_number.setText(drug.getString("chinese_firedNum") + "");
                            String chinese = drug.getString("chinese_drug_method");
                            String chinese2 = drug.getString("chinese_drug_use");
                            if (chinese != null && !chinese.isEmpty() && chinese2 != null && !chinese2.isEmpty()) {
                                etChinese3.setText(chinese + chinese2);

                            } else if (chinese != null && !chinese.isEmpty()) {
                                etChinese3.setText(chinese);
                            } else if (chinese2 != null && !chinese2.isEmpty()) {
                                etChinese3.setText(chinese2);
                            }
                            isSelectorChinese = true;
                            rl_chinesemedicine_method.setVisibility(View.VISIBLE);
                            if (attributeName.contains("饮片")) {
                                rl_substitutedecoction.setVisibility(View.VISIBLE);
                                // Decoction state is restored only for 饮片, both as the checked
                                // radio and as the frying_flag field used by calculatePrice and
                                // submit.
                                int frying_flag = drug.getInteger("frying_flag");
                                if (frying_flag == 1) {
                                    rt_substitutedecoction_yes.setChecked(true);
                                } else {
                                    rt_substitutedecoction_no.setChecked(true);
                                }
                                SelectNewPrescriptionDetailsActivity.this.frying_flag = frying_flag + "";
                            }
                            // The restored method id checks one radio and overwrites etChinese3
                            // with the fixed text for that choice. This replaces the server text
                            // set a few lines above.
                            int chinese_drug_method_id = drug.getInteger("chinese_drug_method_id");
                            if (chinese_drug_method_id == 1) {
                                rt_chinesemedicine_method_in.setChecked(true);
                                etChinese3.setText("每日1剂，煎煮两次，每次水煮为250-300ml。" + "分两次温服或遵医嘱。");
                            } else {
                                rt_chinesemedicine_method_out.setChecked(true);
                                etChinese3.setText("每日1剂，煎煮两次，每次水煮为250-300ml。" + "外洗。");
                            }

                            SelectNewPrescriptionDetailsActivity.this.chinese_drug_method_id = chinese_drug_method_id + "";
                        } else {
                            isSelectorChinese = false;
                            llChinese.setVisibility(View.GONE);
                        }
                        // A zero fee leaves the box empty, which calculatePrice and submit both
                        // treat as 0.
                        if (drug.getDouble("service_money") == 0) {
                            et_registration_fee.setText("");
                        } else {
                            et_registration_fee.setText(drug.getDouble("service_money") + "");
                        }
                        drugTotalEt.setText(drug.getInteger("valid_days") + "");
                        String doctoradvice_note = drug.getString("doctoradvice_note");
                        if (doctoradvice_note != null && !doctoradvice_note.isEmpty()) {
                            noteEt.setText(doctoradvice_note + "");
                        }
                    }
                    // Each server row gets its frequency and route labels from the cached
                    // dictionaries by id. Labels stay unset if a dictionary has not arrived yet.
                    // west_flag is derived from the category: 饮片 gives "0", other 中药 gives "2",
                    // and everything else gives "1". calculatePrice prices "1" and "5" the same
                    // way.
                    List<PrescriptionDrugListDto.DataBean.DrugMVBean> drugMV = JSON.parseArray(obj.getString("DrugMV"), PrescriptionDrugListDto.DataBean.DrugMVBean.class);
                    List<PrescriptionDrugListDto.DataBean> list = new ArrayList<>();
                    for (PrescriptionDrugListDto.DataBean.DrugMVBean mv : drugMV) {
                        String time = mv.getDrug_frequency_id();
                        if (!times.isEmpty()) {
                            for (Online online : times) {
                                if (online.getValue().equals(time)) {
                                    mv.setTime(online.getMsg());
                                    mv.setDrug_frequency_memo(online.getMsg());
                                    mv.setDrug_frequency_name(online.getName());
                                    mv.setDrug_frequency_id(online.getValue());
                                }
                            }
                        }
                        String methode = mv.getDrug_way_id();
                        if (!methodes.isEmpty()) {
                            for (Online online : methodes) {
                                if (online.getValue().equals(methode)) {
                                    mv.setMethod(online.getName());
                                    mv.setDrug_way_name(online.getName());
                                    mv.setDrug_way_id(online.getValue());
                                }
                            }
                        }
                        if (!attributeName.isEmpty() && attributeName.contains("中药")) {
                            if (attributeName.contains("饮片")) {
                                mv.setWest_flag("0");
                            } else {
                                mv.setWest_flag("2");
                            }
                        } else {
                            mv.setWest_flag("1");
                        }
                        PrescriptionDrugListDto.DataBean value = new PrescriptionDrugListDto.DataBean();
                        value.setDrug_num(mv.getDrug_num());
                        value.setDrug_total(mv.getDrug_total());
                        value.setDay_num((int) mv.getDay_num());
                        value.setIUID(mv.getIUID());
                        // Throws if the server's one_num is null or not numeric, because
                        // Double.parseDouble accepts neither.
                        value.setOne_num(Double.parseDouble(mv.getOne_num()));
                        if (mv.getPrice_unit() != null) {
                            value.setPrice_unit(mv.getPrice_unit().toString());
                        }
                        value.setMin_price_num(mv.getMin_price_num());
                        value.setDrugid(mv.getDrugId());
                        value.setAskDrugId(mv.getAskDrugId());
                        value.setDrug_way_id(mv.getDrug_way_id());
                        value.setDrug_way_name(mv.getDrug_way_name());
                        value.setDrugMV(mv);
                        value.setThe_spec(mv.getThe_spec());
                        value.setDrug_name(mv.getName());
                        value.setDrug_frequency_id(mv.getDrug_frequency_id());
                        value.setDrug_frequency_name(mv.getDrug_frequency_name());
                        value.setDrug_frequency_memo(mv.getDrug_frequency_memo());
                        value.setDrug_price(mv.getPrice());
                        value.setDrug_money(mv.getPrice());
                        value.setThe_unit(mv.getThe_unit());
                        value.setOne_num(Double.parseDouble(mv.getOne_num()));
                        list.add(value);
                    }
                    dataList = list;
                    drugListAdapter.refresh(list);//所有处方数据
                    // Server image paths are appended after any photos already in photoDtos, then
                    // loadPicView rebuilds the tiles once after the loop.
                    JSONArray imgSrcArry = JSON.parseArray(obj.getString("Askdrug_img"));
                    if (imgSrcArry != null && imgSrcArry.size() > 0) {
                        for (int k = 0; k < imgSrcArry.size(); k++) {
                            photoDtos.add(imgSrcArry.get(k).toString());
                            if (photoDtos.size() > 0) {
                                picFlow.setVisibility(View.VISIBLE);
                            } else {
                                picFlow.setVisibility(View.GONE);
                            }
                        }
                        if (photoDtos != null && photoDtos.size() > 0) {
                            loadPicView();
                        }
                    }

                }
            }
        });
    }

    /**
     * Fetches one named dictionary from ask/getSelectValue. Types 1, 2, 3, 4 and 7 map to their
     * dictionary names, and any other type sends an empty name. Results are appended to the
     * matching cache. With isShow set, the selector opens for the given row; otherwise the rows
     * already in the adapter are relabelled by id.
     */
    private void getListData(final int type, final int position, final boolean isShow) {
        String types = "";
        switch (type) {
            case 1:
                types = "药品处方属性";
                break;
            //医嘱 提醒服药
            case 2:
                types = "医嘱项目类型代码";
                break;
            case 3:
                types = "药物使用频次代码";
                break;
            case 4:
                types = "药物使用途径编码";
                break;
            case 7:
                types = "中药使用途径编码";
                break;

        }
        PostFormBuilder postString = OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "ask/getSelectValue")
                .addParams("type", types)
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()));


        postString.build().execute(new StringCallback() {
            // A failed fetch leaves the cache empty, so the next tap on that selector tries again.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String responseStr, int id) {

                L.i(responseStr);
                JSONObject jsStr = JSON.parseObject(responseStr);
                // The code is compared as a string here, unlike the integer comparison used by the
                // submit callbacks.
                if (jsStr.getString("code").equals("1")) {
                    switch (type) {
                        case 2:
                            advices.addAll(JSON.parseArray(jsStr.getString("data"), Online.class));
                            if (isShow) {
                                showSelectorDialog(advices, 2, position);
                            }
                            break;
                        case 4:
                            // Relabels each existing row's drugMV whose drug_way_id matches a
                            // route value. This covers rows that loaded before the dictionary
                            // arrived.
                            methodes.clear();
                            methodes.addAll(JSON.parseArray(jsStr.getString("data"), Online.class));
                            if (isShow) {
                                showSelectorDialog(methodes, 4, position);
                            } else {
                                if (drugListAdapter != null) {
                                    List<PrescriptionDrugListDto.DataBean> dtos = drugListAdapter.getAllData();
                                    if (!dtos.isEmpty()) {
                                        for (PrescriptionDrugListDto.DataBean item : dtos) {
                                            PrescriptionDrugListDto.DataBean.DrugMVBean mv = item.getDrugMV();
                                            for (Online online : methodes) {
                                                if (online.getValue().equals(mv.getDrug_way_id())) {
                                                    mv.setMethod(online.getName());
                                                    mv.setDrug_way_name(online.getName());
                                                    mv.setDrug_way_id(online.getValue());
                                                }
                                            }
                                        }
                                        drugListAdapter.notifyDataSetChanged();
                                    }
                                }

                            }
                            break;
                        case 7:
                            chinese_Medicine_Methodes.clear();
                            chinese_Medicine_Methodes.addAll(JSON.parseArray(jsStr.getString("data"), Online.class));
                            if (isShow) {
                                showSelectorDialog(chinese_Medicine_Methodes, 7, position);
                            } else {
                                if (drugListAdapter != null) {
                                    List<PrescriptionDrugListDto.DataBean> dtos = drugListAdapter.getAllData();
                                    if (!dtos.isEmpty()) {
                                        for (PrescriptionDrugListDto.DataBean item : dtos) {
                                            PrescriptionDrugListDto.DataBean.DrugMVBean mv = item.getDrugMV();
                                            for (Online online : chinese_Medicine_Methodes) {
                                                if (online.getValue().equals(mv.getDrug_way_id())) {
                                                    mv.setMethod(online.getName());
                                                    mv.setDrug_way_name(online.getName());
                                                    mv.setDrug_way_id(online.getValue());
                                                }
                                            }
                                        }
                                        drugListAdapter.notifyDataSetChanged();
                                    }
                                }

                            }
                            break;
                        case 3:
                            // Frequencies are matched on drug_frequency_id, and both the display
                            // time and memo take the dictionary's msg text.
                            times.clear();
                            times.addAll(JSON.parseArray(jsStr.getString("data"), Online.class));
                            if (isShow) {
                                showSelectorDialog(times, 3, position);
                            } else {
                                if (drugListAdapter != null) {
                                    List<PrescriptionDrugListDto.DataBean> dtos = drugListAdapter.getAllData();
                                    if (!dtos.isEmpty()) {
                                        for (PrescriptionDrugListDto.DataBean item : dtos) {
                                            PrescriptionDrugListDto.DataBean.DrugMVBean mv = item.getDrugMV();
                                            for (Online online : times) {
                                                if (online.getValue().equals(mv.getDrug_frequency_id())) {
                                                    mv.setTime(online.getMsg());
                                                    mv.setDrug_frequency_memo(online.getMsg());
                                                    mv.setDrug_frequency_name(online.getName());
                                                    mv.setDrug_frequency_id(online.getValue());
                                                }
                                            }
                                        }
                                        drugListAdapter.notifyDataSetChanged();
                                    }
                                }

                            }
                            break;
                        case 1:

                            break;
                        case 5:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Diagnoses sent with the prescription. It is filled by the search popup or replaced by
     * getPreInfo, and edited by the chip delete icons.
     */
    ArrayList<OnlineInfo> listIll = new ArrayList<>();
    ArrayList<SearchName> nameList = new ArrayList<>();

    // 搜索病症
    private void searchName(String name, String type) {
        PostFormBuilder postString = OkHttpUtils.post();
        postString.url(WebUrlUtil.BASE_URL + (type.contains("中") ? "DMine/getAllBaseChineseMedicineDisease" : "DMine/getAllBaseDiseaseClassificationMedicineDisease"))
                .addParams("name", name)
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()));

        postString.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadDiss();
            }

            @Override
            public void onResponse(String responseStr, int id) {
                L.i(responseStr);
                JSONObject jsStr = JSON.parseObject(responseStr);
                if (jsStr.getString("code").equals("1")) {
                    if (nameList.size() > 0) {
                        nameList.removeAll(nameList);
                    }
                    nameList.addAll(JSON.parseArray(jsStr.getString("data"), SearchName.class));
                    if (!nameList.isEmpty()) {
                        mDropDownSearchPopup.setData(nameList);
                        mDropDownSearchPopup.showAsDropDown(messagelist_search_editor);
                    }
                }
            }
        });
    }

    String attributeName;
    String attributeId;
    String session_id;
    String adviceId;


    /**
     * flag becomes out_buy_flag, and it is true only when the stock-shortage dialog resubmits.
     * Validation failures show a toast and return before any request is sent, so nothing partial
     * reaches the server. The detail rows are built first, then the head, and the category text
     * picks the endpoint.
     */
    private void submit(boolean flag) {

        NewAddPrescribePost postModel = new NewAddPrescribePost();
        postModel.setOut_buy_flag(flag ? 1 : 0);
        // 2 marks an edit of an existing prescription and 1 marks a new one, following the update
        // intent extra.
        postModel.setType(isAddOrUpdate ? 2 : 1);
        postModel.setImgs(photoDtos);
        postModel.setIlls(listIll);
        //明细
        if (drugListAdapter.mList.isEmpty()) {
            showNormalToast("至少添加一种药物");
            return;
        }
        List<PostDrug> details = new ArrayList<>();
        for (int index = 0; index < drugListAdapter.mList.size(); index++) {
            PrescriptionDrugListDto.DataBean value =
                    drugListAdapter.getAllData().get(index);
            PostDrug d = new PostDrug();
            PrescriptionDrugListDto.DataBean.DrugMVBean mv = value.getDrugMV();
            // Resets the category text from the title on every row. All checks below therefore use
            // the intent-derived title, not the server's otc_class_text.
            tvListName.setText(titleTv.getText().toString() + "");
            // Service-item rows (项目) send no per-dose amount, unit or route.
            if (!tvListName.getText().toString().contains("项目")) {
                if (value.getOne_num() == 0) {
                    double one_num = 0;
                    d.setOne_num(one_num);
                } else {
                    d.setOne_num(value.getOne_num());
                }
                d.setOne_unit(value.getThe_unit());
                d.setDrug_way_name(value.getDrug_way_name());
                d.setDrug_way_id(value.getDrug_way_id());
            }
            // When editing, the detail id is the row's AskDrugId. The drug id is the row IUID,
            // falling back to drugid when that is empty. For a new 颗粒 prescription, the drug id
            // comes from drugMV's IUID with the same fallback.
            if (isAddOrUpdate) {
                if (tvListName.getText().toString().contains("中药")) {
                    d.setDrugid(value.getIUID().equals("") ? value.getDrugid() : value.getIUID());
                    d.setIUID(value.getAskDrugId());//编辑就是AskDrugId
                } else {
                    d.setDrugid(value.getIUID().equals("") ? value.getDrugid() : value.getIUID());
                    d.setIUID(value.getAskDrugId());//编辑就是AskDrugId
                }
            } else {
                if (tvListName.getText().toString().contains("颗粒")) {
                    d.setDrugid(value.getDrugMV().getIUID().equals("") ? value.getDrugid() : value.getDrugMV().getIUID());
                } else {
                    d.setDrugid(value.getDrugid());
                }
                if (value.getIUID() != null) {
                    d.setIUID(value.getIUID());
                }
            }
            //既不是西药、普通处方，也不是中成药
            if (!tvListName.getText().toString().contains("西药") && !tvListName.getText().toString().contains("普通处方") && !tvListName.getText().toString().contains("中成药")) {
                //中药
                if (tvListName.getText().toString().contains("中药")) {
                    // Chinese prescriptions need a positive dose count, a per-dose amount on every
                    // row and a checked preparation radio. The quantity is the per-dose amount
                    // times the dose count. For example, one_num 10 with dose count 7 gives
                    // drug_total and drug_num "70.0" and day_num 7.
                    String chine_total = etChinese1.getText().toString();
                    if (chine_total.isEmpty() || Double.parseDouble(chine_total) <= 0) {
                        showNormalToast("请输入中药饮片剂数");
                        return;
                    }
                    if (value.getOne_num() == 0) {
                        showNormalToast("请填写" + mv.getName() + "的每剂用量");
                        return;
                    } else {
                        if (rt_chinesemedicine_method_out.isChecked() || rt_chinesemedicine_method_in.isChecked()) {
                            d.setDrug_frequency_id(value.getDrug_frequency_id());
                            d.setDrug_total(value.getOne_num() * Integer.parseInt(etChinese1.getText().toString()) + "");
                            d.setDrug_num(value.getOne_num() * Integer.parseInt(etChinese1.getText().toString()) + "");
                            d.setDay_num(Integer.parseInt(etChinese1.getText().toString()));
                        } else {
                            showNormalToast("请填写用药方法");
                            return;
                        }

                    }
                } else if (tvListName.getText().toString().contains("项目")) {
                    // Service items default to one day when none was entered. Any other title
                    // reaching this branch, such as 膏方, adds no quantity fields here.
                    d.setDay_num(value.getDay_num() == 0 ? 1 : value.getDay_num());
                }
            } else {
                // 西药, 普通处方 and 中成药 rows must already carry a non-zero drug_num, normally set by
                // the frequency selector or the picker. Their day count defaults to 1.
                if (value.getDrug_num() == 0) {
                    showNormalToast(ResUtil.getString(R.string.edit_prescription_tip_15));
                    return;
                } else {
                    d.setDrug_frequency_id(value.getDrug_frequency_id());
                    d.setDrug_total(value.getDrug_total() + "");
                    d.setDrug_num(value.getDrug_num() + "");
                    d.setDay_num(value.getDay_num() == 0 ? 1 : value.getDay_num());
                }
            }
            details.add(d);

        }
        L.i(JSON.toJSONString(details));
        postModel.setDetail(details);

        //提交表单
        Askdrughead head = new Askdrughead();
        // The prescription id is sent only when editing, so the server can tell an update from an
        // insert. The ask id is sent in both cases.
        if (isAddOrUpdate) {
            head.setIuid(iuid);
            head.setAskid(askId);
        } else {
            head.setAskid(askId);
        }
        if (session_id != null && !session_id.isEmpty()) {
            head.setSessionid(session_id);
        }
        head.setDoctoradvice_note(noteEt.getText().toString());//备注
        // An empty or unparseable fee box is sent as 0, and other text is parsed as a double.
        if (et_registration_fee.getText().toString() != null && !et_registration_fee.getText().toString().equals("")) {
            try {
                head.setService_money(Double.parseDouble(et_registration_fee.getText().toString()));//挂号费
            } catch (NumberFormatException e) {
                head.setService_money(0);
            }
        } else {
            head.setService_money(0);//挂号费 默认为0
        }
        head.setOtc_class_text(tvListName.getText().toString());//处方类别名称
        // The validity in days must be a positive integer. This check runs after the rows are
        // built, so a bad value still stops the whole submission.
        String total = drugTotalEt.getText().toString();
        if (total.isEmpty() || Integer.parseInt(total) <= 0) {
            showNormalToast("处方有效期需大于0");
            return;
        } else {
            head.setValid_days(Integer.parseInt(total));//有效期
        }

        head.setDoctoradvice_class(adviceId != null ? adviceId : "01");//提醒服药
        head.setDrug_flag(Integer.parseInt(drug_flag + ""));
        //保存 各种药用药指导
        if (tvListName.getText().toString().contains("中药")) {
            if (isSelectorChinese) {
                String totalSize = etChinese1.getText().toString();
                if (totalSize.isEmpty() && Double.parseDouble(total) <= 0) {
                    showNormalToast("请输入中药饮片剂数");
                    return;
                } else {
                    head.setChinese_drug_num(totalSize);//剂数
                    head.setChinese_drug("");//用法
                }
            }
            head.setOtc_class("7");//分类
            head.setFrying_flag(frying_flag);//代煎分类
            head.setChinese_drug_method_id(chinese_drug_method_id + "");
            head.setChinese_firedNum(et_new_prescription_number.getText().toString());
            if (etChinese1.getText().toString() != null) {
                head.setChinese_drug_num(etChinese1.getText().toString());//中药处方剂数
            }
            if (etChinese3.getText().toString() != "") {
                head.setChinese_drug_method(getChinese_drug_method);//中药制法用途
                head.setChinese_drug_use(getChinese_drug_note);//药物使用补充

            }

        } else if (tvListName.getText().toString().equals("项目")) {
            head.setOtc_class("20");
            head.setOtc_view("2");
        } else {
            head.setOtc_class("1");//分类
        }
        postModel.setHead(head);
        // 中药 categories post to the china endpoint, exactly 项目 posts to the project endpoint, and
        // every other category (西药, 中成药, 膏方) posts to the west endpoint.
        if (tvListName.getText().toString().contains("中药")) {
            AddChinaPrescribe(postModel);
        } else if (tvListName.getText().toString().equals("项目")) {
            AddProject(postModel);
        } else {
            AddWestPrescribe(postModel);
        }
    }


    String touserName;
    String patientid;
    String touserId;
    String askId;

    boolean isAddOrUpdate;
    boolean isMessge;
    boolean isInquiry;
    boolean isSelectorChinese;

    //获取处方首表
    @Override
    public void getDrugSaveHeadByIuid() {
        if (CheckNetwork.checkNetwork2(mContext)) {
            baseAction.getDrugSaveHeadByIuid(askId);
        }
    }

    @Override
    public void getDrugSaveHeadByIuidSuccessful(PrescriptionDrugInfoDto dto) {
        // Only the memo is copied from the loaded header, into the note box.
        loadDiss();
        //获取处方首表成功 记录医生医嘱信息到内存
        noteEt.setText(dto.getData().getThe_memo());
    }

    @Override
    public void getDrugSaveDetailByIuid(String iuid) {
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            if (iuid != null && !iuid.isEmpty()) {
                baseAction.getDrugNewSaveDetailByIuid(listIuid, iuid);
            } else {
                baseAction.getDrugNewSaveDetailByIuid(listIuid);
            }
        }
    }

    @Override
    public void getDrugSaveDetailByIuidSuccessful(PrescriptionDrugListDto dto) {
        loadDiss();
        List<PrescriptionDrugListDto.DataBean> list = dto.getData();
        for (PrescriptionDrugListDto.DataBean value : list) {
            PrescriptionDrugListDto.DataBean.DrugMVBean mv = value.getDrugMV();
            mv.setOne_num(String.format("%.1f", value.getOne_num()));
            if (value.getDrug_frequency_id() == null) {
                mv.setDrug_frequency_id("01");
                mv.setDrug_frequency_name("bid");
                mv.setTime("2次/d");
            } else {
                String time = value.getDrug_frequency_id();
                if (!times.isEmpty()) {
                    for (Online online : times) {
                        if (time.equals(online.getValue())) {
                            mv.setTime(online.getMsg());
                            mv.setDrug_frequency_memo(online.getMsg());
                            mv.setDrug_frequency_name(online.getName());
                            mv.setDrug_frequency_id(online.getValue());
                        }
                    }
                }
            }
            if ((value.getDrug_way_id()) == null) {
                mv.setDrug_way_id("1");
                mv.setDrug_way_name("口服");
            } else {
                String methode = value.getDrug_way_id();
                if (!methodes.isEmpty()) {
                    for (Online online : methodes) {
                        if (methode.equals(online.getValue())) {
                            mv.setDrug_way_name(online.getName());
                            mv.setDrug_way_id(online.getValue());
                        }
                    }
                }
            }
        }
        dataList = list;
        drugListAdapter.refresh(dataList);//所有处方数据
    }

    @Override
    public void getDrugNewSaveDetailByIuidSuccessful(PrescriptionDrugDto dto) {
        loadDiss();
        if (dto != null && dto.getData() != null) {
            List<PrescriptionDrugListDto.DataBean> list = dto.getData().getDetail();
            for (PrescriptionDrugListDto.DataBean value : list) {
                PrescriptionDrugListDto.DataBean.DrugMVBean mv = value.getDrugMV();
                mv.setOne_num(String.format("%.1f", value.getOne_num()));
                if (value.getDrug_frequency_id() == null) {
                    mv.setDrug_frequency_id("01");
                    mv.setDrug_frequency_name("bid");
                    mv.setTime("2次/d");
                }
                if ((value.getDrug_way_id()) == null) {
                    mv.setDrug_way_id("1");
                    mv.setDrug_way_name("口服");
                } else {
                    mv.setDrug_way_id(value.getDrug_way_id());
                    mv.setDrug_way_name(value.getDrug_way_name());
                }
            }
            if (dto.getData().getHead().getDrug_met() != null) {
                String drug_met = dto.getData().getHead().getDrug_met();
                if (drug_met.equals("1")) {
                    rt_chinesemedicine_method_in.setChecked(true);
                    etChinese3.setText("每日1剂，煎煮两次，每次水煮为250-300ml。" + "分两次温服或遵医嘱。");
                } else {
                    rt_chinesemedicine_method_out.setChecked(true);
                    etChinese3.setText("每日1剂，煎煮两次，每次水煮为250-300ml。" + "外洗。");
                }
                SelectNewPrescriptionDetailsActivity.this.chinese_drug_method_id = drug_met;
            }
            dataList = list;
            drugListAdapter.refresh(dataList);//所有处方数据
        }
    }

    /**
     * Converts one template detail into an adapter row with a fresh drugMV. The detail's id
     * becomes the row's IUID. Missing frequency or route get the same defaults as the detail
     * loads.
     */
    private PrescriptionDrugListDto.DataBean changeNewDtoToPrescriptionDrugListDto(PrescriptionDrugListDto.DataBean value,
                                                                                   PrescriptionDrugsNewDto.DataBean.DetailBean detailBean) {
        value.setThe_spec(detailBean.getThe_spec());
        value.setDrug_frequency_memo(detailBean.getDrug_frequency_memo());
        value.setDrug_name(detailBean.getName());
        value.setDrug_name(detailBean.getName());
        value.setDay_num(detailBean.getDay_num());
        value.setOne_num(detailBean.getOne_num());
        value.setPrice_unit(detailBean.getPrice_unit());
        value.setDrug_way_name(detailBean.getDrug_way_name());
        value.setDrug_way_id(detailBean.getDrug_way_id());
        value.setThe_unit(detailBean.getThe_unit());
        value.setDrug_total(detailBean.getDrug_total());
        value.setMin_price_num(detailBean.getMin_price_num());
        value.setDrug_price(detailBean.getPrice());
        value.setDrug_money(detailBean.getPrice());
        value.setIUID(detailBean.getId());
        value.setDrugid(detailBean.getDrugid());
        value.setDrug_frequency_id(detailBean.getDrug_frequency_id());

        PrescriptionDrugListDto.DataBean.DrugMVBean mv = new PrescriptionDrugListDto.DataBean.DrugMVBean();
        value.setDrugMV(mv);
        mv.setOne_num("" + detailBean.getOne_num());
        mv.setWest_flag(detailBean.getWest_flag() + "");
        mv.setThe_unit(detailBean.getThe_unit());
        mv.setIUID(detailBean.getId());
        mv.setName(detailBean.getName());
        if (detailBean.getDrug_frequency_id() == null) {
            mv.setDrug_frequency_id("01");
            mv.setDrug_frequency_name("bid");
            mv.setTime("2次/d");
        }
        if ((detailBean.getDrug_way_id()) == null) {
            mv.setDrug_way_id("1");
            mv.setDrug_way_name("口服");
        } else {
            mv.setDrug_way_id(detailBean.getDrug_way_id());
            mv.setDrug_way_name(detailBean.getDrug_way_name());
        }
        return value;
    }

    /**
     * Replaces the whole drug list with the template rows instead of merging as the picker result
     * does. The first detail's chinese_drug_method_id restores the preparation radio unless it is
     * -1. An empty or null detail list changes nothing.
     */
    private void getResultAndRefreshAdapter(ArrayList<PrescriptionDrugsNewDto.DataBean.DetailBean> detail) {
        if (detail != null && detail.size() > 0) {
            List<PrescriptionDrugListDto.DataBean> newData = new ArrayList<>();
            for (PrescriptionDrugsNewDto.DataBean.DetailBean value : detail) {
                PrescriptionDrugListDto.DataBean itemData = new PrescriptionDrugListDto.DataBean();
                newData.add(changeNewDtoToPrescriptionDrugListDto(itemData, value));
            }
            int chinese_drug_method_id = detail.get(0).getChinese_drug_method_id();
            if (chinese_drug_method_id != -1) {
                if (chinese_drug_method_id == 1) {
                    rt_chinesemedicine_method_in.setChecked(true);
                    etChinese3.setText("每日1剂，煎煮两次，每次水煮为250-300ml。" + "分两次温服或遵医嘱。");
                } else {
                    rt_chinesemedicine_method_out.setChecked(true);
                    etChinese3.setText("每日1剂，煎煮两次，每次水煮为250-300ml。" + "外洗。");
                }
                SelectNewPrescriptionDetailsActivity.this.chinese_drug_method_id = chinese_drug_method_id + "";
            }
            dataList = newData;
            drugListAdapter.refresh(dataList);//所有处方数据
            calculatePrice();
        }
    }

    //图片上传
    @Override
    public void updataFileName(String fileName, int width, int height) {
        // Uploads one picked image through the action with the given output width and height. The
        // stored URL returns in updataFileNameSuccessful.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            baseAction.updatafileName(fileName, width, height);
        }
    }

    @Override
    public void updataFileNameSuccessful(String urls) {
        L.d("updataFileNameSuccessful =======================");
        loadDiss();
        // Appends the uploaded URL and rebuilds all tiles, so the new photo appears before the add
        // tile.
        photoDtos.add(urls);
        if (photoDtos.size() > 0) {
            picFlow.setVisibility(View.VISIBLE);
        } else {
            picFlow.setVisibility(View.GONE);
        }
        loadPicView();
    }

    //西药处方数据提交
    @Override
    public void AddWestPrescribe(NewAddPrescribePost postModel) {
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDiss();
            PostStringBuilder postStringBuilder = OkHttpUtils.postString();
            postStringBuilder.url(WebUrlUtil.BASE_URL + "api/q2/drug/add_or_update_west")
                    .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                    .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                    .addHeader("__client", "and")
                    .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                    .mediaType(MediaType.parse("application/json; charset=UTF-8"))
                    .content(JSON.toJSONString(postModel))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    loadDiss();
                    e.printStackTrace();
                }

                @Override
                public void onResponse(String s, int i) {
                    loadDiss();
                    JSONObject jsStr = JSON.parseObject(s);
                    if (jsStr.getInteger("code") == 1) {
                        L.e("xx", "输出返回结果 " + s);
                        Gson gson = new Gson();
                        SendMessageDto dto = gson.fromJson(s, new com.google.gson.reflect.TypeToken<SendMessageDto>() {
                        }.getType());
                        AddPrescribeSuccessful(dto);
                    } else if (jsStr.getInteger("code") == -1 && jsStr.getString("msg").contains("库存不足")) {
                        SaleOutDialog dialog = new SaleOutDialog(SelectNewPrescriptionDetailsActivity.this, R.style.MY_AlertDialog, jsStr.getString("msg"));
                        // 点击事件
                        dialog.setOnClickListener(new SaleOutDialog.OnClickListener() {
                            @Override
                            public void onSubmit() {
                                submit(true);
                            }

                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        SelectNewPrescriptionDetailsActivity.this.onError(jsStr.getString("msg"), -1);
                    }
                }
            });
        }
    }

    //中药处方数据提交
    @Override
    public void AddChinaPrescribe(NewAddPrescribePost postModel) {
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDiss();
            PostStringBuilder postStringBuilder = OkHttpUtils.postString();
            postStringBuilder.url(WebUrlUtil.BASE_URL + "api/q2/drug/add_or_update_china")
                    .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                    .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                    .addHeader("__client", "and")
                    .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                    .mediaType(MediaType.parse("application/json; charset=UTF-8"))
                    .content(JSON.toJSONString(postModel))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    loadDiss();
                    e.printStackTrace();
                }

                @Override
                public void onResponse(String s, int i) {
                    loadDiss();
                    JSONObject jsStr = JSON.parseObject(s);
                    if (jsStr.getInteger("code") == 1) {
                        L.e("xx", "输出返回结果 " + s);
                        Gson gson = new Gson();
                        SendMessageDto smsAcceptDto = gson.fromJson(s, new com.google.gson.reflect.TypeToken<SendMessageDto>() {
                        }.getType());
                        AddPrescribeSuccessful(smsAcceptDto);
                    } else if (jsStr.getInteger("code") == -1 && jsStr.getString("msg").contains("库存不足")) {
                        SaleOutDialog dialog = new SaleOutDialog(SelectNewPrescriptionDetailsActivity.this, R.style.MY_AlertDialog, jsStr.getString("msg"));
                        // 点击事件
                        dialog.setOnClickListener(new SaleOutDialog.OnClickListener() {
                            @Override
                            public void onSubmit() {
                                submit(true);
                            }

                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }


                        });

                        dialog.show();
                    } else {
                        SelectNewPrescriptionDetailsActivity.this.onError(jsStr.getString("msg"), -1);
                    }
                }
            });
        }
    }

    /**
     * 服务项目处方数据提交
     *
     * @param postModel
     */
    public void AddProject(NewAddPrescribePost postModel) {
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDiss();
            PostStringBuilder postStringBuilder = OkHttpUtils.postString();
            postStringBuilder.url(WebUrlUtil.BASE_URL + "api/q2/drug/add_or_update_project")
                    .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                    .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                    .addHeader("__client", "and")
                    .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                    .mediaType(MediaType.parse("application/json; charset=UTF-8"))
                    .content(JSON.toJSONString(postModel))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    loadDiss();
                    e.printStackTrace();
                }

                @Override
                public void onResponse(String s, int i) {
                    loadDiss();
                    JSONObject jsStr = JSON.parseObject(s);
                    if (jsStr.getInteger("code") == 1) {
                        L.e("xx", "输出返回结果 " + s);
                        Gson gson = new Gson();
                        SendMessageDto smsAcceptDto = gson.fromJson(s, new com.google.gson.reflect.TypeToken<SendMessageDto>() {
                        }.getType());
                        AddPrescribeSuccessful(smsAcceptDto);
                    } else if (jsStr.getInteger("code") == -1 && jsStr.getString("msg").contains("库存不足")) {
                        SaleOutDialog dialog = new SaleOutDialog(SelectNewPrescriptionDetailsActivity.this, R.style.MY_AlertDialog, jsStr.getString("msg"));
                        // 点击事件
                        dialog.setOnClickListener(new SaleOutDialog.OnClickListener() {
                            @Override
                            public void onSubmit() {
                                submit(true);
                            }

                            @Override
                            public void onCancel() {

                                dialog.dismiss();
                            }


                        });

                        dialog.show();
                    } else {
                        SelectNewPrescriptionDetailsActivity.this.onError(jsStr.getString("msg"), -1);
                    }
                }
            });
        }
    }

    @Override
    public void AddPrescribeSuccessful(SendMessageDto dto) {
        loadDiss();
        showNormalToast(dto.getMsg());
        if (dto != null && dto.getData() != null && dto.getData().getIuid() != null) {
            MainActivity.sendMessage("drug", dto, this);
        }
        // Opened from a message screen, the caller gets result code 2 and nothing else on the
        // stack changes.
        if (isMessge) {
            setResult(2);
        } else {
            // After an edit, the prescription detail screen is closed and a refreshChat broadcast
            // is sent.
            if (isAddOrUpdate) {//编辑页面
                ActivityStack.getInstance().exitClass(NewPrescriptionDetailsActivity.class);
                sendBroadcast(new Intent("refreshChat"));
            } else {
                // Coming from an inquiry, any open MessageDetailActivity is closed and a new one
                // is opened with the same chat extras, then the inquiry details screen is closed.
                // Otherwise the caller gets result code 10001.
                if (isInquiry) {//从问诊过来
                    ActivityStack.getInstance().exitClass(MessageDetailActivity.class);
                    Intent intent = new Intent(mContext, MessageDetailActivity.class);
                    intent.putExtra("touserId", touserId);
                    intent.putExtra("askId", askId);
                    intent.putExtra("session_id", session_id);
                    intent.putExtra("touserName", touserName);
                    intent.putExtra("patientid", patientid);
                    startActivity(intent);
                    ActivityStack.getInstance().exitClass(InquiryDetailsActivity.class);
                } else {
                    setResult(10001);
                }
            }
        }
        finish();
    }

    @Override
    public void getDoctorServierPrice(String askId) {
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDiss();
            baseAction.getDoctorServierPrice(askId);
        }
    }

    @Override
    public void getDoctorServierPriceSuccessful(DoctorServierPriceDto dto) {
        if (dto != null) {
            if (dto.getData().getPrice() != null && Double.parseDouble(dto.getData().getPrice()) > 0) {
                et_registration_fee.setText(dto.getData().getPrice());
            } else {
                et_registration_fee.setText("");
            }
        }
    }

    @Override
    public void onError(String msg, int code) {
        loadDiss();
        showNormalToast(msg);
    }

    @Override
    public void onLigonError() {
        loadDiss();
        jumpActivity(mContext, LoginActivity.class);
        ActivityStack.getInstance().exitIsNotHaveMain(MainActivity.class, LoginActivity.class);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (baseAction != null) {
            baseAction.toRegister();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseAction != null) {
            baseAction.toUnregister();
        }
    }

    //图片上传View
    private void loadPicView() {
        if (picFlow.getUserView().size() > 0) {
            picFlow.removeAllViews();
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.setMargins(DisplayUtil.dip2px(mContext, 10), 0, DisplayUtil.dip2px(mContext, 10), 0);
        for (int i = 0; i < photoDtos.size(); i++) {
            view = LinearLayout.inflate(MyApp.getInstance(), R.layout.layout_feedback_iv_opinion, null);
            ImageView img = view.findViewById(R.id.education_iv);
            ImageView dele_image = view.findViewById(R.id.dele_image);
            dele_image.setVisibility(View.VISIBLE);
            if (photoDtos.get(i) != null) {
                // Full URLs are used as they are, and any value without "http" is prefixed with
                // WebUrlUtil.IMG_URL. The listener returns false both times, so Glide still
                // handles the load itself.
                Glide.with(mContext).load(
                        photoDtos.get(i).contains("http") ? photoDtos.get(i) : WebUrlUtil.IMG_URL + photoDtos.get(i))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model,
                                                        Target<Drawable> target, boolean isFirstResource) {
                                // 图片加载失败
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        }).into(img);

            } else {
                img.setImageResource(R.color.white);
            }
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<View> views = picFlow.getUserView();
                    View mcView = (View) v.getParent().getParent();
                    for (int i = 0; i < views.size(); i++) {
                        if (views.get(i).equals(mcView)) {
                            // Opens a full-screen dialog only after the image has loaded, sizing
                            // the view to the drawable's intrinsic width and height. Tapping the
                            // frame closes it.
                            Dialog dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                            ImageView imageView = new ImageView(mContext);
                            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            FrameLayout frameLayout = new FrameLayout(mContext);
                            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            if (photoDtos.get(i) != null) {
                                Glide.with(mContext).load(photoDtos.get(i).contains("http") ? photoDtos.get(i) : WebUrlUtil.IMG_URL + photoDtos.get(i)).into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        imageView.setImageDrawable(resource);
                                        dialog.setContentView(frameLayout);
                                        dialog.addContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                                        lp.width = resource.getIntrinsicWidth();
                                        lp.height = resource.getIntrinsicHeight();
                                        lp.gravity = Gravity.CENTER;
                                        imageView.setLayoutParams(lp);
                                        dialog.show();
                                    }
                                });
                            } else {
                                imageView.setImageResource(R.color.white);
                            }
                            frameLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }

                    }
                }
            });

            dele_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<View> views = picFlow.getUserView();
                    View mcView = (View) v.getParent().getParent();
                    for (int i = 0; i < views.size(); i++) {
                        if (views.get(i).equals(mcView)) {
                            // Removes the photo at the tile's index and only that tile's view,
                            // without rebuilding, then hides the flow once no photos remain.
                            photoDtos.remove(i);
                            if (photoDtos.size() > 0) {
                                picFlow.setVisibility(View.VISIBLE);
                            } else {
                                picFlow.setVisibility(View.GONE);
                            }
                            picFlow.removeView(mcView);
                            break;
                        }
                    }


                }
            });
            picFlow.addView(view, marginLayoutParams);
        }
        // The add tile is appended unless exactly eight tiles are present. Eight photos therefore
        // leave no add tile.
        if (picFlow.getUserView().size() != 8) {
            view = LinearLayout.inflate(MyApplication.getInstance(), R.layout.layout_feedback_iv_opinion, null);

            ImageView img = view.findViewById(R.id.education_iv);

            ImageView dele_image = view.findViewById(R.id.dele_image);
            img.setImageResource(R.drawable.add_photo);
            dele_image.setVisibility(View.GONE);
            //点击事件,
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSelectDiaLog();
                }
            });
            picFlow.addView(view, marginLayoutParams);
        }
    }

    /**
     * 底部上拉框选择
     */
    private void showSelectDiaLog() {

        PicturesDialog dialog = new PicturesDialog(SelectNewPrescriptionDetailsActivity.this, R.style.MY_AlertDialog);

        // 点击事件
        dialog.setOnClickListener(new PicturesDialog.OnClickListener() {
            @Override
            public void onCamera() {
                takePhoto();
            }

            @Override
            public void onPhoto() {
                takeUserGally();
            }
        });
        dialog.show();
    }

    /**
     * 拍照按钮
     */
    private void takePhoto() {
        // Records the camera route before launching, because the result returns under the shared
        // REQUEST_CODE_SELECT. EXTRAS_TAKE_PICKERS makes ImageGridActivity open the camera
        // straight away.
        REQUEST_SELECT_TYPE = REQUEST_CODE_TAKE;
        //本次允许选择的数量
        ImagePicker.getInstance().setSelectLimit(1);
        Intent intent1 = new Intent(SelectNewPrescriptionDetailsActivity.this, ImageGridActivity.class);
        intent1.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
        startActivityForResult(intent1, REQUEST_CODE_SELECT);
    }

    /**
     * 相册 按钮
     */
    private void takeUserGally() {
        // Same launch as takePhoto without the camera extra, recorded as the album route.
        REQUEST_SELECT_TYPE = REQUEST_CODE_ALBUM;
        //本次允许选择的数量
        ImagePicker.getInstance().setSelectLimit(1);
        Intent intent1 = new Intent(SelectNewPrescriptionDetailsActivity.this, ImageGridActivity.class);
        startActivityForResult(intent1, REQUEST_CODE_SELECT);
    }

    //图片处理 ---------
    private void initImagePicker() {
        // Configures the shared ImagePicker singleton for single, uncropped selection. takePhoto
        // and takeUserGally set the select limit to 1 again before each launch.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //显示拍照按钮
        imagePicker.setCrop(false);                            //允许裁剪（单选才有效）
        imagePicker.setMultiMode(false);                      //选择模式 单选
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(1);                        //选中数量限制(选择张数限制)
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                            //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(400);                          //保存文件的宽度。单位像素
        imagePicker.setOutPutY(400);                         //保存文件的高度。单位像素
    }

    /**
     * 计算金额方法
     */
    private void calculatePrice() {
        // The decoction fee is frying_price times the dose count, applied only when frying_flag is
        // not "0". An empty dose count gives 0.
        double frying_totle = 0, twenty_totle = 0;
        if (frying_flag.equals("0")) {//isFrying 是否标志
            frying_totle = 0;
        } else {
            frying_totle = frying_price * (etChinese1.getText().toString().equals("") ? 0 : Integer.parseInt(etChinese1.getText().toString()));
        }

        if (drugListAdapter.mList.size() > 0) {
            for (int i = 0; i < drugListAdapter.mList.size(); i++) {
                PrescriptionDrugListDto.DataBean value =
                        drugListAdapter.mList.get(i);
                // Rows are priced by their drugMV west_flag. Only rows with a bound view holder
                // are read for 1, 5, 0 and 2, so rows that are not on screen add nothing until the
                // next layout pass recalculates.
                if (value.getDrugMV().getWest_flag() != null) {
                    // For western and patent rows, the first run of digits in the dispensing text
                    // is multiplied by the unit price. For example, "3盒" at 12.5 adds 37.5. Text
                    // containing "N" counts as one unit.
                    if (Double.parseDouble(value.getDrugMV().getWest_flag()) == 1 || Double.parseDouble(value.getDrugMV().getWest_flag()) == 5) {
                        if (drugRv.findViewHolderForAdapterPosition(i) != null) {
                            TextView tv = drugRv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_dispensingdose);
                            String shou = tv.getText().toString();
                            Pattern p = Pattern.compile("\\d+");
                            Matcher m = p.matcher(shou);
                            m.find();
                            if (!shou.contains("N")) {
                                twenty_totle += Double.parseDouble(m.group()) * value.getDrug_price();
                            } else {
                                twenty_totle += 1 * value.getDrug_price();
                            }
                        }
                    } else if (Double.parseDouble(value.getDrugMV().getWest_flag()) == 0 || Double.parseDouble(value.getDrugMV().getWest_flag()) == 2) {
                        if (!etChinese1.getText().toString().equals("")) {
                            if (drugRv.findViewHolderForAdapterPosition(i) != null) {
                                EditText editText = drugRv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.et_item_chinese_medicine_dosage);
                                String dosageStr = editText.getText().toString();
                                double dosageNum = dosageStr.equals("") ? 0 : Double.parseDouble(dosageStr);
                                int day_num = etChinese1.getText().toString().equals("") ? 0 : Integer.parseInt(etChinese1.getText().toString());
                                twenty_totle += (dosageNum * value.getDrug_price()) * day_num;
                            }
                        }
                    } else if (Double.parseDouble(value.getDrugMV().getWest_flag()) == 20) {
                        int dosageStr = value.getDay_num();
                        twenty_totle += dosageStr * value.getDrug_price();
                    }
                }
            }
        }


        // The sum goes through its string form into BigDecimal and is rounded half-up to two
        // places. For example, drugs 21 plus decoction 5 × 7 = 35 show 56.0. Unparseable fee text
        // counts as 0, and a fee of "30" makes the total 86.0.
        String zong = twenty_totle + frying_totle + "";
        double result = new BigDecimal(zong).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        tv_prescription_fee.setText("" + result);
        double fee = 0;
        if (!et_registration_fee.getText().toString().equals("")) {
            try {
                fee = Double.parseDouble(et_registration_fee.getText().toString());
            } catch (
                    NumberFormatException e) {
            }
        }
        double total = new BigDecimal(result + fee).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        tv_total_fee.setText(total + "");

    }


    //返回选择的图片
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker results are handled by result code. An image pick uploads the first image. Result
        // code 200 merges the chosen drugs, whatever the request code. Request 4000 loads a
        // template, but only when the result code matched none of the earlier branches.
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            L.e("xx", "添加图片返回....");
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                L.e("xx", REQUEST_SELECT_TYPE + "返回的图片 数量 " + images.size());
                switch (REQUEST_SELECT_TYPE) {
                    case REQUEST_CODE_TAKE: //拍照
                        try {
                            // Any failure getting the first image, such as an empty result list,
                            // is shown as a select-photo error instead of uploading.
                            L.e("lgh", "images.get(0).path  = " + images.get(0).path);
                            updataFileName(images.get(0).path, 540, 540);
                        } catch (Exception e) {
                            loadError(ResUtil.getString(R.string.main_select_phone_error), mContext);
                        }
                        break;
                    case REQUEST_CODE_ALBUM://上传本地相册
                        if (images != null) {
                            // Album picks are also kept in selImageList. The upload runs only when
                            // the network check passes.
                            selImageList.addAll(images);
                            //上传相片
                            if (CheckNetwork.checkNetwork2(mContext)) {
                                try {
                                    L.e("lgh", "images.get(0).path  = " + images.get(0).path);
                                    updataFileName(images.get(0).path, 540, 540);
                                } catch (Exception e) {
                                    loadError(ResUtil.getString(R.string.main_select_phone_error), mContext);
                                }
                            }

                        }
                        break;
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            L.e("xx", "预览图片返回....");
        } else if (resultCode == 200) {
            //处方自动添加
            List<PrescriptionDrugListDto.DataBean> mDataList = new ArrayList<>();
            List<DrugListDto.DataBean> dataList = (List<DrugListDto.DataBean>) data.getSerializableExtra("list");
            // An empty or missing returned list clears every drug row.
            if (dataList == null || dataList.size() <= 0) {
                drugListAdapter.deleData();
                return;
            }
            if (drugListAdapter.mList != null && drugListAdapter.mList.size() > 0) {
                // tempList is the adapter's own mList, so the removals below change the adapter
                // list in place. Existing rows whose drugMV name is absent from the returned list
                // are removed. Rows whose name is returned stay unchanged, and the matching
                // returned entry is dropped so it is not added twice. For example, existing [A, B]
                // with returned [B, C] keeps B and adds only C.
                List<PrescriptionDrugListDto.DataBean> tempList = drugListAdapter.mList;
                ArrayList<PrescriptionDrugListDto.DataBean> temp1List = new ArrayList<>();
                for (int i = 0; i < tempList.size(); i++) {
                    boolean isDele = false;
                    for (int j = 0; j < dataList.size(); j++) {
                        if (dataList.get(j).getName().equals(tempList.get(i).getDrugMV().getName())) {
                            isDele = true;
                            break;
                        }
                    }
                    if (!isDele) {
                        temp1List.add(tempList.get(i));
                    }
                }
                //所有需要删除的items
                tempList.removeAll(temp1List);
                //剩下相同的项目  不更改数据库
                for (int i = 0; i < tempList.size(); i++) {
                    for (int j = 0; j < dataList.size(); j++) {
                        if (dataList.get(j).getName().equals(tempList.get(i).getDrugMV().getName())) {
                            dataList.remove(j);
                            break;
                        }
                    }
                }
            }

            // Each new entry becomes a row with a fresh drugMV. A missing total defaults to "1"
            // and a zero day count to 1. west_flag comes from the category: 饮片 gives 0, other 中药
            // gives 2, 中成药 gives 5, 项目 gives 20, and anything else gives 1. value.getPrice_unit()
            // must not be null here.
            for (int i = 0; i < dataList.size(); i++) {
                PrescriptionDrugListDto.DataBean d = new PrescriptionDrugListDto.DataBean();
                DrugListDto.DataBean value =
                        dataList.get(i);
                L.i(JSON.toJSONString(value));
                d.setUse_note(value.getNum_note());
                d.setDrug_num(value.getDrug_num());
                d.setDrug_name(value.getName());
                d.setOnetime_num(value.getOne_num());
                d.setIUID(value.getIUID());
                d.setDrugid(value.getDrugid());
                d.setThe_spec(value.getThe_spec());
                d.setThe_spec_num(value.getThe_spec_num() + "");
                d.setPrice_unit(value.getPrice_unit().toString());
                d.setMin_price_num(value.getMin_price_num());
                d.setDrug_frequency_name(value.getDrug_frequency_name());
                d.setDrug_frequency_id(value.getDrug_frequency_id());
                d.setDrug_frequency_memo(value.getDrug_frequency_memo());
                d.setDrug_way_name(value.getDrug_way_name());
                d.setDrug_way_id(value.getDrug_way_id());
                d.setDrug_money(value.getPrice());
                d.setDrug_price(value.getPrice());
                if (value.getDrug_total() != null) {
                    d.setDrug_total(value.getDrug_total());
                } else {
                    d.setDrug_total("1");
                }
                if (value.getDay_num() == 0) {
                    d.setDay_num(1);
                } else {
                    d.setDay_num(value.getDay_num());
                }
                PrescriptionDrugListDto.DataBean.DrugMVBean mv = new PrescriptionDrugListDto.DataBean.DrugMVBean();
                d.setOne_num(value.getOne_num());
                mv.setDrug_frequency_name(value.getDrug_frequency_name());
                mv.setName(value.getName());
                mv.setDrug_frequency_id(value.getDrug_frequency_id());
                mv.setTime("2次/d");
                mv.setDrug_frequency_memo(value.getDrug_frequency_memo());
                mv.setDrug_way_name(value.getDrug_way_name());
                mv.setDrug_way_id(value.getDrug_way_id());
                mv.setIUID(value.getDrugid());
                mv.setThe_img(value.getThe_img());
                mv.setThe_spec(value.getThe_spec());
                mv.setThe_spec_num(value.getThe_spec_num());
                mv.setOnetime_num(value.getOnetime_num());
                String one_num = String.format("%.1f", value.getOne_num());
                mv.setOne_num(one_num);
                mv.setThe_unit(value.getThe_unit());
                if (attributeName.contains("中药")) {
                    if (attributeName.contains("饮片")) {
                        mv.setWest_flag("0");
                    } else {
                        mv.setWest_flag("2");
                    }
                } else if (attributeName.contains("中成药")) {
                    mv.setWest_flag("5");
                } else if (attributeName.contains("项目")) {
                    mv.setWest_flag("20");
                } else {
                    mv.setWest_flag("1");
                }
                d.setDrugMV(mv);
                d.setThe_unit(d.getDrugMV().getThe_unit());
                mDataList.add(d);
            }
            // New rows go before the kept rows, so the earlier example ends as [C, B].
            mDataList.addAll(drugListAdapter.mList);
            drugListAdapter.refresh(mDataList);
        } else if (requestCode == 4000) {
            if (data != null) {
                if (data.hasExtra("list")) {
                    // Template rows arrive as a parcelable list under "list" and replace the
                    // current drugs through getResultAndRefreshAdapter.
                    detailBeans = data.getParcelableArrayListExtra("list");
                    getResultAndRefreshAdapter(detailBeans);
                }
            }
        }
    }


    @Override
    public int intiLayout() {
        return R.layout.activity_new_prescriptiondetails;
    }

}
