/*
 * Binds team-member rows: avatar, name, level, hospital, a status label or exit button chosen by
 * normal_flag, a checkbox and a bottom divider. Each text field is filled only when present, and
 * only the level view is hidden when its value is empty. Check changes and confirmed exits go to
 * the AdapterListener set through setCheckListener; with no listener set, both are silently
 * dropped.
 */
package com.example.doctorclient.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.doctorclient.R;
import com.example.doctorclient.event.DoctorTeamDto;
import com.example.doctorclient.util.Utilt;
import com.example.doctorclient.util.dialog.LogoutDialog;
import com.lgh.huanglib.util.config.GlideUtil;

import java.util.List;

public class DoctorTeamAdapter extends BaseQuickAdapter<DoctorTeamDto, BaseViewHolder> {

    public DoctorTeamAdapter(int layoutResId, List<DoctorTeamDto> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorTeamDto item) {
        helper.setIsRecyclable(false);

        if (item.getHead_img() != null && !item.getHead_img().isEmpty()) {
            // The stored image path is turned into a full address by Utilt.getImageUrl before
            // Glide loads it.
            GlideUtil.setImage(helper.itemView.getContext(), Utilt.getImageUrl(item.getHead_img()), helper.itemView.findViewById(R.id.iv_item_doctor_team));
        }
        if (item.getDoctor_name() != null && !item.getDoctor_name().isEmpty()) {
            TextView tv_name = helper.itemView.findViewById(R.id.tv_item_doctor_team_name);
            tv_name.setText(item.getDoctor_name());
        }
        if (item.getThe_level() != null && !item.getThe_level().isEmpty()) {
            TextView textView = helper.itemView.findViewById(R.id.tv_item_doctor_team_level);
            textView.setText(item.getThe_level());
        } else {
            TextView textView = helper.itemView.findViewById(R.id.tv_item_doctor_team_level);
            textView.setVisibility(View.GONE);
        }

        if (item.getHospital() != null && !item.getHospital().isEmpty()) {
            TextView textView = helper.itemView.findViewById(R.id.tv_item_doctor_team_hospital);
            textView.setText(item.getHospital());
        }

        // Flags 0, 1 and 2 each show the status view with its own fixed label; -1 instead shows
        // the exit button; any other value shows neither.
        switch (item.getNormal_flag()) {
            case 0:
                helper.itemView.findViewById(R.id.tv_item_doctor_team_status).setVisibility(View.VISIBLE);
                TextView status = helper.itemView.findViewById(R.id.tv_item_doctor_team_status);
                status.setText("待接受");
                break;
            case 1:
                helper.itemView.findViewById(R.id.tv_item_doctor_team_status).setVisibility(View.VISIBLE);
                TextView status1 = helper.itemView.findViewById(R.id.tv_item_doctor_team_status);
                status1.setText("已接受");
                break;
            case 2:
                helper.itemView.findViewById(R.id.tv_item_doctor_team_status).setVisibility(View.VISIBLE);
                TextView status2 = helper.itemView.findViewById(R.id.tv_item_doctor_team_status);
                status2.setText("已拒绝");
                break;
            case -1:
                TextView exit = helper.itemView.findViewById(R.id.tv_item_doctor_team_exit);
                exit.setVisibility(View.VISIBLE);
                // Exit asks for confirmation first; only a confirm with a listener set reports the
                // member id and closes the dialog, while cancel does nothing here.
                exit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogoutDialog logoutDialog = new LogoutDialog(mContext, R.style.MY_AlertDialog);
                        logoutDialog.setOnClickListener(new LogoutDialog.OnClickListener() {
                            @Override
                            public void confirm() {
                                if (adapterListener != null) {
                                    adapterListener.isExit(item.getId());
                                    logoutDialog.dismiss();

                                }
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        logoutDialog.show();
                        logoutDialog.setTitle("是否确认退出团队");
                    }
                });
        }

        // The box's state is never restored from the item, so the caller has to track which
        // positions are checked from these callbacks.
        CheckBox checkBox = helper.itemView.findViewById(R.id.cb_item_doctor_team);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (adapterListener != null) {
                    adapterListener.isCheckChange(helper.getPosition(), b);
                }
            }
        });
        // The divider is hidden under the last row only, e.g. with 5 members the row at position 4
        // has none.
        if (helper.getPosition() == getData().size() - 1) {
            helper.itemView.findViewById(R.id.item_line).setVisibility(View.GONE);
        } else {
            helper.itemView.findViewById(R.id.item_line).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null until setCheckListener is called; every use checks for null first.
     */
    AdapterListener adapterListener;

    public void setCheckListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    /**
     * isCheckChange gets the adapter position and new state; isExit gets the member's id after the
     * user confirms.
     */
    public interface AdapterListener {
        void isCheckChange(int position, boolean isCheck);

        void isExit(String id);
    }

}
