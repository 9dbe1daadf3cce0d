/*
 * Binds a FindPwdActivity to its layout. The constructor finds each required view by id and stores
 * it in the activity's fields. Clicks on the code and submit views go to the activity's single
 * OnClick. Both clickable views are also kept in this class, so unbind can detach their listeners
 * after clearing the activity's fields, and unbind works only once.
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

public class FindPwdActivity_ViewBinding implements Unbinder {
  private FindPwdActivity target;

  private View codeTvClickable;
  private View submitTvClickable;

  public FindPwdActivity_ViewBinding(FindPwdActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FindPwdActivity_ViewBinding(final FindPwdActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing and names the field in the message, so a layout
    // without any of these views fails here rather than leaving a null field.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.et_find_pwd_account = Utils.findRequiredViewAsType(source, R.id.et_find_pwd_account, "field 'et_find_pwd_account'", EditText.class);
    target.findPwdEt = Utils.findRequiredViewAsType(source, R.id.et_find_pwd, "field 'findPwdEt'", EditText.class);
    target.findPwdAgainEt = Utils.findRequiredViewAsType(source, R.id.et_find_pwd_again, "field 'findPwdAgainEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.et_find_pwd_code, "field 'codeEt'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.tv_find_pwd_code, "field 'codeTv' and method 'OnClick'");
    target.codeTv = Utils.castView(view, R.id.tv_find_pwd_code, "field 'codeTv'", TextView.class);
    codeTvClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views share OnClick, which has to tell them apart by the view passed in.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_pwd_submit, "field 'submitTv' and method 'OnClick'");
    target.submitTv = Utils.castView(view, R.id.tv_find_pwd_submit, "field 'submitTv'", TextView.class);
    submitTvClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second call to unbind hits the check above and throws.
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.et_find_pwd_account = null;
    target.findPwdEt = null;
    target.findPwdAgainEt = null;
    target.codeEt = null;
    target.codeTv = null;
    target.submitTv = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, even if the
    // views themselves outlive it.
    codeTvClickable.setOnClickListener(null);
    codeTvClickable = null;
    submitTvClickable.setOnClickListener(null);
    submitTvClickable = null;
  }
}
