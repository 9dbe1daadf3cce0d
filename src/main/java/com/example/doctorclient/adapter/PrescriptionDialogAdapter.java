/*
 * Shows selectable drug types in a prescription dialog, each with an image and a name. A tap on a
 * row goes to the nested OnClickListener, which must be set with setOnClickListener before any row
 * is tapped. The listener receives the drug type's numeric id and the row position.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.MessageDetailListDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.lgh.huanglib.util.config.GlideUtil;

import java.util.ArrayList;

public class PrescriptionDialogAdapter extends BaseRecyclerAdapter<MessageDetailListDto.DataBean.DrugType> {

    Context context;

    /**
     * This receives row taps; each row's click handler calls it directly.
     */
    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public PrescriptionDialogAdapter(Context context, ArrayList<MessageDetailListDto.DataBean.DrugType> mList) {
        super(R.layout.item_prescription_dialog);
        this.context = context;
        this.mList = mList;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, MessageDetailListDto.DataBean.DrugType model, int position) {
        ImageView img = holder.itemView.findViewById(R.id.iv_item_prescription_img);
        // With no image path the ImageView shows the placeholder.
        if (model.getThe_img() != null && !model.getThe_img().isEmpty()) {
            // A path containing "http" is used as a full URL. Any other path is appended to
            // WebUrlUtil.IMG_URL, so "x.png" becomes IMG_URL + "x.png".
            if (model.getThe_img().contains("http")) {
                GlideUtil.setImage(context, model.getThe_img(), img, R.drawable.rc_conversation_list_empty);
            } else {
                GlideUtil.setImage(context, WebUrlUtil.IMG_URL + model.getThe_img(), img, R.drawable.rc_conversation_list_empty);
            }
        } else {
            img.setImageResource(R.drawable.rc_conversation_list_empty);
        }
        holder.text(R.id.tv_item_prescription_title, model.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getId holds the id as a string. Integer.parseInt needs it to be a decimal
                // integer and throws NumberFormatException otherwise.
                onClickListener.OnClick(Integer.parseInt(model.getId()), position);
            }
        });
    }

    public interface OnClickListener {
        void OnClick(int id, int position);
    }
}
