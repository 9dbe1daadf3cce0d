/*
 * Binds the top view, toolbar, title, QMUITabSegment and CustomViewPager of a
 * MyPrescriptionActivity into its fields and clears them on unbind. No listeners are set in this
 * class.
 */
package com.example.doctorclient.ui.mine.prescription;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class MyPrescriptionActivity_ViewBinding implements Unbinder {
  private MyPrescriptionActivity target;

  /**
   * Defaults the search root to the window's decor view, which holds these views only once the
   * content view is set; before that, the required lookups throw.
   */
  public MyPrescriptionActivity_ViewBinding(MyPrescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPrescriptionActivity_ViewBinding(MyPrescriptionActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    MyPrescriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind throws rather than clearing twice.
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.tabSegment = null;
    target.viewPager = null;
  }
}
