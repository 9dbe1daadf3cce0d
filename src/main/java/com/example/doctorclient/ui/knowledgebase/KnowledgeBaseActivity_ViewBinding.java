/*
 * Fills KnowledgeBaseActivity's annotated view fields by id from a root view (the window's decor
 * view when no root is given). It also connects the knowledge_editor and tv_release clicks to the
 * activity's OnClick through debouncing listeners. unbind() clears those fields and listeners; it
 * works only once, and a second call throws IllegalStateException.
 */
package com.example.doctorclient.ui.knowledgebase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class KnowledgeBaseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private KnowledgeBaseActivity target;

  /**
   * Kept only so that unbind can detach its click listener.
   */
  private View knowledgeEditorView;

  private View tvReleaseView;

  public KnowledgeBaseActivity_ViewBinding(KnowledgeBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KnowledgeBaseActivity_ViewBinding(final KnowledgeBaseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming the field if the id is missing or the view has the
    // wrong type.
    target.ig_back = Utils.findRequiredViewAsType(source, R.id.ig_back, "field 'ig_back'", ImageView.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.ts_knowledgbase_tab, "field 'tabSegment'", QMUITabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_knowledgbase_page, "field 'viewPager'", CustomViewPager.class);
    target.rv1_knowledgbase = Utils.findRequiredViewAsType(source, R.id.rv1_knowledgbase, "field 'rv1_knowledgbase'", RecyclerView.class);
    target.rv2_knowledgbase = Utils.findRequiredViewAsType(source, R.id.rv2_knowledgbase, "field 'rv2_knowledgbase'", RecyclerView.class);
    target.rv3_knowledgbase = Utils.findRequiredViewAsType(source, R.id.rv3_knowledgbase, "field 'rv3_knowledgbase'", RecyclerView.class);
    // knowledge_editor is both a field and a click source, so it is looked up once and then cast;
    // tv_release has no field and is looked up only for its listener.
    view = Utils.findRequiredView(source, R.id.knowledge_editor, "field 'knowledge_editor' and method 'OnClick'");
    target.knowledge_editor = Utils.castView(view, R.id.knowledge_editor, "field 'knowledge_editor'", TextView.class);
    knowledgeEditorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release, "method 'OnClick'");
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are nulled, so the
    // guard above trips on any later call.
    KnowledgeBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ig_back = null;
    target.tabSegment = null;
    target.viewPager = null;
    target.rv1_knowledgbase = null;
    target.rv2_knowledgbase = null;
    target.rv3_knowledgbase = null;
    target.knowledge_editor = null;

    knowledgeEditorView.setOnClickListener(null);
    knowledgeEditorView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
  }
}
