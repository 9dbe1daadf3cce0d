/*
 * Connects a FindPwdCheckActivity to its layout. The constructor pulls each required view out of
 * the given root and assigns it to the activity's fields. Clicks on the AuthCodeView and the next
 * button are routed to the activity's OnClick. Unbind reverses all of this once, clearing the
 * fields and then the listeners.
 */
package com.example.doctorclient.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.example.doctorclient.util.cusview.AuthCodeView;

public class FindPwdCheckActivity_ViewBinding implements Unbinder {
  private FindPwdCheckActivity target;

  private View codeViewClickable;
  private View nextTvClickable;

  public FindPwdCheckActivity_ViewBinding(FindPwdCheckActivity target) {
    // Defaults the search root to the decor view, which covers the whole inflated window.
    this(target, target.getWindow().getDecorView());
  }

  public FindPwdCheckActivity_ViewBinding(final FindPwdCheckActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    // The AuthCodeView is both stored and clickable, so the raw view is kept in codeViewClickable
    // for unbind while the cast copy goes into codeView.
    View view = Utils.findRequiredView(source, R.id.codeView, "field 'codeView' and method 'OnClick'");
    // castView fails with an exception if the view at this id is not an AuthCodeView.
    target.codeView = Utils.castView(view, R.id.codeView, "field 'codeView'", AuthCodeView.class);
    codeViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced, so a rapid repeat tap is dropped before it reaches OnClick.
        target.OnClick(p0);
      }
    });
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.et_find_pwd_account, "field 'accountEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.et_find_pwd_code, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_find_pwd_next, "field 'nextTv' and method 'OnClick'");
    target.nextTv = Utils.castView(view, R.id.tv_find_pwd_next, "field 'nextTv'", TextView.class);
    nextTvClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindPwdCheckActivity target = this.target;
    // A repeated unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.codeView = null;
    target.accountEt = null;
    target.codeEt = null;
    target.nextTv = null;

    // Listeners are removed after the fields are cleared, using the view references kept in this
    // class.
    codeViewClickable.setOnClickListener(null);
    codeViewClickable = null;
    nextTvClickable.setOnClickListener(null);
    nextTvClickable = null;
  }
}
