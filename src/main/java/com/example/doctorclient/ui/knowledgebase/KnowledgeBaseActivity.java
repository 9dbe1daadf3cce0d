/*
 * Shows the knowledge-base home screen: two button lists, a category image list, and a tab strip
 * over swipeable KnowledgeFragment pages. init() sends two requests through baseAction. Their
 * results come back through findLibraryinDexbtnClassSuccessful and
 * getKnowledgeDiaryClassSuccessful, which fill the lists and build the adapters or the tabs. Taps
 * open WebActivity with an address under BASE_URL, KnowledgeListActivity for a category, or
 * ReleaseKnowledgeActivity when the user is logged in (a login prompt otherwise). A "RefreshData"
 * string posted on EventBus asks for the categories again and rebuilds the tabs.
 */
package com.example.doctorclient.ui.knowledgebase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.KnowledgeBaseAction;
import com.example.doctorclient.adapter.KnowledgOneAdapter;
import com.example.doctorclient.adapter.KnowledgTwoAdapter;
import com.example.doctorclient.event.KnowledgDto;
import com.example.doctorclient.event.Knowledgimg;
import com.example.doctorclient.event.Knowledgtop;
import com.example.doctorclient.event.LibraryinDexbtnDto;
import com.example.doctorclient.event.LibraryinDexbtnInfo;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.WebActivity;
import com.example.doctorclient.ui.impl.KnowledgeBaseView;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.base.MyFragmentPagerAdapter;
import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.lgh.huanglib.util.data.ResUtil;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KnowledgeBaseActivity extends UserBaseActivity<KnowledgeBaseAction> implements KnowledgeBaseView {
    @BindView(R.id.ts_knowledgbase_tab)
    QMUITabSegment tabSegment;
    @BindView(R.id.vp_knowledgbase_page)
    CustomViewPager viewPager;
    @BindView(R.id.ig_back)
    ImageView ig_back;
    @BindView(R.id.rv1_knowledgbase)
    RecyclerView rv1_knowledgbase;
    @BindView(R.id.rv2_knowledgbase)
    RecyclerView rv2_knowledgbase;
    @BindView(R.id.rv3_knowledgbase)
    RecyclerView rv3_knowledgbase;
    @BindView(R.id.knowledge_editor)
    TextView knowledge_editor;

    /**
     * Adapter 1 shows list1 and adapter 2 shows list2, both with the same item layout; each click
     * listener reads from the list its adapter shows.
     */
    KnowledgOneAdapter mKnowledgAdapter1;
    KnowledgOneAdapter mKnowledgAdapter2;
    /**
     * Entries whose id equals "1" go into list1 and all others into list2; both are filled in
     * findLibraryinDexbtnClassSuccessful.
     */
    private ArrayList<LibraryinDexbtnInfo> list1 = new ArrayList<>();
    private ArrayList<LibraryinDexbtnInfo> list2 = new ArrayList<>();

    /**
     * Holds one entry per tab and per page. It stays null until the first non-empty top list
     * arrives, and it starts with an extra local entry when the user is logged in.
     */
    private ArrayList<Knowledgtop> tabTypeList;
    /**
     * Non-null only after initTabAndPager has run once, so it also marks that old pages must be
     * removed before new ones are built.
     */
    ArrayList<Fragment> fragments;
    MyFragmentPagerAdapter fragmentPagerAdapter;

    KnowledgTwoAdapter mKnowledgTwoAdapter;
    /**
     * Replaced by the response's image list itself, not filled item by item.
     */
    private ArrayList<Knowledgimg> list3 = new ArrayList<>();

    @Override
    protected KnowledgeBaseAction initAction() {
        return new KnowledgeBaseAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {//加入回退栈
        super.onCreate(savedInstanceState);
        // Registration with EventBus and baseAction here is undone in onDestroy, so a destroyed
        // screen no longer receives refresh events.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        EventBus.getDefault().register(this);
        if (baseAction != null) {
            baseAction.toRegister();
        }
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.navigationBarWithKitkatEnable(false).statusBarDarkFont(true).addTag("KnowledgeBaseActivity").init();
    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        ig_back.setOnClickListener(view -> {
            finish();
        });
        // The two requests fill separate fields, so their responses may arrive in either order.
        findLibraryinDexbtn();
        getKnowledgeDiaryClass();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_knowledgebase_layout;
    }

    @OnClick({R.id.tv_release, R.id.knowledge_editor})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_release:
                //发布
                if (MySp.iSLoginLive(mContext)) {
                    startActivity(new Intent(mContext, ReleaseKnowledgeActivity.class));
                } else {
                    showDialog();
                }
                break;
            case R.id.knowledge_editor:
                //搜索
                Intent intent = new Intent();
                intent.setClass(mContext, WebActivity.class);
                intent.putExtra("url", WebUrlUtil.BASE_URL + "DOC/zhishiku/search.html?app=1");
                startActivity(intent);
                break;
        }
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("您还没登录");
        // Only the positive button navigates; the negative button just closes the dialog.
        builder.setPositiveButton("去登录", (di, i) -> {
            startActivity(new Intent(mContext, LoginActivity.class));
        });
        builder.setNegativeButton("取消", (di, i) -> {
        });
        builder.show();
    }

    private void initAdapter() {
        mKnowledgAdapter1 = new KnowledgOneAdapter(R.layout.item_knowledg_one_layout, list1);
        rv1_knowledgbase.setAdapter(mKnowledgAdapter1);

        mKnowledgAdapter2 = new KnowledgOneAdapter(R.layout.item_knowledg_one_layout, list2);
        rv2_knowledgbase.setAdapter(mKnowledgAdapter2);
        mKnowledgAdapter1.setOnItemClickListener((adapter, view, position) -> {
            // A null or empty url shows a toast instead; for example, url "DOC/a.html" opens
            // BASE_URL + "DOC/a.html?app=1".
            if (list1.get(position).getUrl() != null && !list1.get(position).getUrl().isEmpty()) {
                //跳转
                Intent intent = new Intent();
                intent.setClass(mContext, WebActivity.class);
                intent.putExtra("url", WebUrlUtil.BASE_URL + list1.get(position).getUrl() + "?app=1");
                startActivity(intent);
            } else {
                showNormalToast("没有指定的跳转页面");
            }

        });
        mKnowledgAdapter2.setOnItemClickListener((adapter, view, position) -> {
            if (list2.get(position).getUrl() != null && !list2.get(position).getUrl().isEmpty()) {
                //跳转
                Intent intent = new Intent();
                intent.setClass(mContext, WebActivity.class);
                intent.putExtra("url", WebUrlUtil.BASE_URL + list2.get(position).getUrl() + "?app=1");
                startActivity(intent);
            } else {
                showNormalToast("没有指定的跳转页面");
            }

        });
    }

    private void initDiaryClass() {
        mKnowledgTwoAdapter = new KnowledgTwoAdapter(R.layout.item_knowledg_two_layout, list3);
        rv3_knowledgbase.setAdapter(mKnowledgTwoAdapter);
        mKnowledgTwoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped category's name_class is passed as the "bigClass" extra, which
            // KnowledgeListActivity receives.
            if (list3 != null) {
                Intent intent = new Intent(mContext, KnowledgeListActivity.class);
                intent.putExtra("bigClass", list3.get(position).getName_class());
                startActivity(intent);
            }
        });
    }

    @Override
    public void getKnowledgeDiaryClass() {
        // The request is sent only when checkNetwork2 returns true; otherwise no callback follows
        // and the screen keeps what it has.
        if (CheckNetwork.checkNetwork2(mContext)) {
            baseAction.getKnowledgeDiaryClass();
        }
    }

    @Override
    public void getKnowledgeDiaryClassSuccessful(KnowledgDto knowledgDto) {
        if (knowledgDto != null && knowledgDto.getData() != null) {
            // An empty or null image list leaves the previous list3 and its adapter untouched; the
            // image part and the tab part are handled independently.
            if (knowledgDto.getData().getImgList() != null && knowledgDto.getData().getImgList().size() > 0) {
                list3 = knowledgDto.getData().getImgList();
                initDiaryClass();
            }
            if (knowledgDto.getData().getTopList() != null && knowledgDto.getData().getTopList().size() > 0) {
                // When logged in, the local entry takes index 0 and every server tab shifts by
                // one; for example, 3 server tabs give 4 tabs, and index 1 is the first server
                // tab.
                if (MySp.iSLoginLive(mContext)) {
                    tabTypeList = new ArrayList<>();
                    Knowledgtop knowledgtop = new Knowledgtop();
                    knowledgtop.setName_top("关注");
                    tabTypeList.add(knowledgtop);
                    tabTypeList.addAll(knowledgDto.getData().getTopList());
                } else {
                    // When logged out, the server list is used directly, so tab i is server entry
                    // i.
                    tabTypeList = knowledgDto.getData().getTopList();
                }
                // A refresh first drops the old tabs and pages (see initTabAndPager).
                initTabAndPager();
            }
        }
    }

    @Override
    public void findLibraryinDexbtn() {
        if (CheckNetwork.checkNetwork2(mContext)) {
            baseAction.findLibraryinDexbtn();
        }
    }

    @Override
    public void findLibraryinDexbtnClassSuccessful(LibraryinDexbtnDto libraryinDexbtnDto) {
        // Each entry is split by its id: "1" goes to list1, anything else to list2. The adapters
        // are then rebuilt over both lists.
        if (libraryinDexbtnDto != null && libraryinDexbtnDto.getData() != null && libraryinDexbtnDto.getData() != null && libraryinDexbtnDto.getData().size() > 0) {
            for (int i = 0; i < libraryinDexbtnDto.getData().size(); i++) {
                if (libraryinDexbtnDto.getData().get(i).getId().equals("1")) {
                    list1.add(libraryinDexbtnDto.getData().get(i));
                } else {
                    list2.add(libraryinDexbtnDto.getData().get(i));
                }
            }
            initAdapter();
        }
    }


    private void initTabAndPager() {
        tabSegment.setDefaultNormalColor(ResUtil.getColor(R.color.black));
        tabSegment.setDefaultSelectedColor(ResUtil.getColor(R.color.color_38a234));
        tabSegment.setHasIndicator(true);
        tabSegment.setIndicatorPosition(false);     // 设置指示器在文字上方还是下方
        tabSegment.setIndicatorWidthAdjustContent(true); // 设置指示器宽度是否跟随文字长度
        if (fragments != null) {
            // 刷新时先清掉旧的标签和页面，否则标签重复，且分页器会复用旧的页面
            viewPager.setAdapter(null);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) {
                transaction.remove(fragment);
            }
            // The commit runs at once, so the old fragments are gone before the new adapter is set
            // below.
            transaction.commitNowAllowingStateLoss();
            tabSegment.reset();
        }
        fragments = new ArrayList<>();
        // Fragments and tabs are added in the same loop, so tab i always matches page i and shows
        // the same name_top.
        for (int i = 0; i < tabTypeList.size(); i++) {
            fragments.add(KnowledgeFragment.newInstance(tabTypeList.get(i).getName_top()));
            tabSegment.addTab(new QMUITabSegment.Tab(tabTypeList.get(i).getName_top()));
        }
        fragmentPagerAdapter = new MyFragmentPagerAdapter(
                getSupportFragmentManager(), fragments);
        //设置页面滑动
        viewPager.setPagingEnabled(true);

        viewPager.setAdapter(fragmentPagerAdapter);

        //设置默认选项
        // 登录后第 0 个是"关注"，默认选中它后面的第一个分类
        viewPager.setCurrentItem(MySp.iSLoginLive(mContext) ? 1 : 0, false);
        // The limit equals the tab count, so every page stays alive once created; for example, 4
        // tabs give a limit of 4.
        viewPager.setOffscreenPageLimit(tabTypeList.size());

        tabSegment.setMode(0);


        // Linked only after the adapter is set and the tabs are added, so the strip and the pager
        // start on the same index.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceVideoStartEnd(String str) {
        if (str != null && !str.isEmpty() && str.equals("RefreshData")) {
            getKnowledgeDiaryClass();
        }
    }

    @Override
    public void onError(String errorMsg, int type) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (baseAction != null) {
            baseAction.toUnregister();
        }
    }

    @Override
    public void onLigonError() {

    }
}
