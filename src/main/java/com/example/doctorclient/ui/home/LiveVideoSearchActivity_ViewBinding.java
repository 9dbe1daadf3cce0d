/*
 * Binds the back button, search editor, search button, tab segment and pager of
 * LiveVideoSearchActivity, using either its window's decor view or a given root. Back-button
 * clicks are forwarded to the activity's OnClick through a debouncing listener. unbind nulls these
 * fields and removes the click listener, and a second call throws.
 */
package com.example.doctorclient.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class LiveVideoSearchActivity_ViewBinding implements Unbinder {
  private LiveVideoSearchActivity target;

  private View igBackView;

  public LiveVideoSearchActivity_ViewBinding(LiveVideoSearchActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LiveVideoSearchActivity_ViewBinding(LiveVideoSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ig_back, "field 'ig_back' and method 'OnClick'");
    target.ig_back = Utils.castView(view, R.id.ig_back, "field 'ig_back'", ImageView.class);
    // Kept so unbind can later detach the click listener from this view.
    igBackView = view;
    // The debouncing listener filters rapid repeat clicks before calling OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.video_search_editor = Utils.findRequiredViewAsType(source, R.id.video_search_editor, "field 'video_search_editor'", EditText.class);
    target.video_search = Utils.findRequiredViewAsType(source, R.id.video_search, "field 'video_search'", TextView.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    LiveVideoSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ig_back = null;
    target.video_search_editor = null;
    target.video_search = null;
    target.tabSegment = null;
    target.viewPager = null;

    // Removing the listener stops the view from keeping a reference to the activity through it.
    igBackView.setOnClickListener(null);
    igBackView = null;
  }
}
