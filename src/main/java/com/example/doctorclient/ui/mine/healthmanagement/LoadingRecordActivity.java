/*
 * Shows the user's weigh-in records as a vertical list, using data requested through a
 * LoadingRecordActions. onCreate adds the activity to the activity stack and binds the views. init
 * sets the context fields, attaches the adapter, and calls loadView, which requests the records
 * when the network check passes. findPreviousRecordIndexSuccessful passes the returned list to the
 * adapter, or shows a no-data toast. The action is registered in onResume and unregistered in
 * onPause.
 */
package com.example.doctorclient.ui.mine.healthmanagement;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.LoadingRecordActions;
import com.example.doctorclient.adapter.LoadingRecordAdapter;
import com.example.doctorclient.event.LoadingRecordListDto;
import com.example.doctorclient.ui.impl.LoadingRecordView;
import com.example.doctorclient.util.SpacesItemDecoration;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;

/**
 * 上秤记录
 */
public class LoadingRecordActivity extends UserBaseActivity<LoadingRecordActions> implements LoadingRecordView {

    @BindView(R.id.top_view)
    View topView;
    /**
     * Toolbar and title ids come from library resource classes, so the layout must reuse those
     * ids.
     */
    @BindView(cn.rongcloud.rtc.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.lgh.huanglib.R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Package-private, unlike the adapter fields on the other screens. It is created once in
     * initAdapter and refreshed on every successful load.
     */
    LoadingRecordAdapter loadingRecordAdapter;

    @Override
    protected LoadingRecordActions initAction() {
        // This activity implements LoadingRecordView, which is how the action delivers its result
        // back to findPreviousRecordIndexSuccessful.
        return new LoadingRecordActions(this,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A weak reference lets the stack list this screen without preventing it from being
        // garbage collected.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("HealthJournalActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        // The back arrow finishes only this screen.
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("上秤记录");
    }

    @Override
    protected void init() {
        super.init();
        // These fields must be set before initAdapter, which passes them into the adapter
        // constructor.
        mContext=this;
        mActicity=this;
        initAdapter();
        // The adapter is attached before the request, so the reply always has a list to fill.
        loadView();
    }

    @Override
    protected void loadView() {
        super.loadView();
        findPreviousRecordIndex();
    }

    private void initAdapter() {
        // The guard keeps the same adapter if initAdapter is reached again.
        if (loadingRecordAdapter==null){
            loadingRecordAdapter=new LoadingRecordAdapter(mContext,mActicity);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        recyclerView.setAdapter(loadingRecordAdapter);
    }

    @Override
    public void findPreviousRecordIndex() {
        // Without a network connection, no request is sent and the list keeps its current rows.
        if(CheckNetwork.checkNetwork2(mContext)){
            baseAction.findPreviousRecordIndex(getIntent().getStringExtra("userid"));
        }
    }

    @Override
    public void onError(String msg, int requestFlag) {

    }

    @Override
    public void onLigonError() {

    }

    @Override
    public void findPreviousRecordIndexSuccessful(LoadingRecordListDto loadingRecordListDto) {
        // A null reply or null data shows the toast. An empty list still reaches refresh and shows
        // no toast.
        if (loadingRecordListDto!=null&&loadingRecordListDto.getData()!=null){
            loadingRecordAdapter.refresh(loadingRecordListDto.getData());
        }else {
            showNormalToast("暂无数据");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (baseAction!=null){
            // Registration here is balanced by the unregister call in onPause.
            baseAction.toRegister();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseAction!=null){
            // The null check matches the one in onResume.
            baseAction.toUnregister();
        }
    }

    @Override
    public int intiLayout() {
        // The layout must define top_view, the library toolbar and title ids, and recyclerView.
        return R.layout.activity_loadingrecord_layout;
    }
}
