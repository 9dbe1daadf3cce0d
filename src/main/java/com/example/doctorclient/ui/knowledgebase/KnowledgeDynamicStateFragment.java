/*
 * Shows a paged list of diary entries belonging to the user id given to newInstance, and opens the
 * details screen for a tapped entry with its id and title. initData reads the id, enables
 * load-more only, builds the adapter and requests page 1; each load-more increases page and
 * requests again. Every non-empty response is appended both to listData, which maps click
 * positions back to entries, and to the adapter. Unlike the comment list, this fragment never
 * resets its list or listens for events.
 */
package com.example.doctorclient.ui.knowledgebase;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.adapter.KnowledgItemAdapter;
import com.example.doctorclient.event.KnowledgDynamicDto;
import com.example.doctorclient.event.KnowledgItemInfo;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.NewBaseFragment;
import com.example.doctorclient.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.config.MyApplication;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 *
 * 动态
 */

public class KnowledgeDynamicStateFragment extends NewBaseFragment {

    @BindView(R.id.rv_knowledge_list)
    RecyclerView rvList;

    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.tv_no_content)
    TextView tv_no_content;
    @BindView(R.id.rl_refreshLayout)
    RelativeLayout rl_refreshLayout;

    private KnowledgItemAdapter adapter;
    private  int page = 1;
    private int size = 20;
    private boolean isRefresh = true;
    private String userid;
    private ArrayList<KnowledgItemInfo> listData = new ArrayList<>();

    /**
     * Stores the user id in the arguments Bundle so it survives recreation; initData depends on
     * this Bundle being present.
     */
    public static KnowledgeDynamicStateFragment newInstance(String userid) {
        KnowledgeDynamicStateFragment fragment = new KnowledgeDynamicStateFragment();
        Bundle args = new Bundle();
        args.putString("userid",userid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_knowledge, container, false);
    }

    @Override
    protected void initData() {
        // Precondition: the fragment was created through newInstance, because getArguments() is
        // dereferenced directly here.
        userid=getArguments().getString("userid");
         // Pull-to-refresh is off, so pulling up to load more is the only way to fetch further
         // pages.
         mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                 // Example: with page 1 already shown, a pull-up requests page 2 and appends its
                 // entries below.
                 page++;
                 isRefresh=false;
                 findDiaryByClass();
            }
        });
        // The adapter must exist before the first request because the response handler appends
        // into it.
        initAdapter();
        findDiaryByClass();
    }
    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes listData, which stays aligned with the adapter because both
                // receive every page in the same order.
                if (!listData.isEmpty()){
                    Intent intent = new Intent(getActivity(),KnowledgeBaseDetailsActivity.class);
                    intent.putExtra("IUID",listData.get(position).getId());
                    intent.putExtra("title",listData.get(position).getTitle());
                    startActivity(intent);
                }
            }
        });
    }
    private void initAdapter() {
              adapter = new KnowledgItemAdapter(getContext(),false);
              rvList.setAdapter(adapter);
    }
    /*
     * 我的笔记
     * */
    private void findDiaryByClass() {
        // When there is no network, nothing is requested and the list is left as it is.
        if (CheckNetwork.checkNetwork2(getActivity())){
            OkHttpUtils.get().url(WebUrlUtil.BASE_URL+"api/qu1/dict/user-diary-byuserid?page="+page+"&size=20+&userid="+userid)
                    .addHeader("__client","and")
                    .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showShort("网络错误");
                    finishLoadFailed();
                }

                @Override
                public void onResponse(String response, int id) {
                    if (response!=null){
                        KnowledgDynamicDto knowledgDynamicDto = new Gson().fromJson(response,new TypeToken<KnowledgDynamicDto>(){}.getType());
                        if (knowledgDynamicDto!=null){
                            if (knowledgDynamicDto.getCode()==1){
                                // A page counts as data only if its diary list is present and
                                // non-empty.
                                if (knowledgDynamicDto!=null && knowledgDynamicDto.getData()!=null && knowledgDynamicDto.getData().getDiary()!=null && knowledgDynamicDto.getData().getDiary().size()>0){
                                        mRefreshLayout.finishLoadMore(true);
                                        listData.addAll(knowledgDynamicDto.getData().getDiary());
                                        // Every page, including the first, is appended with
                                        // loadMore, so the adapter accumulates entries in request
                                        // order.
                                        adapter.loadMore(knowledgDynamicDto.getData().getDiary());
                                        if (rvList.getVisibility()== View.GONE){
                                               rl_refreshLayout.setVisibility(View.VISIBLE);
                                               tv_no_content.setVisibility(View.GONE);
                                        }
                                } else {
                                    mRefreshLayout.finishLoadMore();
                                    if (listData.size()==0) {
                                         tv_no_content.setVisibility(View.VISIBLE);
                                         rl_refreshLayout.setVisibility(View.GONE);
                                    }
                                }
                            }else {
                                // For a non-1 code, the server's message is shown if one was sent;
                                // otherwise the failure passes silently.
                                if (knowledgDynamicDto.getMsg()!=null && !knowledgDynamicDto.getMsg().isEmpty()){
                                    ToastUtils.showShort(knowledgDynamicDto.getMsg());
                                }
                                finishLoadFailed();
                            }
                        }
                    }
                }
            });
        } else {
            finishLoadFailed();
        }
    }

    private void finishLoadFailed() {
        if (!isRefresh) {
            page--;
        }
        mRefreshLayout.finishLoadMore(false);
    }
}
