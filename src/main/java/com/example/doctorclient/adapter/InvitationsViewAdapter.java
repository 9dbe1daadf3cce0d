/*
 * Feeds a ViewPager from a list of pre-built Views. Each page is the view at its position, added
 * to the container when instantiated and removed when destroyed.
 */
package com.example.doctorclient.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class InvitationsViewAdapter extends PagerAdapter {
    private List<View> datas;

    /**
     * The list is stored as given, and getCount reads its size on each call.
     */
    public InvitationsViewAdapter(List<View> list) {
        datas = list;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the View itself as the page key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View mView = datas.get(position);
        container.addView(mView);
        return mView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removal looks the view up by position in the same list, so the list's order has to stay
        // the same while the pager uses it.
        container.removeView(datas.get(position));
    }
}
