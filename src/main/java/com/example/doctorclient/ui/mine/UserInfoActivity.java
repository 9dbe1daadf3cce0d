/*
 * Runs the doctor's profile screen: on start it loads the current profile from the getInfo
 * endpoint, fills in the name, sex, avatar and licence image, and records which images the server
 * already holds. Tapping a row opens a name dialog, a sex picker, or a camera/album choice for the
 * avatar or licence. A picked image is shown at once, uploaded as base64, and the server path that
 * comes back is stored together with a flag for that slot. Submit checks all four values and posts
 * them as JSON to updateDoctorInfo, closing the screen on code 1. The shared isPortrait field
 * decides which slot a picked image fills, so it must be set before the picker opens.
 */
package com.example.doctorclient.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.UserInfoAction;
import com.example.doctorclient.event.BasePostInfo;
import com.example.doctorclient.event.DepartListDto;
import com.example.doctorclient.event.DoctorInfoDto;
import com.example.doctorclient.event.DoctorPersonInfo;
import com.example.doctorclient.event.GeneralDto;
import com.example.doctorclient.event.HospitalListDto;
import com.example.doctorclient.event.post.UserInfoPost1;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.UserInfoView;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.util.Utilt;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import cn.rongcloud.rtc.ModifyDialog;
import com.example.doctorclient.util.dialog.PicturesDialog;
import com.example.doctorclient.util.imageloader.GlideImageLoader;
import com.example.doctorclient.util.photo.BitmapUtil;
import com.example.doctorclient.util.picker.TimePickerBuilder;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.GlideUtil;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 *      个人信息
 */
