/*
 * Wires PaySuccessActivity to its views. It finds each annotated view under a root view, assigns
 * it to the activity's field, and routes tv_success clicks to OnClick. unbind() reverses all of
 * this once.
 */
package com.example.doctorclient.ui.pay;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View tvSuccessView;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // A missing required view throws an exception naming the field, instead of leaving the field
    // null.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_success, "method 'OnClick'");
    // Kept so unbind() can detach the listener later.
    tvSuccessView = view;
    // Debouncing ignores a repeat tap until the main thread processes the first, so a double tap
    // does not post the success event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;

    tvSuccessView.setOnClickListener(null);
    tvSuccessView = null;
  }
}
