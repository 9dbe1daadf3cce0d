/*
 * Connects the views of the knowledge details layout to a KnowledgeBaseDetailsActivity and sends
 * clicks on six of them to the activity's OnClick method. The constructor looks up each view by id
 * under the given root, casts it to the field's type and stores it on the target. The six
 * clickable views are also kept in this object's own fields, so their listeners can be removed
 * later. unbind undoes all of this: it nulls every target field, clears the six listeners and
 * drops the target, and it may run only once per binding.
 */
package com.example.doctorclient.ui.knowledgebase;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rongcloud.rtc.R;

import com.example.doctorclient.util.RoundImageView;

public class KnowledgeBaseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private KnowledgeBaseDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the same holds for the
   * five View fields below.
   */
  private View ivKnowledgeDetailsView;

  private View tvTheAttentionView;

  private View tvSendView;

  private View tvEditCommentView;

  private View llCollectionView;

  private View llGoodView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's whole window hierarchy.
   */
  public KnowledgeBaseDetailsActivity_ViewBinding(KnowledgeBaseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup uses the required variants. A missing id or a view of the wrong type throws at
   * once, with the quoted text naming the field, rather than leaving a null field on the activity.
   */
  public KnowledgeBaseDetailsActivity_ViewBinding(final KnowledgeBaseDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The toolbar and title ids come from the R classes of other packages, while all later ids
    // come from com.example.doctorclient.R.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    // Clickable views are fetched as plain Views first because the same reference is cast for the
    // field, stored for unbinding and given a listener.
    view = Utils.findRequiredView(source, com.example.doctorclient.R.id.iv_knowledge_details, "field 'iv_knowledge_details' and method 'OnClick'");
    target.iv_knowledge_details = Utils.castView(view, com.example.doctorclient.R.id.iv_knowledge_details, "field 'iv_knowledge_details'", RoundImageView.class);
    ivKnowledgeDetailsView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // a fast double tap normally reaches OnClick once. All six listeners pass the clicked view, so
    // the activity must tell them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_the_name = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_the_name, "field 'tv_the_name'", TextView.class);
    view = Utils.findRequiredView(source, com.example.doctorclient.R.id.tv_the_attention, "field 'tv_the_attention' and method 'OnClick'");
    target.tv_the_attention = Utils.castView(view, com.example.doctorclient.R.id.tv_the_attention, "field 'tv_the_attention'", TextView.class);
    tvTheAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These views are display-only and get no listener, so unbind only has to clear their fields.
    target.the_note = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.the_note, "field 'the_note'", TextView.class);
    target.tv_fav_num = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_fav_num, "field 'tv_fav_num'", TextView.class);
    target.tv_good_num = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_good_num, "field 'tv_good_num'", TextView.class);
    target.rv_item_knowledge_list = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.rv_item_knowledge_list, "field 'rv_item_knowledge_list'", RecyclerView.class);
    target.rv_knowledge_comments = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.rv_knowledge_comments, "field 'rv_knowledge_comments'", RecyclerView.class);
    target.rl_knowledgdetaels_bottom = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.rl_knowledgdetaels_bottom, "field 'rl_knowledgdetaels_bottom'", RelativeLayout.class);
    target.et_context = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.et_context, "field 'et_context'", EditText.class);
    view = Utils.findRequiredView(source, com.example.doctorclient.R.id.tv_send, "field 'tv_send' and method 'OnClick'");
    target.tv_send = Utils.castView(view, com.example.doctorclient.R.id.tv_send, "field 'tv_send'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_comment_num = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    view = Utils.findRequiredView(source, com.example.doctorclient.R.id.tv_edit_comment, "field 'tv_edit_comment' and method 'OnClick'");
    target.tv_edit_comment = Utils.castView(view, com.example.doctorclient.R.id.tv_edit_comment, "field 'tv_edit_comment'", TextView.class);
    tvEditCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.example.doctorclient.R.id.ll_collection, "field 'll_collection' and method 'OnClick'");
    target.ll_collection = Utils.castView(view, com.example.doctorclient.R.id.ll_collection, "field 'll_collection'", LinearLayout.class);
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.example.doctorclient.R.id.ll_good, "field 'll_good' and method 'OnClick'");
    target.ll_good = Utils.castView(view, com.example.doctorclient.R.id.ll_good, "field 'll_good'", LinearLayout.class);
    llGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ig_collection_flag = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.ig_collection_flag, "field 'ig_collection_flag'", ImageView.class);
    target.ig_good_num = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.ig_good_num, "field 'ig_good_num'", ImageView.class);
  }

  @Override
  public void unbind() {
    KnowledgeBaseDetailsActivity target = this.target;
    // A second unbind fails loudly here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be collected even while this binding object is
    // still referenced.
    target.toolbar = null;
    target.titleTv = null;
    target.iv_knowledge_details = null;
    target.tv_the_name = null;
    target.tv_the_attention = null;
    target.the_note = null;
    target.tv_fav_num = null;
    target.tv_good_num = null;
    target.rv_item_knowledge_list = null;
    target.rv_knowledge_comments = null;
    target.rl_knowledgdetaels_bottom = null;
    target.et_context = null;
    target.tv_send = null;
    target.tv_comment_num = null;
    target.tv_edit_comment = null;
    target.ll_collection = null;
    target.ll_good = null;
    target.ig_collection_flag = null;
    target.ig_good_num = null;

    // Listeners are removed through the stored views because the target fields were just nulled.
    // Each anonymous listener holds the activity, so a listener left attached would keep the
    // activity reachable from its view.
    ivKnowledgeDetailsView.setOnClickListener(null);
    ivKnowledgeDetailsView = null;
    tvTheAttentionView.setOnClickListener(null);
    tvTheAttentionView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvEditCommentView.setOnClickListener(null);
    tvEditCommentView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llGoodView.setOnClickListener(null);
    llGoodView = null;
  }
}
