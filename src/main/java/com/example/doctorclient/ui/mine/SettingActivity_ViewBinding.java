/*
 * Butter Knife binding for SettingActivity. The two-argument constructor finds each required view
 * under source, assigns the target's six view fields, and attaches a debounced click listener to
 * nine rows; each listener forwards to target.OnClick. Each clickable view is kept in its own
 * field so that unbind can remove exactly those listeners. unbind clears the fields and the
 * listeners and may be called only once.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.suke.widget.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private SettingActivity target;

  /**
   * Holds the tv_logout view so its listener can be removed in unbind; the view fields below hold
   * the other clickable rows in the same way.
   */
  private View view7f0909bf;

  private View view7f0903a6;

  private View view7f090a97;

  private View view7f090a96;

  private View view7f090a98;

  private View view7f090850;

  private View view7f090a8c;

  private View view7f09044e;

  private View view7f090442;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout and names the field in its
    // message, so a layout change that drops one of these ids fails at bind time.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.tv_version_number = Utils.findRequiredViewAsType(source, R.id.tv_version_number, "field 'tv_version_number'", TextView.class);
    target.doctorsTv = Utils.findRequiredViewAsType(source, R.id.tv_ask_doctors, "field 'doctorsTv'", TextView.class);
    target.messageSb = Utils.findRequiredViewAsType(source, R.id.sb_setting_message, "field 'messageSb'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'OnClick'");
    view7f0909bf = view;
    // DebouncingOnClickListener drops a click that arrives right after a previous one, so a double
    // tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine rows share OnClick, which tells them apart by view id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ask_doctors, "method 'OnClick'");
    view7f0903a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms_of_pw, "method 'OnClick'");
    view7f090a97 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms_of_private, "method 'OnClick'");
    view7f090a96 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms_of_service, "method 'OnClick'");
    view7f090a98 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'OnClick'");
    view7f090850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_accounts, "method 'OnClick'");
    view7f090a8c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_write_off, "method 'OnClick'");
    view7f09044e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'OnClick'");
    view7f090442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.tv_version_number = null;
    target.doctorsTv = null;
    target.messageSb = null;

    // Each anonymous listener holds target, so removing the listeners stops the views from keeping
    // the activity reachable.
    view7f0909bf.setOnClickListener(null);
    view7f0909bf = null;
    view7f0903a6.setOnClickListener(null);
    view7f0903a6 = null;
    view7f090a97.setOnClickListener(null);
    view7f090a97 = null;
    view7f090a96.setOnClickListener(null);
    view7f090a96 = null;
    view7f090a98.setOnClickListener(null);
    view7f090a98 = null;
    view7f090850.setOnClickListener(null);
    view7f090850 = null;
    view7f090a8c.setOnClickListener(null);
    view7f090a8c = null;
    view7f09044e.setOnClickListener(null);
    view7f09044e = null;
    view7f090442.setOnClickListener(null);
    view7f090442 = null;
  }
}
