/*
 * Looks up the search fragment's RecyclerView and refresh layout in its inflated view and assigns
 * them to its fields, then nulls them on unbind. Each lookup throws if its id is missing or the
 * view has the wrong type.
 */
package com.example.doctorclient.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class LiveVideoSearchFragment_ViewBinding implements Unbinder {
  private LiveVideoSearchFragment target;

  public LiveVideoSearchFragment_ViewBinding(LiveVideoSearchFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    LiveVideoSearchFragment target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
