/*
 * Looks up the views of a PrescriptionActivity layout, stores them in the activity's fields, and
 * wires two clickable views to the activity's OnClick method. The one-argument constructor uses
 * the window's decor view as the search root and hands off to the two-argument constructor, which
 * does every lookup in order. Each required lookup fails when the id is absent or the view has the
 * wrong type, so the activity's content view must be set before construction. unbind reverses this
 * work once: it nulls every field and detaches both listeners, and a second call throws.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class PrescriptionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a repeated unbind is detected.
   */
  private PrescriptionActivity target;

  /**
   * Held only so unbind can remove the click listener attached to the tv_prescription view; the
   * next field does the same for tv_submit.
   */
  private View view7f090a12;

  private View view7f090a87;

  public PrescriptionActivity_ViewBinding(PrescriptionActivity target) {
    // The decor view is the root for every id lookup below, so the layout must already be inflated
    // into the window.
    this(target, target.getWindow().getDecorView());
  }

  public PrescriptionActivity_ViewBinding(final PrescriptionActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // The toolbar and title ids come from library R classes, so the layout must use those exact
    // ids or the lookup fails.
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'sexTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'ageTv'", TextView.class);
    target.weighrTv = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'weighrTv'", TextView.class);
    target.allergyTv = Utils.findRequiredViewAsType(source, R.id.tv_allergy, "field 'allergyTv'", TextView.class);
    target.familyTv = Utils.findRequiredViewAsType(source, R.id.tv_family, "field 'familyTv'", TextView.class);
    target.medicalHistoryTv = Utils.findRequiredViewAsType(source, R.id.tv_medical_history, "field 'medicalHistoryTv'", TextView.class);
    target.illnessTv = Utils.findRequiredViewAsType(source, R.id.tv_illness, "field 'illnessTv'", TextView.class);
    target.imgIllnessRv = Utils.findRequiredViewAsType(source, R.id.rv_img_illness, "field 'imgIllnessRv'", RecyclerView.class);
    target.diagnosticMessageEt = Utils.findRequiredViewAsType(source, R.id.et_diagnostic_message, "field 'diagnosticMessageEt'", EditText.class);
    target.diagnosticMessageNumTv = Utils.findRequiredViewAsType(source, R.id.tv_diagnostic_message_num, "field 'diagnosticMessageNumTv'", TextView.class);
    // The description string only appears in the error raised when tv_prescription is missing.
    view = Utils.findRequiredView(source, R.id.tv_prescription, "method 'OnClick'");
    view7f090a12 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both handlers call the same OnClick with the clicked view, so the activity must tell
        // tv_prescription from tv_submit by the view's id.
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    view7f090a87 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PrescriptionActivity target = this.target;
    // target is read and cleared before any field is touched, so a second unbind throws here
    // instead of running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.nameTv = null;
    target.sexTv = null;
    target.ageTv = null;
    target.weighrTv = null;
    target.allergyTv = null;
    target.familyTv = null;
    target.medicalHistoryTv = null;
    target.illnessTv = null;
    target.imgIllnessRv = null;
    target.diagnosticMessageEt = null;
    target.diagnosticMessageNumTv = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // the activity reachable.
    view7f090a12.setOnClickListener(null);
    view7f090a12 = null;
    view7f090a87.setOnClickListener(null);
    view7f090a87 = null;
  }
}
