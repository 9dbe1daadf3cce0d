/*
 * Runs the doctor certification form: it loads the doctor's saved audit record and the allowed
 * card types, lets the user edit the text fields, pick title, department and dates, sign, and
 * upload four certificate photos, then posts the whole record as JSON. Dropdown lists are fetched
 * lazily on the first tap of their row and cached in the list fields, so later taps reuse them.
 * Photo uploads go picker result, then the onActivityResult preview, then updataFile. The server's
 * returned path is written back into the field that submit copies into DoctorAuditInfo. The submit
 * button checks the name, card number, hospital, department, title, the two front photos and the
 * agreement checkbox in that order, and stops at the first one that fails.
 */
package com.example.doctorclient.ui.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.adapter.BottomListAdapter;
import com.example.doctorclient.event.CertificationDto;
import com.example.doctorclient.event.DoctorAuditInfo;
import com.example.doctorclient.event.Online;
import com.example.doctorclient.event.Online1;
import com.example.doctorclient.event.Online2;
import com.example.doctorclient.event.post.UserInfoPost2;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.WebActivity;
import com.example.doctorclient.util.Utilt;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.dialog.BottomListDialog;
import cn.rongcloud.rtc.ModifyDialog;
import com.example.doctorclient.util.dialog.ModifyHintDialog;
import com.example.doctorclient.util.dialog.PicturesDialog;
import com.example.doctorclient.util.dialog.SignItDialog;
import com.example.doctorclient.util.imageloader.GlideImageLoader;
import com.example.doctorclient.util.photo.ImageLoader;
import com.example.doctorclient.util.picker.TimePickerBuilder;
import com.example.doctorclient.util.popup.CusviewXPopup;
import com.jkt.tcompress.TCompress;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.GlideApp;
import com.lgh.huanglib.util.config.GlideUtil;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Screen state lives in plain fields that both the server callbacks and the dialogs write to.
 * submit reads whatever those fields hold at the moment it is pressed.
 */
public class UserInfo3Activity extends UserBaseActivity {

