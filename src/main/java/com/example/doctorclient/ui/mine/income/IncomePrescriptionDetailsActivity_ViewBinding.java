/*
 * Binds the views of IncomePrescriptionDetailsActivity to its @BindView fields, and clears them
 * again. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any given root. Each id is looked up as required and, except topView,
 * checked against the field's type. The quoted field name labels the failure if a view is absent
 * or has another type. unbind drops the target and nulls every bound field.
 */
package com.example.doctorclient.ui.mine.income;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class IncomePrescriptionDetailsActivity_ViewBinding implements Unbinder {
  private IncomePrescriptionDetailsActivity target;

  public IncomePrescriptionDetailsActivity_ViewBinding(IncomePrescriptionDetailsActivity target) {
    // The content view must already be set, since the lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public IncomePrescriptionDetailsActivity_ViewBinding(IncomePrescriptionDetailsActivity target,
      View source) {
    this.target = target;

    // topView is bound as a plain View, with no type check.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.tvPrescriptionDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_prescription_detail_time, "field 'tvPrescriptionDetailTime'", TextView.class);
    target.tvPrescriptionDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_prescription_detail_title, "field 'tvPrescriptionDetailTitle'", TextView.class);
    target.rlPrescriptionDetailTimeChoose = Utils.findRequiredViewAsType(source, R.id.rl_prescription_detail_time_choose, "field 'rlPrescriptionDetailTimeChoose'", RelativeLayout.class);
    target.rvPresIncomeDetails = Utils.findRequiredViewAsType(source, R.id.rv_pres_income_details, "field 'rvPresIncomeDetails'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    IncomePrescriptionDetailsActivity target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.tvPrescriptionDetailTime = null;
    target.tvPrescriptionDetailTitle = null;
    target.rlPrescriptionDetailTimeChoose = null;
    target.rvPresIncomeDetails = null;
    target.mRefreshLayout = null;
  }
}
