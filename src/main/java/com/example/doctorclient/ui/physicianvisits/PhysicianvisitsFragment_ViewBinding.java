/*
 * Looks up ten views by resource id inside a given root view and stores each one in the same-named
 * field of a PhysicianvisitsFragment, then sets them all back to null in unbind. Every lookup is
 * required, so construction fails if an id is missing from the layout or its view has another
 * type. Each field set in the constructor is nulled in unbind, so both lists must change together
 * when a view is added or removed.
 */
package com.example.doctorclient.ui.physicianvisits;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class PhysicianvisitsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; null here means the bindings have already been released.
   */
  private PhysicianvisitsFragment target;

  public PhysicianvisitsFragment_ViewBinding(PhysicianvisitsFragment target, View source) {
    this.target = target;

    target.physicianvisits_search_editor = Utils.findRequiredViewAsType(source, R.id.physicianvisits_search_editor, "field 'physicianvisits_search_editor'", EditText.class);
    target.physicianvisits_search = Utils.findRequiredViewAsType(source, R.id.physicianvisits_search, "field 'physicianvisits_search'", TextView.class);
    target.tab_viwe1 = Utils.findRequiredViewAsType(source, R.id.tab_viwe1, "field 'tab_viwe1'", TextView.class);
    target.tab_viwe2 = Utils.findRequiredViewAsType(source, R.id.tab_viwe2, "field 'tab_viwe2'", TextView.class);
    target.tab_viwe3 = Utils.findRequiredViewAsType(source, R.id.tab_viwe3, "field 'tab_viwe3'", TextView.class);
    target.tab_viwe4 = Utils.findRequiredViewAsType(source, R.id.tab_viwe4, "field 'tab_viwe4'", TextView.class);
    target.tv_number2 = Utils.findRequiredViewAsType(source, R.id.tv_number2, "field 'tv_number2'", TextView.class);
    target.tv_number3 = Utils.findRequiredViewAsType(source, R.id.tv_number3, "field 'tv_number3'", TextView.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
    // The field is named viewPager, but the layout id is the all-lower-case viewpager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    PhysicianvisitsFragment target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.physicianvisits_search_editor = null;
    target.physicianvisits_search = null;
    target.tab_viwe1 = null;
    target.tab_viwe2 = null;
    target.tab_viwe3 = null;
    target.tab_viwe4 = null;
    target.tv_number2 = null;
    target.tv_number3 = null;
    target.tabSegment = null;
    target.viewPager = null;
  }
}
