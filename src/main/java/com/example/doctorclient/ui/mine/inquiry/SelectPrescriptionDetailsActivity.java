/*
 * Builds a prescription for one consultation. The consultation id comes from the "iuid" extra and
 * drives a pre-info load. That load fills the allergy line and, when earlier drugs exist, switches
 * the kind and pre-fills the drug list. Drugs arrive from three pickers (drug search, project
 * list, template) through onActivityResult, and all of them go through addDrug; photos go through
 * an upload whose returned path is stored in photos. submit validates the form and hands an
 * AddPrescribePost to the action, whose replies come back through the
 * SelectPrescriptionDetailsView2 callbacks. If the server reports low stock, the same form can be
 * resubmitted with outBuyFlag set to 1.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.SelectPrescriptionDetailsAction2;
import com.example.doctorclient.adapter.BottomListAdapter;
import com.example.doctorclient.adapter.PrescriptionDrugListAdapter2;
import com.example.doctorclient.event.DrugListDto;
import com.example.doctorclient.event.GeneralDto;
import com.example.doctorclient.event.OnlineInfo;
import com.example.doctorclient.event.PreInfoDto;
import com.example.doctorclient.event.PrescriptionDrugsNewDto;
import com.example.doctorclient.event.post.AddPrescribePost;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.impl.SelectPrescriptionDetailsView2;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.cusview.FlowLayout;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.dialog.BottomListDialog;
import com.example.doctorclient.util.dialog.SaleOutDialog;
import com.example.doctorclient.util.imageloader.GlideImageLoader;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.GlideUtil;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * 旧版处方编辑（iuid 为问诊 id）：载入患者过敏史和上次所开的药（续方），按类别加药、套用模板、选医嘱、
 * 填诊断/有效期/中药剂数与用法、上传处方图片后提交；库存不足时可改开外购处方
 */
public class SelectPrescriptionDetailsActivity extends UserBaseActivity<SelectPrescriptionDetailsAction2> implements SelectPrescriptionDetailsView2 {
    View topView;
    Toolbar toolbar;
    TextView titleTv;
    TextView tvAllergyNote;
    TextView tvListName;
    RecyclerView drugRv;
    EditText noteEt1;
    EditText noteEt;
    EditText drugTotalEt;
    FlowLayout picFlow;
    TextView tvAdvice;
    LinearLayout llChinese;
    EditText etChinese1, etChinese2, etChinese3, etChinese4;

    /**
     * Request codes let onActivityResult tell which picker answered. The photo, drug and project
     * branches also check a result code; the template branch only checks for a "list" extra.
     */
    static final int REQUEST_DRUGS = 200;
    static final int REQUEST_PROJECT = 300;
    static final int REQUEST_PHOTO = 100;
    static final int REQUEST_TEMPLATE = 4000;

    String askId;
    /**
     * Current drug kind, held as a string. "0" and "2" show the dose/usage panel and take
     * quantities from each item's one_num; "20" makes the add button open the project picker. It
     * starts at "1" until the pre-info reply or the category chooser changes it.
     */
    String drugFlag = "1";
    PrescriptionDrugListAdapter2 drugAdapter;
    /**
     * Server paths of the uploaded prescription images, in upload order. submit sends them
     * unchanged and loadPicView renders them.
     */
    List<String> photos = new ArrayList<>();
    /**
     * 0 on normal submits. It becomes 1 once the doctor confirms the low-stock dialog, and stays 1
     * for every later submit from this screen.
     */
    int outBuyFlag = 0;

    @Override
    public int intiLayout() {
        return R.layout.activity_select_prescription_details;
    }

