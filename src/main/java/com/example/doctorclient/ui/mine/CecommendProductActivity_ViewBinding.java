/*
 * Binds CecommendProductActivity's toolbar, title, search field and product list from a root view,
 * and sends clicks on the search button to the activity's OnClick. The one-argument constructor
 * searches the window's decor view. unbind may run only once: it nulls the bound fields and
 * removes the search button's listener, which captures the activity.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class CecommendProductActivity_ViewBinding implements Unbinder {
  private CecommendProductActivity target;

  /**
   * Search button, kept only so unbind can clear its listener; the activity has no field for it.
   */
  private View view7f090a24;

  public CecommendProductActivity_ViewBinding(CecommendProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CecommendProductActivity_ViewBinding(final CecommendProductActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_product_content, "field 'etContent'", EditText.class);
    // rvList must be found here before the activity's init, which sets the product adapter on it.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_product_list1, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_product_search, "method 'OnClick'");
    view7f090a24 = view;
    // The listener is debounced, so a rapid double tap starts only one search request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CecommendProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.etContent = null;
    target.rvList = null;

    view7f090a24.setOnClickListener(null);
    view7f090a24 = null;
  }
}
