/*
 * Builds a photographed prescription and sends it into a consultation chat. A picked image is
 * copied to a cache file and uploaded, and the server's returned string is appended to images. The
 * adapter shows that list and hands it back after a delete. Each non-blank edit of the search box
 * asks the server for matching diagnoses and shows them in a drop-down. Each pick becomes a
 * removable tag and an entry in ills. submit checks the images, the diagnoses and the fee, posts
 * them as JSON together with askId and sessionId, and on code 1 forwards the response to
 * MainActivity.sendMessage before returning result 2.
 */
package com.example.doctorclient.ui.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.adapter.PrescriptionImgAdapter;
import com.example.doctorclient.event.OnlineInfo;
import com.example.doctorclient.event.PhotographPrescriptionPostDataBean;
import com.example.doctorclient.event.SearchName;
import com.example.doctorclient.event.SendMessageDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.cusview.WarpLinearLayout;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.dialog.DropDownSearchPopup;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 拍照处方：上传纸质处方的照片，搜索并添加诊断，填写费用（可免费），发给聊天中的患者；成功后结果 2
 */
public class PhotographPrescriptionActivity extends UserBaseActivity<BaseAction> {
    /**
     * Request code for the image picker, matched again in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 1001;

    View topView;
    Toolbar toolbar;
    TextView titleTv;
    WarpLinearLayout wl_ill_details;
    EditText messagelist_search_editor;
    RecyclerView prescriptionImgRv;
    EditText et_photograph_fee;

    /**
     * askId and sessionId come from the "askId" and "session_id" extras and are copied unchanged
     * into the submit body.
     */
    private String askId;
    private String sessionId;
    /**
     * Upload results in upload order. The adapter's delete listener replaces the whole contents,
     * so submit sees removals.
     */
    private final ArrayList<String> images = new ArrayList<>();
    /**
     * Chosen diagnoses; addIll skips an id that is already present, and tapping a tag removes its
     * entry.
     */
    private final ArrayList<OnlineInfo> ills = new ArrayList<>();
    private PrescriptionImgAdapter imgAdapter;
    private DropDownSearchPopup searchPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is added to ActivityStack through a weak reference.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_photograph_prescription;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("PhotographPrescriptionActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("拍照处方");
    }

