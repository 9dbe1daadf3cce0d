/*
 * Assigns the fragment's three view fields from the inflated layout by id and clears them again on
 * unbind. Each lookup throws if the id is missing or the view has a different type.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyDoctorTeamSearchFragment_ViewBinding implements Unbinder {
  private MyDoctorTeamSearchFragment target;

  public MyDoctorTeamSearchFragment_ViewBinding(MyDoctorTeamSearchFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ll_nodata_layout = Utils.findRequiredViewAsType(source, R.id.ll_nodata_layout, "field 'll_nodata_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyDoctorTeamSearchFragment target = this.target;
    // Bindings can be cleared only once; target is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.ll_nodata_layout = null;
  }
}
