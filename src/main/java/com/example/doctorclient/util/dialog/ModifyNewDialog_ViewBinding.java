/*
 * Connects a ModifyNewDialog to its layout. The constructor looks up the two text fields and the
 * title in the given root view, stores them in the dialog, and routes taps on cancel and confirm
 * to the dialog's OnClick. unbind reverses this once, clearing the dialog's fields and detaching
 * both listeners.
 */
package com.example.doctorclient.util.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class ModifyNewDialog_ViewBinding implements Unbinder {
  private ModifyNewDialog target;

  private View view2131298446;

  private View view2131298481;

  public ModifyNewDialog_ViewBinding(ModifyNewDialog target) {
    // With only a dialog given, the window's decor view is the root searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyNewDialog_ViewBinding(final ModifyNewDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing or of another type, naming the field in
    // the message.
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.et_content1, "field 'contentEt'", EditText.class);
    target.contentEt2 = Utils.findRequiredViewAsType(source, R.id.et_content2, "field 'contentEt2'", EditText.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'OnClick'");
    // Kept so unbind can detach this listener later.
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
    ModifyNewDialog target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentEt = null;
    target.contentEt2 = null;
    target.titleTv = null;

    view2131298446.setOnClickListener(null);
    view2131298446 = null;
    view2131298481.setOnClickListener(null);
    view2131298481 = null;
  }
}
