/*
 * Lists recommended community items, and shows a no-data layout instead when there are none. The
 * host calls setData with fresh items. The fragment copies them into the list the adapter already
 * holds and notifies the adapter. Tapping an item opens CaseDetailsActivity with that item's iuid
 * as an extra.
 */
package com.example.doctorclient.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.doctorclient.R;
import com.example.doctorclient.adapter.RecommendAdapter;
import com.example.doctorclient.event.CommunityRecommendInfo;
import com.lgh.huanglib.util.base.BaseFragment;

import java.util.ArrayList;

public class HomePage2Fragment extends BaseFragment {

    @BindView(R.id.rv_homepage2_list)
    RecyclerView rvList;
    @BindView(R.id.ll_nodata_layout)
    LinearLayout ll_nodata_layout;

    View view;
    private RecommendAdapter adapter;
    /**
     * The adapter is built on this same list object, so the list must be updated in place and not
     * replaced.
     */
    private ArrayList<CommunityRecommendInfo> mDataList = new ArrayList<>();

    public HomePage2Fragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = getContext();
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_homepage2, container, false);
        // Views must be bound before init runs, because initAdapter uses rvList.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    protected void init() {
        super.init();

        initAdapter();
    }

    public static HomePage2Fragment newInstance() {
        HomePage2Fragment fragment = new HomePage2Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void initAdapter() {
        adapter = new RecommendAdapter(getContext(), R.layout.item_community_choicest, mDataList, true);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // position indexes mDataList directly. This matches the rows because the adapter
            // shares the same list.
            jumpActivityCarryOnItent(mContext, CaseDetailsActivity.class, "iuid", mDataList.get(position).getIuid());
        });
    }

    public void setData(ArrayList<CommunityRecommendInfo> communityRecommendInfos) {
        // Example: two items make the list visible and put those two in the adapter. Zero items
        // hide the list but leave mDataList unchanged.
        if (communityRecommendInfos.size() > 0) {
            rvList.setVisibility(View.VISIBLE);
            ll_nodata_layout.setVisibility(View.GONE);
            if (adapter != null) {
                if (mDataList.size() > 0) {
                    mDataList.clear();
                }
                mDataList.addAll(communityRecommendInfos);
                adapter.notifyDataSetChanged();
            }
        } else {
            rvList.setVisibility(View.GONE);
            ll_nodata_layout.setVisibility(View.VISIBLE);
        }
    }
}
