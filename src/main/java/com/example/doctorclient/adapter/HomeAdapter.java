/*
 * Lists home screen conversation entries, each with the other user's portrait, name and latest
 * chat note, plus an action label chosen by ask_flag. Tapping the label routes on the same flag. A
 * flag of 0 opens the inquiry details screen, and a flag of 1 opens the message chat screen. Any
 * other flag leaves the label text as the layout has it, and tapping it does nothing.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.doctorclient.R;
import com.example.doctorclient.event.HomeAskHeadDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.message.MessageDetailActivity;
import com.example.doctorclient.ui.mine.inquiry.InquiryDetailsActivity;
import com.example.doctorclient.util.FragmentChangeListener;
import com.example.doctorclient.util.RoundImageView;

public class HomeAdapter extends BaseRecyclerAdapter<HomeAskHeadDto.HomeAskHeadBean> {
    Context context;
    private FragmentChangeListener mListener;

    public HomeAdapter(Context context, FragmentChangeListener listener) {
        super(R.layout.rc_home_news_layout);
        this.context = context;
        mListener = listener;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, HomeAskHeadDto.HomeAskHeadBean model, int position) {
        // Rows are kept out of recycling, so the asynchronous portrait load below always finishes
        // on the row that started it.
        holder.setIsRecyclable(false);
        // The view is final because the anonymous Glide target below captures it.
        final RoundImageView userPortaitIv = (RoundImageView) holder.itemView.findViewById(R.id.iv_item_portrait);
        String img = model.getTo_user_img();
        // The stored image path is relative, so the server image base URL is prefixed to it.
        // Loading into a SimpleTarget rather than the view itself means every drawable reaches the
        // view only through the three callbacks below.
        Glide.with(context)
          .load(WebUrlUtil.IMG_URL + img).centerCrop()
          .placeholder(R.drawable.icon_placeholder)//图片加载出来前，显示的图片
          .error(R.drawable.icon_placeholder)//图片加载失败后，显示的图片
          .dontAnimate()//去掉显示动画
          .into(new SimpleTarget<Drawable>() {
              @Override
              public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                  userPortaitIv.setImageDrawable(resource);

              }

              @Override
              public void onLoadStarted(Drawable placeholder) {
                  // Shows the placeholder while the request runs. Without this callback the view
                  // would keep whatever it showed before.
                  userPortaitIv.setImageDrawable(placeholder);
              }

              @Override
              public void onLoadFailed(Drawable errorDrawable) {
                  userPortaitIv.setImageDrawable(errorDrawable);
              }
          });
        // A colon is appended so the name reads as a prefix to the chat note beside it.
        holder.text(R.id.tv_item_name, model.getTo_user_name() + ":");
        holder.text(R.id.tv_item_ill_note, model.getChat_note());
        int askFlag = model.getAsk_flag();
        if (askFlag == 0) {
            holder.text(R.id.tv_item_type, "接诊");
        } else if (askFlag == 1) {
            holder.text(R.id.tv_item_type, "问诊");

        }
        holder.itemView.findViewById(R.id.tv_item_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read again from the model at click time rather than taken from
                // askFlag above.
                if (model.getAsk_flag() == 0) {
                    Intent intent = new Intent(context, InquiryDetailsActivity.class);
                    intent.putExtra("askFlag", model.getAsk_flag());
                    intent.putExtra("iuid", model.getAskid());
                    intent.putExtra("session_id", model.getSession_id());
                    // In this branch the flag is 0, so isAccepts is always true here.
                    intent.putExtra("isAccepts", model.getAsk_flag() == 0);
                    context.startActivity(intent);
                } else if (model.getAsk_flag() == 1) {
                    // Flag 1 opens the chat screen. It passes both user IDs, the ask ID, the other
                    // user's name, the patient ID and the session ID.
                    Intent intent = new Intent(context, MessageDetailActivity.class);
                    intent.putExtra("touserId", model.getTouserid());
                    intent.putExtra("userId", model.getUserid());
                    intent.putExtra("askId", model.getAskid());
                    intent.putExtra("touserName", model.getTo_user_name());
                    intent.putExtra("patientid", model.getPatientid());
                    intent.putExtra("session_id", model.getSession_id());
                    context.startActivity(intent);
                }
            }
        });
    }
}
