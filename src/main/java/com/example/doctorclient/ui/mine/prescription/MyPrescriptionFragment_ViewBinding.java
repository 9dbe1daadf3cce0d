/*
 * Binds a MyPrescriptionFragment's list, refresh layout and empty-state layout from a given root
 * view, and clears them on unbind.
 */
package com.example.doctorclient.ui.mine.prescription;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPrescriptionFragment_ViewBinding implements Unbinder {
  private MyPrescriptionFragment target;

  /**
   * Unlike the activity bindings, there is no single-argument constructor, so the caller must pass
   * the fragment's inflated root; each id must exist under it or the lookup throws.
   */
  public MyPrescriptionFragment_ViewBinding(MyPrescriptionFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ll_nodata_layout = Utils.findRequiredViewAsType(source, R.id.ll_nodata_layout, "field 'll_nodata_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyPrescriptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fields are nulled here so the fragment drops its view references; a second unbind
    // throws.
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.ll_nodata_layout = null;
  }
}
