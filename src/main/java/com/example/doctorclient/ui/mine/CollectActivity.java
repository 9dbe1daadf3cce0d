/*
 * Shows the user's favourites in four tabs and fills them from one server request. init builds the
 * tab strip and one fragment per title from a string array, with a video fragment at index 2 and
 * list fragments at the other indexes, then calls getData. The POST reply is parsed, its items are
 * sorted by type into four lists, and setData hands each list to the fragment at a fixed index.
 * The static Position holds the selected tab across instances and is cleared by finish, so a fresh
 * screen opens on the first tab.
 */
package com.example.doctorclient.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.event.FavMyCollectBean;
import com.example.doctorclient.event.FavMyCollectDto;
import com.example.doctorclient.event.VideoInfo;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.base.MyFragmentPagerAdapter;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * 我的收藏
 */

public class CollectActivity extends UserBaseActivity {
    @BindView(R.id.top_view)
    View topView;
    @BindView(cn.rongcloud.rtc.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.lgh.huanglib.R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;
    @BindView(R.id.viewpager)
    CustomViewPager viewPager;
    MyFragmentPagerAdapter fragmentPagerAdapter;
    ArrayList<Fragment> fragments;
    /**
     * Replaced in initTabAndPager by the tab titles from the string array; its size sets both the
     * tab count and the fragment count.
     */
    List<String> list = new ArrayList<>();
    /**
     * Static, so every instance shares it: it is written on each tab selection, read once when the
     * pager is set up, and reset to 0 in finish.
     */
    public static int Position = 0;
    /**
     * Per-type buckets filled by setData. They are only appended to, and getData runs once from
     * init, so each bucket holds the items of that one response.
     */
    private ArrayList<FavMyCollectBean> commoditiesList = new ArrayList<>();
    private ArrayList<FavMyCollectBean> topicsList = new ArrayList<>();
    private ArrayList<FavMyCollectBean> diaryList = new ArrayList<>();
    private ArrayList<VideoInfo> videoList = new ArrayList<>();


    @Override
    public int intiLayout() {
        return R.layout.activity_my_doctor_team;
    }

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the shared activity stack through a weak reference, so the
        // stack does not keep it alive after it is destroyed.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar
                .statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("CollectActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(view -> finish());
        titleTv.setText("我的收藏");
    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        mActicity = this;
        // The tabs and fragments must exist before getData runs, because setData indexes into and
        // casts fragments when the reply arrives.
        initTabAndPager();
        // 处理tab切换的点击事件
        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Only the index is recorded here; the page switch itself comes from the tab strip
                // being set up with the view pager.
                Position = index;
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {

            }
        });
        getData();
    }

    private void initTabAndPager() {
        // The array needs at least four entries, because setData reads fragments 0 to 3 by index.
        list = Arrays.asList(getResources().getStringArray(R.array.doctor_collect_list));
        tabSegment.setDefaultNormalColor(getResources().getColor(R.color.color_4D4D4D));
        tabSegment.setDefaultSelectedColor(getResources().getColor(R.color.colorPrimary_FF9D3B));
        tabSegment.setTabTextSize(50);
        tabSegment.setHasIndicator(true);
        tabSegment.setIndicatorPosition(false);
        tabSegment.setIndicatorWidthAdjustContent(true);

        fragments = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // With four titles this puts list fragments at 0, 1 and 3 and the video fragment at 2,
            // which is the layout setData depends on.
            if (i == 2) {
                fragments.add(HomePageVideoFragment.newInstance());
            } else {
                fragments.add(CollectFragment.newInstance());
            }
            tabSegment.addTab(new QMUITabSegment.Tab(list.get(i)));
        }
        fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // Swiping is off, so pages change only through the tabs.
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(fragmentPagerAdapter);
        // Opens on the remembered tab without animation; after finish has reset it, this is 0.
        viewPager.setCurrentItem(Position, false);
        // Keeps every page in memory, so pages are not destroyed and rebuilt as the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(list.size());
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        // The false argument makes the strip keep the tabs added above instead of taking titles
        // from the adapter.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    @Override
    public void finish() {
        super.finish();
        // Clears the shared tab index so the next instance opens on the first tab.
        Position = 0;
    }

    private void getData() {
        // Sends the stored session cookie, token and device id as headers; the reply is handled in
        // the callback below.
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "user/finFavMyCollect")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build()
                .execute(new StringCallback() {
                    // A network failure leaves every tab in its initial state.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i(response);
                        // A body that is not valid JSON is ignored.
                        FavMyCollectDto classifyRes;
                        try {
                            classifyRes = JSONObject.parseObject(response, FavMyCollectDto.class);
                        } catch (Exception e) {
                            return;
                        }
                        if (classifyRes != null) {
                            // Code 1 means success. A success with null or empty data changes
                            // nothing, and any other code shows the server's message if it has
                            // one.
                            if (classifyRes.getCode() == 1) {
                                if (classifyRes.getData() != null && classifyRes.getData().size() > 0) {
                                    setData(classifyRes);
                                }
                            } else {
                                if (classifyRes.getMsg() != null) {
                                    ToastUtils.showShort(classifyRes.getMsg());
                                }
                            }
                        }
                    }
                });
    }

    private void setData(FavMyCollectDto classifyRes) {
        // Items whose type is null or matches none of the four labels are dropped. Example: a
        // reply with types 商品, 视频, 商品 puts two items in commoditiesList and one VideoInfo in
        // videoList, and leaves topicsList and diaryList empty.
        for (int i = 0; i < classifyRes.getData().size(); i++) {
            if (classifyRes.getData().get(i).getType() != null) {
                if (classifyRes.getData().get(i).getType().equals("商品")) {
                    commoditiesList.add(classifyRes.getData().get(i));
                } else if (classifyRes.getData().get(i).getType().equals("视频")) {
                    setVideoData(classifyRes.getData().get(i));
                } else if (classifyRes.getData().get(i).getType().equals("话题")) {
                    topicsList.add(classifyRes.getData().get(i));
                } else if (classifyRes.getData().get(i).getType().equals("笔记")) {
                    diaryList.add(classifyRes.getData().get(i));
                }
            }
        }
        ((CollectFragment) fragments.get(0)).setData(commoditiesList);
        ((CollectFragment) fragments.get(1)).setData(topicsList);
        ((CollectFragment) fragments.get(3)).setData(diaryList);
        ((HomePageVideoFragment) fragments.get(2)).setData(videoList);
    }

    private void setVideoData(FavMyCollectBean bean) {
        // A favourite without an info object produces no video entry.
        if (bean.getInfo() != null) {
            // Each present field is copied; a null title, id, name or image leaves that VideoInfo
            // field at its default.
            VideoInfo videoInfo = new VideoInfo();
            if (bean.getInfo().getTitle() != null) {
                videoInfo.setTitle(bean.getInfo().getTitle());
            }
            if (bean.getInfo().getIUID() != null) {
                videoInfo.setId(bean.getInfo().getIUID());
            }
            if (bean.getInfo().getName() != null) {
                videoInfo.setUser_name(bean.getInfo().getName());
            }
            if (bean.getInfo().getThe_img() != null) {
                videoInfo.setImg(bean.getInfo().getThe_img());
            }
            // The like count is copied as is, without a null check.
            videoInfo.setZan(bean.getInfo().getGood_num());
            videoList.add(videoInfo);
        }
    }
}
