/*
 * Uploads complaint images in two ways and reports the results. updatafileName compresses the
 * image and gives a multipart form to the inherited post helper under the "img/uploadImg"
 * identifier. MessageEvent later matches that same identifier and calls the ComplainView.
 * sendPicturesa skips that path entirely: it sends the uncompressed file with its own OkHttpClient
 * and publishes the server's file name as a ReleasePostEventBean instead of calling the view.
 * toRegister and toUnregister hand this object to the inherited register helpers, which bracket
 * MessageEvent's subscription.
 */
package com.example.doctorclient.actions;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.event.ReleasePostEventBean;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.ComplainView;
import com.example.doctorclient.util.data.DynamicTimeFormat;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jkt.tcompress.TCompress;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComplainAction extends BaseAction<ComplainView> {

    /**
     * attachView runs right after super, so the view is set before any reply handler dereferences
     * it.
     */
    public ComplainAction(RxAppCompatActivity rxActivity, ComplainView view) {
        super(rxActivity);
        attachView(view);
    }

    /**
     * Compresses the image at imagePath to fit within maxWidth by maxHeight and uploads the
     * compressed copy; the result comes back through MessageEvent, not as a return value.
     */
    public void updatafileName(String imagePath, int maxWidth, int maxHeight) {
        //压缩
        File file = new File(imagePath);
        // The upload is named by the current timestamp plus ".jpg", not by the local file name.
        String timestamp = DynamicTimeFormat.getTimestamp() + ".jpg";

        TCompress.Builder compress = new TCompress.Builder();
        // Quality 70 JPEG with RGB_565 decoding, which drops alpha and uses 16 bits per pixel;
        // only this compressed file goes into the form.
        File compressFile = compress.setMaxWidth(maxWidth)
                .setMaxHeight(maxHeight)
                .setQuality(70)//图片压缩质量
                .setFormat(Bitmap.CompressFormat.JPEG)//图片压缩格式
                .setConfig(Bitmap.Config.RGB_565)//图片压缩配置
                .build().compressedToFile(file);

        // The size limits are sent as text fields, e.g. maxWidth 800 becomes "800".
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("width", maxWidth + "")
                .addFormDataPart("heigh", maxHeight + "")
                .addFormDataPart("file", timestamp, RequestBody.create(MediaType.parse("image/jpg"), compressFile))
                .build();


        // The session id is read from shared preferences at call time, and "img/uploadImg" must
        // stay identical to the case label in MessageEvent or the reply is ignored.
        post("img/uploadImg", false, service -> manager.runHttp(service.PostData_String(MySharedPreferencesUtil.getSessionId(MyApplication
                .getContext()), requestBody, "img/uploadImg")));
    }

    /**
     * FileSortNmae is never sent to the server; it is only echoed into the ReleasePostEventBean,
     * so a subscriber can pair each returned file name with the value passed here.
     */
    public void sendPicturesa(final Context ctx, String imagePath, int FileSortNmae) {
        File file = new File(imagePath);
        String filenames = DynamicTimeFormat.getTimestamp() + ".jpg";
        MultipartBody requestBody = null;
        try {
            requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("name", filenames)
                    .addFormDataPart("type", "image/jpeg")
                    .addFormDataPart("file", filenames, RequestBody.create(MediaType.parse("image/jpeg"), file))
                    .build();
            Request request = new Request.Builder()
                    .url(WebUrlUtil.BASE_URL + "api/img/file/complaint")
                    .post(requestBody)
                    .build();
            // A new client is built per call, with 60-second connect and read timeouts (60 * 1000
            // ms).
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder().connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                    .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                    .build();
            // enqueue returns at once; both callbacks run later on an OkHttp worker thread.
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    ToastUtils.showShort("上传图片失败");
                }

                @Override
                public void onResponse(Call call, Response response) {

                    String responseStr;
                    try {
                        responseStr = response.body().string();
                        // An empty body ends silently, with no toast and no event.
                        if (responseStr == null || responseStr.isEmpty()) {
                            return;
                        }
                        JSONObject json = JSON.parseObject(responseStr);
                        // If "code" is absent, unboxing the null Integer throws and the catch
                        // below shows the failure toast.
                        int code = json.getInteger("code");
                        // On code 1 with a non-empty "data", that value is posted as the uploaded
                        // file name; an empty "data" ends silently.
                        if (code == 1) {
                            //1是成功
                            if (json.getString("data") == null || json.getString("data").isEmpty()) {
                                return;
                            }
                            String fileName = json.getString("data");
                            EventBus.getDefault()
                                    .post(new ReleasePostEventBean(fileName, FileSortNmae));
                            return;
                        }
                        // For any other code, the server's "msg" is shown, or nothing at all if it
                        // is blank.
                        if (json.getString("msg") == null || json.getString("msg").isEmpty()) {
                            return;
                        }
                        ToastUtils.showShort(json.getString("msg"));
                    } catch (Exception e) {
                        ToastUtils.showShort("上传图片失败");
                    }
                }
            });
        } catch (Exception e) {
            // Only errors while building the form or the request land here; transfer failures
            // arrive in onFailure instead.
            ToastUtils.showShort("上传图片失败");
        }
    }

    /**
     * Being sticky, it also receives the most recent Action posted before registration, and it
     * runs on the main thread so the view calls touch the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        String msg = action.getMsg(action);//通用方法
        // all() over a single item emits one Boolean: errorType 200 gives true, and 401 or 500
        // give false.
        Observable.just(action.getErrorType()).all(new Predicate<Integer>() {
            @Override
            public boolean test(Integer errorType) throws Exception {
                return errorType == 200;//请求返回 errorType == 200 则为请求成功，否则为失败
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) throws Exception {
                L.e("xx", "输出返回结果 " + result);

                // Identifiers belonging to other requests match no case and are ignored.
                switch (action.getIdentifying()) {
                    case "img/uploadImg":
                        if (result) {//请求为200时。
                            L.e("xx", "输出返回结果 " + action.getUserData().toString());
                            Gson gson = new Gson();
                            // Gson reads userData as a JSON string literal, so a reply of
                            // "\"a.jpg\"" yields a.jpg.
                            String responseMessage = gson.fromJson(action.getUserData().toString(),
                                    new TypeToken<String>() {
                                    }.getType());
                            view.updataFileNameSuccessful(responseMessage);
                        } else {
                            view.onError(msg, action.getErrorType());//请求不成功
                            // A failure triggers both the generic error display and the
                            // upload-specific failure callback.
                            view.updataFileNameFailure();
                        }
                        break;
                }
            }
        });
    }

    public void toRegister() {
        register(this);
    }

    public void toUnregister() {
        unregister(this);
    }
}
