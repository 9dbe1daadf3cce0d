/*
 * Shows one prescription fetched by the id in the launching Intent. init reads that id, loadView
 * calls getPreInfoNew, and NewPrescriptionDetailsAction answers through getPreInfoNewSuccessful,
 * deletePrescriptionSuccessful or onError. getPreInfoNewSuccessful fills the header, patient,
 * diagnosis, fee and drug-list views, or switches to an image grid for photo prescriptions. It
 * also records askId, west_flag, pay_flag and isPhoto, which the toolbar menu dialog later uses to
 * copy, edit or delete the prescription. The action registers in onResume and unregisters in
 * onPause, so its callbacks are tied to the foreground lifecycle.
 */
package com.example.doctorclient.ui.mine.prescription;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.NewPrescriptionDetailsAction;
import com.example.doctorclient.adapter.NewPrescriptionDetailsAdapter;
import com.example.doctorclient.adapter.NewPrescriptionDetailsProjuectAdapter;
import com.example.doctorclient.adapter.PrescriptionImgAdapter;
import com.example.doctorclient.event.NewPrescriptionDetailsDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.NewPrescriptionDetailsView;
import com.example.doctorclient.ui.mine.inquiry.SelectNewPrescriptionDetailsActivity;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.dialog.PrescriptionCopyDialog;
import com.example.doctorclient.util.dialog.PrescriptionEditDialog;
import com.example.doctorclient.util.dialog.SimpleframeDialog;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.GlideUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NewPrescriptionDetailsActivity extends UserBaseActivity<NewPrescriptionDetailsAction> implements NewPrescriptionDetailsView {
    @BindView(R.id.top_view)
    View topView;
    @BindView(cn.rongcloud.rtc.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.lgh.huanglib.R.id.f_title_tv)
    TextView titleTv;
    /**
     * Set by setAdapter for types 1 and 3; type 2 uses newPrescriptionDetailsProjuectAdapter
     * instead, so only one of the two is current at a time.
     */
    NewPrescriptionDetailsAdapter newPrescriptionDetailsAdapter;
    @BindView(R.id.f_title_right)
    TextView f_title_right;
    /**
     * Built once on the first menu tap and reused afterwards, so it keeps the isPhoto and pay_flag
     * values seen at that moment.
     */
    PrescriptionEditDialog dialog;
    @BindView(R.id.rv_prescription)
    RecyclerView rv_prescription;
    @BindView(R.id.tv_hospitalname)
    TextView tv_hospitalname;
    @BindView(R.id.tv_prescription_name)
    TextView tv_prescription_name;
    @BindView(R.id.tv_prescription_tiem)
    TextView tv_prescription_tiem;
    @BindView(R.id.tv_patients_name)
    TextView tv_patients_name;
    @BindView(R.id.tv_patients_sex)
    TextView tv_patients_sex;
    @BindView(R.id.tv_patients_age)
    TextView tv_patients_age;
    @BindView(R.id.tv_departmentoffice)
    TextView tv_departmentoffice;
    @BindView(R.id.tv_diagnosis)
    TextView tv_diagnosis;
    @BindView(R.id.tv_doctor_orders)
    TextView tv_doctor_orders;
    @BindView(R.id.tv_dosages)
    TextView tv_dosages;
    @BindView(R.id.tv_notes)
    TextView tv_notes;
    @BindView(R.id.tv_amount_of_prescription)
    TextView tv_amount_of_prescription;
    @BindView(R.id.tv_registration_fee)
    TextView tv_registration_fee;
    @BindView(R.id.tv_charge_for_decocting)
    TextView tv_charge_for_decocting;
    @BindView(R.id.tv_delivery_charge)
    TextView tv_delivery_charge;
    @BindView(R.id.tv_coupon_money)
    TextView tv_coupon_money;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.iv_official_seal)
    ImageView iv_official_seal;
    @BindView(R.id.ig_doctor_signit)
    ImageView ig_doctor_signit;
    @BindView(R.id.ll_chinese_layout)
    LinearLayout ll_chinese_layout;
    @BindView(R.id.ll_charge_for_decocting)
    LinearLayout ll_charge_for_decocting;
    @BindView(R.id.ns_prescriptiondetails_layout)
    NestedScrollView ns_prescriptiondetails_layout;
    @BindView(R.id.li_newprescriptiondetails_photo)
    LinearLayout li_newprescriptiondetails_photo;
    @BindView(R.id.rv_newprescriptiondetails_photo_img)
    RecyclerView rv_newprescriptiondetails_photo_img;
    PrescriptionImgAdapter prescriptionImgAdapter;
    /**
     * Replaced wholesale by the server's image list in the photo branch; the initial empty list is
     * used only if that branch never runs.
     */
    List<String> phoneList = new ArrayList<>();
    @BindView(R.id.ig_dele_layout)
    ImageView ig_dele_layout;
    /**
     * Prescription id from the Intent; used to load, copy and delete, and forwarded to the edit
     * screen as the "iuid1" extra.
     */
    private String iuid;
    /**
     * Filled from askdrugheadMV on load and sent to the edit screen under the "iuid" extra, so
     * editing before a successful load passes null.
     */
    private String askId;
    Boolean isPhoto = false;
    /**
     * Starts at 1 and is overwritten with drug_type_id after a load; forwarded to the edit screen.
     */
    private int west_flag = 1;
    /**
     * Starts at 1 and is only ever lowered to 0 by a load; handed to the menu dialog when it is
     * first built.
     */
    private int pay_flag = 1;


    @Override
    protected NewPrescriptionDetailsAction initAction() {
        // The activity acts both as the context and as the view callback that receives the
        // action's results.
        return new NewPrescriptionDetailsAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Held through a WeakReference so the shared stack can track the screen without keeping a
        // finished activity alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("NewPrescriptionDetailsActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("处方详情");
        titleTv.setTextColor(Color.WHITE);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // The right-hand label works as the menu button; clearing its text after deletion hides
        // the button but leaves the listener set.
        f_title_right.setText(". . .");
        f_title_right.setOnClickListener(v -> showSelectDiaLog());

    }

    private void showSelectDiaLog() {
        if (dialog == null) {
            // isPhoto and pay_flag are read only here. A dialog opened before the data arrives
            // keeps the defaults (false, 1) for its whole life.
            dialog = new PrescriptionEditDialog(this, R.style.MY_AlertDialog, isPhoto, pay_flag);
            dialog.setOnClickListener(new PrescriptionEditDialog.OnClickListener() {
                @Override
                public void onPrescriptionCopy() {
                    PrescriptionCopyDialog copyDialog = new PrescriptionCopyDialog(mContext, R.style.MY_AlertDialog, iuid);
                    copyDialog.show();
                }

                @Override
                public void onEdit() {
                    // The two ids swap extra names: this prescription's id goes out as "iuid1" and
                    // askId as "iuid". Request code 104 equals REQUEST_CODE_REFRESHDATA.
                    Intent intent = new Intent(mContext, SelectNewPrescriptionDetailsActivity.class);
                    intent.putExtra("iuid1", iuid);
                    intent.putExtra("update", true);
                    intent.putExtra("iuid", askId);
                    intent.putExtra("west_flag", west_flag);
                    startActivityForResult(intent, 104);
                }

                @Override
                public void onDelete() {
                    // Deletion goes through a confirmation dialog. The request is sent only from
                    // its confirm callback, and the outcome arrives in
                    // deletePrescriptionSuccessful or onError.
                    SimpleframeDialog dialog = new SimpleframeDialog(mContext, R.style.MY_AlertDialog);
                    dialog.setTitle("确定删除？");
                    dialog.setOnClickListener(() -> {
                        baseAction.deletePrescription(iuid);
                        dialog.dismiss();
                    });
                    dialog.show();
                }
            });
        }
        dialog.show();

    }

    /**
     * Shared with callers: the edit request above and setResult after deletion both use this
     * value, 104.
     */
    public static final int REQUEST_CODE_REFRESHDATA = 104;

    @Override
    protected void init() {
        super.init();
        // The context fields must be set before loadView, because the network check and the
        // loading dialog use mContext.
        mContext = this;
        mActicity = this;
        // getStringExtra returns null when the extra is absent, and that null is passed straight
        // on to the load request.
        iuid = getIntent().getStringExtra("iuid");
        loadView();
    }


    @Override
    protected void loadView() {
        super.loadView();
        getPreInfoNew(iuid);
    }

    /**
     * Picks the list style. Type 1 is a single-column list with the non-grid adapter, type 2 a
     * single-column list with the project adapter, and any other value a two-column grid. Each
     * call creates a fresh adapter and layout manager.
     */
    private void setAdapter(int type) {
        if (type == 1) {
            newPrescriptionDetailsAdapter = new NewPrescriptionDetailsAdapter(this, false);
            rv_prescription.setLayoutManager(new LinearLayoutManager(mContext));
            rv_prescription.setAdapter(newPrescriptionDetailsAdapter);
        } else if (type == 2) {
            newPrescriptionDetailsProjuectAdapter = new NewPrescriptionDetailsProjuectAdapter();
            rv_prescription.setLayoutManager(new LinearLayoutManager(mContext));
            rv_prescription.setAdapter(newPrescriptionDetailsProjuectAdapter);
        } else {
            newPrescriptionDetailsAdapter = new NewPrescriptionDetailsAdapter(this, true);
            rv_prescription.setLayoutManager(new GridLayoutManager(mContext, 2));
            rv_prescription.setAdapter(newPrescriptionDetailsAdapter);
        }
    }

    NewPrescriptionDetailsProjuectAdapter newPrescriptionDetailsProjuectAdapter;

    @Override
    public void getPreInfoNew(String iuid) {
        // Without a connection nothing is requested and no loading dialog is shown, so the screen
        // stays at its layout defaults.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            baseAction.getPreInfoNew(iuid);
        }
    }

    @Override
    public void getPreInfoNewSuccessful(NewPrescriptionDetailsDto dto) {
        // Closes the loading dialog opened in getPreInfoNew before anything else.
        loadDiss();
        // A null response or data is treated as a deleted prescription; see the else branch at the
        // end.
        if (dto != null && dto.getData() != null) {
            if (dto.getData().getAskdrugheadMV() != null) {
                // Photo mode needs isPhoto == 1 and no class text. The detail scroll view is then
                // hidden and the images go into a three-column grid. The fields below are still
                // filled, but into the hidden layout.
                if (dto.getData().getAskdrugheadMV().getIsPhoto() == 1) {
                    if (dto.getData().getAskdrugheadMV().getOtc_class_text() == null) {
                        isPhoto = true;
                        ns_prescriptiondetails_layout.setVisibility(View.GONE);
                        li_newprescriptiondetails_photo.setVisibility(View.VISIBLE);
                        phoneList = dto.getData().getAskdrug_img();
                        prescriptionImgAdapter = new PrescriptionImgAdapter(this, false,
                                (ArrayList<String>) phoneList);
                        rv_newprescriptiondetails_photo_img.setLayoutManager((new GridLayoutManager(mContext, 3)));
                        rv_newprescriptiondetails_photo_img.setAdapter(prescriptionImgAdapter);
                        prescriptionImgAdapter.refresh(phoneList);
                    }
                }

                if (dto.getData().getAskdrugheadMV().getOut_buy_flag() == 1) {
                    titleTv.setText("处方详情(外购处方)");
                }
                // Only a 0 is copied, so pay_flag stays 1 unless the server reports 0.
                if (dto.getData().getAskdrugheadMV().getPay_flag() == 0) {
                    pay_flag = (int) dto.getData().getAskdrugheadMV().getPay_flag();
                }
                tv_hospitalname.setText(dto.getData().getAskdrugheadMV().getHospitalname());
                tv_prescription_name.setText(dto.getData().getAskdrugheadMV().getOtc_class_text() + "处方");
                tv_departmentoffice.setText(dto.getData().getAskdrugheadMV().getDepart_name());
                tv_doctor_orders.setText(dto.getData().getAskdrugheadMV().getDoctoradvice_note());

                String hospital_img = dto.getData().getAskdrugheadMV().getHospital_img();
                if (hospital_img != null && !hospital_img.isEmpty()) {
                    // A path without "http" is treated as relative and prefixed. For example,
                    // "seal.png" becomes WebUrlUtil.IMG_URL + "seal.png", while a full URL is used
                    // as-is.
                    if (!hospital_img.contains("http")) {
                        hospital_img = WebUrlUtil.IMG_URL + hospital_img;
                    }
                    GlideUtil.setImage(mContext, hospital_img, iv_official_seal, 0);
                }

                String signature_img = dto.getData().getAskdrugheadMV().getSignature_img();
                if (signature_img != null && !signature_img.isEmpty()) {
                    if (!signature_img.contains("http")) {
                        signature_img = WebUrlUtil.IMG_URL + signature_img;
                    }
                    // The seal goes through GlideUtil and the signature through Glide directly; in
                    // both cases an empty or null path leaves the image unchanged.
                    Glide.with(mContext).load(signature_img).into(ig_doctor_signit);
                }

                String create_time = dto.getData().getAskdrugheadMV().getCreate_time();
                if (create_time != null) {
                    // Keeps only the text before the first space. For example, "D T" shows "D",
                    // and a value with no space is shown whole.
                    tv_prescription_tiem.setText(create_time.split(" ")[0]);
                }
                // The dosage section is shown only when a class code is present, is not "1" and
                // the class text is not the project label. Dosage count, method and use are then
                // filled, with method and use joined by three spaces.
                if (dto.getData().getAskdrugheadMV().getOtc_class() != null && !dto.getData().getAskdrugheadMV().getOtc_class().equals("1") && !"项目".equals(dto.getData().getAskdrugheadMV().getOtc_class_text())) {
                    ll_chinese_layout.setVisibility(View.VISIBLE);
                    tv_dosages.setText(dto.getData().getAskdrugheadMV().getChinese_drug_num() + "");

                    tv_notes.setText(dto.getData().getAskdrugheadMV().getChinese_drug_method() +
                            "   " + dto.getData().getAskdrugheadMV().getChinese_drug_use());

                }
                // Html.fromHtml decodes the entity into the currency sign that prefixes every
                // amount below.
                tv_amount_of_prescription.setText(Html.fromHtml("&yen").toString() + dto.getData().getAskdrugheadMV().getDrug_money() + "");
                tv_registration_fee.setText(Html.fromHtml("&yen").toString() + dto.getData().getAskdrugheadMV().getService_money());

                // The decocting row is made visible only for a positive fee; otherwise it keeps
                // the layout's visibility.
                if (dto.getData().getAskdrugheadMV().getFrying_price() > 0) {
                    ll_charge_for_decocting.setVisibility(View.VISIBLE);
                    tv_charge_for_decocting.setText(Html.fromHtml("&yen").toString() + dto.getData().getAskdrugheadMV().getFrying_price());
                }

                tv_delivery_charge.setText(Html.fromHtml("&yen").toString() + dto.getData().getAskdrugheadMV().getKuaidi_price());
                tv_coupon_money.setText(Html.fromHtml("&yen").toString() + dto.getData().getAskdrugheadMV().getCoupon_money());
                tv_total.setText(Html.fromHtml("&yen").toString() + dto.getData().getAskdrugheadMV().getTotal_money());
                // Stored for the edit action; see onEdit.
                askId = dto.getData().getAskdrugheadMV().getAskid();
            }
            if (dto.getData().getPatientMV() != null) {
                tv_patients_name.setText(dto.getData().getPatientMV().getName());
                tv_patients_sex.setText(dto.getData().getPatientMV().getSex());
                tv_patients_age.setText(dto.getData().getPatientMV().getAge_year() + "岁");
            }
            if (dto.getData().getDiagnosisMV() != null) {
                String diagnosis;
                // With no zheng value the note is shown alone. Otherwise the two are joined with
                // ";", so note "A" and zheng "B" display "A;B".
                if (dto.getData().getDiagnosisMV().getDiagnose_zheng() == null) {
                    diagnosis = dto.getData().getDiagnosisMV().getDiagnose_note();
                } else {
                    diagnosis = dto.getData().getDiagnosisMV().getDiagnose_note() + ";" + dto.getData().getDiagnosisMV().getDiagnose_zheng();
                }
                tv_diagnosis.setText(diagnosis);
            }
            // The adapter is chosen by the same tests used for refreshing below. Class "1" gives
            // type 1, the project label gives type 2, anything else type 3. This way refresh
            // always reaches the adapter just created.
            if (dto.getData().getAskdrugheadMV() != null) {
                if ("1".equals(dto.getData().getAskdrugheadMV().getOtc_class())) {
                    setAdapter(1);
                } else {
                    if ("项目".equals(dto.getData().getAskdrugheadMV().getOtc_class_text())) {
                        setAdapter(2);
                    } else {
                        setAdapter(3);
                    }

                }
                // An empty or null drug list leaves the freshly created adapter empty.
                if (dto.getData().getDrugMV() != null && dto.getData().getDrugMV().size() > 0) {
                    if ("项目".equals(dto.getData().getAskdrugheadMV().getOtc_class_text())) {
                        newPrescriptionDetailsProjuectAdapter.refresh(dto.getData().getDrugMV());

                    } else {

                        newPrescriptionDetailsAdapter.refresh(dto.getData().getDrugMV());
                    }

                }

                west_flag = dto.getData().getAskdrugheadMV().getDrug_type_id();
            }
        } else {

            // Missing data shows the deleted image, hides the details and blanks the menu label,
            // the same state deletePrescriptionSuccessful produces.
            ig_dele_layout.setVisibility(View.VISIBLE);
            ns_prescriptiondetails_layout.setVisibility(View.GONE);
            f_title_right.setText("");
        }


    }

    @Override
    public void deletePrescriptionSuccessful() {
        // Besides the deleted-state views, this also hides the photo layout, since a photo
        // prescription may have been showing.
        f_title_right.setText("");
        ig_dele_layout.setVisibility(View.VISIBLE);
        li_newprescriptiondetails_photo.setVisibility(View.GONE);
        ns_prescriptiondetails_layout.setVisibility(View.GONE);
        // Reports 104 to the caller so it can refresh its list; the screen stays open on the
        // deleted state.
        setResult(104);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is repeated on every resume and undone in onPause, so the two must stay
        // paired.
        if (baseAction != null)
            baseAction.toRegister();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseAction != null)
            baseAction.toUnregister();
    }

    @Override
    public void onError(String failureStr, int type) {
        // Shows the failure text as a toast; the type code is not used.
        loadDiss();
        showNormalToast(failureStr);
    }

    @Override
    public void onLigonError() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_newprescriptiondetails_layout;
    }

}
