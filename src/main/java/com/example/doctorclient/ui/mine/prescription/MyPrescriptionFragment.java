/*
 * Shows one status tab of the prescription list. Page 1 reloads each time the tab becomes visible
 * and on pull-to-refresh; load-more requests the next page, computed from the rows already held.
 * isRefresh tells the success callback whether to replace or append, and load-more stays enabled
 * only after a full page. Deleting a row through the item listener reloads page 1 once the server
 * confirms.
 */
package com.example.doctorclient.ui.mine.prescription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.MyPrescriptionAction;
import com.example.doctorclient.adapter.MyPrescriptionsAdapter;
import com.example.doctorclient.event.MyPrescriptionsDto;
import com.example.doctorclient.ui.impl.MyPrescriptionView;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.util.base.UserBaseFragment;
import com.example.doctorclient.util.impl.MyPrescriptionItemListener;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.util.CheckNetwork;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的处方的一个页签：status 对应的处方，下拉刷新、上拉加载，待付款的可删除
 */
public class MyPrescriptionFragment extends UserBaseFragment<MyPrescriptionAction> implements MyPrescriptionView, MyPrescriptionItemListener {
    RecyclerView recyclerView;
    SmartRefreshLayout mRefreshLayout;
    LinearLayout ll_nodata_layout;

    MyPrescriptionsAdapter adapter;
    /**
     * Status sent to the server, read from the "status" argument; 0 when the fragment has no
     * arguments.
     */
    private int status;
    private int page = 1;
    /**
     * Page size, and also the threshold that turns load-more on or off.
     */
    private final int size = 10;
    /**
     * Set before each request so getPrescriptionSuccessful knows whether to replace or append
     * rows.
     */
    private boolean isRefresh = true;

    public static MyPrescriptionFragment newInstance(int status) {
        MyPrescriptionFragment fragment = new MyPrescriptionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected MyPrescriptionAction initAction() {
        return new MyPrescriptionAction((RxAppCompatActivity) getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_prescription, container, false);
        ButterKnife.bind(this, view);
        mContext = getContext();
        mActivity = getActivity();
        status = getArguments() == null ? 0 : getArguments().getInt("status");
        binding();
        return view;
    }

    @Override
    protected void initialize() {
        init();
    }

    @Override
    protected void init() {
        super.init();
        adapter = new MyPrescriptionsAdapter(mContext);
        adapter.setMyPrescriptionItemListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            isRefresh = true;
            getPrescription();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The next page is derived from the rows held: 20 rows give page 3, while 15 rows give
            // page 2 again, so a short page is requested once more.
            page = adapter.getCount() / size + 1;
            isRefresh = false;
            getPrescription();
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // Every time the tab becomes visible, the list starts over from page 1.
            page = 1;
            isRefresh = true;
            getPrescription();
        }
    }

    private void getPrescription() {
        if (CheckNetwork.checkNetwork2(mContext)) {
            baseAction.getPrescription(status, page, size);
        } else {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getPrescriptionSuccessful(MyPrescriptionsDto dto) {
        // Both indicators are stopped first, before any early return.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // When view is null, the reply is ignored.
        if (view == null) {
            return;
        }
        // Code -2 leads to the login screen; any code other than 1 shows a generic failure toast.
        if (dto.getCode() == -2) {
            onLigonError();
            return;
        }
        if (dto.getCode() != 1) {
            onError("获取处方失败", dto.getCode());
            return;
        }
        if (isRefresh) {
            adapter.refresh(dto.getData());
        } else {
            adapter.loadMore(dto.getData());
        }
        // Load-more stays on only when a full page came back: 10 rows enable it, 7 rows turn it
        // off.
        mRefreshLayout.setEnableLoadMore(dto.getData().size() >= size);
        // The empty-state layout shows whenever the adapter holds no rows after this reply.
        ll_nodata_layout.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void deleItem(String askdrugheadid) {
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            baseAction.deletePrescription(askdrugheadid);
        }
    }

    @Override
    public void deletePrescriptionSuccessful() {
        loadDiss();
        // 删除的结果是粘性事件：处理后移除，免得之后打开的处方详情把它当作自己的删除
        EventBus.getDefault().removeStickyEvent(Action.class);
        // After a delete, the list restarts at page 1 and replaces its rows.
        page = 1;
        isRefresh = true;
        getPrescription();
    }

    @Override
    public void onError(String message, int code) {
        loadDiss();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        showToast(message);
    }

    @Override
    public void onLigonError() {
        // Opens the login screen without finishing the host activity.
        jumpActivityNotFinish(mContext, LoginActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // baseAction is null-checked here and in onPause before use.
        if (baseAction != null) {
            baseAction.toRegister();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (baseAction != null) {
            baseAction.toUnregister();
        }
    }
}
