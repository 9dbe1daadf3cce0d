/*
 * Serves as one type tab of the search screen, showing search results for its type in a two-column
 * staggered grid with refresh and load-more, but only once a search has been made. The type comes
 * from the "position" argument in onCreate. The search text arrives as a VideoEventDto on
 * EventBus, with registration in onCreateView and unregistration in onDestroy. onGetMessage stores
 * the text and requests results, and refresh, load-more and the first-visible load all reuse that
 * stored text and skip while it is empty. Replies return through getVieoActionSuccessful, where
 * isRefresh chooses replace or append.
 */
package com.example.doctorclient.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.LiveVideoAction;
import com.example.doctorclient.adapter.LiveVideoAdapter;
import com.example.doctorclient.dkplayer.VideoPlayerActivity;
import com.example.doctorclient.event.VideoEventDto;
import com.example.doctorclient.event.VideoInfo;
import com.example.doctorclient.event.VieoListDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.VideoWebActivity;
import com.example.doctorclient.ui.impl.LiveVideoActionView;
import com.example.doctorclient.util.RongIMUtil.RongRoomUtil;
import com.example.doctorclient.util.base.UserBaseFragment;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.config.MyApplication;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveVideoSearchFragment extends UserBaseFragment<LiveVideoAction> implements LiveVideoActionView {

    View view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    LiveVideoAdapter liveVideoAdapter;
    int position = 0;

    /**
     * Page sent with every request. Refresh sets it to 1 and load-more increments it, while a
     * search event sends whatever value it holds at that moment.
     */
    private int page = 1;
    private int size = 4;
    /**
     * Read in getVieoActionSuccessful, where true replaces the list and false appends to it. The
     * search handler leaves it unchanged.
     */
    private boolean isRefresh = true;
    /**
     * Last search text, empty until the first search event. Every request path except onGetMessage
     * checks it before calling the action.
     */
    private String searchContent = "";
    private String type = "";// 类型 全部：all；视频：video；直播：live；会议：huiyi

    /**
     * Cleared by the first successful reply; until then the empty-result toast is suppressed.
     */
    private boolean isFirst = true;
    @Override
    protected LiveVideoAction initAction() {
        // Casts the host activity stored in onAttach, so this must run after attach.
        return new LiveVideoAction((RxAppCompatActivity) mActivity,this);
    }

    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        mContext = getContext();
        this.mActivity = mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_livevideo_layout, container, false);
        ButterKnife.bind(this, view);
        binding();
        mImmersionBar.statusBarDarkFont(true,0.2f).init();
        // Paired with unregister in onDestroy. From here on, onGetMessage receives search events
        // on the main thread.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
            // Same mapping as the plain list: index 0 to 3 gives all, video, live and huiyi; any
            // other index leaves the type empty.
            switch (position) {
                case 0:
                    type = "all";
                    break;
                case 1:
                    type = "video";
                    break;
                case 2:
                    type = "live";
                    break;
                case 3:
                    type = "huiyi";
                    break;
            }
        }
    }

    @Override
    protected void initialize() {
        init();
    }

    @Override
    protected void init() {
        super.init();
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // With no search text there is nothing to refresh, so the gesture returns without
            // sending a request.
            if (searchContent.isEmpty()) {
                refreshLayout.finishRefresh();
                return;
            }
            page = 1;
            isRefresh = true;
            getVieoActionList();
        });

        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no search text, load-more returns without advancing the page.
                if (searchContent.isEmpty()) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                page++;
                isRefresh = false;
                getVieoActionList();
            }
        });
        liveVideoAdapter = new LiveVideoAdapter(mContext);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(liveVideoAdapter);
        // The position here is the adapter index of the tapped card, not the tab field.
        liveVideoAdapter.setOnItemClickListener((parent, view, position, id) -> {
            OnAdapterItemClickListener(liveVideoAdapter.getAllData().get(position));
        });
    }


    /**
     * Stores the tab index in the arguments so that onCreate can map it to a type.
     */
    public static LiveVideoSearchFragment newInstance(int position){
        LiveVideoSearchFragment fagment=new LiveVideoSearchFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("position",position);
        fagment.setArguments(bundle);
        return fagment;
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Acts only before the first reply and only once search text is stored. It calls the
        // action directly, without the network check that getVieoActionList performs.
        if (isVisible && isFirst) {
            if (searchContent.isEmpty()) {
                return;
            }
            loadDialog();
            baseAction.getVideoList(page,searchContent,type);
        }
    }

    @Override
    public void getVieoActionList() {
        if (CheckNetwork.checkNetwork2(mContext)) {
            // Sends the stored search text with the current page and type.
            baseAction.getVideoList(page, searchContent, type);
        } else {
            finishFailedRequest();
        }
    }

    private void finishFailedRequest() {
        loadDiss();
        if (isRefresh) {
            mRefreshLayout.finishRefresh(false);
        } else {
            page--;
            mRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void getVieoActionSuccessful(VieoListDto dto) {
        loadDiss();

        // A refresh reply replaces the grid, and an empty one keeps the old items and shows a
        // toast after the first reply.
        if (isRefresh) {
            mRefreshLayout.finishRefresh(true);
            if (dto.getData().size() > 0) {
                liveVideoAdapter.refresh(dto.getData());
            } else {
                if (!isFirst) {
                    showToast("暂无数据");
                }
            }
        } else {
            // A load-more reply is appended only when it holds items.
            mRefreshLayout.finishLoadMore(true);
            if (dto.getData().size() > 0) {
                liveVideoAdapter.loadMore(dto.getData());
            }
        }
        isFirst = false;
    }

    /**
     * "live" connects straight away, "huiyi" and "live_web" need a non-empty room id, "video"
     * opens the player, and any other type is ignored.
     */
    private void OnAdapterItemClickListener(VideoInfo videoInfo) {
        if (videoInfo != null && videoInfo.getType() != null && !videoInfo.getType().isEmpty()) {
            if (videoInfo.getType().equals("live")) {
                RongRoomUtil.getInstance().connectToRoom(mContext, this.getActivity(), videoInfo.getRoomid(), videoInfo.getUserid(), true, true, videoInfo);
            } else if (videoInfo.getType().equals("huiyi")) {
                if (videoInfo.getRoomid() != null && !videoInfo.getRoomid().isEmpty()) {
                    RongRoomUtil.getInstance().connectToRoom(mContext, this.getActivity(), videoInfo.getRoomid(), videoInfo.getUserid(), true, true, videoInfo);
                }
            }  else if (videoInfo.getType().equals("live_web")) {
                if (videoInfo.getRoomid() != null && !videoInfo.getRoomid().isEmpty()) {
                    Intent mIntent=new Intent(mContext, VideoWebActivity.class);
                    // Builds the web page address from the base URL plus the room id and the
                    // stored header token as query parameters.
                    mIntent.putExtra("url", WebUrlUtil.BASE_URL+"Doc/live/live.html?IUID="+videoInfo.getRoomid()+"&token="+ MySp.getHeadToken(MyApplication.getContext()));
                    mIntent.putExtra("type","video");
                    mIntent.putExtra("Type_title",videoInfo.getTitle());
                    mActivity.startActivity(mIntent);
                }
            } else if (videoInfo.getType().equals("video")){
                Intent videoIntent = new Intent(mContext, VideoPlayerActivity.class);
                videoIntent.putExtra("id",videoInfo.getId() );
                startActivity(videoIntent);
            }
        }
    }

    /**
     * 接收搜索事件，按当前类型搜索
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(VideoEventDto dto) {
        // Handles only events typed "search" with non-null content. The text is stored before the
        // request so that later refresh and load-more reuse it.
        if (dto != null && dto.getTypes() != null && dto.getTypes().equals("search")) {
            if (CheckNetwork.checkNetwork2(mContext)) {
                if (dto.getContent() != null) {
                    searchContent = dto.getContent();
                    // A new search starts again at page 1, and its reply replaces the list.
                    page = 1;
                    isRefresh = true;
                    baseAction.getVideoList(page,dto.getContent(),type);
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the bus from delivering events to this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(String msg, int type) {
        finishFailedRequest();
    }

    @Override
    public void onLigonError() {

    }
}
