/*
 * Screen where the user writes and publishes an article with a title, a short abstract, body text
 * and one display image. Tapping the image slot configures the shared image picker and offers
 * camera or gallery. The picked file comes back through onActivityResult, is compressed and
 * uploaded, and the path the server returns is kept in the_image and shown in the slot. Tapping
 * submit checks all four inputs, then posts them with that stored path; the screen closes only
 * when the server answers code 1. The_image links the two requests, so an article can only be sent
 * after an image upload has succeeded.
 */
package com.example.doctorclient.ui.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.dialog.PicturesDialog;
import com.example.doctorclient.util.imageloader.GlideImageLoader;
import com.jkt.tcompress.TCompress;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.lgh.huanglib.util.data.ResUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * 发表文章
 */

public class PublishActivity extends UserBaseActivity {
    @BindView(R.id.top_view)
    View topView;
    @BindView(cn.rongcloud.rtc.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.lgh.huanglib.R.id.f_title_tv)
    TextView titleTv;

    @BindView(R.id.et_publish_title)
    EditText etTitle;
    @BindView(R.id.et_publish_content1)
    EditText etContent1;
    @BindView(R.id.et_publish_content2)
    EditText etContent2;
    @BindView(R.id.iv_publish_image)
    ImageView ivImages;


    /**
     * Last list returned by the picker; only its first item is ever uploaded.
     */
    ArrayList<ImageItem> images = null;
    /**
     * Server path of the uploaded display image. It stays empty until an upload reply containing
     * IMG arrives, and submit is refused while it is empty.
     */
    private String the_image = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers only a weak reference, so the global activity stack can track this screen
        // without keeping it alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));//添加Activity
        // Binds the annotated views and the OnClick handler declared below.
        binding();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;

