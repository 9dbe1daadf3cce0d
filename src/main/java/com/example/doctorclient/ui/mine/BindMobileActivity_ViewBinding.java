/*
 * Binds BindMobileActivity's title bar views and phone-number field from a root view into the
 * activity's fields, and routes clicks on the tv_bind view to the activity's OnClick. The
 * constructor must run after the layout is in place, because each required lookup throws when its
 * view is absent, and unbind() reverses everything exactly once.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity target;

  /**
   * Held only so unbind() can detach the click listener from the tv_bind view.
   */
  private View view7f09087d;

  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mobileEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bind, "method 'OnClick'");
    view7f09087d = view;
    // The debouncing listener collapses rapid repeat taps into a single OnClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindMobileActivity target = this.target;
    // A second unbind() throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.mobileEt = null;

    view7f09087d.setOnClickListener(null);
    view7f09087d = null;
  }
}
