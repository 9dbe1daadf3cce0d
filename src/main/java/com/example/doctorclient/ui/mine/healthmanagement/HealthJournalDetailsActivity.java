/*
 * Shows one health journal entry, identified by the "ID" extra in the launching intent. init reads
 * that id and calls loadView, which asks a HealthJournalDetailsAction for the record when the
 * network check passes. getHealthRecordSuccessful then fills a fixed set of text views and, if the
 * entry has images, a four-column grid. Any field that is absent leaves its view with the text it
 * already had. As on the list screen, the action is registered in onResume and unregistered in
 * onPause.
 */
package com.example.doctorclient.ui.mine.healthmanagement;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.HealthJournalDetailsAction;
import com.example.doctorclient.adapter.HealthJournaldetailAdapter;
import com.example.doctorclient.event.HealthJournalDetailsDto;
import com.example.doctorclient.ui.impl.HealthJournalDetailsView;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 健康日记详情
 */
public class HealthJournalDetailsActivity extends UserBaseActivity<HealthJournalDetailsAction> implements HealthJournalDetailsView {

    /**
     * Only the toolbar comes from a library resource class. Every other id is this app's own and
     * must exist in the details layout.
     */
    @BindView(cn.rongcloud.rtc.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_createdate)
    TextView tv_createdate;
    @BindView(R.id.tv_breakfast)
    TextView tv_breakfast;
    @BindView(R.id.tv_lunch)
    TextView tv_lunch;
    @BindView(R.id.tv_dinner)
    TextView tv_dinner;
    @BindView(R.id.tv_defecationcount)
    TextView tv_defecationcount;
    @BindView(R.id.tv_morningweight)
    TextView tv_morningweight;
    @BindView(R.id.tv_eveningweight)
    TextView tv_eveningweight;
    @BindView(R.id.tv_motioncount)
    TextView tv_motioncount;
    @BindView(R.id.tv_armcircumference)
    TextView tv_armcircumference;
    @BindView(R.id.tv_thighcircumference)
    TextView tv_thighcircumference;
    @BindView(R.id.tv_waistline)
    TextView tv_waistline;
    @BindView(R.id.tv_hips)
    TextView tv_hips;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The record id read from the "ID" extra. If the extra is absent it stays null and is still
     * passed to the request.
     */
    private String id;
    /**
     * Created only when the reply contains images, so it stays null for entries without pictures.
     */
    private HealthJournaldetailAdapter healthJournaldetailAdapter;

