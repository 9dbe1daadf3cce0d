/*
 * Lists images at full row width, with each height scaled to keep the picture's aspect ratio once
 * Glide has decoded it. Tapping an image opens a swipeable full-screen viewer over all the images,
 * starting at the tapped one. The viewer's image list is copied from the data when the adapter is
 * built.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.doctorclient.R;
import com.example.doctorclient.util.Utilt;
import com.example.doctorclient.util.photo.ImageLoader;
import com.example.doctorclient.util.popup.CusviewXPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;

import java.util.ArrayList;
import java.util.List;

public class ListImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context context;
    /**
     * The same URLs as the data, typed as List<Object> for the image viewer.
     */
    List<Object> dataImages;

    public ListImageAdapter(Context context, int layoutResId, ArrayList<String> data) {
        super(layoutResId, data);
        this.context = context;
        dataImages = new ArrayList<>();
        // Copied once at construction, so items later added to the adapter's data do not appear in
        // the viewer.
        for (int i = 0; i < data.size(); i++) {
            dataImages.add(data.get(i));
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView iv_image = helper.itemView.findViewById(R.id.iv_image);
        // A SimpleTarget is not tied to the view, so the callbacks below set the view's size and
        // drawable by hand.
        Glide.with(mContext)
                .load(Utilt.getImageUrl(item))
                .error(R.drawable.ic_album)
                .into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        //下面判断是为了见过宽为固定值，长宽等比例缩放,根据业务需求去更改
                        int screenWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20);
                        int dresWidth = resource.getIntrinsicWidth();
                        int dresHeight = resource.getIntrinsicHeight();
                        float bilisW = dresWidth * 1.0f;
                        float bilishH = dresHeight * 1.0f;
                        // Height is the fixed width times the source height-to-width ratio. For
                        // example, with a 1080px screen at density 3 the width is 1080 - 60 =
                        // 1020. An 800x600 picture then gets a height of 1020 * 0.75 = 765.
                        int scaleHeight = (int) ((screenWidth) * (bilishH / bilisW));

                        ViewGroup.LayoutParams layoutParams = iv_image.getLayoutParams();
                        layoutParams.height = scaleHeight;
                        layoutParams.width = screenWidth;

                        iv_image.setLayoutParams(layoutParams);
                        iv_image.setImageDrawable(resource);
                    }

                    // The error drawable given above is shown without changing the layout size.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        iv_image.setImageDrawable(errorDrawable);
                    }
                });

        // The adapter position is read at bind time and captured by the click listener, so it is
        // the index the viewer opens at.
        jumpImageDetail(dataImages, helper.getAdapterPosition(), iv_image);

    }

    /**
     * Builds a new viewer each time the image is tapped, using the shared image list and
     * ImageLoader for loading pages.
     */
    private void jumpImageDetail(List<Object> dataImages, int position, ImageView view) {
        view.setOnClickListener(v -> {
            //预览图片
            ImageViewerPopupView imagePopup = (ImageViewerPopupView) new CusviewXPopup.Builder(context)
                    .asImageViewer(view, position, dataImages, (popupView, p) -> {
                        // Whatever page is showing, the source view is set to the tapped image, so
                        // the viewer always closes back onto that view.
                        popupView.updateSrcView(view);

                    }, new ImageLoader());
            imagePopup.show();

        });

    }

}
