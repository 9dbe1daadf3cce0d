/*
 * Talks to the favorites endpoints directly over OkHttp and pushes the results to an attached
 * FavListView. finFavList and deletefav each build a request with the same four headers, parse the
 * string body themselves, and then either call a success method on the view or show the server's
 * message as a toast. MessageEvent is a separate EventBus path. It receives Action objects,
 * reduces their error type to a check for 200, and dispatches on the request identifier.
 * toRegister and toUnregister pass this object to the register and unregister helpers.
 */
package com.example.doctorclient.actions;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.event.FavDto;
import com.example.doctorclient.event.LoadingRecordListDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.FavListView;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavListaction extends BaseAction<FavListView> {
    /**
     * The view is attached here so that the HTTP callbacks and MessageEvent below can call view
     * directly, with no null check.
     */
    public FavListaction(RxAppCompatActivity activity, FavListView view) {
        super(activity);
        attachView(view);
    }

    /**
     * Fetches the favorites list with a POST that sends no body parameters. The caller is
     * identified only by the headers: the session id as Cookie, the token, a fixed __client value
     * of "and", and the device __cid.
     */
    public void finFavList() {

        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "user/finFav")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport failure only shows a generic network-error toast, and the view gets
                // no callback.
                ToastUtils.showShort("网络错误");
            }

            @Override
            public void onResponse(String response, int id) {
                // A null body is ignored without any feedback.
                if (response != null) {
                    Gson gson = new Gson();
                    try {
                        // The body is parsed through a TypeToken. A malformed body throws
                        // JsonSyntaxException, which the empty catch swallows, so there is neither
                        // a toast nor a view call.
                        FavDto favDto = gson.fromJson(
                                response, new TypeToken<FavDto>() {
                                }.getType());
                        if (null != favDto) {
                            // Code 1 means success. The list is passed on only when data is also
                            // present, so a success with null data produces no visible result.
                            if (favDto.getCode() == 1) {
                                if (null != favDto && null != favDto.getData()) {
                                    view.finFavListSuccessful(favDto);
                                }
                            } else {
                                // Any other code shows the server's msg. Null or empty messages
                                // are skipped, so a blank toast never appears.
                                if (null != favDto.getMsg() && !favDto.getMsg().isEmpty()) {
                                    ToastUtils.showShort(favDto.getMsg());
                                }
                            }
                        }
                    }catch(JsonSyntaxException e){}
                }

            }
        });
    }

    /**
     * Removes one favorite with a GET that sends id and type as query parameters and the same
     * headers as finFavList. Inside the callbacks the name id refers to the callback's int request
     * id, not to this parameter.
     */
    public void deletefav(String id,String type){

        OkHttpUtils.get().url(WebUrlUtil.BASE_URL + "user/deletefav")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("id", id)
                .addParams("type", type)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort("请求失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    try {
                        // The body is parsed with fastjson into a plain JSONObject instead of a
                        // DTO, and only code and msg are read from it.
                        JSONObject finPersonInfoDto = JSON.parseObject(response);
                        if (finPersonInfoDto.getInteger("code") == 1) {
                            // On success the view receives the constant 1, not the deleted id, so
                            // the view must track on its own which item was removed.
                            view.deletefavSuccessful(1);
                        } else {
                            ToastUtils.showShort(finPersonInfoDto.getString("msg"));
                        }
                    }catch (JsonSyntaxException | JSONException e){}
                }
            }
        });
    }

    /**
     * A main-thread sticky subscriber, so its view calls run on the UI thread, and a sticky Action
     * posted before registration can still be delivered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action actions) {
        // msg is read before the stream is built so that the anonymous Consumer can capture it as
        // a final local.
        final String msg = actions.getMsg(actions);
        // just followed by all emits exactly one Boolean, which is true when the error type equals
        // 200. For example, 200 gives true and 404 gives false.
        Observable
                .just(actions.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull Integer integer) throws Exception {
                        return integer == 200;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Boolean aBoolean) throws Exception {
                        L.e("xx", "输出返回结果 " + aBoolean);
                        // Identifiers without a case label fall through untouched, so responses
                        // for other requests are ignored here.
                        switch (actions.getIdentifying()) {
                            case "health/findPreviousRecordIndex":
                                if (aBoolean) {
                                    L.e("xx", "输出返回结果 " + actions.getUserData().toString());
                                    Gson gson = new Gson();
                                    try {
                                        // On success the payload's toString is parsed into
                                        // LoadingRecordListDto. A parse error is swallowed, and
                                        // nothing reaches the view.
                                        LoadingRecordListDto loadingRecordDto = gson.fromJson(actions.getUserData().toString(),
                                                new TypeToken<LoadingRecordListDto>() {
                                                }.getType());

                                    } catch (JsonSyntaxException e) {

                                    }

                                } else {
                                    //失败
                                    view.onError(msg, actions.getErrorType());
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
