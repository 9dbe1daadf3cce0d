/*
 * Shows interrogation images in a RecyclerView, loading each item with Glide from either a remote
 * URL or a local drawable. Taps on an image or on its delete icon go to the single registered
 * OnItemChildListener, identified by position. The constructor stores the caller's list itself as
 * mList rather than copying it, so later edits to that list are what the adapter shows.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.example.doctorclient.R;
import com.example.doctorclient.util.InterrogationImage;
import com.example.doctorclient.util.Utilt;

import java.util.ArrayList;

public class ImagesAdapter extends BaseRecyclerAdapter<InterrogationImage> {
    Context context;
    OnItemChildListener listener;
    /**
     * These two fields are overwritten on every bind, so they only point at the views of the most
     * recently bound item; each click listener captures its own position instead of relying on
     * them.
     */
    AppCompatImageView ivDelete;
    ImageView ivImage;

    public ImagesAdapter(Context context, ArrayList<InterrogationImage> mList) {
        super(R.layout.item_interrogation_image);
        this.context = context;
        this.mList = mList;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, InterrogationImage data, int position) {
        ivDelete = (AppCompatImageView) holder.itemView.findViewById(R.id.iv_item_interrogation_delete);
        ivImage = (ImageView) holder.itemView.findViewById(R.id.iv_item_interrogation_image);
        // When isType is true, the delete icon is shown and the url goes through Utilt.getImageUrl
        // before loading. When it is false, the url string is parsed to an int and the delete icon
        // is hidden.
        if(data.isType()){
            ivDelete.setVisibility(View.VISIBLE);
            Glide.with(context).load(Utilt.getImageUrl(data.getUrl())).into(ivImage);
        }else{
            // the url holds a local drawable resource id
            ivDelete.setVisibility(View.GONE);
            Glide.with(context).load(Integer.parseInt((String) data.getUrl())).into(ivImage);
        }
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read when the click happens, so setOnItemChildListener has
                // to be called before the user can tap.
                listener.onItemDelete(position);
            }
        });
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSelect(position);
            }
        });
    }

    public interface OnItemChildListener{
        void onItemDelete(int position);
        void onItemSelect(int position);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnItemChildListener(OnItemChildListener listener) {
        this.listener = listener;
    }
}
