/*
 * Lists the items of one category by name. The row whose bean has isClick true is drawn selected
 * in the primary colour, and the others are drawn in black. Tapping a name reports that item's
 * IUID and row position to the OnClickListener. The adapter never changes isClick itself, so the
 * listener's owner must update the beans and refresh.
 */
package com.example.doctorclient.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.DepartidDto;

/**
 * 分类下的子项（模板名称）：点中的一项高亮，并把它的 IUID 和位置交给监听
 */
public class ChildDepartAdapter extends BaseRecyclerAdapter<DepartidDto.DataBean> {

    OnClickListener onClickListener;

    public ChildDepartAdapter() {
        super(R.layout.layout_item_depart);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, DepartidDto.DataBean model, int position) {
        // The nested list in the shared item layout is hidden, because these rows show only a
        // name.
        holder.itemView.findViewById(R.id.rv_item_depart).setVisibility(View.GONE);
        TextView textView = holder.itemView.findViewById(R.id.tv_item_depart_name);
        textView.setText(model.getName());
        textView.setSelected(model.isClick());
        textView.setTextColor(textView.getResources().getColor(model.isClick() ? R.color.colorPrimary : R.color.black));
        // The listener field is read at click time, so it can be set after rows are bound.
        textView.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(model.getIUID(), position);
            }
        });
    }

    public interface OnClickListener {
        void onClick(String s, int position);
    }
}
