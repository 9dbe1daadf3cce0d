/*
 * Lets the user create a meeting or, when the launching intent carries isTypes=true, a live
 * broadcast. On init it asks the action for a new room number, relabels the form for the chosen
 * mode and sets up the cover picker. A picked cover goes from the picker result in
 * onActivityResult to updataFileName, and the uploaded URL is kept in imgPath and shown in the
 * cover view. Submitting checks the subject and visitor password, derives public_flag and sends
 * everything through addVideoRoom. On code 1 the screen posts an addRoom event, joins the room by
 * its number and closes; the action is registered only while the screen is resumed.
 */
package com.example.doctorclient.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.CreateConsultsAction;
import com.example.doctorclient.event.ConsultsRoomDto;
import com.example.doctorclient.event.RoomMessge;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.CreateConsultsView;
import com.example.doctorclient.util.RongIMUtil.RongRoomUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.dialog.ConferenceAccessDialog;
import com.example.doctorclient.util.dialog.PicturesDialog;
import com.example.doctorclient.util.imageloader.GlideImageLoader;
import com.example.doctorclient.util.photo.ImageLoader;
import com.example.doctorclient.util.popup.CusviewXPopup;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.GlideUtil;
import com.lgh.huanglib.util.data.ResUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * The action does the network work and reports back through the CreateConsultsView callbacks
 * implemented here.
 */
public class CreateConsultsActivity extends UserBaseActivity<CreateConsultsAction> implements CreateConsultsView {

    @BindView(cn.rongcloud.rtc.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_conuslts_room)
    TextView tv_conuslts_room;
    @BindView(R.id.tv_conuslts_room_hint)
    TextView tv_conuslts_room_hint;
    @BindView(R.id.tv_visitor_code)
    TextView tv_visitor_code;
    @BindView(R.id.et_subject_matter)
    TextView et_subject_matter;
    @BindView(R.id.tv_subject_matter)
    TextView tv_subject_matter;
    @BindView(R.id.et_visitor_code)
    EditText et_visitor_code;
    @BindView(R.id.tv_meet_cover)
    TextView tv_meet_cover;
    @BindView(R.id.tv_meet_access)
    TextView tv_meet_access;
    @BindView(R.id.iv_img_illess)
    ImageView iv_img_illess;

    @BindView(R.id.iv_img_illess_delete)
    ImageView iv_img_illess_delete;
    /**
     * Built lazily by initDialog on the first tap of the access row, then reused for later taps.
     */
    ConferenceAccessDialog conferenceAccessDialog;
    @BindView(com.lgh.huanglib.R.id.f_title_tv)
    TextView titleTv;
    /**
     * The last list returned by the image picker; only its first item is ever uploaded.
     */
    ArrayList<ImageItem> images = null;
    /**
     * An empty value means there is no cover, so a tap on the cover opens the source chooser
     * instead of the viewer. After an upload it holds the URL exactly as the server returned it,
     * without the IMG_URL prefix. It is cleared by delete or by a failed upload and is sent
     * unchanged to addVideoRoom.
     */
    private String imgPath="";

    /**
     * Either "1" or "0", set by commitData just before addVideoRoom reads it.
     */
    private String public_flag;
    /**
     * Chooses live mode (true) or meeting mode (false). It is read once in init and also decides
     * the flag and the addVideoRoom call.
     */
    boolean isTypes;


