/*
 * Fills MassTextingActivity's fields with views found by id under a root view, the window's decor
 * view by default, and routes clicks on the select-all title and the confirm button to the
 * activity's OnClick through debouncing listeners. Those two clickable views are kept in fields of
 * their own so unbind can detach their listeners after nulling the activity's fields.
 */
package com.example.doctorclient.ui.message;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rongcloud.rtc.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MassTextingActivity_ViewBinding implements Unbinder {

    private MassTextingActivity target;

    private View titleRightView;

    private View sureView;

    public MassTextingActivity_ViewBinding(MassTextingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MassTextingActivity_ViewBinding(final MassTextingActivity target, View source) {
        this.target = target;
        View view;
        // Lookups are required: a missing id or a view of another class throws at once, naming the
        // field in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
        // Found as a plain View first so the same reference can be cast into the field and also
        // carry the click listener.
        view =  Utils.findRequiredView(source, com.example.doctorclient.R.id.f_title_right, "field 'title_right' and method 'OnClick'");
        target.title_right = Utils.castView(view, com.example.doctorclient.R.id.f_title_right, "field 'title_right'", TextView.class);
         titleRightView = view;
        // The debouncing listener ignores clicks that arrive before the previous one is released,
        // so a quick double tap cannot toggle select-all back at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.OnClick(p0); }
        });
        view =  Utils.findRequiredView(source, com.example.doctorclient.R.id.tv_sure, "field 'tv_sure' and method 'OnClick'");
        target.tv_sure = Utils.castView(view, com.example.doctorclient.R.id.tv_sure, "field 'tv_sure'", TextView.class);
         sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.OnClick(p0); }
        });
        target.ed_masstext = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.ed_masstext, "field 'ed_masstext'", EditText.class);
        target.rv_select_user = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.rv_select_user, "field 'rv_select_user'", RecyclerView.class);
        target.rl_user_list = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.rl_user_list, "field 'rl_user_list'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.messagelist_search = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.messagelist_search, "field 'messagelist_search'", TextView.class);
    }

    @Override
    public void unbind() {
        MassTextingActivity target = this.target;
        // A second unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.titleTv = null;
        target.title_right = null;
        target.tv_sure = null;
        target.ed_masstext = null;
        target.rv_select_user = null;
        target.rl_user_list = null;
        target.mRefreshLayout = null;
        target.messagelist_search = null;

        // Clearing the listeners stops these views from holding the anonymous listeners, which
        // reference the activity.
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
