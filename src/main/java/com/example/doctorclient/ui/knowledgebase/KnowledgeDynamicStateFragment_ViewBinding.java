/*
 * Binds the list, refresh layout, empty-state text and list wrapper of a
 * KnowledgeDynamicStateFragment by looking up each id under the given root. A missing id or a view
 * of the wrong type throws during construction. unbind nulls the four fields and throws if called
 * again, because target is cleared the first time.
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

public class KnowledgeDynamicStateFragment_ViewBinding implements Unbinder {
  private KnowledgeDynamicStateFragment target;

  /**
   * source must contain all four ids, and the fragment's fields stay valid only until unbind runs.
   */
  public KnowledgeDynamicStateFragment_ViewBinding(KnowledgeDynamicStateFragment target,
      View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_knowledge_list, "field 'rvList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.tv_no_content = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tv_no_content'", TextView.class);
    target.rl_refreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_refreshLayout, "field 'rl_refreshLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    KnowledgeDynamicStateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.mRefreshLayout = null;
    target.tv_no_content = null;
    target.rl_refreshLayout = null;
  }
}
