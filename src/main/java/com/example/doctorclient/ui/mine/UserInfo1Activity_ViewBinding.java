/*
 * Connects UserInfo1Activity's title views and its six menu rows to the layout and routes every
 * row click to the activity's OnClick method. The constructor finds each view by id under the
 * root, giving the decor view when only the activity is passed. Each row gets a
 * DebouncingOnClickListener that hands the clicked view to OnClick, which then picks the action by
 * id. Item3 is both a bound field and a click target, while the other five rows are click targets
 * only. unbind reverses all of this: it clears the fields and removes every listener.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class UserInfo1Activity_ViewBinding implements Unbinder {
  private UserInfo1Activity target;

  /**
   * The row views are kept so unbind can remove their listeners; without them, the views would
   * keep calling into a target that is already unbound.
   */
  private View item3View;

  private View item1View;

  private View item2View;

  private View item4View;

  private View item5View;

  private View item6View;

  public UserInfo1Activity_ViewBinding(UserInfo1Activity target) {
    // The decor view is the root of the whole window, so every id below is looked up across the
    // full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfo1Activity_ViewBinding(final UserInfo1Activity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.f_title_right, "field 'titleRight'", TextView.class);
    // One lookup serves both uses: the view is cast to RelativeLayout for the field and also gets
    // the click listener.
    view = Utils.findRequiredView(source, R.id.iv_userinfo1_item3, "field 'iv_userinfo1_item3' and method 'OnClick'");
    target.iv_userinfo1_item3 = Utils.castView(view, R.id.iv_userinfo1_item3, "field 'iv_userinfo1_item3'", RelativeLayout.class);
    item3View = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not start the same
    // screen or request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Item1, item2, item4, item5 and item6 are not stored on the activity; the only reference to
    // them is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_userinfo1_item1, "method 'OnClick'");
    item1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_userinfo1_item2, "method 'OnClick'");
    item2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_userinfo1_item4, "method 'OnClick'");
    item4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_userinfo1_item5, "method 'OnClick'");
    item5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_userinfo1_item6, "method 'OnClick'");
    item6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfo1Activity target = this.target;
    // Calling unbind a second time throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.titleRight = null;
    target.iv_userinfo1_item3 = null;

    // Removing each listener stops taps that arrive after unbind from reaching OnClick.
    item3View.setOnClickListener(null);
    item3View = null;
    item1View.setOnClickListener(null);
    item1View = null;
    item2View.setOnClickListener(null);
    item2View = null;
    item4View.setOnClickListener(null);
    item4View = null;
    item5View.setOnClickListener(null);
    item5View = null;
    item6View.setOnClickListener(null);
    item6View = null;
  }
}