    @Override
    protected HealthJournalDetailsAction initAction() {
        return new HealthJournalDetailsAction(this,this);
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
        // top_view is not bound here, but statusBarView still looks it up by id, so the layout
        // must contain it.
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("HealthJournalDetailsActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void init() {
        super.init();
        mContext=this;
        mActicity=this;
        // The id must be read before loadView, because getHealthRecord sends it with the request.
        id = getIntent().getStringExtra("ID");
        loadView();
    }

    @Override
    protected void loadView() {
        super.loadView();
        getHealthRecord();
    }

    @Override
    public void getHealthRecord() {
        // If the network check fails, nothing is requested and every view keeps its layout text.
        if(CheckNetwork.checkNetwork2(mContext)){
            baseAction.getHealthRecord(id);
        }
    }

    @Override
    public void onError(String msg, int requestFlag) {

    }

    @Override
    public void onLigonError() {

    }

    @Override
    public void getHealthRecordSuccessful(HealthJournalDetailsDto healthJournalDetailsDto) {
       // Nothing is changed at all when the reply or its data is null, and no toast is shown here.
       if (healthJournalDetailsDto!=null&&healthJournalDetailsDto.getData()!=null){
           HealthJournalDetailsDto.DataBean data = healthJournalDetailsDto.getData();
           if (data.getCreateDate()!=null&&!data.getCreateDate().isEmpty()){
               // 格式化时间
               final String createDate = data.getCreateDate();
               // The substring drops the first six and the last two characters and parses the rest
               // as epoch milliseconds. For example, "/Date(1500000000000)/" gives
               // "1500000000000". A value shorter than eight characters makes substring throw, and
               // non-digit content makes parseLong throw.
               final String substring = createDate.substring(6, createDate.length() - 2);
               // The time is formatted in the device's default time zone and locale.
               final String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(substring)));
               tv_createdate.setText(format);
           }
           if (data.getBreakfast()!=null&&!data.getBreakfast().isEmpty()){
               tv_breakfast.setText(data.getBreakfast());
           }
           if (data.getLunch()!=null&&!data.getLunch().isEmpty()){
               tv_lunch.setText(data.getLunch());
           }
           if (data.getDinner()!=null&&!data.getDinner().isEmpty()){
               tv_dinner.setText(data.getDinner());
           }
           // If the getter returns null, appending an empty string produces the text "null". That
           // is why the check below compares against "null" rather than against null.
           final String defecationCount = data.getDefecationCount() + "";
           if (defecationCount!=null&&!defecationCount.equals("null")){//判断解析出来的字符串是否为空
               tv_defecationcount.setText(defecationCount);
           }
           // The same "null"-text check applies to each numeric measurement that follows.
           final String morningWeight = data.getMorningWeight() + "";
           if (morningWeight!=null&&!morningWeight.equals("null")){//判断解析出来的字符串是否为空
               tv_morningweight.setText(morningWeight);
           }
           final String eveningWeight = data.getEveningWeight() + "";
           if (eveningWeight!=null&&!eveningWeight.equals("null")){//判断解析出来的字符串是否为空
               tv_eveningweight.setText(eveningWeight);
           }
           final String motionCount = data.getMotionCount() + "";
           if (motionCount!=null&&!motionCount.equals("null")){//判断解析出来的字符串是否为空
               tv_motioncount.setText(motionCount);
           }
           final String armCircumference = data.getArmCircumference() + "";
           if (armCircumference!=null&&!armCircumference.equals("null")){//判断解析出来的字符串是否为空
               tv_armcircumference.setText(armCircumference);
           }
           final String thighCircumference = data.getThighCircumference() + "";
           if (thighCircumference!=null&&!thighCircumference.equals("null")){//判断解析出来的字符串是否为空
               tv_thighcircumference.setText(thighCircumference);
           }
           final String waistline = data.getWaistline() + "";
           if (waistline!=null&&!waistline.equals("null")){//判断解析出来的字符串是否为空
               tv_waistline.setText(waistline);
           }
           final String hips = data.getHips() + "";
           if (hips!=null&&!hips.equals("null")){//判断解析出来的字符串是否为空
               tv_hips.setText(hips);
           }
           if (data.getRemark()!=null&&!data.getRemark().isEmpty()){
               tv_remark.setText(data.getRemark());
           }
           // The grid is set up only for a non-empty image list. For a null or empty list, the
           // recycler view keeps no adapter.
           if (data.getImgs()!=null&&data.getImgs().size()>0){
               // A new adapter is built on every successful reply rather than reused.
               healthJournaldetailAdapter=new HealthJournaldetailAdapter(mContext);
               // The grid uses four columns, so eight images fill two rows.
               final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
               recyclerView.setLayoutManager(gridLayoutManager);
               recyclerView.setAdapter(healthJournaldetailAdapter);
               healthJournaldetailAdapter.refresh(data.getImgs());
           }
       }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (baseAction!=null){
            // Registration is paired with the unregister call in onPause.
            baseAction.toRegister();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseAction!=null){
            // The null check mirrors the one in onResume.
            baseAction.toUnregister();
        }
    }

    @Override
    public int intiLayout() {
        // This layout must hold every id bound above, plus top_view for the status bar.
        return R.layout.activity_healthjournaldetail_layout;
    }
}
