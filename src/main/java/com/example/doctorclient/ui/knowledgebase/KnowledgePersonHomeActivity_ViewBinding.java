/*
 * Connects the activity's view fields to views found under a root view, and routes clicks on the
 * follow text into the activity's OnClick. unbind reverses this and may run only once.
 */
package com.example.doctorclient.ui.knowledgebase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.example.doctorclient.util.RoundImageView;
import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class KnowledgePersonHomeActivity_ViewBinding implements Unbinder {
  private KnowledgePersonHomeActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's fields are cleared.
   */
  private View view7f090a9a;

  public KnowledgePersonHomeActivity_ViewBinding(KnowledgePersonHomeActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public KnowledgePersonHomeActivity_ViewBinding(final KnowledgePersonHomeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has the wrong type.
    target.ig_back = Utils.findRequiredViewAsType(source, R.id.ig_back, "field 'ig_back'", ImageView.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.ts_knowledgbase_tab, "field 'tabSegment'", QMUITabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_knowledgbase_page, "field 'viewPager'", CustomViewPager.class);
    target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", RoundImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    // One lookup serves both the field and the click method, so the error text names both.
    view = Utils.findRequiredView(source, R.id.tv_the_attention, "field 'tv_the_attention' and method 'OnClick'");
    target.tv_the_attention = Utils.castView(view, R.id.tv_the_attention, "field 'tv_the_attention'", TextView.class);
    view7f090a9a = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not reach
    // OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KnowledgePersonHomeActivity target = this.target;
    // A second unbind call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ig_back = null;
    target.tabSegment = null;
    target.viewPager = null;
    target.iv_portrait = null;
    target.tv_user_name = null;
    target.tv_the_attention = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    view7f090a9a.setOnClickListener(null);
    view7f090a9a = null;
  }
}
