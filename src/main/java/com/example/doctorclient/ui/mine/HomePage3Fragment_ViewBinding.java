/*
 * Binds HomePage3Fragment's left and right lists from the fragment's root, and clears them on
 * unbind. Both lookups are required, so a missing id or a view that is not a RecyclerView fails at
 * bind time.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class HomePage3Fragment_ViewBinding implements Unbinder {
  private HomePage3Fragment target;

  public HomePage3Fragment_ViewBinding(HomePage3Fragment target, View source) {
    this.target = target;

    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_homepage3_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_homepage3_right, "field 'rvRight'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomePage3Fragment target = this.target;
    // unbind works only once. A later call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLeft = null;
    target.rvRight = null;
  }
}
