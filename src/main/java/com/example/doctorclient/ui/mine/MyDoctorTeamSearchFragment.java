/*
 * Shows a paged, searchable list of doctors whose rows can be ticked for inviting.
 * Pull-to-refresh, load-more and setContentAndSearch all go through getTeamDoctorList. That method
 * sends a GET and, depending on the shared isRefresh flag, either replaces or appends the
 * adapter's data. Ticks come back from the adapter through isCheckChange. It keeps inviteIds
 * unique by userid and tells the TeamSearchListener whether submitting is possible. Both
 * setContentAndSearch and setInviteIds use views and the adapter, so they must only be called
 * after init has run.
 */
package com.example.doctorclient.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.MyDoctorTeamAction;
import com.example.doctorclient.adapter.DoctorTeamSearchAdapter;
import com.example.doctorclient.event.DoctorTeamDto;
import com.example.doctorclient.event.DoctorTeamSearchDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.MyDoctorTeamView;
import com.example.doctorclient.util.base.UserBaseFragment;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class MyDoctorTeamSearchFragment extends UserBaseFragment<MyDoctorTeamAction>  implements MyDoctorTeamView, DoctorTeamSearchAdapter.AdapterListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_nodata_layout)
    LinearLayout ll_nodata_layout;

    View view;
    DoctorTeamSearchAdapter doctorTeamSearchAdapter;
    /**
     * Read from the arguments in onCreate and never changed afterwards; the value 1 turns every
     * load into the empty state without a request.
     */
    int index=0;
    /**
     * One-based page number sent with each request; size is the fixed count of 13 rows per page.
     */
    private int page = 1;
    private int size = 13;
    /**
     * Set just before each request and read inside its callback. It chooses finishRefresh or
     * finishLoadMore, and whether results replace or append. All pending requests share this one
     * flag.
     */
    private boolean isRefresh = true;

    /**
     * An empty string means the request carries no value parameter at all.
     */
    private String content = "";
    /**
     * Selected rows, never holding two entries with the same userid. This exact instance is handed
     * to the listener and, through setInviteIds, to the adapter.
     */
    private ArrayList<DoctorTeamSearchDto> inviteIds =new ArrayList<>();// 搜索好友的已点击的
    public interface TeamSearchListener {
        /**
         * Called after every tick change: true with the live inviteIds list when anything is
         * selected, otherwise false with a new empty list.
         */
        void submitEnableChange(boolean enable,ArrayList<DoctorTeamSearchDto> invites);// 是否可以点击
    }
    private TeamSearchListener teamSearchListener;

    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        mContext = getContext();
        this.mActivity = mActivity;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.e("xx", "ArrangingManageFragment  个人中心   onCreate.........");
        Bundle args = getArguments();
        // Arguments are absent when the fragment is built without newInstance; index then stays 0,
        // which does request data.
        if (args != null) {
            index=args.getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_doctor_team_search, container, false);
        ButterKnife.bind(this, view);
        binding();
        //状态栏字体设置为深色
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    protected void init() {
        super.init();


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1 so the reply replaces the whole list.
                page = 1;
                isRefresh = true;
                getTeamDoctorList(index, page, size, content);
            }
        });
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request and steps back when the request fails.
                page += 1;
                isRefresh = false;
                getTeamDoctorList(index, page, size, content);
            }
        });

        // The adapter starts empty. The check listener routes row ticks to isCheckChange, and the
        // first load uses page 1 with empty content.
        doctorTeamSearchAdapter = new DoctorTeamSearchAdapter(R.layout.layout_item_doctor_team_search,new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(doctorTeamSearchAdapter);
        doctorTeamSearchAdapter.setCheckListener(this);
        getTeamDoctorList(index, page, size, content);
    }

    @Override
    protected void initView() {
        super.initView();
    }


    @Override
    protected MyDoctorTeamAction initAction() {
        return new MyDoctorTeamAction((RxAppCompatActivity) this.getContext(), MyDoctorTeamSearchFragment.this);
    }

    @Override
    protected void initialize() {
        // init must run first because it builds the adapter and the refresh listeners and fires
        // the first request.
        init();
        initView();
        loadView();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onFragmentFirstVisible() {
        L.e("xx", "个人中心 onFragmentFirstVisible.........");
    }

    /**
     * Stores index in the arguments so that onCreate can read it back after the fragment is
     * recreated.
     */
    public static MyDoctorTeamSearchFragment newInstance(int index) {
        MyDoctorTeamSearchFragment tabFragment = new MyDoctorTeamSearchFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        tabFragment.setArguments(args);
        return tabFragment;
    }


    /**
     * With index 1 the method only swaps to the no-data layout. The refresh indicator is not
     * finished here, and no callback runs.
     */
    private void getTeamDoctorList(int index, int page, int size, String content) {
        // index 为 1 时不请求，直接显示无数据
        if (index==1){
            ll_nodata_layout.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
            return;
        }
        // Example: content "abc", page 2 and size 13 give
        // "api/q1/doctor/get-doctor-list?tab=1&page=2&size=13&value=abc" after BASE_URL.
        String  contentStr ="";
        if (!content.isEmpty()){
            contentStr="&value="+content;
        }
        String url = WebUrlUtil.BASE_URL + "api/q1/doctor/get-doctor-list?tab=1&page="+page+"&size="+size+contentStr;
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only stops the matching indicator; the current rows and
                        // visibility stay as they were.
                        ToastUtils.showShort("请求失败");

                        if (isRefresh) {
                            mRefreshLayout.finishRefresh(false);
                        } else {
                            mRefreshLayout.finishLoadMore(false);
                            MyDoctorTeamSearchFragment.this.page--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The indicator is finished before parsing, so it stops even when the
                        // reply code is not 1.
                        if (isRefresh) {
                            mRefreshLayout.finishRefresh(true);
                        } else {
                            mRefreshLayout.finishLoadMore(true);
                        }
                        if (response != null) {
                            JSONObject res1 = JSON.parseObject(response);
                            int code = res1.getIntValue("code");
                            // Only code 1 changes the list; any other code leaves rows and
                            // visibility untouched.
                            if (code == 1) {
                                ArrayList<DoctorTeamSearchDto> doctorDtos = new ArrayList<>();
                                doctorDtos.addAll(JSON.parseArray(res1.getString("data"), DoctorTeamSearchDto.class));
                                if (isRefresh) {
                                    // The empty state is decided only on refresh. An empty
                                    // load-more page appends nothing and keeps the list visible.
                                    if (doctorDtos.size()==0) {
                                        mRefreshLayout.setVisibility(View.GONE);
                                        ll_nodata_layout.setVisibility(View.VISIBLE);
                                    }else {
                                        mRefreshLayout.setVisibility(View.VISIBLE);
                                        ll_nodata_layout.setVisibility(View.GONE);
                                    }
                                    // replaceData drops all earlier pages, which is why refresh
                                    // resets page to 1.
                                    doctorTeamSearchAdapter.replaceData(doctorDtos);
                                } else {
                                    doctorTeamSearchAdapter.addData(doctorDtos);
                                    doctorTeamSearchAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                    }
                });
    }

    /**
     * These view callbacks are left empty; this fragment gets its data from its own HTTP call
     * instead.
     */
    @Override
    public void getDoctorTeam(int command, int type, int count) {

    }

    @Override
    public void getDoctorTeamSuccessful(DoctorTeamDto data) {

    }


    @Override
    public void onError(String command, int type) {

    }

    @Override
    public void onLigonError() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The action is registered only while the fragment is resumed and unregistered in onPause.
        if (baseAction != null) {
            baseAction.toRegister();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (baseAction != null) {
            baseAction.toUnregister();
        }
    }

    @Override
    public void isCheckChange(DoctorTeamSearchDto friendBean, boolean ischeck) {
        // Entries are matched by userid, so ticking an already-selected doctor or unticking an
        // unselected one changes nothing. Example: with [A,B] selected, unticking B leaves [A] and
        // reports (true,[A]). Unticking A then leaves [] and reports (false, new empty list).
        if (ischeck) {
            int deleteIndex = -1;
            for (int i = 0; i < inviteIds.size(); i++) {
                if (inviteIds.get(i).getUserid().equals(friendBean.getUserid())) {
                    deleteIndex = i;
                    break;
                }
            }
            if (deleteIndex == -1) {
                inviteIds.add(friendBean);
            }

        } else {
            int deleteIndex = -1;
            for (int i = 0; i < inviteIds.size(); i++) {
                if (inviteIds.get(i).getUserid().equals(friendBean.getUserid())) {
                    deleteIndex = i;
                    break;
                }
            }
            if (deleteIndex > -1) {
                inviteIds.remove(deleteIndex);
            }
        }
        if (inviteIds.size()>0){
            if (teamSearchListener!=null){
                teamSearchListener.submitEnableChange(true,inviteIds);
            }
        }else {
            if (teamSearchListener!=null){
                teamSearchListener.submitEnableChange(false,new ArrayList<>());
            }
        }
    }
    public void setTeamSearchListener(TeamSearchListener teamSearchListener) {
        this.teamSearchListener = teamSearchListener;
    }

    /**
     * Resets paging so the search results replace the list. With index 1 it still only shows the
     * no-data layout.
     */
    public void setContentAndSearch(String content) {
        this.page = 1;
        this.isRefresh = true;
        this.content = content;
        getTeamDoctorList(this.index, this.page, size, content);
    }

    public void setInviteIds(ArrayList<DoctorTeamSearchDto> inviteIds) {
        // The entries are copied into the fragment's own list, so later ticks don't change the
        // caller's list. The adapter receives that same list, so it sees every later change made
        // by isCheckChange.
        this.inviteIds.clear();
        this.inviteIds.addAll(inviteIds);
        doctorTeamSearchAdapter.setInviteBeans(this.inviteIds);
        doctorTeamSearchAdapter.notifyDataSetChanged();
    }
}
