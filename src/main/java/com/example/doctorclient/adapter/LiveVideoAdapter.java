/*
 * Lays out video cards in a half-screen-wide column: a cover, the author's avatar and name, a
 * title, a live indicator and an optional state label. The first time a cover is bound, its height
 * is measured from the decoded image and saved back into the VideoInfo model. Later binds then
 * size the view from those saved values without waiting for the image. Covers and avatars without
 * "http" are resolved against WebUrlUtil.IMG_URL.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.doctorclient.R;
import com.example.doctorclient.event.VideoInfo;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.RoundImageView;
import com.example.doctorclient.util.Utilt;
import com.lgh.huanglib.util.config.GlideUtil;

public class LiveVideoAdapter extends BaseRecyclerAdapter<VideoInfo> {

    Context context;
    public LiveVideoAdapter(Context context) {
        super(R.layout.item_videolist_layout);
        this.context=context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, VideoInfo model, int position) {
        // Keeps the holder out of the recycled pool, so an async cover load cannot land on a row
        // rebound to another video.
        holder.setIsRecyclable(false);
        RoundImageView iv_video_item=holder.itemView.findViewById(R.id.iv_video_item);
        RoundImageView riv_anthor_img=holder.itemView.findViewById(R.id.riv_anthor_img);
        LinearLayout ll_video_state=holder.itemView.findViewById(R.id.ll_video_state);
        ImageView ig_video_stat=holder.itemView.findViewById(R.id.ig_video_stat);
        // With no cover path, the image view is left unchanged.
        if (model.getImg() != null && !model.getImg().isEmpty()) {
            // An image width of 0 means the size is not known yet, so the image must be decoded
            // before the view can be sized.
            if (model.getImg_width() == 0) {
                Glide.with(context)
                        .load(Utilt.getImageUrl(model.getImg()))
                        .error(R.drawable.ic_album)
                        .into(new SimpleTarget<Drawable>() {

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                //下面判断是为了见过宽为固定值，长宽等比例缩放,根据业务需求去更改
                                int screenWidth = ScreenUtils.getScreenWidth() - 40;
                                int dresHeight = resource.getIntrinsicHeight();
                                int dresWidth = resource.getIntrinsicWidth();
                                float bilisW = dresWidth * 1.0f;
                                float bilishH = dresHeight * 1.0f;
                                // Width is half of the screen minus 40px, and the height follows
                                // the image's ratio. For example, a 1080px screen gives 1040 / 2 =
                                // 520. A 400x600 cover then gets 520 * 1.5 = 780.
                                int scaleHeight = (int) ((screenWidth / 2) * (bilishH / bilisW));
                                // Saving the size in the model sends later binds of this item to
                                // the branch below, which sizes the view straight away.
                                model.setImg_width(screenWidth / 2);
                                model.setImg_height(scaleHeight);

                                setImageLayoutParams(iv_video_item, model);
                                iv_video_item.setImageDrawable(resource);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                iv_video_item.setImageDrawable(errorDrawable);
                            }
                        });

            } else {
                //下面判断是为了见过宽为固定值，长宽等比例缩放,根据业务需求去更改
                int screenWidth = ScreenUtils.getScreenWidth() - 40;

                // Rebuilds the size from the stored ratio. On the same screen, 520x780 stays
                // 520x780. On a screen of a different width, it is scaled to the new half-width.
                int scaleHeight = (int) ((screenWidth / 2) * (model.getImg_height() * 1.0f / model.getImg_width()));
                model.setImg_width(screenWidth / 2);
                model.setImg_height(scaleHeight);

                setImageLayoutParams(iv_video_item, model);
                // override makes Glide decode at exactly the laid-out size.
                if(model.getImg().contains("http")){
                    Glide.with(context)
                            .load(model.getImg())
                            .override(model.getImg_width(), model.getImg_height())
                            .into(iv_video_item);
                }else {
                    Glide.with(context)
                            .load(WebUrlUtil.IMG_URL+model.getImg())
                            .override(model.getImg_width(), model.getImg_height())
                            .into(iv_video_item);
                }

            }
        }

        if (model.getUser_img() != null && !model.getUser_img().isEmpty()) {
            if(model.getUser_img().contains("http")){
                GlideUtil.setImage(context, model.getUser_img(), riv_anthor_img, R.drawable.icon_placeholder);
            }else {
                GlideUtil.setImage(context, WebUrlUtil.IMG_URL + model.getUser_img(), riv_anthor_img, R.drawable.icon_placeholder);
            }
        } else {
            // With no avatar, an empty URL is passed along with the placeholder resource.
            GlideUtil.setImage(context, "", riv_anthor_img, R.drawable.icon_placeholder);
        }

        // A name given as the text "null" is treated the same as a missing one, and shows the
        // generic "用户" label.
        if (model.getUser_name() != null && !model.getUser_name().equals("null")) {
            holder.text(R.id.tv_video_item_author,model.getUser_name());
        } else {
            holder.text(R.id.tv_video_item_author, "用户");
        }

        if (model.getTitle() != null) {
            holder.text(R.id.tv_video_item_title, model.getTitle());
        }

        // State 1 hides the status icon and shows ig_video_red instead. Every other state does the
        // reverse.
        if (model.getState() == 1) {
            ig_video_stat.setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.ig_video_red).setVisibility(View.VISIBLE);
        } else {
            ig_video_stat.setVisibility(View.VISIBLE);
            holder.itemView.findViewById(R.id.ig_video_red).setVisibility(View.GONE);
        }

        // The state label row is shown only when there is non-empty text to put in it.
        if (model.getState_name() != null&&!model.getState_name().isEmpty()) {
            ll_video_state.setVisibility(View.VISIBLE);
            holder.text(R.id.tv_video_state, model.getState_name());
        } else {
            ll_video_state.setVisibility(View.GONE);
        }

    }

    /**
     * Applies the size stored in the model to the cover view's existing layout params.
     */
    private void setImageLayoutParams(RoundImageView iv_video_item, VideoInfo model) {
        ViewGroup.LayoutParams layoutParams = iv_video_item.getLayoutParams();
        layoutParams.height = model.getImg_height();
        layoutParams.width = model.getImg_width();

        iv_video_item.setLayoutParams(layoutParams);
    }
}
