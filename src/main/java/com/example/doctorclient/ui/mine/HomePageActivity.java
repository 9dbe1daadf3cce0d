/*
 * Shows a doctor profile page fetched from the server: a header with name, level, hospital, photo
 * and question labels, above a four-tab pager. getDoctorsInfo fills the header on each successful
 * response, but builds the tabs and fragments through initTabAndPager only on the first one; later
 * responses reuse those fragments and push new lists into them. The selected tab index is kept in
 * position, which sets the bottom button's text and decides what OnClick opens. EventBus messages
 * trigger a reload or a post deletion, and communityRecommendInfoList mirrors the post tab's items
 * so a deletion can re-show that list without a new fetch.
 */
package com.example.doctorclient.ui.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.event.CommunityRecommendInfo;
import com.example.doctorclient.event.MyIndexInfo;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.RoundImageView;
import com.example.doctorclient.util.ViewUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.base.MyFragmentPagerAdapter;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.lgh.huanglib.util.data.ResUtil;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageActivity extends UserBaseActivity {

    /**
     * Index of the selected tab, 0 to 3; it starts at 0 so the pager opens on the first page, and
     * OnClick reads it to choose the target screen.
     */
    private int position = 0;
    /**
     * The four tab TextViews in tab order, filled once by initTabAndPager; a non-empty list marks
     * that the tabs and fragments already exist.
     */
    ArrayList<TextView> tabView = new ArrayList();
    /**
     * Taken from the last successful profile response and forwarded to the edit screen; it stays 0
     * until a response arrives.
     */
    private int show_flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is added to the shared stack through a weak reference, so the stack does
        // not keep it alive.
        ActivityStack.getInstance().addActivity(new WeakReference(HomePageActivity.this));
        // Registered here and unregistered in onDestroy, so RefreshData and deleteDiarys receive
        // events only while the activity exists.
        EventBus.getDefault().register(this);
        binding();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = HomePageActivity.this;
        mContext = HomePageActivity.this;
        // The header, tabs and fragments stay empty until this request returns code 1.
        getDoctorsInfo();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true).addTag("HomePageActivity").init();
        // The toolbar back arrow closes the screen.
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        titleTv.setText("我的主页");
    }


    /**
     * Builds the tabs, fragments and pager only once, because the size check turns later calls
     * from refreshed responses into no-ops. As a result, noteS and specS reach HomePage1Fragment
     * only from the first successful response.
     */
    private void initTabAndPager(String noteS, String specS) {
        if (tabView.size() == 0) {
            tabView.add(tab_viwe1);
            tabView.add(tab_viwe2);
            tabView.add(tab_viwe3);
            tabView.add(tab_viwe4);

            ArrayList<String> titleData = new ArrayList<>();
            titleData.add("医生简介");
            titleData.add("视频动态");
            titleData.add("科普问答");
            titleData.add("名医膏方");

            // Both tab colors are transparent because the visible tab style comes from the
            // separate TextViews that setTabView restyles.
            qts_tab.setDefaultNormalColor(ResUtil.getColor(R.color.transparent));
            qts_tab.setDefaultSelectedColor(ResUtil.getColor(R.color.transparent));

            // The fragment order must match the title order and the indices 1, 2 and 3 that
            // getDoctorsInfo and deleteDiary cast to.
            fragments = new ArrayList<Fragment>();
            fragments.add(HomePage1Fragment.newInstance(noteS, specS));
            fragments.add(HomePageVideoFragment.newInstance());
            fragments.add(HomePage2Fragment.newInstance());
            fragments.add(HomePage3Fragment.newInstance());

            for (String text : titleData) {
                qts_tab.addTab(new QMUITabSegment.Tab(text));
            }

            MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
            cvp_page.setAdapter(pagerAdapter);
            cvp_page.setCurrentItem(position, false);
            // A limit equal to the tab count (4) keeps every page alive, so no fragment is
            // destroyed when the user swipes away from it.
            cvp_page.setOffscreenPageLimit(titleData.size());

            qts_tab.setMode(QMUITabSegment.MODE_FIXED);
            //绑定和 ViewPager 的关联
            qts_tab.setupWithViewPager(cvp_page, false);

            qts_tab.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
                @Override
                public void onTabSelected(int index) {
                    // The highlight is updated before position is stored. Tab 1 hides the bottom
                    // bar because OnClick has no action for it.
                    setTabView(index);
                    position = index;
                    if (position == 0) {
                        rl_homepage_bottom.setVisibility(View.VISIBLE);
                        tvButton.setText("修改信息");
                    } else if (position == 1) {
                        rl_homepage_bottom.setVisibility(View.GONE);
                    } else if (position == 2) {
                        rl_homepage_bottom.setVisibility(View.VISIBLE);
                        tvButton.setText("发表文章");
                    } else if (position == 3) {
                        rl_homepage_bottom.setVisibility(View.VISIBLE);
                        tvButton.setText("推荐商品");
                    }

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

            cvp_page.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    @OnClick(R.id.tv_homepage_button)
    void OnClick(View view) {
        // Branches on the tab being shown; position 1 has no branch, which matches the bottom bar
        // being hidden on that tab.
        if (position == 0) {
            startActivity(new Intent(mContext, UserInfo1Activity.class)//修改个人信息
                    .putExtra("show_flag", show_flag));
        } else if (position == 2) {
            startActivity(new Intent(mContext, ReleasePostActivity.class));//发表帖子
        } else if (position == 3) {
            startActivity(new Intent(mContext, ProductActivity.class));//推荐商品
        }
    }


    /**
     * Gives the TextView at index white text on the rounded yellow background and resets every
     * other one to grey with no background. An index outside 0 to 3 leaves all four reset.
     */
    private void setTabView(int index) {
        for (int i = 0; i < tabView.size(); i++) {
            if (i == index) {
                tabView.get(i).setTextColor(getResources().getColor(R.color.white));
                tabView.get(i).setBackground(getResources().getDrawable(R.drawable.shape_yellow_radius25));
            } else {
                tabView.get(i).setTextColor(getResources().getColor(R.color.text_9FA0A0));
                tabView.get(i).setBackground(null);
            }
        }
    }

    @BindView(R.id.top_view)
    View topView;
    @BindView(cn.rongcloud.rtc.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.lgh.huanglib.R.id.f_title_tv)
    TextView titleTv;

    @BindView(R.id.iv_homepage_image)
    RoundImageView ivImage;
    @BindView(R.id.tv_homepage_name)
    TextView tvName;
    @BindView(R.id.tv_homepage_level)
    TextView tvLevel;
    @BindView(R.id.tv_homepage_hospital)
    TextView tvHospital;
    @BindView(R.id.ll_tv_labels)
    LinearLayout ll_tv_labels;

    @BindView(R.id.rl_homepage_bottom)
    RelativeLayout rl_homepage_bottom;
    @BindView(R.id.tab_viwe1)
    TextView tab_viwe1;
    @BindView(R.id.tab_viwe2)
    TextView tab_viwe2;
    @BindView(R.id.tab_viwe3)
    TextView tab_viwe3;
    @BindView(R.id.tab_viwe4)
    TextView tab_viwe4;
    @BindView(R.id.tv_homepage_button)
    TextView tvButton;

    @BindView(R.id.qts_homepage_tab)
    QMUITabSegment qts_tab;
    @BindView(R.id.vp_homepage_page)
    CustomViewPager cvp_page;
    ArrayList<Fragment> fragments;

    /**
     * Fetches the profile with session cookie, token, client and device id headers, and shows the
     * loading dialog until either callback dismisses it. On error nothing else changes, so the
     * header keeps any earlier values.
     */
    private void getDoctorsInfo() {
        loadDialog(this);
        OkHttpUtils.get()
                .url(WebUrlUtil.BASE_URL + "api/v1/Doctor/getDoctorMe")//获取医生信息(我的)
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadDiss();
            }

            @Override
            public void onResponse(String response, int id) {
                loadDiss();
                MyIndexInfo myIndexInfo = JSONObject.parseObject(response, MyIndexInfo.class);
                // Any code other than 1 leaves the screen as it was.
                if (myIndexInfo != null) {
                    if (myIndexInfo.getCode() == 1) {
                        MyIndexInfo.DataBean data = myIndexInfo.getData();
                        // Each header field is set only when present, so a null keeps the text
                        // from an earlier load.
                        if (data.getName() != null) {
                            tvName.setText(data.getName());
                        }
                        if (data.getThe_level() != null) {
                            tvLevel.setText(data.getThe_level());
                        }
                        if (data.getHospital() != null) {
                            tvHospital.setText(data.getHospital());
                        }
                        if (data.getHead_img() != null) {
                            // Image paths without "http" are joined to IMG_URL, so "a/b.png"
                            // becomes IMG_URL + "a/b.png", while full URLs are used as given. The
                            // default doctor image shows while loading and on failure.
                            Glide.with(mContext)
                                    .load(data.getHead_img().contains("http") ? data.getHead_img() : WebUrlUtil.IMG_URL + data.getHead_img())
                                    .centerCrop()
                                    .placeholder(R.mipmap.doctor_img_nolog).error(R.mipmap.doctor_img_nolog)
                                    .dontAnimate()
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            ivImage.setImageDrawable(resource);
                                        }
                                    });
                        }

                        show_flag = data.getShow_flag();
                        // A null note or spec falls back to an empty string before reaching the
                        // first fragment.
                        String noteS = "";
                        String specS = "";
                        if (data.getThe_note() != null) {
                            noteS = data.getThe_note();
                        }
                        if (data.getThe_spec() != null) {
                            specS = data.getThe_spec();
                        }
                        initTabAndPager(noteS, specS);

                        // The label row is rebuilt only for a non-empty asks list; an empty or
                        // null list leaves the existing labels.
                        if (data.getAsks() != null && data.getAsks().size() > 0) {
                            ViewUtil viewUtil = new ViewUtil();
                            viewUtil.setAskTextView(mContext, data.getAsks(), ll_tv_labels);
                        }


                        // Each tab's list is pushed only when both its section and its content
                        // exist. Fragment 1 gets the video content, fragment 2 gets the posts, and
                        // fragment 3 gets the whole drug section rather than its content.
                        if (data.getNav_obj() != null) {
                            if (data.getNav_obj().getN_video() != null&&data.getNav_obj().getN_video().getContent() != null) {
                                ((HomePageVideoFragment) fragments.get(1)).setData(data.getNav_obj().getN_video().getContent());
                            }
                            if (data.getNav_obj().getN_kepu1() != null&&data.getNav_obj().getN_kepu1().getContent() != null) {
                                // The mirror list is cleared before the new posts are copied in,
                                // so a refresh replaces the list instead of appending to it, and
                                // deleteDiary works on the latest set.
                                if(communityRecommendInfoList.size()>0){
                                communityRecommendInfoList.clear();
                               }
                                ((HomePage2Fragment) fragments.get(2)).setData(data.getNav_obj().getN_kepu1().getContent());
                                communityRecommendInfoList.addAll(data.getNav_obj().getN_kepu1().getContent());
                            }
                            if (data.getNav_obj().getN_drug() != null&&data.getNav_obj().getN_drug().getContent() != null) {

                                ((HomePage3Fragment) fragments.get(3)).setData(data.getNav_obj().getN_drug());
                            }
                        }
                    }
                }
            }
        });
    }


    //收到刷新消息后重新获取数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshData(String data) {
        // Every String posted on the bus arrives here. Only the exact refresh key triggers a
        // reload, which reruns the full fetch, loading dialog included.
        if (data != null && !data.isEmpty()) {
            if (data.equals("RefreshHomePageData")) {
                getDoctorsInfo();
            }
        }

    }

    //科普图文删除后局部刷新用的数据
    private ArrayList<CommunityRecommendInfo> communityRecommendInfoList = new ArrayList<>();

    //接收EventBus消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteDiarys(CommunityRecommendInfo communityRecommendInfo) {
        // Events without an iuid are dropped, since the delete URL is built from it.
        if (communityRecommendInfo.getIuid() != null) {
            deleteDiary(communityRecommendInfo);
        }
    }

    /**
     * Sends the delete request; once the server reports success, removes the item from the local
     * list and re-shows it on the post tab.
     */
    private void deleteDiary(CommunityRecommendInfo communityRecommendInfo) {
        loadDialog();
        OkHttpUtils.get()
                .url(WebUrlUtil.BASE_URL + "api/q1/diary/" + communityRecommendInfo.getIuid() + "/delete-diary")//删除科普文章
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadDiss();
            }

            @Override
            public void onResponse(String response, int id) {
                // Removes the item only when the body reports code 1. remove() relies on
                // CommunityRecommendInfo equality, and the posted object must match one in the
                // list.
                JSONObject result = JSONObject.parseObject(response);
                if (result != null && result.getIntValue("code") == 1) {
                    communityRecommendInfoList.remove(communityRecommendInfo);
                    ((HomePage2Fragment) fragments.get(2)).setData(communityRecommendInfoList);
                }
                loadDiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected BaseAction initAction() {
        // No action object is supplied; this screen makes its requests directly through
        // OkHttpUtils.
        return null;
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_homepage;
    }

}
