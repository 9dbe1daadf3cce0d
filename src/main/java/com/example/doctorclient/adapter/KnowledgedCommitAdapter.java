/*
 * Shows a comment thread as nested RecyclerViews. Each top-level comment row builds a child
 * instance of this adapter for its replies, flagged as a child level. Only top-level rows show the
 * reply button and the like control. Taps on those controls go to the ReplyListener set by the
 * caller. Tapping an avatar opens the commenter's profile screen with their id, name and portrait
 * as extras.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.doctorclient.R;
import com.example.doctorclient.event.KnowledgeCommentsInfo;
import com.example.doctorclient.ui.knowledgebase.KnowledgePersonHomeActivity;
import com.example.doctorclient.util.RoundImageView;
import com.example.doctorclient.util.Utilt;

import java.util.List;

public class KnowledgedCommitAdapter extends RecyclerView.Adapter<KnowledgedCommitAdapter.MyViewHolder> {
    /**
     * Set once in the constructor. It is read both when holders are created and when they are
     * bound, to decide whether the reply and like controls appear.
     */
    private Boolean isChild = false;//是否是子level
    private LayoutInflater inflater;
    private Context context;
    private List<KnowledgeCommentsInfo> commentItems;
    /**
     * Stored through its setter, but onBindViewHolder never calls it.
     */
    public OnItemClickListener mOnItemClickListerer;
    private ReplyListener replyListener;


    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    /**
     * The list is kept by reference, so changes made to it by the caller show up after a notify
     * call.
     */
    public KnowledgedCommitAdapter(Context context, List<KnowledgeCommentsInfo> commentItems, boolean isChild) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.commentItems = commentItems;
        this.isChild = isChild;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every comment, top level or reply, uses the same row layout. The layout holds its own
        // RecyclerView for replies.
        View view = inflater.inflate(R.layout.item_knowledged_commit, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Keeps this holder out of the recycled pool, so a row holding a nested reply adapter is
        // not handed to a different comment.
        holder.setIsRecyclable(false);
        final KnowledgeCommentsInfo item = commentItems.get(position);
        holder.tvName.setText(item.getUsername());
        holder.tvContext.setText(item.getThe_note());
        holder.tvTime.setText(item.getCreatetime());
        // The avatar path goes through Utilt.getImageUrl before Glide loads it into the round
        // image view.
        Glide.with(holder.commonChildRv.getContext()).load(Utilt.getImageUrl(item.getUserimg())).into(holder.riv_icon);
        holder.riv_icon.setOnClickListener(v -> {
            Intent intent = new Intent(context, KnowledgePersonHomeActivity.class);
            intent.putExtra("userId", item.getUserid());
            intent.putExtra("userName", item.getUsername());
            intent.putExtra("userPortrait", item.getUserimg());
            context.startActivity(intent);
        });
        // Replies are shown only when the child list is non-empty. The child adapter checks
        // getChild in turn, so replies can nest further. They always run with isChild set to true,
        // so no reply or like controls appear below the top level.
        if (item.getChild() != null && item.getChild().size() > 0) {
            KnowledgedCommitAdapter adapter = new KnowledgedCommitAdapter(holder.commonChildRv.getContext(), item.getChild(), true);
            holder.commonChildRv.setLayoutManager(new LinearLayoutManager(holder.commonChildRv.getContext()));
            holder.commonChildRv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        // Listeners are attached only on top-level rows. That means only those rows can trigger
        // onReply or onGood.
        if (!isChild) {
            holder.tv_reply.setVisibility(View.VISIBLE);
            holder.tv_good_num.setVisibility(View.VISIBLE);
            holder.ig_good_num.setVisibility(View.VISIBLE);
            holder.tv_reply.setOnClickListener(v -> {
                if (replyListener != null) {
                    replyListener.onReply(item.getIUID(), item.getUsername());
                }
            });

            holder.ll_good.setOnClickListener(v -> {
                if (replyListener != null) {
                    // Passes the current like flag so the listener can choose whether to like or
                    // unlike. This adapter does not change the flag or the count itself.
                    replyListener.onGood(item.getIUID(), item.getUserid(), item.getDz_flag());
                }
            });
            // A flag of 1 shows the red "liked" style. Any other value shows the black "not liked"
            // style.
            if (item.getDz_flag() == 1) {
                holder.tv_good_num.setTextColor(context.getResources().getColor(R.color.red));
                holder.ig_good_num.setImageDrawable(context.getResources().getDrawable(R.drawable.likeit_image));
            } else {
                holder.tv_good_num.setTextColor(context.getResources().getColor(R.color.black));
                holder.ig_good_num.setImageDrawable(context.getResources().getDrawable(R.drawable.unlikeit_image));

            }
            // Appending "" turns the numeric count into text. setText with an int would instead be
            // read as a string resource id.
            holder.tv_good_num.setText(item.getGood_num() + "");

        } else {
            holder.tv_reply.setVisibility(View.GONE);
            holder.tv_good_num.setVisibility(View.GONE);
            holder.ig_good_num.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return commentItems.size();
    }


    /**
     * Inner (non-static) class, so it can read the adapter's isChild when a holder is constructed.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvContext;
        TextView tvTime;
        RecyclerView commonChildRv;
        RoundImageView riv_icon;

        TextView tv_reply;
        TextView tv_good_num;
        LinearLayout ll_good;
        ImageView ig_good_num;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvContext = itemView.findViewById(R.id.tv_context);
            tvTime = itemView.findViewById(R.id.tv_time);
            commonChildRv = itemView.findViewById(R.id.recyclerViewCommitChild);
            riv_icon = itemView.findViewById(R.id.riv_comment_icon);


            tv_reply = itemView.findViewById(R.id.tv_comment_reply);
            tv_good_num = itemView.findViewById(R.id.tv_good_num);
            ll_good = itemView.findViewById(R.id.ll_good);
            ig_good_num = itemView.findViewById(R.id.ig_good_num);

            // Child rows skip this block and keep whatever visibility the layout declares.
            // onBindViewHolder then hides their reply and like views explicitly.
            if (!isChild) {
                tv_reply.setVisibility(View.VISIBLE);
                ll_good.setVisibility(View.VISIBLE);
                ig_good_num.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String info);
    }


    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }


    /**
     * Implemented by the screen hosting the list, which receives the comment's IUID together with
     * the author name or user id.
     */
    public interface ReplyListener {
        void onReply(String commitId, String name);

        //点赞监听
        void onGood(String ID, String UserId, int Flag);
    }
}
