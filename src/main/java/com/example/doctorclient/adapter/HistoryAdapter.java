/*
 * Fills each consultation history row from a HistoryBean, showing the creation time, the diagnosis
 * text, a block of drug lines and a details link. Each optional section is set to VISIBLE when its
 * data exists and to GONE otherwise. Setting it in both branches means a reused row never keeps a
 * previous item's content. Drug groups are flattened into one text line each and handed to
 * ViewUtil, which fills the drug container. Tapping the details link opens the second inquiry
 * details screen for the diagnosis IUID.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.doctorclient.R;
import com.example.doctorclient.event.DrugInfo;
import com.example.doctorclient.event.HistoryBean;
import com.example.doctorclient.ui.mine.inquiry.InquiryDetailsActivity2;
import com.example.doctorclient.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<HistoryBean, BaseViewHolder> {
    Context context;

    public HistoryAdapter(Context context, int layoutResId, List<HistoryBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryBean item) {
        if (item.getCreate_time() != null) {
            helper.setText(R.id.tv_item_history_time, item.getCreate_time());
            helper.itemView.findViewById(R.id.tv_item_history_time).setVisibility(View.VISIBLE);
        } else {
            helper.itemView.findViewById(R.id.tv_item_history_time).setVisibility(View.GONE);

        }
        // The row shows only when both the diagnosis object and its text are present. A diagnosis
        // object with null text still hides the row.
        if (item.getDiagnosis() != null&&item.getDiagnosis().getDiagnosis()!=null) {
            helper.itemView.findViewById(R.id.tv_item_history_result).setVisibility(View.VISIBLE);

            helper.setText(R.id.tv_item_history_result, item.getDiagnosis().getDiagnosis());

        } else {
            helper.itemView.findViewById(R.id.tv_item_history_result).setVisibility(View.GONE);

        }
        if (item.getDrug() != null && item.getDrug().size()>0) {
            // Collects one line per drug group, in list order. Duplicates are kept.
            ArrayList<String> distinctUserList = new ArrayList<>();
            for (int i = 0; i < item.getDrug().size(); i++) {
                String text ;
                // The literal string "null" is treated the same as a missing class text, so
                // neither ends up in the row.
                if(item.getDrug().get(i).getOtc_class_text()!=null&&!item.getDrug().get(i).getOtc_class_text().equals("null")){
                    text =item.getDrug().get(i).getOtc_class_text()+":" ;
                }else {
                    text =":" ;
                }
                // Drug names are joined with commas. Class text "OTC" with drugs [A, B] gives
                // "OTC:A,B". A missing class gives ":A,B". An empty drug list gives "OTC:".
                String t="";
                for (int j = 0; j < item.getDrug().get(i).getDrugs().size(); j++) {
                    if(j==0){
                        t=item.getDrug().get(i).getDrugs().get(j) ;
                    }else {
                        t=t+","+item.getDrug().get(i).getDrugs().get(j) ;
                    }
                }
                distinctUserList.add(text+t);
            }
            LinearLayout ll_websiteDetail=helper.itemView.findViewById(R.id.ll_item_drug_result);
            ll_websiteDetail.setVisibility(View.VISIBLE);
            ViewUtil viewUtil=new ViewUtil();
            viewUtil.setkDrugsListView(context, distinctUserList, ll_websiteDetail, false);

        } else {
            helper.itemView.findViewById(R.id.ll_item_drug_result).setVisibility(View.GONE);
        }
        // The click does nothing when the diagnosis or its IUID is missing. The IUID is passed as
        // the "iuid" extra.
        helper.itemView.findViewById(R.id.tv_item_history_detail).setOnClickListener(v -> {
            if (item.getDiagnosis() != null && item.getDiagnosis().getIUID() != null)
                context.startActivity(new Intent(this.mContext, InquiryDetailsActivity2.class).putExtra("iuid", item.getDiagnosis().getIUID()));
        });
    }
}
