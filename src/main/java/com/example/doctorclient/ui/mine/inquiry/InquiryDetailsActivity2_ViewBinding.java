/*
 * Binds the views of an inquiry-details screen into fields of InquiryDetailsActivity2 and later
 * clears them again. The constructor looks up each view by id under a source view. unbind nulls
 * the same fields so the activity stops holding them. unbind is meant to run once, after which the
 * binder is spent. No click handlers are attached here.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class InquiryDetailsActivity2_ViewBinding implements Unbinder {
  private InquiryDetailsActivity2 target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; before that the lookups find nothing and fail.
   */
  public InquiryDetailsActivity2_ViewBinding(InquiryDetailsActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public InquiryDetailsActivity2_ViewBinding(InquiryDetailsActivity2 target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent. The typed variant also throws if the view is of
    // another class. The quoted string names the field in that error.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // The toolbar and title ids come from other packages' R classes, so the inflated layout must
    // contain views carrying those ids.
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
    target.prescriptionRv = Utils.findRequiredViewAsType(source, R.id.rv_prescription, "field 'prescriptionRv'", RecyclerView.class);
    target.diagnosisTv = Utils.findRequiredViewAsType(source, R.id.tv_inquity_diagnosis, "field 'diagnosisTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InquiryDetailsActivity2 target = this.target;
    // Nulling this.target right after this check makes a second unbind throw instead of clearing
    // the fields twice.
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
    target.prescriptionRv = null;
    target.diagnosisTv = null;
  }
}
