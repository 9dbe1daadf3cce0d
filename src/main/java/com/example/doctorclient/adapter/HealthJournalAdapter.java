/*
 * Binds health-record rows that show the record date, breakfast and lunch notes and an image, and
 * opens the record's details screen when a row is tapped. The date is taken from a wrapped
 * millisecond value in createDate. Meal lines are filled only when their text is non-empty, and
 * the image falls back to a drawable when no path is given.
 */
package com.example.doctorclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.HealthJournalDto;
import com.example.doctorclient.ui.mine.healthmanagement.HealthJournalDetailsActivity;
import com.lgh.huanglib.util.config.GlideApp;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 健康记录
 */

public class HealthJournalAdapter extends BaseRecyclerAdapter<HealthJournalDto.DataBean> {

    /**
     * Glide loads use this context, while the details screen is started from the activity.
     */
    private Context context;
    private Activity activity;

    public HealthJournalAdapter(Context context, Activity activity) {
        super(R.layout.layout_item_healthjournal);
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, HealthJournalDto.DataBean model, int position) {
        holder.setIsRecyclable(false);
        //时间
        TextView tv_createdate = holder.itemView.findViewById(R.id.tv_createdate);
        //早餐
        TextView tv_breakfast = holder.itemView.findViewById(R.id.tv_breakfast);
        //午餐
        TextView tv_lunch = holder.itemView.findViewById(R.id.tv_lunch);
        String createdate = model.getCreateDate();
        if(createdate!=null){
            // Drops the first six and the last two characters and parses the rest as epoch
            // milliseconds; for example, a 21-character value keeps characters 6 to 18. A value of
            // eight characters or fewer throws.
            String createdatestr = createdate.substring(6,createdate.length()-2);
            // Formats in the device's default time zone as yyyy-MM-dd.
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            String datestr1 = sdf2.format(new Date(Long.parseLong(createdatestr)));
            tv_createdate.setText(datestr1+"  健康记录");
        }
        // An empty or missing meal leaves the view's layout text in place.
        if(model.getBreakfast()!=null && !model.getBreakfast().isEmpty()){
            tv_breakfast.setText("早餐："+ model.getBreakfast());
        }
        if(model.getLunch()!=null && !model.getLunch().isEmpty()){
            tv_lunch.setText("午餐："+ model.getLunch());
        }
        ImageView ig_img =holder.itemView.findViewById(R.id.ig_img);
        setImage(context,model.getImg(),ig_img,R.drawable.photo_album);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity, HealthJournalDetailsActivity.class);
                // The record id is passed as a string extra under "ID".
                intent.putExtra("ID", model.getID()+"");
                activity.startActivity(intent);
            }
        });

    }
    /**
     * Loads img as given, with no base URL added. A null or empty path shows the fallback drawable
     * directly, and the same drawable serves as placeholder and error image.
     */
    public void setImage(Context context, String img, ImageView iv_portrait, int image) {
        if(img != null) {
            if(img.length() >0) {
                GlideApp.with(context)
                        .load(img)
                        .placeholder(image)//显示加载图片
                        .error(image)
                        .dontAnimate()
                        .into(iv_portrait);
            }else {
                iv_portrait.setImageResource(image);
            }

        }else {
            iv_portrait.setImageResource(image);
        }

    }
}
