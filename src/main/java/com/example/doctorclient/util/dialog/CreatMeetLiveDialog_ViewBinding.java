/*
 * Connects CreatMeetLiveDialog to three clickable views: cancel, start meeting and start live. It
 * binds no fields. Every click is debounced and forwarded to the dialog's OnClick. unbind detaches
 * the listeners and can run only once.
 */
package com.example.doctorclient.util.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class CreatMeetLiveDialog_ViewBinding implements Unbinder {
  private CreatMeetLiveDialog target;

  private View view7f0900d1;

  private View view7f090938;

  private View view7f090937;

  @UiThread
  public CreatMeetLiveDialog_ViewBinding(CreatMeetLiveDialog target) {
    // The layout must already be set on the dialog's window, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatMeetLiveDialog_ViewBinding(final CreatMeetLiveDialog target, View source) {
    this.target = target;

    View view;
    // Only findRequiredView is used, with no type cast, because these views are used only for
    // clicks and never stored on the dialog.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'OnClick'");
    view7f0900d1 = view;
    // All three listeners pass the clicked view p0 unchanged to the same method. That view is all
    // that differs between them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_initiate_meeting, "method 'OnClick'");
    view7f090938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_initiate_live, "method 'OnClick'");
    view7f090937 = view;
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
    CreatMeetLiveDialog target = this.target;
    // A second call throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
    view7f090938.setOnClickListener(null);
    view7f090938 = null;
    view7f090937.setOnClickListener(null);
    view7f090937 = null;
  }
}
