/*
 * Binds LiveVideoActivity's toolbar, title, tab segment, view pager and two image buttons. Clicks
 * on both buttons go to the same OnClick method, which has to tell them apart by view id. The
 * default R imported here is the one from cn.rongcloud.rtc, so ids from the app are written with
 * the full com.example.doctorclient.R prefix. unbind clears fields and listeners once, and a
 * second call throws IllegalStateException.
 */
package com.example.doctorclient.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rongcloud.rtc.R;

import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class LiveVideoActivity_ViewBinding implements Unbinder {
    private LiveVideoActivity target;

    /**
     * These keep the two clickable views so unbind can detach their listeners after the typed
     * fields are nulled.
     */
    private View view7f090289;
    private View view7f090287;

    public LiveVideoActivity_ViewBinding(LiveVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LiveVideoActivity_ViewBinding(final LiveVideoActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
        // The view found here both receives the click listener and, after castView checks its
        // type, fills the typed field. The quoted description names the field and the method only
        // for the failure message.
        view = Utils.findRequiredView(source, com.example.doctorclient.R.id.ig_video_search, "field 'ig_video_search' and method 'OnClick'");
        target.ig_video_search = Utils.castView(view, com.example.doctorclient.R.id.ig_video_search, "field 'ig_video_search'", ImageView.class);
        view7f090289 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }

        });
        // Same pattern as the search button. Both listeners call OnClick with the clicked view.
        view = Utils.findRequiredView(source, com.example.doctorclient.R.id.ig_video_create, "field 'ig_video_create' and method 'OnClick'");
        target.ig_video_create = Utils.castView(view, com.example.doctorclient.R.id.ig_video_create, "field 'ig_video_create'", ImageView.class);
        view7f090287 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }

        });
        // Both lookups fail at once if the view is absent or has another type.
        target.tabSegment = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
        target.viewPager = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.viewpager, "field 'viewPager'", CustomViewPager.class);
    }

    @Override
    public void unbind() {
        LiveVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.titleTv = null;
        target.ig_video_search = null;
        target.ig_video_create = null;
        target.tabSegment = null;
        target.viewPager = null;

        // Listeners are removed from the kept views rather than from the target's fields, which
        // were just set to null.
        view7f090289.setOnClickListener(null);
        view7f090289 = null;
        view7f090287.setOnClickListener(null);
        view7f090287 = null;
    }
}
