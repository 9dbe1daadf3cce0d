// Stand-in for the XPopup library: a full-screen dialog that pages through pictures, each zoomable.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerPopupView extends Dialog {
    private static final int LOOPS = 1000;

    private final List<Object> urls = new ArrayList<>();
    private ImageView srcView;
    private int position;
    private boolean isInfinite;
    private int placeholderColor = -1;
    private XPopupImageLoader imageLoader;
    private OnSrcViewUpdateListener srcViewUpdateListener;
    private TextView indicator;
    private boolean built;

    public ImageViewerPopupView(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    public ImageViewerPopupView setSrcView(ImageView srcView, int position) {
        this.srcView = srcView;
        this.position = position;
        return this;
    }

    public ImageViewerPopupView setImageUrls(List<Object> urls) {
        this.urls.clear();
        if (urls != null) {
            this.urls.addAll(urls);
        }
        return this;
    }

    public ImageViewerPopupView isInfinite(boolean isInfinite) {
        this.isInfinite = isInfinite;
        return this;
    }

    public ImageViewerPopupView setPlaceholderColor(int color) {
        this.placeholderColor = color;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageViewerPopupView setSrcViewUpdateListener(OnSrcViewUpdateListener listener) {
        this.srcViewUpdateListener = listener;
        return this;
    }

    /** The view on the screen behind that shows the current picture; its picture stands in while the large one loads. */
    public void updateSrcView(ImageView srcView) {
        this.srcView = srcView;
    }

    @Override
    public void show() {
        if (!built) {
            built = true;
            setContentView(buildContent());
        }
        super.show();
    }

    private View buildContent() {
        Context context = getContext();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        final int size = urls.size();
        final boolean loop = isInfinite && size > 1;
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return loop ? size * LOOPS : size;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int page) {
                int real = size == 0 ? 0 : page % size;
                PhotoView photoView = new PhotoView(container.getContext());
                if (placeholderColor != -1) {
                    photoView.setBackgroundColor(placeholderColor);
                }
                // In this stub the picture of srcView is only copied into the starting page, while
                // XPopup animates the picture from srcView's place on screen up to full size on
                // opening and back on closing.
                if (real == position && srcView != null && srcView.getDrawable() != null) {
                    photoView.setImageDrawable(srcView.getDrawable().getConstantState() != null
                            ? srcView.getDrawable().getConstantState().newDrawable() : srcView.getDrawable());
                }
                if (imageLoader != null) {
                    imageLoader.loadImage(real, urls.get(real), photoView);
                }
                photoView.setOnClickListener(v -> dismiss());
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int page, Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (30 * context.getResources().getDisplayMetrics().density);
        root.addView(indicator, lp);
        indicator.setVisibility(size > 1 ? View.VISIBLE : View.GONE);

        int start = Math.max(0, Math.min(position, size - 1));
        showIndicator(start);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                int real = page % size;
                showIndicator(real);
                position = real;
                if (srcViewUpdateListener != null) {
                    srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, real);
                }
            }
        });
        pager.setCurrentItem(loop ? size * (LOOPS / 2) + start : start, false);
        return root;
    }

    private void showIndicator(int real) {
        indicator.setText((real + 1) + "/" + urls.size());
    }
}
