/*
 * Binds each view field of NewPrescriptionDetailsActivity to its widget by id, and clears them
 * again through ButterKnife's Unbinder contract. The one-argument constructor searches the
 * activity's whole window. The two-argument one searches any given root and fails fast when an id
 * is missing or has the wrong type. unbind nulls every view field so the activity no longer holds
 * its widgets, and it may run only once.
 */
package com.example.doctorclient.ui.mine.prescription;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class NewPrescriptionDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as already cleared.
   */
  private NewPrescriptionDetailsActivity target;

  public NewPrescriptionDetailsActivity_ViewBinding(NewPrescriptionDetailsActivity target) {
    // Uses the decor view as root, so every id is looked up across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public NewPrescriptionDetailsActivity_ViewBinding(NewPrescriptionDetailsActivity target,
      View source) {
    this.target = target;

    // A required lookup throws if the id is absent, and the quoted field name appears in that
    // error message.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // The toolbar and title ids come from other libraries' R classes, so the inflated layout must
    // contain views carrying those exact ids.
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.f_title_right = Utils.findRequiredViewAsType(source, R.id.f_title_right, "field 'f_title_right'", TextView.class);
    target.rv_prescription = Utils.findRequiredViewAsType(source, R.id.rv_prescription, "field 'rv_prescription'", RecyclerView.class);
    target.tv_hospitalname = Utils.findRequiredViewAsType(source, R.id.tv_hospitalname, "field 'tv_hospitalname'", TextView.class);
    target.tv_prescription_name = Utils.findRequiredViewAsType(source, R.id.tv_prescription_name, "field 'tv_prescription_name'", TextView.class);
    target.tv_prescription_tiem = Utils.findRequiredViewAsType(source, R.id.tv_prescription_tiem, "field 'tv_prescription_tiem'", TextView.class);
    target.tv_patients_name = Utils.findRequiredViewAsType(source, R.id.tv_patients_name, "field 'tv_patients_name'", TextView.class);
    target.tv_patients_sex = Utils.findRequiredViewAsType(source, R.id.tv_patients_sex, "field 'tv_patients_sex'", TextView.class);
    target.tv_patients_age = Utils.findRequiredViewAsType(source, R.id.tv_patients_age, "field 'tv_patients_age'", TextView.class);
    target.tv_departmentoffice = Utils.findRequiredViewAsType(source, R.id.tv_departmentoffice, "field 'tv_departmentoffice'", TextView.class);
    target.tv_diagnosis = Utils.findRequiredViewAsType(source, R.id.tv_diagnosis, "field 'tv_diagnosis'", TextView.class);
    target.tv_doctor_orders = Utils.findRequiredViewAsType(source, R.id.tv_doctor_orders, "field 'tv_doctor_orders'", TextView.class);
    target.tv_dosages = Utils.findRequiredViewAsType(source, R.id.tv_dosages, "field 'tv_dosages'", TextView.class);
    target.tv_notes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tv_notes'", TextView.class);
    target.tv_amount_of_prescription = Utils.findRequiredViewAsType(source, R.id.tv_amount_of_prescription, "field 'tv_amount_of_prescription'", TextView.class);
    target.tv_registration_fee = Utils.findRequiredViewAsType(source, R.id.tv_registration_fee, "field 'tv_registration_fee'", TextView.class);
    target.tv_charge_for_decocting = Utils.findRequiredViewAsType(source, R.id.tv_charge_for_decocting, "field 'tv_charge_for_decocting'", TextView.class);
    target.tv_delivery_charge = Utils.findRequiredViewAsType(source, R.id.tv_delivery_charge, "field 'tv_delivery_charge'", TextView.class);
    target.tv_coupon_money = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tv_coupon_money'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.iv_official_seal = Utils.findRequiredViewAsType(source, R.id.iv_official_seal, "field 'iv_official_seal'", ImageView.class);
    target.ig_doctor_signit = Utils.findRequiredViewAsType(source, R.id.ig_doctor_signit, "field 'ig_doctor_signit'", ImageView.class);
    target.ll_chinese_layout = Utils.findRequiredViewAsType(source, R.id.ll_chinese_layout, "field 'll_chinese_layout'", LinearLayout.class);
    target.ll_charge_for_decocting = Utils.findRequiredViewAsType(source, R.id.ll_charge_for_decocting, "field 'll_charge_for_decocting'", LinearLayout.class);
    // The cast type must match the view in the layout; a different widget class makes this lookup
    // throw instead of returning a wrong type.
    target.ns_prescriptiondetails_layout = Utils.findRequiredViewAsType(source, R.id.ns_prescriptiondetails_layout, "field 'ns_prescriptiondetails_layout'", NestedScrollView.class);
    target.li_newprescriptiondetails_photo = Utils.findRequiredViewAsType(source, R.id.li_newprescriptiondetails_photo, "field 'li_newprescriptiondetails_photo'", LinearLayout.class);
    target.rv_newprescriptiondetails_photo_img = Utils.findRequiredViewAsType(source, R.id.rv_newprescriptiondetails_photo_img, "field 'rv_newprescriptiondetails_photo_img'", RecyclerView.class);
    target.ig_dele_layout = Utils.findRequiredViewAsType(source, R.id.ig_dele_layout, "field 'ig_dele_layout'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewPrescriptionDetailsActivity target = this.target;
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so even this call marks the binding
    // as spent.
    this.target = null;

    // Only the view fields are nulled; adapters, dialogs, ids and flags in the activity are left
    // as they are.
    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.f_title_right = null;
    target.rv_prescription = null;
    target.tv_hospitalname = null;
    target.tv_prescription_name = null;
    target.tv_prescription_tiem = null;
    target.tv_patients_name = null;
    target.tv_patients_sex = null;
    target.tv_patients_age = null;
    target.tv_departmentoffice = null;
    target.tv_diagnosis = null;
    target.tv_doctor_orders = null;
    target.tv_dosages = null;
    target.tv_notes = null;
    target.tv_amount_of_prescription = null;
    target.tv_registration_fee = null;
    target.tv_charge_for_decocting = null;
    target.tv_delivery_charge = null;
    target.tv_coupon_money = null;
    target.tv_total = null;
    target.iv_official_seal = null;
    target.ig_doctor_signit = null;
    target.ll_chinese_layout = null;
    target.ll_charge_for_decocting = null;
    target.ns_prescriptiondetails_layout = null;
    target.li_newprescriptiondetails_photo = null;
    target.rv_newprescriptiondetails_photo_img = null;
    target.ig_dele_layout = null;
  }
}