    @BindView(R.id.ed_name)
    EditText ed_name;
    @BindView(R.id.ed_idcard)
    EditText ed_idcard;
    @BindView(R.id.tv_userinfo3_card_type)
    TextView tv_card_type;
    /**
     * Card type value sent on submit. It keeps this default unless getDoctorsInfo returns a
     * non-null card_type or the user picks one from cardTypeList.
     */
    String card_type = "sfz";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.tv_userinfo3_flag1)
    TextView flag1Tv;
    @BindView(R.id.tv_userinfo3_flag2)
    TextView flag2Tv;
    @BindView(R.id.tv_userinfo3_flag3)
    TextView flag3Tv;
    @BindView(R.id.tv_userinfo3_flag4)
    TextView flag4Tv;
    @BindView(R.id.tv_userinfo3_flag5)
    TextView flag5Tv;
    @BindView(R.id.tv_userinfo3_flag6)
    TextView flag6Tv;
    @BindView(R.id.tv_userinfo3_flag7)
    TextView flag7Tv;
    @BindView(R.id.tv_userinfo3_flag8)
    TextView flag8Tv;
    @BindView(R.id.tv_userinfo3_flag9)
    TextView flag9Tv;
    @BindView(R.id.iv_userinfo3_image1)
    ImageView ivImage1;
    @BindView(R.id.iv_userinfo3_image2)
    ImageView ivImage2;
    @BindView(R.id.iv_userinfo3_image3)
    ImageView ivImage3;
    @BindView(R.id.iv_userinfo3_image4)
    ImageView ivImage4;
    @BindView(R.id.iv_userinfo3_ck)
    AppCompatImageView ivCk;
    @BindView(R.id.tv_userinfo3_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_signit)
    TextView tv_signit;
    @BindView(R.id.tv_edit_signit)
    TextView tv_edit_signit;
    @BindView(R.id.ig_signit)
    ImageView ig_signit;

    @BindView(R.id.ig_certificate_example1)
    ImageView ig_certificate_example1;
    @BindView(R.id.ig_certificate_example2)
    ImageView ig_certificate_example2;

    /**
     * A new instance is created on every signature tap by InitSignItDialog, so this always refers
     * to the most recently opened pad.
     */
    private SignItDialog mSignItDialog;

    /**
     * Stays null until getCertification receives a non-empty card_type list. Until then the
     * card-type row only shows a toast.
     */
    ArrayList<Online> cardTypeList;
    ArrayList<Online> titleList=new ArrayList<>();
    ArrayList<Online> rangeList=new ArrayList<>();
    /**
     * Parent departments fetched with child=1. Each entry carries its own child list, which
     * selectorDepartmentDialog uses for the second picker column.
     */
    ArrayList<Online1> department1List=new ArrayList<>();//科室一级
    /**
     * Second picker column, rebuilt from department1List each time the picker opens so that index
     * i always holds the children of department1List entry i.
     */
    ArrayList<ArrayList<Online2>> department2List=new ArrayList<>();//科室2级
    /**
     * Department, title and range values come from the server record or from a picker. A null
     * departmentId or titleValue blocks submit.
     */
    String departmentId;
    String titleValue;
    String rangeValue;

    /**
     * Shared by the date pickers and initTitlebar. Dates are held as yyyy-MM-dd strings.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Created together with the activity. The submit path builds a fresh DoctorAuditInfo instead
     * of using it.
     */
    UserInfoPost2 mUserInfoPost2 = new UserInfoPost2();

    /**
     * Server-side image paths. They start empty, are overwritten by getDoctorsInfo and again by a
     * successful upload, and are copied into the submitted record as they stand.
     */
    String practicing_certificate = "";//执业证书片1
    String practicing_certificate2 = "";//执业证书片2
    String qualify_img = "";//资格证照片1
    String qualify_img2 = "";//资格证照片2

    /**
     * Both dates are set to today in initTitlebar and replaced by the date picker for their type.
     */
    String practicingid_time;//执业证书有效期
    String qualify_time;//资格证书日期

    /**
     * Set only from the server record in getDoctorsInfo, where a non-empty value also hides the
     * signature hint and loads the stored image.
     */
    String signature_img = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the screen with the app-wide activity stack through a weak reference, so the
        // stack does not keep the activity alive after it finishes.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void init() {
        super.init();
        // mActicity and mContext are base-class fields that the dialogs, Glide calls and pickers
        // in this class all use as their context.
        mActicity=this;
        mContext=this;

    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .addTag("UserInfo1Activity")
                .init();
        // The toolbar's back arrow finishes directly, without the result logic in onBackPressed.
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("医师认证");
        // Both certificate dates start at today's date, so they hold a formatted value even if the
        // date rows are never opened.
        practicingid_time=qualify_time=format.format(new Date(System.currentTimeMillis()));//当前时间
        initImagePicker();
        ivCk.setSelected(false);
        // Character offsets in this text: positions 0 to 8 cover the seven-character lead-in plus
        // the space, and 8 to 14 cover the six characters of the bracketed agreement title. The
        // three spans below rely on those exact offsets, so changing the wording means changing
        // the numbers too.
        SpannableString ss = new SpannableString("我已阅读并同意 《用户协议》");
        // Only the bracketed agreement title is clickable, and a click opens WebActivity on the
        // doctor protocol page under BASE_URL.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                startActivity(new Intent(mContext, WebActivity.class)
                .putExtra("url", WebUrlUtil.BASE_URL+"index/getXieyi?id=doctor_protocol&app=1"));
            }
        },8,14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Lead-in text is black and the link range uses the primary color. Both use exclusive
        // bounds, so text inserted at either edge takes no style.
        ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(ss);
        //note:需要使用此方法，ClickableSpan超链接才起作用
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Both requests start together and finish in any order. getDoctorsInfo fills the form, and
        // getCertification only fills cardTypeList.
        getDoctorsInfo();
        getCertification();
    }

    @OnClick({R.id.ig_certificate_example1,R.id.ig_certificate_example2,R.id.ig_signit, R.id.tv_edit_signit,
            R.id.iv_userinfo3_ck, R.id.rl_userinfo3_crad, R.id.rl_userinfo3_item1, R.id.rl_userinfo3_item2,
            R.id.rl_userinfo3_item3, R.id.rl_userinfo3_item4,
            R.id.rl_userinfo3_item5, R.id.rl_userinfo3_item6, R.id.rl_userinfo3_item7,
            R.id.rl_userinfo3_item8,R.id.rl_userinfo3_item9,
            R.id.iv_userinfo3_image1, R.id.iv_userinfo3_image2,R.id.iv_userinfo3_image3,R.id.iv_userinfo3_image4,
            R.id.tv_userinfo3_submit})
    void OnClick(View view){
        // Row clicks either open an input or picker dialog, or fetch the list first when its cache
        // is empty. Photo clicks record the target slot in uploadImage before asking for a source.
        switch (view.getId()){
            case R.id.ig_certificate_example1:
                // Shows the bundled sample certificate full screen, using the tapped thumbnail as
                // the source view.
                new CusviewXPopup.Builder(mContext)
                        .asImageViewer(ig_certificate_example1, getResources().getDrawable(R.drawable.certificate_example_2), false, -1, -1, -1, false,
                                new ImageLoader())
                        .show();
                break;
            case R.id.ig_certificate_example2:
                new CusviewXPopup.Builder(mContext)
                        .asImageViewer(ig_certificate_example2, getResources().getDrawable(R.drawable.certificate_example_1), false, -1, -1, -1, false,
                                new ImageLoader())
                        .show();
                break;
            // The edit link and the signature image both open a freshly created signature pad.
            case R.id.tv_edit_signit:
            case R.id.ig_signit://签名
                InitSignItDialog();
                mSignItDialog.show();
                break;
            case R.id.iv_userinfo3_ck:
                ivCk.setSelected(!ivCk.isSelected());
                break;
            case R.id.rl_userinfo3_crad://证件类型
                // The card-type list exists only once getCertification has succeeded with entries.
                // A tap before that only toasts.
                if (cardTypeList != null && cardTypeList.size() > 0) {
                    showSelectorDialog(cardTypeList, 2);
                } else {
                    ToastUtils.showShort("暂时无法选择证件类型");
                }
                break;
            case R.id.rl_userinfo3_item1://医院
                // The hospital row uses the searchable dialog. true sends the confirmed text to
                // flag1Tv.
                showEdittextDialog("请输入在职医院",flag1Tv.getText().toString(),true);
                break;
            case R.id.rl_userinfo3_item2://科室
                // First tap fetches the departments with child=1, and the response callback opens
                // the picker itself. Later taps open it straight from the cache.
                if (department1List.isEmpty()){
                    getListData("执业范围代码",3);
                }else {
                    selectorDepartmentDialog();
                }
                break;
            case R.id.rl_userinfo3_item3://职称
                // Same lazy pattern as the department row. The title list is fetched once, and its
                // callback opens the selector with type 1.
                if (titleList.isEmpty()){
                    getListData("专业技术职务代码",1);
                }else{
                    showSelectorDialog(titleList, 1);
                }
                break;
            case R.id.rl_userinfo3_item4://资格证书编号
                // Type 2 of the plain input dialog writes to flag4Tv, and type 3 below writes to
                // flag6Tv. Both start from the row's current text.
                showEdittextDialog(2,"请输入资格证书编码",flag4Tv.getText().toString());
                break;
            case R.id.rl_userinfo3_item5://资格证书日期
                // Type 1 writes qualify_time and flag5Tv, and type 2 writes practicingid_time and
                // flag7Tv.
                showSelectorTimeDialog(1);
                break;
            case R.id.rl_userinfo3_item6://执业证书编号
                showEdittextDialog(3,"请输入执业证书编码",flag6Tv.getText().toString());
                break;
            case R.id.rl_userinfo3_item7://有效证书日期
                showSelectorTimeDialog(2);
                break;
            case R.id.rl_userinfo3_item8://执业范围
                // Fetched on first tap with list type 2. Later taps reuse rangeList, and both
                // paths open showSelectorDialog with type 3.
                if (rangeList.isEmpty()){
                    getListData("执业范围代码",2);
                }else{
                    showSelectorDialog(rangeList, 3);
                }
                break;
            case R.id.rl_userinfo3_item9://执业医院
                showEdittextDialog("请输入执业医院名称",flag9Tv.getText().toString(),false);
                break;
            case R.id.iv_userinfo3_image1://执业证书
                // The slot codes 3, 31, 4 and 41 are reused by onActivityResult to choose the
                // preview view, and by updataFile both as the upload type and to choose which path
                // field to fill.
                uploadImage=3;
                showSelectDiaLog();
                break;
            case R.id.iv_userinfo3_image2://执业证书反面
                uploadImage=31;
                showSelectDiaLog();
                break;
            case R.id.iv_userinfo3_image3://资格证书
                uploadImage=4;
                showSelectDiaLog();
                break;
            case R.id.iv_userinfo3_image4://资格证书反面
                uploadImage=41;
                showSelectDiaLog();
                break;
            case R.id.tv_userinfo3_submit:
                // Each check shows its own toast and returns, so only the first missing item is
                // reported and nothing is sent.
                DoctorAuditInfo auditInfo=new DoctorAuditInfo();
                String name=ed_name.getText().toString();
                if (name.isEmpty()){
                    showNormalToast("请输入姓名");
                    return;
                }else{auditInfo.setName(name);}

                String id_card=ed_idcard.getText().toString();
                if (id_card.isEmpty()){
                    showNormalToast("请输入证件号码");
                    return;
                }else{auditInfo.setId_card(id_card);}

                // No check here because card_type always holds a value, either the default or one
                // set from the server or the selector.
                auditInfo.setCard_type(card_type);

                String hospital=flag1Tv.getText().toString();
                if (hospital.isEmpty()){
                    showNormalToast("请输入在职医院");
                    return;
                }else{auditInfo.setHospital(hospital);}

                // Null means neither the server record nor the department picker supplied an id.
                // An empty string would pass.
                if (departmentId==null){
                    showNormalToast("请选择科室");
                    return;
                }else{auditInfo.setDepartid(departmentId);}

                if (titleValue==null){
                    showNormalToast("请选择职称");
                    return;
                }else{auditInfo.setLevelid(titleValue);}

                auditInfo.setPracticing_certificate(practicing_certificate);
                auditInfo.setPracticing_certificate2(practicing_certificate2);
                auditInfo.setQualify_img(qualify_img);
                auditInfo.setQualify_img2(qualify_img2);
                auditInfo.setQualifyid(flag4Tv.getText().toString());
                auditInfo.setPracticingid(flag6Tv.getText().toString());
                auditInfo.setPracticing_range(rangeValue);
                auditInfo.setPracticing_hospital_name(flag9Tv.getText().toString());

                // Only the front photos are required. The back photos, slots 31 and 41, are sent
                // as whatever path they hold, possibly empty or null.
                if (!isUploadImage1){
                    showNormalToast("请上传执业证书照片");
                    return;
                }
                if (!isUploadImage3){
                    showNormalToast("请上传资格证书照片");
                    return;
                }
                // The checkbox state is just the image view's selected flag, toggled by its own
                // click case and reset to false in initTitlebar.
                if(!ivCk.isSelected()){
                    showNormalToast("请阅读并同意《用户协议》");
                    return;
                }
                //submit
                saveInfo(auditInfo,true);
                break;
        }
    }

    /**
     * 签名板对话框
     */
    private void InitSignItDialog(){
        // A new dialog each time means the listener below always belongs to the pad that is
        // currently showing.
        mSignItDialog = new SignItDialog(mContext, UserInfo3Activity.this, R.style.MY_AlertDialog);
        // A null bitmap clears the preview and shows the hint text again. A non-null bitmap hides
        // the hint and shows the drawing.
        mSignItDialog.setOnClickListener(bm -> {
            if(bm!=null){
                tv_signit.setVisibility(View.GONE);
                ig_signit.setImageBitmap(bm);
            }else{
                tv_signit.setVisibility(View.VISIBLE);
                ig_signit.setImageBitmap(null);
            }
        });
    }


    private void initImagePicker() {
        // ImagePicker is a shared singleton, so these settings also apply to any other screen that
        // uses it. takePhoto and takeUserGally set the selection limit to 1 again before each
        // launch.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //不显示拍照按钮
        imagePicker.setCrop(false);                           //不允许裁剪(不规则裁剪)
        // Single mode and a limit of 1 mean every result carries at most one image, which is why
        // onActivityResult only reads index 0.
        imagePicker.setMultiMode(false);
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(1);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(400);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(400);//保存文件的高度。单位像素
    }

    /**
     * 选择日期 type 1-资格,2-执业
     */
    private void showSelectorTimeDialog(final int type){
        // The picker reports one Date. It is formatted as yyyy-MM-dd, stored in the field for the
        // given type, and shown in that type's row.
        new TimePickerBuilder(mContext).TimePickerBuilder(new TimePickerBuilder.TimePickerCustomListener() {
            @Override
            public void customLayout(Date date) {
                if(type==1){
                    qualify_time=format.format(date);
                    flag5Tv.setText(qualify_time);
                }else{
                    practicingid_time=format.format(date);
                    flag7Tv.setText(practicingid_time);
                }
            }
        }).show();
    }

    /**
     * 输入证书编号等文本
     */
    private void showEdittextDialog(int type,String title,String defValue){
        // The dialog captures title, type and itself, so each confirm handler only updates the row
        // it was opened for.
        ModifyDialog modifyDialog=new ModifyDialog(mContext,R.style.MY_AlertDialog,title,defValue);
        modifyDialog.setOnClickListener(new ModifyDialog.OnClickListener() {
            @Override
            public void confirm(String content) {
                // Empty input keeps the dialog open and reuses the prompt text as the toast. Text
                // already on the row stays as it was.
                if (TextUtils.isEmpty(content)){
                    showNormalToast(title);
                }else{
                    // Types 1 and 4 update the same rows as the searchable dialog. Any other type
                    // changes no row, but still hides the keyboard and closes the dialog.
                    switch (type){
                        case 1:
                            flag1Tv.setText(content);
                            break;
                        case 2:
                            flag4Tv.setText(content);
                            break;
                        case 3:
                            flag6Tv.setText(content);
                            break;
                        case 4:
                            flag9Tv.setText(content);
                            break;
                    }
                    hideInput();
                    modifyDialog.dismiss();
                }
            }
        });
        modifyDialog.show();
    }


    ModifyHintDialog modifyHintDialog;
    private void showEdittextDialog(String title,String defValue,boolean tag){
        // The field keeps the latest dialog so that searchHospitalAll's callback can push
        // suggestions into it while the user types.
        modifyHintDialog=new ModifyHintDialog(mContext,R.style.MY_AlertDialog,title,defValue);
        modifyHintDialog.setOnClickListener(new ModifyHintDialog.OnClickListener() {
            @Override
            public void confirm(String content) {
                // Unlike the plain input dialog, confirm accepts empty text, so an empty confirm
                // clears the chosen hospital row.
                if (tag){
                    flag1Tv.setText(content);
                }else{
                    flag9Tv.setText(content);
                }
                modifyHintDialog.dismiss();
            }

            @Override
            public void InputtingText(String text) {
                // 请求医院列表
                searchHospitalAll(text);
            }
        });
        modifyHintDialog.show();
    }


    private void getCertification() {
        // This request sends only the client and device id headers, with no cookie or token.
        OkHttpUtils.get().url(WebUrlUtil.BASE_URL + "api/v1/account/getCertification")
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("网络请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.e("response:==RegisteredActivity=getCertification====="+response);
                        // cardTypeList is replaced only when the code is 1 and the list is
                        // non-empty. Otherwise the previous value, possibly null, stays.
                        CertificationDto dto = JSON.parseObject(response, CertificationDto.class);
                        if (dto.getCode()==1){
                            if (dto.getData()!=null){
                                if (dto.getData().getCard_type()!=null&&dto.getData().getCard_type().size()>0){
                                    cardTypeList=dto.getData().getCard_type();
                                }
                            }

                        }
                    }
                });
    }

    /**
     * One shared list reused for every search. Each response empties it and refills it in place.
     */
    ArrayList<String> HospitalNameDatas;//医院搜索结果
    /**
     * 请求医院列表
     */
    private void  searchHospitalAll( String name){
        // Called on every text change in the hospital dialog, so one request is sent per keystroke
        // with the current text as name.
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "Dmine/searchHospitalAll")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("name",name)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadDiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response!=null){
                            JSONObject object = JSON.parseObject(response);
                            if (object != null) {
                                // The list is created on the first response and emptied on later
                                // ones, so suggestions never pile up across searches.
                                if (HospitalNameDatas == null) {
                                    HospitalNameDatas = new ArrayList<>();
                                } else {
                                    HospitalNameDatas.removeAll(HospitalNameDatas);
                                }
                                // The data field is parsed once as a generic array to test for
                                // null, then again as a list of strings to fill the suggestions.
                                if (JSON.parseArray(object.getString("data")) != null) {
                                    HospitalNameDatas.addAll(JSON.parseArray(object.getString("data"), String.class));
                                    // An empty result does not update the dialog, so the previous
                                    // suggestions stay visible.
                                    if(modifyHintDialog!=null && HospitalNameDatas.size()>0) {
                                        modifyHintDialog.setStringArrayList(HospitalNameDatas);
                                    }
                                }
                            }

                        }
                    }
                });
    }

    /**
     * 选择
     * @param list
     */
    private void showSelectorDialog(ArrayList<Online> list,int type){
        // Entries are shown by getName, and the row index from the click maps back to the same
        // Online entry to read its value.
        List<String> mlist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            mlist.add(list.get(i).getName());
        }
        BottomListDialog bottomListDialog = new BottomListDialog(this,true);
        BottomListAdapter mAdapter = new BottomListAdapter(this);
        mAdapter.setData(mlist);
        bottomListDialog.setAdapter(mAdapter);
        bottomListDialog.builder();
        // Type 1 sets the title label and titleValue, type 2 the card-type label and card_type,
        // type 3 the practice-range label and rangeValue. The dialog closes after any tap.
        bottomListDialog.setOnOperItemClickL((parent, view, position, id) -> {
            switch (type){
                case 1:
                    flag3Tv.setText(list.get(position).getName());
                    titleValue=list.get(position).getValue();
                    break;
                case 2:
                    tv_card_type.setText(list.get(position).getName());
                    card_type=list.get(position).getValue();
                    break;
                case 3:
                    flag8Tv.setText(list.get(position).getName());
                    rangeValue=list.get(position).getValue();
                    break;
            }
            bottomListDialog.dismiss();
        });
        bottomListDialog.show();
    }

    /**
     * 上传资料选择
     */
    private void showSelectDiaLog() {
        // Either choice opens ImageGridActivity. The camera path adds the TAKE extra, and both
        // return their result through onActivityResult.
        PicturesDialog takePictureFromAlbumDialog = new PicturesDialog(this, R.style.MY_AlertDialog);
        takePictureFromAlbumDialog.setOnClickListener(new PicturesDialog.OnClickListener() {
            @Override
            public void onCamera() {
                takePhoto();
            }

            @Override
            public void onPhoto() {
                takeUserGally();
            }
        });
        takePictureFromAlbumDialog.show();
    }

    private void takePhoto() {
         // The shared picker is set to a single image again before launch.
         ImagePicker.getInstance().setSelectLimit(1);
        Intent intent_photo = new Intent(this, ImageGridActivity.class);
        intent_photo.putExtra("TAKE", true);
        // Request codes 6000 and 7000 are not checked in onActivityResult. Only the result code
        // 1004 is used to detect a picked image.
        startActivityForResult(intent_photo, 6000);
    }

    private void takeUserGally() {
         ImagePicker.getInstance().setSelectLimit(1);
        Intent intent_upload = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent_upload, 7000);
    }


    /**
     * tag decides whether the response is read at all. The submit button passes true, so a code of
     * 1 toasts, returns result 8001 and closes the screen.
     */
    private void saveInfo(DoctorAuditInfo info,boolean tag) {
        loadDialog(this);
        OkHttpUtils.postString().url(WebUrlUtil.BASE_URL + "api/v1/Doctor/updateDoctorAudit")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .mediaType(MediaType.parse("application/json; charset=UTF-8"))
                .content(JSON.toJSONString(info))//上面参数转JSON
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadDiss();
                        ToastUtils.showShort("网络请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadDiss();
                        // The loading dialog is already dismissed. A response code other than 1
                        // shows the server message and leaves the screen open.
                        if (tag) {
                            JSONObject object = JSON.parseObject(response);
                            switch (object.getInteger("code")) {
                                case 1:
                                    showNormalToast("提交认证成功");
                                    setResult(8001);
                                    finish();
                                    break;
                                default:
                                    showNormalToast(object.getString("msg"));
                                    break;
                            }
                        }
                    }
                });
    }


    /**
     * 一步提交
     */
    private void validate(){
        // Posts with no body parameters. Code 1 gets the same success handling as saveInfo. Any
        // other code, or an error, does nothing.
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "DMine/validate")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                            JSONObject object = JSON.parseObject(response);
                            switch (object.getInteger("code")) {
                                case 1:
                                    showNormalToast("提交认证成功");
                                    setResult(8001);
                                    finish();
                                    break;
                            }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    private void getDoctorsInfo() {
        //获取认证信息
        loadDialog(this);
        // Shows the loading dialog first. Both callbacks dismiss it before doing anything else, so
        // it never stays up after the response.
        OkHttpUtils.get().url(WebUrlUtil.BASE_URL + "api/v1/Doctor/getAudit")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadDiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadDiss();
                        // Only code 1 fills the form. Any other code leaves the fields at their
                        // defaults, with today's dates and empty image paths.
                        JSONObject object = JSON.parseObject(response);
                        switch (object.getInteger("code")) {
                            case 1:
                                JSONObject personalData = JSON.parseObject(object.getString("data"));
                                ed_name.setText(personalData.getString("name"));
                                // Card type fields are only copied when present, so a missing
                                // value keeps the card_type default and the layout's label text.
                                if (personalData.getString("card_type_name")!=null) {
                                    tv_card_type.setText(personalData.getString("card_type_name"));
                                }
                                if (personalData.getString("id_card")!=null) {
                                    ed_idcard.setText(personalData.getString("id_card"));
                                }
                                if (personalData.getString("card_type")!=null) {
                                    card_type = personalData.getString("card_type");
                                }
                                flag1Tv.setText(personalData.getString("hospital"));

                                flag2Tv.setText(personalData.getString("departName"));
                                // departmentId and titleValue are taken as they come, possibly
                                // null, which makes submit ask the user to pick them.
                                departmentId=personalData.getString("departid");
                                flag3Tv.setText(personalData.getString("the_level"));  //职称
                                titleValue = personalData.getString("levelid");
                                flag4Tv.setText(personalData.getString("qualifyid"));//资格证书
                                // The signature hint is hidden only when a non-empty stored
                                // signature exists. In that case its URL is built by
                                // Utilt.getImageUrl.
                                if(personalData.getString("signature_img")!=null && !personalData.getString("signature_img").isEmpty()){
                                    tv_signit.setVisibility(View.GONE);
                                    signature_img = personalData.getString("signature_img");
                                    GlideUtil.setImage(mContext, Utilt.getImageUrl(signature_img), ig_signit);
                                }else{
                                    tv_signit.setVisibility(View.VISIBLE);
                                }
                                flag6Tv.setText(personalData.getString("practicingid"));//执业证书编号
                                rangeValue=personalData.getString("practicing_range");
                                flag9Tv.setText(personalData.getString("practicing_hospital_name"));
                                practicing_certificate=personalData.getString("practicing_certificate");
                                // Any non-null stored path counts as already uploaded, so a
                                // returning doctor can submit without picking the front photos
                                // again.
                                isUploadImage1=practicing_certificate!=null;
                                GlideApp.with(mContext)
                                        .load(Utilt.getImageUrl(personalData.getString("practicing_certificate")))
                                        .placeholder(R.drawable.ic_submit_1)
                                        .error(R.drawable.ic_submit_1)
                                        .dontAnimate()
                                        .centerCrop()
                                        .into(ivImage1);

                                // Back photos load into views 2 and 4 with ic_submit_2 as the
                                // placeholder, while front photos use ic_submit_1. A null path
                                // shows the error drawable.
                                practicing_certificate2=personalData.getString("practicing_certificate2");
                                isUploadImage2=practicing_certificate2!=null;
                                GlideApp.with(mContext)
                                        .load(Utilt.getImageUrl(personalData.getString("practicing_certificate2")))
                                        .placeholder(R.drawable.ic_submit_2)
                                        .error(R.drawable.ic_submit_2)
                                        .dontAnimate()
                                        .centerCrop()
                                        .into(ivImage2);

                                qualify_img=personalData.getString("qualify_img");
                                isUploadImage3=qualify_img!=null;
                                GlideApp.with(mContext)
                                        .load(Utilt.getImageUrl(personalData.getString("qualify_img")))
                                        .placeholder(R.drawable.ic_submit_1)
                                        .error(R.drawable.ic_submit_1)
                                        .dontAnimate()
                                        .centerCrop()
                                        .into(ivImage3);

                                qualify_img2=personalData.getString("qualify_img2");
                                isUploadImage4=qualify_img2!=null;
                                GlideApp.with(mContext)
                                        .load(Utilt.getImageUrl(personalData.getString("qualify_img2")))
                                        .placeholder(R.drawable.ic_submit_2)
                                        .error(R.drawable.ic_submit_2)
                                        .dontAnimate()
                                        .centerCrop()
                                        .into(ivImage4);

                                break;
                        }

                    }
                });

    }


    /**
     * 获取下拉列表数据
     * @param type
     */
    private void getListData(String code,int type){
        // One endpoint serves all three lists. The type parameter is the code string passed in,
        // and the int type picks the target list and dialog.
        PostFormBuilder builder = OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "DMine/getcode")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("type",code);
        // Only the department request asks for children, which gives the nested Online1 entries
        // used by the two-column picker.
        if(type==3){
            builder.addParams("child","1");
        }
        loadDialog(this);
        builder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    loadDiss();
                    ToastUtils.showShort("获取列表失败");
                }

            @Override
            public void onResponse(String response, int id) {
                loadDiss();
                L.i(response);
                // addAll adds to whatever the list holds. The click handlers only call this while
                // the list is empty, so each list is normally filled once.
                switch (type){
                    case 1://专业技术职务
                        titleList.addAll(JSON.parseArray(response,Online.class));
                        showSelectorDialog(titleList, 1);
                        break;
                    case 2://执业范围
                        rangeList.addAll(JSON.parseArray(response,Online.class));
                        showSelectorDialog(rangeList, 3);
                        break;
                    case 3://执业范围科目
                        department1List.addAll(JSON.parseArray(response,Online1.class));
                        selectorDepartmentDialog();
                        break;
                }

            }
        });
    }

    private void selectorDepartmentDialog(){
        if (!department2List.isEmpty()){
            department2List.clear();
        }
        // The children are rebuilt in the same order as department1List, so the picker's column
        // indexes line up with the lookup in the listener below.
        for (Online1 online1:department1List) {
            department2List.add(online1.getChild());
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                // For example, option1 = 2 and option2 = 0 pick the first child of the third
                // parent. The child's name fills the row and its value becomes departmentId.
                Online2 online=department1List.get(option1).getChild().get(option2);
                flag2Tv.setText(online.getName());
                departmentId=online.getValue();
            }
        })
                .setTitleText("选择科室")
                .setTitleSize(20)
                .setSubCalSize(20)
                .setCancelColor(getResources().getColor(R.color.textcolor_2))
                .setSubmitColor(Color.BLACK)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // Passing two lists makes a two-column linked picker. Each first-column index selects its
        // own list from department2List.
        pvOptions.setPicker(department1List,department2List);
        pvOptions.show();
    }


    /**
     * Set by the photo click cases just before the source dialog opens, and read when the picker
     * result comes back.
     */
    int uploadImage;
    int show_flag;
    /**
     * Whether each slot holds a server path. They are set from the stored record or after a
     * successful upload, and read by submit and onBackPressed.
     */
    boolean isUploadImage1;
    boolean isUploadImage2;
    boolean isUploadImage3;
    boolean isUploadImage4;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 5001 result for request 5000 reloads the whole record from the server.
        if (requestCode == 5000&&resultCode == 5001){
            //保存好之后
            getDoctorsInfo();

        }else if (resultCode==1004){
            // Picker results are recognized by result code 1004 alone. The selected items are read
            // from the extra_result_items list.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images == null || images.isEmpty())
                return;
            // Defaults to the first view, so an unexpected uploadImage value previews into slot 1
            // and is still sent to updataFile with that value.
            ImageView ig=ivImage1;
            switch (uploadImage){
                case 3:
                    ig=ivImage1;
                    break;
                case 31:
                    ig=ivImage2;
                    break;
                case 4:
                    ig=ivImage3;
                    break;
                case 41:
                    ig=ivImage4;
                    break;
            }
            // The local file is shown before the upload finishes, so the preview stays even if the
            // upload fails and that slot's flag stays false.
            GlideApp.with(mContext)
                    .load(images.get(0).path)
                    .placeholder(R.drawable.add_photo)
                    .error(R.drawable.add_photo)
                    .dontAnimate()
                    .centerCrop()
                    .into(ig);
            //上传图片
            updataFile(images.get(0).path,uploadImage);
        }
    }

    /**
     * 上传图片接口 type 执业证书照片-3(正面)/31(反面) 资格证书照片-4(正面)/41(反面)
     * */
    private void updataFile(String path,int type) {
        // The image is compressed on the calling thread before the request starts. The loading
        // dialog is already up while that runs.
        loadDialog(this);
        File file = new File(path);
        // Scales the image to fit within 540 by 540 pixels and writes it as a JPEG at quality 70.
        // The upload sends this new file, not the original.
        File newFile = new TCompress.Builder()
                .setMaxWidth(540)
                .setMaxHeight(540)
                .setQuality(70)
                .setFormat(Bitmap.CompressFormat.JPEG)
                .setConfig(Bitmap.Config.RGB_565)
                .build()
                .compressedToFile(file);
        // The file goes under file_android with a timestamp name. The slot code is sent in the
        // tpye parameter.
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "api/v1/Doctor/uploadImg")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addFile("file_android", System.currentTimeMillis() + ".jpg", newFile)
                .addParams("tpye",""+type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadDiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadDiss();
                        JSONObject object = JSON.parseObject(response);
                        // 状态码 1-成功
                        if (object.getInteger("code") == 1) {
                            // The returned data path is stored only on code 1, in the field
                            // matching the slot, together with its uploaded flag.
                            switch (type){
                                case 3:
                                    isUploadImage1=true;
                                    practicing_certificate=object.getString("data");
                                    break;
                                case 31:
                                    isUploadImage2=true;
                                    practicing_certificate2=object.getString("data");
                                    break;
                                case 4:
                                    isUploadImage3=true;
                                    qualify_img=object.getString("data");
                                    break;
                                case 41:
                                    isUploadImage4=true;
                                    qualify_img2=object.getString("data");
                                    break;

                            }
                        }
                        // The server message is shown for success and failure alike.
                        showNormalToast(object.getString("msg"));
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Reports Activity.RESULT_OK when this visit has any uploaded or previously stored photo,
        // so the caller can refresh. Otherwise the default result is kept.
        if (isUploadImage1||isUploadImage2||isUploadImage3||isUploadImage4){
            setResult(-1);
        }
        super.onBackPressed();
    }

    @Override
    protected BaseAction initAction() {
        // Returns no action object, and this class makes all of its requests directly through
        // OkHttpUtils.
        return null;
    }

    @Override
    public int intiLayout() {
        // Layout inflated by the base activity. The ids bound above must exist in it.
        return R.layout.activity_userinfo3;
    }
}
