/*
 * Drives the older prescription editor: it fetches pre-prescription info for an inquiry, submits a
 * prescription and uploads a photo. The two drug requests send a fastjson-built JSON body together
 * with the session id read from shared preferences. The upload sends a multipart form instead.
 * MessageEvent accepts only these three paths, removes the reply from the sticky store and reports
 * transport failures. The upload reply is read as a bare JSON string. The other two replies are
 * first checked through GeneralDto's code before the callback for that path runs.
 */
package com.example.doctorclient.actions;

import com.alibaba.fastjson.JSON;
import com.example.doctorclient.event.GeneralDto;
import com.example.doctorclient.event.PreInfoDto;
import com.example.doctorclient.event.post.AddPrescribePost;
import com.example.doctorclient.ui.impl.SelectPrescriptionDetailsView2;
import com.example.doctorclient.util.data.DynamicTimeFormat;
import com.google.gson.Gson;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 旧版处方编辑：开方前信息、图片上传、提交处方
 */
public class SelectPrescriptionDetailsAction2 extends BaseAction<SelectPrescriptionDetailsView2> {

    public SelectPrescriptionDetailsAction2(RxAppCompatActivity activity, SelectPrescriptionDetailsView2 view) {
        super(activity);
        attachView(view);
    }

    /**
     * Wraps any object as a UTF-8 JSON request body, serialised by fastjson rather than Gson.
     */
    private static RequestBody json(Object body) {
        return RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), JSON.toJSONString(body));
    }

    public void getPreInfo(String askId) {
        com.alibaba.fastjson.JSONObject body = new com.alibaba.fastjson.JSONObject();
        body.put("askid", askId);
        // The session id is read when the request is built and passed separately from the JSON
        // body.
        post("api/v1/drug/getPreInfo", false, service -> manager.runHttp(service.PostData_1(
                MySharedPreferencesUtil.getSessionId(MyApplication.getContext()), json(body), "api/v1/drug/getPreInfo")));
    }

    public void AddPrescribe(AddPrescribePost bean) {
        post("api/v1/Drug/addWestDrugAndUpdate", false, service -> manager.runHttp(service.PostData_1(
                MySharedPreferencesUtil.getSessionId(MyApplication.getContext()), json(bean), "api/v1/Drug/addWestDrugAndUpdate")));
    }

    public void updataFileName(String path) {
        File file = new File(path);
        // The part is named "file" and its filename is a timestamp plus ".jpg", whatever the
        // source file is. OkHttp reads the file only when the body is written, so a bad path shows
        // up as a request failure, not here.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", DynamicTimeFormat.getTimestamp() + ".jpg", RequestBody.create(MediaType.parse("image/jpg"), file))
                .build();
        post("Ask/fileName", false, service -> manager.runHttp(service.PostData_String(
                MySharedPreferencesUtil.getSessionId(MyApplication.getContext()), body, "Ask/fileName")));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        String key = action.getIdentifying();
        if (!key.equals("api/v1/drug/getPreInfo") && !key.equals("api/v1/Drug/addWestDrugAndUpdate") && !key.equals("Ask/fileName")) {
            return;
        }
        // 处理过的回复不再留作粘性事件，免得下次打开本页时又收到它
        EventBus.getDefault().removeStickyEvent(action);
        if (action.getErrorType() != Action.SUCCESS) {
            view.onError(action.getMsg(action), action.getErrorType());
            return;
        }
        String reply = action.getUserData().toString();
        if (key.equals("Ask/fileName")) {
            // A successful upload returns a JSON string literal: for example, a reply of
            // "\"a.jpg\"" parses to a.jpg. Any other reply is read as an error object, and its msg
            // is shown with code -1.
            if (reply.startsWith("\"")) {
                view.updataFileNameSuccessful(new Gson().fromJson(reply, String.class));
            } else {
                view.onError(new Gson().fromJson(reply, GeneralDto.class).getMsg(), -1);
            }
            return;
        }
        // Both drug replies are first read as GeneralDto just for code and msg. getPreInfo is
        // parsed a second time as PreInfoDto only once the code is 1.
        GeneralDto result = new Gson().fromJson(reply, GeneralDto.class);
        if (result.getCode() == -2) {
            view.onLigonError();
        } else if (result.getCode() != 1) {
            view.onError(result.getMsg(), result.getCode());
        } else if (key.equals("api/v1/drug/getPreInfo")) {
            view.getPreInfoSuccessful(new Gson().fromJson(reply, PreInfoDto.class));
        } else {
            view.AddPrescribeSuccessful(result);
        }
    }
}
