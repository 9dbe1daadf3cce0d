/*
 * Provides a search screen with a text box, a search button and one tab per entry of the
 * video_list string array, each tab holding a LiveVideoSearchFragment for that index. Pressing
 * search posts a "search" VideoEventDto carrying the entered text on the default EventBus, and
 * every registered tab fragment receives it and queries its own type. The static Position
 * remembers the selected tab, serves as the pager's starting page and is reset to 0 in finish.
 */
package com.example.doctorclient.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.event.VideoEventDto;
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

import org.greenrobot.eventbus.EventBus;

public class LiveVideoSearchActivity extends UserBaseActivity {

    @BindView(R.id.ig_back)
    ImageView ig_back;

    @BindView(R.id.video_search_editor)
    EditText video_search_editor;

    @BindView(R.id.video_search)
    TextView video_search;

    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;

    @BindView(R.id.viewpager)
    CustomViewPager viewPager;

    MyFragmentPagerAdapter fragmentPagerAdapter;
    ArrayList<Fragment> fragments;

    List<String> list = new ArrayList<>();

    /**
     * Static, so its value is shared by every instance and survives until finish resets it.
     */
    public static int Position = 0;
    @Override
    protected BaseAction initAction() {
        // Returns no action object, because the tab fragments make the search requests themselves.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adds the activity to the shared activity stack through a weak reference.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_livevideosearch_layout;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true).statusBarDarkFont(true,0.2f).addTag("LiveVideoSearchActivity")
                .navigationBarWithKitkatEnable(false).init();


        // Empty text shows a prompt toast instead of posting, while text made only of spaces is
        // still posted.
        video_search.setOnClickListener(view -> {
            String searchStr = video_search_editor.getText().toString();
            if (searchStr != null && !searchStr.isEmpty()) {
                VideoEventDto dto = new VideoEventDto();
                dto.setTypes("search");
                dto.setContent(searchStr);
                // Every registered tab fragment receives this same event, so each one runs the
                // search for its own type.
                EventBus.getDefault().post(dto);
            } else {
                showToast("请输入搜索内容");
            }
        });
    }

    @Override
    protected void init() {
        super.init();

        mContext = this;
        mActicity = this;

        initTabAndPager();

        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Records the chosen tab in the static field.
                Position=index;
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
    }

    private void initTabAndPager() {
        // The array order must line up with LiveVideoSearchFragment's index-to-type mapping,
        // because tab i gets a fragment created with index i.
        list = Arrays.asList(getResources().getStringArray(R.array.video_list));//读取进来做tab

        tabSegment.setDefaultNormalColor(ResUtil.getColor(R.color.color_9));//tab未选中的字体颜色
        tabSegment.setDefaultSelectedColor(ResUtil.getColor(R.color.white_board_pencil_color_black));//tab选中的字体颜色
        fragments = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LiveVideoSearchFragment fragment = LiveVideoSearchFragment.newInstance(i);
            fragments.add(fragment);
            tabSegment.addTab(new QMUITabSegment.Tab(list.get(i)));
        }

        fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setPagingEnabled(true);
        viewPager.setAdapter(fragmentPagerAdapter);
        // Opens on the remembered tab without animation.
        viewPager.setCurrentItem(Position,false);
        // A limit equal to the tab count keeps every page's fragment created, so each one can take
        // search events and keep its results when swiped away.
        viewPager.setOffscreenPageLimit(list.size());


        //tabSegment与viewPager做绑定显示
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        // Passing false keeps the tab titles added above instead of taking them from the adapter.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    @OnClick(R.id.ig_back)
    void OnClick(View view){
        if (view.getId()==R.id.ig_back){
            finish();
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Resetting after finish makes the next opening start on the first tab.
        Position=0;
    }
}
