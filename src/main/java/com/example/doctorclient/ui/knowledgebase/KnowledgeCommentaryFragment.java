/*
 * Shows a paged list of comments written by the user whose id is given to newInstance, and opens
 * the details screen for the diary entry a tapped comment belongs to. initData reads the id,
 * enables load-more only and requests page 1. Each load-more increases page and requests again,
 * and the response handler appends the results to both listData and the adapter. A matching String
 * event on EventBus resets everything to page 1 and reloads, which is why the fragment registers
 * in initData and unregisters in onDestroy.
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
import com.example.doctorclient.adapter.KnowledgCommentaryItemAdapter;
import com.example.doctorclient.event.CommentsBean;
import com.example.doctorclient.event.KnowledgDynamicDto;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KnowledgeCommentaryFragment extends NewBaseFragment {

    @BindView(R.id.rv_knowledge_list)
    RecyclerView rvList;

    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.tv_no_content)
    TextView tv_no_content;
    @BindView(R.id.rl_refreshLayout)
    RelativeLayout rl_refreshLayout;
    private KnowledgCommentaryItemAdapter adapter;
    /**
     * Page number sent to the server, starting at 1. Only load-more increases it, a failed request
     * takes it back one page, and only the event handler resets it to 1.
     */
    private  int page = 1;
    /**
     * True when the next non-empty response should replace the adapter contents instead of
     * appending to them. That first non-empty response sets it back to false.
     */
    private boolean isRefresh = true;
    private String userid;
    /**
     * Every comment received since the last reset, in adapter order. Click positions are resolved
     * against this list.
     */
    private ArrayList<CommentsBean> listData = new ArrayList<>();

    /**
     * Passes the id through the arguments Bundle so it survives fragment recreation; initData
     * depends on this Bundle being present.
     */
    public static KnowledgeCommentaryFragment newInstance(String userid) {
        KnowledgeCommentaryFragment fragment = new KnowledgeCommentaryFragment();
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
        //eventbus订阅
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Precondition: the fragment was created through newInstance, because getArguments() is
        // dereferenced directly here.
        userid=getArguments().getString("userid");
        // Pull-to-refresh is turned off, so the only way to fetch more is pulling up at the end of
        // the list.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                 // Example: after page 1 has loaded, a pull-up sets page to 2 and marks the coming
                 // result to be appended.
                 page++;
                 isRefresh=false;
                 findDiaryByClass();
            }
        });
        initAdapter();
        // The first request is made after initAdapter because the response handler writes into
        // adapter.
        findDiaryByClass();
    }
    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Comments without diary info are ignored. position indexes listData, which
                // matches the adapter only because both receive the same lists in the same order.
                if (!listData.isEmpty() && listData.get(position).getDiaryinfo()!=null){
                    Intent intent = new Intent(getActivity(),KnowledgeBaseDetailsActivity.class);
                    intent.putExtra("IUID",listData.get(position).getDiaryinfo().getId());
                    intent.putExtra("title",listData.get(position).getDiaryinfo().getTitle());
                    startActivity(intent);
                }
            }
        });
    }
    private void initAdapter() {
              adapter = new KnowledgCommentaryItemAdapter(getContext());
              rvList.setAdapter(adapter);
    }
    private void findDiaryByClass() {
        if (CheckNetwork.checkNetwork2(getActivity())){
            // The __client and __cid headers send a fixed client tag and the uuid read from MySp
            // with every request.
            OkHttpUtils.get().url(WebUrlUtil.BASE_URL+"api/qu1/dict/user-comments-byuserid?page="+page+"&size=20+&userid="+userid)
                    .addHeader("__client","and")
                    .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showShort("网络错误");
                    loadFailed();
                }

                @Override
                public void onResponse(String response, int id) {
                    if (response!=null){
                        KnowledgDynamicDto knowledgDynamicDto = new Gson().fromJson(response,new TypeToken<KnowledgDynamicDto>(){}.getType());
                        if (knowledgDynamicDto!=null){
                            if (knowledgDynamicDto.getCode()==1){
                                // Only a non-empty comments list counts as data. An empty or
                                // missing list leaves the items already shown unchanged.
                                if (knowledgDynamicDto!=null && knowledgDynamicDto.getData()!=null && knowledgDynamicDto.getData().getComments()!=null&& knowledgDynamicDto.getData().getComments().size()>0){
                                          mRefreshLayout.finishLoadMore(true);
                                          listData.addAll(knowledgDynamicDto.getData().getComments());
                                             // After a reset, the first page replaces whatever the
                                             // adapter still shows; every later page is appended.
                                             if (isRefresh) {
                                                 adapter.refresh(knowledgDynamicDto.getData().getComments());
                                                 isRefresh = false;
                                             } else {
                                                 adapter.loadMore(knowledgDynamicDto.getData().getComments());
                                             }
                                            // Switches from the empty-state text back to the list
                                            // once data arrives.
                                            if (rl_refreshLayout.getVisibility()== View.GONE){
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
                                // A non-1 code is treated as a server-side failure, and its
                                // message is shown only if one was sent.
                                loadFailed();
                                if (knowledgDynamicDto.getMsg()!=null && !knowledgDynamicDto.getMsg().isEmpty()){
                                    ToastUtils.showShort(knowledgDynamicDto.getMsg());
                                }
                            }
                        }
                    }
                }
            });
        } else {
            loadFailed();
        }
    }
    private void loadFailed() {
        mRefreshLayout.finishLoadMore(false);
        if (page > 1) {
            page--;
        }
    }
    /**
     * Events are plain Strings, so every posted String reaches this method and is filtered by
     * value. MAIN delivery lets it touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void zanLogDetailsSuccessful(String object){
        if (object!=null && !object.isEmpty()&& adapter!=null){
            if (object.equals("zanLogDetailsSuccessful") || object.equals("zanLogDetailsSuccessful") || object.equals("userDiaryDetailsSuccessful")){
                if (listData!=null){
                    // Clearing listData before refetching keeps click positions in step with the
                    // adapter, which the next response replaces because isRefresh is set to true.
                    listData.clear();
                }
                page=1;
                isRefresh=true;
                findDiaryByClass();
            }
        }
    }
    @Override
    public void onDestroy() {
        // Pairs with the register call in initData; without it, events would keep reaching a
        // destroyed fragment.
        super.onDestroy();
        //eventbus取消订阅
        EventBus.getDefault().unregister(this);
    }

}
