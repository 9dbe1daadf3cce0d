/*
 * Assigns ProductActivity's view fields by id and sends clicks on the search button and the three
 * tag buttons to its single OnClick method, which switches on the view id. Each clickable view is
 * kept in a field so that unbind can detach its listener. A missing id or a wrong view type throws
 * during binding.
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

public class ProductActivity_ViewBinding implements Unbinder {
  private ProductActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View viewProductSearch;

  private View viewProductTag1;

  private View viewProductTag2;

  private View viewProductTag3;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout.
   */
  public ProductActivity_ViewBinding(ProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductActivity_ViewBinding(final ProductActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_product_content, "field 'etContent'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_product_list1, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_product_search, "method 'OnClick'");
    viewProductSearch = view;
    // The debouncing listener lets through only one click at a time. A second click arriving
    // before the first has been handled is dropped, so a double tap doesn't send two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_tag1, "method 'OnClick'");
    viewProductTag1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_tag2, "method 'OnClick'");
    viewProductTag2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_tag3, "method 'OnClick'");
    viewProductTag3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  /**
   * Can be called only once, since target is nulled first. It clears every view field and removes
   * all four click listeners.
   */
  @Override
  public void unbind() {
    ProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.etContent = null;
    target.rvList = null;

    // Removing the listener drops the view's reference to the activity held by the anonymous click
    // handler.
    viewProductSearch.setOnClickListener(null);
    viewProductSearch = null;
    viewProductTag1.setOnClickListener(null);
    viewProductTag1 = null;
    viewProductTag2.setOnClickListener(null);
    viewProductTag2 = null;
    viewProductTag3.setOnClickListener(null);
    viewProductTag3 = null;
  }
}
