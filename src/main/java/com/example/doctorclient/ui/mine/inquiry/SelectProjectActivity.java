/*
 * Two-level picker: categories load first, then the first category is marked and its items are
 * fetched. Tapping a category fetches its items into the right-hand list. Tapping an item closes
 * the screen with RESULT_OK, returning the item's id under "drugid" and its name under "name".
 * Both lists use the same adapter class, and in both the listener's first argument is an id.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.SelectProjectAction;
import com.example.doctorclient.adapter.DepartList1Adapter;
import com.example.doctorclient.event.DepartidDto;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.impl.SelectProjectView;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;

/**
 * 选择项目：左边项目分类，右边该分类的项目；点项目即把 drugid、name 交回（RESULT_OK）
 */
public class SelectProjectActivity extends UserBaseActivity<SelectProjectAction> implements SelectProjectView {
    View topView;
    Toolbar toolbar;
    TextView titleTv;
    RecyclerView departRv;
    RecyclerView drugRv;

    /**
     * Category list; its click handler passes the tapped category's id to getDepartVip2.
     */
    DepartList1Adapter departAdapter;
    /**
     * Item list; each category load replaces its contents wholesale.
     */
    DepartList1Adapter projectAdapter;

    @Override
    public int intiLayout() {
        return R.layout.activity_select_project;
    }

    @Override
    protected SelectProjectAction initAction() {
        return new SelectProjectAction(this, this);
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
                .addTag("SelectProjectActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(view -> finish());
        titleTv.setText("选择项目");
    }

    @Override
    protected void init() {
        super.init();
        departAdapter = new DepartList1Adapter();
        departAdapter.setOnClickListener((s, position) -> getDepartVip2(s));
        departRv.setLayoutManager(new LinearLayoutManager(this));
        departRv.setAdapter(departAdapter);
        projectAdapter = new DepartList1Adapter();
        projectAdapter.setOnClickListener((s, position) -> {
            Intent intent = new Intent();
            intent.putExtra("drugid", s);
            // The id comes from the listener, and the name is looked up by the tapped position in
            // the current item list.
            intent.putExtra("name", projectAdapter.getAllData().get(position).getName());
            setResult(RESULT_OK, intent);
            finish();
        });
        drugRv.setLayoutManager(new LinearLayoutManager(this));
        drugRv.setAdapter(projectAdapter);
        // Only the category request starts here; the item request follows from its success
        // callback.
        getDepartVip1();
    }

    @Override
    public void getDepartVip1() {
        if (CheckNetwork.checkNetwork2(mContext)) {
            baseAction.getDepartVip1();
        }
    }

    @Override
    public void getDepartVip1Successful(DepartidDto departids) {
        // After refresh, the first category is marked clicked and its items are requested, so the
        // right-hand list fills without a tap. With no categories, neither step happens.
        departAdapter.refresh(departids.getData());
        if (!departids.getData().isEmpty()) {
            departids.getData().get(0).setClick(true);
            getDepartVip2(departids.getData().get(0).getIUID());
        }
    }

    @Override
    public void getDepartVip2(String iuid) {
        if (CheckNetwork.checkNetwork2(mContext)) {
            baseAction.getDepartVip2(iuid);
        }
    }

    @Override
    public void getDepartVip2Successful(DepartidDto departids) {
        projectAdapter.refresh(departids.getData());
    }

    @Override
    public void onError(String message, int code) {
        // Errors from either load are only shown as a toast; this screen opens no loading dialog,
        // so there is nothing to dismiss.
        showToast(message);
    }

    @Override
    public void onLigonError() {
        jumpActivity(mContext, LoginActivity.class);
        ActivityStack.getInstance().exitIsNotHaveMain(MainActivity.class, LoginActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is tied to the foreground and is undone in onPause.
        baseAction.toRegister();
    }

    @Override
    protected void onPause() {
        super.onPause();
        baseAction.toUnregister();
    }
}
