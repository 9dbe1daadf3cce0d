/*
 * Binds top-level comments with an avatar, name, time and text, plus a nested list of child
 * replies. A tap anywhere on that nested list posts the parent CommentInfo on the default
 * EventBus. A GestureDetector turns single taps into clicks.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.doctorclient.R;
import com.example.doctorclient.event.CommentInfo;
import com.example.doctorclient.util.RoundImageView;
import com.example.doctorclient.util.Utilt;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter extends BaseQuickAdapter<CommentInfo, BaseViewHolder> {

    Context context;
    List<Object> dataImages;

    public CommentsAdapter(Context context, int layoutResId, @Nullable ArrayList<CommentInfo> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentInfo item) {
        RoundImageView riv_icon = helper.itemView.findViewById(R.id.riv_comment_icon);
        if (item.getUserimg() != null) {
            riv_icon.setVisibility(View.VISIBLE);
            Glide.with(context).load(Utilt.getImageUrl(item.getUserimg())).into(riv_icon);

        } else {
            // INVISIBLE keeps the avatar's space, so the name and text stay aligned whether or not
            // an image is present.
            riv_icon.setVisibility(View.INVISIBLE);
        }

        // Fields are set when non-null; a null value clears what the holder already shows.
        if (item.getUsername() != null) {
            helper.setText(R.id.tv_name, item.getUsername());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        if (item.getCreatetime() != null) {
            helper.setText(R.id.tv_createtime, item.getCreatetime());
        } else {
            helper.setText(R.id.tv_createtime, "");
        }
        if (item.getThe_note() != null) {
            helper.setText(R.id.tv_the_note, item.getThe_note());
        } else {
            helper.setText(R.id.tv_the_note, "");
        }
        if (item.getChild() != null && item.getChild().size() > 0) {
            RecyclerView rvCommentsChildList = helper.itemView.findViewById(R.id.rv_comments_child_list);
            rvCommentsChildList.setAdapter(new CommentChildListAdapter(R.layout.item_commentchild_layout, item.getChild()));
            // A click on the replies area posts the whole parent comment, not the reply that was
            // tapped.
            rvCommentsChildList.setOnClickListener(v -> {
                EventBus.getDefault().post(item);
            });
            // A single tap-up is turned into performClick, which fires the listener above.
            GestureDetector tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return rvCommentsChildList.performClick();
                }
            });
            rvCommentsChildList.setOnTouchListener((v, event) -> {
                tapDetector.onTouchEvent(event);
                // Returning false lets the RecyclerView go on handling the same touch stream, so
                // scrolling still works while taps are detected.
                return false;
            });
            rvCommentsChildList.setVisibility(View.VISIBLE);
        } else {
            helper.itemView.findViewById(R.id.rv_comments_child_list).setVisibility(View.GONE);
        }

    }


}
