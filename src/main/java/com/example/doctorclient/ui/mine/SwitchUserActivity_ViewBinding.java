/*
 * Connects the four annotated view fields of SwitchUserActivity to views found by id under a root
 * view. The one-argument constructor uses the window's decor view as that root, and unbind clears
 * the fields.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class SwitchUserActivity_ViewBinding implements Unbinder {
  private SwitchUserActivity target;

  public SwitchUserActivity_ViewBinding(SwitchUserActivity target) {
    // findRequiredView throws if an id is absent from the layout, so a missing view fails here, at
    // bind time.
    this(target, target.getWindow().getDecorView());
  }

  public SwitchUserActivity_ViewBinding(SwitchUserActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_switch_user, "field 'rvUser'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SwitchUserActivity target = this.target;
    // Unbinding twice is an error; target is set to null first so any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.rvUser = null;
  }
}
