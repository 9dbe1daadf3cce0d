/*
 * Shows a two-column staggered grid of video items on one home page tab and opens the matching
 * player or room when an item is tapped. Lists may arrive through setData before the view exists.
 * They are held in pending and applied once init has set up the adapter. A tap is dispatched on
 * the item's type to a room connection, a web live page or the video player.
 */
package com.example.doctorclient.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.doctorclient.R;
import com.example.doctorclient.adapter.LiveVideoAdapter;
import com.example.doctorclient.dkplayer.VideoPlayerActivity;
import com.example.doctorclient.event.VideoInfo;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.VideoWebActivity;
import com.example.doctorclient.util.RongIMUtil.RongRoomUtil;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.base.BaseFragment;
import com.lgh.huanglib.util.config.MyApplication;

import java.util.ArrayList;

public class HomePageVideoFragment extends BaseFragment{

    View view;
    /**
     * Null until init runs; setData checks it to tell whether the view is ready.
     */
    LiveVideoAdapter liveVideoAdapter;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = getContext();
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_homepagevideo_layout, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    protected void init() {
        super.init();
        liveVideoAdapter = new LiveVideoAdapter(mContext);
        // GAP_HANDLING_NONE stops the grid from moving items between columns to fill gaps after
        // scrolling.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(liveVideoAdapter);
        // Applies any list received before the view existed; a null pending is ignored.
        setData(pending);

        liveVideoAdapter.setOnItemClickListener((adapterView, view, i, l) -> {
            // The click index is used against the adapter's full data, and the item is cast to
            // VideoInfo.
            OnAdapterItemClickListener((VideoInfo) liveVideoAdapter.getAllData().get(i));
        });
    }

    /**
     * The bundle is empty; this fragment gets its data only through setData.
     */
    public static HomePageVideoFragment newInstance() {
        HomePageVideoFragment homePageVideoFragment = new HomePageVideoFragment();
        Bundle bundle = new Bundle();
        homePageVideoFragment.setArguments(bundle);
        return homePageVideoFragment;
    }

    @BindView(R.id.ll_nodata_layout)
    LinearLayout ll_nodata_layout;
    /**
     * The last list passed to setData, held so init can show it when it arrived early.
     */
    private ArrayList<VideoInfo> pending;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Null is ignored and leaves the current state. An empty list shows the no-data view but does
     * not clear the adapter's old items. A list set before onCreateView is kept and shown by init.
     */
    public void setData(ArrayList<VideoInfo> arrayList){
        if (liveVideoAdapter == null) {
            pending = arrayList;
            return;
        }
        if(arrayList!=null){
            pending = arrayList;
            if(arrayList.size()>0){
                ll_nodata_layout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                liveVideoAdapter.refresh(arrayList);
            }else{
                ll_nodata_layout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }


    // item点击事件
    private void OnAdapterItemClickListener(VideoInfo info) {
        // The type alone decides the target. "live" connects to the room directly, "huiyi" and
        // "live_web" need a non-empty room id or do nothing, and "video" or a null or empty type
        // opens the player by id. Any other type does nothing.
        if(info!=null){
            if(info.getType()!=null&&!info.getType().isEmpty()){
                if (info.getType().equals("live")) {//直播
                    RongRoomUtil.getInstance().connectToRoom(mContext, getActivity(), info.getRoomid(), info.getUserid(), true, true,info);
                }else if(info.getType().equals("huiyi")){//会议
                    if(info.getRoomid()!=null&&!info.getRoomid().isEmpty()){
                        RongRoomUtil.getInstance().connectToRoom(mContext, getActivity(), info.getRoomid(), info.getUserid(), true, true,info);
                    }
                }else if(info.getType().equals("live_web")){//网页直播
                    if(info.getRoomid()!=null&&!info.getRoomid().isEmpty()){
                        Intent it = new Intent(mContext, VideoWebActivity.class);
                        // The room id and the session token go into the query string of the web
                        // live page.
                        String url = WebUrlUtil.BASE_URL + "Doc/live/live.html?IUID="+info.getRoomid()+"&token=" + MySp.getHeadToken(MyApplication.getContext());
                        it.putExtra("url", url);
                        it.putExtra("type", "video");
                        it.putExtra("Type_title", info.getTitle());
                        mActivity.startActivity(it);
                    }
                }else if(info.getType().equals("video")){//视频
                    Intent it = new Intent(mContext, VideoPlayerActivity.class);
                    it.putExtra("id", info.getId());
                    startActivity(it);
                }
            }else {//视频
                Intent it = new Intent(mContext, VideoPlayerActivity.class);
                it.putExtra("id", info.getId());
                startActivity(it);
            }
        }
    }
}
