/*
 * Wires an OnlineActivity to its layout. The constructor finds each view by id under a root view
 * and assigns it to the activity's matching field. The type, flag and name rows and the submit
 * button get click listeners that all call the activity's OnClick. unbind clears those fields and
 * listeners, and it throws if called a second time on the same instance.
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

public class OnlineActivity_ViewBinding implements Unbinder {
    private OnlineActivity target;

    /**
     * These four views are kept only so that unbind can detach their listeners; none of them is
     * stored in an activity field.
     */
    private View view7f0906b2;

    private View view7f0906b0;

    private View view7f0906b1;

    private View view7f0909fa;

    public OnlineActivity_ViewBinding(OnlineActivity target) {
        // The window's decor view is the lookup root, so the activity must have set its content
        // view before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public OnlineActivity_ViewBinding(final OnlineActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws IllegalStateException with the quoted field name in the message. For
        // the AsType lookups, a view of another class also throws.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
        target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_online_explain, "field 'etExplain'", EditText.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_online_type, "field 'tvType'", TextView.class);
        target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_online_flag, "field 'tvFlag'", TextView.class);
        target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_online_typename, "field 'tvTypeName'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_online_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_online_type, "method 'OnClick'");
        view7f0906b2 = view;
        // All four listeners debounce rapid repeat clicks and pass the clicked view on, so OnClick
        // tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_online_flag, "method 'OnClick'");
        view7f0906b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_online_name, "method 'OnClick'");
        view7f0906b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_online_submit, "method 'OnClick'");
        view7f0909fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OnlineActivity target = this.target;
        // target is nulled right after this check, so a repeated unbind throws instead of clearing
        // the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.toolbar = null;
        target.titleTv = null;
        target.etExplain = null;
        target.tvType = null;
        target.tvFlag = null;
        target.tvTypeName = null;
        target.tvName = null;

        // Removing the listeners drops the anonymous callbacks that capture target, so these views
        // stop referencing the activity.
        view7f0906b2.setOnClickListener(null);
        view7f0906b2 = null;
        view7f0906b0.setOnClickListener(null);
        view7f0906b0 = null;
        view7f0906b1.setOnClickListener(null);
        view7f0906b1 = null;
        view7f0909fa.setOnClickListener(null);
        view7f0909fa = null;
    }
}
