/*
 * Binds HomePage2Fragment's list view and no-data view from the fragment's root, and sets them to
 * null on unbind. Both lookups are required, so a layout missing either id fails when binding.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class HomePage2Fragment_ViewBinding implements Unbinder {
  private HomePage2Fragment target;

  public HomePage2Fragment_ViewBinding(HomePage2Fragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_homepage2_list, "field 'rvList'", RecyclerView.class);
    target.ll_nodata_layout = Utils.findRequiredViewAsType(source, R.id.ll_nodata_layout, "field 'll_nodata_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomePage2Fragment target = this.target;
    // Only one unbind is allowed. A second one finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.ll_nodata_layout = null;
  }
}
