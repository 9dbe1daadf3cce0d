/*
 * Binds case-record sections, each with an optional title, note text and image list. The note
 * decides what shows: with no note, the title and both note views are hidden. maohao_flag chooses
 * which of two note views holds the text and whether the title ends with a colon. When images are
 * present, a nested ListImageAdapter shows them.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.doctorclient.R;
import com.example.doctorclient.event.SectionInfo;

import java.util.List;

public class CaseDetailAdapter extends BaseQuickAdapter<SectionInfo, BaseViewHolder> {

    private Context context;

    public CaseDetailAdapter(Context context, int layoutResId, @Nullable List<SectionInfo> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionInfo item) {
        // Holders are not reused, so visibility set for one section never carries over to another
        // row.
        helper.setIsRecyclable(false);
        // A title is shown only when the note is non-empty; a section that has a title but no note
        // shows no text at all.
        if (item.getThe_note() != null && !item.getThe_note().isEmpty()) {
            TextView tv_title = helper.itemView.findViewById(R.id.tv_case_title);
            if (item.getTitle() != null && !item.getTitle().isEmpty()) {
                tv_title.setVisibility(View.VISIBLE);
                String title = item.getTitle();
                //冒号标识,前
                if (item.getMaohao_flag() == 1) {
                    title = item.getTitle() + ":";
                }
                tv_title.setText(title);
            } else {
                tv_title.setVisibility(View.GONE);
            }
            // Exactly one of the two note views is visible, chosen by the same flag that controls
            // the colon.
            if (item.getMaohao_flag() == 1) {
                helper.itemView.findViewById(R.id.tv_case_the_note).setVisibility(View.VISIBLE);
                helper.itemView.findViewById(R.id.tv_case_the_note1).setVisibility(View.GONE);
                helper.setText(R.id.tv_case_the_note, item.getThe_note());
            } else {
                helper.itemView.findViewById(R.id.tv_case_the_note).setVisibility(View.GONE);
                helper.itemView.findViewById(R.id.tv_case_the_note1).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_case_the_note1, item.getThe_note());
            }
        } else {
            helper.itemView.findViewById(R.id.tv_case_title).setVisibility(View.GONE);
            helper.itemView.findViewById(R.id.tv_case_the_note).setVisibility(View.GONE);
            helper.itemView.findViewById(R.id.tv_case_the_note1).setVisibility(View.GONE);
        }
        if (item.getThe_imgs() != null && item.getThe_imgs().size() > 0) {
            RecyclerView rvImage = helper.itemView.findViewById(R.id.rv_image_list);
            // Each bind creates a new image adapter over this section's own image list.
            rvImage.setAdapter(new ListImageAdapter(context,R.layout.item_list_img, item.getThe_imgs()));
            rvImage.setVisibility(View.VISIBLE);
        } else {
            helper.itemView.findViewById(R.id.rv_image_list).setVisibility(View.GONE);
        }
    }
}
