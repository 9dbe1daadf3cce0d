/*
 * Links the journal details screen to its toolbar, thirteen text views and image grid, then
 * releases them. The constructor looks up each id in a source view and writes the result into the
 * activity's package-visible fields. unbind clears every one of those fields and may be called
 * only once per binding object.
 */
package com.example.doctorclient.ui.mine.healthmanagement;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class HealthJournalDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null in unbind, and that null is the marker that bindings are
   * already cleared.
   */
  private HealthJournalDetailsActivity target;

  public HealthJournalDetailsActivity_ViewBinding(HealthJournalDetailsActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    // This works only after the content view exists.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below uses findRequiredViewAsType, which throws if the id is missing or the view
   * is not the expected class. The string argument names the field in that error.
   */
  public HealthJournalDetailsActivity_ViewBinding(HealthJournalDetailsActivity target,
      View source) {
    this.target = target;

    // The toolbar id comes from a library's resource class, not from this app's own resources.
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The text views are bound in the same order they are declared in the activity. The success
    // callback then writes to each one.
    target.tv_createdate = Utils.findRequiredViewAsType(source, R.id.tv_createdate, "field 'tv_createdate'", TextView.class);
    target.tv_breakfast = Utils.findRequiredViewAsType(source, R.id.tv_breakfast, "field 'tv_breakfast'", TextView.class);
    target.tv_lunch = Utils.findRequiredViewAsType(source, R.id.tv_lunch, "field 'tv_lunch'", TextView.class);
    target.tv_dinner = Utils.findRequiredViewAsType(source, R.id.tv_dinner, "field 'tv_dinner'", TextView.class);
    target.tv_defecationcount = Utils.findRequiredViewAsType(source, R.id.tv_defecationcount, "field 'tv_defecationcount'", TextView.class);
    target.tv_morningweight = Utils.findRequiredViewAsType(source, R.id.tv_morningweight, "field 'tv_morningweight'", TextView.class);
    target.tv_eveningweight = Utils.findRequiredViewAsType(source, R.id.tv_eveningweight, "field 'tv_eveningweight'", TextView.class);
    target.tv_motioncount = Utils.findRequiredViewAsType(source, R.id.tv_motioncount, "field 'tv_motioncount'", TextView.class);
    target.tv_armcircumference = Utils.findRequiredViewAsType(source, R.id.tv_armcircumference, "field 'tv_armcircumference'", TextView.class);
    target.tv_thighcircumference = Utils.findRequiredViewAsType(source, R.id.tv_thighcircumference, "field 'tv_thighcircumference'", TextView.class);
    target.tv_waistline = Utils.findRequiredViewAsType(source, R.id.tv_waistline, "field 'tv_waistline'", TextView.class);
    target.tv_hips = Utils.findRequiredViewAsType(source, R.id.tv_hips, "field 'tv_hips'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    // The recycler view is bound here, but it gets its layout manager and adapter only when a
    // reply contains images.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local first so the instance field can be cleared before the view
    // references are released.
    HealthJournalDetailsActivity target = this.target;
    // Calling unbind twice throws this exception instead of silently doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A new bound field needs a line in both
    // places, or the activity keeps that view after unbinding.
    target.toolbar = null;
    target.tv_createdate = null;
    target.tv_breakfast = null;
    target.tv_lunch = null;
    target.tv_dinner = null;
    target.tv_defecationcount = null;
    target.tv_morningweight = null;
    target.tv_eveningweight = null;
    target.tv_motioncount = null;
    target.tv_armcircumference = null;
    target.tv_thighcircumference = null;
    target.tv_waistline = null;
    target.tv_hips = null;
    target.tv_remark = null;
    target.recyclerView = null;
  }
}
