/*
 * Drives creating a video consultation room: it requests a new room id, uploads a compressed cover
 * image and creates the room, and passes each reply to a CreateConsultsView. Each request goes
 * through the inherited post helper, tagged with its endpoint path. MessageEvent switches on that
 * same path to pick the view callback. Nothing here stores a reply, so any value carried from one
 * call into the next, such as a room id or image name, passes through the view and back into
 * addVideoRoom's arguments.
 */
package com.example.doctorclient.actions;

import android.graphics.Bitmap;

import com.example.doctorclient.event.ConsultsRoomDto;
import com.example.doctorclient.ui.impl.CreateConsultsView;
import com.example.doctorclient.util.data.DynamicTimeFormat;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jkt.tcompress.TCompress;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.net.CollectionsUtils;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateConsultsAction extends BaseAction<CreateConsultsView> {

    public CreateConsultsAction(RxAppCompatActivity rxActivity, CreateConsultsView view) {
        super(rxActivity);
        attachView(view);
    }

    /**
     * Sends only the path, with no body fields; the room id arrives in MessageEvent.
     */
    public void getRoomID() {
        post("api/v1/Videomeet/newRoomid", false,
                service -> manager.runHttp(service.PostData_1("api/v1/Videomeet/newRoomid")));
    }

    /**
     * Creates the room from already-obtained values; isLive picks the "type" field, true giving
     * "live" and false giving "huiyi".
     */
    public void addVideoRoom(String roomid, String password,
                             String img, String title, String public_flag, boolean isLive) {
        // changeMapToNet takes alternating key and value arguments, so each name must stay
        // directly before its value.
        post("api/v1/Videomeet/addVideoRoom2", false,
                service -> manager.runHttp(service.PostData_1(
                        CollectionsUtils.changeMapToNet(
                                "roomid", roomid,
                                "password", password,
                                "img", img,
                                "title", title,
                                "public_flag", public_flag,
                                "type", isLive ? "live" : "huiyi"
                        ), "api/v1/Videomeet/addVideoRoom2")));
    }

    /**
     * Same compression and form as the complaint upload, but sent to the Videomeet fileName
     * endpoint.
     */
    public void updatafileName(String imagePath, int maxWidth, int maxHeight) {
        //压缩
        File file = new File(imagePath);
        String timestamp = DynamicTimeFormat.getTimestamp() + ".jpg";

        TCompress.Builder compress = new TCompress.Builder();
        File compressFile = compress.setMaxWidth(maxWidth)
                .setMaxHeight(maxHeight)
                .setQuality(70)//图片压缩质量
                .setFormat(Bitmap.CompressFormat.JPEG)//图片压缩格式
                .setConfig(Bitmap.Config.RGB_565)//图片压缩配置
                .build().compressedToFile(file);

        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("width", maxWidth + "")
                .addFormDataPart("heigh", maxHeight + "")
                .addFormDataPart("file", timestamp, RequestBody.create(MediaType.parse("image/jpg"), compressFile))
                .build();


        // This path string doubles as the reply identifier and must match the
        // "api/v1/Videomeet/fileName" case below.
        post("api/v1/Videomeet/fileName", false,
                service -> manager.runHttp(service.PostData_String(MySharedPreferencesUtil.getSessionId(MyApplication
                                .getContext()), requestBody,
                        "api/v1/Videomeet/fileName")));
    }


    /**
     * Sticky delivery means an Action posted before toRegister can still be handled once this
     * object registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        String msg = action.getMsg(action);//通用方法
        // Emits true only for errorType 200, e.g. 200 gives true and 404 gives false.
        Observable.just(action.getErrorType()).all(new Predicate<Integer>() {
            @Override
            public boolean test(Integer errorType) throws Exception {
                return errorType == 200;//请求返回 errorType == 200 则为请求成功，否则为失败
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) throws Exception {
                L.e("xx", "输出返回结果 " + result);

                // Each case label must equal the path string given to post for that request.
                switch (action.getIdentifying()) {
                    //获取房间号
                    case "api/v1/Videomeet/newRoomid":
                        if (result) {//请求为200时。
                            L.e("xx", "输出返回结果 " + action.getUserData().toString());
                            Gson gson = new Gson();
                            ConsultsRoomDto responseMessage = null;
                            // A malformed room reply is swallowed here, so neither the success nor
                            // the error callback runs.
                            try {
                                responseMessage = gson.fromJson(action.getUserData().toString(),
                                        new TypeToken<ConsultsRoomDto>() {
                                        }.getType());
                                view.getNewRoomidSuccessful(responseMessage);
                            } catch (JsonSyntaxException ignored) {
                            }
                        } else {
                            view.onError(msg, action.getErrorType());//请求不成功
                        }
                        break;
                    case "api/v1/Videomeet/addVideoRoom2":
                        if (result) {//请求为200时。
                            L.e("xx", "输出返回结果 " + action.getUserData().toString());
                            // The raw reply text goes to the view unparsed, unlike the other two
                            // cases.
                            view.addVideoRoomSuccessful(action.getUserData().toString());
                        } else {
                            view.onError(msg, action.getErrorType());//请求不成功
                        }
                        break;
                    case "api/v1/Videomeet/fileName":
                        if (result) {//请求为200时。
                            L.e("xx", "输出返回结果 " + action.getUserData().toString());
                            Gson gson = new Gson();
                            // The reply is read as a JSON string literal, and the unquoted file
                            // name goes to the view.
                            String responseMessage = gson.fromJson(action.getUserData().toString(),
                                    new TypeToken<String>() {
                                    }.getType());
                            view.updataFileNameSuccessful(responseMessage);
                        } else {
                            view.onError(msg, action.getErrorType());//请求不成功
                            // A failed upload triggers both the generic error display and the
                            // upload-specific failure callback.
                            view.updataFileNameFailure();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Must be called before requests are sent for MessageEvent to receive their replies;
     * toUnregister ends that.
     */
    public void toRegister() {
        register(this);
    }

    public void toUnregister() {
        unregister(this);
    }
}
