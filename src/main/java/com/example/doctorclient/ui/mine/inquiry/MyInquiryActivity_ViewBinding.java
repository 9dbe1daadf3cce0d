/*
 * Binds the title bar, a QMUI tab segment and a custom view pager of MyInquiryActivity into its
 * fields, and clears them in unbind. Nothing is wired for clicks, so unbind only nulls fields, and
 * it may be called once.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class MyInquiryActivity_ViewBinding implements Unbinder {
  private MyInquiryActivity target;

  public MyInquiryActivity_ViewBinding(MyInquiryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInquiryActivity_ViewBinding(MyInquiryActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    // tabSegment and viewPager must exist in the layout under these ids; a missing view, or one of
    // another class, throws while the activity is being bound.
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    MyInquiryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.tabSegment = null;
    target.viewPager = null;
  }
}
