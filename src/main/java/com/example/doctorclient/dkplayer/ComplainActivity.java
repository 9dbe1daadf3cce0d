/*
 * Screen for filing a complaint about a video: it shows the reason passed in the launching intent,
 * counts the typed description, gathers up to four evidence images and posts everything as JSON.
 * Picked files go through updataFileName to the action's upload call. A finished upload arrives as
 * an EventBus event on the main thread and is inserted at the head of mImageList, which the
 * RecyclerView adapter renders. mImageList is shared by the adapter, the tap and delete handlers
 * and submit, and keeps a non-image placeholder tile at its end until four images are present.
 */
package com.example.doctorclient.dkplayer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.ComplainAction;
import com.example.doctorclient.adapter.ImagesAdapter;
import com.example.doctorclient.event.ComplainVideoInfo;
import com.example.doctorclient.event.ReleasePostEventBean;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.ComplainView;
import com.example.doctorclient.util.InterrogationImage;
import com.example.doctorclient.util.Utilt;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.photo.ImageLoader;
import com.example.doctorclient.util.photo.PictureSelectorUtil;
import com.example.doctorclient.util.popup.CusviewXPopup;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.imagepicker.bean.ImageItem;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The overridden view callbacks below are how the ComplainAction built in initAction reports
 * upload progress back to this screen.
 */
