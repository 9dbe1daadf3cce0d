/*
 * Shows a bottom-anchored, screen-wide sheet of complaint reasons for one video, and picking a
 * reason opens ComplainActivity with that reason and the video id. The constructor only stores the
 * context and id. builder() inflates the layout, routes the four buttons to this class's onClick
 * and creates the Dialog. Because show(), dismiss() and every click use the dialog field,
 * builder() must run before any of them.
 */
package com.example.doctorclient.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.dkplayer.ComplainActivity;

public class BottomComplainDialog implements View.OnClickListener{
    /**
     * Used both to inflate the layout and to start ComplainActivity, so it has to be a context
     * that can start activities.
     */
    private Context mContext;

    private int DIALOG_CANCLE_HEIGHT = 45;
    private int DIALOG_TITLE_HEIGHT = 45;
    private int MAX_ITEM_HEIGHT = 8;
    private int LISTVIEW_ITEM_HEIGHT = 38;
    private int BOTTOM_MARGIN = 10;
    private  int selectCoupon = -1;
    private  String videoId ="";
    private Dialog dialog;

    private TextView cancel ;
    private TextView copy ;
    private TextView steal ;
    private TextView other ;
    public BottomComplainDialog(Context context,String videoId){
        mContext = context;
        // Passed unchanged as the "videoId" extra whatever reason is picked.
        this.videoId = videoId;
    }
    public BottomComplainDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.layout_bottom_complain_dialog, null);

        cancel = view.findViewById(R.id.tv_complain_cancel);
        copy = view.findViewById(R.id.tv_complain_copy);
        steal = view.findViewById(R.id.tv_complain_steal);
        other = view.findViewById(R.id.tv_complain_other);
        // All four buttons share one listener, and onClick tells them apart by view id.
        cancel.setOnClickListener(this);
        copy.setOnClickListener(this);
        steal.setOnClickListener(this);
        other.setOnClickListener(this);


        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.bottom_coupon_dialog);
        dialog.setContentView(view);
        // 设置Dialog宽度为屏幕宽度
        Window window = dialog.getWindow();
        // Bottom gravity with x and y at 0 pins the sheet to the bottom edge. The width is then
        // widened to the full screen width in pixels.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.x = 0;
        wlp.y = 0;
        wlp.width = ScreenUtils.getScreenWidth();
        window.setAttributes(wlp);
        // Returning this lets callers chain new BottomComplainDialog(ctx, id).builder().show().
        return this;

    }
    @Override
    public void onClick(View view) {
        // Each reason case puts its own fixed reason text under "reason" and the id under
        // "videoId", starts the activity, then closes the sheet. Cancel only closes it.
        switch (view.getId()){
            case R.id.tv_complain_cancel:
                dialog.dismiss();
                break;
            case R.id.tv_complain_copy:
                Intent complainCopy = new Intent(mContext, ComplainActivity.class);
                complainCopy.putExtra("reason","搬运抄袭");
                complainCopy.putExtra("videoId",videoId);
                mContext.startActivity(complainCopy);
                dialog.dismiss();
                break;
            case R.id.tv_complain_steal:
                Intent complainSteal = new Intent(mContext, ComplainActivity.class);
                complainSteal.putExtra("reason","侵权盗图");
                complainSteal.putExtra("videoId",videoId);
                mContext.startActivity(complainSteal);
                dialog.dismiss();
                break;
            case R.id.tv_complain_other:
                Intent complainOther = new Intent(mContext, ComplainActivity.class);
                complainOther.putExtra("reason","其他");
                complainOther.putExtra("videoId",videoId);
                mContext.startActivity(complainOther);
                dialog.dismiss();
                break;
            default:
                break;
        }

    }

    public void show(){
        dialog.show();
    }

    public void dismiss(){
        dialog.dismiss();
    }

}
