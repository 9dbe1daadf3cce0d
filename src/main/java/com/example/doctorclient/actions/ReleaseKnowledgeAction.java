/*
 * Supports publishing a diary entry by loading record indexes, fetching diary categories,
 * compressing and uploading a picture, and sending the diary with its image list. Two of these
 * calls go straight through OkHttpUtils with their own callbacks and report to the view or a toast
 * directly. The index request and the image upload go through the shared post helper and come back
 * as Action events, and MessageEvent turns the upload reply into a file name. The upload is
 * asynchronous in two stages: compression runs on an io thread, the request is built on the main
 * thread, and the server's answer arrives later through the event.
 */
package com.example.doctorclient.actions;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.event.AdddiaryBean;
import com.example.doctorclient.event.ImageBean;
import com.example.doctorclient.event.diaryClassByaddDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.ReleaseKnowledgeView;
import com.example.doctorclient.util.config.MyApp;
import com.example.doctorclient.util.data.DynamicTimeFormat;
import com.example.doctorclient.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import me.shouheng.compress.Compress;
import me.shouheng.compress.strategy.Strategies;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReleaseKnowledgeAction extends BaseAction<ReleaseKnowledgeView> {

    public ReleaseKnowledgeAction(RxAppCompatActivity activity, ReleaseKnowledgeView view) {
        super(activity);
        attachView(view);
    }

    /**
     * 获取索引表
     */
    public void findPreviousRecordIndex() {
        // Sent with only the session id; its reply is posted as an Action keyed by this path.
        post("health/findPreviousRecordIndex", false, service -> manager.runHttp(service.PostData_1(MySharedPreferencesUtil.getSessionId(MyApp.getContext()), "health/findPreviousRecordIndex")));
    }

    /**
     * 发布日记及图片
     */
    public void adddiary(AdddiaryBean adddiaryBean, ArrayList<ImageBean> files) {

        // Both the session cookie and the header token are attached, and the diary and its image
        // list are each serialized to JSON into the form fields param and imgs.
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "TalkMine/addDiary")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addParams("param", JSON.toJSONString(adddiaryBean))
                .addParams("imgs", JSON.toJSONString(files))
                .build()
                .execute(new StringCallback() {
                    // Network failures are reported to the user and passed on to the view, so the
                    // screen knows the diary was not sent.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        view.onError("网络请求异常", -1);
                    }

                    @Override
                    public void onResponse(String str, int arg1) {
                        // A body that parses to null is ignored; otherwise code 1 counts as
                        // success, and any non-empty msg is shown as a toast whether or not the
                        // call succeeded.
                        JSONObject object = JSON.parseObject(str);
                        if (object != null) {
                            int code = object.getIntValue("code");
                            if (code == 1) {
                                view.addDiarySuccessful(1);
                                if (object.getString("msg") != null && !object.getString("msg").isEmpty())
                                    ToastUtils.showShort(object.getString("msg"));
                            } else {
                                // On any code other than 1 the view is not called, so the screen
                                // learns of the failure only through the toast.
                                if (object.getString("msg") != null && !object.getString("msg").isEmpty())
                                    ToastUtils.showShort(object.getString("msg"));
                            }

                        }
                    }
                });
    }

    /**
     * 获取日记分类
     */

    public void diaryclassbyadd() {
        // Besides the cookie and token, this GET sends a client marker and the stored uuid as
        // headers.
        OkHttpUtils.get()
                .url(WebUrlUtil.BASE_URL + "api/qu1/dict/diary-class-byadd")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("网络请求异常");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String str, int id) {
                        // A null or empty body is skipped without notifying the view.
                        if (str != null && !str.isEmpty()) {
                            diaryClassByaddDto dto = JSON.parseObject(str, diaryClassByaddDto.class);
                            if (dto.getCode() == 1) {
                                if (dto.getData() != null) {
                                    view.diaryClassByaddSuccessful(dto);
                                } else {
                                    // A successful reply with no data still reaches the view, as
                                    // null, so the view has to handle that case.
                                    view.diaryClassByaddSuccessful(null);
                                }
                            } else if (dto.getMsg() != null) {
                                // On failure only the message is toasted; if there is no message,
                                // nothing is shown.
                                ToastUtils.showShort(dto.getMsg());
                            }
                        }

                    }
                });
    }

    /**
     * 上传图片返回图片地址
     *
     * @param filename
     */
    public void updatafileName(String filename, int width, int heigh, Context context) {
        File file = new File(filename);
        // The uploaded part is named from a timestamp plus .jpg, not from the original file's
        // name.
        String fileName = DynamicTimeFormat.getTimestamp() + ".jpg";
        // 压缩缩放模式：大于 5MB 的文件用 2，其余用 3
        int scaleMode = 3;
        if (file.length() > 5 * 1024 * 1024) {
            scaleMode = 2;
        }
        // Output is capped at 1080 wide by 2400 high in ARGB_8888, and compression runs on an io
        // thread; its result and any error are delivered on the main thread, where a failure only
        // shows a toast.
        Compress.Companion.with(context, file)
                .strategy(Strategies.INSTANCE.compressor())
                .setConfig(Bitmap.Config.ARGB_8888)
                .setMaxHeight(2400)
                .setMaxWidth(1080)
                .setScaleMode(scaleMode)
                .asFlowable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file1 -> {
                    // width and heigh are sent as the caller passed them, so 800 becomes the text
                    // 800; they are not measured from the compressed file.
                    RequestBody body = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("width", width + "")
                            .addFormDataPart("heigh", heigh + "")
                            .addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("image/jpg"), file1))
                            .build();
                    // The reply comes back as an Action keyed by this path and is turned into a
                    // file name in MessageEvent.
                    post("talkmine/fileName_file", false, service -> manager.runHttp(service.PostData_String(MySharedPreferencesUtil.getSessionId(MyApplication.getContext()), body, "talkmine/fileName_file")));
                }, throwable -> ToastUtils.showShort("图片处理异常"));

    }

    /**
     * 接收
     *
     * @param action
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        String str = action.getMsg(action);
        // b is true only when the error type is 200, so any other type goes to view.onError.
        Observable.just(action.getErrorType()).all(integer -> integer == 200).subscribe(b -> {
            L.e("xx", "输出返回结果 " + b);
            switch (action.getIdentifying()) {
                case "talkmine/fileName_file":
                    // Consumed here, so the publish screen opened next does not get this image again.
                    EventBus.getDefault().removeStickyEvent(action);
                    if (b) {
                        L.e("xx", "输出返回结果 " + action.getUserData().toString());
                        Gson gson = new Gson();
                        // The user data text is read as a JSON string, and the result is handed to
                        // the view as the uploaded file's name.
                        String filename = gson.fromJson(action.getUserData().toString(), new TypeToken<String>() {
                        }.getType());
                        view.updataFileNameSuccessful(filename);
                    } else {
                        view.onError(str, action.getErrorType());
                    }
                    break;
            }
        });

    }

    /**
     * Registering delivers the latest sticky Action at once, which is why the upload case removes
     * its event once it has been handled.
     */
    public void toRegister() {
        super.register(this);
    }

    /**
     * After this call, replies posted in the meantime stay as sticky events until the next
     * registration picks up the latest one.
     */
    public void toUnregister() {
        super.unregister(this);
    }
}
