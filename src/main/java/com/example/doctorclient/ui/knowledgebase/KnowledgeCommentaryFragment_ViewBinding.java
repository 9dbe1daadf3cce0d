/*
 * Binds the list, refresh layout, list wrapper and empty-state text of a
 * KnowledgeCommentaryFragment by looking up each id under the given root. A missing id or a view
 * of the wrong type throws during construction. unbind nulls the four fields and throws if it is
 * called a second time.
 */
package com.example.doctorclient.ui.knowledgebase;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class KnowledgeCommentaryFragment_ViewBinding implements Unbinder {
  private KnowledgeCommentaryFragment target;

  /**
   * source must contain all four ids; the fragment's fields stay usable only until unbind runs.
   */
  public KnowledgeCommentaryFragment_ViewBinding(KnowledgeCommentaryFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_knowledge_list, "field 'rvList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.rl_refreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_refreshLayout, "field 'rl_refreshLayout'", RelativeLayout.class);
    target.tv_no_content = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tv_no_content'", TextView.class);
  }

  @Override
  public void unbind() {
    KnowledgeCommentaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.mRefreshLayout = null;
    target.rl_refreshLayout = null;
    target.tv_no_content = null;
  }
}
