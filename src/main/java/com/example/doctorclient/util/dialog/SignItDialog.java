/*
 * Collects a handwritten signature in a dialog and registers it with the server in two requests.
 * The save button shows a loading tip and checks storage permission. The SignatureView then writes
 * the drawing to a fixed file and returns it as a Bitmap, which is uploaded as Base64 JSON. The
 * image path the server returns in "data" goes to the set-signature endpoint. Only when that call
 * reports code 1 is the rotated bitmap handed to the registered OnClickListener and the dialog
 * closed. tipDialog is shared by every step, and each failure branch dismisses it itself.
 */
package com.example.doctorclient.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.event.BasePostInfo;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.cusview.RotateTextView;
import com.example.doctorclient.util.cusview.SignatureView;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.photo.BitmapUtil;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.lgh.huanglib.util.dialog.QMUITipDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class SignItDialog extends Dialog {
    Context mContext;
    SignatureView signatureView;
    RotateTextView bt_save;
    RotateTextView bt_clear;
    /**
     * Created in onCreate and shown or dismissed by each step of the save chain, so it must exist
     * before saveSignIt runs.
     */
    QMUITipDialog tipDialog ;
    /**
     * Receives the accepted bitmap; it must be set before a save can succeed, because setSignature
     * calls it with no null check.
     */
    OnClickListener onClickListener;
    private Activity mActivity;
    /**
     * The same path under external storage is passed to every save, which is why write and read
     * storage permissions are checked first.
     */
    private String savaPath = Environment.getExternalStorageDirectory().getPath()+"/DCIM/Camera/signature.JPEG";
    public SignItDialog(Context context,Activity mActivity, int themeResId) {
        super(context, themeResId);
        mContext = context;
        this.mActivity = mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_signit_layout);
        signatureView = findViewById(R.id.signature);
        bt_clear = findViewById(R.id.bt_clear);
        bt_save = findViewById(R.id.bt_save);

        // Only the clear button's text is turned by 90 degrees here; the save button keeps its
        // layout rotation.
        bt_clear.setDegrees(90);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        // Built once per dialog and reused across repeated save attempts.
        tipDialog = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在上传")
                .create();
        bt_save.setOnClickListener(view->saveSignIt());
        bt_clear.setOnClickListener(view->clearSignIt());
        findViewById(R.id.img_del).setOnClickListener(view->dismiss());
    }

    /**
     * Shows the tip before the permission check, so the denial branch has to dismiss it. With both
     * permissions already granted it saves at once; otherwise it requests them and saves only from
     * onGranted.
     */
    private void saveSignIt(){
        tipDialog.show();
        if(!PermissionUtils.isGranted(WRITE_EXTERNAL_STORAGE,READ_EXTERNAL_STORAGE)){
            PermissionUtils.permission(WRITE_EXTERNAL_STORAGE,READ_EXTERNAL_STORAGE).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    savaBitam();
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    ToastUtils.showShort("没有相应权限，请手动开启权限");
                    tipDialog.dismiss();
                }
            }).theme(activity -> ScreenUtils.setFullScreen(activity)).request();
        }else {
            savaBitam();
        }
    }

    /**
     * A null bitmap or an IOException ends the chain with a toast and a dismissed tip; otherwise
     * the bitmap moves on to the upload.
     */
    private void savaBitam(){
        try {
            Bitmap signatureBitmap = signatureView.save(savaPath);
            if (signatureBitmap != null) {
                signatureData(signatureBitmap);
            } else {
                Toast.makeText(mContext, "保存签名失败", Toast.LENGTH_SHORT).show();
                tipDialog.dismiss();
            }
        } catch (IOException e) {
            Toast.makeText(mContext, "签名失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            tipDialog.dismiss();
        }
    }

    private void clearSignIt(){
        signatureView.clear();
    }

    /**
     * Rotates the bitmap by 270 degrees, encodes it as Base64 and posts it with path "signature"
     * as a UTF-8 JSON body. It sends the same cookie, token, client and __cid headers that
     * setSignature sends.
     */
    private void signatureData(Bitmap signatureBitmap){
        if(signatureBitmap != null) {
            String base64 = BitmapUtil.bitmapToBase64(BitmapUtil.rotateBitmap(signatureBitmap,270));
            BasePostInfo basePostInfo = new BasePostInfo();
            basePostInfo.setBase64(base64);
            basePostInfo.setPath("signature");
            String url = WebUrlUtil.BASE_URL+"api/img/Base64";
            OkHttpUtils.postString().url(url)
                    .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                    .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                    .addHeader("__client", "and")
                    .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                    .mediaType(MediaType.parse("application/json; charset=UTF-8"))
                    .content(JSON.toJSONString(basePostInfo))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.showShort("网络请求异常");
                            e.printStackTrace();
                            tipDialog.dismiss();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            L.e("response:==signatureData====="+response);
                            if(response!=null&&!response.isEmpty()){
                                JSONObject jsonObject = JSON.parseObject(response);
                                // On code 1 the "data" string is forwarded as the stored image
                                // path; any other code shows the server's "msg" as a toast when
                                // one is present.
                                if(jsonObject.getInteger("code")==1){
                                    if(jsonObject.getString("data")!=null&&!jsonObject.getString("data").isEmpty()){
                                        setSignature(jsonObject.getString("data"),signatureBitmap);
                                    }
                                }else {
                                    if(jsonObject.getString("msg")!=null&&!jsonObject.getString("msg").isEmpty()){
                                        ToastUtils.showShort(jsonObject.getString("msg"));
                                        tipDialog.dismiss();
                                    }
                                }
                            }
                        }
                    });

        }
    }

    /**
     * Dismisses the tip before the request, so it covers only the upload. The returned image path
     * is appended as the img_path query parameter.
     */
    private void setSignature(String imgUrl, Bitmap signatureBitmap){
        tipDialog.dismiss();
        String url = WebUrlUtil.BASE_URL+"api/q1/doctor/set-signature?img_path="+imgUrl;
        OkHttpUtils.get().url(url)
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("网络请求失败");
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.e("response:==signatureData====="+response);
                        if(response!=null&&!response.isEmpty()){
                            JSONObject jsonObject = JSON.parseObject(response);
                            if(jsonObject.getInteger("code")==1){
                                // Rotates the original bitmap by 270 again, so the listener gets
                                // the same orientation that was uploaded. On any other code the
                                // dialog stays open and the user can save again.
                                onClickListener.savaBitmap(BitmapUtil.rotateBitmap(signatureBitmap,270));
                                dismiss();
                            }else {
                                if(jsonObject.getString("msg")!=null&&!jsonObject.getString("msg").isEmpty()){
                                    ToastUtils.showShort(jsonObject.getString("msg"));
                                }
                            }
                        }
                    }
                });
    }

    public interface  OnClickListener{
        void savaBitmap(Bitmap bitmap);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
