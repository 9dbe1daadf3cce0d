/*
 * Binds community post rows in one of two modes set by isDele. In delete mode the tag becomes a
 * delete button and an audit badge shows the post's review state; otherwise the tag shows the
 * post's category. Both modes then fill in the cover image, author, title, text, a three-column
 * grid of attached images, the time and the counts. Confirming deletion in the dialog posts the
 * item on EventBus, and the subscriber that receives it does the removal; the adapter changes no
 * data itself.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.doctorclient.R;
import com.example.doctorclient.event.CommunityRecommendInfo;
import com.example.doctorclient.util.RoundImageView;
import com.example.doctorclient.util.Utilt;
import com.flyco.dialog.widget.NormalDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 选择推荐帖子 列表（和我推荐）
 */
public class RecommendAdapter extends BaseQuickAdapter<CommunityRecommendInfo, BaseViewHolder> {

    private boolean isDele;//用来标识是否为删除模式
    private Context context;

    public RecommendAdapter(Context context, int layoutResId, List<CommunityRecommendInfo> data, boolean isDele) {
        super(layoutResId, data);
        this.context = context;
        this.isDele = isDele;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityRecommendInfo item) {
        helper.setIsRecyclable(false);//不复用，解决item重复显示的问题
        RoundImageView iv_the_imgs = (RoundImageView) helper.itemView.findViewById(R.id.iv_the_imgs);
        // The cover is loaded only when a path is present; otherwise the view keeps whatever the
        // layout gives it.
        if (item.getThe_niceIMG() != null && !item.getThe_niceIMG().isEmpty()) {
            Glide.with(context).load(Utilt.getImageUrl(item.getThe_niceIMG())).into(iv_the_imgs);//背景图片
        }
        String str = "";
        // Author and hospital are joined with a space, so "A" and "B" give "A B"; without a
        // hospital only the author is shown.
        if (item.getThe_man() != null && item.getHospital() != null) {
            str = item.getThe_man() + " " + item.getHospital();
        } else {
            str = item.getThe_man();
        }
        helper.setText(R.id.tv_man_hospital, str);
        if (isDele) {
            TextView tv_big_class = (TextView) helper.itemView.findViewById(R.id.tv_big_class);
            tv_big_class.setBackground(context.getResources().getDrawable(R.drawable.shape_yellow_radius3));
            tv_big_class.setTextColor(context.getResources().getColor(R.color.colorPrimary_FF9D3B));
            tv_big_class.setText("删除");
            tv_big_class.setOnClickListener(v -> {
                showDeleDialog(item);
            });
            //用来标记是否显示业务 审核 待审核 已通过 未通过
            int light = context.getColor(R.color.colorPrimary);
            // These starting values, together with the colour above, match the passed state, so an
            // audit_flag other than 0, 1 or 2 shows the passed look with empty text.
            Drawable Drawable_image = context.getDrawable(R.mipmap.audit_yes_image);
            Drawable drawableback = context.getDrawable(R.drawable.shape_bulestoke_radius3);
            LinearLayout ll_audit = (LinearLayout) helper.itemView.findViewById(R.id.ll_audit);
            LinearLayout ll_audit_no = (LinearLayout) helper.itemView.findViewById(R.id.ll_audit_no);
            ImageView ig_audit = (ImageView) helper.itemView.findViewById(R.id.ig_audit);
            String str_audit = "";
            // The reason row is hidden first and shown again only for a failed review. Its reason
            // text is blank when no note is given.
            ll_audit_no.setVisibility(View.GONE);
            if (item.getAudit_flag() == 0) {
                light = context.getColor(R.color.colorPrimary_FF9D3B);//待审核
                Drawable_image = context.getDrawable(R.mipmap.audit_wait);
                drawableback = context.getDrawable(R.drawable.shape_yellow_radius3);
                str_audit = "待审核";
            } else if (item.getAudit_flag() == 1) {
                light = context.getColor(R.color.colorPrimary);//已通过
                Drawable_image = context.getDrawable(R.mipmap.audit_yes_image);
                drawableback = context.getDrawable(R.drawable.shape_bulestoke_radius3);
                str_audit = "已通过";
            } else if (item.getAudit_flag() == 2) {
                light = context.getColor(R.color.colorRed);//未通过
                Drawable_image = context.getDrawable(R.mipmap.audit_no);
                drawableback = context.getDrawable(R.drawable.shape_redstoke_radius3);
                ll_audit_no.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_audio_no_why, item.getAudit_note() != null ? "审核不通过原因: " + item.getAudit_note() : "");
                str_audit = "未通过";
            }
            ll_audit.setBackground(drawableback);
            ll_audit.setVisibility(View.VISIBLE);
            ig_audit.setImageDrawable(Drawable_image);
            helper.setText(R.id.tv_audit, str_audit);
            helper.setTextColor(R.id.tv_audit, light);
        } else {
            // Without a category the tag view is left as the layout sets it. "亲身经历" gets the blue
            // style, and every other category gets the yellow one.
            if (item.getBig_class() != null) {
                helper.itemView.findViewById(R.id.tv_big_class).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_big_class, item.getBig_class());
                if (item.getBig_class().equals("亲身经历")) {
                    helper.itemView.findViewById(R.id.tv_big_class).setBackground(context.getDrawable(R.drawable.shape_blue_radius3));
                    helper.setTextColor(R.id.tv_big_class, context.getColor(R.color.colorPrimary));
                } else {
                    helper.itemView.findViewById(R.id.tv_big_class).setBackground(context.getDrawable(R.drawable.shape_yellow_radius3));
                    helper.setTextColor(R.id.tv_big_class, context.getColor(R.color.colorPrimary_FF9D3B));
                }
            }
        }
        if (item.getTitle() != null) {
            helper.setText(R.id.tv_title, item.getTitle());//标题
        } else {
            helper.setText(R.id.tv_title, "");//标题
        }
        if (item.getThe_note() != null) {
            helper.setText(R.id.tv_the_note, item.getThe_note());//内容
        } else {
            helper.setText(R.id.tv_the_note, "");//内容
        }
        // A new ListItemImageAdapter and layout manager are built on every bind, and the grid is
        // hidden when the post has no images.
        RecyclerView rv_grid_image_list = (RecyclerView) helper.itemView.findViewById(R.id.rv_grid_list_image);
        if (item.getThe_imgs() != null && item.getThe_imgs().size() > 0) {
            rv_grid_image_list.setVisibility(View.VISIBLE);
            ListItemImageAdapter adapter_image_list = new ListItemImageAdapter(context, R.layout.item_list_iamge, item.getThe_imgs());//照片列表
            StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            rv_grid_image_list.setLayoutManager(gridLayoutManager);
            rv_grid_image_list.setAdapter(adapter_image_list);
        } else {
            rv_grid_image_list.setVisibility(View.GONE);
        }
        if (item.getCreatetime() != null) {
            helper.setText(R.id.tv_createtime, item.getCreatetime());//发表时间
        } else {
            helper.setText(R.id.tv_createtime, "");//发表时间
        }
        // The counts are turned into text because an int would be taken as a string resource id.
        helper.setText(R.id.tv_click_num, item.getClick_num() + "");//浏览人数
        helper.setText(R.id.tv_good_num, item.getGood_num() + "");//点赞人数
        helper.setText(R.id.tv_comment_num, item.getComment_num() + "");//评论人数
    }

    //删除确认提示
    private void showDeleDialog(CommunityRecommendInfo item) {
        // The cancel button only closes the dialog; the confirm button closes it and then posts
        // the item.
        NormalDialog dialog = new NormalDialog(context);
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
        dialog.setOnBtnClickL(() -> {
            dialog.dismiss();
        }, () -> {
            dialog.dismiss();
            EventBus.getDefault().post(item);//通知删除该帖子
        });
    }
}
