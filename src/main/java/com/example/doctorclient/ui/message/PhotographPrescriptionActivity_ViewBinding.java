/*
 * Wires the views of a PhotographPrescriptionActivity layout into the activity's fields and routes
 * clicks on three buttons to its OnClick method, then undoes all of this in unbind. The
 * one-argument constructor takes views from the window's decor view and passes them to the
 * two-argument constructor, which looks up every view at once, so a missing or wrongly typed view
 * fails at construction. unbind may run only once; it clears the activity's fields and the stored
 * click views.
 */
package com.example.doctorclient.ui.message;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.example.doctorclient.util.cusview.WarpLinearLayout;

public class PhotographPrescriptionActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can null the activity's fields; set to null by unbind, which also marks the
   * binding as cleared.
   */
  private PhotographPrescriptionActivity target;

  /**
   * The click views are kept so unbind can detach their listeners.
   */
  private View view7f090a87;

  private View view7f090a12;

  private View view7f090a0f;

  public PhotographPrescriptionActivity_ViewBinding(PhotographPrescriptionActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PhotographPrescriptionActivity_ViewBinding(final PhotographPrescriptionActivity target,
      View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // The toolbar and title ids come from other libraries' R classes, not the app's own.
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.wl_ill_details = Utils.findRequiredViewAsType(source, R.id.wl_ill_details, "field 'wl_ill_details'", WarpLinearLayout.class);
    target.messagelist_search_editor = Utils.findRequiredViewAsType(source, R.id.messagelist_search_editor, "field 'messagelist_search_editor'", EditText.class);
    target.prescriptionImgRv = Utils.findRequiredViewAsType(source, R.id.rv_prescription_img, "field 'prescriptionImgRv'", RecyclerView.class);
    target.et_photograph_fee = Utils.findRequiredViewAsType(source, R.id.et_photograph_fee, "field 'et_photograph_fee'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    view7f090a87 = view;
    // The debouncing listener stops rapid repeated taps from each triggering OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three buttons share OnClick, which must tell them apart by clickedView's id.
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prescription, "method 'OnClick'");
    view7f090a12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photograph_free, "method 'OnClick'");
    view7f090a0f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PhotographPrescriptionActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.wl_ill_details = null;
    target.messagelist_search_editor = null;
    target.prescriptionImgRv = null;
    target.et_photograph_fee = null;

    // Removing each listener drops the anonymous class's reference to target, so the view no
    // longer keeps the activity reachable.
    view7f090a87.setOnClickListener(null);
    view7f090a87 = null;
    view7f090a12.setOnClickListener(null);
    view7f090a12 = null;
    view7f090a0f.setOnClickListener(null);
    view7f090a0f = null;
  }
}
