/*
 * Hosts one MyPrescriptionFragment per tab, and a tab's index in TABS is the status that fragment
 * queries. The pager is filled before setupWithViewPager links it to the tab bar. Swiping is off,
 * so pages change only through the tabs.
 */
package com.example.doctorclient.ui.mine.prescription;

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

/**
 * 我的处方：按状态分页签（全部、待付款、待发货、已发货、已完成、已退款），页签序号即查询的 status
 */
public class MyPrescriptionActivity extends UserBaseActivity {
    View topView;
    Toolbar toolbar;
    TextView titleTv;
    QMUITabSegment tabSegment;
    CustomViewPager viewPager;

    /**
     * Order matters: index 0 to 5 is the status number sent for that tab, so reordering changes
     * which prescriptions each tab shows.
     */
    static final String[] TABS = {"全部", "待付款", "待发货", "已发货", "已完成", "已退款"};

    @Override
    public int intiLayout() {
        return R.layout.activity_my_prescription;
    }

    @Override
    protected BaseAction initAction() {
        // No action is created here; each fragment creates its own.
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
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("MyPrescriptionActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(view -> finish());
        titleTv.setText("我的处方");
    }

    @Override
    protected void init() {
        super.init();
        tabSegment.setDefaultNormalColor(getResources().getColor(R.color.color_4D4D4D));
        tabSegment.setDefaultSelectedColor(getResources().getColor(R.color.colorPrimary));
        tabSegment.setHasIndicator(true);
        tabSegment.setIndicatorPosition(false);
        tabSegment.setIndicatorWidthAdjustContent(true);
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < TABS.length; i++) {
            // Fragment i queries status i and is titled TABS[i].
            fragments.add(MyPrescriptionFragment.newInstance(i));
            tabSegment.addTab(new QMUITabSegment.Tab(TABS[i]));
        }
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // The limit equals the tab count, so all six fragments stay alive once created.
        viewPager.setOffscreenPageLimit(TABS.length);
        tabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        // false keeps the tabs added above instead of taking titles from the pager adapter.
        tabSegment.setupWithViewPager(viewPager, false);
    }
}
