/*
 * Binds knowledge-base post rows: author avatar and name, title, note, comment and like counts,
 * and a nested image list. When isTag is set, tapping the avatar opens KnowledgePersonHomeActivity
 * for that author.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.doctorclient.R;
import com.example.doctorclient.event.KnowledgItemInfo;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.knowledgebase.KnowledgePersonHomeActivity;
import com.example.doctorclient.util.RoundImageView;

public class KnowledgItemAdapter extends BaseRecyclerAdapter<KnowledgItemInfo> {
    Context context;
    /**
     * Fixed per adapter instance, so avatars are clickable on every row or on none.
     */
    boolean isTag;

    public KnowledgItemAdapter(Context context, boolean isTag) {
        super(R.layout.item_knowledge_layout);
        this.context = context;
        this.isTag = isTag;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, KnowledgItemInfo data, int position) {

        RoundImageView iv_topitem = holder.itemView.findViewById(R.id.iv_portrait);
        String img;
        // A the_niceIMG value containing "http" loads as given; any other value gets
        // WebUrlUtil.IMG_URL prefixed, with icon_placeholder used while loading and on failure.
        if (data.getThe_niceIMG() != null && data.getThe_niceIMG().contains("http")) {
            img = data.getThe_niceIMG();
        } else {
            img = WebUrlUtil.IMG_URL + data.getThe_niceIMG();
        }

        Glide.with(context).load(img).centerCrop().placeholder(R.drawable.icon_placeholder).error(R.drawable.icon_placeholder)
                .dontAnimate().into(iv_topitem);

        // The name uses GONE and drops out of the layout, while title and note below use INVISIBLE
        // and keep their space. Each branch sets visibility explicitly for reused holders.
        if (data.getThe_man() == null || data.getThe_man().isEmpty()) {
            holder.itemView.findViewById(R.id.tv_name).setVisibility(View.GONE);
        } else {
            holder.itemView.findViewById(R.id.tv_name).setVisibility(View.VISIBLE);
            holder.text(R.id.tv_name, data.getThe_man());
        }

        if (data.getTitle() == null || data.getTitle().isEmpty()) {
            holder.itemView.findViewById(R.id.tv_title).setVisibility(View.INVISIBLE);
        } else {
            holder.itemView.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
            holder.text(R.id.tv_title, data.getTitle());
        }
        if (data.getThe_note() == null || data.getThe_note().isEmpty()) {
            holder.itemView.findViewById(R.id.tv_the_note).setVisibility(View.INVISIBLE);
        } else {
            holder.itemView.findViewById(R.id.tv_the_note).setVisibility(View.VISIBLE);
            holder.text(R.id.tv_the_note, data.getThe_note());
        }
        // The label is fixed and the count is appended, so a good_num of 7 gives "点赞 7".
        holder.text(R.id.tv_comment_num, "评论 " + data.getComment_num());
        holder.text(R.id.tv_good_num, "点赞 " + data.getGood_num());
        RecyclerView knowledgeList = holder.itemView.findViewById(R.id.rv_item_knowledge_list);
        // A fresh ListItemImageAdapter is attached to the nested RecyclerView on each bind; a null
        // or empty image list sets it to GONE.
        if (data.getImgs() != null && data.getImgs().size() > 0) {
            knowledgeList.setVisibility(View.VISIBLE);
            knowledgeList.setAdapter(new ListItemImageAdapter(context, R.layout.item_list_iamge, data.getImgs()));
        } else {
            knowledgeList.setVisibility(View.GONE);
        }
        if (isTag) {
            // The lambda captures this row's data, so each avatar opens its own author even though
            // holders are reused.
            holder.itemView.findViewById(R.id.iv_portrait).setOnClickListener(v -> {

                Intent intent = new Intent(context, KnowledgePersonHomeActivity.class);
                intent.putExtra("userId", data.getUserid());
                intent.putExtra("userName", data.getThe_man());
                // The raw the_niceIMG value is passed, not the URL with IMG_URL prefixed, so a
                // relative path reaches the next screen unresolved.
                intent.putExtra("userPortrait", data.getThe_niceIMG());
                context.startActivity(intent);
            });
        }
    }


}