        // Sets the add-photo drawable as the placeholder and error image of the slot; the
        // SimpleTarget puts whatever drawable is ready directly onto ivImages.
        Glide.with(mContext)
                .load("")
                .centerCrop()
                .placeholder(R.drawable.add_photo_big)
                .error(R.drawable.add_photo_big)
                .dontAnimate()
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        ivImages.setImageDrawable(resource);
                    }
                });
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // Pads the status bar area with top_view and switches the status bar to dark font.
        mImmersionBar.statusBarView(R.id.top_view)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .addTag("HomePageActivity")
                .init();
        // The back arrow closes the screen without saving anything typed so far.
        toolbar.setNavigationOnClickListener(view -> finish());
        titleTv.setText("发表文章");
    }

    @OnClick({R.id.tv_publish_submit, R.id.iv_publish_image})
    void OnClick(View view) {
        // Only the image slot and the submit button are bound to this handler, so every id other
        // than the image slot is treated as submit.
        int id = view.getId();
        if (id == R.id.iv_publish_image) {
            // The picker is a shared singleton, so it is configured again before each selection.
            initImagePicker();
            showSelectDiaLog();
            //发布
        } else {
            // Fields are checked in screen order, and the first empty one stops submission with
            // its own toast; whitespace-only text counts as filled because nothing is trimmed.
            String title = etTitle.getText().toString();
            if (title.isEmpty()) {
                showNormalToast("请输入文章标题");
                return;
            }
            String aBstract = etContent1.getText().toString();
            if (aBstract.isEmpty()) {
                showNormalToast("请输入内容简介");
                return;
            }
            String content = etContent2.getText().toString();
            if (content.isEmpty()) {
                showNormalToast("请输入内容");
                return;
            }
            if(the_image.isEmpty()){
                showNormalToast("请添加展示图片");
                return;
            }
            // Passes the already uploaded server path, not a local file.
            save(title, aBstract, content, the_image);
        }

    }


    private void save(String title, String aBstract, String content, String the_image) {
        // The loading dialog shown here is dismissed in both the error and the response callback.
        loadDialog(PublishActivity.this);
        // Carries the same session cookie, token, client and device id headers as the image upload
        // request.
        PostFormBuilder builder = OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "DMine/addDoctorNews");
        builder.addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()));
        builder.addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("the_title", title)
                .addParams("show_text", aBstract)
                .addParams("the_note", toURLEncoded(content))
                .addParams("the_img", the_image)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only hides the dialog, so the form stays filled and
                        // the user can tap submit again.
                        loadDiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadDiss();
                        // Any reply with a code other than 1 keeps the screen open and shows no
                        // message.
                        JSONObject data = JSON.parseObject(response);
                        int code = data.getInteger("code");
                        if (code == 1) {
                            finish();
                        }
                    }
                });
    }


    /**
     * Returns an empty string for null or empty input and also when encoding throws, so the caller
     * always gets a non-null value; for example "a b" becomes "a+b".
     */
    public String toURLEncoded(String paramString) {
        if (paramString == null || paramString.equals("")) {
            return "";
        }

        try {
            paramString = URLEncoder.encode(new String(paramString.getBytes(), "UTF-8"), "UTF-8");
            L.i(paramString);
            return paramString;
        } catch (Exception e) {
            return "";
        }
    }





    /**
     * 获取图片
     */
    private void showSelectDiaLog() {
        // Offers camera or gallery; both routes open the same picker screen with request code 100,
        // which onActivityResult checks.
        PicturesDialog dialog = new PicturesDialog(this, R.style.MY_AlertDialog);
        dialog.setOnClickListener(new PicturesDialog.OnClickListener() {
            @Override
            public void onCamera() {
                takePhoto();
            }

            @Override
            public void onPhoto() {
                takeUserGally();
            }
        });
        dialog.show();
    }

    private void takePhoto() {
        // A limit of one matches onActivityResult, which only uses the first returned item.
        ImagePicker.getInstance().setSelectLimit(1);
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("TAKE", true); // 是否是直接打开相机
        startActivityForResult(intent, 100);
    }

    private void takeUserGally() {
        ImagePicker.getInstance().setSelectLimit(1);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, 100);
    }

    /** 配置选择器 */
    private void initImagePicker() {
        // These settings live on the singleton, so they stay in effect for every later user of
        // ImagePicker in the app.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader()); // 设置图片加载器
        imagePicker.setShowCamera(false); // 显示拍照按钮
        imagePicker.setCrop(false); // 允许裁剪（单选才有效）
        imagePicker.setMultiMode(false);
        imagePicker.setSaveRectangle(true); // 是否按矩形区域保存
        imagePicker.setSelectLimit(1); // 选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE); // 裁剪框的形状
        imagePicker.setFocusWidth(800); // 裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800); // 裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(400); // 保存文件的宽度。单位像素
        imagePicker.setOutPutY(400); // 保存文件的高度。单位像素
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 添加图片返回
        if (resultCode == 1004) {
            if (requestCode == 100) {
                // extra_result_items holds the list of selected ImageItem objects.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    String userPhotoPath = null;
                    // 上传选中的第一张图片
                    try {
                        // An exception while reading the path, compressing or starting the upload
                        // shows the select-photo error instead of crashing the screen.
                        userPhotoPath = images.get(0).path;
                        updataFile(userPhotoPath);
                    } catch (Exception e) {
                        loadError(ResUtil.getString(R.string.main_select_phone_error), mContext);
                    }
                }
            }
        }
    }

    /**
     * 上传图片
     */
    private void updataFile(String path) {
        // Dismissed again in both upload callbacks.
        loadDialog(PublishActivity.this);
        //压缩文件
        File filea = new File(path);
        // Limits the picture to 540 by 540 pixels and re-encodes it as a quality-70 JPEG in
        // RGB_565 before upload, which keeps the request small.
        TCompress mTCompress = new TCompress.Builder()
                .setMaxWidth(540)
                .setMaxHeight(540)
                .setQuality(70)
                .setFormat(Bitmap.CompressFormat.JPEG)
                .setConfig(Bitmap.Config.RGB_565).build();
        File fileb = mTCompress.compressedToFile(filea);


        PostFormBuilder builder = OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "DMine/filename");
        builder.addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()));
        builder.addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addFile("file", System.currentTimeMillis() + ".jpg", fileb)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadDiss();
                showNormalToast("上传失败");
            }

            @Override
            public void onResponse(final String responses, int id) {
                loadDiss();
                //response  返回的图片路径
                String path = responses.replaceAll("\"", "");
                // A reply without IMG counts as a silent failure: the dialog closes, but the_image
                // and the preview keep their previous values.
                if (responses.contains("IMG")) {
                    the_image = path;
                    Glide.with(mContext)
                            .load(path.contains("http")?path:WebUrlUtil.IMG_URL + path)
                            .centerCrop()
                            .placeholder(R.drawable.add_photo_big)
                            .error(R.drawable.add_photo_big)
                            .dontAnimate()
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    ivImages.setImageDrawable(resource);
                                }
                            });
                    showNormalToast("上传成功");
                }
            }
        });

    }


    @Override
    protected BaseAction initAction() {
        // No action object is used; this screen makes its network calls directly.
        return null;
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_publish;
    }
}
