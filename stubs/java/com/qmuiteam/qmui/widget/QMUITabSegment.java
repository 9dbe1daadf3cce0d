// Stand-in for QMUI 1.x QMUITabSegment: a strip of text tabs with an indicator line, bound to a ViewPager.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class QMUITabSegment extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    private final LinearLayout container;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = MODE_FIXED;
    private int normalColor = Color.parseColor("#666666");
    private int selectedColor = Color.parseColor("#3394EC");
    private float textSize;
    private boolean hasIndicator = true;
    private boolean indicatorTop;
    private boolean indicatorWidthAdjustContent = true;
    private final int indicatorHeight;
    private final int tabPadding;
    private int selected = -1;
    private long lastClickTime;
    private ViewPager viewPager;
    /**
     * The indicator moves only once a page is selected, whereas QMUI's own page listener also
     * slides the indicator along while a page is being dragged.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUITabSegment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public QMUITabSegment addTab(Tab tab) {
        tabs.add(tab);
        rebuild();
        return this;
    }

    /** Removes every tab, so the tabs can be added again. */
    public void reset() {
        tabs.clear();
        selected = -1;
        rebuild();
    }

    public void setMode(int mode) {
        this.mode = mode;
        rebuild();
    }

    public void setDefaultNormalColor(int color) {
        normalColor = color;
        updateTabs();
    }

    public void setDefaultSelectedColor(int color) {
        selectedColor = color;
        updateTabs();
    }

    public void setTabTextSize(int size) {
        textSize = size;
        rebuild();
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        invalidate();
    }

    public void setIndicatorPosition(boolean isIndicatorTop) {
        indicatorTop = isIndicatorTop;
        invalidate();
    }

    public void setIndicatorWidthAdjustContent(boolean adjustContent) {
        indicatorWidthAdjustContent = adjustContent;
        invalidate();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    // With useAdapterTitle the tabs are rebuilt from the adapter's page titles; otherwise the added tabs stay.
    public void setupWithViewPager(ViewPager pager, boolean useAdapterTitle) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(pageChangeListener);
        PagerAdapter adapter = pager.getAdapter();
        // Titles are read once, so later changes to the adapter leave the tabs as they are,
        // whereas QMUI's two-argument form also rebuilds the tabs when the adapter's data changes.
        if (useAdapterTitle && adapter != null) {
            tabs.clear();
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                tabs.add(new Tab(title == null ? "" : title));
            }
            selected = -1;
            rebuild();
        }
        selectTab(pager.getCurrentItem());
    }

    private void rebuild() {
        container.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            TextView tv = new TextView(getContext());
            tv.setText(tabs.get(i).text);
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tv.setPadding(tabPadding, 0, tabPadding, 0);
            tv.setOnClickListener(v -> onTabClick(index));
            LinearLayout.LayoutParams lp = mode == MODE_FIXED
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            container.addView(tv, lp);
        }
        if (selected >= tabs.size()) {
            selected = -1;
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == selected ? selectedColor : normalColor);
        }
        invalidate();
    }

    private void onTabClick(int index) {
        if (index == selected) {
            long now = SystemClock.uptimeMillis();
            boolean doubleTap = now - lastClickTime < ViewConfiguration.getDoubleTapTimeout();
            lastClickTime = now;
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                if (doubleTap) {
                    l.onDoubleTap(index);
                } else {
                    l.onTabReselected(index);
                }
            }
            return;
        }
        lastClickTime = SystemClock.uptimeMillis();
        if (viewPager != null && viewPager.getAdapter() != null && index < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(index, false);
        }
        selectTab(index);
    }

    private void selectTab(int index) {
        if (index < 0 || index >= tabs.size() || index == selected) {
            return;
        }
        int old = selected;
        selected = index;
        updateTabs();
        final View tab = container.getChildAt(index);
        if (tab != null) {
            post(() -> smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0));
        }
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            if (old != -1) {
                l.onTabUnselected(old);
            }
            l.onTabSelected(index);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!hasIndicator || selected < 0 || selected >= container.getChildCount()) {
            return;
        }
        TextView tab = (TextView) container.getChildAt(selected);
        float left = container.getLeft() + tab.getLeft();
        float right = container.getLeft() + tab.getRight();
        if (indicatorWidthAdjustContent) {
            float textWidth = Math.min(tab.getPaint().measureText(tab.getText().toString()), right - left);
            float center = (left + right) / 2f;
            left = center - textWidth / 2f;
            right = center + textWidth / 2f;
        }
        float top = indicatorTop ? 0 : getHeight() - indicatorHeight;
        indicatorPaint.setColor(selectedColor);
        canvas.drawRect(left, top, right, top + indicatorHeight, indicatorPaint);
    }

    /**
     * Holds text only, whereas QMUI's Tab can also carry icons and a sign count.
     */
    public static class Tab {
        final CharSequence text;

        public Tab(CharSequence text) {
            this.text = text;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        void onDoubleTap(int index);
    }
}
