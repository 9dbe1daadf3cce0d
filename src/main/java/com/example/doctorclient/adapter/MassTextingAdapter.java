/*
 * Shows mass-texting recipients as checkable rows, each with a name, a portrait loaded through
 * GlideUtil and a checkbox tied to the model's selected flag. Toggling the checkbox writes the new
 * state into that MassTextingInfo and then passes the model to the OnClickListener.
 * setOnClickListener must be called before any toggle, because the listener is called without a
 * null check.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.MassTextingInfo;
import com.example.doctorclient.net.WebUrlUtil;
import com.lgh.huanglib.util.config.GlideUtil;

public class MassTextingAdapter extends BaseRecyclerAdapter<MassTextingInfo> {
    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    Context context;
    public MassTextingAdapter(Context context){
        super(R.layout.layout_item_masstexting);
        this.context = context;
    }
    @Override
    protected void onBindViewHolder(SmartViewHolder holder, MassTextingInfo model, int position) {
        holder.setIsRecyclable(false);
        //显示图片
        ImageView imageView = holder.itemView.findViewById(R.id.iv_masstext_portrait);
        if (model.getName() != null && !model.getName().isEmpty()){
            holder.text(R.id.tv_mass_name,model.getName());

        }
        // A value containing "http" is used as a full URL; any other value is treated as a path
        // under WebUrlUtil.IMG_URL. Both cases show icon_placeholder while loading.
        if (model.getImg()!= null && model.getImg().contains("http")){

            GlideUtil.setImage(context,model.getImg(),imageView,R.drawable.icon_placeholder);
        }else {

            GlideUtil.setImage(context,WebUrlUtil.IMG_URL+model.getImg(),imageView,R.drawable.icon_placeholder);
        }

        //多选监听
        CheckBox itemView = holder.itemView.findViewById(R.id.ck_masstext_item);

        // The saved state is restored before this bind's listener is attached, so restoring it
        // does not report a change.
        itemView.setChecked(model.isSelected());
        itemView.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked){

                model.setSelected(true);
            }else {

                model.setSelected(false);
            }
            onClickListener.OnClick(model);
        });
    }

    /**
     * Receives the model whose selection just changed; its selected flag already holds the new
     * checkbox state.
     */
    public interface OnClickListener{

        void OnClick(MassTextingInfo model);

    }
}
