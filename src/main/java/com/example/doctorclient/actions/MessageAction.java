/*
 * Drives the message screen. It checks login state, loads the list of chat heads from two
 * endpoints, loads patient labels and receives incoming message events. isLogin and getMessageList
 * go through the inherited post path and come back as Action events to MessageEvent, which also
 * handles "getMessageApp" events. findAskchatheads and patientLable call OkHttp directly with the
 * stored session cookie, token, client tag and id headers, and answer the view from their
 * callbacks. Both list requests can end in getMessageListSuccessful, so the view receives a
 * MessageListDto from either route.
 */
package com.example.doctorclient.actions;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.event.LabelDto;
import com.example.doctorclient.event.MessageDto;
import com.example.doctorclient.event.MessageListDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.MessageView;
import com.example.doctorclient.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.net.CollectionsUtils;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用于:连接数据跟页面
 */
public class MessageAction extends BaseAction<MessageView> {
    public MessageAction(RxAppCompatActivity mActivity, MessageView views) {
        super(mActivity);
        attachView(views);
    }

    public void isLogin() {
        // The session id goes as its own argument to PostData_String, and the map carries only
        // "userId" taken from MySp.getToken. The reply is matched by the "DMine/isLogin" case.
        post("DMine/isLogin", false, p -> manager.runHttp(p.PostData_String(MySharedPreferencesUtil.getSessionId(MyApplication.getContext()), CollectionsUtils.generateMap("userId", MySp.getToken(MyApplication.getContext())), "DMine/isLogin")));
    }

    /**
     * 获取消息列表
     */
    public void getMessageList(String stars_flag, String read_flag, String name) {
        // "H5ORDOC" is always sent as "1"; the star, read and name filters are passed through
        // exactly as given.
        post("Chat/findAskChatHeadInfo", false, p -> manager.runHttp(p.PostData_1(CollectionsUtils.changeMapToNet("H5ORDOC", "1", "stars_flag", stars_flag, "read_flag", read_flag, "name", name), "Chat/findAskChatHeadInfo")));
    }

