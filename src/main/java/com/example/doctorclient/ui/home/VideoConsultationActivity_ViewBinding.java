/*
 * Connects VideoConsultationActivity's toolbar, title and room list fields to views by id, and
 * routes clicks on the join and create views to its OnClick method. Views are looked up under the
 * window's decor view unless a root is given, and any missing view fails with a message naming the
 * field or method. The two clickable views are kept so unbind can remove their listeners before
 * dropping the references.
 */
package com.example.doctorclient.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rongcloud.rtc.R;

public class VideoConsultationActivity_ViewBinding implements Unbinder {
  private VideoConsultationActivity target;

  private View viewJoin;

  private View viewCreate;

  public VideoConsultationActivity_ViewBinding(VideoConsultationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoConsultationActivity_ViewBinding(VideoConsultationActivity target, View source) {
    this.target = target;

    // This R is the cn.rongcloud.rtc one imported above; the app's own ids are written with the
    // full com.example.doctorclient.R name.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.rl_videoconsulta_recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, com.example.doctorclient.R.id.ll_join, "method 'OnClick'");
    viewJoin = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive too quickly after one
    // already handled, so a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.example.doctorclient.R.id.ll_creat, "method 'OnClick'");
    viewCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoConsultationActivity target = this.target;
    // unbind may run only once; after it the target reference is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTv = null;
    target.recyclerView = null;

    // The listeners are removed because they hold a reference to the activity through target.
    viewJoin.setOnClickListener(null);
    viewJoin = null;
    viewCreate.setOnClickListener(null);
    viewCreate = null;
  }
}
