/*
 * Connects MessageListFragment to the views under a given root view, using the ButterKnife Utils
 * helpers. The constructor finds each view by id and assigns it to a field of the fragment. It
 * also attaches a click listener to five views, each of which forwards to the fragment's
 * OnClick(View). Five private fields keep those clickable views so that unbind can later remove
 * their listeners. unbind then clears both the fragment's fields and its own fields. It may run
 * only once per binding instance.
 */
package com.example.doctorclient.ui.message;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.example.doctorclient.util.cusview.WarpLinearLayout;
import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class MessageListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null state is how a second unbind call is detected.
   */
  private MessageListFragment target;

  /**
   * The next five fields hold the views that got click listeners. Four of them are not fields on
   * the fragment, so these references are the only way unbind can reach them to detach the
   * listeners.
   */
  private View messagelistSearchView;

  private View llTagsView;

  private View llMassTextingView;

  private View llTableInquiryView;

  private View llArticlesView;

  public MessageListFragment_ViewBinding(final MessageListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing under source or the view is not of the
    // requested class. The quoted description is only used to word that failure.
    target.messagelist_search_editor = Utils.findRequiredViewAsType(source, R.id.messagelist_search_editor, "field 'messagelist_search_editor'", EditText.class);
    View view;
    // This view is both a fragment field and a click target, so it is looked up once as a plain
    // View and then cast separately.
    view = Utils.findRequiredView(source, R.id.messagelist_search, "field 'messagelist_search' and method 'OnClick'");
    target.messagelist_search = Utils.castView(view, R.id.messagelist_search, "field 'messagelist_search'", TextView.class);
    messagelistSearchView = view;
    // The debouncing listener collapses rapid repeated taps before calling OnClick. The view
    // itself is passed on, so OnClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tab_viwe1 = Utils.findRequiredViewAsType(source, R.id.tab_viwe1, "field 'tab_viwe1'", TextView.class);
    target.tab_viwe2 = Utils.findRequiredViewAsType(source, R.id.tab_viwe2, "field 'tab_viwe2'", TextView.class);
    target.tab_viwe3 = Utils.findRequiredViewAsType(source, R.id.tab_viwe3, "field 'tab_viwe3'", TextView.class);
    target.tab_viwe4 = Utils.findRequiredViewAsType(source, R.id.tab_viwe4, "field 'tab_viwe4'", TextView.class);
    target.tv_number2 = Utils.findRequiredViewAsType(source, R.id.tv_number2, "field 'tv_number2'", TextView.class);
    target.tv_number3 = Utils.findRequiredViewAsType(source, R.id.tv_number3, "field 'tv_number3'", TextView.class);
    target.view_back_alpha = Utils.findRequiredView(source, R.id.view_back_alpha, "field 'view_back_alpha'");
    // The layout id wl_tabel is bound to the differently named field wl_tabel_details. Renaming
    // either side must keep this pairing.
    target.wl_tabel_details = Utils.findRequiredViewAsType(source, R.id.wl_tabel, "field 'wl_tabel_details'", WarpLinearLayout.class);
    target.ll_messagelist_search = Utils.findRequiredViewAsType(source, R.id.ll_messagelist_search, "field 'll_messagelist_search'", LinearLayout.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.ts_messagelist_tab, "field 'tabSegment'", QMUITabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_home_page, "field 'viewPager'", CustomViewPager.class);
    // ll_tags is bound only for its click, so the fragment has no field for it. The description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.ll_tags, "method 'OnClick'");
    llTagsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Same pattern as ll_tags: a click-only binding kept here for unbind.
    view = Utils.findRequiredView(source, R.id.ll_mass_texting, "method 'OnClick'");
    llMassTextingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_table_inquiry, "method 'OnClick'");
    llTableInquiryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_articles, "method 'OnClick'");
    llArticlesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageListFragment target = this.target;
    // Guards against a second unbind. By then the stored target has already been nulled, so the
    // call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any field is reset, so a failure later in this method still
    // leaves the binding marked as cleared.
    this.target = null;

    target.messagelist_search_editor = null;
    target.messagelist_search = null;
    target.tab_viwe1 = null;
    target.tab_viwe2 = null;
    target.tab_viwe3 = null;
    target.tab_viwe4 = null;
    target.tv_number2 = null;
    target.tv_number3 = null;
    target.view_back_alpha = null;
    target.wl_tabel_details = null;
    target.ll_messagelist_search = null;
    target.tabSegment = null;
    target.viewPager = null;

    // Each listener captures the fragment. Removing them stops the views from keeping the fragment
    // reachable or calling OnClick after unbind.
    messagelistSearchView.setOnClickListener(null);
    messagelistSearchView = null;
    llTagsView.setOnClickListener(null);
    llTagsView = null;
    llMassTextingView.setOnClickListener(null);
    llMassTextingView = null;
    llTableInquiryView.setOnClickListener(null);
    llTableInquiryView = null;
    llArticlesView.setOnClickListener(null);
    llArticlesView = null;
  }
}
