/*
 * Lists the patients attached to a label, each with an avatar, a name, a delete button and a
 * divider. Avatar paths without http get IMG_URL in front before Glide loads them into a custom
 * target. Tapping delete passes the patient id to the registered OnClickListener. setEditor stores
 * an editing flag and redraws every row.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.doctorclient.R;
import com.example.doctorclient.event.SetLabelInfo;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.RoundImageView;

/**
 * 关注患者标签接收适配器
 */
public class SetLabelListAdapter extends BaseRecyclerAdapter<SetLabelInfo> {
    private Context context;
    private boolean isEditor = false;

    public SetLabelListAdapter(Context context) {
        super(R.layout.item_setlabel_layout);
        this.context = context;
    }

    public void setEditor(boolean b) {
        isEditor = b;
        notifyDataSetChanged();
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder viewHolder, SetLabelInfo setLabelInfo, int p) {
        viewHolder.setIsRecyclable(false);
        final RoundImageView img = viewHolder.itemView.findViewById(R.id.ig_label_head);
        // A head_img of a.png becomes IMG_URL + a.png. Full http URLs and null or empty values are
        // kept as they are.
        String Url = setLabelInfo.getHead_img() != null ? setLabelInfo.getHead_img() : null;
        if (Url != null && !Url.isEmpty() && !Url.contains("http")) {
            Url = WebUrlUtil.IMG_URL + Url;
        }
        Glide.with(context).load(Url)
                .centerCrop()
                .placeholder(R.mipmap.doctor_img_nolog)
                .error(R.mipmap.doctor_img_nolog)
                .dontAnimate()
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        img.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        img.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        img.setImageDrawable(errorDrawable);
                    }
                });
        if (setLabelInfo.getName() != null) {
            viewHolder.text(R.id.tv_labels_name, setLabelInfo.getName());
        }

        // Deletion is left to the listener. With no listener registered the tap does nothing, and
        // the row stays until the caller changes the data.
        viewHolder.itemView.findViewById(R.id.ig_label_del).setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onDelPatent(setLabelInfo.getPatientid());
            }
        });

        // Hides the divider under the final row only.
        if (p == mList.size() - 1) {
            viewHolder.itemView.findViewById(R.id.item_line).setVisibility(View.GONE);
        } else {
            viewHolder.itemView.findViewById(R.id.item_line).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the patient id of the row whose delete button was tapped.
     */
    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onDelPatent(String id);
    }
}
