/*
 * Lists knowledge-base posts for one community, named by the bigClass, theClass and userClassify
 * extras, and lets a logged-in user publish into it. Requests go through the KnowledgeListction
 * action built by initAction. That action is registered in onCreate and on each resume, and
 * unregistered on each pause. Successful results are taken by the KnowledgeListView callback
 * findDiaryByClassSuccessful. The pull-to-refresh and load-more listeners and the EventBus handler
 * set page and isRefresh before each fetch, and these decide whether a result replaces or extends
 * listData and the adapter rows.
 */
package com.example.doctorclient.ui.knowledgebase;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.KnowledgeListction;
import com.example.doctorclient.adapter.KnowledgItemAdapter;
import com.example.doctorclient.event.KnowledgItemDto;
import com.example.doctorclient.event.KnowledgItemInfo;
import com.example.doctorclient.ui.impl.KnowledgeListView;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 知识列表
 */
public class KnowledgeListActivity extends UserBaseActivity<KnowledgeListction> implements KnowledgeListView{
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rv_knowledgelist)
    RecyclerView rv_knowledgelist;
    private KnowledgItemAdapter adapter;
    private int page = 1;
    private boolean isRefresh = true;
    private ArrayList<KnowledgItemInfo> listData = new ArrayList<KnowledgItemInfo>();
    @BindView(com.lgh.huanglib.R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.f_title_right)
    TextView f_title_right;
    String bigClass = "", theClass = "", userClassify = "";
    String tjFlag = "", userid = "";
    String title = "";

    @BindView(cn.rongcloud.rtc.R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WeakReference keeps the ActivityStack from holding the activity alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        if (baseAction != null) {
            baseAction.toRegister();
        }
        // Registered here and unregistered in onDestroy, so refresh events also arrive while the
        // activity is paused.
        EventBus.getDefault().register(this);
        binding();
    }

    protected KnowledgeListction initAction() {
        return new KnowledgeListction(this, this);
    }

    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .addTag("ReleaseKnowledgeActivity")
                .init();
        toolbar.setNavigationOnClickListener(view -> finish());
        f_title_right.setTextColor(getResources().getColor(R.color.white));
        f_title_right.setBackground(getResources().getDrawable(R.drawable.shape_green_radius6_btn));
        f_title_right.setPadding(20,10,20,10);
        f_title_right.setTextSize(13);
        f_title_right.setText("发布");
        // The three class values go to ReleaseKnowledgeActivity as they were received, and a
        // logged-out user gets the login prompt instead.
        f_title_right.setOnClickListener(view -> {
            if (MySp.iSLoginLive(mContext)){
                Intent intent = new Intent(mContext,ReleaseKnowledgeActivity.class);
                intent.putExtra("bigClass",bigClass);
                intent.putExtra("theClass",theClass);
                intent.putExtra("userClassify",userClassify);
                startActivity(intent);
            }else {
                showDialog();
            }
        });
    }

    private void showDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("您还没登录");
        builder.setPositiveButton("去登录", (dialog, which) -> {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
        });
        // The negative button only closes the dialog.
        builder.setNegativeButton("取消", (dialog, which) -> {

        });
        builder.show();
    }

    protected void init() {
        super.init();
        // mContext must be set before initAdapter and the listeners below, which all use it.
        mContext = this;
        // The title comes from userClassify first, then theClass, then bigClass. Example: with
        // bigClass A, theClass B and an empty userClassify, the title reads B社区.
        bigClass = getIntent().getStringExtra("bigClass");
        title = bigClass;
        if (getIntent().getStringExtra("theClass") != null && !getIntent().getStringExtra("theClass").isEmpty()){
            theClass = getIntent().getStringExtra("theClass");
            title = theClass;
        }
        if (getIntent().getStringExtra("userClassify") != null && !getIntent().getStringExtra("userClassify").isEmpty()){
            userClassify = getIntent().getStringExtra("userClassify");
            title = userClassify;
        }
        // With no bigClass extra, the title text is left as the layout has it.
        if (bigClass != null){
            titleTv.setText(title + "社区");
        }

        initAdapter();
        //上拉加载
        mRefreshLayout.setEnableLoadMore(true);//是否启用加载更多功能
        // Pull-to-refresh starts again at page 1 and marks the result to replace the list.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            isRefresh = true;
            findDiaryByClass();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            isRefresh = false;
            findDiaryByClass();//查询知识库根据各个类型
        });
        // Positions index listData, which findDiaryByClassSuccessful keeps in step with the
        // adapter rows.
        this.adapter.setOnItemClickListener((parent, itemView, position, id) -> {//列表点击
            //跳转到详情
            if (!listData.isEmpty()){
                Intent intent = new Intent(mContext, KnowledgeBaseDetailsActivity.class);
                intent.putExtra("IUID",listData.get(position).getIUID());
                intent.putExtra("title",listData.get(position).getTitle());
                startActivity(intent);
            }
        });
        // The first fetch uses the initial page 1 and isRefresh true, so it fills an empty list.
        findDiaryByClass();//查询知识库根据各个类型
    }

    private void initAdapter() {
        this.adapter = new KnowledgItemAdapter(mContext,true);
        rv_knowledgelist.setLayoutManager(new LinearLayoutManager(mContext));
        rv_knowledgelist.setAdapter(this.adapter);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_knowledgelist_layout;
    }

    @Override
    public void onLigonError() {

    }

    @Override
    public void onError(String msg, int isopen) {

    }

    /**
     * No request is made without a network. tjFlag and userid keep their initial empty values in
     * this class, so only page and the three class values narrow the query.
     */
    @Override
    public void findDiaryByClass() {
        if (CheckNetwork.checkNetwork2(mContext)) {
            baseAction.findDiaryByClass(page, bigClass,theClass,userClassify,tjFlag,userid);
        }
    }

    @Override
    public void findDiaryByClassSuccessful(KnowledgItemDto dto) {
        // A refresh makes dto's list the new listData and a load-more appends to it, so listData
        // matches the adapter rows that click positions index.
        if (isRefresh) {
            mRefreshLayout.finishRefresh(true); //结束刷新
            listData = dto.getData();
            adapter.refresh(dto.getData());
        } else {
            mRefreshLayout.finishLoadMore(true); //结束加载
            listData.addAll(dto.getData());
            adapter.loadMore(dto.getData());
        }
    }

    /**
     * Unlike the fragment's handler, this one does not clear listData; the list is replaced when
     * the page-1 result arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addDiarySuccessful(String eventName) {
        if (eventName != null && !eventName.isEmpty()){
            if (eventName.equals("addDiarySuccessful") || eventName.equals("zanLogDetailsSuccessful") || eventName.equals("userDiaryDetailsSuccessful")){
                page = 1;
                isRefresh = true;
                findDiaryByClass();
            }
        }
    }

    /**
     * Pairs with onPause, so the action is registered again each time the activity comes back to
     * the foreground.
     */
    protected void onResume() {
        super.onResume();
        if (baseAction != null) {
            baseAction.toRegister();
        }
    }
    protected void onPause() {
        super.onPause();
        if (baseAction != null) {
            baseAction.toUnregister();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
