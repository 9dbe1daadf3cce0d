/*
 * Requests the details of a previous health record by id and hands the parsed result, or an error,
 * to the attached LoadingRecordDetailsView. getPrevious goes through the inherited post and
 * manager.runHttp path, and the reply comes back as an Action delivered on the main thread to
 * MessageEvent. MessageEvent picks the branch by the action's identifying string and parses the
 * body with Gson. MessageEvent only gets replies while this object is registered, so toRegister
 * must run before getPrevious and toUnregister when the screen goes away.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.event.LoadingRecordDetailsDto;
import com.example.doctorclient.ui.impl.LoadingRecordDetailsView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.net.CollectionsUtils;
import com.lgh.huanglib.util.L;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoadingRecordDetailsAction extends BaseAction<LoadingRecordDetailsView> {
    public LoadingRecordDetailsAction(RxAppCompatActivity mActivity, LoadingRecordDetailsView views) {
        super(mActivity);
        attachView(views);

    }

    /**
     * The same path string serves as the request path and as the identifying key that
     * MessageEvent's case must match, so both must be changed together.
     */
    public void getPrevious(String id) {
        post("health/getPrevious", false, p -> manager.runHttp(p.PostData_1(CollectionsUtils.changeMapToNet("id", id), "health/getPrevious")));
    }

    /**
     * 响应式。网络请求返回后会回调本方法
     *
     * @param action
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        // The message is read once, before the stream, so both failure branches below report the
        // same text.
        String msg = action.getMsg(action);
        //如下这段代码请参照RxJava 进行理解
        Observable.just(action.getErrorType())
                .all(new Predicate<Integer>() {//filter
                    @Override
                    public boolean test(Integer errorType) throws Exception {
                        // errorType is unboxed for the comparison. With a single item, all(...)
                        // emits true exactly when that item is 200: for example 200 gives true and
                        // 500 gives false.
                        return errorType == 200;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        L.e("xx", "输出返回结果 " + aBoolean);
                        String identifying = action.getIdentifying();
                        // A switch on a null String throws NullPointerException. An identifying
                        // value with no matching case is ignored.
                        switch (identifying) {
                            // The body is parsed only when the error type is 200; otherwise, or
                            // when parsing fails, the view is told through onError.
                            case "health/getPrevious":
                                if (!aBoolean) {
                                    view.onError(msg, action.getErrorType());
                                    break;
                                }
                                L.e("xx", "输出返回结果 " + action.getUserData().toString());
                                Gson gson = new Gson();
                                try {
                                    // The TypeToken names a plain class, so this parses the same
                                    // as passing LoadingRecordDetailsDto.class.
                                    LoadingRecordDetailsDto StatisticsDto = gson.fromJson(action.getUserData().toString(), new TypeToken<LoadingRecordDetailsDto>() {
                                    }.getType());
                                    view.getPreviousSuccessful(StatisticsDto);
                                } catch (JsonSyntaxException e) {
                                    // Only JsonSyntaxException is caught here; any other exception
                                    // thrown while parsing leaves accept.
                                    view.onError(msg, action.getErrorType());
                                }
                                break;

                        }
                    }
                });

    }

    @Override
    public void toRegister() {
        // Hands this object to the inherited register so that its @Subscribe method can receive
        // Action events.
        register(this);
    }


    @Override
    public void toUnregister() {
        unregister(this);
    }

}
