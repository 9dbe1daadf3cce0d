/*
 * Binds the fragment's list and its empty-state layout: the constructor looks both up by id under
 * the source view, failing if either is absent or of the wrong type, and stores them on the
 * fragment's fields; unbind clears them.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class HomePageVideoFragment_ViewBinding implements Unbinder {
  private HomePageVideoFragment target;

  public HomePageVideoFragment_ViewBinding(HomePageVideoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_nodata_layout = Utils.findRequiredViewAsType(source, R.id.ll_nodata_layout, "field 'll_nodata_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomePageVideoFragment target = this.target;
    // Unbind works once; because target is nulled just after this check, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ll_nodata_layout = null;
  }
}
