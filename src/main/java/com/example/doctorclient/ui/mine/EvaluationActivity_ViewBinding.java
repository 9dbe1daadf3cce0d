/*
 * Assigns EvaluationActivity's top view, toolbar, title, evaluation list and ratio text from the
 * window, and sets them to null on unbind. Each lookup is required, so a layout lacking one of
 * these ids fails at bind time, with the field named.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class EvaluationActivity_ViewBinding implements Unbinder {
  private EvaluationActivity target;

  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    // When no root is passed, the search starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationActivity_ViewBinding(EvaluationActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.evaluationRv = Utils.findRequiredViewAsType(source, R.id.rv_evaluation, "field 'evaluationRv'", RecyclerView.class);
    target.ratioTv = Utils.findRequiredViewAsType(source, R.id.tv_item_ratio, "field 'ratioTv'", TextView.class);
  }

  @Override
  public void unbind() {
    EvaluationActivity target = this.target;
    // The cleared target works as a flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.evaluationRv = null;
    target.ratioTv = null;
  }
}
