/*
 * Connects the activity's view fields to the views in its layout by resource id and routes taps on
 * eight of them to onViewClicked. Each lookup uses ButterKnife's required-view helpers. These
 * throw with the given field description if the id is missing or the view has the wrong type, so a
 * layout change shows up at bind time. The clickable views are also kept in fields of their own,
 * so unbind can detach their listeners after clearing every field of the activity. unbind works
 * once; a second call throws.
 */
package com.example.doctorclient.ui.searchbytype;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class SearchByTypeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the binding as spent.
   */
  private SearchByTypeActivity target;

  /**
   * Kept only so unbind can remove the click listener from each of these views.
   */
  private View searchCancelView;
  private View searchType1View;
  private View searchType2View;
  private View searchType3View;
  private View searchType4View;
  private View searchType5View;
  private View searchType6View;
  private View editorCancelView;

  /**
   * Binds against the window's decor view, so every id is looked up in the whole activity layout.
   */
  public SearchByTypeActivity_ViewBinding(SearchByTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchByTypeActivity_ViewBinding(final SearchByTypeActivity target, View source) {
    this.target = target;

    // view is reused for each clickable view: it is found once, cast into the activity's field,
    // stored for unbind, then given a listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.searchTypeSpinner = Utils.findRequiredViewAsType(source, R.id.search_type, "field 'searchTypeSpinner'", Spinner.class);
    target.searchEditor = Utils.findRequiredViewAsType(source, R.id.search_editor, "field 'searchEditor'", EditText.class);
    // The description names both the field and the method, so a missing-view error points at what
    // needs the view.
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'onViewClicked'");
    target.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", TextView.class);
    searchCancelView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_type_1, "field 'searchType1' and method 'onViewClicked'");
    target.searchType1 = Utils.castView(view, R.id.search_type_1, "field 'searchType1'", TextView.class);
    searchType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_type_2, "field 'searchType2' and method 'onViewClicked'");
    target.searchType2 = Utils.castView(view, R.id.search_type_2, "field 'searchType2'", TextView.class);
    searchType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_type_3, "field 'searchType3' and method 'onViewClicked'");
    target.searchType3 = Utils.castView(view, R.id.search_type_3, "field 'searchType3'", TextView.class);
    searchType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_type_4, "field 'searchType4' and method 'onViewClicked'");
    target.searchType4 = Utils.castView(view, R.id.search_type_4, "field 'searchType4'", TextView.class);
    searchType4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_type_5, "field 'searchType5' and method 'onViewClicked'");
    target.searchType5 = Utils.castView(view, R.id.search_type_5, "field 'searchType5'", TextView.class);
    searchType5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_type_6, "field 'searchType6' and method 'onViewClicked'");
    target.searchType6 = Utils.castView(view, R.id.search_type_6, "field 'searchType6'", TextView.class);
    searchType6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The divider lines are plain View fields, so no cast is needed.
    target.divideLine5 = Utils.findRequiredView(source, R.id.divideLine_5, "field 'divideLine5'");
    target.divideLine6 = Utils.findRequiredView(source, R.id.divideLine_6, "field 'divideLine6'");
    target.searchResultRv = Utils.findRequiredViewAsType(source, R.id.search_type_rv, "field 'searchResultRv'", RecyclerView.class);
    target.searchTypeGroup = Utils.findRequiredViewAsType(source, R.id.search_type_group, "field 'searchTypeGroup'", LinearLayout.class);
    target.ll_search_nodata = Utils.findRequiredViewAsType(source, R.id.ll_search_nodata, "field 'll_search_nodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.editor_cancel, "field 'editorCancel' and method 'onViewClicked'");
    target.editorCancel = Utils.castView(view, R.id.editor_cancel, "field 'editorCancel'", ImageView.class);
    editorCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchByTypeActivity target = this.target;
    // Clearing target first makes a second call fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds its views after unbind.
    target.toolbar = null;
    target.titleTv = null;
    target.searchTypeSpinner = null;
    target.searchEditor = null;
    target.searchCancel = null;
    target.searchType1 = null;
    target.searchType2 = null;
    target.searchType3 = null;
    target.searchType4 = null;
    target.searchType5 = null;
    target.searchType6 = null;
    target.divideLine5 = null;
    target.divideLine6 = null;
    target.searchResultRv = null;
    target.searchTypeGroup = null;
    target.ll_search_nodata = null;
    target.editorCancel = null;

    // Each listener is removed before its field is dropped, because the listener holds target and
    // would otherwise keep calling onViewClicked.
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
    searchType1View.setOnClickListener(null);
    searchType1View = null;
    searchType2View.setOnClickListener(null);
    searchType2View = null;
    searchType3View.setOnClickListener(null);
    searchType3View = null;
    searchType4View.setOnClickListener(null);
    searchType4View = null;
    searchType5View.setOnClickListener(null);
    searchType5View = null;
    searchType6View.setOnClickListener(null);
    searchType6View = null;
    editorCancelView.setOnClickListener(null);
    editorCancelView = null;
  }
}
