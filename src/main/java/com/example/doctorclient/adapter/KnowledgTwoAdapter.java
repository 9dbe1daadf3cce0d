/*
 * Binds knowledge-image items: a name and a picture shown through GlideUtil with ic_album as the
 * fallback resource. A bare file name is first given the "/DOC/zhishiku/" folder prefix. The item
 * is then resolved against the image server unless it already holds a full URL.
 */
package com.example.doctorclient.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.doctorclient.R;
import com.example.doctorclient.event.Knowledgimg;
import com.example.doctorclient.net.WebUrlUtil;
import com.lgh.huanglib.util.config.GlideUtil;

import java.util.List;

public class KnowledgTwoAdapter extends BaseQuickAdapter<Knowledgimg, BaseViewHolder> {
    public KnowledgTwoAdapter(int layoutResId, @Nullable List<Knowledgimg> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Knowledgimg item) {
        if (item.getName() != null && !item.getName().isEmpty())
            helper.setText(R.id.tv_name, item.getName());
        ImageView iv_topitem=helper.itemView.findViewById(R.id.iv_topitem);
        // Writes the prefixed path back into the item. The rewritten value contains "/zhishiku/",
        // so binding the row again does not add the prefix a second time. For example, "x.jpg"
        // becomes "/DOC/zhishiku/x.jpg" once and stays that way.
        if(item.getThe_img()!=null&&!item.getThe_img().contains("/zhishiku/")&&!item.getThe_img().contains("http")){
            item.setThe_img("/DOC/zhishiku/"+item.getThe_img());
        }

        // Full "http" URLs load as they are. Every other path is appended to WebUrlUtil.IMG_URL.
        if(item.getThe_img()!=null&&item.getThe_img().contains("http")) {
            GlideUtil.setImage(mContext, item.getThe_img(), iv_topitem,R.drawable.ic_album);
        }else{
            GlideUtil.setImage(mContext, WebUrlUtil.IMG_URL + item.getThe_img(), iv_topitem,R.drawable.ic_album);
        }
    }
}
