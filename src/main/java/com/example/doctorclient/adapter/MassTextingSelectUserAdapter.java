/*
 * Lists the chosen mass-texting recipients, each with a name and a delete control. Tapping the
 * control hands that row's MassTextingInfo to the OnClickListener. The adapter does not remove the
 * item itself, and the listener must be set first because it is called without a null check.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.view.View;

import com.example.doctorclient.R;
import com.example.doctorclient.event.MassTextingInfo;

public class MassTextingSelectUserAdapter extends BaseRecyclerAdapter<MassTextingInfo> {
    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    Context context;
    public MassTextingSelectUserAdapter(Context context){
        super(R.layout.item_slectuser_layout);
        this.context = context;
    }
    @Override
    protected void onBindViewHolder(SmartViewHolder holder, MassTextingInfo model, int position) {
        // Kept out of the reuse pool, so a row whose name is empty never shows another recipient's
        // name.
        holder.setIsRecyclable(false);
        //显示用户名
        if (model.getName() != null && !model.getName().isEmpty()){

            holder.text(R.id.tv_massuser_name,model.getName());
        }
        //取消按钮
        View tv_dele_user = holder.itemView.findViewById(R.id.tv_dele_user);
        tv_dele_user.setOnClickListener(v->{
            onClickListener.OnClick(model);

        });

    }

    /**
     * Receives the model whose delete control was tapped.
     */
    public interface OnClickListener{

        void OnClick(MassTextingInfo model);

    }
}
