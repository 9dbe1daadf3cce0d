/*
 * Assigns the fragment's list view and no-data view from its inflated root, and clears them on
 * unbind. Both lookups are required, so a missing id fails at bind time.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class CollectFragment_ViewBinding implements Unbinder {
  private CollectFragment target;

  /**
   * The fragment passes its own inflated view as source, because it binds without a window to
   * search.
   */
  public CollectFragment_ViewBinding(CollectFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_nodata_layout = Utils.findRequiredViewAsType(source, R.id.ll_nodata_layout, "field 'll_nodata_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CollectFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ll_nodata_layout = null;
  }
}
