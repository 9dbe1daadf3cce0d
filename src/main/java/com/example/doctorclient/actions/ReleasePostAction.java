/*
 * Sends the three network requests behind the post-publishing screen and reports their outcome to
 * the attached ReleasePostView. Fetching labels and publishing go through the OkHttpUtils builders
 * with the same four session and client headers. Image upload builds its own OkHttp client and
 * sends a multipart form. Label and publish results come back through view callbacks. A successful
 * image upload is instead broadcast on the default EventBus as a ReleasePostEventBean that carries
 * the returned data string and the caller's event type, so the screen must be subscribed to
 * receive it. Publishing failures reach the view as onError code -1 and upload failures as -2.
 */
package com.example.doctorclient.actions;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.event.LabelInfo;
import com.example.doctorclient.event.ReleasePostEventBean;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.ReleasePostView;
import com.example.doctorclient.util.data.DynamicTimeFormat;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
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

/**
 * 发布帖子管理类
 */
public class ReleasePostAction extends BaseAction<ReleasePostView> {

    /**
     * The view given here is the one that every callback below reports to.
     */
    public ReleasePostAction(RxAppCompatActivity activity, ReleasePostView view) {
        super(activity);

        attachView(view);
    }

    /**
     * 获取标签信息
     */
    public void getLabelInfo() {
        // The Cookie, token and device id are read from shared preferences each time this runs, so
        // values changed after login are used by the next request.
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(WebUrlUtil.BASE_URL+"api/q1/diary/add-diary-label-dto")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))//token
                .addHeader("__client", "and")//客户端 and 安卓
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()));//用户uuid
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort("网络错误");
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    JSONObject jsonObject = JSON.parseObject(response);
                    if (jsonObject != null) {
                        // The label array is nested twice: the outer data field holds an object
                        // whose own data field is the array, as in {"data":{"data":[...]}}. If the
                        // outer data is absent, a non-empty msg is shown instead, and a null list
                        // is ignored without any message.
                        if (jsonObject.getString("data") != null) {

                            JSONObject jsonObjectData = JSON.parseObject(jsonObject.getString("data"));
                            ArrayList<LabelInfo> labelInfos = (ArrayList<LabelInfo>) JSON.parseArray(jsonObjectData.getString("data"), LabelInfo.class);
                            if (labelInfos != null) {

                                view.getLabelInfoClassSuccessful(labelInfos);
                            }
                        }  else if (jsonObject.getString("msg") != null && !jsonObject.getString("msg").isEmpty()) {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } else {
                        // Reached when the body parses to null; a fixed failure toast is shown and
                        // the view is not told.
                        ToastUtils.showShort("获取标签数据失败");
                    }
                }
            }
        });
    }



    /**
     * 发布帖子
     */
    public void postAdddiary(String info) {

        // The info argument must already be a JSON string, because it is sent as the raw request
        // body rather than as form fields.
        PostStringBuilder postStringBuilder = OkHttpUtils.postString()
                .url(WebUrlUtil.BASE_URL+"api/q1/diary/add-diary")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))//token
                .addHeader("__client", "and")//客户端 and 安卓
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()));//用户uuid

        postStringBuilder.mediaType(MediaType.parse("application/json; charset=UTF-8"))
                .content(info)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort("上传失败");
                // Transport failures and server rejections both end in onError("", -1), so the
                // view cannot tell them apart by code.
                view.onError("", -1);
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject jsonObject = JSON.parseObject(response);
                if (jsonObject != null) {
                    // Only code 1 counts as success. Any other code, including a missing one that
                    // getIntValue reads as 0, shows the server msg if there is one and reports -1
                    // to the view.
                    if (jsonObject.getIntValue("code") == 1) {
                        view.postAdddiarySuccessful();
                    } else {
                        if (jsonObject.getString("msg") != null && !jsonObject.getString("msg").isEmpty()) {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                        view.onError("", -1);
                    }
                }
            }
        });
    }

    /**
     * 上传帖子图片
     */
    public void sendPicturesa(Context context, String imgUrl, int hormEventType) {
        File file = new File(imgUrl);
        // The timestamp-based name is sent both as the name field and as the file part's filename.
        // The part is always typed image/jpeg whatever the file's real format.
        String imgName = DynamicTimeFormat.getTimestamp()+".jpg";//图片名称
       try {
           // RequestBody.create is given the File itself, so the image bytes are read when the
           // request body is written, not while the form is built.
           MultipartBody multipartBody = new MultipartBody.Builder()
                   .setType(MultipartBody.FORM)
                   .addFormDataPart("name", imgName)
                   .addFormDataPart("type", "image/jpeg")//image/jpeg
                   .addFormDataPart("file", imgName, RequestBody.create(MediaType.parse("image/jpeg"), file))
                   .build();
           // This request goes straight through OkHttp, so unlike the other two calls it carries
           // none of the Cookie, token or client headers.
           Request request = new Request.Builder()
                   .url(WebUrlUtil.BASE_URL+"api/img/file/diary_img")
                   .post(multipartBody)
                   .build();
           // A new client is built for every upload, with connect and read timeouts of 60 * 1000
           // ms, that is 60 seconds each.
           OkHttpClient client = new OkHttpClient().newBuilder()
                   .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                   .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                   .build();
           // enqueue returns at once, and the result arrives later in one of the two callbacks
           // below.
           client.newCall(request).enqueue(new Callback() {
               @Override
               public void onFailure(Call call, IOException e) {
                   view.onError("", -2);
               }

               @Override
               public void onResponse(Call call, Response response) {
                   String json = null;
                   try {
                       json = response.body().string();
                       if (json != null && !json.isEmpty()) {
                           JSONObject jsonObject = JSON.parseObject(json);
                           // Only code 1 with a non-empty data string is broadcast. Code 1 with
                           // empty data produces neither an event nor an error, so a screen
                           // waiting for the event gets nothing.
                           if (jsonObject.getInteger("code") == 1) {
                               if (jsonObject.getString("data") != null && !jsonObject.getString("data").isEmpty()) {
                                   // 通知图片上传结果
                                   EventBus.getDefault().post(new ReleasePostEventBean(jsonObject.getString("data"), hormEventType));
                               }
                           } else {
                               if (jsonObject.getString("msg") != null && !jsonObject.getString("msg").isEmpty()) {
                                   ToastUtils.showShort(jsonObject.getString("msg"));
                               }
                           }
                       }
                   } catch (Exception e) {
                       // Any exception while reading or parsing the body, including unboxing a
                       // missing code, becomes onError("", -2).
                       view.onError("", -2);
                   }
               }
           });
       } catch (Exception e) {
           // Covers exceptions thrown while the form, request or client is being assembled, before
           // anything is sent.
           view.onError("", -2);
       }
    }



}
