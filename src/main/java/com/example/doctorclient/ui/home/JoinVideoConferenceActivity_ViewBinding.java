/*
 * Assigns JoinVideoConferenceActivity's fields from views in the given root, or in the window's
 * decor view for the one-argument constructor, which therefore needs the layout set first. Clicks
 * on the join button go to OnClick. unbind clears every field and the button's listener; a second
 * call throws IllegalStateException.
 */
package com.example.doctorclient.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class JoinVideoConferenceActivity_ViewBinding implements Unbinder {
    private JoinVideoConferenceActivity target;

    /**
     * Keeps the join button so unbind can remove its listener after the target reference is gone.
     */
    private View view7f09099e;

    public JoinVideoConferenceActivity_ViewBinding(JoinVideoConferenceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public JoinVideoConferenceActivity_ViewBinding(final JoinVideoConferenceActivity target, View source) {
        this.target = target;

        View view;
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        // The toolbar and title ids come from other libraries' R classes, so the layout must
        // contain views with those ids.
        target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
        target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", TextView.class);
        target.et_conuslts_name = Utils.findRequiredViewAsType(source, R.id.et_conuslts_name, "field 'et_conuslts_name'", EditText.class);
        target.et_visitor_code = Utils.findRequiredViewAsType(source, R.id.et_visitor_code, "field 'et_visitor_code'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_join_conference, "method 'OnClick'");
        view7f09099e = view;
        // The debouncing listener ignores further clicks until its reset runs on the main thread,
        // so a quick double tap calls OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }

        });

    }

    @Override
    public void unbind() {
        JoinVideoConferenceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.toolbar = null;
        target.titleTv = null;
        target.et_user_name = null;
        target.et_conuslts_name = null;
        target.et_visitor_code = null;

        view7f09099e.setOnClickListener(null);
        view7f09099e = null;

    }
}
