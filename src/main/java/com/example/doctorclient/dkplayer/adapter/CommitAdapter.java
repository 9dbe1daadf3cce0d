/*
 * Shows a list of comments, one row each with the commenter's name, text, formatted time and
 * avatar. When a comment has replies, the row's inner RecyclerView gets a new CommitAdapter built
 * with isChild = true, and that adapter nests the same way for deeper replies. Only top-level rows
 * (isChild false) show the reply view and pass the tapped comment's id to the ReplyListener.
 */
package com.example.doctorclient.dkplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.doctorclient.R;
import com.example.doctorclient.dkplayer.comment.bean.CommentInfo;
import com.example.doctorclient.util.RoundImageView;
import com.example.doctorclient.util.Utilt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 评论适配器
 */
public class CommitAdapter extends RecyclerView.Adapter<CommitAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private List<CommentInfo> commentItems;
    private Context context;
    public OnItemClickListener mOnItemClickListerer;
    /**
     * Read both in onBindViewHolder and in the inner MyViewHolder constructor. It decides whether
     * the reply view is shown and wired.
     */
    private Boolean isChild=false;

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    public CommitAdapter(Context context, List<CommentInfo> commentItems,boolean isChild) {
        this.context = context;
        inflater =  LayoutInflater.from(context) ;
        this.commentItems = commentItems;
        this.isChild = isChild;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_video_commit,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // With recycling off, a holder is never rebound to another comment. So a nested reply list
        // or reply listener set for one row cannot carry over to a row without them.
        holder.setIsRecyclable(false);
        final  CommentInfo info = commentItems.get(position);
        holder.tvName.setText(info.getUser_name());
        holder.tvContext.setText(info.getContent());
        holder.tvTime.setText(getTimeYMD(info.getTime()));
        Glide.with(holder.commonChildRv.getContext()).load(Utilt.getImageUrl(info.getUser_img())).into(holder.riv_icon);
        if (info.getChild() != null && info.getChild().size() > 0) {
            // Nested adapters get isChild = true and no ReplyListener, so replies of replies
            // cannot be replied to from here.
            CommitAdapter mAdapter = new CommitAdapter(holder.commonChildRv.getContext(), info.getChild(),true);
            holder.commonChildRv.setLayoutManager(new LinearLayoutManager(holder.commonChildRv.getContext()));
            holder.commonChildRv.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
        // The lambda reads replyListener when tapped, not when bound. A listener set after binding
        // still receives the tap.
        if (!isChild) {
            //回复评论
            holder.tv_reply.setOnClickListener(view -> {
                if (replyListener != null) {
                    replyListener.onReply(info.getId());
                }
            });
        }
    }

    private ReplyListener replyListener;

    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    public interface ReplyListener {
        void onReply(String id);
    }


    /**
     * Formats epoch milliseconds in the default time zone with a new formatter on each call. For
     * example, 0 in a UTC zone gives "1970-01-01 00:00:00".
     */
    public String getTimeYMD(long s){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(s);
        return sdf.format(date);
    }

    @Override
    public int getItemCount() {
        return commentItems.size();
    }


    /**
     * Inner, not static, so the constructor can read the adapter's isChild. For child rows the
     * reply view keeps whatever visibility the layout gives it.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tvName,tvContext,tvTime,tv_reply;
        RecyclerView commonChildRv;
        RoundImageView riv_icon;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvContext = itemView.findViewById(R.id.tv_context);
            tvTime = itemView.findViewById(R.id.tv_time);
            commonChildRv = itemView.findViewById(R.id.recyclerViewCommitChild);
            riv_icon = itemView.findViewById(R.id.riv_comment_icon);
            tv_reply = itemView.findViewById(R.id.tv_comment_reply);
            if (!isChild) {
                tv_reply.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int pos,String cid);
    }
}