    @Override
    protected void init() {
        super.init();
        askId = getIntent().getStringExtra("askId");
        sessionId = getIntent().getStringExtra("session_id");
        imgAdapter = new PrescriptionImgAdapter(mContext, true, new ArrayList<>());
        // After a delete the adapter passes back its remaining list, and images is refilled from
        // it in place rather than replaced.
        imgAdapter.setOnPhotoEditDeleteListener(list -> {
            images.clear();
            images.addAll(list);
        });
        // Thumbnails are laid out in a grid of three columns.
        prescriptionImgRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        prescriptionImgRv.setAdapter(imgAdapter);
        searchPopup = new DropDownSearchPopup(this);
        searchPopup.setOutsideTouchable(true);
        searchPopup.setListener(new DropDownSearchPopup.OnSearchClickListener() {
            @Override
            public void OnClick(SearchName name) {
                searchPopup.dismiss();
                addIll(name);
            }

            @Override
            public void OnClose() {
            }
        });
        messagelist_search_editor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank text starts no search, so clearing the box in addIll sends no request.
                if (s.toString().trim().length() > 0) {
                    searchIll(s.toString().trim());
                }
            }
        });
    }

    /**
     * Click dispatch for the pick-image, free and submit buttons.
     */
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_prescription:
                // Any image type may be picked; the chosen Uri arrives in onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE);
                break;
            case R.id.tv_photograph_free:
                // The free button writes "0", which passes submit's empty-fee check and sends 0 as
                // the price.
                et_photograph_fee.setText("0");
                break;
            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }

    private void searchIll(String keyWord) {
        // The session cookie, token, "__client" and "__cid" headers are the same set used by
        // upload and submit.
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "DMine/getAllBaseDiseaseClassificationMedicineDisease")
                .addParams("name", keyWord)
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build()
                .execute(new StringCallback() {
                    // A failed search is ignored; the popup simply is not shown.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject json = JSON.parseObject(response);
                        // Results are shown only for code 1 and only while the activity is not
                        // finishing, so a late answer does not open a popup over a closing screen.
                        if (json != null && json.getIntValue("code") == 1 && !isFinishing()) {
                            ArrayList<SearchName> names = new ArrayList<>(JSON.parseArray(json.getString("data"), SearchName.class));
                            // An empty result leaves any popup already open unchanged.
                            if (!names.isEmpty()) {
                                searchPopup.setData(names);
                                searchPopup.showAsDropDown(messagelist_search_editor);
                            }
                        }
                    }
                });
    }

    /**
     * 诊断以标签显示，点一下去掉
     */
    private void addIll(SearchName name) {
        // Duplicates are matched by id. A pick with a null id never matches, so it is added every
        // time it is chosen.
        for (OnlineInfo ill : ills) {
            if (name.getId() != null && name.getId().equals(ill.getIllid())) {
                return;
            }
        }
        OnlineInfo info = new OnlineInfo();
        info.setIll(name.getName());
        info.setIllid(name.getId());
        // The tag view and the OnlineInfo are captured by the click lambda, so one tap removes
        // both the list entry and its view.
        ills.add(info);
        View item = View.inflate(mContext, R.layout.item_textview_layout, null);
        TextView textView = item.findViewById(R.id.item_textview);
        textView.setText(name.getName() + " ×");
        textView.setBackgroundResource(R.drawable.shape_bule_radius5);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setOnClickListener(v -> {
            ills.remove(info);
            wl_ill_details.removeView(item);
        });
        wl_ill_details.addView(item);
        messagelist_search_editor.setText("");
    }

    private void submit() {
        // Checks run in order (images, then diagnoses, then fee), and the first one that fails
        // shows its toast and stops.
        if (images.isEmpty()) {
            showToast("请上传处方照片");
            return;
        }
        if (ills.isEmpty()) {
            showToast("请添加诊断");
            return;
        }
        // The fee is sent as trimmed text; no numeric check is made here.
        String price = et_photograph_fee.getText().toString().trim();
        if (price.isEmpty()) {
            showToast("请输入费用");
            return;
        }
        PhotographPrescriptionPostDataBean bean = new PhotographPrescriptionPostDataBean();
        bean.setAskid(askId);
        bean.setSessionid(sessionId);
        bean.setPrice(price);
        bean.setTheimg(images);
        bean.setIlls(ills);
        // The loading dialog is closed in both callbacks.
        loadDialog();
        OkHttpUtils.postString()
                .url(WebUrlUtil.BASE_URL + "api/q1/chat/photo-prescription")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .mediaType(MediaType.parse("application/json; charset=UTF-8"))
                .content(JSON.toJSONString(bean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadDiss();
                        showToast("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadDiss();
                        JSONObject json = JSON.parseObject(response);
                        // On code 1 the whole response is parsed again as a SendMessageDto and
                        // passed on as a "drug" message before the screen closes with result 2;
                        // any other code only shows the server's msg.
                        if (json.getIntValue("code") == 1) {
                            showToast(json.getString("msg"));
                            SendMessageDto dto = JSON.parseObject(response, SendMessageDto.class);
                            MainActivity.sendMessage("drug", dto, PhotographPrescriptionActivity.this);
                            setResult(2);
                            finish();
                        } else {
                            showToast(json.getString("msg"));
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a Uri is uploaded.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            upload(data.getData());
        }
    }

    private void upload(Uri uri) {
        // The millisecond timestamp keeps each copy's name distinct; the ".jpg" suffix is used
        // whatever the picked type is.
        File file = new File(getCacheDir(), "prescription_" + System.currentTimeMillis() + ".jpg");
        // The picked content is copied to a real file because addFile takes a File;
        // try-with-resources closes both streams.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies 8 KB at a time until read returns -1.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            showToast("读取图片失败");
            return;
        }
        loadDialog();
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "img/uploadImg")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addFile("file", file.getName(), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadDiss();
                        showToast("上传失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadDiss();
                        JSONObject json = JSON.parseObject(response);
                        if (json.getIntValue("code") == 1) {
                            // The returned data string is appended. The adapter gets a copy to
                            // display, plus the live images list through setDataImages.
                            images.add(json.getString("data"));
                            imgAdapter.refresh(new ArrayList<>(images));
                            imgAdapter.setDataImages(images);
                        } else {
                            showToast(json.getString("msg"));
                        }
                    }
                });
    }
}
