/*
 * Shows thumbnails through GlideUtil, using ic_album as the fallback resource. Tapping one opens a
 * full-screen viewer over the whole image list, starting at the tapped position. Paths without
 * "http" are resolved against the image server before loading, while the viewer gets the values
 * exactly as stored.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.doctorclient.R;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.photo.ImageLoader;
import com.example.doctorclient.util.popup.CusviewXPopup;
import com.lgh.huanglib.util.config.GlideUtil;
import com.lxj.xpopup.core.ImageViewerPopupView;

import java.util.ArrayList;
import java.util.List;

public class ListItemImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context context;
    List<Object> dataImages;

    /**
     * The viewer list is filled here, once, from the items passed in.
     */
    public ListItemImageAdapter(Context context, int layoutResId, ArrayList<String> data) {
        super(layoutResId, data);
        this.context = context;
        dataImages = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            dataImages.add(data.get(i));
        }
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {

        ImageView imageView = helper.itemView.findViewById(R.id.iv_item_notes_image);
        // The null check comes before contains. A null item therefore takes the else branch rather
        // than throwing.
        if (item != null && item.contains("http")) {
            GlideUtil.setImage(context, item, imageView, R.drawable.ic_album);
        } else {
            GlideUtil.setImage(context, WebUrlUtil.IMG_URL + item, imageView, R.drawable.ic_album);
        }

        // The bind-time position is captured so the viewer opens on this thumbnail.
        jumpImageDetail(dataImages, helper.getAdapterPosition(), imageView);
    }


    /**
     * Each tap creates and shows a new viewer popup. The source view stays on the tapped thumbnail
     * on every page.
     */
    private void jumpImageDetail(List<Object> dataImages, int position, ImageView view) {
        view.setOnClickListener(v -> {
            //预览图片
            ImageViewerPopupView imagePopup = (ImageViewerPopupView) new CusviewXPopup.Builder(context)
                    .asImageViewer(view, position, dataImages, (popupView, p) -> {
                        popupView.updateSrcView(view);
                    }, new ImageLoader());
            imagePopup.show();
        });
    }
}
