/*
 * Shows a list of image paths as thumbnails, each loaded through GlideUtil after Utilt.getImageUrl
 * converts it to a URL. Tapping a thumbnail opens a CusviewXPopup image viewer at that position
 * over the full URL list. That list, dataImages, is built from the base class's mList the first
 * time a row is bound while it is still null or empty.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.example.doctorclient.R;
import com.example.doctorclient.util.Utilt;
import com.example.doctorclient.util.photo.ImageLoader;
import com.example.doctorclient.util.popup.CusviewXPopup;
import com.lgh.huanglib.util.config.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表adapter
 */

public class IllessImgAdapter extends BaseRecyclerAdapter<String> {

    /**
     * Full image URLs handed to the viewer, in the same order as the adapter's items.
     */
    List<Object> dataImages;
    Context context;


    public IllessImgAdapter(Context context){
        super(R.layout.layout_item_illess_img);
        this.context=context;
    }
    @Override
    protected void onBindViewHolder(SmartViewHolder holder, String model, int position) {
        // Holders are not recycled, so each click listener stays with the thumbnail it was set on.
        holder.setIsRecyclable(false);
        ImageView imageView=holder.itemView.findViewById(R.id.iv_img_illess);
        GlideUtil.setImage(context, Utilt.getImageUrl(model),imageView,0);
        // This runs only while dataImages is null or empty, so later binds reuse the URL list
        // already built.
        if(dataImages==null||dataImages.size()==0){
            setDataImages((ArrayList<String>)mList);
        }
        // If mList was empty or null when the list was built, dataImages stays null and the
        // thumbnail gets no click listener.
        if(dataImages!=null){
            imageView.setOnClickListener(v -> {
                new CusviewXPopup.Builder(context)
                        .asImageViewer(imageView, position, dataImages,
                                //srcView所对应的url是多少，为了加载高清大图
                                (popupView, position1) -> popupView.updateSrcView(imageView)
                                , new ImageLoader())
                        .show();
            });
        }
    }

    /**
     * Converts each path with Utilt.getImageUrl and appends it. A null or empty input leaves
     * dataImages unchanged.
     */
    private void setDataImages(ArrayList<String> list) {
        if(list!=null&&list.size()>0){
            if(dataImages==null){
                dataImages=new ArrayList<>();
            }
            for (int i = 0; i < list.size() ; i++) {
                dataImages.add(Utilt.getImageUrl(list.get(i)));
            }
        }
    }
}