public class UserInfoActivity extends UserBaseActivity<UserInfoAction> implements UserInfoView {
    /**
     * The views below are filled in by UserInfoActivity_ViewBinding, which finds each one by id
     * and throws if any is missing; they are null again after unbind.
     */
    @BindView(R.id.top_view)
    View topView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.f_title_tv)
    TextView titleTv;

    @BindView(R.id.iv_user_portrait)
    ImageView userPortaitIv;

    @BindView(R.id.tv_user_name)
    TextView userNameTv;

    @BindView(R.id.tv_user_sex)
    TextView userSexTv;

    /**
     * The licence label and image row are made visible only when a licence path is loaded or a
     * licence image is picked.
     */
    @BindView(R.id.tv_user_photo)
    TextView photoTv;

    @BindView(R.id.ll_user_image)
    RelativeLayout imageLl;

    @BindView(R.id.iv_user_image)
    ImageView imageIv;

    private ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的所有图片
    /**
     * Only REQUEST_CODE_SELECT is passed to startActivityForResult; onActivityResult tells picker
     * outcomes apart by resultCode, not by request code.
     */
    public static final int REQUEST_CODE_SELECT = 100;  //请求码
    public static final int REQUEST_CODE_PREVIEW = 101; //请求码
    public static final int REQUEST_CODE_TAKE = 102; //请求码
    public static final int REQUEST_CODE_ALBUM = 103; //请求码
    /**
     * Static, so every instance shares it; it holds the mode of the last picker launch (camera or
     * album).
     */
    public static int REQUEST_SELECT_TYPE = -1; //选择照片方式
    /**
     * Holds the last picker result; only the first item is ever used, because the select limit is
     * 1.
     */
    ArrayList<ImageItem> images = null;

    private int show_flag;
    /**
     * True means a picked image goes to the avatar and false means it goes to the licence; a click
     * handler sets it just before the picture dialog opens.
     */
    private boolean isPortrait = true;
    /**
     * sex holds the value from the picker or the server, and this is what submit checks and maps
     * to a sexid, not the label text.
     */
    private String doctorName = "", sex = "", mobile = "", cardNo = "";
    /**
     * Server-side image paths, taken from the loaded profile or from an upload response, and sent
     * on submit.
     */
    private String img_url = "", person_img_url = "";
    /**
     * Each flag turns true once the server holds an image for that slot, either loaded or just
     * uploaded; submit refuses to send until both are true.
     */
    private boolean portrait, certificate;
    //性别选类
    List<String> sexLists = new ArrayList<>();

    @Override
    protected UserInfoAction initAction() {
        return new UserInfoAction(this, this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this screen to the app-wide activity stack through a weak reference, so the stack
        // does not keep a finished screen in memory.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // Uses top_view as the status-bar spacer, with dark status-bar icons and keyboard-aware
        // layout.
        mImmersionBar.statusBarView(R.id.top_view).keyboardEnable(true).statusBarDarkFont(true, 0.2f).addTag("FindPwdActivity").navigationBarWithKitkatEnable(false).init();
        // The back arrow closes the screen without saving any edits.
        toolbar.setNavigationOnClickListener(view -> finish());
        titleTv.setText("个人资料");
    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        mActicity = this;

        // The list is rebuilt here rather than appended to, so running init again cannot duplicate
        // the options; "男性" must stay spelled exactly as submit compares it.
        sexLists = new ArrayList<>();
        sexLists.add("男性");
        sexLists.add("女性");

        // The shared picker is set up before any picture request; the profile load that follows is
        // asynchronous, so fields stay at their defaults until the reply arrives.
        initImagePicker();
        getDoctorsInfo();
    }

    /**
     * 点击按钮
     */
    @OnClick({R.id.rl_user_portrait, R.id.rl_user_name, R.id.rl_user_sex, R.id.tv_submit, R.id.rl_user_photo})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_user_portrait: //修改头像
                // Set before the dialog opens so the coming picker result is routed to the avatar
                // slot.
                isPortrait = true;
                showSelectDiaLog();
                break;
            case R.id.rl_user_name: //修改姓名
                // Type 1 is the name; the current label text is filled in as the starting value.
                showEdittextDialog(1, "请输入姓名", userNameTv.getText().toString());
                break;
            case R.id.rl_user_sex: //性别
                // The choice updates both the sex field and its label; dismissing the picker
                // leaves both unchanged.
                new TimePickerBuilder(mContext).setSexPicker(sexLists, "选择性别", new TimePickerBuilder.SexPickerCustomListener() {
                    @Override
                    public void sexSelect(String value) {
                        sex = value;
                        userSexTv.setText(sex);
                    }
                }).show();
                break;
            case R.id.rl_user_photo: //医师执照
                isPortrait = false;
                showSelectDiaLog();
                break;
            case R.id.tv_submit: //提交
                // Checks run in the order avatar, name, sex, licence; the first one that fails
                // shows a toast and returns before any request is sent.
                DoctorPersonInfo.DataBean doctorPersonInfoDto = new DoctorPersonInfo.DataBean();
                // portrait is true only after a load or a successful upload, so an image that was
                // shown but whose upload failed still blocks submit.
                if(portrait){
                    doctorPersonInfoDto.setThe_img(img_url);
                }else{
                    showNormalToast("请上传头像");
                    return;
                }

                // The name is read from the label rather than from doctorName, so a loaded name
                // passes even if it was never edited.
                String name = userNameTv.getText().toString();
                if(!name.isEmpty()){
                    doctorPersonInfoDto.setName(name);
                }else{
                    showNormalToast("请输入姓名");
                    return;
                }
                // Rejects a missing or empty sex, so the user is asked to choose one.
                if(!TextUtils.isEmpty(sex)){
                    doctorPersonInfoDto.setSex(sex);
                }else{
                    showNormalToast("请选择性别");
                    return;
                }
                // Any value other than "男性" gives sexid "2".
                doctorPersonInfoDto.setSexid(sex.equals("男性")? "1" : "2");
                if(certificate){
                    doctorPersonInfoDto.setPerson_img(person_img_url);
                }else{
                    showNormalToast("请上传头像照片");
                    return;
                }
                // Submit always passes true, so a successful save shows the server message and
                // closes the screen.
                saveInfo(doctorPersonInfoDto, true);
                break;
            default:
                break;
        }
    }

    /**
     *      保存
     * @param doctorPersonInfoDto
     * @param is flag
     */
    private void saveInfo(DoctorPersonInfo.DataBean doctorPersonInfoDto, boolean is){
        // The progress dialog opened here is closed in both callbacks.
        loadDialog(this);
        // Uses the same headers as every request in this class: the session cookie, the token, a
        // client tag and the device id; the body is the DataBean serialised with fastjson.
        OkHttpUtils.postString()
                .url(WebUrlUtil.BASE_URL + "api/v1/Doctor/updateDoctorInfo")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .mediaType(MediaType.parse("application/json; charset=UTF-8"))
                .content(JSON.toJSONString(doctorPersonInfoDto))
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadDiss();
                        ToastUtils.showShort("网络请求异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadDiss();
                        // A reply whose code is not 1 shows the msg and keeps this screen open; on
                        // success with is set, the msg is shown and the screen closes.
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (jsonObject.getIntValue("code") != 1) {
                            showNormalToast(jsonObject.getString("msg"));
                            return;
                        }
                        if(is){
                            showNormalToast(jsonObject.getString("msg"));
                            finish();
                        }
                    }
                });
    }

    /**
     *      显示输入框
     * @param type //1姓名
     * @param title //标题
     * @param content //用户信息
     */
    private void showEdittextDialog(int type, String title, String content) {
        // A dialog titled with the prompt and prefilled with the current value.
        ModifyDialog modifyDialog = new ModifyDialog(mContext, R.style.MY_AlertDialog, title, content);
        modifyDialog.setOnClickListener(new ModifyDialog.OnClickListener() {
            @Override
            public void confirm(String phone) {
                // Empty input shows the prompt as a toast and leaves the dialog open, because it
                // returns before dismiss.
                if (TextUtils.isEmpty(phone)) {
                    showNormalToast(title);
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                // Only type 1 is handled: the name is changed locally and is sent to the server
                // only on submit.
                if (type == 1) {
                    doctorName = phone;
                    userNameTv.setText(doctorName);
                    jsonObject.put("name", doctorName);
                }
                // Hides the soft keyboard before the dialog goes away.
                hideInput();
                modifyDialog.dismiss();
            }
        });
        modifyDialog.show();
    }

    @Override
    public void getDoctorsInfo() {
        // The request is sent only when the network check passes; otherwise no dialog appears and
        // every field keeps its default.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            OkHttpUtils.get()
                    .url(WebUrlUtil.BASE_URL + "api/v1/Doctor/getInfo")
                    .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                    .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                    .addHeader("__client", "and")
                    .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On failure the dialog just closes; both flags stay false, so submit
                            // stays blocked until images are uploaded.
                            loadDiss();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            loadDiss();
                            // A reply with no data returns at once, leaving every field and flag
                            // at its current value.
                            DoctorPersonInfo personInfoDto = JSONObject.parseObject(response, DoctorPersonInfo.class);
                            if (personInfoDto == null || personInfoDto.getData() == null) {
                                return;
                            }
                            DoctorPersonInfo.DataBean data = personInfoDto.getData();

                            userNameTv.setText(data.getName());
                            doctorName = data.getName();
                            // Only a non-empty image path counts as uploaded.
                            portrait = !TextUtils.isEmpty(data.getThe_img());
                            // Both paths are kept even when empty; submit sends them only when the
                            // matching flag is true.
                            img_url = data.getThe_img();
                            person_img_url = data.getPerson_img();
                            // The avatar is loaded only for a non-empty path, run through
                            // Utilt.getImageUrl and drawn as a circle with a placeholder.
                            if (data.getThe_img() != null && !data.getThe_img().isEmpty()) {
                                GlideUtil.setImageCircle(mContext, Utilt.getImageUrl(data.getThe_img()), userPortaitIv, R.drawable.icon_placeholder);
                            }
                            userSexTv.setText(data.getSex());
                            // The server's sex text goes into the field as it is, so on submit it
                            // maps to sexid "1" only if it reads exactly "男性".
                            sex = data.getSex();

                            // The licence row and the certificate flag change only when a licence
                            // path exists, which lets a loaded licence satisfy submit without a
                            // new upload.
                            if (!TextUtils.isEmpty(data.getPerson_img())) {
                                certificate = true;
                                photoTv.setVisibility(View.VISIBLE);  //医师执照
                                imageLl.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(Utilt.getImageUrl(data.getPerson_img())).into(imageIv);
                            }
                        }
                    });
        }
    }

    @Override
    public void getDoctorsInfoSuccessful(DoctorInfoDto doctorInfoDto) {

    }

    @Override
    public void sevaDoctorsInfo(UserInfoPost1 userInfoPost) {
        CheckNetwork.checkNetwork2(mContext);
    }

    @Override
    public void sevaDoctorsInfoSuccessful(GeneralDto generalDto) {
        // Save result through the view callback: code 1 shows the message and closes, code 0
        // reports that nothing changed, and any other code shows the server message.
        loadDiss();
        if (generalDto.getCode() == 1) {
            showNormalToast(generalDto.getMsg());
            finish();
        } else if (generalDto.getCode() == 0) {
            showNormalToast("您未修改信息，提交失败");
        } else {
            showNormalToast(generalDto.getMsg());
        }
    }

    @Override
    public void getFindDepartid() {

    }

    @Override
    public void getFindDepartidSuccessful(DepartListDto departListDto) {

    }

    @Override
    public void getHospitalName() {
        // Asks the action to fetch hospital names only when the network check passes, showing the
        // loading dialog first.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            baseAction.getHospitalName();
        }
    }

    @Override
    public void getHospitalNameSuccessful(HospitalListDto hospitalListDto) {

    }

    @Override
    public void uploadFile(String imagePath, int type, int num, int width) {
        CheckNetwork.checkNetwork2(mContext);
    }

    @Override
    public void uploadFileSuccessful(HospitalListDto hospitalListDto) {

    }

    @Override
    public void onError(String msg, int code) {
        // Code -2 shows the message and then opens the login screen; any other code only shows the
        // message.
        loadDiss();
        if (code == -2) {
            showNormalToast(msg);
            jumpActivity(mContext, LoginActivity.class);
        } else {
            showNormalToast(msg);
        }
    }

    @Override
    public void onLigonError() {
        jumpActivity(mContext, LoginActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with toUnregister in onPause, so the action is registered only while this screen
        // is in the foreground.
        if (baseAction != null)
            baseAction.toRegister();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (baseAction != null)
            baseAction.toUnregister();
    }

    private void showSelectDiaLog() {
        // Offers camera or album; both paths go to the same picker activity and return through
        // onActivityResult.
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
     * 拍照
     */
    private void takePhoto() {
        // ImagePicker is a shared instance, so the limit of one is set again on each launch; the
        // extra opens the camera directly instead of the grid.
        REQUEST_SELECT_TYPE = REQUEST_CODE_TAKE;
        ImagePicker.getInstance().setSelectLimit(1);
        Intent intent = new Intent(UserInfoActivity.this, ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * 选择本地图片
     */
    private void takeUserGally() {
        REQUEST_SELECT_TYPE = REQUEST_CODE_ALBUM;
        ImagePicker.getInstance().setSelectLimit(1);
        Intent intent = new Intent(UserInfoActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    private void initImagePicker() {
        // Single selection with cropping off; the crop box and output sizes take effect only when
        // crop is on, which it is not here.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //允许裁剪（单选才有效）
        imagePicker.setMultiMode(false);                      //单选
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(1);                        //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(400);                          //保存文件的宽度。单位像素
        imagePicker.setOutPutY(400);                          //保存文件的高度。单位像素
    }

    /**
     * 选择图片返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Outcomes are told apart by the picker's resultCode; a return from preview is only
        // logged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {  //上传图片
            images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

            // The picked image is shown before the upload finishes; if the upload fails, the
            // preview stays but the slot flag stays false.
            if (isPortrait) {
                GlideUtil.setImageCircle(mContext, images.get(0).path, userPortaitIv, R.drawable.icon_placeholder);
            } else {
                GlideUtil.setImage(mContext, images.get(0).path, imageIv, R.drawable.icon_placeholder);
                imageLl.setVisibility(View.VISIBLE);
            }

            // Passes isPortrait as it is now, and the upload callback reads this parameter, which
            // shadows the field, so the reply fills the slot chosen at pick time.
            updataFile(images.get(0).path, isPortrait);
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {  //预览图片
            L.e("xx", "预览图片返回....");
        }
    }

    /**
     * 上传用户照片
     */
    private void updataFile(String filePath, boolean isPortrait) {
        // A null path sends nothing and shows no dialog.
        if (filePath == null) {
            return;
        }
        loadDialog(this);
        // The whole file is encoded as base64 and posted as JSON under the "doctor_cer" path for
        // both the avatar and the licence.
        String thumbBitmapBase64String = BitmapUtil.pathToBase64(filePath);
        BasePostInfo basePostInfo = new BasePostInfo();
        basePostInfo.setBase64(thumbBitmapBase64String);
        basePostInfo.setPath("doctor_cer");

        String imgUrl = WebUrlUtil.BASE_URL + "api/img/Base64";

        OkHttpUtils.postString()
                .url(imgUrl)
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .mediaType(MediaType.parse("application/json; charset=UTF-8"))
                .content(JSON.toJSONString(basePostInfo))
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.showShort("网络请求异常");
                        e.printStackTrace();
                        loadDiss();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        loadDiss();
                        L.e("response:==signatureData=====" + response);
                        if (response == null || response.isEmpty()) {
                            return;
                        }
                        JSONObject responsejo = JSON.parseObject(response);
                        // Code 1 with a non-empty data string stores that path as the slot's URL
                        // and sets its flag; an empty data string changes nothing.
                        if (responsejo.getInteger("code") == 1) {
                            if (responsejo.getString("data") == null || responsejo.getString("data").isEmpty()) {
                                return;
                            }
                            if (isPortrait) {
                                portrait = true;
                                img_url = responsejo.getString("data");
                            } else {
                                certificate = true;
                                person_img_url = responsejo.getString("data");
                            }

                        } else {
                            // For any other code a toast appears only when the server sends a
                            // non-empty msg.
                            if (responsejo.getString("msg") == null || responsejo.getString("msg").isEmpty()) {
                                return;
                            }
                            ToastUtils.showShort(responsejo.getString("msg"));
                        }
                    }
                });
    }
}
