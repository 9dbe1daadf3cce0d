/*
 * Holds one recycler row and forwards row clicks to an AdapterView-style item listener. It also
 * offers chained setters for text, text colour and image, looked up by view id. A click reports
 * the holder's adapter position when it has one, and otherwise the position stored with
 * setPosition. Passing id 0 to any setter targets the row view itself.
 */
package com.example.doctorclient.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class SmartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final AdapterView.OnItemClickListener mListener;
    /**
     * -1 means no fallback position has been set.
     */
    private int mPosition = -1;

    public SmartViewHolder(View itemView, AdapterView.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.mListener = onItemClickListener;
        // The holder listens for clicks on the whole row. An adapter that sets its own listener on
        // itemView replaces this one.
        itemView.setOnClickListener(this);

    }

    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // getAdapterPosition() is negative while the holder has no valid position, and then
            // the stored position is used. If neither is valid, the click is dropped. The parent
            // argument passed on is always null.
            int position = getAdapterPosition();
            if (position >= 0) {
                //优先使用viewholder原有的position(头尾索引偏移复原后的位置)
                mListener.onItemClick(null, v, getAdapterPosition(), getItemId());
            } else if (mPosition > -1) {
                //从Data设置过来的position
                mListener.onItemClick(null, v, mPosition, getItemId());
            }
        }
    }

    private View findViewById(int id) {
        return id == 0 ? itemView : itemView.findViewById(id);
    }

    /**
     * Each setter skips views that are missing or of the wrong type, and returns this so calls can
     * be chained.
     */
    public SmartViewHolder text(int id, CharSequence text) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public SmartViewHolder text(int id, int StringRes) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(StringRes);
        }
        return this;
    }

    public SmartViewHolder textColorId(int id, int colorId) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(ContextCompat.getColor(view.getContext(), colorId));
        }
        return this;
    }


    public SmartViewHolder image(int id, int imgRes) {
        View view = findViewById(id);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(imgRes);
        }
        return this;
    }

}
