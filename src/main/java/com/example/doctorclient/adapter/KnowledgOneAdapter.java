/*
 * Shows one knowledge-library entry per row: its name, and a cover image loaded from a full URL or
 * from a path relative to the image server. BaseQuickAdapter calls convert for each bound row.
 * Glide then loads the cover into the row's ImageView and uses the same fallback drawable while
 * loading and when the load fails.
 */
package com.example.doctorclient.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.doctorclient.R;
import com.example.doctorclient.event.LibraryinDexbtnInfo;
import com.example.doctorclient.net.WebUrlUtil;

import java.util.ArrayList;

public class KnowledgOneAdapter extends BaseQuickAdapter<LibraryinDexbtnInfo, BaseViewHolder> {

    public KnowledgOneAdapter(int layoutResId, @Nullable ArrayList<LibraryinDexbtnInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LibraryinDexbtnInfo item) {
        // An empty or missing name leaves the text the view already had, so a recycled row can
        // keep the previous entry's name.
        if (item.getName() != null && !item.getName().isEmpty())
            helper.setText(R.id.tv_name, item.getName());

        ImageView iv_topitem = helper.itemView.findViewById(R.id.iv_topitem);
        // Any value that contains "http" is treated as a full URL. Anything else, including null,
        // gets WebUrlUtil.IMG_URL put in front of it. For example, "a/b.png" becomes IMG_URL +
        // "a/b.png".
        final String imgurl = (item.getImg() != null && item.getImg().contains("http")) ? item.getImg()
                : WebUrlUtil.IMG_URL + item.getImg();
        // The target is bound to the view, so a new load cancels the previous one and the
        // placeholder and error images are shown on the view.
        Glide.with(mContext)
                .load(imgurl)
                .centerCrop()
                .placeholder(R.mipmap.doctor_img_nolog)
                .error(R.mipmap.doctor_img_nolog)
                .dontAnimate()
                .into(new DrawableImageViewTarget(iv_topitem) {
                          // Sets the loaded drawable on the view directly. This replaces the
                          // target's default handling of the result, so no transition is applied.
                          @Override
                          public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                              iv_topitem.setImageDrawable(resource);
                          }
                      }
                );
    }

}
