/*
 * Builds a two-level screen from the doctor_team_list string array. Each entry adds a tab titled
 * with it and a MyDoctorTeamFragment created with its index, so fragment i always belongs to tab
 * i. Swiping in the pager is turned off, so only tab taps change the page. Every page is kept in
 * memory once created.
 */
package com.example.doctorclient.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.base.MyFragmentPagerAdapter;
import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的团队: tab 0 is the team I lead (add and remove members), tab 1 the teams I joined (exit).
 * Each tab is a MyDoctorTeamFragment, which reloads itself when the search screen returns 331.
 */
public class MyDoctorTeamActivity extends UserBaseActivity {
    View topView;
    Toolbar toolbar;
    TextView titleTv;
    QMUITabSegment tabSegment;
    CustomViewPager viewPager;
    MyFragmentPagerAdapter fragmentPagerAdapter;
    ArrayList<Fragment> fragments;
    List<String> list = new ArrayList<>();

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
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // Looked up here by id because the toolbar and the title are used straight away.
        topView = findViewById(R.id.top_view);
        toolbar = findViewById(R.id.toolbar);
        titleTv = findViewById(R.id.f_title_tv);
        mImmersionBar
                .statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("MyDoctorTeamActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(view -> finish());
        titleTv.setText("我的团队");
    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        mActicity = this;
        tabSegment = findViewById(R.id.tabSegment);
        viewPager = findViewById(R.id.viewpager);
        // The array's length sets both the number of tabs and the number of fragments.
        list = Arrays.asList(getResources().getStringArray(R.array.doctor_team_list));
        tabSegment.setDefaultNormalColor(getResources().getColor(R.color.color_4D4D4D));
        tabSegment.setDefaultSelectedColor(getResources().getColor(R.color.colorPrimary_FF9D3B));
        tabSegment.setTabTextSize(50);
        tabSegment.setHasIndicator(true);
        tabSegment.setIndicatorPosition(false);
        tabSegment.setIndicatorWidthAdjustContent(true);
        fragments = new ArrayList<>();
        // Building fragments and tabs in the same loop keeps their order the same, so tab i shows
        // fragment i.
        for (int i = 0; i < list.size(); i++) {
            fragments.add(MyDoctorTeamFragment.newInstance(i));
            tabSegment.addTab(new QMUITabSegment.Tab(list.get(i)));
        }
        fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // With paging off, the page changes only through the tab segment.
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(fragmentPagerAdapter);
        // A limit equal to the tab count keeps every fragment alive, so switching tabs does not
        // rebuild a page or reload its list.
        viewPager.setOffscreenPageLimit(list.size());
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        // Passing false keeps the tabs added above instead of taking titles from the pager
        // adapter.
        tabSegment.setupWithViewPager(viewPager, false);
    }
}
