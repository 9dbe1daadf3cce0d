/*
 * Lists the doctor's consultations in three tabs: waiting, in progress and ended. Each tab has its
 * own page view, HomeAdapter and page counter, and the tab index is also the ask_flag sent to the
 * server. getInquiries(index, refresh) fetches one page and either replaces the tab's rows or
 * appends to them. It is triggered by tab selection, reselection, pull-to-refresh, load-more and
 * each onResume, which reloads the tab stored in position. Tapping a row opens the read-only past
 * view for ended items and the full detail page for the others.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.adapter.HomeAdapter;
import com.example.doctorclient.event.HomeAskHeadDto;
import com.example.doctorclient.event.MyInquiryBean;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.google.gson.Gson;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * 我的问诊：待接诊、问诊中、已结束三个页签；点一行打开问诊详情（已结束的打开往期问诊）
 */
public class MyInquiryActivity extends UserBaseActivity {
    View topView;
    Toolbar toolbar;
    TextView titleTv;
    QMUITabSegment tabSegment;
    CustomViewPager viewPager;

    /**
     * The order matters because the index is sent as ask_flag, and openInquiry treats ask_flag 2
     * as ended.
     */
    private static final String[] TABS = {"待接诊", "问诊中", "已结束"};
    /**
     * The page size. Only a full page of this many rows keeps load-more enabled.
     */
    private static final int SIZE = 10;

    private final View[] pages = new View[TABS.length];
    private final HomeAdapter[] adapters = new HomeAdapter[TABS.length];
    /**
     * Holds the last page each tab loaded successfully. It starts at 0.
     */
    private final int[] pageNo = new int[TABS.length];
    private int position = 0;

    @Override
    public int intiLayout() {
        return R.layout.activity_my_inquiry;
    }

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
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("MyInquiryActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(view -> finish());
        titleTv.setText("我的问诊");
    }

    @Override
    protected void init() {
        super.init();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < TABS.length; i++) {
            // A final copy of the index for the lambdas, which cannot capture the changing loop
            // variable.
            int flag = i;
            // Each page is inflated once, without attaching. The pager adapter adds it to and
            // removes it from the container.
            pages[i] = inflater.inflate(R.layout.fragment_my_prescription, viewPager, false);
            RecyclerView recyclerView = pages[i].findViewById(R.id.recyclerView);
            SmartRefreshLayout refreshLayout = pages[i].findViewById(R.id.refreshLayout);
            adapters[i] = new HomeAdapter(this, null);
            // pos indexes the tab adapter's full data list.
            adapters[i].setOnItemClickListener((parent, view, pos, id) -> openInquiry(adapters[flag].getAllData().get(pos)));
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapters[i]);
            refreshLayout.setOnRefreshListener(layout -> getInquiries(flag, true));
            refreshLayout.setOnLoadMoreListener(layout -> getInquiries(flag, false));
            tabSegment.addTab(new QMUITabSegment.Tab(TABS[i]));
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Swiping is turned off, so only the tabs change pages. The offscreen limit equals the
        // page count, which keeps all three pages alive.
        viewPager.setPagingEnabled(false);
        viewPager.setOffscreenPageLimit(pages.length);
        tabSegment.setDefaultNormalColor(getResources().getColor(R.color.color_4D4D4D));
        tabSegment.setDefaultSelectedColor(getResources().getColor(R.color.colorPrimary));
        tabSegment.setHasIndicator(true);
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                position = index;
                getInquiries(index, true);
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {
                getInquiries(index, true);
            }

            @Override
            public void onDoubleTap(int index) {
            }
        });
        // Passing false keeps the tabs added above instead of taking titles from the pager
        // adapter, which defines none.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getInquiries(position, true);
    }

    /**
     * 待接诊、问诊中的打开问诊详情（带会话，可接诊、开处方）；已结束的打开往期问诊
     */
    private void openInquiry(HomeAskHeadDto.HomeAskHeadBean item) {
        Intent intent;
        // Ended items (flag 2) open the read-only page with only "iuid". The others also pass
        // askFlag, session_id and isAccepts, which is true only for flag 0.
        if (item.getAsk_flag() == 2) {
            intent = new Intent(this, InquiryDetailsActivity2.class);
        } else {
            intent = new Intent(this, InquiryDetailsActivity.class);
            intent.putExtra("askFlag", item.getAsk_flag());
            intent.putExtra("session_id", item.getSession_id());
            intent.putExtra("isAccepts", item.getAsk_flag() == 0);
        }
        intent.putExtra("iuid", item.getAskid());
        startActivity(intent);
    }

    private void getInquiries(int index, boolean refresh) {
        // A refresh always asks for page 1. A load-more asks for the next page, so after pageNo 2
        // it requests 3.
        int page = refresh ? 1 : pageNo[index] + 1;
        // The layout is looked up from this tab's page, so the callback finishes the right tab's
        // refresh or load.
        SmartRefreshLayout refreshLayout = pages[index].findViewById(R.id.refreshLayout);
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "api/q1/ask/my_asks")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("ask_flag", index + "")
                .addParams("page", page + "")
                .addParams("size", SIZE + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both finish calls are made because the same callback serves refresh and
                // load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                showToast("获取问诊失败");
            }

            @Override
            public void onResponse(String response, int id) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                MyInquiryBean bean = new Gson().fromJson(response, MyInquiryBean.class);
                // When data is null, the message is shown and pageNo stays the same, so the next
                // load-more asks for the same page again.
                if (bean.getData() == null) {
                    showToast(com.alibaba.fastjson.JSON.parseObject(response).getString("msg"));
                    return;
                }
                pageNo[index] = page;
                if (refresh) {
                    adapters[index].refresh(new ArrayList<>(bean.getData()));
                } else {
                    adapters[index].loadMore(new ArrayList<>(bean.getData()));
                }
                // Ten rows keep load-more on and seven turn it off. If the last page is exactly
                // full, the next load returns no rows and then turns it off.
                refreshLayout.setEnableLoadMore(bean.getData().size() >= SIZE);
                // The empty view depends on the tab's total row count, not on this page alone.
                pages[index].findViewById(R.id.ll_nodata_layout).setVisibility(adapters[index].getCount() == 0 ? View.VISIBLE : View.GONE);
                if (bean.getData1() != null) {
                    // The counts in data1 update the title whichever tab made the request.
                    titleTv.setText("我的问诊（待接诊" + bean.getData1().getTobeSeen() + "，问诊中" + bean.getData1().getInquiring() + "）");
                }
            }
        });
    }
}
