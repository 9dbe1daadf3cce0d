/*
 * Binds the patient list on a selection screen. Each row shows an avatar, a name, a selected or
 * unselected marker and a divider. Patients already in carrySelePatientList are matched by patient
 * id during binding and marked selected on the PatiensInfo object itself. The mark therefore stays
 * in the adapter's data after the row is drawn, and the selected state picks the marker drawable.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.doctorclient.R;
import com.example.doctorclient.event.PatiensInfo;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.RoundImageView;

import java.util.ArrayList;

/**
 * 选择关注患者
 */
public class SelePatientAdapter extends BaseRecyclerAdapter<PatiensInfo> {
    private Context context;
    /**
     * Patients chosen earlier and handed in by the caller. May be null, in which case no row is
     * pre-marked.
     */
    private ArrayList<PatiensInfo> carrySelePatientList=null;

    public SelePatientAdapter(Context context, ArrayList<PatiensInfo> carrySelePatientList) {
        super(R.layout.item_selectpatient_layout);
        this.context = context;
        this.carrySelePatientList=carrySelePatientList;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder viewHolder, PatiensInfo patiensInfo, int p) {
        // Keeps this holder out of the recycle pool, so the views set here are not reused for
        // another patient.
        viewHolder.setIsRecyclable(false);
        final RoundImageView headImage = viewHolder.itemView.findViewById(R.id.ig_patient_head);
        ImageView ig_select_patient = viewHolder.itemView.findViewById(R.id.ig_select_patient);
        // Relative paths get IMG_URL in front, so a.jpg becomes IMG_URL + a.jpg. Values that
        // contain http, or are null or empty, go to Glide unchanged.
        String Url = patiensInfo.getImg() != null ? patiensInfo.getImg() : null;
        if (Url != null && !Url.isEmpty() && !Url.contains("http")) {
            Url = WebUrlUtil.IMG_URL + Url;
        }
        // The custom target puts the placeholder, the loaded image and the error drawable straight
        // onto the round head image.
        Glide.with(context).load(Url)
                .centerCrop()
                .placeholder(R.mipmap.doctor_img_nolog)
                .error(R.mipmap.doctor_img_nolog)
                .dontAnimate()
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        headImage.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        headImage.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        headImage.setImageDrawable(errorDrawable);
                    }
                });

        if (patiensInfo.getName() != null) {
            viewHolder.text(R.id.tv_patient_name, patiensInfo.getName());
        }
        // Checks every carried patient by id. A match only sets the flag to true, so this loop
        // never clears a selection. getPatientid() of each carried entry must be non-null, because
        // equals is called on it.
        if(carrySelePatientList!=null&&carrySelePatientList.size()>0){
            for(int i=0;i<carrySelePatientList.size();i++){
                if(carrySelePatientList.get(i).getPatientid().equals(patiensInfo.getPatientid())){
                    patiensInfo.setSelect(true);
                }
            }
        }
        //设置选中与不选中的样式
        if (patiensInfo.isSelect() == true) {
            ig_select_patient.setImageDrawable(context.getResources().getDrawable(R.drawable.sele_orange_image));
        } else {
            ig_select_patient.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_no_select_circle));
        }

        // Only the last row hides its divider line.
        if (p == mList.size() - 1) {
            viewHolder.itemView.findViewById(R.id.item_line).setVisibility(View.GONE);
        } else {
            viewHolder.itemView.findViewById(R.id.item_line).setVisibility(View.VISIBLE);
        }
    }
}
