/*
 * Shows one category of the video list as a paged two-column staggered grid, with pull-to-refresh
 * and load-more. The "position" argument picks the category (all, video, live or meeting) in
 * onCreate, and init wires the refresh layout, adapter and tap handler. The first time the
 * fragment becomes visible it shows a loading dialog and requests a page. Every request goes
 * through getVieoActionList to the LiveVideoAction, which answers through getVieoActionSuccessful
 * or onError. The shared page and isRefresh fields decide whether a reply replaces or extends the
 * adapter data, and a tapped card is routed by its type to a room, a web page or the player.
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

public class LiveVideoFragment extends UserBaseFragment<LiveVideoAction> implements LiveVideoActionView {

    View view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    LiveVideoAdapter liveVideoAdapter;
    /**
     * Tab index read from the "position" argument; onCreate maps values 0 to 3 to a type string.
     */
    int position = 0;

    /**
     * One-based page number sent with each request. Refresh resets it to 1 and load-more
     * increments it, so two load-mores after a refresh request page 3.
     */
    private int page = 1;
    private int size = 4;
    /**
     * Set by the refresh and load-more listeners before each request and read in
     * getVieoActionSuccessful to choose between replacing and appending. It starts true, so the
     * first reply replaces.
     */
    private boolean isRefresh = true;
    /**
     * Stays empty when there are no arguments or the position is outside 0 to 3, and is then sent
     * as it is.
     */
    private String type = "";// 类型 全部：all；视频：video；直播：live；会议：huiyi

    /**
     * True until the first successful reply. It gates the load on first visibility and suppresses
     * the empty-result toast for that first reply.
     */
    private boolean isFirst = true;
    @Override
    protected LiveVideoAction initAction() {
        // Casts the stored host activity to RxAppCompatActivity. This relies on mActivity, which
        // onAttach sets, so it only works after attach.
        return new LiveVideoAction((RxAppCompatActivity) mActivity,this);
    }

    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        mContext = getContext();
        // Keeps the host activity for initAction and for starting the web page activity.
        this.mActivity = mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_livevideo_layout, container, false);
        // Views must be bound before binding() and init run, because init dereferences
        // recyclerView and mRefreshLayout.
        ButterKnife.bind(this, view);
        binding();
        mImmersionBar.statusBarDarkFont(true,0.2f).init();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
            // Maps the tab index to the type string the server expects; for example, position 2
            // gives "live".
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
        // Pull-to-refresh restarts paging at page 1 and marks the reply to replace the list.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            isRefresh = true;
            getVieoActionList();
        });

        mRefreshLayout.setEnableLoadMore(true);
        // Load-more advances to the next page and marks the reply to be appended to the current
        // items.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                isRefresh = false;
                getVieoActionList();
            }
        });
        liveVideoAdapter = new LiveVideoAdapter(mContext);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the staggered layout from moving items between the two columns
        // to fill gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(liveVideoAdapter);
        // The lambda's position parameter shadows the field; it is the adapter index used to fetch
        // the tapped VideoInfo.
        liveVideoAdapter.setOnItemClickListener((parent, view, position, id) -> {
            OnAdapterItemClickListener(liveVideoAdapter.getAllData().get(position));
        });
    }


    /**
     * Stores the tab index in the arguments so that onCreate can read it back, including after the
     * fragment is re-created.
     */
    public static LiveVideoFragment newInstance(int position){
        LiveVideoFragment fagment=new LiveVideoFragment();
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
        // Loads only while isFirst is still set. Once a reply has arrived, later visibility
        // changes do nothing.
        if (isVisible && isFirst) {
            loadDialog();
            getVieoActionList();

        }
    }

    @Override
    public void getVieoActionList() {
        // When checkNetwork2 returns false, no request is sent and the loading state is ended
        // here instead.
        if (CheckNetwork.checkNetwork2(mContext)) {
            baseAction.getVideoList(page, "", type);
        } else {
            endFailedLoad();
        }
    }

    @Override
    public void getVieoActionSuccessful(VieoListDto dto) {
        loadDiss();
        // A refresh reply replaces the adapter contents. An empty reply keeps the old items and
        // shows a toast, except for the very first reply.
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
            // A load-more reply is appended only when it is non-empty; an empty page just ends the
            // load-more animation.
            mRefreshLayout.finishLoadMore(true);
            if (dto.getData().size() > 0) {
                liveVideoAdapter.loadMore(dto.getData());
            }
        }
        // Cleared after any successful reply, so later visibility changes do not reload.
        isFirst = false;
    }

    /**
     * "live" connects to the room without checks, "huiyi" and "live_web" need a non-empty room id,
     * and "video" opens the player with the item id. Any other type, or a null or empty type, is
     * ignored.
     */
    private void OnAdapterItemClickListener(VideoInfo videoInfo) {
        if (videoInfo != null && videoInfo.getType() != null && !videoInfo.getType().isEmpty()) {
            if (videoInfo.getType().equals("live")) {
                RongRoomUtil.getInstance().connectToRoom(mContext, this.getActivity(), videoInfo.getRoomid(), videoInfo.getUserid(), true, true, videoInfo);
            } else if (videoInfo.getType().equals("huiyi")) {
                if (videoInfo.getRoomid() != null && !videoInfo.getRoomid().isEmpty()) {
                    RongRoomUtil.getInstance().connectToRoom(mContext, this.getActivity(), videoInfo.getRoomid(), videoInfo.getUserid(), true, true, videoInfo);
                }
            } else if (videoInfo.getType().equals("live_web")) {
                if (videoInfo.getRoomid() != null && !videoInfo.getRoomid().isEmpty()) {
                    Intent mIntent=new Intent(mContext, VideoWebActivity.class);
                    // Builds the page address from the base URL, with the room id and the stored
                    // header token appended as query parameters.
                    mIntent.putExtra("url", WebUrlUtil.BASE_URL+"Doc/live/live.html?IUID="+videoInfo.getRoomid()+"&token="+ MySp.getHeadToken(MyApplication.getContext()));
                    mIntent.putExtra("type","video");
                    mIntent.putExtra("Type_title",videoInfo.getTitle());
                    mActivity.startActivity(mIntent);
                }
            }else if (videoInfo.getType().equals("video")){
                Intent videoIntent = new Intent(mContext, VideoPlayerActivity.class);
                videoIntent.putExtra("id",videoInfo.getId() );
                startActivity(videoIntent);
            }
        }
    }

    private void endFailedLoad() {
        loadDiss();
        if (isRefresh) {
            mRefreshLayout.finishRefresh(false);
        } else {
            mRefreshLayout.finishLoadMore(false);
            page--;
        }
    }

    @Override
    public void onError(String msg, int type) {
        endFailedLoad();
    }

    @Override
    public void onLigonError() {

    }
}
