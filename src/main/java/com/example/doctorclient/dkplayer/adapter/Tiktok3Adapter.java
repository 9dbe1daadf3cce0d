/*
 * Binds one full-screen video page per VideoDetailInfo and registers each bound video's source
 * with PreloadManager, removing it again when the page leaves the window. Follow, like and comment
 * taps are passed to the TikTokCallBack; follow and like first check login through MySp and
 * otherwise show a dialog that opens LoginActivity. Follow and like taps also change the
 * VideoDetailInfo in the list, so a later bind of the same page shows the new state. setCallBack
 * must be called before any follow or like tap, because those paths call the callback without a
 * null check.
 */
package com.example.doctorclient.dkplayer.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.doctorclient.R;
import com.example.doctorclient.dkplayer.adapter.callback.TikTokCallBack;
import com.example.doctorclient.dkplayer.util.PreloadManager;
import com.example.doctorclient.event.VideoDetailInfo;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.util.Utilt;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.dialog.BottomShareDialog;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.util.HashMap;
import java.util.List;

public class Tiktok3Adapter extends RecyclerView.Adapter<Tiktok3Adapter.ViewHolder> {
    /**
     * Maps a video source to the holder that last bound it. A later bind with the same source
     * replaces the entry.
     */
    private HashMap<String, ViewHolder> videoKeyHash = new HashMap<>();
    /**
     * The caller's list is held by reference, so bind reads whatever it holds at that moment.
     */
    private List<VideoDetailInfo> mVideoBeans;
    private TikTokCallBack callBack;

