/*
 * Binds invited-user rows with nickname, the message shown in the attestation field, and
 * registration time, passing each getter's value straight to holder.text.
 */
package com.example.doctorclient.adapter;

import android.content.Context;

import com.example.doctorclient.R;
import com.example.doctorclient.event.InvitedtionListDto;

public class InvitedAdapter extends BaseRecyclerAdapter<InvitedtionListDto.DataBean> {
    Context context;

    public InvitedAdapter(Context context) {
        super(R.layout.rv_invited_item);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, InvitedtionListDto.DataBean data, int position) {
        // The holder is marked non-recyclable, so each position keeps its own holder.
        holder.setIsRecyclable(false);
        holder.text(R.id.tv_invited_name, data.getNicename());
        holder.text(R.id.tv_attestation,data.getMsg());
        holder.text(R.id.tv_invited_time, data.getRegistrationTime());
    }
}
