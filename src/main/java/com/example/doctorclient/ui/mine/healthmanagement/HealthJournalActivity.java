/*
 * Shows the current user's health journal entries as a vertical list, using data requested through
 * a HealthJournalAction. onCreate records the activity in the shared activity stack and binds the
 * views. init builds and attaches the adapter, then calls loadView, which asks the action for
 * records. The action reports back through findHealthRecordSuccessful, which hands the list to the
 * adapter. The action is registered in onResume and unregistered in onPause, so the two calls stay
 * paired over every foreground cycle.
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
import com.example.doctorclient.actions.HealthJournalAction;
import com.example.doctorclient.adapter.HealthJournalAdapter;
import com.example.doctorclient.event.HealthJournalDto;
import com.example.doctorclient.ui.impl.HealthJournalView;
import com.example.doctorclient.util.SpacesItemDecoration;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;

/**
 * 健康日志
 */
public class HealthJournalActivity extends UserBaseActivity<HealthJournalAction> implements HealthJournalView {

    /**
     * The view given to statusBarView in initTitlebar.
     */
    @BindView(R.id.top_view)
    View topView;
    /**
     * The toolbar and title ids come from library resource classes, so the layout must use those
     * same ids for the binding to find them.
     */
    @BindView(cn.rongcloud.rtc.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.lgh.huanglib.R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Built once in initAdapter and reused; each successful load calls refresh on this one
     * instance.
     */
    private HealthJournalAdapter healthJournalAdapter;

    @Override
    protected HealthJournalAction initAction() {
        // The activity is passed in both arguments, and results come back through this class's
        // HealthJournalView methods.
        return new HealthJournalAction(this,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A weak reference lets the stack track the activity without keeping it alive after it is
        // destroyed.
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
        titleTv.setText("健康日记");
    }

    @Override
    protected void init() {
        super.init();
        // These context fields must be set before initAdapter, which passes them to the adapter
        // constructor.
        mContext=this;
        mActicity=this;
        initAdapter();
        // The adapter is attached before the request goes out, so the reply always has a list to
        // fill.
        loadView();
    }

    @Override
    protected void loadView() {
        super.loadView();
        findHealthRecord();
    }

    private void initAdapter() {
        // The null guard keeps the existing adapter if this method runs again.
        if (healthJournalAdapter==null){
            healthJournalAdapter=new HealthJournalAdapter(mContext,mActicity);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        recyclerView.setAdapter(healthJournalAdapter);
    }

    @Override
    public void findHealthRecord() {
        // If the network check fails, no request is sent and the list keeps whatever it showed
        // before.
        if(CheckNetwork.checkNetwork2(mContext)){
            baseAction.findHealthRecord(getIntent().getStringExtra("userid"));
        }
    }

    @Override
    public void onError(String msg, int requestFlag) {

    }

    @Override
    public void onLigonError() {

    }

    @Override
    public void findHealthRecordSuccessful(HealthJournalDto healthJournalDto) {
        // A null reply or a null data list shows the no-data toast. An empty but non-null list
        // still goes to refresh, so it shows no toast.
        if (healthJournalDto!=null&&healthJournalDto.getData()!=null){
            healthJournalAdapter.refresh(healthJournalDto.getData());
        }else {
            showNormalToast("暂无数据");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (baseAction!=null){
            // The null check skips registration when no action exists yet.
            baseAction.toRegister();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseAction!=null){
            // This mirrors onResume, so every registration is undone when the screen leaves the
            // foreground.
            baseAction.toUnregister();
        }
    }

    @Override
    public int intiLayout() {
        // This layout must contain every id bound above.
        return R.layout.activity_healthjournal_layout;
    }
}
