/*
 * Shows the doctor's consultations in four status lists, one pull-to-refresh list per page of a
 * pager, picked through a tab segment that lies over four styled labels. Typing, the search
 * button, tab taps, becoming visible, pull gestures and EventBus messages all go through
 * getAskList. getAskList reads the keyword from the search box, asks the server for one page of
 * one status, and fills that page's adapter, counters and empty label. The shared state is
 * position (the selected tab), one ListPage per tab, and view, which every callback checks before
 * it touches the layout.
 */
package com.example.doctorclient.ui.physicianvisits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.adapter.HomeAdapter;
import com.example.doctorclient.adapter.SmartViewHolder;
import com.example.doctorclient.event.HomeAskHeadDto;
import com.example.doctorclient.event.InquiryNumberBean;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.util.FragmentChangeListener;
import com.example.doctorclient.util.base.UserBaseFragment;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 问诊: the doctor's consultations by status (全部/待接诊/进行中/已结束), filtered by patient name,
 * one list page per status; a row opens the consultation as HomeAdapter does, a long press on an
 * accepted one its diagnosis (OnlineActivity).
 */
public class PhysicianvisitsFragment extends UserBaseFragment<BaseAction> {

    /**
     * Every edit here reloads the first page of the selected tab with the new keyword.
     */
    @BindView(R.id.physicianvisits_search_editor)
    EditText physicianvisits_search_editor;
    @BindView(R.id.physicianvisits_search)
    TextView physicianvisits_search;
    @BindView(R.id.tab_viwe1)
    TextView tab_viwe1;
    @BindView(R.id.tab_viwe2)
    TextView tab_viwe2;
    @BindView(R.id.tab_viwe3)
    TextView tab_viwe3;
    @BindView(R.id.tab_viwe4)
    TextView tab_viwe4;
    @BindView(R.id.tv_number2)
    TextView tv_number2;
    @BindView(R.id.tv_number3)
    TextView tv_number3;
    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;
    @BindView(R.id.viewpager)
    CustomViewPager viewPager;

    /**
     * The inflated root; onDestroyView sets it to null, and getAskList, its callbacks and
     * onAskRefresh return early then.
     */
    View view;

    /**
     * Index i here matches tabView, pages and TAB_STATES at i.
     */
    private static final String[] TAB_TITLES = {"全部", "待接诊", "进行中", "已结束"};
    /**
     * The state each tab asks for: -1 all, 0 waiting to be accepted, 1 in progress, 2 ended.
     */
    private static final int[] TAB_STATES = {-1, 0, 1, 2};
    /**
     * Page size sent to the server; a reply shorter than this turns load-more off.
     */
    private static final int SIZE = 10;

    /**
     * Index of the selected tab; the search box, visibility changes and EventBus messages reload
     * this one.
     */
    private int position = 0;

    /**
     * The labels in tab order, so setTabView's index picks the matching label.
     */
    private final ArrayList<TextView> tabView = new ArrayList<>();
    /**
     * One record per tab, built once in initTabAndPager and kept for the fragment's life, while
     * the pager only adds and removes their root views.
     */
    private final ListPage[] pages = new ListPage[TAB_TITLES.length];

