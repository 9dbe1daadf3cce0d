/*
 * Binds chat messages into one row layout that holds a centred system line, a left bubble and a
 * right bubble, showing one of them per row. A message with sys_flag 1 is a system line. Otherwise
 * it goes right when its userid equals the id given at construction, and left in every other case.
 * Image messages show the extend image, while other types show text built by text(). A click on
 * the visible image or text passes the whole message to the OnClickListener.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.ExtendBean;
import com.example.doctorclient.event.MessageDetailListDto;
import com.example.doctorclient.util.Utilt;
import com.lgh.huanglib.util.config.GlideUtil;

/**
 * 聊天记录：自己的消息在右，患者的在左，系统消息居中；图片显示缩略图，其余按类型显示文字
 */
public class MessageDetailAdapter extends BaseRecyclerAdapter<MessageDetailListDto.DataBean.ListBean> {
    /**
     * Values of the_class: IMAGE selects the picture view, and the other named values pick a label
     * in text().
     */
    public static final int TEXT = 1, IMAGE = 2, PRODUCT = 3, VOICE = 4, PRESCRIPTION = 5, DIAGNOSIS = 6,
            MEETING = 7, PHOTO_PRESCRIPTION = 8, LOCATION = 70, ARTICLE = 120, FORM = 121;

    private final Context context;
    /**
     * Compared with each message's userid; a null id puts every non-system message on the left.
     */
    private final String myId;
    private OnClickListener onClickListener;

    public MessageDetailAdapter(Context context, String myId) {
        super(R.layout.item_message_detail_layout);
        this.context = context;
        this.myId = myId;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, MessageDetailListDto.DataBean.ListBean model, int position) {
        holder.text(R.id.tv_chat_time, model.getTime_name());
        boolean system = model.getSys_flag() == 1;
        // System rows are never counted as mine, so a system message always shows centred whoever
        // sent it.
        boolean mine = !system && myId != null && myId.equals(model.getUserid());
        TextView systemTv = holder.itemView.findViewById(R.id.tv_chat_system);
        systemTv.setVisibility(system ? View.VISIBLE : View.GONE);
        systemTv.setText(model.getChat_note());
        holder.itemView.findViewById(R.id.ll_chat_left).setVisibility(system || mine ? View.GONE : View.VISIBLE);
        holder.itemView.findViewById(R.id.ll_chat_right).setVisibility(mine ? View.VISIBLE : View.GONE);
        // For system rows both bubbles are already hidden, so their head, text and image views are
        // not rebound.
        if (system) {
            return;
        }
        ImageView head = holder.itemView.findViewById(mine ? R.id.iv_right_head : R.id.iv_left_head);
        TextView content = holder.itemView.findViewById(mine ? R.id.tv_right_content : R.id.tv_left_content);
        ImageView img = holder.itemView.findViewById(mine ? R.id.iv_right_img : R.id.iv_left_img);
        GlideUtil.setImage(context, Utilt.getImageUrl(model.getUser_img()), head, R.mipmap.doctor_img_nolog);
        // A missing extend object is replaced by an empty ExtendBean, so text() and the image path
        // can read its fields without null checks.
        ExtendBean extend = model.getExtendObj() == null ? new ExtendBean() : model.getExtendObj();
        boolean image = model.getThe_class() == IMAGE;
        img.setVisibility(image ? View.VISIBLE : View.GONE);
        content.setVisibility(image ? View.GONE : View.VISIBLE);
        if (image) {
            GlideUtil.setImage(context, Utilt.getImageUrl(extend.getImg()), img, R.drawable.icon_placeholder);
        } else {
            content.setText(text(model, extend));
        }
        // Only the visible view gets the click listener; the hidden one is GONE and so receives no
        // clicks.
        View clicked = image ? img : content;
        clicked.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(model);
            }
        });
    }

    /**
     * 气泡里的文字，例如语音 "[语音] 5″"，位置 "[位置] 标题 地址"
     */
    static String text(MessageDetailListDto.DataBean.ListBean model, ExtendBean extend) {
        // A null note becomes an empty string, so labels never print "null".
        String note = model.getChat_note() == null ? "" : model.getChat_note();
        switch (model.getThe_class()) {
            case VOICE:
                return "[语音] " + extend.getTime() + "″";
            case PRODUCT:
                return "[商品推荐] " + note;
            case PRESCRIPTION:
                return "[处方] " + note;
            case PHOTO_PRESCRIPTION:
                // Example: note "开方", three images and price 25 give "[处方] 开方\n处方照片3张，费用￥25". A
                // null image list counts as 0.
                return "[处方] " + note + "\n处方照片" + (extend.getImgs() == null ? 0 : extend.getImgs().size()) + "张，费用￥" + extend.getPrice();
            case DIAGNOSIS:
                return "[诊断] " + note;
            case MEETING:
                return "[视频会议] " + note + "\n房间号：" + extend.getRoomid();
            case LOCATION:
                return "[位置] " + extend.getTitle() + "\n" + extend.getAddr();
            case ARTICLE:
                return "[文章] " + note;
            case FORM:
                return "[问诊表] " + note;
            default:
                // TEXT and any type not listed show only the note.
                return note;
        }
    }

    public interface OnClickListener {
        void onClick(MessageDetailListDto.DataBean.ListBean model);
    }
}
