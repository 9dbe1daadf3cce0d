/*
 * Binds rows of prescriptions issued through invitations: an image, a name line, a date, and a
 * details control that opens IncomePrescriptionItemDetailsActivity for that row's order. Image
 * values containing "http" load as given; others get WebUrlUtil.IMG_URL prefixed.
 * rc_conversation_list_empty is used as both placeholder and error image, and holders are
 * non-recyclable.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.doctorclient.R;
import com.example.doctorclient.event.InvitationPrescriptionInfo;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.mine.income.IncomePrescriptionItemDetailsActivity;
import com.example.doctorclient.util.RoundImageView;

public class InvitationDetailsPrescriptionAdapter extends BaseRecyclerAdapter<InvitationPrescriptionInfo> {
    /**
     * This context serves both Glide and startActivity; the intent is started from it directly,
     * with no extra flags.
     */
    Context context;

    public InvitationDetailsPrescriptionAdapter(Context context) {
        super(R.layout.item_invitation_prescription_layout);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, InvitationPrescriptionInfo data, int position) {
        holder.setIsRecyclable(false);

        RoundImageView img = holder.itemView.findViewById(R.id.iv_portrait);
        String imgStr;
        if (data.getThe_img() != null && data.getThe_img().contains("http")) {
            imgStr = data.getThe_img();
        } else {
            imgStr = WebUrlUtil.IMG_URL + data.getThe_img();
        }
        // A SimpleTarget with no size receives the drawable at its original size and sets it on
        // the RoundImageView itself; dontAnimate skips the crossfade.
        Glide.with(context)
                .load(imgStr)
                .centerCrop()
                .placeholder(R.drawable.rc_conversation_list_empty)
                .error(R.drawable.rc_conversation_list_empty)
                .dontAnimate()
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        img.setImageDrawable(resource);
                    }
                });

        // The name line depends only on doctor_name being non-empty. When it is shown, doctor_name
        // and name are joined with two spaces, so "A" and "B" give "A  B".
        if (data.getDoctor_name() == null || data.getDoctor_name().isEmpty()) {
            holder.itemView.findViewById(R.id.tv_name).setVisibility(View.GONE);
        } else {
            holder.itemView.findViewById(R.id.tv_name).setVisibility(View.VISIBLE);
            holder.text(R.id.tv_name, data.getDoctor_name()+"  "+data.getName());
        }

        if (data.getDate() == null || data.getDate().isEmpty()) {
            holder.itemView.findViewById(R.id.tv_date).setVisibility(View.GONE);
        } else {
            holder.itemView.findViewById(R.id.tv_date).setVisibility(View.VISIBLE);
            holder.text(R.id.tv_date, data.getDate());
        }

        // The lambda captures this row's data, so the "order_id" extra carries the order id of the
        // row bound here, and the details screen reads it under that key.
        holder.itemView.findViewById(R.id.tv_details).setOnClickListener(v-> {

            Intent intent= new Intent(context, IncomePrescriptionItemDetailsActivity.class);
            intent.putExtra("order_id",data.getOrderid());
            context.startActivity(intent);

        });
        // Only the final position hides item_line; the other rows set it back to visible
        // explicitly.
        if (position == mList.size() - 1) {
            holder.itemView.findViewById(R.id.item_line).setVisibility(View.GONE);
        } else {
            holder.itemView.findViewById(R.id.item_line).setVisibility(View.VISIBLE);
        }
    }
}
