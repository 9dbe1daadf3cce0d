/*
 * Binds prescription-detail views from the layout into fields of a PrescriptionDetailsActivity and
 * wires two clickable text views to its OnClick method. The constructor runs every lookup once, in
 * order, and fails fast if any id is absent or has the wrong type. It keeps the target and the two
 * clickable views so that unbind can later null every field and detach both listeners. Call unbind
 * at most once, after which this object holds no references.
 */
package com.example.doctorclient.ui.mine.prescription;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class PrescriptionDetailsActivity_ViewBinding implements Unbinder {
  private PrescriptionDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the tv_unwind view.
   */
  private View view7f090aac;

  private View view7f0908fb;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or every required lookup below fails.
   */
  public PrescriptionDetailsActivity_ViewBinding(PrescriptionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrescriptionDetailsActivity_ViewBinding(final PrescriptionDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the quoted field, when the id is
    // missing from source.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // The toolbar and title ids come from the cn.rongcloud.rtc and com.lgh.huanglib R classes, so
    // the layout must include views carrying those ids.
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'ageTv'", TextView.class);
    // One lookup serves both the field assignment and the listener; the description names both so
    // a missing id reports which member needed it.
    view = Utils.findRequiredView(source, R.id.tv_unwind, "field 'unwindTv' and method 'OnClick'");
    target.unwindTv = Utils.castView(view, R.id.tv_unwind, "field 'unwindTv'", TextView.class);
    view7f090aac = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables, so a quick
    // double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.userInfoLl = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'userInfoLl'", LinearLayout.class);
    target.allergyTv = Utils.findRequiredViewAsType(source, R.id.tv_allergy, "field 'allergyTv'", TextView.class);
    target.familyTv = Utils.findRequiredViewAsType(source, R.id.tv_family, "field 'familyTv'", TextView.class);
    target.medicalHistoryTv = Utils.findRequiredViewAsType(source, R.id.tv_medical_history, "field 'medicalHistoryTv'", TextView.class);
    target.illnessTv = Utils.findRequiredViewAsType(source, R.id.tv_illness, "field 'illnessTv'", TextView.class);
    target.imgIllnessRv = Utils.findRequiredViewAsType(source, R.id.rv_img_illness, "field 'imgIllnessRv'", RecyclerView.class);
    target.prescriptionNoTv = Utils.findRequiredViewAsType(source, R.id.tv_prescription_no, "field 'prescriptionNoTv'", TextView.class);
    target.prescriptionDetailRv = Utils.findRequiredViewAsType(source, R.id.rv_prescription_detail, "field 'prescriptionDetailRv'", RecyclerView.class);
    target.prescriptionTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_prescription_time, "field 'prescriptionTimeTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'orderTimeTv'", TextView.class);
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'payTypeTv'", TextView.class);
    target.orderTotalTv = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'orderTotalTv'", TextView.class);
    target.realPayTv = Utils.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'realPayTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    target.diagnosisTv = Utils.findRequiredViewAsType(source, R.id.tv_diagnosis, "field 'diagnosisTv'", TextView.class);
    // Both clickable views call the same OnClick, so the activity must tell them apart by the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'OnClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    view7f0908fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PrescriptionDetailsActivity target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, which makes unbind a one-shot operation.
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.nameTv = null;
    target.ageTv = null;
    target.unwindTv = null;
    target.userInfoLl = null;
    target.allergyTv = null;
    target.familyTv = null;
    target.medicalHistoryTv = null;
    target.illnessTv = null;
    target.imgIllnessRv = null;
    target.prescriptionNoTv = null;
    target.prescriptionDetailRv = null;
    target.prescriptionTimeTv = null;
    target.orderTimeTv = null;
    target.payTypeTv = null;
    target.orderTotalTv = null;
    target.realPayTv = null;
    target.priceTv = null;
    target.diagnosisTv = null;
    target.tv_edit = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    view7f090aac.setOnClickListener(null);
    view7f090aac = null;
    view7f0908fb.setOnClickListener(null);
    view7f0908fb = null;
  }
}
