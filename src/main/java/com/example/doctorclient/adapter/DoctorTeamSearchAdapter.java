/*
 * Binds search results for inviting doctors, each with avatar, name, hospital and a checkbox that
 * reflects whether that user is in the invites list. invites is matched by userid, seeded through
 * setInviteBeans and kept in step with checkbox changes, so ticks survive rebinding and duplicates
 * are never added. The checked state is applied before the change listener is attached, so binding
 * alone never reports a change.
 */
package com.example.doctorclient.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.doctorclient.R;
import com.example.doctorclient.event.DoctorTeamSearchDto;
import com.example.doctorclient.util.Utilt;
import com.lgh.huanglib.util.config.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class DoctorTeamSearchAdapter extends BaseQuickAdapter<DoctorTeamSearchDto, BaseViewHolder> {

    public DoctorTeamSearchAdapter(int layoutResId, List<DoctorTeamSearchDto> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorTeamSearchDto item) {
        helper.setIsRecyclable(false);

        if (item.getThe_img() != null && !item.getThe_img().isEmpty()) {
            GlideUtil.setImage(helper.itemView.getContext(), Utilt.getImageUrl(item.getThe_img()), helper.itemView.findViewById(R.id.iv_item_doctor_team_search));
        }

        if (item.getName() != null && !item.getName().isEmpty()) {
            TextView tv_name = helper.itemView.findViewById(R.id.tv_item_doctor_team_name_search);
            tv_name.setText(item.getName());
        }

        if (item.getHospital() != null && !item.getHospital().isEmpty()) {
            TextView textView = helper.itemView.findViewById(R.id.tv_item_doctor_team_hospital_search);
            textView.setText(item.getHospital());
        }

        CheckBox checkBox = helper.itemView.findViewById(R.id.cb_item_doctor_team_search);

        // With an empty invites list the box is left as the layout inflated it.
        if (invites.size() > 0) {
            boolean isHave = false;
            for (int i = 0; i < invites.size(); i++) {
                if (invites.get(i).getUserid().equals(item.getUserid())) {
                    isHave = true;
                    break;
                }
            }

            if (isHave) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Without a listener the toggle is neither reported nor recorded in invites.
                if (adapterListener != null) {
                    adapterListener.isCheckChange(item, b);

                    if (b) {
                        int i;
                        // Adds only when no entry has the same userid, e.g. with invites holding
                        // users A and B, checking C ends the loop at i = 2 = size and appends C,
                        // while checking A again stops at 0 and adds nothing.
                        for (i = 0; i < invites.size(); i++) {
                            if (invites.get(i).getUserid().equals(item.getUserid())) {
                                break;
                            }
                        }
                        if (i == invites.size()) {
                            invites.add(item);
                        }
                    } else {
                        // Removes the first entry with the same userid; -1 means the user wasn't
                        // there, so nothing is removed.
                        int position = -1;
                        for (int i = 0; i < invites.size(); i++) {
                            if (invites.get(i).getUserid().equals(item.getUserid())) {
                                position = i;
                                break;
                            }
                        }
                        if (position > -1) {
                            invites.remove(position);
                        }
                    }
                }
            }
        });

        // Only the last row hides its divider.
        if (helper.getPosition() == getData().size() - 1) {
            helper.itemView.findViewById(R.id.item_line).setVisibility(View.GONE);
        } else {
            helper.itemView.findViewById(R.id.item_line).setVisibility(View.VISIBLE);
        }
    }

    AdapterListener adapterListener;

    /**
     * Current invite selection, keyed by userid; owned by this adapter and refilled in place by
     * setInviteBeans.
     */
    ArrayList<DoctorTeamSearchDto> invites = new ArrayList<>();

    public void setCheckListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    public interface AdapterListener {
        void isCheckChange(DoctorTeamSearchDto item, boolean b);
    }

    /**
     * Copies the given entries into invites, so the caller's list object isn't shared and later
     * adds or removes on either list don't affect the other.
     */
    public void setInviteBeans(ArrayList<DoctorTeamSearchDto> doctorTeamSearchDtos) {
        invites.clear();
        invites.addAll(doctorTeamSearchDtos);
    }

}
