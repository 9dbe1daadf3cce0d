/*
 * Screen that shows the user's current live room as a card and their meeting rooms in a list,
 * loaded through MyMeetLiveAction, with actions to create, resume, join or delete rooms.
 * getVideoList asks the action for data, and getVideoListSuccessful keeps the first live entry in
 * LiveInfo, fills the card, hands the meetings to the adapter and switches between content and the
 * empty hint. Every deletion goes through DeleteRoomid: a dialog or event sets it, deleteRoom
 * sends it, and deleteRoomSuccessful clears it and reloads when the server returns code 1.
 * RoomMessge events, received between onCreate and onDestroy, trigger reloads or deletions.
 */
package com.example.doctorclient.ui.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.MyMeetLiveAction;
import com.example.doctorclient.adapter.NewMyMeetLiveItemVideoAdapter;
import com.example.doctorclient.event.MeetLiveDto;
import com.example.doctorclient.event.MeetLiveInfo;
import com.example.doctorclient.event.MeetLiveInfoData;
import com.example.doctorclient.event.RoomMessge;
import com.example.doctorclient.event.VideoInfo;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.MyMeetLiveView;
import com.example.doctorclient.util.RongIMUtil.RongRoomUtil;
import com.example.doctorclient.util.RoundImageView;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.dialog.CreatMeetLiveDialog;
import com.example.doctorclient.util.dialog.SimpleframeDialog;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.data.ResUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyMeetLiveActivity extends UserBaseActivity<MyMeetLiveAction> implements MyMeetLiveView {
    @BindView(cn.rongcloud.rtc.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.lgh.huanglib.R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.rl_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_mylive)
    LinearLayout ll_mylive;
    @BindView(R.id.iv_video_item)
        RoundImageView iv_video_item;
    @BindView(R.id.tv_video_item_title)
        TextView tv_video_item_title;
    @BindView(R.id.tv_dele_live)
        TextView tv_dele_live;
    @BindView(R.id.tv_video_item_author)
    TextView tv_video_item_author;
    @BindView(R.id.sv_home_hm)
    NestedScrollView sv_home_hm;
    /**
     * Meeting-room list; tapping an item connects to the room id of that item.
     */
    NewMyMeetLiveItemVideoAdapter newMyMeetLiveItemVideoAdapter;
    /**
     * Built lazily by initDialog on the first tap of the create button, then reused.
     */
    CreatMeetLiveDialog creatMeetLiveDialog;
    /**
     * Built once and reused for every room; its confirm action reads DeleteRoomid at tap time, so
     * showDeleteDialog must set the id before showing it.
     */
    private SimpleframeDialog simpleframeDialog;
    /**
     * Built once; its button lambdas read LiveInfo when tapped, not when the dialog was built, so
     * they follow the latest load.
     */
    private AlertDialog alertDialog;
    /**
     * First entry of the live list from the last successful load, or null when that list was null
     * or empty; the card clicks and the private-create path check it before acting.
     */
    private VideoInfo LiveInfo;
    /**
     * Room id waiting to be deleted; the empty string means none, and deleteRoom sends nothing
     * while it is empty. It is reset only after a response with code 1.
     */
    private String DeleteRoomid = "";

    @Override
    protected MyMeetLiveAction initAction() {
        return new MyMeetLiveAction(this, this);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("LiveVideoActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText(ResUtil.getString(R.string.livevideo_meetlive));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.lgh.huanglib.util.base.ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
        // Registered here and unregistered in onDestroy, so onGetMessage only runs while this
        // screen exists.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        if (baseAction != null) {
            baseAction.toRegister();
        }
    }

    @Override
    protected void init() {
        super.init();
        // Set before the adapter is built, because the adapter and its click listener both use
        // mContext.
        mActicity = this;
        mContext = this;
        newMyMeetLiveItemVideoAdapter = new NewMyMeetLiveItemVideoAdapter(mContext);
        recyclerView.setAdapter(newMyMeetLiveItemVideoAdapter);
        // The room is looked up by position in the adapter's current data at tap time, so it
        // follows the latest refresh. It passes false for both boolean flags, unlike the resume
        // button, which passes true as the second.
        newMyMeetLiveItemVideoAdapter.setOnItemClickListener((parent, view, position, id) ->
                RongRoomUtil.getInstance().connectToRoom(mContext, mActicity, newMyMeetLiveItemVideoAdapter.getAllData().get(position).getRoomid(),
                        MySp.getRoogUserId(mContext),false,false,null));

        // First load; later reloads come from addRoom events and successful deletions.
        getVideoList();
    }

    @OnClick({R.id.ig_video_create, R.id.ll_mylive, R.id.tv_dele_live})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ig_video_create:
                if (creatMeetLiveDialog == null) {
                    initDialog();
                }
                creatMeetLiveDialog.showDialog();
                break;
            case R.id.ll_mylive:
                // Tapping the live card only offers resume or close when a live room with an id is
                // known.
                if(LiveInfo!=null&&LiveInfo.getRoomid()!=null) {
                    showAlertDialog();
                }
                break;
            case R.id.tv_dele_live:
                if(LiveInfo!=null&&LiveInfo.getRoomid()!=null) {
                    showDeleteDialog(LiveInfo.getRoomid());
                }
                break;
        }
    }

    @Override
    public void getVideoList() {
        // Without a network no request is made, and the screen keeps whatever it showed before.
        if(CheckNetwork.checkNetwork2(mContext)) {
            baseAction.getVideoList();
        }
    }

    @Override
    public void getVideoListSuccessful(MeetLiveDto meetLiveDto) {
        // With null data only a toast is shown; LiveInfo and every view keep their previous state.
        if(meetLiveDto.getData()!=null){
            MeetLiveInfoData meetLiveInfoData=meetLiveDto.getData();
            if(meetLiveInfoData.getLive()!=null&&meetLiveInfoData.getLive().size()>0){
                // Only the first live entry is shown; any others are ignored.
                LiveInfo=meetLiveInfoData.getLive().get(0);
                setLiveView(LiveInfo);
            }else {
                // Cleared so the card clicks and private creation no longer treat a live room as
                // active.
                LiveInfo=null;
                ll_mylive.setVisibility(View.GONE);
            }
            // The meeting list is wrapped in one titled group, but only that group's data reaches
            // the adapter. When the list is null or empty the adapter is emptied.
            if(meetLiveInfoData.getHuiyi()!=null&&meetLiveInfoData.getHuiyi().size()>0){
                List<MeetLiveInfo>meetLiveInfoList=new ArrayList<>();
                    if(meetLiveInfoData.getHuiyi().size()>0) {
                        MeetLiveInfo meetLiveInfo = new MeetLiveInfo();
                        meetLiveInfo.setTitle("我的会议");
                        meetLiveInfo.setData(meetLiveInfoData.getHuiyi());
                        meetLiveInfoList.add(meetLiveInfo);
                    }
                // Only that group's room list goes to the adapter; the title set above is not used
                // here.
                newMyMeetLiveItemVideoAdapter.refresh(meetLiveInfoList.get(0).getData());
            }else {
                newMyMeetLiveItemVideoAdapter.refresh(new ArrayList<>());
            }
            // Content shows if either list has entries. Example: live empty and two meetings gives
            // hidden hint and visible scroll view; both null or empty gives the reverse.
            if((meetLiveInfoData.getLive()!=null&&meetLiveInfoData.getLive().size()>0)||(meetLiveInfoData.getHuiyi()!=null&&meetLiveInfoData.getHuiyi().size()>0)){
                tv_hint.setVisibility(View.GONE);
                sv_home_hm.setVisibility(View.VISIBLE);
            }else {
                tv_hint.setVisibility(View.VISIBLE);
                sv_home_hm.setVisibility(View.GONE);
            }
        }else{
            showToast("暂无数据");
        }

    }
    @Override
    public void onError(String error, int code) {

    }

    @Override
    public void onLigonError() {

    }

    /**
     * Delivered on the main thread, so dialogs and view updates can run directly. deleRoom asks
     * for confirmation first, while endLive deletes the current live room with no dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RoomMessge roomMessge) {
        if(roomMessge.getTypes().equals("deleRoom")){
            //删除房间
            showDeleteDialog(roomMessge.getRoomId());
        }else if(roomMessge.getTypes().equals("addRoom")){
            //创建房间
            getVideoList();
        }else if(roomMessge.getTypes().equals("endLive")){
            //结束直播
            if(LiveInfo!=null&&LiveInfo.getRoomid()!=null) {
                DeleteRoomid = LiveInfo.getRoomid();
                deleteRoom();
            }
        }
    }
    private void showDeleteDialog(String roomid){
        // Set before showing, because the reused dialog deletes whatever id is stored when its
        // confirm is tapped.
        DeleteRoomid=roomid;
        if (simpleframeDialog == null) {
            simpleframeDialog = new SimpleframeDialog(mContext, R.style.MY_AlertDialog);
            simpleframeDialog.setTitle("确定删除？");
            simpleframeDialog.setOnClickListener(() -> {
                deleteRoom();
                simpleframeDialog.dismiss();
            });
        }
        simpleframeDialog.show();
    }
    private void showAlertDialog() {
        if (alertDialog == null) {
            // The resume button reconnects with the second flag true; the close button deletes the
            // current live room.
            alertDialog = new AlertDialog.Builder(this)
                    .setMessage("直播意外中断是否继续直播")
                    //设置对话框的按钮
                    .setPositiveButton("恢复直播", (dialog, which) -> RongRoomUtil.getInstance().connectToRoom(mContext, mActicity,
                            LiveInfo.getRoomid(), MySp.getRoogUserId(mContext),false,true,null))
                    .setNegativeButton("关闭直播", (dialog, which) -> {
                        DeleteRoomid = LiveInfo.getRoomid();
                        deleteRoom();
                    })
                    .create();
        }
        alertDialog.show();
    }
    @Override
    public void deleteRoom() {
        // Both a network and a pending id are needed; otherwise the call does nothing and the id
        // stays stored.
        if(CheckNetwork.checkNetwork2(mContext)&&!DeleteRoomid.isEmpty()) {
            baseAction.deleteRoomid(DeleteRoomid);
        }
    }

    @Override
    public void deleteRoomSuccessful(String s) {
        // The response is read as a JSON object whose integer code of 1 means success; any other
        // code shows the server's msg text.
        JSONObject jo= JSON.parseObject(s);
        if(jo.getInteger("code")==1){
            getVideoList();
            DeleteRoomid="";
        }else{
            // DeleteRoomid is kept on failure, so the next deleteRoom call resends the same id
            // unless a dialog replaces it.
            showNormalToast(jo.getString("msg"));
        }
    }
    private void initDialog() {
        creatMeetLiveDialog = new CreatMeetLiveDialog(this, R.style.MY_AlertDialog);
        creatMeetLiveDialog.setOnClickListener(new CreatMeetLiveDialog.OnClickListener() {
            @Override
            public void onPulic() {
                startCreateConsultsActivity(false);
            }

            @Override
            public void onPrive() {
                // Private creation is blocked while a live room exists; the user is offered resume
                // or close for that room instead.
                if(LiveInfo!=null&&LiveInfo.getRoomid()!=null){
                    showAlertDialog();
                }else {
                    startCreateConsultsActivity(true);
                }
            }

        });
    }

    private void startCreateConsultsActivity(boolean is) {
        // The chosen kind is passed as the boolean extra isTypes: false for the public path, true
        // for the private one.
        startActivity(new Intent(mContext,CreateConsultsActivity.class).putExtra("isTypes",is));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (baseAction != null) {
            baseAction.toUnregister();
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // Drops the create and delete dialog references; alertDialog is left as it is.
        if (creatMeetLiveDialog != null) {
            creatMeetLiveDialog = null;
        }
        if(simpleframeDialog!=null){
           simpleframeDialog=null;
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_mymeetlive_layout;
    }
    /**
     * Copies the model's stored width and height onto the view's layout params, so the model must
     * already hold display sizes.
     */
    private void setImageLayoutParams(RoundImageView iv_video_item,VideoInfo info){
        ViewGroup.LayoutParams imgPM=iv_video_item.getLayoutParams();
        imgPM.height=info.getImg_height();
        imgPM.width=info.getImg_width();
        iv_video_item.setLayoutParams(imgPM);
    }

    /**
     * Title and room label are only written when non-null, so a null value leaves the previous
     * text on the card.
     */
    private void setLiveView(VideoInfo videoInfo){
        ll_mylive.setVisibility(View.VISIBLE);
        setImage(iv_video_item,videoInfo);
        if(videoInfo.getTitle()!=null){
            tv_video_item_title.setText(videoInfo.getTitle());
        }
        if(videoInfo.getRoomid()!=null){
            tv_video_item_author.setText("房间号:"+videoInfo.getRoomid());
        }

    }
    private void setImage(RoundImageView iv_video_item, VideoInfo model) {
        // With a null or empty image path nothing is loaded, and the view keeps its earlier image.
        if(model.getImg()!=null&&!model.getImg().isEmpty()) {
            // A relative path gets the IMG_URL prefix; the model itself is changed, so later calls
            // see the full URL.
            if(!model.getImg().contains("http")) {
                model.setImg(WebUrlUtil.IMG_URL+model.getImg());
            }
            // Width 0 means the size is unknown, so the image is loaded first and its height is
            // worked out from the drawable's intrinsic size.
            if(model.getImg_width()==0) {
                Glide.with(mContext)
                        .load(model.getImg())
                        .error(R.drawable.ic_album)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                // Example: screen 1080 gives width (1080-40)/2 = 520; a 800x600
                                // drawable gives height 520*600/800 = 390.
                                int screenWidth = ScreenUtils.getScreenWidth();
                                screenWidth=(screenWidth-40)/2;
                                int width = screenWidth;

                                int height =
                                        (int) (width * (resource.getIntrinsicHeight() * 1.0f / resource.getIntrinsicWidth()));
                                model.setImg_width(width);
                                model.setImg_height(height);
                                setImageLayoutParams(iv_video_item,model);
                                iv_video_item.setImageDrawable(resource);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                iv_video_item.setImageDrawable(errorDrawable);
                            }
                        });
            }else{
                // Known size: the stored height is scaled to the same column width. Example:
                // stored 400x300 on a 1080 screen gives width 520 and height 300*520/400 = 390.
                // The model then holds 520x390, so a repeat call yields the same size.
                int screenWidth = ScreenUtils.getScreenWidth();
                screenWidth=(screenWidth-40)/2;
                int width = screenWidth;
                int img_height=model.getImg_height()*width/model.getImg_width();
                model.setImg_width(width);
                model.setImg_height(img_height);
                setImageLayoutParams(iv_video_item,model);
                Glide.with(mContext)
                        .load(model.getImg()).override(model.getImg_width(),model.getImg_height())
                        .into(iv_video_item);
            }
        }
    }
}
