/*
 * Binds rows of invited doctors. Each row has a Glide-loaded portrait, then nickname, level,
 * message and registration time; each text is hidden with GONE when null or empty, so the row
 * collapses around it. An invitation_line divider is hidden under the last row.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.doctorclient.R;
import com.example.doctorclient.event.InvitationDoctorInfo;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.RoundImageView;

public class InvitationDetailsDoctorAdapter extends BaseRecyclerAdapter<InvitationDoctorInfo> {
    private Context context;
    /**
     * The context is kept only for Glide requests made during binding.
     */
    public InvitationDetailsDoctorAdapter(Context context) {
        super(R.layout.item_invitation_doctor_layout);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, InvitationDoctorInfo data, int position) {
        holder.setIsRecyclable(false);

        RoundImageView iv_topitem = holder.itemView.findViewById(R.id.iv_portrait);
        String img;
        // A head_img value containing "http" is loaded unchanged. Any other value is treated as a
        // path, so "head/1.jpg" becomes WebUrlUtil.IMG_URL + "head/1.jpg".
        if (data.getHead_img() != null && data.getHead_img().contains("http")) {
            img = data.getHead_img();
        } else {
            img = WebUrlUtil.IMG_URL + data.getHead_img();
        }

        // doctor_img_nolog shows while loading and on failure, and dontAnimate skips the
        // crossfade. The SimpleTarget built with no size receives the image at its original size
        // and sets it on the RoundImageView itself, instead of Glide sizing it to the view.
        Glide.with(context).load(img).centerCrop().placeholder(R.mipmap.doctor_img_nolog).error(R.mipmap.doctor_img_nolog)
                .dontAnimate().into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                iv_topitem.setImageDrawable(resource);
            }
        });

        // The same null-or-empty test repeats for each text field. GONE removes the view from
        // layout, and the VISIBLE branch sets visibility explicitly so every row decides it
        // afresh.
        if (data.getNicename() == null || data.getNicename().isEmpty()) {
            holder.itemView.findViewById(R.id.tv_nicename).setVisibility(View.GONE);
        } else {
            holder.itemView.findViewById(R.id.tv_nicename).setVisibility(View.VISIBLE);
            holder.text(R.id.tv_nicename, data.getNicename());
        }

        if (data.getThe_level() == null || data.getThe_level().isEmpty()) {
            holder.itemView.findViewById(R.id.tv_the_level).setVisibility(View.GONE);
        } else {
            holder.itemView.findViewById(R.id.tv_the_level).setVisibility(View.VISIBLE);
            holder.text(R.id.tv_the_level, data.getThe_level());
        }

        if (data.getMsg() == null || data.getMsg().isEmpty()) {
            holder.itemView.findViewById(R.id.tv_msg).setVisibility(View.GONE);
        } else {
            holder.itemView.findViewById(R.id.tv_msg).setVisibility(View.VISIBLE);
            holder.text(R.id.tv_msg, data.getMsg());
        }

        if (data.getRegistrationTime() == null || data.getRegistrationTime().isEmpty()) {
            holder.itemView.findViewById(R.id.tv_registrationtime).setVisibility(View.GONE);
        } else {
            holder.itemView.findViewById(R.id.tv_registrationtime).setVisibility(View.VISIBLE);
            holder.text(R.id.tv_registrationtime, data.getRegistrationTime());
        }
        // Only position mList.size() - 1 hides the divider.
        if (position == mList.size() - 1) {
            holder.itemView.findViewById(R.id.invitation_line).setVisibility(View.GONE);
        } else {
            holder.itemView.findViewById(R.id.invitation_line).setVisibility(View.VISIBLE);
        }

    }
}
