/*
 * Generated ButterKnife binder for WebActivity: its constructor fills the five annotated view
 * fields by id from a root view, and unbind() clears them again. Utils.findRequiredView... throws
 * when a required id is missing from the layout, so a layout change shows up when the screen is
 * created.
 */
package com.example.doctorclient.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    // The window's decor view serves as the root, so all five ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'topView'", FrameLayout.class);
    target.web_left_image = Utils.findRequiredView(source, R.id.web_left_image, "field 'web_left_image'");
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.mWvWeb = Utils.findRequiredViewAsType(source, R.id.wv_web_web, "field 'mWvWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind() throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing its fields means the binder no longer references the
    // activity.
    this.target = null;

    target.topView = null;
    target.web_left_image = null;
    target.toolbar = null;
    target.titleTv = null;
    target.mWvWeb = null;
  }
}
