/*
 * Loads and saves a doctor's profile data: doctor info, departments, hospitals, authentication
 * images and the authentication form. Each request goes through the inherited post helper with the
 * stored session id and names an endpoint path. MessageEvent later receives Action events, reduces
 * the error type to a success flag and dispatches on that same path. For each path it parses the
 * JSON body with Gson into the matching DTO and passes it to the view. Results are handled only
 * while the object is registered through toRegister.
 */
package com.example.doctorclient.actions;

import android.graphics.Bitmap;

import com.example.doctorclient.event.DepartListDto;
import com.example.doctorclient.event.DoctorInfoDto;
import com.example.doctorclient.event.GeneralDto;
import com.example.doctorclient.event.HospitalListDto;
import com.example.doctorclient.event.post.UserInfoPost1;
import com.example.doctorclient.net.service.HttpPostService;
import com.example.doctorclient.ui.impl.UserInfoView;
import com.example.doctorclient.util.config.MyApp;
import com.example.doctorclient.util.data.DynamicTimeFormat;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoAction extends BaseAction<UserInfoView> {

    public UserInfoAction(RxAppCompatActivity rxAppCompatActivity ,UserInfoView view) {
        super(rxAppCompatActivity);
        attachView(view);

    }

    /**
     * Sends the session id with the path; the reply is handled under the "DMine/getDoctorsInfoApp"
     * case of MessageEvent.
     */
    public void getDoctorsInfo(){
        post("DMine/getDoctorsInfoApp", false, new onHttpService() {
            @Override
            public void run(HttpPostService service) {
                manager.runHttp(service.PostData_1(MySharedPreferencesUtil.getSessionId(MyApplication.getContext()),
                        "DMine/getDoctorsInfoApp"));
            }
        });
    }





    /**
     * Requests the department list; MessageEvent parses the reply as DepartListDto.
     */
    public void getFindDepartid(){
        post("DMine/getDepartApp", false, new onHttpService() {
            @Override
            public void run(HttpPostService service) {
                manager.runHttp(service.PostData_1(MySharedPreferencesUtil.getSessionId(MyApplication.getContext()),
                        "DMine/getDepartApp"));
            }
        });
    }


    /**
     * Compresses the image at filePath to fit within w by h and uploads it as multipart form data.
     * index is sent as the "type" field, so index 2 sends type "2".
     */
    public void updatafile(String filePath, int w, int h, final int index) {

        // 生成上传的参数
        File file = new File(filePath);
        // The upload file name is a timestamp plus ".jpg" and does not depend on the local file
        // name.
        String filenameTemp =
                DynamicTimeFormat.getTimestamp() + ".jpg";

        // The compressed result replaces the file reference, so the upload sends the JPEG at
        // quality 70 in RGB_565 rather than the original file.
        file = new TCompress.Builder()
                               .setMaxWidth(w)
                               .setMaxHeight(h)
                               .setQuality(70)
                               .setFormat(Bitmap.CompressFormat.JPEG)
                               .setConfig(Bitmap.Config.RGB_565)
                               .build()
                               .
        compressedToFile(file);



        RequestBody mFile = RequestBody.create(MediaType.parse("image/jpg"),
                file);



        // requestBody is captured by the callback below, so it is built before post is called and
        // must stay effectively final.
        RequestBody requestBody = new MultipartBody.Builder()
                                                   .setType(MultipartBody.FORM)
                                                   .addFormDataPart("type", String.valueOf(index))
                                                   .addFormDataPart("file", filenameTemp, mFile)
                                                   .build();



        post("DMine/updateDoctorsAuth_img", false, new onHttpService() {
            @Override
            public void run(HttpPostService service) {
                manager.runHttp(service.PostData_String(MySharedPreferencesUtil.getSessionId(MyApplication.getContext()),
                        requestBody,
                        "DMine/updateDoctorsAuth_img"));
            }
        });
    }



    /**
     * Posts a multipart form body with the session id to DMine/doctorsAuth. The reply is parsed as
     * GeneralDto and passed to sevaDoctorsInfoSuccessful.
     */
    public void seveInfo(UserInfoPost1 post) {




        RequestBody requestBody = new MultipartBody.Builder()
                                                   .setType(MultipartBody.FORM)
                                                   .build();

        post("DMine/doctorsAuth", false, new onHttpService() {
            @Override
            public void run(HttpPostService service) {
                manager.runHttp(service.PostData_1(MySharedPreferencesUtil.getSessionId(MyApp.getContext()),
                        requestBody,
                        "DMine/doctorsAuth"));
            }
        });
    }

    /**
     * Requests the hospital list; MessageEvent parses the reply as HospitalListDto.
     */
    public void getHospitalName() {
        post("Mine/getHospitalName", false, new onHttpService() {
            @Override
            public void run(HttpPostService service) {
                manager.runHttp(service.PostData_1(MySharedPreferencesUtil.getSessionId(MyApp.getContext()),
                        "Mine/getHospitalName"));
            }
        });
    }






    /**
     * Sticky main-thread subscriber: the last sticky Action posted before registration is
     * delivered when registering, and the view callbacks run on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        final String msg = action.getMsg(action);
        // Emits one Boolean that is true only for error type 200. Each case uses it to choose
        // between parsing the body and calling onError.
        Observable.just(action.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        return (integer == 200);
                    }
                }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                L.e("xx", "输出返回结果 " + aBoolean);
                switch (action.getIdentifying()) {
                    case "DMine/getDoctorsInfoApp"://获取医生信息
                        if (aBoolean) {
                            L.e("xx", "输出返回结果 " + action.getUserData().toString());

                            Gson g = new Gson();
                            // If the body does not fit DoctorInfoDto, it is read again as
                            // GeneralDto so that the server's code and message can be used.
                            try {
                                DoctorInfoDto d = g.fromJson(action.getUserData().toString(), new TypeToken<DoctorInfoDto>() {}.getType());
                                view.getDoctorsInfoSuccessful(d);

                            } catch (JsonSyntaxException e1) {
                                GeneralDto d = g.fromJson(action.getUserData().toString(), new TypeToken<GeneralDto>() {}.getType());
                                // Code -2 goes to onLigonError; any other code is shown through
                                // onError with the server's msg and code.
                                if (d.getCode() == -2) {
                                    view.onLigonError();
                                } else {
                                    view.onError(d.getMsg(), d.getCode());
                                }

                            }

                        } else {
                            // A non-200 error type skips parsing and reports the Action's own
                            // message and error type.
                            view.onError(msg, action.getErrorType());
                        }
                        break;

                    case "DMine/getDepartApp"://部门
                        // Unlike the doctor-info case, a parse failure here reports the Action's
                        // message and error type rather than the server's code.
                        if (aBoolean) {
                            L.e("xx", "输出返回结果 " + action.getUserData().toString());

                            Gson g = new Gson();
                            // A body that is not a DepartListDto is reported to the view
                            // through onError.
                            try {
                                DepartListDto d = g.fromJson(action.getUserData().toString(), new TypeToken<DepartListDto>() {}.getType());
                                view.getFindDepartidSuccessful(d);
                            } catch (JsonSyntaxException e1) {
                                view.onError(msg, action.getErrorType());
                            }


                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;


                    // A 200 result is parsed as GeneralDto and passed to the view without its code
                    // being checked here.
                    case "DMine/doctorsAuth"://保存
                        if (aBoolean) {
                            L.e("xx", "输出返回结果 " + action.getUserData().toString());

                            Gson g = new Gson();
                            GeneralDto d = g.fromJson(action.getUserData().toString(), new TypeToken<GeneralDto>() {}.getType());
                            view.sevaDoctorsInfoSuccessful(d);


                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;


                    case "Mine/getHospitalName"://获取医院
                        if (aBoolean) {
                            L.e("xx", "输出返回结果 " + action.getUserData().toString());

                            Gson g = new Gson();
                            HospitalListDto d = g.fromJson(action.getUserData().toString(), new TypeToken<HospitalListDto>() {}.getType());
                            view.getHospitalNameSuccessful(d);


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

    @Override
    public void toUnregister() {
        unregister(this);
    }
}
