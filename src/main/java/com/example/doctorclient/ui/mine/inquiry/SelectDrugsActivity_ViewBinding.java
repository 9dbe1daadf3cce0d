/*
 * Finds the views of a SelectDrugsActivity layout, assigns them to the activity's fields, and
 * routes clicks on tv_next and tv_drugtheclass to the activity's OnClick. The one-argument
 * constructor searches from the window's decor view, so the content view must be set first; any
 * missing id or wrong view type aborts construction. unbind may run only once: it nulls the
 * fields, removes both listeners, and throws on a repeat call.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class SelectDrugsActivity_ViewBinding implements Unbinder {
  private SelectDrugsActivity target;

  /**
   * Kept so unbind can detach the listener from the tv_next view; view7f0908f9 does the same for
   * tv_drugtheclass.
   */
  private View view7f0909eb;

  private View view7f0908f9;

  public SelectDrugsActivity_ViewBinding(SelectDrugsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectDrugsActivity_ViewBinding(final SelectDrugsActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // The toolbar and title ids come from library R classes, so the layout has to include views
    // with those ids.
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.drugRv = Utils.findRequiredViewAsType(source, R.id.rv_drug, "field 'drugRv'", RecyclerView.class);
    target.drugNumTv = Utils.findRequiredViewAsType(source, R.id.tv_drug_num, "field 'drugNumTv'", TextView.class);
    target.drugTotalTv = Utils.findRequiredViewAsType(source, R.id.tv_drug_total, "field 'drugTotalTv'", TextView.class);
    target.tv_medicineclass = Utils.findRequiredViewAsType(source, R.id.tv_medicineclass, "field 'tv_medicineclass'", TextView.class);
    target.tv_class_number = Utils.findRequiredViewAsType(source, R.id.tv_class_number, "field 'tv_class_number'", TextView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEt'", EditText.class);
    // Checked against LinearLayout; if the view with this id has another type, the lookup fails
    // instead of assigning it.
    target.ll_nodata_layout = Utils.findRequiredViewAsType(source, R.id.ll_nodata_layout, "field 'll_nodata_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'OnClick'");
    view7f0909eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // The local view is reused, so the field assignment on the next line is what keeps this
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.tv_drugtheclass, "method 'OnClick'");
    view7f0908f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // This is the same OnClick as for tv_next, so the activity must branch on the clicked
        // view's id.
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SelectDrugsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind fail at the null check above.
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.drugRv = null;
    target.drugNumTv = null;
    target.drugTotalTv = null;
    target.tv_medicineclass = null;
    target.tv_class_number = null;
    target.searchEt = null;
    target.ll_nodata_layout = null;

    // The listeners capture the activity, so detaching them stops the views from holding it.
    view7f0909eb.setOnClickListener(null);
    view7f0909eb = null;
    view7f0908f9.setOnClickListener(null);
    view7f0908f9 = null;
  }
}
