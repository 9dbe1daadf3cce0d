/*
 * Fills one card per HomeListDto for the home screen's top list: a title, a subtitle, an icon
 * resource and a background color resource. The item's GradientDrawable background is mutated
 * before tinting, so each card keeps its own color instead of changing the drawable state shared
 * with other cards.
 */
package com.example.doctorclient.adapter;

import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.HomeListDto;

/*
首页顶部recycleviewadpter
*/

public class HomeTopAdapter extends BaseRecyclerAdapter<HomeListDto>{

    public HomeTopAdapter() {
        super(R.layout.item_home_list_layout);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, HomeListDto model, int position) {
        // Holders of this adapter are never recycled, so each card's views are bound once.
        holder.setIsRecyclable(false);
        RelativeLayout rl_item_home=holder.itemView.findViewById(R.id.rl_item_home);
        GradientDrawable myGrad = (GradientDrawable) holder.itemView.getBackground().mutate();
        // getBackColor() is a color resource id, so it is resolved through Resources.getColor
        // before being applied to the gradient.
        myGrad.setColor(holder.itemView.getResources().getColor(model.getBackColor()));
        rl_item_home.setBackground(myGrad);
        TextView tv_top=holder.itemView.findViewById(R.id.tv_top);
        TextView tv_below=holder.itemView.findViewById(R.id.tv_below);
        ImageView ig_imgeview=holder.itemView.findViewById(R.id.ig_imgeview);
        tv_top.setText(model.getNmae());
        tv_below.setText(model.getAttribute());
        ig_imgeview.setImageResource(model.getIamgePath());


    }
}
