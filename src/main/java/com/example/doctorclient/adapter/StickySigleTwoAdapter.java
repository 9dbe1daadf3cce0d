/*
 * Draws sticky month headers over the prescription income list. Rows whose DataBean is marked as a
 * head become headers. The header layout shows that item's year and month, its prescription count
 * and its total drug fee. dataList is kept by reference, so changes the caller makes to the list
 * are seen on the next lookup.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.IncomePrescriptionDetailsListDto;
import com.wenld.multitypeadapter.base.ViewHolder;
import com.wenld.multitypeadapter.sticky.StickyAdapter;

import java.util.ArrayList;

/**
 * 处方收益
 */

public class StickySigleTwoAdapter extends StickyAdapter {
    ArrayList<IncomePrescriptionDetailsListDto.DataBeanX.DataBean> dataList;
    public StickySigleTwoAdapter(Context context, RecyclerView.Adapter rv, ArrayList<IncomePrescriptionDetailsListDto.DataBeanX.DataBean> list) {
        super(context, rv);
        this.dataList=list;
    }
    @Override
    public boolean isHeader(int itemPosition) {
        // An empty list, or a position past the end of dataList, never counts as a header.
        if(dataList.size()>0&&itemPosition<dataList.size()) {
            return dataList.get(itemPosition).isHead();
        }
        return false;
    }

    @Override
    public void onBindHeaderViewHolder(ViewHolder holder, int type) {
        TextView tv_prescription_detail_time = holder.itemView.findViewById(R.id.tv_prescription_detail_time);
        TextView tv_prescription_detail_title = holder.itemView.findViewById(R.id.tv_prescription_detail_title);
        // The int passed in is used as the index into dataList. The texts are built as yy年mm月 and
        // 处方count张 药费¥total_money.
        IncomePrescriptionDetailsListDto.DataBeanX.DataBean item = dataList.get(type);
        if(item!=null) {
            tv_prescription_detail_time.setText(item.getYy()+"年"+item.getMm()+"月");
            tv_prescription_detail_title.setText("处方"+item.getCount()+"张 药费¥"+item.getTotal_money());
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.header_two;
    }

}
