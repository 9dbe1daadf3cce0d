/*
 * Shows invitation statistics in two tabs, a doctor list and an e-prescription list, each in its
 * own load-more pager, with totals in header views above them. The isTag extra picks one of two
 * modes. With it set, both lists are queried for the current month, and a date dialog can narrow
 * both to a month or a day range. Without it, only the doctor list is queried, with blank bounds.
 * Requests go out through getMyShare and getMyShareIndex to the action, and its callbacks fill the
 * views and adjust the page counters. The page counters, beginAt and endAt are shared by the first
 * load, the dialog callbacks and load-more.
 */
package com.example.doctorclient.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.InvitationDataAction;
import com.example.doctorclient.adapter.InvitationDetailsDoctorAdapter;
import com.example.doctorclient.adapter.InvitationDetailsPrescriptionAdapter;
import com.example.doctorclient.event.InvitationDoctorDto;
import com.example.doctorclient.event.InvitationDoctorInfo;
import com.example.doctorclient.event.InvitationPrescriptionDto;
import com.example.doctorclient.event.InvitationPrescriptionInfo;
import com.example.doctorclient.ui.impl.InvitedtionDataView;
import com.example.doctorclient.ui.mine.income.IncomePrescriptionDetailsActivity;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.doubledatepicker.DoubleDateSelectDialog;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.data.DateUtils;
import com.lgh.huanglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as the InvitedtionDataView for InvitationDataAction, which initAction creates with this
 * activity as both its context and its view.
 */
public class InvitationDataActivity extends UserBaseActivity<InvitationDataAction> implements InvitedtionDataView {