    /**
     * One status list: its views, the last page loaded, and the number of its latest request, so
     * that a reply to an older request (an earlier keyword, say) is dropped.
     */
    private static class ListPage {
        View root;
        SmartRefreshLayout refreshLayout;
        TextView emptyTv;
        HomeAdapter adapter;
        /**
         * Number of the last page that loaded successfully; load-more asks for page + 1, so a
         * failed load-more retries the same page.
         */
        int page = 1;
        /**
         * Raised by each getAskList call for this page and by showLogout; a reply whose captured
         * number differs from it is ignored.
         */
        int request;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is used later to inflate the pages and to check login state.
        mContext = context;
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_physicianvisits_tab, container, false);
        ButterKnife.bind(this, view);
        // The guard skips a second registration when the view is built again, since registration
        // lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding();
        return view;
    }

    @Override
    protected void initialize() {
        init();
    }

    @Override
    protected void init() {
        super.init();
        tabView.add(tab_viwe1);
        tabView.add(tab_viwe2);
        tabView.add(tab_viwe3);
        tabView.add(tab_viwe4);
        initTabAndPager();
        physicianvisits_search_editor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each change, deletions included, sends a new request. For example, typing two
                // characters sends request 1 and then request 2, and a late reply to request 1 is
                // dropped because the counter is now 2.
                getAskList(position, true);
            }
        });
        // The button repeats the current query, for instance after a network error.
        physicianvisits_search.setOnClickListener(v -> getAskList(position, true));
    }

    private void initTabAndPager() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Null when the host activity does not implement the interface; each HomeAdapter receives
        // it as is.
        FragmentChangeListener listener = getActivity() instanceof FragmentChangeListener ? (FragmentChangeListener) getActivity() : null;
        for (int i = 0; i < pages.length; i++) {
            // Copied because the listeners below run later and must reload their own tab, not the
            // selected one.
            int index = i;
            ListPage page = new ListPage();
            page.root = inflater.inflate(R.layout.layout_physicianvisits_page, viewPager, false);
            page.refreshLayout = page.root.findViewById(R.id.refreshLayout);
            page.emptyTv = page.root.findViewById(R.id.tv_physicianvisits_empty);
            RecyclerView recyclerView = page.root.findViewById(R.id.rv_physicianvisits_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            page.adapter = new HomeAdapter(getActivity(), listener) {
                @Override
                protected void onBindViewHolder(SmartViewHolder holder, HomeAskHeadDto.HomeAskHeadBean model, int position) {
                    super.onBindViewHolder(holder, model, position);
                    // A long press on an accepted consultation opens its diagnosis (the single form).
                    holder.itemView.setOnLongClickListener(model.getAsk_flag() == 0 ? null : v -> {
                        startActivity(new Intent(mContext, OnlineActivity.class)
                                .putExtra("iuid", model.getAskid()).putExtra("askId", model.getAskid()));
                        return true;
                    });
                }
            };
            // The whole row opens the consultation, as the row's own 接诊/问诊 label does.
            page.adapter.setOnItemClickListener((parent, item, pos, id) -> item.findViewById(R.id.tv_item_type).performClick());
            recyclerView.setAdapter(page.adapter);
            // Pull-down loads page 1 and pull-up the next page, both for this page's index.
            page.refreshLayout.setOnRefreshListener(refreshLayout -> getAskList(index, true));
            page.refreshLayout.setOnLoadMoreListener(refreshLayout -> getAskList(index, false));
            // The empty label also works as a login button, but only while showLogout has made it
            // clickable.
            page.emptyTv.setOnClickListener(v -> {
                if (!MySp.iSLoginLive(mContext)) {
                    jumpActivityNotFinish(mContext, LoginActivity.class);
                }
            });
            pages[i] = page;
            tabSegment.addTab(new QMUITabSegment.Tab(TAB_TITLES[i]));
        }
        // Serves the roots built above: instantiateItem adds a page's root and destroyItem removes
        // it, so a page shown again keeps its list.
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
                container.addView(pages[position].root);
                return pages[position].root;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setPagingEnabled(false);
        // The limit equals the page count, so all four pages stay attached and switching tabs
        // rebuilds nothing.
        viewPager.setOffscreenPageLimit(pages.length);
        viewPager.setCurrentItem(position, false);
        // The segment lies transparent over the tab_viwe labels: it takes the taps, they show the
        // selection.
        tabSegment.setDefaultNormalColor(getResources().getColor(R.color.transparent));
        tabSegment.setDefaultSelectedColor(getResources().getColor(R.color.transparent));
        // Fixed mode spreads the four tabs evenly across the width, which lines them up with the
        // four labels.
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                position = index;
                setTabView(index);
                // The first selection comes while the pager is set up; onResume loads that list.
                if (isResumed()) {
                    getAskList(index, true);
                }
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {
                // Tapping the selected tab again reloads its first page.
                getAskList(index, true);
            }

            @Override
            public void onDoubleTap(int index) {
            }
        });
        // false keeps the tabs added in the loop instead of titles from the pager adapter; the
        // segment and the pager then follow each other's selection.
        tabSegment.setupWithViewPager(viewPager, false);
        // Styles the labels for the starting tab even if no selection callback fires during setup.
        setTabView(position);
    }

    /**
     * The selected label gets white text on a yellow rounded background, the others grey text and
     * no background; for example, pos 2 highlights 进行中.
     */
    private void setTabView(int pos) {
        for (int i = 0; i < tabView.size(); i++) {
            if (i == pos) {
                tabView.get(i).setTextColor(getResources().getColor(R.color.white));
                tabView.get(i).setBackground(getResources().getDrawable(R.drawable.shape_yellow_radius25));
            } else {
                tabView.get(i).setTextColor(getResources().getColor(R.color.text_9FA0A0));
                tabView.get(i).setBackground(null);
            }
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // On showing, the status bar is recolored when the host is MainActivity, and then the
        // selected tab reloads from page 1.
        if (isVisible) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).changeStatusBar(false, R.color.color_20B4BC);
            }
            getAskList(position, true);
        }
    }

    /**
     * Loads page 1 of a status list (refresh) or its next page, for the keyword in the search box.
     */
    private void getAskList(int index, boolean refresh) {
        // With no layout there is nothing to fill.
        if (view == null) {
            return;
        }
        ListPage listPage = pages[index];
        // Logged out: no request is sent, and every list is cleared instead.
        if (!MySp.iSLoginLive(mContext)) {
            showLogout();
            return;
        }
        // For example, with page 2 loaded, load-more asks for 3 and refresh asks for 1.
        int page = refresh ? 1 : listPage.page + 1;
        // The callbacks capture this number and compare it with the page's counter when the reply
        // comes back.
        int request = ++listPage.request;
        // The session cookie, token, client tag and id travel as headers; state, the trimmed
        // keyword, page and size travel as query parameters (tab 2, for instance, sends state 1).
        OkHttpUtils.get()
                .url(WebUrlUtil.BASE_URL + "api/q1/ask/find-ask-heads")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("state", String.valueOf(TAB_STATES[index]))
                .addParams("name", physicianvisits_search_editor.getText().toString().trim())
                .addParams("page", String.valueOf(page))
                .addParams("size", String.valueOf(SIZE))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A stale reply or a destroyed view is ignored. Both spinners are stopped
                        // because either gesture may have started this request.
                        if (request != listPage.request || view == null) {
                            return;
                        }
                        listPage.refreshLayout.finishRefresh(false);
                        listPage.refreshLayout.finishLoadMore(false);
                        showToast("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (request != listPage.request || view == null) {
                            return;
                        }
                        listPage.refreshLayout.finishRefresh();
                        listPage.refreshLayout.finishLoadMore();
                        // A null reply leaves the list unchanged once the spinners have stopped.
                        JSONObject object = response == null ? null : JSON.parseObject(response);
                        if (object == null) {
                            return;
                        }
                        // Any code other than 1 means failure: the server's message is shown if
                        // there is one, and the list is left as it was.
                        if (object.getIntValue("code") != 1) {
                            String msg = object.getString("msg");
                            if (msg != null && !msg.isEmpty()) {
                                showToast(msg);
                            }
                            return;
                        }
                        // Counters come in data1 with every successful reply, whichever tab asked.
                        setNumber(object.getObject("data1", InquiryNumberBean.class));
                        List<HomeAskHeadDto.HomeAskHeadBean> list = JSON.parseArray(object.getString("data"), HomeAskHeadDto.HomeAskHeadBean.class);
                        // Missing data counts as empty, so a refresh then clears the list.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // Stored only after success, so the page number matches what the list
                        // holds.
                        listPage.page = page;
                        if (page == 1) {
                            listPage.adapter.refresh(list);
                        } else {
                            listPage.adapter.loadMore(list);
                        }
                        // For example, 10 rows keep load-more on, while 7 rows mean the last page
                        // has been reached.
                        listPage.refreshLayout.setEnableLoadMore(list.size() >= SIZE);
                        listPage.emptyTv.setText("暂无问诊");
                        // Not clickable, so a pull on the empty list reaches the refresh layout.
                        listPage.emptyTv.setClickable(false);
                        // After loadMore the count includes the earlier pages, so the label shows
                        // only when the whole list is empty.
                        listPage.emptyTv.setVisibility(listPage.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * The counters beside 待接诊 and 进行中; a zero hides its counter.
     */
    private void setNumber(InquiryNumberBean number) {
        // A null bean counts as zero for both, which hides both counters.
        int tobeSeen = number == null ? 0 : number.getTobeSeen();
        int inquiring = number == null ? 0 : number.getInquiring();
        tv_number2.setText(String.valueOf(tobeSeen));
        tv_number2.setVisibility(tobeSeen > 0 ? View.VISIBLE : View.GONE);
        tv_number3.setText(String.valueOf(inquiring));
        tv_number3.setVisibility(inquiring > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Logged out: every list is emptied and asks the user to log in.
     */
    private void showLogout() {
        setNumber(null);
        // Covers every page, not only the visible one.
        for (ListPage listPage : pages) {
            // Raising the counter makes replies still in flight miss the check, so they cannot
            // refill a list after logout.
            listPage.request++;
            listPage.page = 1;
            listPage.adapter.refresh(new ArrayList<>());
            listPage.refreshLayout.finishRefresh();
            listPage.refreshLayout.finishLoadMore();
            listPage.refreshLayout.setEnableLoadMore(false);
            listPage.emptyTv.setText("登录后查看问诊");
            listPage.emptyTv.setClickable(true);
            listPage.emptyTv.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAskRefresh(String message) {
        if (message == null || view == null) {
            return;
        }
        if (message.equals("userLogout")) {
            showLogout();
        } else if ((message.equals("NewMessage") || message.equals("InquiryFragmentRefresh")) && isVisible()) {
            getAskList(position, true);
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so replies and events arriving afterwards return early.
        view = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView; events arriving between onDestroyView and
        // this call still reach onAskRefresh, which returns early because view is null.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
