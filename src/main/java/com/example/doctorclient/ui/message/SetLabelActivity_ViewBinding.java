/*
 * Connects SetLabelActivity's toolbar, title, right title text, label-name field, add-patient row
 * and patient list fields to views found under a root view. Clicks on the add-patient row and the
 * submit button go to the activity's single OnClick, which tells them apart by view id. Each click
 * passes through a debouncing listener, so a quick second tap is ignored. The two clickable views
 * are kept in fields so unbind can detach their listeners after clearing the activity's fields.
 */
package com.example.doctorclient.ui.message;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rongcloud.rtc.R;

public class SetLabelActivity_ViewBinding implements Unbinder {
  private SetLabelActivity target;

  private View llAddPatientView;

  private View tvPatientlabelSubmitView;

  public SetLabelActivity_ViewBinding(SetLabelActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SetLabelActivity_ViewBinding(final SetLabelActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.f_title_right = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.f_title_right, "field 'f_title_right'", TextView.class);
    target.ed_label_name = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.ed_label_name, "field 'ed_label_name'", EditText.class);
    View view;
    // The add-patient row is both a field and a click target, so it is looked up once, cast to
    // LinearLayout for the field, and reused for the listener.
    view = Utils.findRequiredView(source, com.example.doctorclient.R.id.ll_add_patient, "field 'll_add_patient' and method 'OnClick'");
    target.ll_add_patient = Utils.castView(view, com.example.doctorclient.R.id.ll_add_patient, "field 'll_add_patient'", LinearLayout.class);
    llAddPatientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rv_patientlabel_list = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.rv_patientlabel_list, "field 'rv_patientlabel_list'", RecyclerView.class);
    // The submit button has no field in the activity; only this binding keeps it, so its listener
    // can be removed in unbind.
    view = Utils.findRequiredView(source, com.example.doctorclient.R.id.tv_patientlabel_submit, "method 'OnClick'");
    tvPatientlabelSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetLabelActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTv = null;
    target.f_title_right = null;
    target.ed_label_name = null;
    target.ll_add_patient = null;
    target.rv_patientlabel_list = null;

    // Both listeners are detached, because each anonymous listener holds the activity.
    llAddPatientView.setOnClickListener(null);
    llAddPatientView = null;
    tvPatientlabelSubmitView.setOnClickListener(null);
    tvPatientlabelSubmitView = null;
  }
}
