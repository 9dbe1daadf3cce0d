/*
 * Connects QuestionTimeActivity's four view fields to views in a source view. The constructor
 * finds each required view by id and assigns it to the activity, and unbind clears those fields
 * again.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class QuestionTimeActivity_ViewBinding implements Unbinder {
  private QuestionTimeActivity target;

  public QuestionTimeActivity_ViewBinding(QuestionTimeActivity target) {
    // By default the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionTimeActivity_ViewBinding(QuestionTimeActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.question_list_view = Utils.findRequiredViewAsType(source, R.id.question_list_view, "field 'question_list_view'", ListView.class);
  }

  @Override
  public void unbind() {
    QuestionTimeActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.question_list_view = null;
  }
}
