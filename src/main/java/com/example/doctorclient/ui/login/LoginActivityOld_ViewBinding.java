/*
 * Binds a LoginActivityOld to its layout. It assigns the header views, the account and password
 * inputs, a checkbox and three clickable text views to the activity's fields. It hooks seven views
 * in total to the activity's OnClick. Every clickable view is held in this class so unbind can
 * strip its listener; unbind also nulls the activity's fields and may run only once.
 */
package com.example.doctorclient.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class LoginActivityOld_ViewBinding implements Unbinder {
  private LoginActivityOld target;

  /**
   * There is one field per clickable view, including the four views that are wired for clicks but
   * never stored on the activity.
   */
  private View oneKeyClickable;
  private View privateClickable;
  private View service2Clickable;
  private View loginBtnClickable;
  private View registeredClickable;
  private View findPwdClickable;
  private View weChatClickable;

  public LoginActivityOld_ViewBinding(LoginActivityOld target) {
    // The root is the decor view, so the layout must be inflated before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivityOld_ViewBinding(final LoginActivityOld target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // The toolbar and title ids come from other packages' R classes, so this layout must contain
    // views under those library ids.
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.loginAccountEt = Utils.findRequiredViewAsType(source, R.id.et_login_account, "field 'loginAccountEt'", EditText.class);
    target.loginPwdEt = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'loginPwdEt'", EditText.class);
    // Fetched as a raw View first, so the same reference is cast into the field and also given the
    // listener.
    View view = Utils.findRequiredView(source, R.id.tv_login_oneKey, "field 'tvLoginOneKey' and method 'OnClick'");
    target.tvLoginOneKey = Utils.castView(view, R.id.tv_login_oneKey, "field 'tvLoginOneKey'", TextView.class);
    oneKeyClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same OnClick, which has to branch on the view it is handed.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private, "field 'tvPrivate' and method 'OnClick'");
    target.tvPrivate = Utils.castView(view, R.id.tv_private, "field 'tvPrivate'", TextView.class);
    privateClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The checkbox is only stored; no listener is attached to it here.
    target.ckPW_login = Utils.findRequiredViewAsType(source, R.id.ck_messg_login, "field 'ckPW_login'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_service2, "field 'tvService2' and method 'OnClick'");
    target.tvService2 = Utils.castView(view, R.id.tv_service2, "field 'tvService2'", TextView.class);
    service2Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // From here on the views are needed for clicks only. The lookup text names just the method,
    // nothing is cast, and the activity gets no field for these views.
    view = Utils.findRequiredView(source, R.id.tv_login_btn_login, "method 'OnClick'");
    loginBtnClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_registered, "method 'OnClick'");
    registeredClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_find_pwd, "method 'OnClick'");
    findPwdClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_WeChat, "method 'OnClick'");
    weChatClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivityOld target = this.target;
    // Throws on a second call, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the nine views stored on the activity are cleared here; the four click-only views have
    // no activity field.
    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.loginAccountEt = null;
    target.loginPwdEt = null;
    target.tvLoginOneKey = null;
    target.tvPrivate = null;
    target.ckPW_login = null;
    target.tvService2 = null;

    oneKeyClickable.setOnClickListener(null);
    oneKeyClickable = null;
    privateClickable.setOnClickListener(null);
    privateClickable = null;
    service2Clickable.setOnClickListener(null);
    service2Clickable = null;
    // The click-only views are still held in this class, so their listeners must be removed as
    // well.
    loginBtnClickable.setOnClickListener(null);
    loginBtnClickable = null;
    registeredClickable.setOnClickListener(null);
    registeredClickable = null;
    findPwdClickable.setOnClickListener(null);
    findPwdClickable = null;
    weChatClickable.setOnClickListener(null);
    weChatClickable = null;
  }
}
