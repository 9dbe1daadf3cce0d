/*
 * Connects NewsActivity's view fields to views looked up by id under a root view, and clears them
 * again. The constructor fills every field at once and fails with a message naming the field if a
 * view is missing or has the wrong type. unbind clears the fields, and a second call throws.
 */
package com.example.doctorclient.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  public NewsActivity_ViewBinding(NewsActivity target) {
    // With no root view given, the lookup runs against the activity window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NewsActivity_ViewBinding(NewsActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.ts_news_tab, "field 'tabSegment'", QMUITabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_news_page, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    NewsActivity target = this.target;
    // A null target means unbind already ran; it fails loudly here rather than nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.tabSegment = null;
    target.viewPager = null;
  }
}
