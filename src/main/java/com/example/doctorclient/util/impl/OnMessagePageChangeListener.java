/*
 * Page-indicator dots for a ViewPager. initPointer rebuilds one dot per page inside the given
 * container, and onPageSelected recolors them. The dot list is shared state, so initPointer must
 * run before page changes are reported.
 */
package com.example.doctorclient.util.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.example.doctorclient.R;
import com.lgh.huanglib.util.data.DensityUtil;

import java.util.ArrayList;

/**
 * 翻页指示点：initPointer 按页数画出圆点，翻页时点亮当前页
 */
public class OnMessagePageChangeListener implements ViewPager.OnPageChangeListener {
    private final ArrayList<ImageView> pointers = new ArrayList<>();

    /**
     * Existing dots are removed first, so calling this again after the page list changes leaves no
     * duplicates.
     */
    public void initPointer(ArrayList<View> pages, Context context, ViewGroup viewGroup) {
        viewGroup.removeAllViews();
        pointers.clear();
        // With zero or one page no indicator is drawn and the container stays empty;
        // onPageSelected then has nothing to color.
        if (pages.size() < 2) {
            return;
        }
        LinearLayout line = new LinearLayout(context);
        line.setGravity(Gravity.CENTER);
        for (int i = 0; i < pages.size(); i++) {
            ImageView pointer = new ImageView(context);
            // Each dot is 6dp square, with 4dp gaps on the left and right and 6dp above and below.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(6), DensityUtil.dp2px(6));
            params.setMargins(DensityUtil.dp2px(4), DensityUtil.dp2px(6), DensityUtil.dp2px(4), DensityUtil.dp2px(6));
            pointer.setLayoutParams(params);
            line.addView(pointer);
            pointers.add(pointer);
        }
        viewGroup.addView(line, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Highlights the first page right away, since no selection event arrives for the initial
        // page.
        onPageSelected(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < pointers.size(); i++) {
            // A position outside the dot range leaves every dot gray.
            pointers.get(i).setBackgroundResource(i == position ? R.drawable.shape_bule_radius5 : R.drawable.shape_gray_radius5);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
