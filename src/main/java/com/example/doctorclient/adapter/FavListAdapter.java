/*
 * Lists favourited items with an image and name, and passes an unfavourite tap to the registered
 * OnClickListener with the item's id and type. The adapter does not remove the row itself. The
 * divider is hidden under the last row.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.example.doctorclient.R;
import com.example.doctorclient.event.FavInfo;
import com.example.doctorclient.util.RoundImageView;
import com.example.doctorclient.util.Utilt;

/**
 * 收藏列表
 */
public class FavListAdapter extends BaseRecyclerAdapter<FavInfo> {
    /**
     * Changed through setEditor, which rebinds every row.
     */
    private boolean isEditor;//是否是编辑模式

    private Context context;

    public FavListAdapter(Context context) {
        super(R.layout.item_fav_layout);
        this.context = context;
    }

    public void setEditor(boolean editor) {
        isEditor = editor;
        notifyDataSetChanged();
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, FavInfo info, int position) {
        holder.setIsRecyclable(false);
        RoundImageView ig_fav_head = holder.itemView.findViewById(R.id.ig_fav_head);
        // The image is loaded through Utilt.getImageUrl only when the_img is non-null, with
        // doctor_img_nolog shown on error.
        if(info.getThe_img() != null) {
            Glide.with(context).load(Utilt.getImageUrl(info.getThe_img())).error(R.mipmap.doctor_img_nolog).into(ig_fav_head);
        }
        if(info.getName() != null) {
            holder.text(R.id.tv_fav_name, info.getName());
        }
        holder.itemView.findViewById(R.id.tv_dele_fav).setOnClickListener(v -> {
            //取消关注
            if(onClickListener != null && info.getId() != null) {
                // Skipped when no listener is set or the item has no id.
                onClickListener.deleFav(info.getId(), info.getType());
            }
        });
        if(position == mList.size() - 1) {
            holder.itemView.findViewById(R.id.item_line).setVisibility(View.GONE);
        }else {
            holder.itemView.findViewById(R.id.item_line).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the id and type of the row whose unfavourite button was tapped.
     */
    public interface OnClickListener{
        void deleFav(String id, String type);
    }

    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
