/*
 * Fetches one health record by id and delivers the parsed HealthJournalDetailsDto to an attached
 * HealthJournalDetailsView. getHealthRecord sends the request through BaseAction's post helper,
 * and "health/getHealthRecord" serves both as the path and as the identifier that MessageEvent
 * switches on. Unlike HealthJournalAction, neither a failed status nor a parse error ever reaches
 * the view.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.event.HealthJournalDetailsDto;
import com.example.doctorclient.net.service.HttpPostService;
import com.example.doctorclient.ui.impl.HealthJournalDetailsView;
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

/**
 * 健康档案详情
 */

public class HealthJournalDetailsAction extends BaseAction<HealthJournalDetailsView> {
    public HealthJournalDetailsAction(RxAppCompatActivity activity, HealthJournalDetailsView view) {
        super(activity);
        attachView(view);
    }
    /**
     * The id is sent as a single "id" entry built by CollectionsUtils.changeMapToNet in the first
     * argument, where findHealthRecord passes the session id instead.
     */
    public void getHealthRecord(final String id) {
        post("health/getHealthRecord", false, new HttpMethod<HttpPostService>() {

            @Override
            public void method(HttpPostService httpPostService) {
                manager.runHttp(httpPostService.PostData_1(CollectionsUtils.changeMapToNet("id",id), "health/getHealthRecord"));
            }
        });
    }
    /**
     * A main-thread sticky subscriber. The status check is a one-element all over the error type,
     * so aBoolean is true only for 200.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action actions) {
        L.e("xx","action   接收到数据更新....."+actions.getIdentifying()+" action.getErrorType() : " +actions.getErrorType());
        actions.getMsg(actions);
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
                        // Only a 200 response is parsed and delivered to the view;
                        // no error path exists.
                        if (!aBoolean) {
                            return;
                        }
                        // Identifiers other than the record request are ignored.
                        switch (actions.getIdentifying()) {
                            case "health/getHealthRecord":

                                    L.e("xx","输出返回结果 "+actions.getUserData().toString());
                                    Gson gson = new Gson();
                                    try{
                                        // The payload's toString is parsed. A JsonSyntaxException
                                        // is swallowed, so a malformed record leaves the view
                                        // without any callback.
                                        HealthJournalDetailsDto healthJournalDetailsDto=gson.fromJson(actions.getUserData().toString(), new TypeToken<HealthJournalDetailsDto>() {
                                        }.getType());
                                        view.getHealthRecordSuccessful(healthJournalDetailsDto);

                                    }catch(JsonSyntaxException e){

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
