/*
 * ButterKnife binding for AgreementDialog that finds the agree and disagree buttons and routes
 * their clicks to the dialog's OnClick; it keeps both views so unbind can detach the listeners.
 */
package com.example.doctorclient.util.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class AgreementDialog_ViewBinding implements Unbinder {
  private AgreementDialog target;

  private View agreeDealView;
  private View dontAgreeDealView;

  @UiThread
  public AgreementDialog_ViewBinding(AgreementDialog target) {
    // Searches the dialog window's decor view, so it only works once the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementDialog_ViewBinding(final AgreementDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_agree_deal, "method 'OnClick'");
    agreeDealView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dont_agree_deal, "method 'OnClick'");
    dontAgreeDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    agreeDealView.setOnClickListener(null);
    agreeDealView = null;
    dontAgreeDealView.setOnClickListener(null);
    dontAgreeDealView = null;
  }
}
