/*
 * Sends prescription requests through the base class's post helper: prescription head and detail
 * lookups, the doctor's service price, an image upload and a prescription save. Each request is
 * tagged with its endpoint string. Results come back as Action events on the main thread.
 * MessageEvent matches the Action's identifying string against those same strings to pick the DTO
 * to parse and the view callback to call. A request method and its case label must therefore match
 * exactly, including letter case, as with "dmine" versus "DMine". A status of 200 leads to the
 * parsing branch, and any other status goes to view.onError.
 */
package com.example.doctorclient.actions;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.event.PrescriptionDrugDto;
import com.example.doctorclient.event.PrescriptionDrugInfoDto;
import com.example.doctorclient.event.PrescriptionDrugListDto;
import com.example.doctorclient.event.SendMessageDto;
import com.example.doctorclient.event.post.DoctorServierPriceDto;
import com.example.doctorclient.event.post.NewAddPrescribePost;
import com.example.doctorclient.ui.impl.SelectNewPrescriptionDetailsView;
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

/**
 * Every result handler reports to the view attached in the constructor, so a view must be supplied
 * before any response arrives.
 */
public class SelectNewPrescriptionDetailsAction extends BaseAction<SelectNewPrescriptionDetailsView> {

    public SelectNewPrescriptionDetailsAction(RxAppCompatActivity context, SelectNewPrescriptionDetailsView view) {
        super(context);
        this.attachView(view);
    }


    /**
     * The reply comes back under this same identifier and is parsed as a PrescriptionDrugListDto
     * for getDrugSaveDetailByIuidSuccessful.
     */
    public void getDrugSaveDetailByIuid(String prescId) {
        post("DMine/getDrugSaveDetailByIuidApp", false, service ->
                manager.runHttp(service.PostData_1(CollectionsUtils.changeMapToNet("iuid", prescId), "DMine/getDrugSaveDetailByIuidApp")));
    }


    /**
     * Both overloads post under one identifier, so their replies share the PrescriptionDrugDto
     * case and the handler cannot tell whether isHistory was sent.
     */
    public void getDrugNewSaveDetailByIuid(String prescId, String isHistory) {
        post("DMine/getDrugSaveDetailByIuid_new", false, service ->
                manager.runHttp(service.PostData_1(CollectionsUtils.changeMapToNet("iuid", prescId, "isHistory", isHistory), "DMine/getDrugSaveDetailByIuid_new")));
    }

    /**
     * Sends only iuid, leaving isHistory out of the request map entirely instead of sending it
     * empty.
     */
    public void getDrugNewSaveDetailByIuid(String prescId) {
        post("DMine/getDrugSaveDetailByIuid_new", false, service ->
                manager.runHttp(service.PostData_1(CollectionsUtils.changeMapToNet("iuid", prescId), "DMine/getDrugSaveDetailByIuid_new")));
    }

    /**
     * The id goes out under the key "askid", not "iuid", and the lowercase "dmine" identifier is
     * what the matching case label expects.
     */
    public void getDoctorServierPrice(String uid) {
        post("dmine/getDoctorServierPrice", false, service ->
                manager.runHttp(service.PostData_1(CollectionsUtils.changeMapToNet("askid", uid), "dmine/getDoctorServierPrice")));
    }


    /**
     * The reply is parsed as a PrescriptionDrugInfoDto and handed to
     * getDrugSaveHeadByIuidSuccessful.
     */
    public void getDrugSaveHeadByIuid(String prescId) {
        post("DMine/getDrugSaveHeadByIuidApp", false, service ->
                manager.runHttp(service.PostData_1(CollectionsUtils.changeMapToNet("iuid", prescId), "DMine/getDrugSaveHeadByIuidApp")));
    }


