/*
 * Runs a vertically paged short-video feed whose items come from the server, page by page, for the
 * id passed in the launching intent. One player view is moved into the container of whichever page
 * is selected, and the preload manager is paused while the pager scrolls and resumed when it
 * settles. A bottom dialog loads comments page by page and can post replies, while like and follow
 * taps send fire-and-forget requests. The video list, the playing position and the feed and
 * comment page counters are shared by the pager callbacks, the network callbacks and the dialog
 * callbacks.
 */
package com.example.doctorclient.dkplayer;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.example.doctorclient.R;
import com.example.doctorclient.dkplayer.adapter.Tiktok3Adapter;
import com.example.doctorclient.dkplayer.adapter.callback.TikTokCallBack;
import com.example.doctorclient.dkplayer.comment.bean.CommentInfo;
import com.example.doctorclient.dkplayer.comment.dialog.CommentNewDialog;
import com.example.doctorclient.dkplayer.dto.DataBean;
import com.example.doctorclient.dkplayer.presenter.LocalMovieWritePresenter;
import com.example.doctorclient.dkplayer.presenter.callback.ILocalMovieWriteCallback;
import com.example.doctorclient.dkplayer.util.PreloadManager;
import com.example.doctorclient.dkplayer.util.Utils;
import com.example.doctorclient.dkplayer.widget.TikTokView;
import com.example.doctorclient.event.AddVideoCommentInfo;
import com.example.doctorclient.event.VideoDetailInfo;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class VideoPlayerActivity extends AppCompatActivity implements TikTokCallBack, ILocalMovieWriteCallback, CommentNewDialog.CallBack {
    /**
     * Created in initView and used by every comment callback, so no comment request may be sent
     * before initView has run.
     */
    CommentNewDialog commentDialog;
    private ViewPager2 mViewPager;
    private RecyclerView mViewPagerImpl;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * This single player instance is reused for every page: startPlay detaches it from the
     * previous page's container and attaches it to the selected one.
     */
    protected IjkVideoView mIjkVideoView;
    private TikTokView mController;
    /**
     * Index of the page now playing, set only by startPlay when it finds a matching holder. It
     * starts at 0, so a selection of page 0 returns early in onPageSelected, and the first page is
     * started by playFirst instead.
     */
    private int mCurPos;
    private PreloadManager mPreloadManager;
    /**
     * Recomputed on every scroll frame as "scrolled-from page is before the playing page", meaning
     * a backward swipe, and passed to the preload manager with mCurPos.
     */
    private boolean mIsReverseScroll;

    /**
     * This same list object is handed to the adapter's constructor, and getData appends to it
     * before calling notifyDataSetChanged.
     */
    private List<VideoDetailInfo> mVideoList = new ArrayList<>();
    private Boolean netWorkError = false;
    LocalMovieWritePresenter movieWritePresenter = new LocalMovieWritePresenter();

    private Tiktok3Adapter tiktok3Adapter;
    /**
     * Left pointing at the last holder examined by startPlay, which is the playing page's holder
     * after a match.
     */
    Tiktok3Adapter.ViewHolder tiktokVH = null;
    /**
     * Taken from the "id" intent extra and concatenated into the getMore query; string
     * concatenation turns a missing extra into the text "null".
     */
    String mId = "";
    int mPage = 1;
    /**
     * Video whose comments the dialog shows, set in callBack and reused by refreshComment and
     * replyComment.
     */
    String mVideoId = "";
    /**
     * Comment page counter, 1-based, reset to 1 whenever the dialog is opened for a video.
     */
    int mCommentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_layout);
        setStatusBarColor(this, Color.BLACK);
        mId = getIntent().getStringExtra("id");
        initView();
    }

    private void initView() {
        commentDialog = new CommentNewDialog(this, this);
        mIjkVideoView = new IjkVideoView(this);
        //循环播放
        mIjkVideoView.setLooping(true);
        //设置控制器
        mController = new TikTokView(this);
        mIjkVideoView.setVideoController(mController);
        mIjkVideoView.setScreenScale(5);
        // Registering the player with the manager is what lets dialogShow and dialogHide pause and
        // resume it through VideoViewManager; onDestroy clears the registration.
        VideoViewManager.instance().setCurrentVideoPlayer(mIjkVideoView);

        //初始化vViewpager
        mViewPager = (ViewPager2) findViewById(R.id.vp2);
        // Keeps more neighbouring pages attached as children of the inner RecyclerView, which is
        // the only place startPlay searches for the selected holder.
        mViewPager.setOffscreenPageLimit(4);
        tiktok3Adapter = new Tiktok3Adapter(mVideoList);
        tiktok3Adapter.setCallBack(this);
        mViewPager.setAdapter(tiktok3Adapter);
        mViewPager.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                mIsReverseScroll = position < mCurPos;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                int realPosition;
                if (mVideoList.size() == 0) {
                    realPosition = 0;
                } else {
                    realPosition = position % mVideoList.size();
                }
                // Reselecting the playing page does nothing, so the player is not released and
                // restarted.
                if (position == mCurPos) return;
                // startPlay is queued rather than called directly, so it runs after the current
                // message and the selected page's holder can be laid out first; if no attached
                // child matches, startPlay does nothing.
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        startPlay(position);
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Preloading runs only while the pager is idle and is paused during dragging and
                // settling, both anchored on the playing position.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });
        // ViewPager2's first child is its internal RecyclerView; startPlay walks that view's
        // children.
        mViewPagerImpl = (RecyclerView) mViewPager.getChildAt(0);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh);

        // Assigned before onCreate returns, so the scroll-state callback registered above always
        // finds it set.
        mPreloadManager = PreloadManager.getInstance(this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request is sent. When a request fails or its
                // response has no data, the number is stepped back and the loading indicator is finished.
                mPage += 1;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads nothing; it only closes the indicator after a 2000 ms
                // delay.
                refreshLayout.finishRefresh(2000);

            }
        });
        // Attached here and detached in onDestroy, so presenter callbacks reach this activity only
        // during that span.
        movieWritePresenter.attach(this);

        // First feed request; its response starts playback through playFirst because the list is
        // still empty then.
        getData();
    }

    private void startPlay(int position) {
        // Each attached child's tag is cast to the adapter's ViewHolder and compared by mPosition.
        // For example, with pages 0 to 2 attached and position 1 selected, the loop skips the
        // first child and plays in the second.
        int childCount = mViewPagerImpl.getChildCount();
        for (int i = 0; i < childCount; i++) {
            tiktokVH = (Tiktok3Adapter.ViewHolder) mViewPagerImpl.getChildAt(i).getTag();
            if (tiktokVH.mPosition != position) {
                continue;
            }

            //释放之前的
            mIjkVideoView.release();
            // A view that still has a parent cannot be added to another ViewGroup, so the player
            // must be removed from the old page before addView below.
            Utils.removeViewFormParent(mIjkVideoView);
            VideoDetailInfo model = mVideoList.get(position);
            // The player is given the URL returned by the preload manager, not the raw video_src.
            String proxyUrl = mPreloadManager.getPlayUrl(model.getVideo_src());
            // The cover image is loaded into the controller's thumbnail view while the new URL
            // starts.
            Glide.with(this).load(model.getVideo_img()).apply(RequestOptions.noTransformation()).into(mController.getThumb());
            mIjkVideoView.setUrl(proxyUrl);
            tiktokVH.mPlayerContainer.addView(mIjkVideoView);
            mIjkVideoView.start();
            // Updated only after a match, so a selection whose holder is not attached leaves
            // mCurPos unchanged.
            mCurPos = position;

            break;
        }
    }

    @Override
    protected void onResume() {
        // The player is restarted on every resume, including the first one.
        mIjkVideoView.start();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mIjkVideoView.pause();
        super.onPause();
    }

    public void playFirst() {
        // Posted so that the pager has laid out page 0's holder before startPlay searches for it.
        mViewPager.post(() -> {
            startPlay(0);
        });
    }

    /**
     * With isClean true, the dialog replaces its list with page one; with false, it appends and a
     * failed request steps mCommentPage back. A response whose data is null updates nothing.
     */
    public void getComment(String id, int page, boolean isClean) {
        OkHttpUtils.get().url(WebUrlUtil.BASE_URL + "api/v1/Videos/getComment?id=" + id + "&page=" + page)
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                commentDialog.finishRefresh();
                if (!isClean) {
                    mCommentPage -= 1;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject json = JSON.parseObject(response);
                if (json.getString("data") != null) {
                    List<CommentInfo> data = JSON.parseArray(json.getString("data"), CommentInfo.class);
                    int count = json.getIntValue("count");
                    commentDialog.finishRefresh();
                    commentDialog.refreshData(data, count,isClean);
                    // Called for every successful page, so the dialog is shown on the first load
                    // and stays shown on later pages.
                    commentDialog.show();
                }
            }
        });
    }

    @Override
    public void callBack(String videoId) {
        // Reset before the request so the first page is always fetched, whatever page the previous
        // video reached.
        mCommentPage = 1;
        mVideoId = videoId;
        commentDialog.setCallBack(this);
        getComment(mVideoId, mCommentPage,true);
    }

    @Override
    public void onLikeClick(boolean isLike, String id) {
        // isLike chooses addZan or deleteZan. Both send the session cookie and token along with
        // the client headers, and neither callback acts on the result.
        if (isLike) {
            OkHttpUtils.get().url(WebUrlUtil.BASE_URL + "api/v1/Videos/addZan?id=" + id)
                    .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                    .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                    .addHeader("__client", "and")
                    .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                }
            });
        } else {
            OkHttpUtils.get().url(WebUrlUtil.BASE_URL + "api/v1/Videos/deleteZan?id=" + id)
                    .addHeader("__client", "and")
                    .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                    .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                    .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                }
            });
        }
    }

    @Override
    public void onFollowClick(boolean isFavClick, String id) {
        // isFavClick chooses addFav or deleteFav with the same headers as the like requests, and
        // both results are ignored.
        if (isFavClick) {
            OkHttpUtils.get().url(WebUrlUtil.BASE_URL + "user/addFav?type=%E5%8C%BB%E7%94%9F&id=" + id)
                    .addHeader("__client", "and")
                    .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                    .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                    .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                }
            });
        } else {
            OkHttpUtils.get().url(WebUrlUtil.BASE_URL + "user/deleteFav?type=%E5%8C%BB%E7%94%9F&id=" + id)
                    .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                    .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                    .addHeader("__client", "and")
                    .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                }
            });
        }
    }

    @Override
    public void dialogHide() {
        // Hiding the dialog resumes the registered player, and showing it below pauses that
        // player.
        VideoViewManager.instance().resume();
    }

    @Override
    public void dialogShow() {
        VideoViewManager.instance().pause();
    }

    @Override
    public void refreshComment() {
        // The page is advanced before the request; getComment's error path steps it back, so the
        // same page is asked for again next time.
        mCommentPage += 1;
        getComment(mVideoId, mCommentPage,false);
    }

    @Override
    public void replyComment(String reply_id, String content) {
        // reply_id becomes the parent comment id, and the video id comes from the last callBack.
        AddVideoCommentInfo infoInfo = new AddVideoCommentInfo();
        infoInfo.setParent_commentid(reply_id);
        infoInfo.setTxt(content);
        infoInfo.setVideoid(mVideoId);
        OkHttpUtils.postString().url(WebUrlUtil.BASE_URL + "api/v1/Videos/addComment").addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .mediaType(MediaType.parse("application/json; charset=UTF-8"))
                .content(JSON.toJSONString(infoInfo))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject json = JSONObject.parseObject(response);
                        if (json.getString("data") != null) {
                            // The response holds one comment, which the dialog inserts without
                            // reloading the page.
                            CommentInfo entity = JSON.parseObject(json.getString("data"), CommentInfo.class);
                            commentDialog.addCommentRefresh(entity);
                        }
                    }
                });
    }


    /**
     * Requests page mPage of videos related to mId and appends the results. After the first
     * successful page, playFirst starts playback at position 0.
     */
    private void getData() {
        OkHttpUtils.get().url(WebUrlUtil.BASE_URL + "api/v1/Videos/getMore?page=" + mPage + "&id=" + mId)
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadMoreFailed();
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject json = JSON.parseObject(response);
                if (json.getString("data") != null) {
                    List<VideoDetailInfo> result = JSON.parseArray(json.getString("data"),VideoDetailInfo.class);
                    // Checked before addAll, so only the response that fills an empty list starts
                    // playback. For example, the first page of 10 videos triggers playFirst, while
                    // page 2 adds 10 more without restarting.
                    boolean wasEmpty = mVideoList.isEmpty();
                    mVideoList.addAll(result);
                    tiktok3Adapter.notifyDataSetChanged();
                    // The same callback serves the first load and load-more, so both indicators
                    // are closed.
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    if (wasEmpty) {
                        playFirst();
                    }
                } else {
                    loadMoreFailed();
                }
            }
        });
    }

    // A failed page is asked for again on the next load-more.
    private void loadMoreFailed() {
        // The counter never drops below 1. For example, a failed page 3 resets mPage to 2, so the
        // next load-more asks for 3 again, while a failed first load stays at 1.
        if (mPage > 1) {
            mPage -= 1;
        }
        // Passing false closes the load-more indicator as unsuccessful.
        smartRefreshLayout.finishLoadMore(false);
    }

    private void updatePlayNum(String videoId) {

    }

    @Override
    public void movieExist() {
        Toast.makeText(this, "视频已存在", Toast.LENGTH_LONG).show();
    }


    @Override
    public void downStart() {
        Toast.makeText(this, " 视频正在后台缓存...请在个人中心 离线缓存中查看", Toast.LENGTH_LONG).show();
    }

    @Override
    public FragmentActivity getActivity() {
        return null;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void noReadPermission() {
        Toast.makeText(this, "权限不足,下载功能无法使用", Toast.LENGTH_LONG).show();
    }

    @Override
    public void downLoad(DataBean DataBean) {
    }

    public void setStatusBarColor(Activity activity, int statusColor) {
        // The status-bar colour API exists only from Lollipop, so older versions keep their
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusColor);
            // Clears all system UI visibility flags set before this call.
            window.getDecorView().setSystemUiVisibility(0);

            ViewGroup mContentView = window.findViewById(Window.ID_ANDROID_CONTENT);
            // only the first child of the content view is affected
            View mChildView = mContentView.getChildAt(0);
            // The content view may have no child yet, in which case only the bar colour is
            // changed.
            if (mChildView != null) {
                ViewCompat.setFitsSystemWindows(mChildView, false);
                ViewCompat.requestApplyInsets(mChildView);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released and unregistered before the presenter is detached and the
        // superclass is torn down.
        mIjkVideoView.release();
        VideoViewManager.instance().setCurrentVideoPlayer(null);
        movieWritePresenter.detach();
        super.onDestroy();
    }
}
