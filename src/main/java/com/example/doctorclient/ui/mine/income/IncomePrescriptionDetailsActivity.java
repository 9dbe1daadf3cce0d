/*
 * Shows prescription income for a chosen month as a paged, pull-to-refresh list with sticky group
 * headers. init reads an optional user id, sets the month from DateUtils.getMonthBeginDate(),
 * wires the item click and the refresh and load-more listeners, then asks the action for page 1.
 * The action answers through the view callbacks. getIncomePrescriptionDetailsSuccessful flattens
 * each returned group into a head row followed by that group's items. On refresh it replaces
 * dataList, and on load more it appends to dataList and the adapter. Tapping a row with an order id opens
 * IncomePrescriptionItemDetailsActivity, and tapping a head row opens the month picker, whose
 * choice resets paging and reloads.
 */
package com.example.doctorclient.ui.mine.income;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.IncomePrescriptionDetailsAction;
import com.example.doctorclient.adapter.IncomePrescriptionDetailsAdapter;
import com.example.doctorclient.adapter.StickySigleTwoAdapter;
import com.example.doctorclient.event.IncomePrescriptionDetailsListDto;
import com.example.doctorclient.event.IncomePrescriptionItemDetailsDto;
import com.example.doctorclient.ui.impl.IncomePrescriptionDetailsView;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.doubledatepicker.DoubleDateSelectDialog;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.data.DateUtils;
import com.lgh.huanglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wenld.multitypeadapter.sticky.StickyControl;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 处方收入明细页面
 */
