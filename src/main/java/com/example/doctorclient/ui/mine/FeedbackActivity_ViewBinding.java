/*
 * Binds FeedbackActivity's header, input and counter views from a root view, and sends taps on the
 * submit control to the activity's OnClick method. The one-argument constructor binds against the
 * activity window's decor view. unbind clears every field and removes the click listener, and it
 * may be called only once.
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

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View submitView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, cn.rongcloud.rtc.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.feedbackEt = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'feedbackEt'", EditText.class);
    target.feedbackNumTv = Utils.findRequiredViewAsType(source, R.id.tv_feedback_num, "field 'feedbackNumTv'", TextView.class);
    // mobileTv is looked up as an EditText, so the layout must hold an editable field at this id.
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mobileTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    submitView = view;
    // A debouncing listener drops a repeat tap that arrives before the next frame, so a fast
    // double tap on submit reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.feedbackEt = null;
    target.feedbackNumTv = null;
    target.mobileTv = null;

    // The submit view is kept only so its listener can be removed here.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
