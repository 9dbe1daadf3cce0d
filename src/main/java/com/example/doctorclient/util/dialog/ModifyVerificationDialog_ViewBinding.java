/*
 * Connects a ModifyVerificationDialog to its layout. The constructor finds the code field and
 * stores it in the dialog. It finds the get-code button and keeps it both as a dialog field and as
 * a view to watch. It routes taps on get code, cancel and confirm to the dialog's OnClick. unbind
 * runs once, clearing the dialog's two fields and detaching all three listeners.
 */
package com.example.doctorclient.util.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class ModifyVerificationDialog_ViewBinding implements Unbinder {
  private ModifyVerificationDialog target;

  private View view2131298881;

  private View view2131298446;

  private View view2131298481;

  public ModifyVerificationDialog_ViewBinding(ModifyVerificationDialog target) {
    // The decor view is the root searched, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyVerificationDialog_ViewBinding(final ModifyVerificationDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the view is absent or not an EditText, naming the field in the message.
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'contentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_registered_get_code, "field 'getCodeTv' and method 'OnClick'");
    // One lookup serves both the field and the click route; castView throws if the view is not a
    // TextView.
    target.getCodeTv = Utils.castView(view, R.id.tv_registered_get_code, "field 'getCodeTv'", TextView.class);
    view2131298881 = view;
    // The debouncing listener drops rapid repeat taps before they reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'OnClick'");
    view2131298446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
    view2131298481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyVerificationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind throw at the check above.
    this.target = null;

    target.contentEt = null;
    target.getCodeTv = null;

    view2131298881.setOnClickListener(null);
    view2131298881 = null;
    view2131298446.setOnClickListener(null);
    view2131298446 = null;
    view2131298481.setOnClickListener(null);
    view2131298481 = null;
  }
}
