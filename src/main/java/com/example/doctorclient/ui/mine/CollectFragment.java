/*
 * Shows one list of favourites, or a no-data view, for one tab of the favourites screen. The
 * activity may call setData before this view exists; the list is then parked in pending, and init
 * replays it once the adapter is built.
 */
package com.example.doctorclient.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.doctorclient.R;
import com.example.doctorclient.adapter.CollectAdapter;
import com.example.doctorclient.event.FavMyCollectBean;
import com.lgh.huanglib.util.base.BaseFragment;

import java.util.ArrayList;

public class CollectFragment extends BaseFragment {
    View view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_nodata_layout)
    LinearLayout ll_nodata_layout;
    CollectAdapter collectAdapter;
    // A list set before the view exists waits here until init.
    private ArrayList<FavMyCollectBean> pending;

    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        mContext = getContext();
        this.mActivity = mActivity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_list_layout, container, false);
        ButterKnife.bind(this, view);
        // init needs the bound recyclerView, so it runs after ButterKnife.bind.
        init();
        return view;
    }

    @Override
    protected void init() {
        super.init();
        collectAdapter = new CollectAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(collectAdapter);
        // Replays a list that arrived before the view existed; if none did, pending is null and
        // nothing changes.
        setData(pending);
    }

    public static CollectFragment newInstance() {

        Bundle args = new Bundle();

        CollectFragment fragment = new CollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setData(ArrayList<FavMyCollectBean> list) {
        // A null adapter means onCreateView has not run yet.
        if (collectAdapter == null) {
            pending = list;
            return;
        }
        // A null list leaves the views as they are; an empty list shows the no-data layout and
        // hides the list.
        if (list != null) {
            if (list.size() > 0) {
                ll_nodata_layout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                collectAdapter.refresh(list);
            } else {
                ll_nodata_layout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }
}
