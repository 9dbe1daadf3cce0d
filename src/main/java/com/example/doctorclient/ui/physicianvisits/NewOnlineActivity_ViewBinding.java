/*
 * Wires a NewOnlineActivity to its layout. The constructor looks up each view by id under a root
 * view and stores it in the matching field of the activity. It also gives four of the views click
 * listeners that all forward to the activity's OnClick. unbind reverses this by clearing the
 * activity's view fields and detaching the listeners, and it may run only once per binding
 * instance.
 */
package com.example.doctorclient.ui.physicianvisits;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.example.doctorclient.util.cusview.WarpLinearLayout;

public class NewOnlineActivity_ViewBinding implements Unbinder {
    private NewOnlineActivity target;

    /**
     * These four fields keep each clickable view only so that unbind can remove its listener. Two
     * of the views are also copied into activity fields; the other two are held only here.
     */
    private View view7f090add;

    private View view7f09089a;

    private View view7f0909fa;

    private View view7f09042f;

    public NewOnlineActivity_ViewBinding(NewOnlineActivity target) {
        // With no root given, the lookup starts at the window's decor view, so the activity's
        // content view must already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public NewOnlineActivity_ViewBinding(final NewOnlineActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws IllegalStateException, naming the quoted field, when the id is
        // absent. The AsType form also throws when the view is not of the given class. toolbar and
        // titleTv take their ids from library resource classes rather than this app's R.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
        target.messagelist_search_editor = Utils.findRequiredViewAsType(source, R.id.messagelist_search_editor, "field 'messagelist_search_editor'", EditText.class);
        // The view is fetched once and reused for both the field cast and the listener, so the
        // description string names the field and the method together for any error message.
        view = Utils.findRequiredView(source, R.id.tv_western_medicine_online, "field 'tv_western_medicine_online' and method 'OnClick'");
        target.tv_western_medicine_online = Utils.castView(view, R.id.tv_western_medicine_online, "field 'tv_western_medicine_online'", TextView.class);
        view7f090add = view;
        // Debouncing listeners drop a repeat click that arrives before the main thread re-enables
        // clicking, so a quick double tap calls OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chinese_medicine_online, "field 'tv_chinese_medicine_online' and method 'OnClick'");
        target.tv_chinese_medicine_online = Utils.castView(view, R.id.tv_chinese_medicine_online, "field 'tv_chinese_medicine_online'", TextView.class);
        view7f09089a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.wl_ill_details = Utils.findRequiredViewAsType(source, R.id.wl_ill_details, "field 'wl_ill_details'", WarpLinearLayout.class);
        target.tv_syndrometype_ed = Utils.findRequiredViewAsType(source, R.id.tv_syndrometype_ed, "field 'tv_syndrometype_ed'", TextView.class);
        target.tv_online_view = Utils.findRequiredViewAsType(source, R.id.tv_online_view, "field 'tv_online_view'", TextView.class);
        // tv_online_submit and ll_syndrometype_ed have no activity field; only their click is
        // bound, and the view is kept locally for unbind.
        view = Utils.findRequiredView(source, R.id.tv_online_submit, "method 'OnClick'");
        view7f0909fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_syndrometype_ed, "method 'OnClick'");
        view7f09042f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewOnlineActivity target = this.target;
        // target is nulled right after this check, so a second unbind finds it null and throws;
        // each binding must be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.toolbar = null;
        target.titleTv = null;
        target.messagelist_search_editor = null;
        target.tv_western_medicine_online = null;
        target.tv_chinese_medicine_online = null;
        target.wl_ill_details = null;
        target.tv_syndrometype_ed = null;
        target.tv_online_view = null;

        // Removing the listeners drops the anonymous callbacks that capture the final target, so
        // these views no longer keep the activity reachable.
        view7f090add.setOnClickListener(null);
        view7f090add = null;
        view7f09089a.setOnClickListener(null);
        view7f09089a = null;
        view7f0909fa.setOnClickListener(null);
        view7f0909fa = null;
        view7f09042f.setOnClickListener(null);
        view7f09042f = null;
    }
}
