/*
 * Binds five required views of a SelectProjectActivity into its fields, searching the window's
 * decor view unless a root is passed, and clears those fields on unbind. No click handlers are
 * wired here, so unbind only nulls the fields.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class SelectProjectActivity_ViewBinding implements Unbinder {
  private SelectProjectActivity target;

  public SelectProjectActivity_ViewBinding(SelectProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectProjectActivity_ViewBinding(SelectProjectActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws IllegalStateException quoting the field name, so
    // binding fails at once on a layout mismatch.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.departRv = Utils.findRequiredViewAsType(source, R.id.rv_depart, "field 'departRv'", RecyclerView.class);
    target.drugRv = Utils.findRequiredViewAsType(source, R.id.rv_drug, "field 'drugRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectProjectActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.departRv = null;
    target.drugRv = null;
  }
}