    /**
     * Compression runs synchronously on the calling thread before anything is posted. It produces
     * a JPEG at quality 70 in RGB_565, fitted within maxWidth by maxHeight pixels, even when the
     * source is a PNG.
     */
    public void updatafileName(String imgSrc, int maxWidth, int maxHeight) {
        File FILE_NAME = new File(imgSrc);
        // The upload file name is the current timestamp from DynamicTimeFormat plus ".jpg", so the
        // name does not depend on the source file's name.
        final String name = DynamicTimeFormat.getTimestamp() + ".jpg";
        final File CompressedToFile = new TCompress.Builder()
                .setMaxWidth(maxWidth)  // 最大宽度像素
                .setMaxHeight(maxHeight) //最大高度像素
                .setQuality(70) // 压缩比例（0-100）0表示压缩成尽量小的文件
                .setFormat(Bitmap.CompressFormat.JPEG) //图片格式 如果原文件是png格式，则这里仍然是jpeg
                .setConfig(Bitmap.Config.RGB_565)//图片位图
                .build().compressedToFile(FILE_NAME);
        // The requested bounds travel as text fields next to the image; for example, 800 and 600
        // send width "800" and heigh "600".
        RequestBody mSpecesNameBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("width", maxWidth + "")
                .addFormDataPart("heigh", maxHeight + "")
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse("image/jpg"), CompressedToFile))
                .build();
        // The session id from shared preferences accompanies the multipart body, and the reply is
        // expected to be a JSON string literal.
        post("Ask/fileName", false, service ->
                manager.runHttp(service.PostData_String(MySharedPreferencesUtil.getSessionId(MyApplication.getContext()), mSpecesNameBody, "Ask/fileName")));
    }


    /**
     * Serialises the whole prescription with fastjson inside the lambda, then passes the JSON text
     * under an empty key to generateMap.
     */
    public void AddPrescribe(NewAddPrescribePost onePrescription) {
        post("api/v1/Drug/addWestDrugAndUpdate", false, service -> {
            String json = JSON.toJSONString(onePrescription);
            manager.runHttp(service.PostData_2(CollectionsUtils.generateMap("", json), "api/v1/Drug/addWestDrugAndUpdate"));
        });
    }


    /**
     * Sticky delivery lets a result posted before this subscriber was registered still reach it,
     * and MAIN delivery keeps the view calls on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        final String msg = action.getMsg(action);
        // just(...).all(...) emits a single Boolean, which is true only when the error type equals
        // 200; for example, 200 gives true and 500 gives false.
        Observable.just(action.getErrorType()).all(new Predicate<Integer>() {
            @Override
            public boolean test(Integer integer) throws Exception {
                return integer == 200;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                //处理请求结果
                L.e("xx", "输出返回结果 " + aBoolean);
                // An identifier with no matching case is ignored, so results meant for other
                // actions pass through without effect.
                switch (action.getIdentifying()) {
                    case "DMine/getDrugSaveHeadByIuidApp":   //获取处方笺详情
                        if (aBoolean) {
                            L.e("xx", "输出返回结果 " + action.getUserData().toString());
                            Gson gson = new Gson();
                            try {
                                // A JsonSyntaxException is reported to the view through onError.
                                PrescriptionDrugInfoDto dto = gson.fromJson(action.getUserData().toString(), new TypeToken<PrescriptionDrugInfoDto>() {
                                }.getType());
                                view.getDrugSaveHeadByIuidSuccessful(dto);
                            } catch (JsonSyntaxException e) {
                                // The view receives the transport message and status, not the
                                // parser's message.
                                view.onError(msg, action.getErrorType());
                            }
                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                    // There is no try block. Malformed JSON throws inside accept.
                    case "dmine/getDoctorServierPrice"://获取医生服务价格
                        if (aBoolean) {
                            L.e("xx", "输出返回结果 " + action.getUserData().toString());
                            Gson gson = new Gson();
                            DoctorServierPriceDto dto = gson.fromJson(action.getUserData().toString(), new TypeToken<DoctorServierPriceDto>() {
                            }.getType());
                            view.getDoctorServierPriceSuccessful(dto);
                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                    case "Ask/fileName"://上传图片
                        if (aBoolean) {
                            L.e("xx", "输出返回结果 " + action.getUserData().toString());
                            Gson gson = new Gson();
                            // TypeToken<String> requires the body to be a quoted JSON string,
                            // which is then passed on as the uploaded file's name or path.
                            String dto = gson.fromJson(action.getUserData().toString(), new TypeToken<String>() {
                            }.getType());
                            view.updataFileNameSuccessful(dto);
                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                    // Both identifiers share one handler. A 200 status is not enough here, because
                    // the body's own "code" must also be 1.
                    case "Prescription/updatePrescribe": // 修改处方笺
                    case "api/v1/Drug/addWestDrugAndUpdate": // 新增处方笺
                        if (aBoolean) {
                            JSONObject object = JSON.parseObject(action.getUserData().toString());
                            int code = object.getInteger("code");
                            if (code == 1) {
                                L.e("xx", "输出返回结果 " + action.getUserData().toString());
                                Gson gson = new Gson();
                                SendMessageDto dto = gson.fromJson(action.getUserData().toString(), new TypeToken<SendMessageDto>() {
                                }.getType());
                                view.AddPrescribeSuccessful(dto);
                            } else {
                                // A non-1 code shows the server's "msg" field but pairs it with
                                // the transport status, which is 200 on this path.
                                view.onError(object.getString("msg"), action.getErrorType());
                            }
                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                    // Yields a PrescriptionDrugListDto, while the "_new" identifier below yields a
                    // PrescriptionDrugDto, so the two list calls feed different view callbacks.
                    case "DMine/getDrugSaveDetailByIuidApp":   //获取处方笺列表
                        if (aBoolean) {
                            L.e("xx", "输出返回结果 " + action.getUserData().toString());
                            Gson gson = new Gson();
                            try {
                                PrescriptionDrugListDto dto = gson.fromJson(action.getUserData().toString(), new TypeToken<PrescriptionDrugListDto>() {
                                }.getType());
                                view.getDrugSaveDetailByIuidSuccessful(dto);
                            } catch (JsonSyntaxException e) {
                                view.onError(msg, action.getErrorType());
                            }
                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                    case "DMine/getDrugSaveDetailByIuid_new":   //获取处方笺列表
                        if (aBoolean) {
                            L.e("xx", "输出返回结果 " + action.getUserData().toString());
                            Gson gson = new Gson();
                            try {
                                PrescriptionDrugDto dto = gson.fromJson(action.getUserData().toString(), new TypeToken<PrescriptionDrugDto>() {
                                }.getType());
                                view.getDrugNewSaveDetailByIuidSuccessful(dto);
                            } catch (JsonSyntaxException e) {
                                view.onError(msg, action.getErrorType());
                            }
                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                }
            }

        });

    }


    @Override
    public void toRegister() {
        register(this);
    }

    /**
     * Unregistering stops further events from reaching this object and its view.
     */
    @Override
    public void toUnregister() {
        unregister(this);
    }
}
