/*
 * Shows news in tabs, one NewsFragment per tab name, inside a pager that cannot be swiped and is
 * driven by a QMUITabSegment. Tab names come from the tabs string-list extra when it holds at
 * least two entries; otherwise they are fetched by a POST to Mine/getNewsTypeByDocflag and
 * appended to the list. initTabAndPager builds fragments and tabs from tabTypeList and runs after
 * the fetch whether the fetch succeeds or fails.
 */
package com.example.doctorclient.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.MyFragmentPagerAdapter;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewsActivity extends UserBaseActivity {
    @BindView(R.id.top_view)
    View topView;
    @BindView(cn.rongcloud.rtc.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.lgh.huanglib.R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.ts_news_tab)
    QMUITabSegment tabSegment;
    @BindView(R.id.vp_news_page)
    CustomViewPager viewPager;
    /**
     * Tab names, filled from the intent extra, the server response or both; initTabAndPager reads
     * it.
     */
    List<String> tabTypeList;
    ArrayList<Fragment> fragments;
    MyFragmentPagerAdapter fragmentPagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.lgh.huanglib.util.base.ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void init() {
        super.init();
        mActicity=this;
        mContext=this;
        if(getIntent()!=null){
            if(getIntent().hasExtra("tabs")){
                tabTypeList=getIntent().getStringArrayListExtra("tabs");
            }else {
                tabTypeList=new ArrayList<>();
            }
            // Example: an extra with one name triggers a fetch, and the server names are added
            // after that one; three names are used as they are, with no request; a missing or null
            // extra starts an empty list and fetches.
            if(tabTypeList==null||tabTypeList.size()<=1){
                if(tabTypeList==null){
                    tabTypeList=new ArrayList<>();
                }
                getNewsType();
            }else{
                initTabAndPager();
            }
        }
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .addTag("NewsActivity").init();
        toolbar.setNavigationOnClickListener(view -> finish());
        titleTv.setText("行业资讯");
    }

    @Override
    protected BaseAction initAction() {
        // No action object; the news types are requested directly in getNewsType.
        return null;
    }


    @Override
    public int intiLayout() {
        return R.layout.activity_news;
    }
    private void getNewsType(){
        // Without a network initTabAndPager is never called, so no tabs or pages are set up.
        if(CheckNetwork.checkNetwork2(mContext)){
            com.zhy.http.okhttp.OkHttpUtils
                    .post()
                    .url(WebUrlUtil.BASE_URL + "Mine/getNewsTypeByDocflag")
                    .addHeader("__client", "and")
                    .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                    .addParams("doc_flag", "1")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // On failure the tabs are built from whatever the list already holds,
                            // which may be empty or one name.
                            initTabAndPager();
                        }

                        @Override
                        public void onResponse(String s,int id) {
                            // Expects a top-level JSON array of objects; each element is turned
                            // back into text and parsed to read its name field.
                            JSONArray ja= JSONArray.parseArray(s);
                            for(Object o:ja){
                                JSONObject jsonObject= JSON.parseObject(o.toString());
                                tabTypeList.add( jsonObject.getString("name"));
                            }
                            initTabAndPager();
                        }
                    });
        }
    }
    private void initTabAndPager() {
        tabSegment.setHasIndicator(true);
        tabSegment.setIndicatorPosition(false);
        //décide indicator width
        tabSegment.setIndicatorWidthAdjustContent(true);
        tabSegment.setDefaultNormalColor(this.getResources().getColor(R.color.color_4D4D4D));
        tabSegment.setDefaultSelectedColor(this.getResources().getColor(R.color.colorPrimary_FF9D3B));
        fragments = new ArrayList<>();
        // Fragment and tab are added together, so tab i always matches page i.
        for (int i=0;i<tabTypeList.size();i++) {
            fragments.add(NewsFragment.newInstance(tabTypeList.get(i)));
            tabSegment.addTab(new QMUITabSegment.Tab(tabTypeList.get(i)));
        }
        fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        //禁止ViewPager的滑动事件
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(fragmentPagerAdapter);
        //设置当前显示标签
        viewPager.setCurrentItem(0, false);
        //设置ViewPager缓存界面数，默认值是1
        viewPager.setOffscreenPageLimit(tabTypeList.size());
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        //TabSegment关联ViewPager
        tabSegment.setupWithViewPager(viewPager, false);
    }

}
