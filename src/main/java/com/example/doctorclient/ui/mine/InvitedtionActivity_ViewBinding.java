/*
 * Finds InvitedtionActivity's four views under the given root and stores them in its fields, with
 * no click listeners. unbind() clears those fields and throws IllegalStateException on a second
 * call.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class InvitedtionActivity_ViewBinding implements Unbinder {
  private InvitedtionActivity target;

  public InvitedtionActivity_ViewBinding(InvitedtionActivity target) {
    // Uses the activity's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InvitedtionActivity_ViewBinding(InvitedtionActivity target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, throws at bind time and names the field in the
    // message.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.rv_invited = Utils.findRequiredViewAsType(source, R.id.rv_invited, "field 'rv_invited'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InvitedtionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail the check above.
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.rv_invited = null;
  }
}
