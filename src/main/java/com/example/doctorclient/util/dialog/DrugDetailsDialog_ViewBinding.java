/*
 * Connects DrugDetailsDialog to its layout. The constructor looks up sixteen required TextViews
 * and one ImageView and stores them in the dialog's fields. It attaches debounced click listeners
 * to the close image, the add, subtract and submit buttons. All four clicks call the dialog's
 * OnClick with the tapped view. unbind nulls every field and detaches the listeners, and calling
 * it a second time throws.
 */
package com.example.doctorclient.util.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class DrugDetailsDialog_ViewBinding implements Unbinder {
  private DrugDetailsDialog target;

  private View view7f090260;

  private View view7f090960;

  private View view7f09096a;

  private View view7f090a87;

  @UiThread
  public DrugDetailsDialog_ViewBinding(DrugDetailsDialog target) {
    // The decor view is the lookup root, so the dialog's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugDetailsDialog_ViewBinding(final DrugDetailsDialog target, View source) {
    this.target = target;

    // Each lookup is required. A layout missing any of these ids, or holding a non-TextView there,
    // fails the whole bind with IllegalStateException.
    target.drugNameTv = Utils.findRequiredViewAsType(source, R.id.tv_drug_name, "field 'drugNameTv'", TextView.class);
    target.tv_drug_names = Utils.findRequiredViewAsType(source, R.id.tv_drug_names, "field 'tv_drug_names'", TextView.class);
    target.drugCompanyTv = Utils.findRequiredViewAsType(source, R.id.tv_drug_company, "field 'drugCompanyTv'", TextView.class);
    target.drugSpecTv = Utils.findRequiredViewAsType(source, R.id.tv_drug_spec, "field 'drugSpecTv'", TextView.class);
    target.drugPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_drug_price, "field 'drugPriceTv'", TextView.class);
    target.drugNumTv = Utils.findRequiredViewAsType(source, R.id.tv_item_drug_num, "field 'drugNumTv'", TextView.class);
    target.drugComposition = Utils.findRequiredViewAsType(source, R.id.tv_drug_composition, "field 'drugComposition'", TextView.class);
    target.drugShapeTv = Utils.findRequiredViewAsType(source, R.id.tv_drug_shape, "field 'drugShapeTv'", TextView.class);
    target.tv_drug_indication = Utils.findRequiredViewAsType(source, R.id.tv_drug_indication, "field 'tv_drug_indication'", TextView.class);
    target.tv_drug_num_note = Utils.findRequiredViewAsType(source, R.id.tv_drug_num_note, "field 'tv_drug_num_note'", TextView.class);
    target.tv_drug_bad_effect = Utils.findRequiredViewAsType(source, R.id.tv_drug_bad_effect, "field 'tv_drug_bad_effect'", TextView.class);
    target.tv_drug_bad_no = Utils.findRequiredViewAsType(source, R.id.tv_drug_bad_no, "field 'tv_drug_bad_no'", TextView.class);
    target.tv_drug_attention_note = Utils.findRequiredViewAsType(source, R.id.tv_drug_attention_note, "field 'tv_drug_attention_note'", TextView.class);
    target.tv_drug_response = Utils.findRequiredViewAsType(source, R.id.tv_drug_response, "field 'tv_drug_response'", TextView.class);
    target.tv_drug_theory = Utils.findRequiredViewAsType(source, R.id.tv_drug_theory, "field 'tv_drug_theory'", TextView.class);
    target.tv_drug_keep_note = Utils.findRequiredViewAsType(source, R.id.tv_drug_keep_note, "field 'tv_drug_keep_note'", TextView.class);
    View view;
    // ig_dissm is both a field and a click target. findRequiredView fetches it once, then castView
    // checks that it is an ImageView before it is stored.
    view = Utils.findRequiredView(source, R.id.ig_dissm, "field 'ig_dissm' and method 'OnClick'");
    target.ig_dissm = Utils.castView(view, R.id.ig_dissm, "field 'ig_dissm'", ImageView.class);
    // Each clickable view is kept in its own field so unbind can detach exactly the listener added
    // here.
    view7f090260 = view;
    // Debouncing stops a fast double tap from running OnClick twice, for example changing the
    // quantity by two with one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The add, subtract and submit views get no field on the dialog; they exist only as click
    // sources.
    view = Utils.findRequiredView(source, R.id.tv_item_drug_add, "method 'OnClick'");
    view7f090960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_drug_subtract, "method 'OnClick'");
    view7f09096a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    view7f090a87 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugDetailsDialog target = this.target;
    // target is nulled before the cleanup, so any later unbind call throws instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all seventeen view fields stops the dialog from holding views after unbind. Code
    // that reads them after that point gets null.
    target.drugNameTv = null;
    target.tv_drug_names = null;
    target.drugCompanyTv = null;
    target.drugSpecTv = null;
    target.drugPriceTv = null;
    target.drugNumTv = null;
    target.drugComposition = null;
    target.drugShapeTv = null;
    target.tv_drug_indication = null;
    target.tv_drug_num_note = null;
    target.tv_drug_bad_effect = null;
    target.tv_drug_bad_no = null;
    target.tv_drug_attention_note = null;
    target.tv_drug_response = null;
    target.tv_drug_theory = null;
    target.tv_drug_keep_note = null;
    target.ig_dissm = null;

    // The listeners capture target, so detaching them releases the dialog from the view hierarchy.
    view7f090260.setOnClickListener(null);
    view7f090260 = null;
    view7f090960.setOnClickListener(null);
    view7f090960 = null;
    view7f09096a.setOnClickListener(null);
    view7f09096a = null;
    view7f090a87.setOnClickListener(null);
    view7f090a87 = null;
  }
}
