/*
 * Lists the users chosen so far by name, each with a delete control that hands the whole item back
 * to the listener.
 */
package com.example.doctorclient.adapter;

import android.content.Context;

import com.example.doctorclient.R;
import com.example.doctorclient.event.DoctorTeamSearchDto;

public class DoctorTeamSelectUserAdapter extends BaseRecyclerAdapter<DoctorTeamSearchDto> {
    Context context;

    public DoctorTeamSelectUserAdapter(Context context) {
        super(R.layout.item_slectuser_layout);
        this.context = context;
    }

    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder viewHolder, DoctorTeamSearchDto model, int position) {
        viewHolder.setIsRecyclable(false);
        // A missing or empty name leaves the layout's own text in place.
        if (model.getName() != null && !model.getName().isEmpty()) {
            viewHolder.text(R.id.tv_massuser_name, model.getName());
        }
        // The listener is called without a null check, so it must be set before rows are shown.
        viewHolder.itemView.findViewById(R.id.tv_dele_user).setOnClickListener(v -> {
            onClickListener.OnClick(model);
        });
    }


    public interface OnClickListener {
        void OnClick(DoctorTeamSearchDto model);
    }
}
