/*
 * ButterKnife binding for BindBankDialog that writes four EditText references straight into the
 * dialog's fields and sends taps on cancel and confirm to its OnClick. It must be built after the
 * dialog's layout is in place. unbind reverses both steps and may run only once.
 */
package com.example.doctorclient.util.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class BindBankDialog_ViewBinding implements Unbinder {
  private BindBankDialog target;

  private View cancelView;
  private View confirmView;

  @UiThread
  public BindBankDialog_ViewBinding(BindBankDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankDialog_ViewBinding(final BindBankDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an EditText; the quoted
    // name appears in that error.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEt'", EditText.class);
    target.bankEt = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'bankEt'", EditText.class);
    target.bankNumberEt = Utils.findRequiredViewAsType(source, R.id.et_bank_number, "field 'bankNumberEt'", EditText.class);
    target.bankSubbranchEt = Utils.findRequiredViewAsType(source, R.id.et_bank_subbranch, "field 'bankSubbranchEt'", EditText.class);
    // Both buttons share one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'OnClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
    confirmView = view;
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
    // The target is copied to a local before the field is cleared, so its view fields can still be
    // reset below.
    BindBankDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding the dialog no longer holds its input views and must not read these fields.
    target.nameEt = null;
    target.bankEt = null;
    target.bankNumberEt = null;
    target.bankSubbranchEt = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