public class IncomePrescriptionDetailsActivity extends UserBaseActivity<IncomePrescriptionDetailsAction> implements IncomePrescriptionDetailsView {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.tv_prescription_detail_time)
    TextView tvPrescriptionDetailTime;
    @BindView(R.id.tv_prescription_detail_title)
    TextView tvPrescriptionDetailTitle;
    @BindView(R.id.rl_prescription_detail_time_choose)
    RelativeLayout rlPrescriptionDetailTimeChoose;
    @BindView(R.id.rv_pres_income_details)
    RecyclerView rvPresIncomeDetails;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    /**
     * Created on the first head-row tap and reused afterwards, so its bounds and listeners are set
     * only once.
     */
    private DoubleDateSelectDialog mDoubleTimeSelectDialog;
    private String allowedSmallestTime;
    private String allowedBiggestTime;
    /**
     * page starts at 1. Refresh and a new month reset it to 1, and each load-more adds one, so two
     * load-mores after a refresh request page 3, each with size 10.
     */
    private int page = 1;
    private int size = 10;
    /**
     * Tells the success callback whether to replace the rows (true) or append them (false), and is
     * set just before every request.
     */
    private boolean isRefresh = true;
    /**
     * Set only when the picker is opened from a head row. The next successful response rebuilds
     * the sticky decoration and then clears this flag.
     */
    private boolean isHead = false;

    IncomePrescriptionDetailsAdapter incomePrescriptionDetailsAdapter;
    /**
     * The same list instance is handed to the StickySigleTwoAdapter decoration, so it is cleared
     * and refilled in place rather than reassigned.
     */
    ArrayList<IncomePrescriptionDetailsListDto.DataBeanX.DataBean> dataList = new ArrayList<>();

    /**
     * Today's date as yyyy-MM-dd, fixed when the activity is constructed, and used as the picker's
     * initial selection.
     */
    private String defaultChooseDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));

    private String chooseTime = "";
    /**
     * Stays empty unless the launching intent carries a non-empty "userid" extra, and is passed
     * unchanged to every list request.
     */
    private String Userid = "";

    @Override
    protected IncomePrescriptionDetailsAction initAction() {
        // The activity is passed twice, as the context and as the view that receives the results.
        return new IncomePrescriptionDetailsAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Held through a WeakReference, so the stack entry alone does not keep a finished activity
        // reachable.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("IncomeDetailsActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        titleTv.setText(ResUtil.getString(R.string.income_tip_4));
    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        mActicity = this;
        if (getIntent().getStringExtra("userid") != null && !getIntent().getStringExtra("userid").isEmpty()){
            Userid = getIntent().getStringExtra("userid");
        }
        chooseTime = DateUtils.getMonthBeginDate();
        //默认当前月份
        tvPrescriptionDetailTime.setText(chooseTime);
        // The month label opens the picker too, so a month with no rows (and no head row to tap)
        // can still be left for another.
        tvPrescriptionDetailTime.setOnClickListener(v -> showCustomTimePicker());

        //adapter
        incomePrescriptionDetailsAdapter = new IncomePrescriptionDetailsAdapter();
        rvPresIncomeDetails.setLayoutManager(new LinearLayoutManager(this));

        // position indexes the adapter's mList. A row with a non-empty order id opens its item
        // details, a head row without one opens the month picker, and any other row does nothing.
        incomePrescriptionDetailsAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (incomePrescriptionDetailsAdapter.mList != null && incomePrescriptionDetailsAdapter.mList.get(position) != null){
                    if (incomePrescriptionDetailsAdapter.mList.get(position).getOrderid() != null && !incomePrescriptionDetailsAdapter.mList.get(position).getOrderid().isEmpty()) {
                        Intent intent = new Intent(IncomePrescriptionDetailsActivity.this, IncomePrescriptionItemDetailsActivity.class);
                        intent.putExtra("order_id", incomePrescriptionDetailsAdapter.mList.get(position).getOrderid());
                        startActivity(intent);
                    } else {
                        if (incomePrescriptionDetailsAdapter.mList.get(position).isHead()) {
                            //选择日期
                            isHead = true;
                            showCustomTimePicker();
                        }
                    }
                }
            }
        });

        initStickySigleTwoAdapter();
        //初始化下拉刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            isRefresh = true;
            getIncomePrescriptionDetailsList();
        });
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // isRefresh is false here, so the response is appended instead of replacing the
            // current rows.
            page++;
            isRefresh = false;
            getIncomePrescriptionDetailsList();
        });

        // First load uses page 1 and the default isRefresh of true, for the month set above.
        getIncomePrescriptionDetailsList();
    }

    private void initStickySigleTwoAdapter() {
        // The decoration reads headers from dataList, the same instance the success callback
        // refills, while the RecyclerView itself shows incomePrescriptionDetailsAdapter.
        StickySigleTwoAdapter decoration = new StickySigleTwoAdapter(
                this,
                incomePrescriptionDetailsAdapter,
                dataList
        );
        rvPresIncomeDetails.setAdapter(incomePrescriptionDetailsAdapter);
        //设置吸顶头部
        StickyControl.single()
                .adapter(decoration)
                .setRecyclerView(rvPresIncomeDetails)
                .immersion()
                .togo();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_prescription_income_details;
    }

    public void showCustomTimePicker() {
        // Earliest date is "2000-01-01" and latest is the last day of the current year from
        // DateUtils.getCurrYearLast(), both formatted yyyy-MM-dd.
        if (mDoubleTimeSelectDialog == null) {
            //限制可选的最早的时间，一般不做限制
            allowedSmallestTime = "2000-01-01";
            //限制可选的最晚的时间
            allowedBiggestTime = new SimpleDateFormat("yyyy-MM-dd").format(DateUtils.getCurrYearLast());
            //监听滑动的相应时间
            mDoubleTimeSelectDialog = new DoubleDateSelectDialog(this, allowedSmallestTime, allowedBiggestTime, defaultChooseDate, true);
            mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleDateSelectDialog.OnDateSelectFinished() {
                @Override
                public void onSelectFinished(String ret1, String ret2) {

                }

                @Override
                public void onSelectFinished(String date) {
                    // Takes the first two '-' parts and drops the rest, so text shaped
                    // "yyyy-MM-dd" becomes "yyyy年MM月". Text without '-' is ignored and nothing
                    // reloads.
                    if (date != null && date.contains("-")) {
                        chooseTime = date.split("-")[0] + "年" + date.split("-")[1] + "月";
                        tvPrescriptionDetailTime.setText(chooseTime);
                        //请求接口： chooseTime
                        isRefresh = true;
                        page = 1;
                        getIncomePrescriptionDetailsList();
                    }
                }
            });
            mDoubleTimeSelectDialog.setOnDismissListener(dialog -> {

            });
        }
        // Prevents a second show() call when a head row is tapped while the dialog is already
        // open.
        if (!mDoubleTimeSelectDialog.isShowing()) {
            mDoubleTimeSelectDialog.show();
        }
    }

    @Override
    public void onError(String msg, int type) {
        // Dismisses the loading indicator before showing the message, so a failure doesn't leave
        // it spinning.
        loadDiss();
        endFailedLoad();
        showNormalToast(msg);
    }

    // Stops the spinner of the failed request; a failed load-more takes its page back.
    private void endFailedLoad() {
        if (isRefresh) {
            mRefreshLayout.finishRefresh(false);
        } else {
            mRefreshLayout.finishLoadMore(false);
            page--;
        }
    }

    @Override
    public void onLigonError() {
        loadDiss();
        // The login error goes to LoginActivity instead of showing a toast.
        jumpActivity(mContext, LoginActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // toRegister on resume and toUnregister on pause tie the action's registration to the
        // visible lifecycle, so each pause undoes the registration from the resume before it.
        if (baseAction != null) baseAction.toRegister();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseAction != null) baseAction.toUnregister();
    }

    @Override
    public void getIncomePrescriptionDetailsList() {
        // With no network the request is skipped and the spinner is stopped here, as onError does.
        if (CheckNetwork.checkNetwork2(mContext)) {
            baseAction.getIncomePrescriptionDetailsList(Userid, chooseTime, page, size);
        } else {
            endFailedLoad();
        }
    }

    @Override
    public void getIncomePrescriptionDetailsSuccessful(IncomePrescriptionDetailsListDto incomePrescriptionDetailsListDto) {
        List<IncomePrescriptionDetailsListDto.DataBeanX> data = incomePrescriptionDetailsListDto.getData();
        ArrayList<IncomePrescriptionDetailsListDto.DataBeanX.DataBean> dataBeanXES = new ArrayList<>();
        // Each group adds one head row copying count, date, mm, yy and total_money, then its
        // items. For example, groups holding 3 and 0 items give 5 rows: head, three items, head.
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                IncomePrescriptionDetailsListDto.DataBeanX.DataBean headData = new IncomePrescriptionDetailsListDto.DataBeanX.DataBean();
                headData.setHead(true);
                headData.setCount(data.get(i).getCount());
                headData.setDate(data.get(i).getDate());
                headData.setMm(data.get(i).getMm());
                headData.setYy(data.get(i).getYy());
                headData.setTotal_money(data.get(i).getTotal_money());
                dataBeanXES.add(headData);
                if (data.get(i).getData() != null && data.get(i).getData().size() > 0) {
                    dataBeanXES.addAll(data.get(i).getData());
                }
            }
            // Always true when data is non-empty, since every group adds at least its head row.
            if (dataBeanXES.size() > 0) {
                if (isRefresh) {
                    mRefreshLayout.finishRefresh(true);
                    if (dataList.size() > 0){
                        dataList.clear();
                    }
                    // The decoration is rebuilt only after a month chosen from a head row, and
                    // before dataList is refilled.
                    if (isHead) {
                        initStickySigleTwoAdapter();
                    }
                    dataList.addAll(dataBeanXES);
                    incomePrescriptionDetailsAdapter.refresh(dataList);
                } else {
                    mRefreshLayout.finishLoadMore(true);
                    dataList.addAll(dataBeanXES);
                    incomePrescriptionDetailsAdapter.loadMore(dataBeanXES);
                }
            }
        } else {
            // An empty response stops the spinner. On refresh it also clears the current rows,
            // and on load more it leaves them on screen.
            if (isRefresh) {
                mRefreshLayout.finishRefresh(true);
                dataList.clear();
                incomePrescriptionDetailsAdapter.refresh(dataList);
            } else {
                mRefreshLayout.finishLoadMore(true);
            }
        }
        // Cleared after every successful response, whether or not rows arrived.
        isHead = false;
    }

    @Override
    public void getIncomeItemPrescriptionDetailsById() {

    }

    @Override
    public void getIncomeItemPrescriptionDetailsByIdSuccessful(IncomePrescriptionItemDetailsDto incomePrescriptionItemDetailsDto) {

    }
}
