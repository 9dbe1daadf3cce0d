/*
 * Shows one tab of knowledge-base posts as a paged list, fetched directly over HTTP. newInstance
 * stores the tab label in the arguments. initData maps that label to the big_class, tj_flag and
 * userid query values, sets up load-more and fetches page 1, and initEvent opens the detail screen
 * for a tapped row. findDiaryByClass is the only fetch path. The page and isRefresh fields, shared
 * with the load-more listener and the EventBus handler, decide which page is asked for and whether
 * the adapter rows are replaced or extended. String events posted on EventBus reset both fields
 * and reload from page 1.
 */
package com.example.doctorclient.ui.knowledgebase;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.adapter.KnowledgItemAdapter;
import com.example.doctorclient.event.KnowledgItemDto;
import com.example.doctorclient.event.KnowledgItemInfo;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.NewBaseFragment;
import com.example.doctorclient.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.config.MyApplication;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KnowledgeFragment extends NewBaseFragment {
    @BindView(R.id.rv_knowledge_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rl_refreshLayout)
    RelativeLayout rl_refreshLayout;
    @BindView(R.id.tv_no_content)
    TextView tv_no_content;

    /**
     * listData holds the same rows, in the same order, as the adapter, so a clicked position
     * indexes it directly; only the refresh events empty it.
     */
    private KnowledgItemAdapter adapter;
    /**
     * page is 1-based: it goes up before each load-more request and back down when that request
     * fails, but never below 1.
     */
    private int page = 1;
    private int size = 20;
    /**
     * isRefresh is true until the first non-empty page is shown, and again after a refresh event;
     * it decides whether a page replaces the adapter rows or is appended.
     */
    private boolean isRefresh = true;
    private ArrayList<KnowledgItemInfo> listData = new ArrayList<KnowledgItemInfo>();
    String tabType = "";//知识库-社区类型标签
    /**
     * These become the query values of every request, and an empty string is sent as an empty
     * parameter.
     */
    String bigClass = "", tjFlag = "", userid = "";

    /**
     * The label is kept in the arguments bundle so initData can read it back, including after the
     * fragment is re-created.
     */
    public static KnowledgeFragment newInstance(String tabType) {
        KnowledgeFragment fragment = new KnowledgeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tabType", tabType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Registered here and unregistered only in onDestroy, so the subscription outlives the
        // view; a later call to initView leaves the existing registration in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return inflater.inflate(R.layout.fragment_knowledge, container, false);

    }

    protected void initData() {
        // This relies on the fragment being built through newInstance; otherwise getArguments()
        // returns null and this line throws.
        tabType = getArguments().getString("tabType");
        // Example: the 推荐 tab sends tj_flag=1 with an empty big_class, while any label other than
        // the three fixed ones is sent as big_class, so that tab filters by its own name.
        if (tabType.equals("推荐")){
            bigClass = "";
            tjFlag = "1";//1--推荐的知识库
        }else if (tabType.equals("关注")){ //我关注用户的知识库列表
            bigClass = "";
            tjFlag = "";
            userid = MySp.getRoogUserId(getContext());
        }else if (tabType.equals("最新")){ //最新--所有的知识库
            bigClass = "";
            tjFlag = "";
            userid = "";
        }else {
            bigClass = tabType;
            tjFlag = "";
        }
        //下拉刷新
        mRefreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        //上拉加载
        mRefreshLayout.setEnableLoadMore(true);//是否启用加载更多功能
        // Example: after page 1, the first load-more asks for page 2 with isRefresh false, so its
        // rows are appended.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            isRefresh = false;
            findDiaryByClass();//获取知识库的列表
        });
        // The adapter must exist before the first fetch, because the response callback adds rows
        // to it.
        initAdapter();
        findDiaryByClass();//获取知识库的列表
    }

    protected void initEvent() {
        // The isEmpty check covers the moment after a refresh event has cleared listData but
        // before new rows arrive.
        this.adapter.setOnItemClickListener((parent, itemView, position, id) -> {//列表点击
            //跳转到详情
            if (!listData.isEmpty()){
                Intent intent = new Intent(getActivity(), KnowledgeBaseDetailsActivity.class);
                intent.putExtra("IUID",listData.get(position).getIUID());
                intent.putExtra("title",listData.get(position).getTitle());
                startActivity(intent);
            }
        });
    }

    private void initAdapter() {
        this.adapter = new KnowledgItemAdapter(getContext(),true);
        rvList.setAdapter(this.adapter);
    }

    /**
     * Without a network the call is skipped with no callback, and a pending load-more is finished
     * as failed.
     */
    private void findDiaryByClass() {
        //获取知识库的列表
        if (CheckNetwork.checkNetwork2(getActivity())) {
            // The page size is written into the URL as 20, and the __client and __cid headers go
            // with every list request.
            OkHttpUtils.get()
                    .url(WebUrlUtil.BASE_URL + "Diary/findDiaryByClass?page=" + page +
                            "&size=" +20 +
                            "&big_class=" + bigClass +
                            "&tj_flag=" + tjFlag +
                            "&userid=" + userid)
                    .addHeader("__client", "and")
                    .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A toast is shown, the load-more is finished as failed and the page
                            // is taken back.
                            mRefreshLayout.finishLoadMore(false);
                            // Only a load-more is rolled back. Example: a failed request for page
                            // 3 leaves page at 2, so the next pull asks for 3 again; the first
                            // page stays at 1.
                            if (!isRefresh && page > 1) page--;
                            ToastUtils.showShort("网络错误");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // A null body is ignored.
                            if (response != null){
                                KnowledgItemDto dto = new Gson().fromJson(response,new TypeToken<KnowledgItemDto>() {}.getType());
                                if (dto != null){
                                    // A code of 1 marks success; any other code finishes the
                                    // load-more as failed and toasts the server's message when it
                                    // has one.
                                    if (dto.getCode() == 1){
                                        if (dto.getData() != null && dto.getData().size() > 0){
                                            // finishLoadMore is called here and also for an empty
                                            // page or a failure code.
                                            mRefreshLayout.finishLoadMore(true); //结束加载
                                            listData.addAll(dto.getData());
                                            // The first non-empty page replaces the adapter rows
                                            // and later pages are appended; isRefresh then stays
                                            // false until the next refresh event.
                                            if (isRefresh){
                                                adapter.refresh(dto.getData());
                                                isRefresh = false;
                                            }else{
                                                adapter.loadMore(dto.getData());
                                            }
                                            rl_refreshLayout.setVisibility(View.VISIBLE);
                                            tv_no_content.setVisibility(View.GONE);
                                        }else {
                                            mRefreshLayout.finishLoadMore(true);
                                            // An empty page after earlier rows keeps the list; the
                                            // placeholder appears only when nothing has been
                                            // loaded.
                                            if (listData.size()==0){
                                                tv_no_content.setVisibility(View.VISIBLE);
                                                rl_refreshLayout.setVisibility(View.GONE);
                                            }
                                        }
                                    }else {
                                        mRefreshLayout.finishLoadMore(false);
                                        if (dto.getMsg() != null && !dto.getMsg().isEmpty()){
                                            ToastUtils.showShort(dto.getMsg());
                                        }
                                    }
                                }else {
                                    // When Gson yields no object, the placeholder is shown only if
                                    // nothing has been loaded yet.
                                    if (listData.size()==0){
                                        tv_no_content.setVisibility(View.VISIBLE);
                                        rl_refreshLayout.setVisibility(View.GONE);
                                    }
                                    ToastUtils.showShort("获取数据失败");
                                }
                            }
                        }
                    });
        } else {
            mRefreshLayout.finishLoadMore(false);
            if (!isRefresh && page > 1) page--;
        }
    }

    /**
     * Delivered on the main thread because the handler resets listData and starts a fetch whose
     * callback updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnRefreshData(String eventName) {
        if (eventName != null && !eventName.isEmpty()){
            // adapter is null until initData has run, while registration already happens in
            // initView, so an event that arrives in between is dropped.
            if (adapter != null){
                // Returning from a like or a diary detail, or a new post, reloads from page 1 so
                // that changed counts and the post show up.
                if (eventName.equals("addDiarySuccessful") || eventName.equals("zanLogDetailsSuccessful") || eventName.equals("userDiaryDetailsSuccessful")){ //进入点赞详情,刷新一下点赞的数量
                    // Clearing listData first means the placeholder logic sees an empty list, and
                    // the page-1 result then replaces the adapter rows.
                    if (listData != null){
                        listData.clear();
                    }
                    page = 1;
                    isRefresh = true;
                    findDiaryByClass();
                }else if (eventName.equals("userFavDetailsSuccessful")){ //进入关注详情,刷新一下点赞的数量
                    // Only the followed-users tab lists posts by followed users, so the other tabs
                    // ignore this event.
                    if (tabType.equals("关注")){ //我关注用户的知识库列表
                        if (listData != null){
                            listData.clear();
                        }
                        page = 1;
                        isRefresh = true;
                        findDiaryByClass();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
