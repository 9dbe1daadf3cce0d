/*
 * Connects PatientLabelActivity's six view fields to its layout and routes taps on the submit
 * button to the activity's OnClick. The one-argument constructor uses the window's decor view as
 * the search root. unbind clears the fields and removes the listener, and throws if called a
 * second time.
 */
package com.example.doctorclient.ui.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rongcloud.rtc.R;

public class PatientLabelActivity_ViewBinding implements Unbinder {
  private PatientLabelActivity target;

  private View tvPatientlabelSubmitView;

  public PatientLabelActivity_ViewBinding(PatientLabelActivity target) {
    // The decor view covers the whole window, so every id the activity binds must be found beneath
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public PatientLabelActivity_ViewBinding(final PatientLabelActivity target, View source) {
    this.target = target;

    // R here is the imported cn.rongcloud.rtc.R, matching the toolbar @BindView in the activity.
    // The other ids are named through explicit package-qualified R classes.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.f_title_right = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.f_title_right, "field 'f_title_right'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, com.example.doctorclient.R.id.tv_patientlabel_submit, "field 'tv_patientlabel_submit' and method 'OnClick'");
    target.tv_patientlabel_submit = Utils.castView(view, com.example.doctorclient.R.id.tv_patientlabel_submit, "field 'tv_patientlabel_submit'", TextView.class);
    tvPatientlabelSubmitView = view;
    // OnClick is package-private in the activity, which this class can call because it is in the
    // same package. The debouncing listener collapses rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rv_patientlabel_list = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.rv_patientlabel_list, "field 'rv_patientlabel_list'", RecyclerView.class);
    target.ll_nodata_layout = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.ll_nodata_layout, "field 'll_nodata_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PatientLabelActivity target = this.target;
    // A second unbind fails here because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTv = null;
    target.f_title_right = null;
    target.tv_patientlabel_submit = null;
    target.rv_patientlabel_list = null;
    target.ll_nodata_layout = null;

    // The listener captures the activity. Detaching it stops the button from holding the activity
    // or calling OnClick after unbind.
    tvPatientlabelSubmitView.setOnClickListener(null);
    tvPatientlabelSubmitView = null;
  }
}
