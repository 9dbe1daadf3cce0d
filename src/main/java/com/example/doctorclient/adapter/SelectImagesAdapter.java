/*
 * Shows the image grid for a consultation. Real images and an add-image tile share one list and
 * are told apart by isType(). Real images load through Utilt.getImageUrl and open a full-screen
 * viewer when tapped. They also have a delete button that asks for confirmation before removing
 * the item from the adapter's data. The add tile loads a drawable resource id stored as a string
 * in getUrl() and reports taps through OnImageClickListener, so the host can pick a new image.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.doctorclient.R;
import com.example.doctorclient.util.InterrogationImage;
import com.example.doctorclient.util.Utilt;
import com.example.doctorclient.util.photo.ImageLoader;
import com.example.doctorclient.util.popup.CusviewXPopup;
import com.flyco.dialog.widget.NormalDialog;

import java.util.ArrayList;

/**
 * 已选择问诊患者图片说明
 */

public class SelectImagesAdapter extends BaseQuickAdapter<InterrogationImage, BaseViewHolder> {
    Context context;
    /**
     * Optional. While it is unset, taps on the add tile are ignored.
     */
    private OnImageClickListener onImageClickListener;

    public void setOnImageClickListener(OnImageClickListener onImageClickListener){
        this.onImageClickListener = onImageClickListener;
    }

    public SelectImagesAdapter(Context context, int layoutResId, ArrayList<InterrogationImage> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InterrogationImage item) {

        // true marks a chosen image with a delete button; false marks the add tile.
        if(item.isType()) {
            ImageView iv_item_interrogation_delete = helper.itemView.findViewById(R.id.iv_item_interrogation_delete);
            ImageView iv_item_interrogation_image = helper.itemView.findViewById(R.id.iv_item_interrogation_image);
            iv_item_interrogation_delete.setVisibility(View.VISIBLE);
            Glide.with(context).load(Utilt.getImageUrl(item.getUrl())).into(iv_item_interrogation_image);
            jumpImageDetail(Utilt.getImageUrl(item.getUrl()), iv_item_interrogation_image);
            // The item is removed only in the dialog's confirm callback. The refresh below runs as
            // soon as the dialog is shown.
            iv_item_interrogation_delete.setOnClickListener(v -> {
                showDeleDialog(item);
                //删除哪一个就通知更新
                notifyDataSetChanged();
            });
        }else{
            ImageView iv_item_interrogation_image = helper.itemView.findViewById(R.id.iv_item_interrogation_image);
            ImageView iv_item_interrogation_delete = helper.itemView.findViewById(R.id.iv_item_interrogation_delete);
            iv_item_interrogation_delete.setVisibility(View.GONE);
            // getUrl() must hold a decimal resource id here, or parseInt throws
            // NumberFormatException.
            Glide.with(context).load(Integer.parseInt(item.getUrl())).into(iv_item_interrogation_image);
            iv_item_interrogation_image.setOnClickListener(v -> {
                if(onImageClickListener!=null) {
                    onImageClickListener.selectAvatar();
                }
            });
        }

    }

    /**
     * Implemented by the host to start picking an image when the add tile is tapped.
     */
    public interface OnImageClickListener{
        void selectAvatar();
    }

    /**
     * 删除弹窗
     */
    private void showDeleDialog(InterrogationImage item) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.isTitleShow(false)
                .cornerRadius(5)
                .content("是否确定删除?")
                .contentTextSize(15)
                .contentGravity(Gravity.CENTER)
                .contentTextColor(ColorUtils.getColor(R.color.text_black3))
                .dividerColor(ColorUtils.getColor(R.color.line_color))
                .btnTextSize(14f, 14f)
                .btnText("取消", "确定")
                .btnTextColor(ColorUtils.getColor(R.color.text_black9), Color.parseColor("#20B4BC"))
                .widthScale(0.8f)
                .show();
        // Cancel only closes the dialog. Confirm closes it, removes this exact item from getData()
        // and redraws the grid so the row disappears.
        dialog.setOnBtnClickL(
                dialog::dismiss,
                () -> {
                    dialog.dismiss();
                    //执行删除操作
                    getData().remove(item);
                    notifyDataSetChanged();
                });
    }

    /**
     * Sets the image's click listener so a tap opens the XPopup image viewer on this url, using
     * the tapped view as the source and ImageLoader to load it.
     */
    private void jumpImageDetail(String url,ImageView imageView){
        imageView.setOnClickListener(view -> new CusviewXPopup.Builder(context)
                .asImageViewer(imageView, url, false, -1, -1, -1, false, new ImageLoader())
                .show());
    }

}
