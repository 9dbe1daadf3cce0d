/*
 * Binds one live-room card: a cover sized to half the screen width with its height kept to the
 * image's aspect ratio, the host avatar, the room number and title, and a delete button. The cover
 * size is written back into the VideoInfo item, so the first bind downloads the image to measure
 * it and later binds reuse the stored size. A delete tap posts a RoomMessge with type "deleRoom"
 * and the room id on the default EventBus, and its subscribers do the rest.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.doctorclient.R;
import com.example.doctorclient.event.RoomMessge;
import com.example.doctorclient.event.VideoInfo;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.RoundImageView;
import com.lgh.huanglib.util.config.GlideUtil;

import org.greenrobot.eventbus.EventBus;

public class NewMyMeetLiveItemVideoAdapter extends BaseRecyclerAdapter<VideoInfo> {

    Context context;
    public NewMyMeetLiveItemVideoAdapter(Context context) {
        super(R.layout.item_mymeetlive_itemlist_layout);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, VideoInfo model, int position) {
        // Not recycled, so the Glide target below writes into the view of this item.
        holder.setIsRecyclable(false);
        RoundImageView iv_video_item = holder.itemView.findViewById(R.id.iv_video_item);
        RoundImageView userImage = holder.itemView.findViewById(R.id.riv_anthor_img);
        // A null or empty cover path loads nothing, and the view keeps its layout size.
        if (model.getImg() == null||model.getImg().isEmpty()){
        }else {
            if (!model.getImg().contains("http")){
                // The relative path is rewritten inside the model, so later readers of this
                // VideoInfo get the prefixed URL.
                model.setImg(WebUrlUtil.IMG_URL + model.getImg());
            }
            //没有宽高时需要先下载图片再计算
            if (model.getImg_width()==0){
                Glide.with(context).load(model.getImg())
                        .error(R.drawable.ic_album).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The screen width minus 40 px is halved. On a 1080 px screen that gives
                        // 520; an 800x600 image has scale 0.75, so the height is 390.
                        int imgWidth = (ScreenUtils.getScreenWidth()-40 )/2;
                        float scale = resource.getIntrinsicHeight() * 1.0f / resource.getIntrinsicWidth();
                        int imgHeight = (int) (imgWidth * scale);
                        //资源准备好的时候
                        model.setImg_width(imgWidth);
                        model.setImg_height(imgHeight);
                        setImageLayoutParams(iv_video_item , model );
                        iv_video_item.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure the ic_album error drawable is shown and img_width stays 0,
                        // so the next bind tries the download again.
                        iv_video_item.setImageDrawable(errorDrawable);
                    }
                });
            }else {
                // The stored size is rescaled with integer math. With 800x600 stored and a width
                // of 520, the height is 600*520/800 = 390. Once the stored width is 520, the same
                // numbers come back on every bind. The branch condition guarantees img_width is
                // not zero here.
                int imgWidth = (ScreenUtils.getScreenWidth()-40 )/2;
                int imgHeight = (model.getImg_height() * imgWidth) / model.getImg_width();
                model.setImg_width(imgWidth);
                model.setImg_height(imgHeight);
                setImageLayoutParams(iv_video_item , model );

                // override makes Glide decode the cover at the computed size.
                Glide.with(context).load(model.getImg())
                        .override(model.getImg_width() , model.getImg_height()).into(iv_video_item);
            }


        }
        // The avatar follows the same rule: "http" paths as-is, others prefixed, and nothing
        // loaded when null or empty.
        if (model.getUser_img()==null||model.getUser_img().isEmpty()){

        }else {
            if (model.getUser_img().contains("http")){
                GlideUtil.setImage(context , model.getUser_img(),   userImage,R.drawable.icon_placeholder);
            }else {
                GlideUtil.setImage(context , WebUrlUtil.IMG_URL + model.getUser_img(),   userImage,R.drawable.icon_placeholder);
            }

        }
        // Room number and title are set only when non-null; otherwise the layout's own text stays.
        if (model.getRoomid()!=null){
            holder.text(R.id.tv_video_item_author,  "房间号:" +model.getRoomid());
        }
        if (model.getTitle()!=null){
            holder.text(R.id.tv_video_item_title,   model.getTitle());
        }

        // The room id is read at tap time and may be null in the posted message.
        holder.itemView.findViewById(R.id.tv_dele_room).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomMessge roomMessge = new RoomMessge();
                roomMessge.setRoomId(model.getRoomid());
                roomMessge.setTypes("deleRoom");
                EventBus.getDefault().post(roomMessge);
            }
        });


    }


    /**
     * Copies the stored width and height, in pixels, into the cover's existing layout params. The
     * view must already have params, as inflation gives it.
     */
    private void setImageLayoutParams(RoundImageView mVideoPlayer, VideoInfo video){
        ViewGroup.LayoutParams layoutParams = mVideoPlayer.getLayoutParams();
        layoutParams.height = video.getImg_height();
        layoutParams.width = video.getImg_width();
        mVideoPlayer.setLayoutParams(layoutParams);
    }
}
