/*
 * Connects a PicturesDialog to its layout. The constructor finds the cancel, camera and photo
 * views, stores each in the matching field of the dialog, and routes their taps through a
 * debouncing listener to the dialog's OnClick. unbind may run once. It clears the three fields and
 * detaches the three listeners, so the dialog no longer holds the views or receives their taps.
 */
package com.example.doctorclient.util.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class PicturesDialog_ViewBinding implements Unbinder {
  private PicturesDialog target;

  private View view2131297049;

  private View view2131297098;

  private View view2131297109;

  public PicturesDialog_ViewBinding(PicturesDialog target) {
    // The window's decor view is the root searched, so the dialog's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PicturesDialog_ViewBinding(final PicturesDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // TextView; each names the field in its message.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'cancel' and method 'OnClick'");
    target.cancel = Utils.castView(view, R.id.btn_cancel, "field 'cancel'", TextView.class);
    // Each click target is also kept here so unbind can remove its listener.
    view2131297049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every one of the three views funnels into the same OnClick, which must tell them apart
        // by view id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_tv, "field 'camera_tv' and method 'OnClick'");
    target.camera_tv = Utils.castView(view, R.id.camera_tv, "field 'camera_tv'", TextView.class);
    view2131297098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_tv, "field 'photo_tv' and method 'OnClick'");
    target.photo_tv = Utils.castView(view, R.id.photo_tv, "field 'photo_tv'", TextView.class);
    view2131297109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PicturesDialog target = this.target;
    // Setting target to null right after this check makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.camera_tv = null;
    target.photo_tv = null;

    // Detaching the listeners drops their references to the dialog held through the views.
    view2131297049.setOnClickListener(null);
    view2131297049 = null;
    view2131297098.setOnClickListener(null);
    view2131297098 = null;
    view2131297109.setOnClickListener(null);
    view2131297109 = null;
  }
}
