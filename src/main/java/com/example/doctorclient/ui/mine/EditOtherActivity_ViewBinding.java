/*
 * Wires EditOtherActivity's four @BindView fields and its @OnClick submit handler to views in the
 * window, and undoes both on unbind. All lookups are required, so a missing id fails at bind time,
 * naming the field or method.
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

public class EditOtherActivity_ViewBinding implements Unbinder {
  private EditOtherActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View submitView;

  public EditOtherActivity_ViewBinding(EditOtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditOtherActivity_ViewBinding(final EditOtherActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_editother_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_editother_submit, "method 'OnClick'");
    submitView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself, so a quick
    // double tap calls OnClick only once and returns one result.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EditOtherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.etContent = null;

    // Removing the listener drops its reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