    public Tiktok3Adapter(List<VideoDetailInfo> videoBeans) {
        mVideoBeans = videoBeans;
    }
    public void setCallBack(TikTokCallBack callBack){
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.item_tik_tok, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int mPosition) {
        Context context = holder.itemView.getContext();
        VideoDetailInfo item = mVideoBeans.get(mPosition);
        videoKeyHash.put(item.getVideo_src(), holder);
        // Each bind adds a preload task for this source at this position, and
        // onViewDetachedFromWindow removes it.
        PreloadManager.getInstance(context).addPreloadTask(item.getVideo_src(), mPosition);
        holder.mTitle.setText(item.getVideo_info());
        holder.tvAuthor.setText(item.getUser_name());
        holder.mPosition = mPosition;
        // Stored so onViewDetachedFromWindow can drop the preload task of the same video.
        holder.mVideoSrc = item.getVideo_src();

        // Both states are set, since a reused holder may still show another video's icon.
        if (item.getIsFollow() == 1){
            holder.ivAttention.setImageResource(R.mipmap.hook_red);
        } else {
            holder.ivAttention.setImageResource(R.mipmap.add_red);
        }

        // The toggle follows the item's stored state, not the icon. A value of 0 follows; any
        // other value unfollows, and the callback gets true or false to match.
        holder.ivAttention.setOnClickListener(v -> {
            if (MySp.iSLoginLive(holder.itemView.getContext())){
                if (item.getIsFollow() == 0){
                    item.setIsFollow(1);
                    attentionAnim(context, holder.ivAttention, holder.ivAttentionBg);
                    callBack.onFollowClick(true, item.getDoctorid());
                } else {
                    //取消关注
                    item.setIsFollow(0);
                    cancelAttentionAnim(context, holder.ivAttention, holder.ivAttentionBg);
                    callBack.onFollowClick(false, item.getDoctorid());
                }
            } else {
                // Login is checked at click time here, so logging in later changes what the next
                // tap does without a rebind.
                AlertDialog.Builder builder = new AlertDialog.Builder(holder.itemView.getContext());
                builder.setMessage("您还没登录");
                builder.setPositiveButton("去登录", (dialog, which) -> {
                    Intent intent = new Intent(holder.itemView.getContext(), LoginActivity.class);
                    holder.itemView.getContext().startActivity(intent);
                });
                builder.setNegativeButton("取消", (dialog, which) -> {
                });
                builder.show();
            }
        });
        //点赞数量
        holder.tvLikes.setText(item.getZan() + "");
        //点赞状态
        holder.likeButton.setLiked(item.getIsZan() == 1);
        //用户是否登录
        if (MySp.iSLoginLive(holder.itemView.getContext())) {
            // Using the button as its own click listener restores the handler that a logged-out
            // bind of this reused holder swapped for the dialog listener below.
            holder.likeButton.setOnClickListener(holder.likeButton);
            holder.likeButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    callBack.onLikeClick(true, item.getId());
                    // The item keeps the new state too, so a later bind of this page shows it.
                    item.setIsZan(1);
                    item.setZan(item.getZan() + 1);
                    // The shown count is read back from the label and changed by one, alongside
                    // the item's own count. For example, "12" becomes "13" and zan goes from 12 to
                    // 13.
                    holder.tvLikes.setText((Integer.parseInt(holder.tvLikes.getText().toString()) +1) + "");
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    callBack.onLikeClick(false, item.getId());
                    item.setIsZan(0);
                    item.setZan(item.getZan() - 1);
                    holder.tvLikes.setText((Integer.parseInt(holder.tvLikes.getText().toString()) - 1) +"");
                }
            });
        } else {
            holder.likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(holder.itemView.getContext());
                    builder.setMessage("您还没登录");
                    builder.setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(holder.itemView.getContext(), LoginActivity.class);
                            holder.itemView.getContext().startActivity(intent);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                }
            });
        }

        holder.tvComment.setText(item.getComment_num() + "");
        // Unlike the follow and like paths, this one skips the call when no callback is set.
        holder.tvComment.setOnClickListener(v -> {
            if (callBack != null)
            callBack.callBack(item.getId());
        });

        holder.tvDownload.setOnClickListener(v -> {
        });

        //头像
        Glide.with(context).load(Utilt.getImageUrl(item.getUser_img()))
                .error(R.drawable.ic_default_icon)
                .into(holder.ivHead);

        // Read at bind time, so a change made through setShowDown shows only on pages bound
        // afterwards.
        if (isShowDown){
            holder.tvDownload.setVisibility(View.VISIBLE);
        }else {
            holder.tvDownload.setVisibility(View.GONE);
        }

        holder.tvReprinted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share dialog gets the whole item, so it can use any of the video's details.
                new BottomShareDialog(holder.itemView.getContext(),item).builder().show();
            }
        });
        
        //返回键
        holder.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back view closes the screen only when the callback is an Activity; otherwise
                // the tap does nothing.
                if (callBack instanceof Activity){
                    Activity activity = (Activity) callBack;
                    activity.finish();
                }
            }
        });

    }

    /**
     * Unboxed in onBindViewHolder, so passing null to setShowDown makes the next bind throw.
     */
    private Boolean isShowDown=false;
    /**
     * 是否显示下载相关
     */
    public void setShowDown(Boolean isShowDown) {
        this.isShowDown = isShowDown;
    }

    /**
     * Runs a chain of animations. The attention set runs on the icon; when it ends, the icon
     * changes to the hook image and attention2 runs. When that ends, attention3 runs on the icon
     * and on the background at once. The background needs its own set loaded from the same
     * resource, because one set plays on one target at a time.
     */
    private void attentionAnim(Context context, ImageView ivAttention, ImageView ivAttentionBg){
        AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.attention);
        AnimatorSet animator2 = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.attention2);
        AnimatorSet animator3 = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.attention3);
        AnimatorSet animatorbg = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.attention3);

        animator.setTarget(ivAttention);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ivAttention.setImageResource(R.mipmap.hook_red);
                animator2.setTarget(ivAttention);
                animator2.start();
            }
        });

        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animator3.setTarget(ivAttention);
                animatorbg.setTarget(ivAttentionBg);
                animator3.start();
                animatorbg.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }
        });
    }
    /**
     * A shorter chain with no background step: attention runs, then the icon changes to the add
     * image, then attention2 runs.
     */
    private void cancelAttentionAnim(Context context, ImageView ivAttention, ImageView ivAttentionBg){
        AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.attention);
        AnimatorSet animator2 = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.attention2);

        animator.setTarget(ivAttention);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ivAttention.setImageResource(R.mipmap.add_red);
                animator2.setTarget(ivAttention);
                animator2.start();
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Uses the source stored at bind time, so later changes to the list do not affect it.
        PreloadManager.getInstance(holder.itemView.getContext()).removePreloadTask(holder.mVideoSrc);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mVideoBeans != null ? mVideoBeans.size() : 0;
    }

    /**
     * setTag(this) lets code that holds only the page's view get its holder back. The follow icon
     * is hidden when the holder is created, and binding changes only its image, not whether it is
     * shown.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout mPlayerContainer;
        public TextView mTitle;
        public TextView tvAuthor;
        public ImageView thumbImage;
        public int mPosition;
        String mVideoSrc;
        public TextView tvComment;
        public TextView tvDownload, tvLikes;
        public TextView tvReprinted;
        public ImageView ivHead, ivAttention, ivAttentionBg, ivBack;
        public RecyclerView videoTags;
        public RecyclerView videoGoods;
        public LikeButton likeButton;

        ViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_title);
            tvComment = itemView.findViewById(R.id.tvComment);
            tvDownload = itemView.findViewById(R.id.mp_download);
            mPlayerContainer = itemView.findViewById(R.id.container);
            ivHead = itemView.findViewById(R.id.ivHead);
            ivAttention = itemView.findViewById(R.id.ivAttention);
            ivAttentionBg = itemView.findViewById(R.id.ivAttentionBg);
            likeButton = itemView.findViewById(R.id.btLikes);
            tvLikes = itemView.findViewById(R.id.tvLikes);
            thumbImage = itemView.findViewById(R.id.thumb_image);
            tvAuthor = itemView.findViewById(R.id.tv_author);
            tvReprinted = itemView.findViewById(R.id.tvReprinted);
            videoGoods = itemView.findViewById(R.id.rv_video_goods);
            videoTags = itemView.findViewById(R.id.rv_video_tags);
            ivAttention.setVisibility(View.GONE);
            ivBack = itemView.findViewById(R.id.iv_video_back);
            itemView.setTag(this);
        }
    }
}
