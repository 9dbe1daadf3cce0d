/*
 * Binds HomePage1Fragment's note, spec and QR code views from the fragment's root view, and clears
 * them on unbind. Every lookup is required and type-checked, so a layout without one of the ids
 * fails at bind time.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class HomePage1Fragment_ViewBinding implements Unbinder {
  private HomePage1Fragment target;

  public HomePage1Fragment_ViewBinding(HomePage1Fragment target, View source) {
    this.target = target;

    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_homepage1_note, "field 'tvNote'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_homepage1_spec, "field 'tvSpec'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_homepage1_qrcode, "field 'ivQrCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomePage1Fragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNote = null;
    target.tvSpec = null;
    target.ivQrCode = null;
  }
}
