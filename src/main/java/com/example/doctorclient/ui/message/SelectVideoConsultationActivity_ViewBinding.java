/*
 * Connects SelectVideoConsultationActivity's toolbar, title text and meeting list fields to views
 * found under a root view. It also routes clicks on the right title-bar view to the activity's
 * OnClick through a debouncing listener. unbind clears those fields and detaches the listener, and
 * it can succeed only once.
 */
package com.example.doctorclient.ui.message;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rongcloud.rtc.R;

public class SelectVideoConsultationActivity_ViewBinding implements Unbinder {
  private SelectVideoConsultationActivity target;

  private View fTitleRightView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public SelectVideoConsultationActivity_ViewBinding(SelectVideoConsultationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectVideoConsultationActivity_ViewBinding(final SelectVideoConsultationActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.rl_videoconsulta_recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, com.example.doctorclient.R.id.f_title_right, "method 'OnClick'");
    fTitleRightView = view;
    // The debouncing listener ignores taps that come right after one it has already handled, so a
    // quick double tap does not open CreateConsultsActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectVideoConsultationActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTv = null;
    target.recyclerView = null;

    // Detaching the listener drops the anonymous listener that holds the activity, so the view no
    // longer references it.
    fTitleRightView.setOnClickListener(null);
    fTitleRightView = null;
  }
}
