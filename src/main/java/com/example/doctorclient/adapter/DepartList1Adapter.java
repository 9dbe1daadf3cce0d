/*
 * Flat single-choice list of departments: tapping a name marks only that row as clicked, rebinds
 * the list so the selected state shows, and passes the row's IUID and position to the listener.
 */
package com.example.doctorclient.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.DepartidDto;

public class DepartList1Adapter extends BaseRecyclerAdapter<DepartidDto.DataBean> {
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    OnClickListener onClickListener;

    public DepartList1Adapter() {
        super(R.layout.layout_item_depart);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder viewHolder, DepartidDto.DataBean model, int position) {
        viewHolder.setIsRecyclable(false);
        TextView textView = viewHolder.itemView.findViewById(R.id.tv_item_depart_name);
        textView.setSelected(model.isClick());

        textView.setText(model.getName());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so it must be set before any row
                // can be tapped.
                for (int i = 0; i < getAllData().size(); i++) {
                    getAllData().get(i).setClick(i == position);
                }
                notifyDataSetChanged();
                onClickListener.onClick(model.getIUID(), position);
            }
        });
    }

    /**
     * Receives the tapped row's IUID and its position.
     */
    public interface OnClickListener {
        void onClick(String s, int position);
    }
}
