/*
 * Loads the patient list page by page for a name search and sends a group message. Both are direct
 * OkHttp calls carrying the stored session cookie, token, client tag and id headers.
 * getPatientList drops stale replies: each first-page request starts a new search number and later
 * pages reuse it, so a reply tagged with an older number never reaches the view. SendQunMsg posts
 * a caller-built JSON body and reports success or the server's message. MessageEvent separately
 * handles bus replies keyed on the group-message path while the object is registered.
 */
package com.example.doctorclient.actions;

import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.event.MassTextingDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.MassTextingView;
import com.example.doctorclient.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lgh.huanglib.actions.Action;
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

public class MassTextingAction extends BaseAction<MassTextingView> {
    public MassTextingAction(RxAppCompatActivity mActivity, MassTextingView views) {
        super(mActivity);
        attachView(views);

    }

    /** Counts first-page requests: only the latest search, and its later pages, reach the view. */
    private int lastSearch;

    /**
     * 获取患者列表
     */
    public void getPatientList(int page, String name) {
        // The search number is captured per call. Example: lastSearch is 3, page 1 makes it 4 and
        // page 2 then also uses 4. If a new page-1 search runs before that page 2 returns,
        // lastSearch becomes 5 and the page-2 reply is dropped.
        final int search = page == 1 ? ++lastSearch : lastSearch;
        // The page size is fixed at 10. The name is URI-encoded so spaces and non-ASCII characters
        // survive in the query string.
        String str = "size=" + 10 + "&name=" + Uri.encode(name) + "&page=" + page;
        OkHttpUtils
                .get()
                .url(WebUrlUtil.BASE_URL + "chat/getPatientList?" + str)
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))//获取存储在本地的sessionId(MySharedPreferencesUtil里面的方法)
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))//获取存储在本地的登陆成功返回数据 方法(MYSP里面)
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))//获取存储在本地的UUID方法(MYSP里面)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures report to the view with code -1 whichever search issued
                        // the request, because the search number is not checked here.
                        view.onError("数据获取失败", -1);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (search != lastSearch) {
                            return;
                        }
                        Gson gson = new Gson();
                        // The body is parsed with Gson; a JsonSyntaxException here is not caught
                        // inside onResponse.
                        MassTextingDto massTextingData = gson.fromJson(response, new TypeToken<MassTextingDto>() {
                        }.getType());
                        // A code of 1 means success; any other code goes to the error branch with
                        // that code.
                        if (massTextingData.getCode() == 1) {
                            view.getPatientListSuccessful(massTextingData);
                        } else {
                            // When the server gives a failure code with no message, the view is
                            // notified with a generic message.
                            if (massTextingData.getMsg() != null) {
                                view.onError(massTextingData.getMsg(), massTextingData.getCode());
                            } else {
                                view.onError("数据获取失败", massTextingData.getCode());
                            }
                        }

                    }

                });
    }

    /**
     * 群发消息
     */
    public void SendQunMsg(String content) {
        // content is sent as-is as a JSON body, so the caller must pass an already-built JSON
        // string.
        OkHttpUtils
                .postString()
                .url(WebUrlUtil.BASE_URL + "chat/SendQunMsg?")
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
                        // Transport failures show a toast instead of calling the view.
                        ToastUtils.showShort("发送失败");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        // getInteger yields an Integer that is unboxed into int here, so a reply
                        // without "code" throws at this line.
                        int code = jsonObject.getInteger("code");
                        if (code == 1) {
                            view.SendQunMsgSuccessful();
                        } else {
                            // A failure with a server message goes to the view; one without a
                            // message only shows a toast.
                            if (jsonObject.getString("msg") != null) {
                                view.onError(jsonObject.getString("msg"), code);
                            } else {
                                ToastUtils.showShort("发送失败");
                            }

                        }

                    }

                });
    }

    /**
     * 响应式。网络请求返回后会回调本方法
     *
     * @param action
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        // The error text is read before the stream so the failure branch can pass it to the view.
        String errorMsg = action.getMsg(action);
        //如下这段代码请参照RxJava 进行理解
        Observable.just(action.getErrorType())
                .all(new Predicate<Integer>() {//filter
                    @Override
                    public boolean test(Integer errorType) throws Exception {
                        // Turns the single error type into the success flag: 200 gives true and
                        // anything else gives false.
                        return errorType == 200;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        L.e("xx", "输出返回结果 " + aBoolean);
                        String identifying = action.getIdentifying();
                        switch (identifying) {
                            // The key includes the trailing question mark, so only an identifying
                            // string written exactly this way matches.
                            case "chat/SendQunMsg?"://发送多人消息
                                if (aBoolean) {
                                    //返回的数据是正确的
                                    L.e("xx", "输出返回结果 " + action.getUserData().toString());
                                    Gson gson = new Gson();
                                    try {
                                        MassTextingDto InvitationDto = gson.fromJson(action.getUserData().toString(), new TypeToken<MassTextingDto>() {
                                        }.getType());
                                    } catch (JsonSyntaxException e) {
                                    }
                                } else {
                                    // A non-200 error type sends the action's message and error
                                    // type to the view.
                                    view.onError(errorMsg, action.getErrorType());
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
