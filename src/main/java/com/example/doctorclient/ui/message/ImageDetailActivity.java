/*
 * Shows one picture full screen in a zoomable PhotoView. The address comes from the "url" extra,
 * passed through Utilt.getImageUrl, and a placeholder shows until the image loads. Tapping the
 * picture shows or hides the layout that holds the title bar, so the image can be viewed without
 * it.
 */
package com.example.doctorclient.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.util.Utilt;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.GlideUtil;
import com.lxj.xpopup.photoview.PhotoView;

import java.lang.ref.WeakReference;

/**
 * 查看大图（extra "url"），可双指缩放；点一下图片显示或隐藏标题栏
 */
public class ImageDetailActivity extends UserBaseActivity<BaseAction> {
    View topView;
    Toolbar toolbar;
    LinearLayout linearLayout;
    PhotoView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_image_detail;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(false).addTag("ImageDetailActivity").init();
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void init() {
        super.init();
        // The intent extra is read once at init. A missing extra is handed to Utilt.getImageUrl as
        // null, and what it returns then depends on that helper.
        GlideUtil.setImage(mContext, Utilt.getImageUrl(getIntent().getStringExtra("url")), photoView, R.drawable.icon_placeholder);
        // The toggle reads the current visibility on each tap: VISIBLE becomes GONE, and any other
        // state becomes VISIBLE.
        photoView.setOnClickListener(v -> linearLayout.setVisibility(linearLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
    }
}
