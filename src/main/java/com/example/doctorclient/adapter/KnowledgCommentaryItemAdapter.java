/*
 * Binds comments on knowledge posts: the commenter's avatar, name, comment text and time. When the
 * comment carries diary info, it also shows the post's title, comment and like counts and a nested
 * image list. Text fields that are null or empty are set to "" rather than hidden, so the row
 * keeps its layout.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.doctorclient.R;
import com.example.doctorclient.event.CommentsBean;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.RoundImageView;

public class KnowledgCommentaryItemAdapter extends BaseRecyclerAdapter<CommentsBean> {
    Context context;

    public KnowledgCommentaryItemAdapter(Context context) {
        super(R.layout.item_knowledgecommentary_layout);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, CommentsBean data, int position) {

        RoundImageView iv_topitem = holder.itemView.findViewById(R.id.iv_portrait);
        String img;
        // A userimg value containing "http" loads as given; anything else gets WebUrlUtil.IMG_URL
        // prefixed. doctor_img_nolog covers loading and failure.
        if (data.getUserimg() != null && data.getUserimg().contains("http")) {
            img = data.getUserimg();
        } else {
            img = WebUrlUtil.IMG_URL + data.getUserimg();
        }
        Glide.with(context).load(img).centerCrop().placeholder(R.mipmap.doctor_img_nolog).error(R.mipmap.doctor_img_nolog)
                .dontAnimate().into(iv_topitem);

        // This adapter does not mark holders non-recyclable, so writing "" overwrites text left by
        // an earlier row in a reused holder.
        if (data.getUsername() != null && !data.getUsername().isEmpty()) {
            holder.text(R.id.tv_name, data.getUsername());
        } else {
            holder.text(R.id.tv_name, "");
        }
        if (data.getThe_note() != null && !data.getThe_note().isEmpty()) {
            holder.text(R.id.tv_title, data.getThe_note());
        } else {
            holder.text(R.id.tv_title, "");
        }
        if (data.getCreatetime() != null && !data.getCreatetime().isEmpty()) {
            holder.text(R.id.tv_time, data.getCreatetime());
        } else {
            holder.text(R.id.tv_time, "");
        }

        // With null diaryinfo, the title, counts and image list are not written on this bind. A
        // non-empty title is the only diary field with its own check.
        if (data.getDiaryinfo() != null) {

            if (data.getDiaryinfo().getTitle() != null && !data.getDiaryinfo().getTitle().isEmpty()) {
                holder.text(R.id.tv_the_note, data.getDiaryinfo().getTitle());
            }
            // The counts are labelled as they stand, so a comment_num of 3 gives "评论 3".
            holder.text(R.id.tv_comment_num, "评论 " + data.getDiaryinfo().getComment_num());
            holder.text(R.id.tv_good_num, "点赞 " + data.getDiaryinfo().getGood_num());
            RecyclerView knowledgeList = holder.itemView.findViewById(R.id.rv_item_knowledge_list);
            // A new ListItemImageAdapter is built on each bind for the nested RecyclerView; with a
            // null or empty image list, that list is set to GONE.
            if (data.getDiaryinfo().getImgs() != null && data.getDiaryinfo().getImgs().size() > 0) {
                knowledgeList.setVisibility(View.VISIBLE);
                knowledgeList.setAdapter(new ListItemImageAdapter(context, R.layout.item_list_iamge, data.getDiaryinfo().getImgs()));
            } else {
                knowledgeList.setVisibility(View.GONE);
            }
        }
    }
}
