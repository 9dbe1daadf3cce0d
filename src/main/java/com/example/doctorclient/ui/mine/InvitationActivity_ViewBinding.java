/*
 * Wires InvitationActivity to its layout: the one-argument constructor searches the window's decor
 * view, while the two-argument one stores six required views on the activity's fields and routes
 * clicks on two more views to target.onClick. unbind reverses this, nulling the fields and
 * detaching both listeners through the view references kept here.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class InvitationActivity_ViewBinding implements Unbinder {
  private InvitationActivity target;

  /**
   * Kept only so unbind can remove the invited-user click listener.
   */
  private View view7f090950;

  private View view7f0908bb;

  public InvitationActivity_ViewBinding(InvitationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // The toolbar and title ids come from other libraries' R classes, so the activity's layout
    // must contain views with those exact ids.
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'qrCodeIv'", ImageView.class);
    target.inviteCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'inviteCodeTv'", TextView.class);
    target.inviteUrlTv = Utils.findRequiredViewAsType(source, R.id.tv_invite_url, "field 'inviteUrlTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invited_user, "method 'onClick'");
    view7f090950 = view;
    // The debouncing listener ignores repeated clicks arriving in quick succession before
    // forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both click targets call the same onClick, which receives the clicked view to tell them
        // apart.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_invite_url, "method 'onClick'");
    view7f0908bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    InvitationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.qrCodeIv = null;
    target.inviteCodeTv = null;
    target.inviteUrlTv = null;

    // Clearing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity as target.
    view7f090950.setOnClickListener(null);
    view7f090950 = null;
    view7f0908bb.setOnClickListener(null);
    view7f0908bb = null;
  }
}