    /**
     * 获取消息列表(新接口)
     */
    public void findAskchatheads(String content) {
        // content is posted verbatim as the JSON body, so the caller builds the filter JSON.
        OkHttpUtils
                .postString()
                .url(WebUrlUtil.BASE_URL + "api/q1/chat/find-ask-chat-heads")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))//获取存储在本地的sessionId(MySharedPreferencesUtil里面的方法)
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))//获取存储在本地的登陆成功返回数据 方法(MYSP里面)
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))//获取存储在本地的UUID方法(MYSP里面)
                .mediaType(MediaType.parse("application/json; charset=UTF-8"))
                .content(content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShort("网络异常");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Each early return in this callback leaves the view without any callback,
                        // neither success nor error.
                        if (response == null) {
                            return;
                        }
                        // The first parse only checks that the body yields a JSON object before it
                        // is parsed again into MessageListDto.
                        JSONObject mBankJson = JSON.parseObject(response);
                        if (mBankJson == null) {
                            return;
                        }
                        MessageListDto messageListData = JSON.parseObject(response, MessageListDto.class);
                        if (null == messageListData) {
                            return;
                        }
                        // A code of 1 means success.
                        if (messageListData.getCode() == 1) {
                            view.getMessageListSuccessful(messageListData);
                        } else {
                            // A missing message is passed on as an empty string.
                            view.onError(messageListData.getMsg() == null ? "" : messageListData.getMsg().toString(), messageListData.getCode());
                        }
                    }
                });
    }

    /**
     * 获取标签
     */
    public void patientLable() {
        // A GET request with no query parameters; the reply is handled entirely in the callback
        // below.
        OkHttpUtils
                .get()
                .url(WebUrlUtil.BASE_URL+"api/qu1/patient-lable/news")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))//获取存储在本地的sessionId(MySharedPreferencesUtil里面的方法)
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))//获取存储在本地的登陆成功返回数据 方法(MYSP里面)
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))//获取存储在本地的UUID方法(MYSP里面)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("网络错误");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        if (response == null) {
                            return;
                        }
                        // Gson returns null for an empty body, which the following check turns
                        // into a silent return.
                        LabelDto labelDto = new Gson().fromJson(response, new TypeToken<LabelDto>() {
                        }.getType());
                        if (labelDto == null) {
                            return;
                        }
                        // The view is called only when the code is 1 and data is present. Other
                        // codes show the server message as a toast, and a null or empty message
                        // shows nothing.
                        if(labelDto.getCode()==1){
                            if (labelDto==null||null==labelDto.getData()){
                                return;
                            }
                            view.patientLableSuccessful(labelDto);
                        }else {
                            if (labelDto.getMsg()==null||labelDto.getMsg().isEmpty()){
                                return;
                            }
                            ToastUtils.showShort(labelDto.getMsg());
                        }

                    }
                });
    }


    /**
     * 响应式
     *
     * @param action
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        // The error text is read before the stream; the two failure branches below pass it on.
        String errorMsg = action.getMsg(action);
        //如下这段代码请参照RxJava 进行理解
        Observable.just(action.getErrorType())
                .all(new Predicate<Integer>() {//filter
                    @Override
                    public boolean test(Integer errorType) throws Exception {
                        // With one emitted item, all(...) gives true only for an error type of
                        // 200.
                        return errorType == 200;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        L.e("xx", "输出返回结果 " + aBoolean);
                        String identifying = action.getIdentifying();
                        switch (identifying) {
                            case "DMine/isLogin":
                                if (aBoolean) {
                                    L.e("xx", "输出返回结果 " + action.getUserData().toString());
                                    //返回的数据信息
                                    Gson gson = new Gson();
                                    // The body is read as a JSON string. Only "1" counts as logged
                                    // in; any other value calls isLoginError, and a null result
                                    // would throw on equals. If the error type is not 200, the
                                    // error is passed to onError.
                                    String loginDto = gson.fromJson(action.getUserData().toString(), new TypeToken<String>() {
                                    }.getType());
                                    if (loginDto.equals("1")) {
                                        view.isLoginSuccessful();
                                    } else {
                                        view.isLoginError();
                                    }
                                } else {
                                    view.onError(errorMsg, action.getErrorType());
                                }
                                break;
                            // Bus replies from getMessageList are parsed here into the same
                            // MessageListDto that findAskchatheads delivers. Both a parse failure
                            // and a non-200 error type report through onError.
                            case "Chat/findAskChatHeadInfo":
                                if (aBoolean) {
                                    L.e("xx", "输出返回结果 " + action.getUserData().toString());
                                    //返回的数据信息
                                    Gson gson = new Gson();
                                    try {
                                        MessageListDto messageListData = gson.fromJson(action.getUserData().toString(), new TypeToken<MessageListDto>() {
                                        }.getType());
                                        view.getMessageListSuccessful(messageListData);
                                    } catch (JsonSyntaxException e) {
                                        view.onError(errorMsg, action.getErrorType());
                                    }
                                } else {
                                    view.onError(errorMsg, action.getErrorType());
                                }
                                break;
                            // This case does not check the success flag, so the body is parsed
                            // whatever the error type is.
                            case "getMessageApp":
                                //返回的数据信息
                                L.e("lgh_obj",action.getUserData().toString());
                                try {
                                    Gson gson = new Gson();
                                    MessageDto messageDto = gson.fromJson(action.getUserData().toString(), new TypeToken<MessageDto>() {
                                    }.getType());
                                    // If parsing throws JsonSyntaxException, the empty catch below
                                    // leaves the view uncalled for this event.
                                    view.getMessage(messageDto);

                                } catch (JsonSyntaxException e) {

                                }
                                break;

                        }
                    }
                });

    }

    @Override
    public void toRegister() {
        // Hands this object to the inherited register so that MessageEvent can receive Action
        // events.
        register(this);
    }


    @Override
    public void toUnregister() {
        unregister(this);
    }

}
