/*
 * Binds the views of a prescription-selection screen to fields of its activity, and later clears
 * them. The constructors look up each view by resource id under a root view and fail if a view is
 * missing or has the wrong type. unbind sets those fields to null and can run only once per
 * binding.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class SelectPrescriptionActivity_ViewBinding implements Unbinder {
  private SelectPrescriptionActivity target;

  public SelectPrescriptionActivity_ViewBinding(SelectPrescriptionActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPrescriptionActivity_ViewBinding(SelectPrescriptionActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // The toolbar and title ids come from library resource classes rather than the app's own.
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.f_title_right, "field 'rightTv'", TextView.class);
    target.departRv = Utils.findRequiredViewAsType(source, R.id.rv_depart, "field 'departRv'", RecyclerView.class);
    target.drugRv = Utils.findRequiredViewAsType(source, R.id.rv_drug, "field 'drugRv'", RecyclerView.class);
    target.modify = Utils.findRequiredViewAsType(source, R.id.tv_modify_prescription, "field 'modify'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectPrescriptionActivity target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.rightTv = null;
    target.departRv = null;
    target.drugRv = null;
    target.modify = null;
  }
}
