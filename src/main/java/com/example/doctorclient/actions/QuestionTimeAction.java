/*
 * Loads, deletes and adds time definitions on the server through the shared post helper, then
 * turns the replies, which arrive as Action events on the main thread, into calls on the attached
 * view. The path string given to post is also the key that MessageEvent switches on, so a new
 * request needs a matching case there. The instance receives replies only between toRegister and
 * toUnregister.
 */
package com.example.doctorclient.actions;

import com.alibaba.fastjson.JSON;
import com.example.doctorclient.event.QuestionTimeDataBean;
import com.example.doctorclient.event.QuestionTimeDto;
import com.example.doctorclient.ui.impl.QuestionTimeView;
import com.example.doctorclient.util.config.MyApp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 日期控件 网络请求类
 */

public class QuestionTimeAction extends BaseAction<QuestionTimeView> {

    /**
     * The view is attached here, and every reply handled in MessageEvent is reported to it.
     */
    public QuestionTimeAction(RxAppCompatActivity activity, QuestionTimeView view) {
        super(activity);
        attachView(view);
    }

    /**
     * 获取用户已设定时间
     */
    public void getTimeDefine() {
        // No body is sent, only the session id and the path, which is also the reply key matched
        // in MessageEvent.
        post("dmine/getTimeDefine", false, service -> manager.runHttp(service.PostData_1(MySharedPreferencesUtil.getSessionId(MyApp.getContext()), "dmine/getTimeDefine")));
    }

    /**
     * 删除已经设定的日期
     * @param bean
     */
    public void deleteTimeDefine(QuestionTimeDataBean bean) {
        // The dates to remove go out as one form field, param, holding the JSON of bean's
        // getDeteList; the add request below uses the same shape with getData.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("param", JSON.toJSONString(bean.getDeteList()))
                .build();
        post("dmine/deleteTimeDefine", false, service -> manager.runHttp(service.PostData_1(MySharedPreferencesUtil.getSessionId(MyApp.getContext()), requestBody, "dmine/deleteTimeDefine")));
    }

    /**
     * 添加已经设定的日期
     * @param bean
     */
    public void addTimeDefine(QuestionTimeDataBean bean) {
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("param", JSON.toJSONString(bean.getData()))
                .build();
        post("dmine/addTimeDefine", false, service -> manager.runHttp(service.PostData_1(MySharedPreferencesUtil.getSessionId(MyApp.getContext()), requestBody, "dmine/addTimeDefine")));
    }

    /**
     * 接收
     *
     * @param action
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() +" action.getErrorType() : "+action.getErrorType());
        // The message is read before branching so that each failure path can pass it to onError.
        String str = action.getMsg(action);
        // all over a single value yields one boolean, true only when the error type is 200: a 200
        // leads to the success branch, while for example 500 leads to view.onError with the
        // message read above.
        Observable.just(action.getErrorType()).all(integer -> integer == 200).subscribe(b -> {
            L.e("xx", "输出返回结果 " + b);
            switch (action.getIdentifying()) {
                case "dmine/getTimeDefine":
                    if (b) {
                        L.e("xx", "输出返回结果 " + action.getUserData().toString());
                        Gson gson = new Gson();
                        try {
                            // A body that fails to parse is reported to the view through
                            // its error callback.
                            QuestionTimeDto dto = gson.fromJson(action.getUserData().toString(), new TypeToken<QuestionTimeDto>() {
                            }.getType());
                            view.getTimeDefineSuccessful(dto);
                        } catch (JsonSyntaxException e) {
                            view.onError(str, action.getErrorType());
                        }
                    } else {
                        view.onError(str, action.getErrorType());
                    }
                    break;
                case "dmine/deleteTimeDefine":
                    if (b) {
                        L.e("xx", "输出返回结果 " + action.getUserData().toString());
                        new Gson();
                        try {
                            // A successful delete carries no data, so the view is only told that
                            // it succeeded.
                            view.deleteTimeDefineSuccessful();
                        } catch (JsonSyntaxException e) {

                        }

                    } else {
                        view.onError(str, action.getErrorType());
                    }
                    break;
                case "dmine/addTimeDefine":
                    if (b) {
                        L.e("xx", "输出返回结果 " + action.getUserData().toString());
                        view.addTimeDefineSuccessful();
                    } else {
                        view.onError(str, action.getErrorType());
                    }
                    break;
                // Any other Action delivered to this subscriber falls through without effect.
                default:
                    break;
            }
        });

    }

    /**
     * Because MessageEvent is a sticky subscriber, registering delivers the latest sticky Action
     * at once, so a reply posted before registration is still handled.
     */
    public void toRegister() {
        super.register(this);
    }

    /**
     * Pairs with toRegister; after this call no further replies reach MessageEvent.
     */
    public void toUnregister() {
        super.unregister(this);
    }
}
