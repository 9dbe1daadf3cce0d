/*
 * Binds the views of IncomePrescriptionItemDetailsActivity to its @BindView fields, and releases
 * them. The constructors work as in the list screen's binding: the default root is the window's
 * decor view, and each id must be present and, apart from topView, of the field's type, or the
 * quoted field name labels the failure. unbind nulls the target and each field.
 */
package com.example.doctorclient.ui.mine.income;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class IncomePrescriptionItemDetailsActivity_ViewBinding implements Unbinder {
  private IncomePrescriptionItemDetailsActivity target;

  public IncomePrescriptionItemDetailsActivity_ViewBinding(
      IncomePrescriptionItemDetailsActivity target) {
    // Requires setContentView to have run first, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public IncomePrescriptionItemDetailsActivity_ViewBinding(
      IncomePrescriptionItemDetailsActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.tvItemPrescriptionDetailType = Utils.findRequiredViewAsType(source, R.id.tv_item_prescription_detail_type, "field 'tvItemPrescriptionDetailType'", TextView.class);
    target.tvPrescriptionDetailMoney = Utils.findRequiredViewAsType(source, R.id.tv_prescription_detail_money, "field 'tvPrescriptionDetailMoney'", TextView.class);
    target.rvPresIncomeDetails = Utils.findRequiredViewAsType(source, R.id.rv_pres_income_details, "field 'rvPresIncomeDetails'", RecyclerView.class);
    target.tvItemPrescriptionTime = Utils.findRequiredViewAsType(source, R.id.tv_item_prescription_time, "field 'tvItemPrescriptionTime'", TextView.class);
  }

  @Override
  public void unbind() {
    IncomePrescriptionItemDetailsActivity target = this.target;
    // Guards against a repeated unbind, which finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.tvItemPrescriptionDetailType = null;
    target.tvPrescriptionDetailMoney = null;
    target.rvPresIncomeDetails = null;
    target.tvItemPrescriptionTime = null;
  }
}
