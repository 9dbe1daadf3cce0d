/*
 * Shows one tab's list of news articles and pages through it with pull-to-refresh and load-more.
 * initData reads the tab type, wires the refresh listeners, builds the adapter and fires the first
 * request. getNews posts the tab type, page and size. Its callback either replaces or appends to
 * both the adapter's data and newsList, as isRefresh says. initEvent's click handler reads the
 * same newsList by position to open the article in WebActivity.
 */
package com.example.doctorclient.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.doctorclient.R;
import com.example.doctorclient.adapter.NewsAdapter;
import com.example.doctorclient.event.NewsDto;
import com.example.doctorclient.event.NewsListDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.WebActivity;
import com.example.doctorclient.util.base.NewBaseFragment;
import com.example.doctorclient.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.config.MyApplication;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewsFragment extends NewBaseFragment {
    @BindView(R.id.rv_news_list)
    RecyclerView rvList;

    private NewsAdapter adapter;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    /**
     * 1-based page number sent to the server: reset to 1 on refresh and advanced before each
     * load-more request, so the third load-more after a refresh asks for page 4.
     */
    private int page = 1;
    private int size = 10;
    /**
     * Read in the response callback to decide between replacing and appending, so it must be set
     * before each getNews call.
     */
    private boolean isRefresh =true;

    /**
     * Kept in step with the adapter's rows so that a click position can be mapped back to an
     * article's id.
     */
    private  List<NewsDto> newsList = new ArrayList<>();

    String tabType = "";
    /**
     * Carries the tab label in the arguments Bundle, which initData reads back; creating the
     * fragment another way leaves getArguments() null there.
     */
    public static NewsFragment newInstance(String string) {
        NewsFragment newsFragment = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tabType", string);
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    protected void initData() {
        // Kept in a field so the refresh and load-more listeners resend the same tab type.
        tabType = getArguments().getString("tabType");

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                isRefresh = true;
                getNews(tabType);
            }
        });
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                isRefresh = false;
                getNews(tabType);
            }
        });
        initAdapter();
        // First load runs with page 1 and isRefresh true, so its result replaces the empty list.
        getNews(tabType);
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes newsList directly, so the list must hold the same rows, in
                // the same order, as the adapter.
                if(!newsList.isEmpty()){
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("uuid",newsList.get(position).getIUID());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Must run before initEvent, which attaches the click listener to this adapter.
     */
    private void initAdapter() {
        adapter = new NewsAdapter(getContext());
        rvList.setAdapter(adapter);
    }

    // 获得数据
    private void getNews(String type) {
        // With no network the request is skipped.
        if (CheckNetwork.checkNetwork2(getActivity())) {
            // Query: the tab label "全部" is sent as an empty class filter, and any other label is
            // sent as is; doc_flag is fixed at 1 and size is 10.
            OkHttpUtils
                    .post().url(WebUrlUtil.BASE_URL + "Article/findTheNewsBytheClassAndDocflag")
                    .addHeader("__client", "and")
                    .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                    .addParams("the_class", type.equals("全部") ? "" : type)
                    .addParams("doc_flag", "1")
                    .addParams("page", "" + page)
                    .addParams("size", ""+size)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            if (isRefresh) {
                                mRefreshLayout.finishRefresh(false);
                            } else {
                                mRefreshLayout.finishLoadMore(false);
                                page--;
                            }

                        }

                        @Override
                        public void onResponse(String s, int i) {
                            // The raw body is parsed into NewsListDto; a body with no data list
                            // changes nothing on screen.
                            NewsListDto listDto = new Gson().fromJson(s.toString(), new TypeToken<NewsListDto>() {}.getType());
                            if (listDto != null && listDto.getData() != null) {
                                if (isRefresh){
                                    mRefreshLayout.finishRefresh(true);
                                    // newsList now refers to the list the response returned, and
                                    // later load-more pages are appended to that same list.
                                    newsList = listDto.getData();
                                    adapter.refresh(listDto.getData());
                                }else{
                                    mRefreshLayout.finishLoadMore(true);
                                    // Appends to newsList and to the adapter in the same order, so
                                    // positions in both keep matching.
                                    newsList.addAll(listDto.getData());
                                    adapter.loadMore(listDto.getData());
                                }
                            }
                        }
                    });
        }
    }

}
