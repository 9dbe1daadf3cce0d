/*
 * Lists video-conference rooms with each room number and host name. A row tap calls OnJoinRoom
 * when the room's userid equals the user id stored in MySp, and otherwise opens
 * JoinVideoConferenceActivity with the room id. The delete label is shown and wired to OnDeleRoom
 * only for those same own rooms. setOnClickRoomListener must be called before own rooms are
 * tapped, since the field starts null.
 */
package com.example.doctorclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.VieoConsultaInfoDto;
import com.example.doctorclient.ui.home.JoinVideoConferenceActivity;
import com.example.doctorclient.util.data.MySp;

public class VideoConsultaAdapter extends BaseRecyclerAdapter<VieoConsultaInfoDto> {
    private Activity mActivity;
    private Context mContext;
    OnClickRoomListener onClickRoomListener;

    public VideoConsultaAdapter(Activity context,Context mContext) {
        super(R.layout.item_videoconsulta_layout);
        this.mActivity = context;
        this.mContext = mContext;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, VieoConsultaInfoDto model, int position) {
        // Holders are never reused, so each row's listeners and delete visibility are always bound
        // fresh.
        holder.setIsRecyclable(false);
        holder.text(R.id.tv_room_number, "会议房号： " +model.getRoomid());
        holder.text(R.id.tv_host_name, "主持人： "+model.getCreate_name());

        holder.itemView.setOnClickListener(v -> {

            // The null check runs first, so a room with no userid always goes to the join screen.
            if(null!=model.getUserid() && model.getUserid().equals(MySp.getRoogUserId(mContext))){
                onClickRoomListener.OnJoinRoom(model.getRoomid());
            }else{
                Intent intent = new Intent(mActivity, JoinVideoConferenceActivity.class);
                intent.putExtra("roomId",model.getRoomid());
                mActivity.startActivity(intent);
            }
        });
//删除会议
        TextView dele = holder.itemView.findViewById(R.id.tv_dele);
        if (null==model.getUserid() || !model.getUserid().equals(MySp.getRoogUserId(mContext))){
            //不是自己创建的不能删除
            dele.setVisibility(View.GONE);
        }else{
            dele.setVisibility(View.VISIBLE);
            dele.setOnClickListener(v -> onClickRoomListener.OnDeleRoom(model.getRoomid()));
        }
    }

    /**
     * Implemented by the screen that owns this adapter; both callbacks receive only the room id.
     */
    public interface OnClickRoomListener{
        void OnJoinRoom(String roomid);
        void OnDeleRoom(String roomid);
    }

    public void setOnClickRoomListener(OnClickRoomListener onClickRoomListener) {
        this.onClickRoomListener = onClickRoomListener;
    }
}
