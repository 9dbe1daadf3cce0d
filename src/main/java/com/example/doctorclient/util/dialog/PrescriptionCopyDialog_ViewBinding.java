/*
 * Wires the three clickable views of PrescriptionCopyDialog to one shared debouncing listener.
 * unbind then detaches them in the same order they were bound, and a second unbind fails fast.
 */
package com.example.doctorclient.util.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

/**
 * Sends the cancel, confirm and template-type clicks of PrescriptionCopyDialog to its OnClick
 * (the dialog finds its fields itself).
 */
public class PrescriptionCopyDialog_ViewBinding implements Unbinder {
  private PrescriptionCopyDialog target;

  private View viewCancel;

  private View viewConfirm;

  private View viewTemplateType;

  public PrescriptionCopyDialog_ViewBinding(final PrescriptionCopyDialog target, View source) {
    this.target = target;

    // One DebouncingOnClickListener serves all three views, so a click on any of them blocks
    // further clicks on the others until the main thread posts again; a quick double tap reaches
    // OnClick once.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    };
    // findRequiredView throws when the id is absent from source, using the description string in
    // its message, so a layout missing any of the three ids fails at bind time.
    viewCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'OnClick'");
    viewCancel.setOnClickListener(listener);
    viewConfirm = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
    viewConfirm.setOnClickListener(listener);
    viewTemplateType = Utils.findRequiredView(source, R.id.ll_template_type, "method 'OnClick'");
    viewTemplateType.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind hit this check and throw instead of touching
    // the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewTemplateType.setOnClickListener(null);
    viewTemplateType = null;
  }
}
