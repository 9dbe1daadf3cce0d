/*
 * Builds a bottom share sheet for one video described by VideoDetailInfo. From it the user can
 * share its web link through WxShareUtils, copy that link to the clipboard, or file a complaint.
 * The constructor copies the id, description and favourite flag, and builder() inflates the
 * layout, hides the favourites entry and wires the other four buttons. builder() must run before
 * show() or any click. A complaint needs MySp.iSLoginLive to be true: then this sheet swaps for a
 * BottomComplainDialog on the same id. Otherwise an alert offers LoginActivity and this sheet
 * stays open.
 */
package com.example.doctorclient.util.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.event.VideoDetailInfo;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.util.Constanst;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.wechat.WxShareUtils;

public class BottomShareDialog implements View.OnClickListener{
    private Context mContext;

    private int DIALOG_CANCLE_HEIGHT = 45;
    private int DIALOG_TITLE_HEIGHT = 45;
    private int MAX_ITEM_HEIGHT = 8;
    private int LISTVIEW_ITEM_HEIGHT = 38;
    private int BOTTOM_MARGIN = 10;
    private  int selectCoupon = -1;
    private  boolean isFavVideo =false;
    private  String mId ="";
    private  String videoInfo ="";
    private  String mVideoId;
    private Dialog dialog;

    private TextView favorites ;
    private TextView cancel ;
    private TextView wechat ;
    private TextView copy ;
    private TextView complain ;
    public BottomShareDialog(Context context, VideoDetailInfo detailInfo){
        mContext = context;
        // Only the value 1 counts as favourited, and any other value gives false.
        isFavVideo = detailInfo.getIs_fav_video()==1?true:false;
        mId = detailInfo.getId();
        videoInfo = detailInfo.getVideo_info();
    }
    public BottomShareDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.layout_bottom_share_dialog, null);

        cancel = view.findViewById(R.id.tv_share_cancel);
        wechat = view.findViewById(R.id.tv_share_wx);
        copy = view.findViewById(R.id.tv_share_copy);
        complain = view.findViewById(R.id.tv_share_complain);
        favorites = view.findViewById(R.id.tv_share_favorites);
        // Hidden and given no listener, so the favourites entry never reaches onClick.
        favorites.setVisibility(View.GONE);
        cancel.setOnClickListener(this);
        wechat.setOnClickListener(this);
        copy.setOnClickListener(this);
        complain.setOnClickListener(this);

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.bottom_coupon_dialog);
        dialog.setContentView(view);
        // 设置Dialog宽度为屏幕宽度
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.x = 0;
        wlp.y = 0;
        wlp.width = ScreenUtils.getScreenWidth();
        window.setAttributes(wlp);
        return this;

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_share_cancel:
                dialog.dismiss();
                break;
            case R.id.tv_share_wx:
                // Shares the same link the copy button builds, BASE_URL plus
                // "/H5/video/detail.html?id=" plus mId. The title is fixed, the description is
                // videoInfo and the thumbnail is the logo. The cast assumes R.drawable.logo loads
                // as a BitmapDrawable.
                WxShareUtils.shareWeb(mContext,Constanst.APP_ID,WebUrlUtil.BASE_URL+"/H5/video/detail.html?id="+mId
                        ,"皮小度#视频",videoInfo
                        ,((BitmapDrawable) mContext.getResources().getDrawable(R.drawable.logo)).getBitmap());
                dialog.dismiss();
                break;
            case R.id.tv_share_copy:
                // Copies the plain link under the label "Label", shows a confirmation toast, then
                // closes.
                ClipData clipData = ClipData.newPlainText("Label", WebUrlUtil.BASE_URL+"/H5/video/detail.html?id="+mId);
                ClipboardManager cmb = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(clipData);
                ToastUtils.showShort("链接复制成功");
                dialog.dismiss();
                break;
            case R.id.tv_share_complain:
                if(MySp.iSLoginLive(mContext)) {
                    // The complaint sheet is given this context and mId. It is shown before this
                    // sheet is dismissed.
                    BottomComplainDialog bottomComplainDialog = new BottomComplainDialog(mContext,mId);
                    bottomComplainDialog.builder().show();
                    dialog.dismiss();
                }else{
                    // In the not-logged-in branch this share sheet is left open. The positive
                    // button starts LoginActivity, and the empty negative listener leaves the
                    // alert's default dismissal as the only effect.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("您还没登录");
                    builder.setPositiveButton("去登录" , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent login = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(login);
                        }
                    });
                    builder.setNegativeButton("取消" , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    builder.show();
                }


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
