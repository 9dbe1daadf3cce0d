/*
 * Fills KnowledgeFragment's four view fields from an inflated layout and clears them again. The
 * constructor looks each id up in source, and Butterknife's findRequiredViewAsType throws if a
 * view is missing or has another type. unbind nulls the fields and can run only once, because the
 * first call drops the target reference.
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

public class KnowledgeFragment_ViewBinding implements Unbinder {
    private KnowledgeFragment target;

    public KnowledgeFragment_ViewBinding(KnowledgeFragment target, View source) {
        this.target = target;

        // source must be the fragment's root view, so that these ids resolve inside it.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_knowledge_list, "field 'rvList'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.rl_refreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_refreshLayout, "field 'rl_refreshLayout'", RelativeLayout.class);
        target.tv_no_content = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tv_no_content'", TextView.class);

    }

    @Override
    public void unbind() {
        KnowledgeFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.mRefreshLayout = null;
        target.rl_refreshLayout = null;
        target.tv_no_content = null;

    }
}
