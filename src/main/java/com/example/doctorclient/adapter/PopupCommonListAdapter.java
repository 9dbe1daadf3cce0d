/*
 * Shows common-language phrases in a popup list, each as a bullet, then a space, then the phrase
 * text.
 */
package com.example.doctorclient.adapter;

import com.example.doctorclient.R;
import com.example.doctorclient.event.CommonLanguageListDto;

import java.util.ArrayList;

public class PopupCommonListAdapter extends BaseRecyclerAdapter<CommonLanguageListDto.DataBean> {

    public PopupCommonListAdapter(ArrayList<CommonLanguageListDto.DataBean> mList) {
        super(R.layout.item_popup_list_layout);
        // The caller's list becomes the adapter's data as it is; no copy is made here.
        this.mList = mList;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, CommonLanguageListDto.DataBean model, int position) {
        // A null model or null text leaves the row's text view unchanged.
        if (model != null && model.getTextContent() != null) {
            holder.text(R.id.tv_content, "\u2022" + " " + model.getTextContent());
        }
    }
}
