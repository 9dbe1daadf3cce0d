/*
 * Connects FavListActivity's four view fields to views found under a given root, and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root. Each lookup is required and type-checked, so a missing id or a wrong view type fails at
 * bind time rather than leaving a null field.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rongcloud.rtc.R;

public class FavListActivity_ViewBinding implements Unbinder {
  private FavListActivity target;

  public FavListActivity_ViewBinding(FavListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FavListActivity_ViewBinding(FavListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.rv_fav_list = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.rv_fav_list, "field 'rv_fav_list'", RecyclerView.class);
    target.ll_nodata_layout = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.ll_nodata_layout, "field 'll_nodata_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FavListActivity target = this.target;
    // unbind may run only once. A second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTv = null;
    target.rv_fav_list = null;
    target.ll_nodata_layout = null;
  }
}