    @Override
    protected CreateConsultsAction initAction() {
        return new CreateConsultsAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a weak reference is handed to the stack, so the stack does not keep a finished
        // activity alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with toUnregister in onPause, so the action stays registered only between resume
        // and pause.
        if (baseAction != null) {
            baseAction.toRegister();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseAction != null) {
            baseAction.toUnregister();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference so that any later access-row tap would build the dialog again
        // through initDialog.
        if (conferenceAccessDialog != null) {
            conferenceAccessDialog = null;
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_createconsults_layout;
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        // The room number request is sent before the labels are set; its reply fills
        // tv_conuslts_room_hint, whose text is later submitted as the room id.
        getNewRoomid();

        initImagePicker();

        // A missing extra defaults to false, which gives meeting mode.
        isTypes=getIntent().getBooleanExtra("isTypes",false);
        if(isTypes){
            titleTv.setText("创建直播");
            tv_conuslts_room.setText("直播房号");
            tv_subject_matter.setText("直播主题");
            et_subject_matter.setHint("填写直播主题");
            tv_visitor_code.setText("直播密码");
            et_visitor_code.setHint("设置访客直播密码");
            tv_meet_cover.setText("直播封面(选填)");
            // Live mode hides the access row, and commitData then always sends public_flag "1".
            tv_meet_access.setVisibility(View.GONE);
        }else{
            titleTv.setText("创建会议");
            tv_conuslts_room.setText("会议房号");
            tv_subject_matter.setText("会议主题");
            et_subject_matter.setHint("填写会议主题");
            tv_visitor_code.setText("会议密码");
            et_visitor_code.setHint("设置访客会议密码");
            tv_meet_cover.setText("会议封面(选填)");
            tv_meet_access.setVisibility(View.VISIBLE);
        }

        iv_img_illess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no cover yet the tap offers camera or album; once a cover is uploaded the
                // same tap opens a full-size viewer on imgPath.
                if(imgPath.isEmpty()){
                    showSelectDiaLog();
                    return;
                }else{
                    // 查看封面大图
                    new CusviewXPopup.Builder(mContext).asImageViewer(iv_img_illess, imgPath, false, -1, -1, -1, false, new ImageLoader()).show();

                }
            }
        });
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar
                .statusBarView(R.id.top_view)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .addTag("CreateConsultsActivity")
                .init();
        // The back arrow closes the screen without submitting anything.
        toolbar.setNavigationOnClickListener(view -> finish());

    }


    @OnClick({R.id.tv_done_creat, R.id.tv_meet_access,R.id.iv_img_illess_delete})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_done_creat:        //提交
                // 添加会议
                commitData();
                break;
            case R.id.tv_meet_access://会议准入

                if (conferenceAccessDialog == null) {
                    initDialog();
                }
                // The label text is the only place the access choice is stored, so the dialog's
                // starting state comes from it: a label containing "公开" passes true.
                conferenceAccessDialog.showDialog(tv_meet_access.getText().toString().contains("公开") ? true : false);

                break;

            case R.id.iv_img_illess_delete:       // 删除图片
                // Resets the placeholder and clears imgPath, so the next submit sends an empty
                // cover. The delete button stays hidden until another upload succeeds.
                iv_img_illess.setImageResource(R.mipmap.select_image);
                imgPath="";
                iv_img_illess_delete.setVisibility(View.GONE);
                break;


        }
    }

    @Override
    public void onError(String msg, int code) {

    }

    /**
     * @Description 获取新房号
     */
    @Override
    public void getNewRoomid() {
        // Without a network no request is made, and the room number view keeps its layout text.
        if (CheckNetwork.checkNetwork2(mContext)) {
            baseAction.getRoomID();
        }
    }

    /**
     * @param data
     * @Description 获取新房号 成功
     */
    @Override
    public void getNewRoomidSuccessful(ConsultsRoomDto data) {
        // A null or empty reply leaves the current room number text in place.
        if (data != null && data.getData()!=null&&!data.getData().isEmpty()) {
            tv_conuslts_room_hint.setText(data.getData());
        }
    }

    @Override
    public void onLigonError() {

    }


    /**
     * Static, so a listener set through setOnClickListener is shared by every instance of this
     * activity and outlives any single one.
     */
    static OnClickListener onClickListener;

    public static void setOnClickListener(OnClickListener onClickListener) {
        CreateConsultsActivity.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void OnRoomSuccessfulClick();
    }

    private void initDialog() {
        // The dialog's callbacks only rewrite the label, which commitData and the next dialog
        // opening read back.
        conferenceAccessDialog = new ConferenceAccessDialog(this, R.style.bottom_coupon_dialog);
        conferenceAccessDialog.setOnClickListener(new ConferenceAccessDialog.OnClickListener() {

            @Override
            public void onPulic() {
                tv_meet_access.setText("公开:会议列表可见");

            }

            @Override
            public void onPrive() {
                tv_meet_access.setText("私密:会议列表不可见");

            }
        });
    }

    /**
     * Each check stops at its first failure with a toast, so no request is sent until both the
     * subject and the password are filled in.
     */
    private void commitData() {
        if (et_subject_matter.getText().toString().isEmpty()) {
            showNormalToast("请填写主题");
            return;
        }
        if (et_visitor_code.getText().toString().isEmpty()) {
            showNormalToast("请设置访客密码");
            return;
        }
        if(isTypes){
            public_flag="1";
        }else{
            // In meeting mode the flag follows the access label; for example, "私密:会议列表不可见" has no
            // "公开" and gives "0".
            public_flag=tv_meet_access.getText().toString().contains("公开")?"1":"0";
        }

        addVideoRoom();


    }



    /**
     * @Description 添加会议
     */
    @Override
    public void addVideoRoom() {


        if (CheckNetwork.checkNetwork2(mContext)) {
            // Arguments in order: room number text, visitor password, cover path (may be empty),
            // subject, public flag and the mode.
            baseAction.addVideoRoom(tv_conuslts_room_hint.getText().toString(), et_visitor_code.getText().toString(), imgPath, et_subject_matter.getText().toString(),public_flag,isTypes);
        }


    }

    /**
     * @param data
     * @Description 添加会议 成功
     */
    @Override
    public void addVideoRoomSuccessful(String data) {


        // The reply is expected to be a JSON object with an integer "code", where 1 means success,
        // and a "msg" that is shown when it fails.
        JSONObject jsonObject = JSON.parseObject(data);
        if (jsonObject.getInteger("code") == 1) {

            // 发布事件去加载房间
            RoomMessge roomMessge = new RoomMessge();
            roomMessge.setTypes("addRoom");
            // The addRoom event is posted before the join so that listeners can reload the room
            // list.
            EventBus.getDefault().post(roomMessge);
            if (onClickListener != null) onClickListener.OnRoomSuccessfulClick();

            // 加入房间
            RongRoomUtil.getInstance().connectToRoom(mContext, mActicity, tv_conuslts_room_hint.getText().toString(), MySp.getRoogUserId(mContext), false, true, null);

            // Closes the form right after starting the join, so this screen is not left behind in
            // the back stack.
            finish();
        } else {
            showNormalToast(jsonObject.getString("msg"));
        }


    }

    /**
     * @param filePath
     * @param wight
     * @param hight
     * @Description 上传
     */

    @Override
    public void updataFileName(String filePath, int wight, int hight) {
        if (CheckNetwork.checkNetwork2(mContext)) {
            // The loading dialog shown here is dismissed by loadDiss in updataFileNameSuccessful
            // or updataFileNameFailure.
            loadDialog();
            baseAction.updatafileName(filePath, wight, hight);
        }
    }

    /**
     * @param url
     * @Description 上传成功
     */
    @Override
    public void updataFileNameSuccessful(String url) {
        loadDiss();
        // An empty reply keeps the previous cover. A URL containing "http" is shown as-is;
        // otherwise IMG_URL is prepended for display, so "a.jpg" is shown from IMG_URL + "a.jpg",
        // while imgPath keeps "a.jpg".
        if(url!=null&&!url.isEmpty()){
            GlideUtil.setImage(mContext,  url.contains("http")?url: WebUrlUtil.IMG_URL + url, iv_img_illess, 0);
            iv_img_illess_delete.setVisibility(View.VISIBLE);
            imgPath=url;
        }

    }

    /**
     * @Description 上传失败
     */
    @Override
    public void updataFileNameFailure() {
        loadDiss();
        // On failure there is no cover path to submit, and the placeholder image is restored.
        imgPath="";
        iv_img_illess.setImageResource(R.mipmap.select_image);
    }


    /**
     * @Description 显示照片选择的dialog 拍照或者相册中选择
     */
    private void showSelectDiaLog() {
        PicturesDialog picturesDialog = new PicturesDialog(this, R.style.MY_AlertDialog);
        picturesDialog.setOnClickListener(new PicturesDialog.OnClickListener() {

            @Override
            public void onCamera() {
                takePhoto();
            }

            @Override
            public void onPhoto() {
                takeUserGally();
            }
        });
        picturesDialog.show();
    }

    /**
     * @Description 拍照
     */
    private void takePhoto() {
        // Both sources launch with the same request code, so this static field is what tells
        // onActivityResult which branch to take.
        REQUEST_SELECT_TYPE=REQUEST_CODE_TAKE;
        ImagePicker.getInstance().setSelectLimit(1);
        Intent intent = new Intent(this, ImageGridActivity.class);
        // The "TAKE" extra asks the grid screen to open the camera directly instead of the album.
        intent.putExtra("TAKE", true);  //设置拍照
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * @Description 相册
     */
    private void takeUserGally() {
        REQUEST_SELECT_TYPE=REQUEST_CODE_ALBUM;
        ImagePicker.getInstance().setSelectLimit(1);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * @Description 初始化照片选择器
     */
    private void initImagePicker() {
        // The picker is a shared singleton, so these settings apply to every later launch: a
        // single image, no cropping, and no camera tile in the grid.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //显示拍照按钮
        imagePicker.setCrop(false);                          //允许裁剪（单选才有效）
        imagePicker.setMultiMode(false);                     //多选
        imagePicker.setSaveRectangle(true);                 //是否按矩形区域保存  true  按矩形保持区域裁剪
        imagePicker.setSelectLimit(1);                     //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                    //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(400);                       //保存文件的宽度。单位像素
        imagePicker.setOutPutY(400);                       //保存文件的高度。单位像素
    }

    /**
     * Written by takePhoto or takeUserGally and read in onActivityResult; the starting value -1
     * matches neither branch there.
     */
    public static int REQUEST_SELECT_TYPE = -1;
    public static final int REQUEST_CODE_SELECT = 100;//选择图片的请求码
    public static final int REQUEST_CODE_PREVIEW = 101;//图片预览的请求码
    public static final int REQUEST_CODE_TAKE = 102;//拍照的请求码
    public static final int REQUEST_CODE_ALBUM = 103; //相册的请求码


    /**
     * @Description 拍照或者是相册中选择 完成后操作
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying items for REQUEST_CODE_SELECT starts an upload; a return from the
        // preview screen is only logged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) { //添加图片返回
            L.e("xx", "添加图片返回....");
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                L.e("xx", REQUEST_SELECT_TYPE + "返回的图片 数量 " + images.size());
                switch (REQUEST_SELECT_TYPE) {


                    case REQUEST_CODE_ALBUM:

                        // An album pick passes the image's own width and height. Any exception,
                        // for example from an empty list, shows the selection error instead of
                        // uploading.
                        if (images != null && CheckNetwork.checkNetwork2(mContext)) {
                            try {
                                updataFileName(images.get(0).path, images.get(0).width, images.get(0).height);
                            } catch (Exception e) {
                                loadError(ResUtil.getString(R.string.main_select_phone_error), mContext);
                            }
                        }
                        break;

                    case REQUEST_CODE_TAKE:

                        try {
                            L.e("lgh","images.get(0).path  = " +images.get(0).path );
                            // A camera shot always passes 1080x1080, whatever the photo's real
                            // size; updataFileName still checks the network itself.
                            updataFileName(images.get(0).path, 1080, 1080);
                        } catch (Exception e) {
                            loadError(ResUtil.getString(R.string.main_select_phone_error), mContext);
                        }

                   break;
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) { //预览图片返回
            L.e("xx", "预览图片返回....");
        }
    }

}
