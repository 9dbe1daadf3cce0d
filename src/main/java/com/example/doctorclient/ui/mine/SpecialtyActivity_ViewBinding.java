/*
 * Butter Knife binding for SpecialtyActivity. It looks up four required views into the target's
 * fields and attaches a debounced listener on tv_confirm that forwards to target.onClick; unbind
 * clears those fields and the listener, and only once.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class SpecialtyActivity_ViewBinding implements Unbinder {
  private SpecialtyActivity target;

  private View view7f0908b1;

  public SpecialtyActivity_ViewBinding(SpecialtyActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SpecialtyActivity_ViewBinding(final SpecialtyActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.specialtyEt = Utils.findRequiredViewAsType(source, R.id.et_specialty, "field 'specialtyEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view7f0908b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpecialtyActivity target = this.target;
    // Throws on a second call, since the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.specialtyEt = null;

    // Detaching the listener drops its captured reference to the activity.
    view7f0908b1.setOnClickListener(null);
    view7f0908b1 = null;
  }
}
