/*
 * Lists upload records grouped by time. Each group row builds its own nested list from the group's
 * values. Tapping an entry in that inner list opens the details screen with the entry's id as a
 * string extra.
 */
package com.example.doctorclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.LoadingRecordListDto;
import com.example.doctorclient.ui.mine.healthmanagement.LoadingRecordDetailsActivity;

/**
 * 上传记录Adapter
 */
public class LoadingRecordAdapter extends BaseRecyclerAdapter<LoadingRecordListDto.DataBean> {

    private Context context;
    private Activity activity;

    /**
     * The activity argument is kept in a field, while inflating and navigation use context.
     */
    public LoadingRecordAdapter(Context context, Activity fragment) {
        super(R.layout.layout_item_loadingrecord);
        this.context = context;
        this.activity = fragment;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, LoadingRecordListDto.DataBean model, int position) {
        // Keeps this holder out of the recycled pool, since every bind attaches a new inner
        // adapter.
        holder.setIsRecyclable(false);

        // A missing or empty time leaves the time text unchanged.
        if (model.getTime() != null && !model.getTime().isEmpty()) {
            holder.text(R.id.tv_time, model.getTime());

        }

        RecyclerView recyclerView = holder.itemView.findViewById(R.id.rv_item_loadingrecord);
        // A new layout manager and inner adapter are created on every bind.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        LoadingRecordItemAdapter itemAdapter = new LoadingRecordItemAdapter(context);
        recyclerView.setAdapter(itemAdapter);
        // refresh loads the group's value list into the inner adapter.
        itemAdapter.refresh(model.getValue());
        itemAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到详情页
                Intent intent = new Intent(context, LoadingRecordDetailsActivity.class);
                // Here, position is the index inside the inner list, not the group's position in
                // this adapter. It picks which entry's id is sent.
                intent.putExtra("ID", "" + model.getValue().get(position).getId());
                context.startActivity(intent);
            }
        });
    }
}