    @Override
    protected SelectPrescriptionDetailsAction2 initAction() {
        return new SelectPrescriptionDetailsAction2(this, this);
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
                .addTag("SelectPrescriptionDetailsActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(view -> finish());
        titleTv.setText("开处方");
    }

    @Override
    protected void init() {
        super.init();
        // Consultation id, used by the pre-info request, the template picker and the submitted
        // prescription.
        askId = getIntent().getStringExtra("iuid");
        drugAdapter = new PrescriptionDrugListAdapter2(this);
        drugRv.setLayoutManager(new LinearLayoutManager(this));
        drugRv.setAdapter(drugAdapter);
        noteEt1.setHint("诊断");
        noteEt.setHint("医嘱备注");
        // Default validity of 3 days, so submit passes its "greater than 0" check unless the
        // doctor clears or lowers it.
        drugTotalEt.setText("3");
        etChinese1.setHint("剂数");
        etChinese2.setHint("用法");
        etChinese3.setHint("制法");
        etChinese4.setHint("服法");
        // ImagePicker is a singleton, so these settings apply to the next ImageGridActivity
        // launch. Single mode means onActivityResult only needs the first returned item.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        // Shows the label and panel for the default kind before the pre-info reply can override
        // it.
        setKind(drugFlag);
        loadPicView();
        // Runs asynchronously; getPreInfoSuccessful may later change the kind and replace the drug
        // list.
        getPreInfo();
    }

    /**
     * Keeps drugFlag, the category label and the dose/usage panel in step. The label text is later
     * sent as otc_class_text, so it must match the flag.
     */
    private void setKind(String flag) {
        drugFlag = flag;
        tvListName.setText(InquiryDetailsActivity.KIND_NAMES[indexOfKind(flag)]);
        llChinese.setVisibility("0".equals(flag) || "2".equals(flag) ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps a kind flag to its position in KIND_FLAGS by comparing string forms. An unknown or null
     * flag falls back to index 0, so the label then shows the first kind while drugFlag keeps the
     * unknown value.
     */
    private static int indexOfKind(String flag) {
        for (int i = 0; i < InquiryDetailsActivity.KIND_FLAGS.length; i++) {
            if ((InquiryDetailsActivity.KIND_FLAGS[i] + "").equals(flag)) {
                return i;
            }
        }
        return 0;
    }

    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_prescription_list:
                // Choosing a category also empties the drug list, so the list only holds drugs
                // added under the current kind.
                showList(Arrays.asList(InquiryDetailsActivity.KIND_NAMES), position -> {
                    setKind(InquiryDetailsActivity.KIND_FLAGS[position] + "");
                    drugAdapter.refresh(new ArrayList<>());
                });
                break;
            case R.id.tv_add_drug:
                // Kind "20" takes its items from SelectProjectActivity instead of the drug search.
                if ("20".equals(drugFlag)) {
                    startActivityForResult(new Intent(mContext, SelectProjectActivity.class), REQUEST_PROJECT);
                } else {
                    Intent intent = new Intent(mContext, SelectDrugsActivity.class);
                    intent.putExtra("west_flag", drugFlag);
                    // The names already in the list are passed to the drug search under "list".
                    ArrayList<String> names = new ArrayList<>();
                    for (PreInfoDto.DataBean.DrugMVBean item : drugAdapter.getAllData()) {
                        names.add(item.getName());
                    }
                    intent.putExtra("list", names);
                    startActivityForResult(intent, REQUEST_DRUGS);
                }
                break;
            case R.id.tv_prescription_model:
                Intent template = new Intent(mContext, SelectPrescriptionActivity.class);
                // The template picker receives the consultation id and the current kind as
                // template_type.
                template.putExtra("isPublic", "1");
                template.putExtra("askid", askId);
                template.putExtra("template_type", drugFlag);
                startActivityForResult(template, REQUEST_TEMPLATE);
                break;
            case R.id.rl_selectpre_advice:
                getAdvices();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    interface OnPick {
        void pick(int position);
    }

    /**
     * Bottom-sheet chooser used by both the category list and the advice list. The dialog is
     * dismissed before the callback runs, and the callback gets the tapped row's index into names.
     */
    private void showList(List<String> names, OnPick onPick) {
        BottomListDialog dialog = new BottomListDialog(mContext, true);
        BottomListAdapter adapter = new BottomListAdapter(mContext);
        adapter.setData(names);
        dialog.setAdapter(adapter);
        dialog.builder();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            onPick.pick(position);
        });
        dialog.show();
    }

    /**
     * Fetches the advice names afresh on every tap and shows them in the chooser. The chosen name
     * only fills tvAdvice, which submit later puts in front of the note.
     */
    private void getAdvices() {
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "ask/getSelectValue")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("type", "医嘱项目类型代码")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("获取医嘱失败");
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject json = JSON.parseObject(response);
                List<String> names = new ArrayList<>();
                // A missing "data" array gives an empty list, so the chooser opens with no rows.
                for (int i = 0; json.getJSONArray("data") != null && i < json.getJSONArray("data").size(); i++) {
                    names.add(json.getJSONArray("data").getJSONObject(i).getString("name"));
                }
                showList(names, position -> tvAdvice.setText(names.get(position)));
            }
        });
    }

    private void submit() {
        // Checks run in order: at least one drug, then a positive validity, then a dose count for
        // kinds "0" and "2". The first failure shows a toast and stops the submit.
        if (drugAdapter.getAllData().isEmpty()) {
            showToast("至少添加一种药物");
            return;
        }
        // Empty or non-numeric input leaves validDays at 0. So "", "abc" and "-1" are all rejected
        // below, while "3" passes.
        int validDays = 0;
        try {
            validDays = Integer.parseInt(drugTotalEt.getText().toString().trim());
        } catch (NumberFormatException e) {
        }
        if (validDays <= 0) {
            showToast("处方有效期需大于0");
            return;
        }
        boolean herbal = "0".equals(drugFlag) || "2".equals(drugFlag);
        if (herbal && etChinese1.getText().toString().trim().isEmpty()) {
            showToast("请输入中药剂数");
            return;
        }
        AddPrescribePost post = new AddPrescribePost();
        post.setAskid(askId);
        post.setDrug_flag(drugFlag);
        post.setOtc_class_text(tvListName.getText().toString());
        post.setValid_days(validDays);
        String advice = tvAdvice.getText().toString();
        // Advice and note are joined with one space: advice "A" and note "B" give "A B". With no
        // advice, the note is sent alone.
        post.setDoctoradvice_note((advice.isEmpty() ? "" : advice + " ") + noteEt.getText().toString());
        post.setOut_buy_flag(outBuyFlag);
        post.setImgs(photos);
        List<OnlineInfo> ills = new ArrayList<>();
        // The diagnosis is sent as a single ills entry with diagnose_class "10", and only when the
        // field is not blank. Otherwise ills is an empty list.
        if (!noteEt1.getText().toString().trim().isEmpty()) {
            OnlineInfo ill = new OnlineInfo();
            ill.setIll(noteEt1.getText().toString().trim());
            ill.setDiagnose_class("10");
            ills.add(ill);
        }
        post.setIlls(ills);
        // The four dose/usage values are set only for kinds "0" and "2"; other kinds leave them
        // unset on the post.
        if (herbal) {
            post.setChinese_drug_num(etChinese1.getText().toString().trim());
            post.setChinese_drug(etChinese2.getText().toString());
            post.setChinese_drug_method(etChinese3.getText().toString());
            post.setChinese_drug_use(etChinese4.getText().toString());
        }
        // The adapter's live list is passed as the detail lines.
        post.setDetail(drugAdapter.getAllData());
        AddPrescribe(post);
    }

    @Override
    public void getPreInfo() {
        // The loading dialog and the request happen only when checkNetwork2 passes.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            baseAction.getPreInfo(askId);
        }
    }

    @Override
    public void getPreInfoSuccessful(PreInfoDto preInfoBean) {
        loadDiss();
        PreInfoDto.DataBean data = preInfoBean.getData();
        tvAllergyNote.setText("过敏史：" + data.getAllergy_note());
        // Earlier drugs take over: the kind comes from the first drug's west_flag and the whole
        // list is replaced. With no earlier drugs, the default kind and the empty list stay.
        if (data.getDrugMV() != null && !data.getDrugMV().isEmpty()) {
            setKind(data.getDrugMV().get(0).getWest_flag());
            drugAdapter.refresh(data.getDrugMV());
        }
    }

    @Override
    public void AddPrescribe(AddPrescribePost bean) {
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            baseAction.AddPrescribe(bean);
        }
    }

    @Override
    public void AddPrescribeSuccessful(GeneralDto preInfoBean) {
        loadDiss();
        showToast(preInfoBean.getMsg());
        // RESULT_OK reports the created prescription back to the launching screen before this
        // screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void updataFileName(String filePath) {
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            baseAction.updataFileName(filePath);
        }
    }

    @Override
    public void updataFileNameSuccessful(String url) {
        loadDiss();
        // Each successful upload appends one path and rebuilds the whole grid.
        photos.add(url);
        loadPicView();
    }

    /**
     * 已上传的处方图片，最后一格是添加图片
     */
    private void loadPicView() {
        picFlow.removeAllViews();
        // Converts 64dp to pixels for each cell; at density 3.0 that is 192 px square.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        for (String photo : photos) {
            ImageView image = new ImageView(mContext);
            // IMG_URL is added only for display; photos keeps the unprefixed value that submit
            // sends.
            GlideUtil.setImage(mContext, WebUrlUtil.IMG_URL + photo, image, 0);
            picFlow.addView(image, new ViewGroup.MarginLayoutParams(size, size));
        }
        // The add tile is always placed last, after every uploaded image.
        ImageView add = new ImageView(mContext);
        add.setImageResource(R.drawable.add_photo);
        add.setOnClickListener(v -> startActivityForResult(new Intent(mContext, ImageGridActivity.class), REQUEST_PHOTO));
        picFlow.addView(add, new ViewGroup.MarginLayoutParams(size, size));
    }

    @Override
    public void onError(String message, int code) {
        loadDiss();
        // A message containing the low-stock text opens SaleOutDialog. Confirming sets outBuyFlag
        // to 1 and reruns submit, which revalidates the form and posts again. Any other error is
        // only shown as a toast.
        if (message != null && message.contains("库存不足")) {
            SaleOutDialog dialog = new SaleOutDialog(this, R.style.MY_AlertDialog, message);
            dialog.setOnClickListener(new SaleOutDialog.OnClickListener() {
                @Override
                public void onSubmit() {
                    outBuyFlag = 1;
                    submit();
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            showToast(message);
        }
    }

    @Override
    public void onLigonError() {
        loadDiss();
        jumpActivity(mContext, LoginActivity.class);
        // On login expiry it opens the login screen, then has ActivityStack close screens, given
        // MainActivity and LoginActivity.
        ActivityStack.getInstance().exitIsNotHaveMain(MainActivity.class, LoginActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The action is registered only while the screen is in the foreground; onPause undoes
        // this.
        baseAction.toRegister();
    }

    @Override
    protected void onPause() {
        super.onPause();
        baseAction.toUnregister();
    }

    /**
     * Appends one row unless a row with the same name already exists. A duplicate name is ignored
     * even if its drugid or quantity differ. Quantities below 1 are raised to 1: 0 becomes 1, 0.5
     * becomes 1, 2.5 stays. The caller must call notifyDataSetChanged, because this edits the
     * adapter's list directly.
     */
    private void addDrug(String drugid, String name, String spec, double num) {
        for (PreInfoDto.DataBean.DrugMVBean item : drugAdapter.getAllData()) {
            if (item.getName().equals(name)) {
                return;
            }
        }
        PreInfoDto.DataBean.DrugMVBean item = new PreInfoDto.DataBean.DrugMVBean();
        item.setDrugid(drugid);
        item.setName(name);
        item.setThe_spec(spec);
        item.setDrug_num(Math.max(1, num));
        drugAdapter.getAllData().add(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without returning an Intent gives null data, and every branch below
        // reads from it.
        if (data == null) {
            return;
        }
        // Single-select mode, so only the first picked image is uploaded.
        if (requestCode == REQUEST_PHOTO && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            @SuppressWarnings("unchecked")
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null && !images.isEmpty()) {
                updataFileName(images.get(0).path);
            }
        } else if (requestCode == REQUEST_DRUGS && resultCode == 200) {
            @SuppressWarnings("unchecked")
            List<DrugListDto.DataBean> picked = (List<DrugListDto.DataBean>) data.getSerializableExtra("list");
            if (picked != null) {
                for (DrugListDto.DataBean item : picked) {
                    addDrug(item.getDrugid(), item.getName(), item.getThe_spec(), "0".equals(drugFlag) || "2".equals(drugFlag) ? item.getOne_num() : 1);
                }
            }
            drugAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_PROJECT && resultCode == RESULT_OK) {
            addDrug(data.getStringExtra("drugid"), data.getStringExtra("name"), data.getStringExtra("the_spec"), 1);
            drugAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_TEMPLATE && data.hasExtra("list")) {
            ArrayList<PrescriptionDrugsNewDto.DataBean.DetailBean> details = data.getParcelableArrayListExtra("list");
            for (PrescriptionDrugsNewDto.DataBean.DetailBean detail : details) {
                addDrug(detail.getDrugid(), detail.getName(), detail.getThe_spec(),
                        "0".equals(drugFlag) || "2".equals(drugFlag) ? detail.getOne_num() : detail.getDrug_num());
            }
            drugAdapter.notifyDataSetChanged();
        }
    }
}
