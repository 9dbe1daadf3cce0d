/*
 * Looks up CancelAccountActivity's title bar, notice text and checkbox in a root view and stores
 * them in the activity's fields. It also sends debounced clicks on the tv_accounts view to
 * OnClick. The fields stay set from construction until unbind(), which nulls them and removes the
 * listener so this object no longer reaches the activity's views. unbind() may run only once.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class CancelAccountActivity_ViewBinding implements Unbinder {
  private CancelAccountActivity target;

  /**
   * Kept only so unbind() can remove the listener from the tv_accounts view.
   */
  private View view7f090852;

  public CancelAccountActivity_ViewBinding(CancelAccountActivity target) {
    // Searches the window's decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public CancelAccountActivity_ViewBinding(final CancelAccountActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.tv_accounts_account = Utils.findRequiredViewAsType(source, R.id.tv_accounts_account, "field 'tv_accounts_account'", TextView.class);
    target.ck_switch_accounts = Utils.findRequiredViewAsType(source, R.id.ck_switch_accounts, "field 'ck_switch_accounts'", CheckBox.class);
    // A missing required view makes the lookup throw, and the message names the field or method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.tv_accounts, "method 'OnClick'");
    view7f090852 = view;
    // Repeated fast taps reach OnClick only once, so the confirmation dialog is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancelAccountActivity target = this.target;
    // Guards against a second call, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.tv_accounts_account = null;
    target.ck_switch_accounts = null;

    view7f090852.setOnClickListener(null);
    view7f090852 = null;
  }
}
