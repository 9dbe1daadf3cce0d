/*
 * Binds each search result row to one of four sections chosen by the result's name, and sends
 * clicks to a chat, a web page or an inquiry screen. onBindViewHolder first hides all four
 * sections. The switch on getName() then fills and shows just one of them through setViewData. An
 * unknown or null name leaves the row with every section hidden. The isPatient flag, turned on
 * through setIsPatient, decides whether clicks open a message session or follow the note and image
 * rules. setViewData is shared by all four cases and skips null views, so the disease case passes
 * null for the image and note views.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.doctorclient.R;
import com.example.doctorclient.event.SearchByTypeResultInfoDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.WebActivity;
import com.example.doctorclient.ui.message.MessageDetailActivity;
import com.example.doctorclient.ui.mine.inquiry.InquiryDetailsActivity;
import com.example.doctorclient.util.RoundImageView;

/**
 * 搜索结果
 */
public class SearchResultAdapter extends BaseRecyclerAdapter<SearchByTypeResultInfoDto.ResultType.ResultData> {

    /**
     * Used by Glide in setViewData and to start activities from the click listener.
     */
    Context context;
    /**
     * Stays false until setIsPatient is called, and nothing sets it back to false.
     */
    boolean isPatient = false;

    public SearchResultAdapter(Context context) {
        super(R.layout.layout_item_search_by_type_result);
        this.context = context;

    }

    @Override
    protected void onBindViewHolder(SmartViewHolder viewHolder, SearchByTypeResultInfoDto.ResultType.ResultData resultData, int p) {

        // Rows are recycled, so all four sections are hidden before each bind. Without this, a row
        // reused for a different result type would still show its old section.
        LinearLayout ll_patients = viewHolder.itemView.findViewById(R.id.ll_patients);
        LinearLayout ll_consults = viewHolder.itemView.findViewById(R.id.ll_consults);
        LinearLayout ll_item_news = viewHolder.itemView.findViewById(R.id.ll_item_news);
        LinearLayout ll_disease = viewHolder.itemView.findViewById(R.id.ll_disease);
        ll_patients.setVisibility(View.GONE);
        ll_consults.setVisibility(View.GONE);
        ll_item_news.setVisibility(View.GONE);
        ll_disease.setVisibility(View.GONE);

        // A null name skips the switch and leaves every section hidden, but the click listener
        // below is still attached.
        if (resultData.getName() != null) {
            switch (resultData.getName()) {
                case "患者":
                    RoundImageView riv_patients_img = viewHolder.itemView.findViewById(R.id.riv_patients_img);
                    TextView tv_patients_name = viewHolder.itemView.findViewById(R.id.tv_patients_name);
                    TextView tv_patients_message = viewHolder.itemView.findViewById(R.id.tv_patients_message);
                    setViewData(resultData.getName(), resultData.getThe_img(), resultData.getTitle(), resultData.getNote(), riv_patients_img, tv_patients_name, tv_patients_message);
                    ll_patients.setVisibility(View.VISIBLE);
                    break;
                case "问诊":
                    RoundImageView riv_consults_img = viewHolder.itemView.findViewById(R.id.riv_consults_img);
                    TextView tv_consults_name = viewHolder.itemView.findViewById(R.id.tv_consults_name);
                    TextView tv_consults_note = viewHolder.itemView.findViewById(R.id.tv_consults_note);
                    setViewData(resultData.getName(), resultData.getThe_img(), resultData.getTitle(), resultData.getNote(), riv_consults_img, tv_consults_name, tv_consults_note);
                    ll_consults.setVisibility(View.VISIBLE);
                    break;
                // Articles use getShow_text() as the body instead of getNote().
                case "文章":
                    RoundImageView riv_news_img = viewHolder.itemView.findViewById(R.id.riv_news_img);
                    TextView tv_item_news_title = viewHolder.itemView.findViewById(R.id.tv_item_news_title);
                    TextView tv_item_news_content = viewHolder.itemView.findViewById(R.id.tv_item_news_content);
                    setViewData(resultData.getName(), resultData.getThe_img(), resultData.getTitle(), resultData.getShow_text(), riv_news_img, tv_item_news_title, tv_item_news_content);
                    ll_item_news.setVisibility(View.VISIBLE);
                    break;
                // Diseases show only a title. The empty image URL and the null image and note
                // views make setViewData skip the image and note steps.
                case "疾病":
                    TextView tv_ll_disease = viewHolder.itemView.findViewById(R.id.tv_ll_disease);
                    setViewData(resultData.getName(), "", resultData.getTitle(), "", null, tv_ll_disease, null);
                    ll_disease.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // In patient mode a click opens the message screen with the session id, title and user id.
        // Otherwise a null note opens WebActivity at BASE_URL plus getUrl(). A non-null note opens
        // the inquiry details only when getThe_img() equals an empty string. Any other combination
        // does nothing on click.
        viewHolder.itemView.setOnClickListener(v -> {
            if (isPatient) {
                Intent intent = new Intent(context, MessageDetailActivity.class);
                intent.putExtra("session_id", resultData.getIUID());
                intent.putExtra("touserName", resultData.getTitle());
                intent.putExtra("touserId", resultData.getUserid());
                context.startActivity(intent);
            } else {
                //判断跳转方式
                if (resultData.getNote() == null) {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), WebActivity.class);
                    intent.putExtra("url", WebUrlUtil.BASE_URL + resultData.getUrl());
                    v.getContext().startActivity(intent);
                } else {
                    if ("".equals(resultData.getThe_img())) {
                        Intent intent = new Intent(context, InquiryDetailsActivity.class);
                        intent.putExtra("iuid", resultData.getIUID());
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * The click listener reads the field when the row is tapped, so rows already on screen switch
     * to the message-session path too.
     */
    public void setIsPatient() {
        isPatient = true;
    }

    /**
     * name must be non-null because it is compared with equals when a note is shown; the only
     * caller is the null-checked switch. Null views are skipped, so callers can pass null for
     * parts a layout lacks.
     */
    private void setViewData(String name, String imageUrl, String title, String note, RoundImageView riv_image, TextView tv_title, TextView tv_note) {

        if (riv_image != null && imageUrl != null) {
            Glide.with(context).load(imageUrl)
                    .centerCrop()
                    .placeholder(R.drawable.ic_album)
                    .error(R.drawable.ic_album)
                    .dontAnimate()
                    .into(riv_image);
        }

        // A null or empty title hides the title view instead of leaving blank space.
        if (tv_title != null) {
            if(title!=null&&!title.isEmpty()) {
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(title);
            }else{
                tv_title.setVisibility(View.GONE);
            }
        }

        if (tv_note != null) {
            // An empty note still shows the view, unlike an empty title. For consultations the
            // note gets a label in colour #20B4BC through Html.fromHtml, so a note 头痛 is shown as
            // 病情描述: 头痛.
            if(note!=null){
                tv_note.setVisibility(View.VISIBLE);
                if(name.equals("问诊")){
                    tv_note.setText(Html.fromHtml("<font color=#20B4BC>病情描述: </font>"+note));
                }else{
                    tv_note.setText(note);
                }
            }else{
              tv_note.setVisibility(View.GONE);
            }
        }
    }
}
