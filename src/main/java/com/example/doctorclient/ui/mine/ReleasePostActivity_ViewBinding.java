/*
 * Binds the activity's annotated view fields and click handlers to views found under a root view.
 * The constructor looks up each required view by id, casts it and assigns it to the target. It
 * gives both buttons debouncing listeners that forward to the activity's OnClick. unbind nulls
 * every field and detaches the listeners, and it may be called only once.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.suke.widget.SwitchButton;

public class ReleasePostActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a repeated call.
     */
    private ReleasePostActivity target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View view7f0800ae;
    private View view7f0801db;

    /**
     * Uses the window's decor view as the root, so every id is looked up across the whole activity
     * layout.
     */
    public ReleasePostActivity_ViewBinding(ReleasePostActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReleasePostActivity_ViewBinding(final ReleasePostActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if no view has the id or, for the typed form, if it is of another
        // class; the quoted string names the member in that error.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        // The toolbar and title ids come from other libraries' R classes, so the layout must
        // contain views with those exact ids.
        target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
        target.ll_paragraphs = Utils.findRequiredViewAsType(source, R.id.ll_paragraphs, "field 'll_paragraphs'", LinearLayout.class);
        target.sb_case_study = Utils.findRequiredViewAsType(source, R.id.sb_case_study, "field 'sb_case_study'", SwitchButton.class);
        target.ll_case_study = Utils.findRequiredViewAsType(source, R.id.ll_case_study, "field 'll_case_study'", LinearLayout.class);
        target.rv_release_lable_list = Utils.findRequiredViewAsType(source, R.id.rv_release_lable_list, "field 'rv_release_lable_list'", RecyclerView.class);
        target.et_post_title = Utils.findRequiredViewAsType(source, R.id.et_post_title, "field 'et_post_title'", EditText.class);
        target.et_patient_information = Utils.findRequiredViewAsType(source, R.id.et_patient_information, "field 'et_patient_information'", TextView.class);
        target.et_type_disease = Utils.findRequiredViewAsType(source, R.id.et_type_disease, "field 'et_type_disease'", TextView.class);
        target.et_treatment_plan = Utils.findRequiredViewAsType(source, R.id.et_treatment_plan, "field 'et_treatment_plan'", TextView.class);
        target.et_therapeutic_effect = Utils.findRequiredViewAsType(source, R.id.et_therapeutic_effect, "field 'et_therapeutic_effect'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_paragraphs, "method 'OnClick'");
        view7f0801db = view;
        // The debouncing listener drops rapid repeated taps. Both buttons share one OnClick, which
        // chooses the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_release, "method 'OnClick'");
        view7f0800ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReleasePostActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.toolbar = null;
        target.titleTv = null;
        target.ll_paragraphs = null;
        target.sb_case_study = null;
        target.ll_case_study = null;
        target.rv_release_lable_list = null;
        target.et_post_title = null;
        target.et_patient_information = null;
        target.et_type_disease = null;
        target.et_treatment_plan = null;
        target.et_therapeutic_effect = null;

        // Removing the listeners stops the views from keeping a reference to the activity after
        // unbinding.
        view7f0801db.setOnClickListener(null);
        view7f0801db = null;
        view7f0800ae.setOnClickListener(null);
        view7f0800ae = null;
    }
}
