/*
 * Finds the five views SearchNameActivity uses, by resource id inside a root view, stores each in
 * its field, and nulls them again in unbind. Every lookup is required, so a missing id or a view
 * of another type makes construction fail.
 */
package com.example.doctorclient.ui.physicianvisits;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class SearchNameActivity_ViewBinding implements Unbinder {
  private SearchNameActivity target;

  /**
   * Uses the window's decor view as the root, so it can only find the views once the activity's
   * layout has been set.
   */
  public SearchNameActivity_ViewBinding(SearchNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchNameActivity_ViewBinding(SearchNameActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // The toolbar and title ids come from other libraries' R classes, so the layout must use
    // exactly those ids.
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearch'", EditText.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'rvSearch'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchNameActivity target = this.target;
    // A second call to unbind throws, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.etSearch = null;
    target.rvSearch = null;
  }
}
