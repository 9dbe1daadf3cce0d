/*
 * Connects InvitationsActivity's header, pager and button-bar fields to the views of its layout.
 * It sends clicks on the download and share buttons to the activity's OnClick(View), which tells
 * them apart by view id. The two button views are kept so that unbind() can remove their
 * listeners. unbind() clears the activity's fields and throws IllegalStateException if it is
 * called twice.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class InvitationsActivity_ViewBinding implements Unbinder {
  private InvitationsActivity target;

  private View view7f09093e;

  private View view7f090941;

  public InvitationsActivity_ViewBinding(InvitationsActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InvitationsActivity_ViewBinding(final InvitationsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is missing or the view has the
    // wrong class.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.ll_invitation = Utils.findRequiredViewAsType(source, R.id.ll_invitation, "field 'll_invitation'", LinearLayout.class);
    target.ll_invitations_dowladshare = Utils.findRequiredViewAsType(source, R.id.ll_invitations_dowladshare, "field 'll_invitations_dowladshare'", LinearLayout.class);
    target.invitation_viewpage = Utils.findRequiredViewAsType(source, R.id.invitation_viewpage, "field 'invitation_viewpage'", ViewPager.class);
    target.invitation_viewGroup = Utils.findRequiredViewAsType(source, R.id.invitation_viewGroup, "field 'invitation_viewGroup'", ViewGroup.class);
    // The download and share buttons are click targets only; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.tv_invitation_download, "method 'OnClick'");
    view7f09093e = view;
    // Debounced, so a rapid second tap arriving before the first has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invitation_share, "method 'OnClick'");
    view7f090941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvitationsActivity target = this.target;
    // target is cleared right after this check, so a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.ll_invitation = null;
    target.ll_invitations_dowladshare = null;
    target.invitation_viewpage = null;
    target.invitation_viewGroup = null;

    // The listeners hold the activity, so they are detached before the view references are
    // dropped.
    view7f09093e.setOnClickListener(null);
    view7f09093e = null;
    view7f090941.setOnClickListener(null);
    view7f090941 = null;
  }
}
