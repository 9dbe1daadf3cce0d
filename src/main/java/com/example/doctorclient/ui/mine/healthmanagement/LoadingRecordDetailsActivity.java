/*
 * Shows one scale-measurement record. It reads a record id from the launching Intent, asks
 * LoadingRecordDetailsAction for that record through getPrevious, and fills about twenty
 * measurement TextViews plus a set of matching "dp" TextViews in getPreviousSuccessful. initAction
 * builds the action with this activity as both context and view callback, so replies come back
 * through the LoadingRecordDetailsView methods. The @BindView fields stay null until
 * LoadingRecordDetailsActivity_ViewBinding assigns them. The action is registered in onResume and
 * unregistered in onPause, so registration follows the resume-pause window.
 */
package com.example.doctorclient.ui.mine.healthmanagement;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.example.doctorclient.actions.LoadingRecordDetailsAction;
import com.example.doctorclient.event.LoadingRecordDetailsDto;
import com.example.doctorclient.ui.impl.LoadingRecordDetailsView;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.R;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;

/**
 * @Description: 上秤记录
 */
public class LoadingRecordDetailsActivity extends UserBaseActivity<LoadingRecordDetailsAction> implements LoadingRecordDetailsView {
    @BindView(cn.rongcloud.rtc.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView titleTv;
    @BindView(com.example.doctorclient.R.id.tv_score)
    TextView tv_score;
    @BindView(com.example.doctorclient.R.id.tv_weight)
    TextView tv_weight;
    @BindView(com.example.doctorclient.R.id.tv_bim)
    TextView tv_bim;
    @BindView(com.example.doctorclient.R.id.tv_bodyfat)
    TextView tv_bodyfat;
    @BindView(com.example.doctorclient.R.id.tv_muscle)
    TextView tv_muscle;
    @BindView(com.example.doctorclient.R.id.tv_moisture)
    TextView tv_moisture;
    @BindView(com.example.doctorclient.R.id.tv_boneweight)
    TextView tv_boneweight;
    @BindView(com.example.doctorclient.R.id.tv_metabolism)
    TextView tv_metabolism;
    @BindView(com.example.doctorclient.R.id.tv_visceralfat)
    TextView tv_visceralfat;
    @BindView(com.example.doctorclient.R.id.tv_subcutaneousfat)
    TextView tv_subcutaneousfat;
    @BindView(com.example.doctorclient.R.id.tv_protein)
    TextView tv_protein;
    @BindView(com.example.doctorclient.R.id.tv_skeletalmuscle)
    TextView tv_skeletalmuscle;
    @BindView(com.example.doctorclient.R.id.tv_bodybonemuscleweight)
    TextView tv_bodybonemuscleweight;
    @BindView(com.example.doctorclient.R.id.tv_fat)
    TextView tv_fat;
    @BindView(com.example.doctorclient.R.id.tv_fat_freeweight)
    TextView tv_fat_freeweight;
    @BindView(com.example.doctorclient.R.id.tv_musclemass)
    TextView tv_musclemass;
    @BindView(com.example.doctorclient.R.id.tv_proteinamount)
    TextView tv_proteinamount;
    @BindView(com.example.doctorclient.R.id.tv_obesitygrade)
    TextView tv_obesitygrade;
    @BindView(com.example.doctorclient.R.id.tv_bodyage)
    TextView tv_bodyage;
    /**
     * The "dp" views get their text from the record's IndexStandardObj, not from the measured
     * values, and pair with the measurement views declared above.
     */
    @BindView(com.example.doctorclient.R.id.tv_weightdp)
    TextView tv_weightdp;
    @BindView(com.example.doctorclient.R.id.tv_bimdp)
    TextView tv_bimdp;
    @BindView(com.example.doctorclient.R.id.tv_bodyfatdp)
    TextView tv_bodyfatdp;
    @BindView(com.example.doctorclient.R.id.tv_muscledp)
    TextView tv_muscledp;
    @BindView(com.example.doctorclient.R.id.tv_moisturedp)
    TextView tv_moisturedp;
    @BindView(com.example.doctorclient.R.id.tv_boneweightdp)
    TextView tv_boneweightdp;
    /**
     * The resource id is tv_Metabolismdp with a capital M, while the field name is all lower case;
     * a rename on either side must keep the binder line in step.
     */
    @BindView(com.example.doctorclient.R.id.tv_Metabolismdp)
    TextView tv_metabolismdp;
    @BindView(com.example.doctorclient.R.id.tv_visceralfatdp)
    TextView tv_visceralfatdp;
    @BindView(com.example.doctorclient.R.id.tv_subcutaneousfatdp)
    TextView tv_subcutaneousfatdp;
    @BindView(com.example.doctorclient.R.id.tv_proteindp)
    TextView tv_proteindp;
    @BindView(com.example.doctorclient.R.id.tv_bodybonemuscleweightdp)
    TextView tv_bodybonemuscleweightdp;
    @BindView(com.example.doctorclient.R.id.tv_fatdp)
    TextView tv_fatdp;
    @BindView(com.example.doctorclient.R.id.tv_fat_freeweightdp)
    TextView tv_fat_freeweightdp;
    @BindView(com.example.doctorclient.R.id.tv_musclemassdp)
    TextView tv_musclemassdp;
    @BindView(com.example.doctorclient.R.id.tv_proteinamountdp)
    TextView tv_proteinamountdp;
    /**
     * Record id taken from the Intent extra "ID". It is null when the extra is absent and is
     * passed on unchanged to the action.
     */
    private String id;

    /**
     * The base class calls this to create baseAction. Passing this twice gives the action a
     * context and the callback that receives getPreviousSuccessful and the error methods.
     */
    @Override
    protected LoadingRecordDetailsAction initAction() {
        return new LoadingRecordDetailsAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stack holds only a weak reference, so being listed there does not keep a finished
        // activity from being collected.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(com.example.doctorclient.R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("HealthJournalDetailsActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        // The toolbar's back arrow just finishes the activity, returning to whichever screen
        // launched it.
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("上秤数据详情");
    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        mActicity = this;
        // id must be set before loadView runs, because getPrevious sends it with the request.
        id = getIntent().getStringExtra("ID");
        loadView();
    }

    @Override
    protected void loadView() {
        super.loadView();
        // Nothing is cached, so every call to loadView sends a fresh request for the same id.
        getPrevious();
    }

    @Override
    public void onError(String msg, int code) {

    }

    @Override
    public void onLigonError() {

    }

    @Override
    public void getPrevious() {
        // When the network check fails, no request is sent and nothing is reported, so every view
        // keeps its layout text.
        if (CheckNetwork.checkNetwork2(mContext)){
            baseAction.getPrevious(id);
        }
    }

    @Override
    public void getPreviousSuccessful(LoadingRecordDetailsDto loadingRecordDetailsDto) {
        // The response and its data must both be present. Otherwise the method does nothing and
        // leaves whatever the views already show.
        if (loadingRecordDetailsDto!=null&&loadingRecordDetailsDto.getData()!=null){
            LoadingRecordDetailsDto.DataBean dataBean = loadingRecordDetailsDto.getData();
            // Appending "" turns the getter's value into text, and a null reference becomes the
            // four letters "null". That is why each value is compared with "null" before it is
            // shown; a skipped value leaves its view unchanged. For example, a numeric 85 becomes
            // "85" and is displayed.
            String score  =dataBean.getScore()+"";
            if (score!=null&&!score.equals("null")){
                tv_score.setText(score);
            }
            String weight  =dataBean.getWeight()+"";
            if (weight!=null&&!weight.equals("null")){
                tv_weight.setText(weight);
            }
            String BIM  =dataBean.getBIM()+"";
            if (BIM!=null&&!BIM.equals("null")){
                tv_bim.setText(BIM);
            }
            String BodyFat  =dataBean.getBodyFat()+"";
            if (BodyFat!=null&&!BodyFat.equals("null")){
                tv_bodyfat.setText(BodyFat);
            }
            String Muscle  =dataBean.getMuscle()+"";
            if (Muscle!=null&&!Muscle.equals("null")){
                tv_muscle.setText(Muscle);
            }
            String Moisture  =dataBean.getMoisture()+"";
            if (Moisture!=null&&!Moisture.equals("null")){
                tv_moisture.setText(Moisture);
            }
            String BoneWeight  =dataBean.getBoneWeight()+"";
            if (BoneWeight!=null&&!BoneWeight.equals("null")){
                tv_boneweight.setText(BoneWeight);
            }
            String Metabolism  =dataBean.getMetabolism()+"";
            if (Metabolism!=null&&!Metabolism.equals("null")){
                tv_metabolism.setText(Metabolism);
            }
            String VisceralFat  =dataBean.getVisceralFat()+"";
            if (VisceralFat!=null&&!VisceralFat.equals("null")){
                tv_visceralfat.setText(VisceralFat);
            }
            String SubcutaneousFat  =dataBean.getSubcutaneousFat()+"";
            if (SubcutaneousFat!=null&&!SubcutaneousFat.equals("null")){
                tv_subcutaneousfat.setText(SubcutaneousFat);
            }
            String Protein  =dataBean.getProtein()+"";
            if (Protein!=null&&!Protein.equals("null")){
                tv_protein.setText(Protein);
            }
            String SkeletalMuscle  =dataBean.getSkeletalMuscle()+"";
            if (SkeletalMuscle!=null&&!SkeletalMuscle.equals("null")){
                tv_skeletalmuscle.setText(SkeletalMuscle);
            }
            String BodyBoneMuscleWeight  =dataBean.getBodyBoneMuscleWeight()+"";
            if (BodyBoneMuscleWeight!=null&&!BodyBoneMuscleWeight.equals("null")){
                tv_bodybonemuscleweight.setText(BodyBoneMuscleWeight);
            }
            String Fat  =dataBean.getFat()+"";
            if (Fat!=null&&!Fat.equals("null")){
                tv_fat.setText(Fat);
            }
            String freeWeight  =dataBean.getFat_freeWeight()+"";
            if (freeWeight!=null&&!freeWeight.equals("null")){
                tv_fat_freeweight.setText(freeWeight);
            }
            String MuscleMass  =dataBean.getMuscleMass()+"";
            if (MuscleMass!=null&&!MuscleMass.equals("null")){
                tv_musclemass.setText(MuscleMass);
            }
            String ProteinAmount  =dataBean.getProteinAmount()+"";
            if (ProteinAmount!=null&&!ProteinAmount.equals("null")){
                tv_proteinamount.setText(ProteinAmount);
            }
            // ObesityGrade is used as returned, without concatenation, so here the null test is
            // what stops a missing grade, and the "null" comparison only catches that literal
            // text.
            String ObesityGrade  =dataBean.getObesityGrade();
            if (ObesityGrade!=null&&!ObesityGrade.equals("null")){
                tv_obesitygrade.setText(ObesityGrade);
            }
            String BodyAge  =dataBean.getBodyAge()+"";
            if (BodyAge!=null&&!BodyAge.equals("null")){
                tv_bodyage.setText(BodyAge);
            }
            // The reference standards are optional. Without them, every dp view keeps its layout
            // text.
            if (loadingRecordDetailsDto.getData().getIndexStandardObj()!=null){
                LoadingRecordDetailsDto.DataBean.IndexStandardBean indexStandardBean = loadingRecordDetailsDto.getData().getIndexStandardObj();
                // Unlike the measured values, the standard texts are skipped when they are empty,
                // not when they read "null". Only the views assigned below are updated.
                if (indexStandardBean.getWeight()!=null&&!indexStandardBean.getWeight().isEmpty()){
                    tv_weightdp.setText(indexStandardBean.getWeight());
                }
                if (indexStandardBean.getBIM()!=null&&!indexStandardBean.getBIM().isEmpty()){
                    tv_bimdp.setText(indexStandardBean.getBIM());
                }
                if (indexStandardBean.getBodyFat()!=null&&!indexStandardBean.getBodyFat().isEmpty()){
                    tv_bodyfatdp.setText(indexStandardBean.getBodyFat());
                }
                if (indexStandardBean.getMuscle()!=null&&!indexStandardBean.getMuscle().isEmpty()){
                    tv_muscledp.setText(indexStandardBean.getMuscle());
                }
                if (indexStandardBean.getMoisture()!=null&&!indexStandardBean.getMoisture().isEmpty()){
                    tv_moisturedp.setText(indexStandardBean.getMoisture());
                }
                if (indexStandardBean.getMetabolism()!=null&&!indexStandardBean.getMetabolism().isEmpty()){
                    tv_metabolismdp.setText(indexStandardBean.getMetabolism());
                }
                if (indexStandardBean.getBoneWeight()!=null&&!indexStandardBean.getBoneWeight().isEmpty()){
                    tv_boneweightdp.setText(indexStandardBean.getBoneWeight());
                }
                if (indexStandardBean.getVisceralFat()!=null&&!indexStandardBean.getVisceralFat().isEmpty()){
                    tv_visceralfatdp.setText(indexStandardBean.getVisceralFat());
                }
                if (indexStandardBean.getProtein()!=null&&!indexStandardBean.getProtein().isEmpty()){
                    tv_proteindp.setText(indexStandardBean.getProtein());
                }
                if (indexStandardBean.getFat()!=null&&!indexStandardBean.getFat().isEmpty()){
                    tv_fatdp.setText(indexStandardBean.getFat());
                }
                if (indexStandardBean.getMuscleMass()!=null&&!indexStandardBean.getMuscleMass().isEmpty()){
                    tv_musclemassdp.setText(indexStandardBean.getMuscleMass());
                }
                if (indexStandardBean.getProteinAmount()!=null&&!indexStandardBean.getProteinAmount().isEmpty()){
                    tv_proteinamountdp.setText(indexStandardBean.getProteinAmount());
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips registration if baseAction has not been created yet, so resuming never
        // dereferences a null action.
        if (baseAction != null) {
            baseAction.toRegister();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume, so each toRegister is paired with a toUnregister when the activity
        // leaves the foreground.
        if (baseAction != null) {
            baseAction.toUnregister();
        }
    }

    /**
     * Layout resource id handed to the base class. It must contain every id the binder looks up,
     * or binding fails.
     */
    @Override
    public int intiLayout() {
        return com.example.doctorclient.R.layout.activity_loadingrecorddetail_layout;
    }
}
