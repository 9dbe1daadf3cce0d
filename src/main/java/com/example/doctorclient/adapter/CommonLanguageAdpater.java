/*
 * Lists saved common phrases and has a view mode and an edit mode. In view mode, tapping a row
 * hands its text to the listener's onClick. In edit mode, each row shows a close icon that hands
 * the whole bean to onClose. Row clicks are ignored in edit mode. The listener is called without a
 * check, so it has to be set before any row is tapped.
 */
package com.example.doctorclient.adapter;

import android.view.View;
import android.widget.ImageView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.CommonLanguageListDto;

public class CommonLanguageAdpater extends BaseRecyclerAdapter<CommonLanguageListDto.DataBean> {

    boolean isEdit=false;

    OnClickListener onClickListener;


    /**
     * Rebinds every row so that the close icons appear or hide at once.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public CommonLanguageAdpater(){
        super(R.layout.layout_item_common_language);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, CommonLanguageListDto.DataBean model, int position) {
        // The holder is not recycled, so each row gets fresh listeners and its own close-icon
        // visibility.
        holder.setIsRecyclable(false);
        holder.text(R.id.tv_name,model.getTextContent());
        ImageView iv_close = holder.itemView.findViewById(R.id.iv_close);
        // The icon is GONE outside edit mode, so onClose can only be reached while editing.
        iv_close.setVisibility(isEdit?View.VISIBLE:View.GONE);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClose(model);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEdit)
                onClickListener.onClick(model.getTextContent());

            }
        });

    }

    /**
     * onClick receives only the phrase text, while onClose receives the full bean so that the
     * caller can find out which entry to delete.
     */
    public interface OnClickListener{
        void onClick( String content);
        void onClose( CommonLanguageListDto.DataBean model);

    }
}
