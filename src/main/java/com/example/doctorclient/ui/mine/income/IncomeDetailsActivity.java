/*
 * Lists the account's money records page by page in a pull-to-refresh list, filtered by type and
 * month. The fields page, isRefresh, theType and month are shared state. The refresh listener, the
 * load-more listener, the type dialog and the month picker set them and then call
 * getIncomeDetails. That method's callbacks read isRefresh to decide three things: which animation
 * to close, whether to replace or append rows, and whether to undo a failed page step. Any filter
 * change restarts from page 1.
 */
package com.example.doctorclient.ui.mine.income;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.adapter.IncomeDetailsAdapter;
import com.example.doctorclient.event.IncomeDetailsListDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.doubledatepicker.DoubleDateSelectDialog;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.DateUtils;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

/**
 * 账单明细: every money movement of the account, newest first, ten a page; filtered by type
 * (tv_all_type) and by month (tv_sele_data).
 */
public class IncomeDetailsActivity extends UserBaseActivity {
    /**
     * Index 0 means no filter. Every other entry is sent to the server as the type label itself.
     */
    private static final String[] TYPES = {"全部", "问诊", "处方", "邀请医生", "提现"};

    View topView;
    Toolbar toolbar;
    TextView titleTv;
    TextView tv_all_type;
    TextView tv_sele_data;
    RecyclerView incomeDetailsRv;
    SmartRefreshLayout mRefreshLayout;
    LinearLayout ll_nodata_layout;
    IncomeDetailsAdapter incomeDetailsAdapter;
    private DoubleDateSelectDialog mDoubleTimeSelectDialog;
    /**
     * page starts at 1 and size is fixed at 10. isRefresh tells the response handler whether the
     * current request replaces the list or appends to it.
     */
    private int page = 1;
    private int size = 10;
    private boolean isRefresh = true;
    /**
     * The chosen type ("" for all) and month ("yyyy-MM", "" for all) sent with every page.
     */
    private String theType = "";
    private String month = "";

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
    public int intiLayout() {
        return R.layout.activity_income_details;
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
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("账单明细");
    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        mActicity = this;
        incomeDetailsAdapter = new IncomeDetailsAdapter();
        incomeDetailsRv.setLayoutManager(new LinearLayoutManager(this));
        incomeDetailsRv.setAdapter(incomeDetailsAdapter);
        // Pulling to refresh goes back to page 1 and replaces the whole list with the first page.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            isRefresh = true;
            getIncomeDetails();
        });
        mRefreshLayout.setEnableLoadMore(true);
        // Load-more advances page before sending. If the request or reply fails, the callbacks
        // step it back so the same page is requested next time.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            isRefresh = false;
            getIncomeDetails();
        });
        // The first load uses the initial state: page 1, an empty type and an empty month.
        getIncomeDetails();
    }

    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all_type:
                new AlertDialog.Builder(this)
                        .setItems(TYPES, (dialog, which) -> {
                            // Choosing 全部 (index 0) sends an empty type. Any other choice sends
                            // its own label, so index 2 sends "处方". Either way the label shown on
                            // the button is updated.
                            theType = which == 0 ? "" : TYPES[which];
                            tv_all_type.setText(TYPES[which]);
                            reload();
                        })
                        .show();
                break;
            case R.id.tv_sele_data:
                showMonthPicker();
                break;
        }
    }

    private void showMonthPicker() {
        // The dialog is built once, on first use, and then reused for later openings.
        if (mDoubleTimeSelectDialog == null) {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            String biggest = new SimpleDateFormat("yyyy-MM-dd").format(DateUtils.getCurrYearLast());
            // The range runs from a fixed lower bound up to the date DateUtils.getCurrYearLast
            // returns, and it opens on today. Both dates are formatted as yyyy-MM-dd.
            mDoubleTimeSelectDialog = new DoubleDateSelectDialog(this, "2000-01-01", biggest, today, true);
            mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleDateSelectDialog.OnDateSelectFinished() {
                @Override
                public void onSelectFinished(String beginTime, String endTime) {
                }

                @Override
                public void onSelectFinished(String time) {
                    // A value without a dash is ignored. A value such as "YYYY-MM" is stored
                    // unchanged as the month parameter and shown as YYYY年MM月.
                    if (time != null && time.contains("-")) {
                        month = time;
                        tv_sele_data.setText(time.split("-")[0] + "年" + time.split("-")[1] + "月");
                        reload();
                    }
                }
            });
        }
        // Avoids showing the same dialog a second time when it is already open, for example after
        // quick repeated taps.
        if (!mDoubleTimeSelectDialog.isShowing()) {
            mDoubleTimeSelectDialog.show();
        }
    }

    /**
     * Filter changes restart at page 1 with a replace, so rows from the old filter are not mixed
     * with rows from the new one.
     */
    private void reload() {
        page = 1;
        isRefresh = true;
        getIncomeDetails();
    }

    private void getIncomeDetails() {
        // Empty strings for the_type and month are sent as they are. page and size are sent as
        // decimal strings, for example "3" and "10".
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "dmine/getIncomeLog")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("the_type", theType)
                .addParams("month", month)
                .addParams("page", "" + page)
                .addParams("size", "" + size)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("网络请求异常");
                        // A failed refresh leaves the list as it was. A failed load-more moves the
                        // counter back, for example from 3 to 2, so the next pull asks for page 3
                        // again.
                        if (isRefresh) {
                            mRefreshLayout.finishRefresh(false);
                        } else {
                            page--;
                            mRefreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The animation is closed as a success as soon as any reply arrives,
                        // before the body is checked.
                        if (isRefresh) {
                            mRefreshLayout.finishRefresh(true);
                        } else {
                            mRefreshLayout.finishLoadMore(true);
                        }
                        IncomeDetailsListDto dto = JSON.parseObject(response, IncomeDetailsListDto.class);
                        if (dto == null) {
                            return;
                        }
                        // Code -2 opens the login screen and leaves the list and page counter
                        // untouched.
                        if (dto.getCode() == -2) {
                            showNormalToast(dto.getMsg());
                            jumpActivity(mContext, LoginActivity.class);
                            return;
                        }
                        // Any other non-success code, or a missing data list, undoes a load-more
                        // page step in the same way as a network error, then shows the message if
                        // there is one.
                        if (dto.getCode() != 1 || dto.getData() == null) {
                            if (!isRefresh) {
                                page--;
                            }
                            if (dto.getMsg() != null) {
                                showNormalToast(dto.getMsg());
                            }
                            return;
                        }
                        // Only a refresh chooses between the list and the empty-state layout. An
                        // empty first page hides the refresh layout and shows ll_nodata_layout,
                        // while an empty later page just appends nothing.
                        if (isRefresh) {
                            incomeDetailsAdapter.refresh(dto.getData());
                            boolean empty = dto.getData().isEmpty();
                            mRefreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
                            ll_nodata_layout.setVisibility(empty ? View.VISIBLE : View.GONE);
                        } else {
                            incomeDetailsAdapter.loadMore(dto.getData());
                        }
                    }
                });
    }
}