    /**
     * Which tab is showing: true for the doctor list, false for the prescription list.
     * setViewSwitching and startTranslateAnimation both read it.
     */
    private boolean isInvitationDoctor = true;
    /**
     * Mode flag taken from the launching intent. It decides the title, the colors and images,
     * which lists are loaded, the load-more arguments, and whether doctor rows open a details
     * screen.
     */
    private boolean isTag;
    /**
     * Selectable range of the date dialog, filled in the first time the dialog is built.
     */
    private String allowedSmallestTime;
    private String allowedBiggestTime;
    /**
     * One-based page counters for the two pagers. Page 1 means the response replaces the adapter
     * rows, and any higher page is appended to them.
     */
    private int prescriptionPage = 1;
    private int doctorpage = 1;
    private boolean isRefresh = true;
    /**
     * The bounds of the last query (the current month at first, then the picked range), which
     * load-more asks again for its next page.
     */
    private String beginAt = DateUtils.getMonthBegin() + "";
    private String endAt = DateUtils.getMonthEnd();
    /**
     * Built on first use and then kept, so later openings reuse the same dialog.
     */
    private DoubleDateSelectDialog mDoubleTimeSelectDialog;
    InvitationDetailsDoctorAdapter invitationDetailsDoctorAdapter;
    InvitationDetailsPrescriptionAdapter invitationDetailsPrescriptionAdapter;
    /**
     * Today's date as yyyy-MM-dd. setView splits it on '-' for the month label, and the dialog
     * uses it as its default choice.
     */
    private String defaultChooseDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.ig_invitation)
    ImageView ig_invitation;
    @BindView(R.id.tv_invitation)
    TextView tv_invitation;
    @BindView(R.id.tv_invitation2)
    TextView tv_invitation2;
    @BindView(R.id.tv_enquiry_time)
    TextView tv_enquiry_time;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_cumulative_number)
    TextView tv_cumulative_number;
    @BindView(R.id.tv_invitationdata)
    TextView tv_invitationdata;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.rl_invitation_doctor)
    RecyclerView rl_invitation_doctor;
    @BindView(R.id.rl_invitation_prescription)
    RecyclerView rl_invitation_prescription;
    /**
     * Hold only the latest response page before it goes to the adapter; each non-empty response
     * clears them first.
     */
    private ArrayList<InvitationPrescriptionInfo> prescriptionInfosList = new ArrayList<>();
    private ArrayList<InvitationDoctorInfo> doctorInfosList = new ArrayList<>();
    @BindView(R.id.tv_invitationdata_count)
    TextView tv_invitationdata_count;
    @BindView(R.id.ll_invitation_prescription)
    LinearLayout ll_invitation_prescription;
    @BindView(R.id.ll_invitation_doctor)
    LinearLayout ll_invitation_doctor;
    @BindView(R.id.doctor_refreshLayout)
    SmartRefreshLayout doctor_refreshLayout;
    @BindView(R.id.prescription_refreshLayout)
    SmartRefreshLayout prescription_refreshLayout;
    @BindView(R.id.tv_invitation_money)
    TextView tv_invitation_money;
    @BindView(R.id.tv_invitation_total_points)
    TextView tv_invitation_total_points;
    /**
     * Set to 1 in the isTag mode and 0 otherwise, in initTitlebar.
     */
    private int doctorFlag = 0;
    @BindView(R.id.tv_invitation_view)
    TextView tv_invitation_view;
    @BindView(R.id.ll_invitationdata_doctor)
    LinearLayout ll_invitationdata_doctor;
    @BindView(R.id.ll_Invite_top)
    LinearLayout ll_Invite_top;
    /**
     * Slide animations for the tab indicator, created on the first tab tap and then cached.
     */
    private TranslateAnimation translateAnimation1;
    private TranslateAnimation translateAnimation2;


    @Override
    protected InvitationDataAction initAction() {
        return new InvitationDataAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered through a WeakReference, so the stack's entry does not by itself keep this
        // activity alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        // Defaults to false when the extra is absent, and is read before binding() and the setup
        // that branches on it.
        isTag = getIntent().getBooleanExtra("isTag", false);
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view).
                keyboardEnable(true).
                addTag("InvitationActivity").
                navigationBarWithKitkatEnable(false).
                init();
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        // The mode sets both the title string and doctorFlag.
        if (isTag){
            titleTv.setText(ResUtil.getString(R.string.mine_tip_11));
            doctorFlag = 1;
        }else {
            titleTv.setText(ResUtil.getString(R.string.mine_tip_1));
            doctorFlag = 0;
        }
    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        setView();
        // Pull-to-refresh is off for both pagers. Page 1 is only fetched by setView or the date
        // dialog, and the pagers only grow through load-more.
        prescription_refreshLayout.setEnableRefresh(false);
        prescription_refreshLayout.setEnableLoadMore(true);
        prescription_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request goes out. If the request fails, onError
                // lowers it again, so the next load-more asks for the same page.
                prescriptionPage = prescriptionPage + 1;
                getMyShareIndex("1", prescriptionPage, beginAt, endAt);//长连时间戳
            }
        });

        doctor_refreshLayout.setEnableRefresh(false);
        doctor_refreshLayout.setEnableLoadMore(true);
        doctor_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                doctorpage = doctorpage + 1;
                if (isTag){
                    // When isTag is set, load-more asks for the bounds of the last query with
                    // doctor id "1". In the other mode it sends blank values, which getMyShare
                    // turns into "0".
                    getMyShare("1", doctorpage, beginAt, endAt);
                }else{
                    getMyShare("", doctorpage, "", "");
                }

            }
        });
    }

    /**
     * Sets up the header look and the lists for the current mode, then sends the first queries.
     * Both modes start on the doctor tab.
     */
    private void setView() {
        if (isTag){
            tv_invitation2.setText(getResources().getString(R.string.mine_tip_19));
            tv_invitation.setTextColor(getResources().getColor(R.color.color_20B4BC));
            ig_invitation.setImageDrawable(getResources().getDrawable(R.mipmap.mine_image_invitational_two));
            ll_Invite_top.setBackgroundDrawable(getResources().getDrawable(R.mipmap.invitation_doctor));
            // Splitting yyyy-MM-dd on '-' gives year, month and day. Only the first two parts are
            // used here, joined with 年 and 月 into a month label.
            tv_enquiry_time.setText(defaultChooseDate.split("-")[0] + "年" + defaultChooseDate.split("-")[1] + "月");
            isInvitationDoctor = true;//初始化为医生邀请
            setViewSwitching();
            // Only this mode creates the prescription adapter and queries the prescription list.
            initinvitationDetailsPrescriptionAdapter();
            initInvitationDetailsDoctorAdapter();
            // These bounds are the same values beginAt and endAt start with, so later load-more
            // pages continue the same month.
            getMyShareIndex("1", prescriptionPage, DateUtils.getMonthBegin() + "", DateUtils.getMonthEnd());
            getMyShare("1", doctorpage, DateUtils.getMonthBegin() + "", DateUtils.getMonthEnd());
        }else {
            tv_invitation2.setText(getResources().getString(R.string.mine_tip_18));
            tv_invitation.setTextColor(getResources().getColor(R.color.text_FF9D3B));
            ig_invitation.setImageDrawable(getResources().getDrawable(R.mipmap.mine_image_invitational_one));
            ll_Invite_top.setBackgroundDrawable(getResources().getDrawable(R.mipmap.invitation_user));
            isInvitationDoctor = true;//初始化为医生邀请
            setViewSwitching();
            initInvitationDetailsDoctorAdapter();
            // The other mode hides this block and queries the doctor list with blank bounds, which
            // getMyShare turns into "0".
            ll_invitationdata_doctor.setVisibility(View.GONE);
            getMyShare("", doctorpage, "", "");
        }
    }

    private void initinvitationDetailsPrescriptionAdapter() {
        invitationDetailsPrescriptionAdapter = new InvitationDetailsPrescriptionAdapter(mContext);
        rl_invitation_prescription.setLayoutManager(new LinearLayoutManager(mContext));
        rl_invitation_prescription.setAdapter(invitationDetailsPrescriptionAdapter);
    }

    private void initInvitationDetailsDoctorAdapter() {
        invitationDetailsDoctorAdapter = new InvitationDetailsDoctorAdapter(mContext);
        rl_invitation_doctor.setLayoutManager(new LinearLayoutManager(mContext));
        rl_invitation_doctor.setAdapter(invitationDetailsDoctorAdapter);
        // Rows open a details screen only in the isTag mode. The bounds and null checks skip
        // positions that have no loaded row.
        invitationDetailsDoctorAdapter.setOnItemClickListener((adapter, view, position, id) -> {
                if (isTag){
                    // The adapter position indexes the adapter's rows, which hold every page loaded.
                    List<InvitationDoctorInfo> rows = invitationDetailsDoctorAdapter.getAllData();
                    if (position < rows.size() && rows.get(position) != null){
                        Intent intent = new Intent(InvitationDataActivity.this, IncomePrescriptionDetailsActivity.class);
                        // The details screen receives the row's IUID under the "userid" key.
                        intent.putExtra("userid",rows.get(position).getIUID());
                        startActivity(intent);
                    }
            }
        });
    }


    @Override
    public int intiLayout() {
        return R.layout.activity_invitationdata;
    }

    @Override
    public void onLigonError() {

    }

    @OnClick({R.id.tv_invitation_prescription, R.id.tv_invitation_doctor, R.id.ll_right_away_invitation, R.id.tv_enquiry_time})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_invitation_prescription://电子处方邀请
                // The flag is set before the animation, because startTranslateAnimation reads it
                // to choose the direction.
                isInvitationDoctor = false;
                startTranslateAnimation();
                setViewSwitching();
                break;
            case R.id.tv_invitation_doctor://医生邀请
                isInvitationDoctor = true;
                startTranslateAnimation();
                setViewSwitching();
                break;
            case R.id.ll_right_away_invitation://去邀请
                // Passes the current mode on to the invitation screen under the same "isTag" key.
                jumpActivityCarryOnItent(mContext, InvitationsActivity.class,"isTag",isTag);
                break;
            case R.id.tv_enquiry_time://选择时间
                showCustomTimePicker();
                break;
        }
    }

    /**
     * Shows the pager and header block of the selected tab and hides the other pair, so exactly
     * one list is visible.
     */
    private void setViewSwitching() {
        if (isInvitationDoctor) {
            doctor_refreshLayout.setVisibility(View.VISIBLE);
            prescription_refreshLayout.setVisibility(View.GONE);
            ll_invitation_doctor.setVisibility(View.VISIBLE);
            ll_invitation_prescription.setVisibility(View.GONE);
        } else {
            prescription_refreshLayout.setVisibility(View.VISIBLE);
            doctor_refreshLayout.setVisibility(View.GONE);
            ll_invitation_doctor.setVisibility(View.GONE);
            ll_invitation_prescription.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slides the tab indicator by one indicator width. Both animations are built on the first tap,
     * after layout, so getWidth gives the measured width, which they keep from then on.
     */
    public void startTranslateAnimation() {
        if (translateAnimation1 == null) {
            int viewWidth = tv_invitation_view.getWidth();
            // The X range is from -width to 0. For example, a width of 200 gives 200 - 400 = -200
            // to 200 - 200 = 0, so the indicator slides in from the left onto its own position.
            translateAnimation1 = new TranslateAnimation(Animation.ABSOLUTE, viewWidth - viewWidth * 2, Animation.ABSOLUTE, viewWidth - viewWidth, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            translateAnimation1.setDuration(300);
            translateAnimation1.setFillAfter(true);
        }
        if (translateAnimation2 == null) {
            int viewWidth = tv_invitation_view.getWidth();
            // This one runs the other way, from 0 to -width, so the indicator moves one width to
            // the left. setFillAfter keeps it there once the animation ends.
            translateAnimation2 = new TranslateAnimation(Animation.ABSOLUTE, viewWidth - viewWidth, Animation.ABSOLUTE, viewWidth - viewWidth * 2, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            translateAnimation2.setDuration(300);
            translateAnimation2.setFillAfter(true);
        }

        // Doctor tab slides from the left back to place; prescription tab slides one width left.
        if (isInvitationDoctor){
            tv_invitation_view.startAnimation(translateAnimation1);
        } else {
            tv_invitation_view.startAnimation(translateAnimation2);
        }
    }

    /**
     * 自定义时间选择回调
     */
    public void showCustomTimePicker() {
        // The dialog allows dates from 2000-01-01 up to the date DateUtils.getCurrYearLast
        // returns, and it starts on today.
        if (mDoubleTimeSelectDialog == null) {
            allowedSmallestTime = "2000-01-01";
            allowedBiggestTime = new SimpleDateFormat("yyyy-MM-dd").format(DateUtils.getCurrYearLast()); //最大时间
            mDoubleTimeSelectDialog = new DoubleDateSelectDialog(this, allowedSmallestTime, allowedBiggestTime, defaultChooseDate, false);
            mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleDateSelectDialog.OnDateSelectFinished() {
                @Override
                public void onSelectFinished(String beginTime, String endTime) {
                    String begin = "";
                    String end  = "";
                    // A yyyy-MM-dd value becomes year 年 month 月 day. A null value, or one without
                    // a dash, leaves that side of the label blank.
                    if (beginTime != null && beginTime.contains("-") ){
                        begin = beginTime.split("-")[0] + "年" + beginTime.split("-")[1] + "月" + beginTime.split("-")[2];
                    }

                    if (endTime != null && endTime.contains("-") ){
                        end = endTime.split("-")[0] + "年" + endTime.split("-")[1] + "月" + endTime.split("-")[2];
                    }

                    tv_enquiry_time.setText(begin + " 至 " + end);
                    // Choosing a new range resets both pagers to page 1, so the responses replace
                    // the lists instead of being appended to them; later load-more calls use this
                    // range.
                    prescriptionPage = 1;
                    doctorpage= 1;
                    // The range is kept in beginAt and endAt for load-more.
                    // DateUtils.getDesignatesLong gets true for the begin value and false for the
                    // end value.
                    beginAt = DateUtils.getDesignatesLong(beginTime,true) + "";
                    endAt = DateUtils.getDesignatesLong(endTime,false) + "";
                    // Both lists are queried with doctor id "1" whatever the mode, so in the other
                    // mode this also fills the prescription list.
                    getMyShareIndex("1", prescriptionPage,DateUtils.getDesignatesLong(beginTime,true) + "", DateUtils.getDesignatesLong(endTime,false) + "");//长连时间戳
                    getMyShare("1", doctorpage,DateUtils.getDesignatesLong(beginTime,true) + "", DateUtils.getDesignatesLong(endTime,false) + "");
                }

                @Override
                public void onSelectFinished(String time) {
                // The single-value callback treats its value as a month. The label keeps only year
                // and month, and the bounds come from the month-begin and month-end helpers.
                if (time != null && time.contains("-") ){
                    tv_enquiry_time.setText(time.split("-")[0] + "年" + time.split("-")[1] + "月" );
                    // The page counters are reset before the parsing calls. If getMonthBegin
                    // throws, the stack trace is printed, beginAt and endAt are left unchanged,
                    // and no request is sent.
                    try {
                        prescriptionPage = 1;
                        doctorpage= 1;
                        beginAt = DateUtils.getMonthBegin(time) + "";
                        endAt = DateUtils.getMonthEnd(time) + "";
                        getMyShareIndex("1", prescriptionPage, DateUtils.getMonthBegin(time) + "", DateUtils.getMonthEnd(time) + "");//长连时间戳
                        getMyShare("1", doctorpage, DateUtils.getMonthBegin(time) + "", DateUtils.getMonthEnd(time) + "");//长连时间戳
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                }
            });
            mDoubleTimeSelectDialog.setOnDismissListener(dialog -> {
            });
        }
        // The isShowing check keeps a second tap from showing a dialog that is already open.
        if (!mDoubleTimeSelectDialog.isShowing()) {
            mDoubleTimeSelectDialog.show();
        }
    }

    @Override
    public void getMyShareIndex(String doctor_id, int page, String begin_at, String end_at) {
        // Blank bounds and a blank doctor id are sent as "0". For example, ("", 1, "", "") goes
        // out as ("0", 1, "0", "0"). The arguments are read with isEmpty, so callers pass non-null
        // strings.
        if (begin_at.isEmpty()){
            begin_at = "0";
        }

        if (end_at.isEmpty()){
            end_at = "0";
        }

        if (doctor_id.isEmpty()){
            doctor_id = "0";
        }

        baseAction.getMyShareIndex(doctor_id,page,begin_at,end_at);
    }

    @Override
    public void getMyShareIndexSuccessful(InvitationPrescriptionDto prescriptionDto) {
        // Ends the load-more spinner as a success, and updates the header totals before the row
        // list is inspected.
        if (prescriptionDto != null){
            prescription_refreshLayout.finishLoadMore(true);
            setPrescriptionDataView(prescriptionDto);
            // A non-empty page replaces the scratch list. Page 1 goes to refresh and later pages
            // to loadMore.
            if ( prescriptionDto.getData().getData() != null &&  prescriptionDto.getData().getData().size() > 0 ){
                prescriptionInfosList.clear();
                prescriptionInfosList.addAll( prescriptionDto.getData().getData());
                if (prescriptionPage == 1){
                    invitationDetailsPrescriptionAdapter.refresh(prescriptionInfosList);
                }else{
                    invitationDetailsPrescriptionAdapter.loadMore(prescriptionInfosList);
                }

                // Every row takes the image of the first drug type with the same name. Rows whose
                // name matches no drug type keep their own image.
                if (prescriptionDto.getData().getDrug_type() != null && prescriptionDto.getData().getDrug_type().size() > 0){
                    for (int i = 0;i < prescriptionDto.getData().getData().size(); i++){
                        for (int j = 0;j < prescriptionDto.getData().getDrug_type().size(); j++){
                            if (prescriptionDto.getData().getData().get(i).getName().equals( prescriptionDto.getData().getDrug_type().get(j).getName())){
                                prescriptionDto.getData().getData().get(i).setThe_img(prescriptionDto.getData().getDrug_type().get(j).getThe_img());
                                break;
                            }
                        }
                    }
                }
            }else{
                // An empty page 1 empties the list. An empty later page leaves the rows already
                // shown.
                if (prescriptionPage == 1){
                    prescriptionInfosList.clear();
                    invitationDetailsPrescriptionAdapter.refresh(prescriptionInfosList);
                }
            }
        }
    }

    @Override
    public void onError(String msg, int errorNo) {
        // Only a pager still in the Loading state is ended as failed and has its counter lowered,
        // and the counter never drops below 1. For example, a failed load of doctor page 3 sets
        // doctorpage back to 2, so the next load-more asks for page 3 again.
        if (prescription_refreshLayout.getState() == RefreshState.Loading) {
            prescription_refreshLayout.finishLoadMore(false);
            if (prescriptionPage > 1) {
                prescriptionPage = prescriptionPage - 1;
            }
        }
        if (doctor_refreshLayout.getState() == RefreshState.Loading) {
            doctor_refreshLayout.finishLoadMore(false);
            if (doctorpage > 1) {
                doctorpage = doctorpage - 1;
            }
        }
    }

    /**
     * Fills the prescription header with the invitation count, the money amount prefixed with "¥
     * ", and the total points.
     */
    private void setPrescriptionDataView(InvitationPrescriptionDto prescriptionDto) {
        if (prescriptionDto != null &&  prescriptionDto.getData() != null){
            tv_invitationdata_count.setText(prescriptionDto.getData().getCount() + "");//邀请数量
            tv_invitation_money.setText("¥ " +  prescriptionDto.getData().getMoney());
            tv_invitation_total_points.setText(prescriptionDto.getData().getTotal_points() + "");
        }
    }

    @Override
    public void getMyShare(String doctor_id, int page, String begin_at, String end_at) {
        if (begin_at.isEmpty()){
            begin_at = "0";
        }

        if (end_at.isEmpty()){
            end_at = "0";
        }

        if (doctor_id.isEmpty()){
            doctor_id = "0";
        }

        baseAction.getMyShare(doctor_id,page,begin_at,end_at);
    }

    @Override
    public void getMyShareSuccessful(InvitationDoctorDto doctorDto) {
        // Here the header totals are set before the spinner ends. Then page 1 replaces the doctor
        // rows and later non-empty pages are appended to them.
        if (doctorDto != null){
            setDataView(doctorDto);
            doctor_refreshLayout.finishLoadMore(true);
            if ( doctorDto.getData().getData() != null &&  doctorDto.getData().getData().size() > 0 ){
                doctorInfosList.clear();
                doctorInfosList.addAll(doctorDto.getData().getData());
                if (doctorpage == 1){
                    invitationDetailsDoctorAdapter.refresh(doctorInfosList);
                }else{
                    invitationDetailsDoctorAdapter.loadMore(doctorInfosList);
                }
            }else{
                // An empty page 1 empties the doctor list. An empty later page leaves the rows
                // already shown.
                if (doctorpage == 1) {
                    doctorInfosList.clear();
                    invitationDetailsDoctorAdapter.refresh(doctorInfosList);
                }
            }
        }
    }

    private void setDataView(InvitationDoctorDto doctorDto) {
        if (doctorDto != null &&  doctorDto.getData() != null){
            // The same count fills two views: one with a 人 suffix, one as a bare number. The data2
            // and data3 values go into the invitation-data and integral views.
            tv_count.setText(doctorDto.getData().getCount() + "人");//邀请数量
            tv_cumulative_number.setText(doctorDto.getData().getCount() + "");//累计数量
            tv_invitationdata.setText(doctorDto.getData().getData2() + "");
            tv_integral.setText(doctorDto.getData().getData3() + "");
        }
    }
}
