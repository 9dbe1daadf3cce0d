/*
 * Connects UserInfo2Activity to its layout. The constructor looks up each required view by id and
 * assigns it to the activity's fields, then routes clicks on the four clickable views to the
 * activity's OnClick. It keeps those clickable views so unbind can detach their listeners and
 * clear every reference. unbind may be called only once.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class UserInfo2Activity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  private UserInfo2Activity target;

  /**
   * Held only so unbind can remove this view's click listener; the other three view fields serve
   * the same purpose.
   */
  private View view7f0906c9;

  private View view7f0906cb;

  private View view7f0906cc;

  private View view7f090abf;

  public UserInfo2Activity_ViewBinding(UserInfo2Activity target) {
    // Binds against the window's decor view, so the layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfo2Activity_ViewBinding(final UserInfo2Activity target, View source) {
    this.target = target;

    View view;
    // findRequired lookups throw when an id is missing from the layout, naming the field in the
    // message.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.title1Tv = Utils.findRequiredViewAsType(source, R.id.tv_userinfo2_item1, "field 'title1Tv'", TextView.class);
    target.title2Tv = Utils.findRequiredViewAsType(source, R.id.ed_userinfo2_item2, "field 'title2Tv'", EditText.class);
    target.title3Tv = Utils.findRequiredViewAsType(source, R.id.ed_userinfo2_item3, "field 'title3Tv'", TextView.class);
    target.title4Tv = Utils.findRequiredViewAsType(source, R.id.tv_userinfo2_item4, "field 'title4Tv'", TextView.class);
    target.title5Tv = Utils.findRequiredViewAsType(source, R.id.tv_userinfo2_item5, "field 'title5Tv'", TextView.class);
    // All four click targets share one handler that dispatches on view id;
    // DebouncingOnClickListener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.rl_userinfo2_item1, "method 'OnClick'");
    view7f0906c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userinfo2_item4, "method 'OnClick'");
    view7f0906cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userinfo2_item5, "method 'OnClick'");
    view7f0906cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userinfo2_submit, "method 'OnClick'");
    view7f090abf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfo2Activity target = this.target;
    // A second unbind call fails at once instead of clearing fields that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.title1Tv = null;
    target.title2Tv = null;
    target.title3Tv = null;
    target.title4Tv = null;
    target.title5Tv = null;

    // Listeners are removed so these views no longer hold a reference to the activity.
    view7f0906c9.setOnClickListener(null);
    view7f0906c9 = null;
    view7f0906cb.setOnClickListener(null);
    view7f0906cb = null;
    view7f0906cc.setOnClickListener(null);
    view7f0906cc = null;
    view7f090abf.setOnClickListener(null);
    view7f090abf = null;
  }
}
