/*
 * Builds the tab bar and pager in init: one LiveVideoFragment and one tab for each entry of the
 * video_list string array, linked by index. The meeting text opens VideoConsultationActivity.
 * OnClick sends the search icon to LiveVideoSearchActivity, passing the current tab through that
 * class's static Position field, and sends the create icon to MyMeetLiveActivity. Each target is
 * started without finishing this screen.
 */
package com.example.doctorclient.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.base.MyFragmentPagerAdapter;
import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.lgh.huanglib.util.data.ResUtil;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 视频、直播、会议列表：每个 tab 一个 LiveVideoFragment（全部/视频/直播/会议），
 * 右上角搜索进入 LiveVideoSearchActivity，会议室进入 VideoConsultationActivity，创建进入我的会议 MyMeetLiveActivity。
 */
public class LiveVideoActivity extends UserBaseActivity {

    Toolbar toolbar;
    TextView titleTv;
    ImageView ig_video_search;
    ImageView ig_video_create;
    QMUITabSegment tabSegment;
    CustomViewPager viewPager;

    MyFragmentPagerAdapter fragmentPagerAdapter;
    /**
     * Fragment i is built with index i and sits on page i, matching tab i.
     */
    ArrayList<Fragment> fragments;
    /**
     * Tab titles. initTabAndPager replaces this list with a fixed-size list over the string array.
     */
    List<String> list = new ArrayList<>();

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
    public int intiLayout() {
        return R.layout.activity_live_video;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true).statusBarDarkFont(true, 0.2f).addTag("LiveVideoActivity")
                .navigationBarWithKitkatEnable(false).init();
        toolbar.setNavigationOnClickListener(view -> finish());
        titleTv.setText("视频");
    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        mActicity = this;
        initTabAndPager();
        findViewById(R.id.tv_video_meeting).setOnClickListener(v -> jumpActivityNotFinish(mContext, VideoConsultationActivity.class));
    }

    private void initTabAndPager() {
        list = Arrays.asList(getResources().getStringArray(R.array.video_list));
        tabSegment.setDefaultNormalColor(ResUtil.getColor(R.color.color_9));
        tabSegment.setDefaultSelectedColor(ResUtil.getColor(R.color.white_board_pencil_color_black));
        fragments = new ArrayList<>();
        // For a four-entry array this adds LiveVideoFragment.newInstance(0) to newInstance(3),
        // with tabs titled by entries 0 to 3.
        for (int i = 0; i < list.size(); i++) {
            fragments.add(LiveVideoFragment.newInstance(i));
            tabSegment.addTab(new QMUITabSegment.Tab(list.get(i)));
        }
        fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setPagingEnabled(true);
        viewPager.setAdapter(fragmentPagerAdapter);
        // A limit equal to the page count keeps every page alive once it has been created, so
        // switching tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(list.size());
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        // False keeps the tabs added in the loop rather than taking titles from the pager adapter.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    /**
     * Chooses the target by view id. Any other id does nothing.
     */
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ig_video_search:
                // The static field is set before the search screen starts, so that screen can read
                // which tab was showing.
                LiveVideoSearchActivity.Position = viewPager.getCurrentItem();
                jumpActivityNotFinish(mContext, LiveVideoSearchActivity.class);
                break;
            case R.id.ig_video_create:
                jumpActivityNotFinish(mContext, MyMeetLiveActivity.class);
                break;
        }
    }
}
