/*
 * Links the health journal list screen to its four views and releases them again, using the
 * ButterKnife Unbinder contract. The constructor looks up each bound id in a source view and
 * stores the result in the activity's fields. unbind clears those fields and may run only once.
 */
package com.example.doctorclient.ui.mine.healthmanagement;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class HealthJournalActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null in unbind to mark the bindings as
   * cleared.
   */
  private HealthJournalActivity target;

  public HealthJournalActivity_ViewBinding(HealthJournalActivity target) {
    // The window's decor view is used as the root, so the lookup covers the whole layout. It works
    // only after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public HealthJournalActivity_ViewBinding(HealthJournalActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing, so a layout without top_view fails here rather
    // than later.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HealthJournalActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view tree.
    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.recyclerView = null;
  }
}
