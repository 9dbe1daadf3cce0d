/*
 * Links the weigh-in record screen to its four views and releases them through the ButterKnife
 * Unbinder contract. The constructor looks up each id in a root view and assigns the result to the
 * activity's fields. unbind clears them, and it can run only once.
 */
package com.example.doctorclient.ui.mine.healthmanagement;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class LoadingRecordActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. Setting it to null in unbind is what blocks a second unbind.
   */
  private LoadingRecordActivity target;

  public LoadingRecordActivity_ViewBinding(LoadingRecordActivity target) {
    // The decor view serves as the root, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoadingRecordActivity_ViewBinding(LoadingRecordActivity target, View source) {
    this.target = target;

    // A missing top_view id makes this lookup throw immediately.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // The typed lookups below also throw if a view has a different class than the field expects.
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LoadingRecordActivity target = this.target;
    // Repeated unbinding throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.recyclerView = null;
  }
}
