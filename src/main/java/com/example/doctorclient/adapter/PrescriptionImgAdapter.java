/*
 * Shows the photos attached to a prescription and, in edit mode, lets each one be deleted. Rows
 * come from the base class list mList, while dataImages holds the same entries as full URLs. A
 * path containing "http" is kept as it is and any other gets WebUrlUtil.IMG_URL in front, so
 * "a.jpg" becomes IMG_URL + "a.jpg". Tapping a photo opens a full-screen viewer over dataImages at
 * that position. Deleting removes the entry at one index from both lists, so both must stay in the
 * same order.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.example.doctorclient.R;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.photo.ImageLoader;
import com.example.doctorclient.util.popup.CusviewXPopup;
import com.lgh.huanglib.util.config.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 填写处方-病症照片页面 图片适配器
 */
public class PrescriptionImgAdapter extends BaseRecyclerAdapter<String> {
    Context context;
    boolean isEdit;
    /**
     * Returned as the live list by getDataImages, so callers see later deletions and resets.
     */
    private ArrayList<Object> dataImages;//需要展示的照片
    OnPhotoEditDeleteListener listener;

    public PrescriptionImgAdapter(Context context, boolean isEdit, ArrayList<String> data) {
        super(R.layout.layout_item_illess_img);//用于从xml文件实例化新的View对象
        this.context = context;
        this.isEdit = isEdit;
        dataImages = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).contains("http")) {
                dataImages.add(data.get(i));
            } else {
                dataImages.add(WebUrlUtil.IMG_URL + data.get(i));
            }
        }
    }

    public ArrayList<Object> getDataImages() {
        return dataImages;
    }

    /**
     * Rebuilds dataImages from raw paths and redraws; mList is left to the base class.
     */
    public void setDataImages(ArrayList<String> data) {
        if (dataImages.size() > 0) {
            dataImages.clear();
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).contains("http")) {
                dataImages.add(data.get(i));
            } else {
                dataImages.add(WebUrlUtil.IMG_URL + data.get(i));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, String url, int position) {
        holder.setIsRecyclable(false);//不复用，解决item重复显示的问题
        ImageView iv_illess = (ImageView) holder.itemView.findViewById(R.id.iv_img_illess);
        // Applies the same prefix rule as dataImages to this row's own path before Glide loads it.
        String url_ = "";
        if (url.contains("http")) {
            url_ = url;
        } else {
            url_ = WebUrlUtil.IMG_URL + url;
        }
        GlideUtil.setImage(context, url_, iv_illess, 0);
        if (isEdit) {
            ImageView iv_img_illess_delete = (ImageView) holder.itemView.findViewById(R.id.iv_img_illess_delete);
            iv_img_illess_delete.setVisibility(View.VISIBLE);
            iv_img_illess_delete.setOnClickListener(v -> {
                // Nothing is removed when no listener is set. The listener receives mList after
                // the removal, so the prescription page holds the current photo paths.
                if (null != listener) {
                    mList.remove(position);//图片列表数据管理
                    dataImages.remove(position);//图片列表数据管理
                    listener.onDelete(mList);//每次编辑之后 设置图片数据回到填写处方页面
                    notifyDataSetChanged();
                }
            });
        }
        // Runs in both modes, so photos can be viewed whether or not editing is on.
        jumpImageDetail(dataImages, position, iv_illess);
    }

    public void setOnPhotoEditDeleteListener(OnPhotoEditDeleteListener photoEditDeleteListener) {
        this.listener = photoEditDeleteListener;
    }

    /**
     * 查看大图
     *
     * @param dataImages 图片列表
     * @param position   图片位置
     */
    private void jumpImageDetail(List<Object> dataImages, int position, ImageView itemImage) {
        itemImage.setOnClickListener(v -> new CusviewXPopup.Builder(context)
                .asImageViewer(itemImage, position, dataImages, (popupView, position1) -> popupView.updateSrcView(itemImage), new ImageLoader())
                .show());
    }

    public interface OnPhotoEditDeleteListener {
        void onDelete(List<String> mlist);
    }
}
