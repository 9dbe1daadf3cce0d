/*
 * Binds the top spacer, toolbar, title text and web view of ServiceAgreementActivity from a root
 * view and clears them again. The constructor fills the fields; unbind nulls them and refuses to
 * run twice.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class ServiceAgreementActivity_ViewBinding implements Unbinder {
  private ServiceAgreementActivity target;

  public ServiceAgreementActivity_ViewBinding(ServiceAgreementActivity target) {
    // Resolves the views from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceAgreementActivity_ViewBinding(ServiceAgreementActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    // Fails at bind time if R.id.webview is missing or not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ServiceAgreementActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.webView = null;
  }
}