public class ComplainActivity extends UserBaseActivity<ComplainAction> implements ComplainView {
    @BindView(cn.rongcloud.rtc.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.lgh.huanglib.R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_right)
    TextView fTitleRight;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.tv_complain_reason)
    TextView tvComplainReason;
    @BindView(R.id.tv_complain_text_num)
    TextView tvComplainTextNum;
    @BindView(R.id.et_complain_text)
    EditText etComplainText;
    @BindView(R.id.images_tips)
    TextView imagesTips;
    @BindView(R.id.rv_complain_images)
    RecyclerView rvComplainImages;
    @BindView(R.id.tv_complain_submit)
    TextView tvComplainSubmit;


    private ImagesAdapter mImageAdapter;

    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_CODE_TAKE = 102;
    public static final int REQUEST_CODE_ALBUM = 103;

    public static int REQUEST_SELECT_TYPE = -1;
    String reason = "";
    String videoId = "";
    private String public_flag;
    boolean isTypes;
    ArrayList<ImageItem> images = null;
    private String imgPath = "";

    @Override
    protected ComplainAction initAction() {
        return new ComplainAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stack holds only a weak reference, so tracking the screen does not keep it alive
        // after it finishes.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        // Registration must happen before any upload starts, because finished uploads are
        // delivered only through the bus subscriber sendPicturesaSuccessful.
        EventBus.getDefault().register(this);
        binding();
    }


    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        // getStringExtra returns null for an absent extra, replacing the empty-string defaults;
        // videoId is later sent unchanged as the complaint's video id.
        reason = getIntent().getStringExtra("reason");
        videoId = getIntent().getStringExtra("videoId");
        initData();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        /*沉浸式状态栏*/
        mImmersionBar.statusBarView(R.id.top_view)
                .navigationBarWithKitkatEnable(false)
                //设置状态栏字体为深色
                .statusBarDarkFont(true)
                /*设置这个界面不沉浸式带到别的界面*/
                .addTag("CreateConsultsActivity")
                .init();
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    private void initData() {
        initImagesAdapter();
        tvComplainReason.setText(reason);
        etComplainText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length against 200, so typing "hello" displays
                // "5/200"; nothing here stops input past 200.
                tvComplainTextNum.setText(s.toString().length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvComplainSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mImageList always holds either the placeholder plus 0–3 images or exactly four
                // images, so size > 1 means at least one uploaded image; a list of just the
                // placeholder has size 1 and shows the evidence prompt.
                if (etComplainText.getText().toString().length() > 0 && mImageList.size() > 1) {
                    submit();
                } else if (etComplainText.getText().toString().length() == 0) {
                    ToastUtils.showShort("请填写投诉描述。");
                } else {
                    ToastUtils.showShort("请提交图片证据。");
                }
            }
        });
    }

    /**
     * Sends only images whose type flag is true, which excludes the placeholder tile, along with
     * the description, the displayed reason and the video id.
     */
    private void submit() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mImageList.size(); i++) {
            if (mImageList.get(i).isType()) {
                list.add(mImageList.get(i).getUrl());
            }
        }
        ComplainVideoInfo complainVideoInfo = new ComplainVideoInfo();
        complainVideoInfo.setImgs(list);
        complainVideoInfo.setNote(etComplainText.getText().toString());
        // The reason is read back from the TextView filled in initData, so it matches what the
        // user saw.
        complainVideoInfo.setThe_class(tvComplainReason.getText().toString());
        complainVideoInfo.setVideoid(videoId);
        String json = JSON.toJSONString(complainVideoInfo);
        // The request carries the stored session cookie, token and client id as headers and posts
        // the serialized ComplainVideoInfo as a UTF-8 JSON body.
        OkHttpUtils.postString()
                .url(WebUrlUtil.BASE_URL + "api/v1/Videos/ComplaintsVideo")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .mediaType(MediaType.parse("application/json; charset=UTF-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // loadDiss is called on both outcomes; a failure prints the trace and
                        // shows the user a message.
                        loadDiss();
                        e.printStackTrace();
                        ToastUtils.showShort("提交失败，请重试。");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadDiss();
                        // Only a response whose "code" is 1 counts as success; any other code
                        // dismisses the dialog but leaves the screen open with no message.
                        int code = JSON.parseObject(response).getIntValue("code");
                        if (code == 1) {
                            ToastUtils.showShort("提交成功。");
                            finish();
                        }
                    }

                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The action is registered only while the screen is in the foreground, and onPause undoes
        // it.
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
    public void onError(String msg, int error) {

    }

    @Override
    public void onLigonError() {

    }


    @Override
    public void updataFileName(String path, int number, int type) {
        // When the network check fails, no dialog is shown and the file is not uploaded.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            //上传图片
            baseAction.sendPicturesa(mContext, path, type);
        }
    }

    @Override
    public void updataFileNameSuccessful(String path) {
        // Each new image goes in front, so the placeholder stays last. With three images plus the
        // placeholder, a fourth upload makes five entries and index 4, the placeholder, is
        // dropped, leaving exactly four images.
        loadDiss();
        InterrogationImage interrogationImage = new InterrogationImage();
        interrogationImage.setType(true);
        interrogationImage.setUrl(path);
        mImageList.add(0, interrogationImage);
        if (mImageList.size() == 5) {
            mImageList.remove(4);
        }
        mImageAdapter.notifyDataSetChanged();
    }

    @Override
    public void updataFileNameFailure() {
        loadDiss();
    }

    /**
     * Entries with type false are the placeholder tile whose url holds a resource id; entries with
     * type true hold uploaded image paths.
     */
    private ArrayList<InterrogationImage> mImageList = new ArrayList<>();

    private void initImagesAdapter() {
        InterrogationImage interrogationImage = new InterrogationImage();
        interrogationImage.setType(false);
        // 添加图片占位项的资源 id
        interrogationImage.setUrl("2131624065");
        mImageList.add(interrogationImage);
        mImageAdapter = new ImagesAdapter(mContext, mImageList);
        rvComplainImages.setAdapter(mImageAdapter);
        //解决更新列表时闪烁的问题版本兼容性替代方案
        ((SimpleItemAnimator) rvComplainImages.getItemAnimator()).setSupportsChangeAnimations(false);
        mImageAdapter.setOnItemChildListener(new ImagesAdapter.OnItemChildListener() {
            @Override
            public void onItemSelect(int position) {
                // The tapped row's image view is passed to the viewer as the view it opens from.
                ImageView imageView = rvComplainImages.getLayoutManager().findViewByPosition(position).findViewById(R.id.iv_item_interrogation_image);
                // Size 4 can mean three images plus the placeholder or four images, so position 3
                // is checked by its type flag. At smaller sizes, the last position is always the
                // placeholder and opens the picker.
                if (mImageList.size() == 4) {
                    if (position < 3) {
                        new CusviewXPopup.Builder(mContext)
                                .asImageViewer(imageView, Utilt.getImageUrl(mImageList.get(position).getUrl()), false, -1, -1, -1, false, new ImageLoader())
                                .show();

                    } else {
                        if (mImageList.get(3).isType()) {
                            new CusviewXPopup.Builder(mContext)
                                    .asImageViewer(imageView, Utilt.getImageUrl(mImageList.get(position).getUrl()), false, -1, -1, -1, false, new ImageLoader())
                                    .show();

                        } else {
                            showSelectDiaLog();
                        }
                    }
                } else {
                    if (position == mImageList.size() - 1) {
                        showSelectDiaLog();
                    } else {
                        new CusviewXPopup.Builder(mContext)
                                .asImageViewer(imageView, Utilt.getImageUrl(mImageList.get(position).getUrl()), false, -1, -1, -1, false, new ImageLoader())
                                .show();

                    }
                }

            }

            @Override
            public void onItemDelete(int position) {
                //删除图片
                mImageList.remove(position);
                // After a removal, a placeholder is added back only when the list has fallen below
                // four and its last entry is a real image. Deleting one of four images leaves
                // three, so a placeholder is appended and the size returns to 4.
                if (mImageList.size() < 4) {
                    if (mImageList.get(mImageList.size() - 1).isType()) {
                        InterrogationImage interrogationImage = new InterrogationImage();
                        interrogationImage.setType(false);
                        interrogationImage.setUrl("2131624065");
                        mImageList.add(interrogationImage);
                    }
                }
                mImageAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showSelectDiaLog() {
        // Opens the picture selector; its result returns through onActivityResult.
        PictureSelectorUtil.selectAvatar(ComplainActivity.this, 1, 1);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result is treated as a picker result, since the request code is not
        // checked.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectListQ = PictureSelector.obtainMultipleResult(data);
            if (selectListQ != null && selectListQ.size() > 0) {
                imageNumber = selectListQ.size();
                for (int i = 0; i < selectListQ.size(); i++) {
                    // Each selected file's compressed path is uploaded on its own, and each
                    // success later adds one entry through the bus event.
                    updataFileName(selectListQ.get(i).getCompressPath(), 0, 0);
                }
            }
        }
    }

    /**
     * Runs on the main thread because it changes mImageList and notifies the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendPicturesaSuccessful(ReleasePostEventBean eventBean) {
        updataFileNameSuccessful(eventBean.getPath());
    }

    private int imageNumber = 0;
    private int imageNumberSuccessful = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate so the bus stops delivering to a destroyed screen.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_complain;
    }

}
