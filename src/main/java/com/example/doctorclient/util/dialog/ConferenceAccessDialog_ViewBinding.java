/*
 * Wires ConferenceAccessDialog to its layout with ButterKnife. The constructor looks up two tick
 * ImageViews and stores them in the dialog's fields. It gives the cancel button and the two access
 * rows debouncing click listeners that all call the dialog's OnClick. unbind reverses this and may
 * run only once.
 */
package com.example.doctorclient.util.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class ConferenceAccessDialog_ViewBinding implements Unbinder {
  private ConferenceAccessDialog target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View view7f0900d1;

  private View view7f0903f8;

  private View view7f0903f7;

  @UiThread
  public ConferenceAccessDialog_ViewBinding(ConferenceAccessDialog target) {
    // Uses the window's decor view as the search root. It relies on setContentView having run
    // first, as it does in the dialog's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConferenceAccessDialog_ViewBinding(final ConferenceAccessDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // an ImageView; the quoted text names the field in that message.
    target.im_meet_access_pulic = Utils.findRequiredViewAsType(source, R.id.im_meet_access_pulic, "field 'im_meet_access_pulic'", ImageView.class);
    target.im_meet_access_prive = Utils.findRequiredViewAsType(source, R.id.im_meet_access_prive, "field 'im_meet_access_prive'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'OnClick'");
    view7f0900d1 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap cannot call OnClick, and the listener, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meet_access_pulic, "method 'OnClick'");
    view7f0903f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meet_access_prive, "method 'OnClick'");
    view7f0903f7 = view;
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
    ConferenceAccessDialog target = this.target;
    // The target is cleared first, so a second unbind fails here instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_meet_access_pulic = null;
    target.im_meet_access_prive = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the dialog alive.
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
    view7f0903f8.setOnClickListener(null);
    view7f0903f8 = null;
    view7f0903f7.setOnClickListener(null);
    view7f0903f7 = null;
  }
}
