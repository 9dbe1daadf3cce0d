/*
 * Fills KnowledgeListActivity's five view fields and clears them again on unbind. The one-argument
 * constructor searches the window's decor view, so the activity's layout must already be set. The
 * imported R is the cn.rongcloud.rtc one, which resolves the toolbar id, while the other ids are
 * named through fully qualified R classes. Each lookup uses findRequiredViewAsType, which throws
 * if a view is missing or has the wrong type.
 */
package com.example.doctorclient.ui.knowledgebase;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rongcloud.rtc.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class KnowledgeListActivity_ViewBinding implements Unbinder {
    private KnowledgeListActivity target;

    public KnowledgeListActivity_ViewBinding(KnowledgeListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public KnowledgeListActivity_ViewBinding(KnowledgeListActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
        target.f_title_right = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.f_title_right, "field 'f_title_right'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.rv_knowledgelist = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.rv_knowledgelist, "field 'rv_knowledgelist'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        KnowledgeListActivity target = this.target;
        // unbind nulls every field and can run only once; a second call finds target null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.titleTv = null;
        target.f_title_right = null;
        target.mRefreshLayout = null;
        target.rv_knowledgelist = null;

    }
}
