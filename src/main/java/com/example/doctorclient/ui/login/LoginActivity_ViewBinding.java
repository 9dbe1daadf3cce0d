/*
 * Connects a LoginActivity to the views of its layout. The constructor looks up each required view
 * in the given source, stores it in the activity's fields, and attaches click listeners to seven
 * of those views; each listener forwards to the activity's single OnClick method. unbind reverses
 * this by clearing the activity's fields and removing the listeners. Each instance supports one
 * binding followed by one unbind; a second unbind throws.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These seven fields hold the clickable views themselves, so unbind can still remove their
   * listeners after the matching target fields have been set to null.
   */
  private View tvPrivateView;

  private View tvService2View;

  private View tvLoginMessageCodeView;

  private View tvLoginMessageView;

  private View ivLoginWeChatView;

  private View ivLoginPwView;

  private View ivLoginOneKeyView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root to search, so the activity's layout must already be
    // in its window, or the required-view lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // The toolbar and title ids come from the R classes of other modules, so those two views are
    // resolved from resources that this app's R does not declare.
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.etLogin2Username = Utils.findRequiredViewAsType(source, R.id.et_login2_username, "field 'etLogin2Username'", EditText.class);
    target.etLogin2Code = Utils.findRequiredViewAsType(source, R.id.et_login2_code, "field 'etLogin2Code'", EditText.class);
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    View view;
    // The description string only appears in the exception message if the view is missing, which
    // tells a maintainer which field or method failed to bind.
    view = Utils.findRequiredView(source, R.id.tv_private, "field 'tvPrivate' and method 'OnClick'");
    target.tvPrivate = Utils.castView(view, R.id.tv_private, "field 'tvPrivate'", TextView.class);
    tvPrivateView = view;
    // A debouncing listener filters out rapid repeated clicks. Every listener calls the same
    // OnClick with the clicked view, so the activity must tell the views apart, for example by
    // their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The same pattern repeats for each clickable view: find it, cast it into the target's field,
    // keep the raw view for unbind, then attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_service2, "field 'tvService2' and method 'OnClick'");
    target.tvService2 = Utils.castView(view, R.id.tv_service2, "field 'tvService2'", TextView.class);
    tvService2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_message_code, "field 'tvLoginMessageCode' and method 'OnClick'");
    target.tvLoginMessageCode = Utils.castView(view, R.id.tv_login_message_code, "field 'tvLoginMessageCode'", TextView.class);
    tvLoginMessageCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_message, "field 'tvLoginMessage' and method 'OnClick'");
    target.tvLoginMessage = Utils.castView(view, R.id.tv_login_message, "field 'tvLoginMessage'", TextView.class);
    tvLoginMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_WeChat, "field 'ivLoginWeChat' and method 'OnClick'");
    target.ivLoginWeChat = Utils.castView(view, R.id.iv_login_WeChat, "field 'ivLoginWeChat'", TextView.class);
    ivLoginWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_pw, "field 'ivLoginPw' and method 'OnClick'");
    target.ivLoginPw = Utils.castView(view, R.id.tv_login_pw, "field 'ivLoginPw'", TextView.class);
    ivLoginPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_oneKey, "field 'ivLoginOneKey' and method 'OnClick'");
    target.ivLoginOneKey = Utils.castView(view, R.id.iv_login_oneKey, "field 'ivLoginOneKey'", TextView.class);
    ivLoginOneKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The checkbox gets no listener, so it needs no stored view and unbind only clears its field.
    target.ckMessg_login = Utils.findRequiredViewAsType(source, R.id.ck_messg_login, "field 'ckMessg_login'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind already ran; setting it to null on the next line makes any
    // repeated call fail here rather than touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.etLogin2Username = null;
    target.etLogin2Code = null;
    target.tvSwitch = null;
    target.tvPrivate = null;
    target.tvService2 = null;
    target.tvLoginMessageCode = null;
    target.tvLoginMessage = null;
    target.ivLoginWeChat = null;
    target.ivLoginPw = null;
    target.ivLoginOneKey = null;
    target.ckMessg_login = null;

    // Removing each listener releases the anonymous listener, which holds a reference to the
    // activity, so the views no longer keep the activity reachable.
    tvPrivateView.setOnClickListener(null);
    tvPrivateView = null;
    tvService2View.setOnClickListener(null);
    tvService2View = null;
    tvLoginMessageCodeView.setOnClickListener(null);
    tvLoginMessageCodeView = null;
    tvLoginMessageView.setOnClickListener(null);
    tvLoginMessageView = null;
    ivLoginWeChatView.setOnClickListener(null);
    ivLoginWeChatView = null;
    ivLoginPwView.setOnClickListener(null);
    ivLoginPwView = null;
    ivLoginOneKeyView.setOnClickListener(null);
    ivLoginOneKeyView = null;
  }
}
