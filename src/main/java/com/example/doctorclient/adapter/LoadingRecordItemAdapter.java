/*
 * Binds one loading-record row in a RecyclerView from a LoadingRecordListDto.DataBean.ValueBean:
 * the time is shown only when non-empty, the day is shown with a 号 suffix, and the score is shown
 * as text.
 */
package com.example.doctorclient.adapter;

import android.content.Context;

import com.example.doctorclient.R;
import com.example.doctorclient.event.LoadingRecordListDto;

public class LoadingRecordItemAdapter extends BaseRecyclerAdapter<LoadingRecordListDto.DataBean.ValueBean> {
    private Context context;
    public LoadingRecordItemAdapter(Context context) {
        super(R.layout.layout_item_loadingrecordlistvalue);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, LoadingRecordListDto.DataBean.ValueBean model, int position) {
    // Keeps this holder out of the RecyclerView reuse pool, so a row never shows text left over
    // from another record.
    holder.setIsRecyclable(false);
        if (model.getTime() != null && !model.getTime().isEmpty()){
            holder.text(R.id.tv_time,model.getTime());

        }
        //天
        String day = model.getDay() + "";
        if (day != null && !day.isEmpty()){

            // The suffix marks a day of the month, so a day of 5 shows as "5号".
            holder.text(R.id.tv_day,day+"号");
        }
        //分数
        String score = model.getScore() + "";
        if (score!= null && !score.isEmpty()){
            holder.text(R.id.tv_score,score);

        }
    }
}
