/*
 * Connects MyMeetLiveActivity's bound fields and its OnClick handler to views found under a root
 * view, and undoes this in unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Each lookup is a required one, so a missing id or a view of the wrong type
 * stops binding with an exception. Three views get debouncing click listeners that forward to
 * target.OnClick, and those views are kept so unbind can detach their listeners.
 */
package com.example.doctorclient.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rongcloud.rtc.R;

import com.example.doctorclient.util.RoundImageView;

public class MyMeetLiveActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which makes a second unbind call throw.
     */
    private MyMeetLiveActivity target;

    /**
     * These three views are kept only so unbind can remove their click listeners.
     */
    private View llMyliveView;
    private View tvDeleLiveView;
    private View igVideoCreateView;

    public MyMeetLiveActivity_ViewBinding(MyMeetLiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyMeetLiveActivity_ViewBinding(final MyMeetLiveActivity target, View source) {
        this.target = target;

        // R here is the imported rongcloud class, matching the activity's @BindView; the other ids
        // use fully qualified R classes.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_hint, "field 'tv_hint'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.rl_recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Reused for each of the three clickable lookups before its value is saved into the
        // matching field.
        View view;
        view = Utils.findRequiredView(source, com.example.doctorclient.R.id.ll_mylive, "field 'll_mylive' and method 'OnClick'");
        target.ll_mylive = Utils.castView(view, com.example.doctorclient.R.id.ll_mylive, "field 'll_mylive'", LinearLayout.class);
        llMyliveView = view;
        // The debouncing listener drops repeated taps that arrive before the previous one is
        // handled, then calls the activity's shared OnClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.iv_video_item = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.iv_video_item, "field 'iv_video_item'", RoundImageView.class);
        target.tv_video_item_title = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_video_item_title, "field 'tv_video_item_title'", TextView.class);
        view = Utils.findRequiredView(source, com.example.doctorclient.R.id.tv_dele_live, "field 'tv_dele_live' and method 'OnClick'");
        target.tv_dele_live = Utils.castView(view, com.example.doctorclient.R.id.tv_dele_live, "field 'tv_dele_live'", TextView.class);
        tvDeleLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tv_video_item_author = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_video_item_author, "field 'tv_video_item_author'", TextView.class);
        target.sv_home_hm = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.sv_home_hm, "field 'sv_home_hm'", NestedScrollView.class);
        // The create button has no field in the activity, only the click handler, so the lookup
        // result is kept only here.
        view = Utils.findRequiredView(source, com.example.doctorclient.R.id.ig_video_create, "method 'OnClick'");
        igVideoCreateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyMeetLiveActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.titleTv = null;
        target.tv_hint = null;
        target.recyclerView = null;
        target.ll_mylive = null;
        target.iv_video_item = null;
        target.tv_video_item_title = null;
        target.tv_dele_live = null;
        target.tv_video_item_author = null;
        target.sv_home_hm = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // activity.
        llMyliveView.setOnClickListener(null);
        llMyliveView = null;
        tvDeleLiveView.setOnClickListener(null);
        tvDeleLiveView = null;
        igVideoCreateView.setOnClickListener(null);
        igVideoCreateView = null;
    }
}
