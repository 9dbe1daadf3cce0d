/*
 * Loads a user's health record and hands it to an attached HealthJournalView. findHealthRecord
 * sends the request through BaseAction's post helper and uses the request path as its identifier.
 * MessageEvent handles Action events whose identifier matches that path. It parses the JSON into
 * HealthJournalDto and calls the view, or reports msg and the error type through onError.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.event.HealthJournalDto;
import com.example.doctorclient.net.service.HttpPostService;
import com.example.doctorclient.ui.impl.HealthJournalView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 健康档案
 */

public class HealthJournalAction extends BaseAction<HealthJournalView> {
    public HealthJournalAction(RxAppCompatActivity activity, HealthJournalView view) {
        super(activity);
        attachView(view);
    }
    /**
     * The userid is appended to the path as a query string, and the session id goes in the first
     * argument. The identifier given to post is the bare path without the query, which is what the
     * case label in MessageEvent matches.
     */
    public void findHealthRecord(final String userid) {
        post("health/findHealthRecord", false, new HttpMethod<HttpPostService>() {

            @Override
            public void method(HttpPostService httpPostService) {
                manager.runHttp(httpPostService.PostData_1(MySharedPreferencesUtil.getSessionId(MyApplication.getContext()), "health/findHealthRecord?userid=" + userid));
            }
        });
    }
    /**
     * A main-thread sticky subscriber. Its error type is reduced to a single Boolean that is true
     * only when the status was 200.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action actions) {
        L.e("xx","action   接收到数据更新....."+actions.getIdentifying()+" action.getErrorType() : " +actions.getErrorType());
        // msg is computed once up front and reused by every failure branch below.
        final String msg=actions.getMsg(actions);
        Observable
                .just(actions.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull Integer integer) throws Exception {
                        return integer==200;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Boolean aBoolean) throws Exception {
                        L.e("xx","输出返回结果 "+aBoolean);
                        // Identifiers without a case label are ignored.
                        switch (actions.getIdentifying()) {
                            // This case checks aBoolean; a failed request is passed to onError
                            // instead of being parsed.
                            case "health/findHealthRecord":
                                if (aBoolean) {
                                L.e("xx","输出返回结果 "+actions.getUserData().toString());
                                Gson gson = new Gson();
                                try{

                                    // The payload's toString is parsed into HealthJournalDto.
                                    HealthJournalDto healthJournalDto=gson.fromJson(actions.getUserData().toString(), new TypeToken<HealthJournalDto>() {
                                    }.getType());
                                    view.findHealthRecordSuccessful(healthJournalDto);

                                }catch(JsonSyntaxException e){
                                    // A body that does not fit HealthJournalDto is also routed to
                                    // onError. It carries the same msg and the error type, which
                                    // is always 200 on this path.
                                    view.onError(msg, actions.getErrorType());
                                }
                                } else {
                                    //失败
                                    view.onError(msg, actions.getErrorType());
                                }
                                break;

                            // Banner responses are only logged on success, so the view hears about
                            // them only when they fail.
                            case "Mine/getAllBanner":
                                if (aBoolean) {
                                    L.e("xx","输出返回结果 "+actions.getUserData().toString());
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
