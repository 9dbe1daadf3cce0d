/*
 * Shows a list of plain strings in which a fixed-length prefix is drawn in the colour #20B4BC and
 * the rest keeps the layout's default colour.
 */
package com.example.doctorclient.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.example.doctorclient.R;

public class InquiryTextViewListAdapter extends BaseRecyclerAdapter<String> {

    public InquiryTextViewListAdapter() {
        super(R.layout.item_textview_list_layout);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, String data, int position) {
        TextView tvContent = (TextView) holder.itemView.findViewById(R.id.tv_content);
        // Wrapping the text in a SpannableString lets a colour span be attached.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is inserted at its edges.
        // Example: "ABCDEFG" colours "ABCD" only.
        SpannableString spannableString = new SpannableString(data);
        // highlight the first four characters
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#20B4BC")),
                0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableString);
    }

}
