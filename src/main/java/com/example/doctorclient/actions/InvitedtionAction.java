/*
 * Fetches the list of doctors the user has invited. getInvitedtionList posts through the inherited
 * helper. MessageEvent picks up the Action keyed dmine/getmyshare, turns its payload into an
 * InvitedtionListDto and passes it to the view.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.event.InvitedtionListDto;
import com.example.doctorclient.ui.impl.InvitedtionView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.net.CollectionsUtils;
import com.lgh.huanglib.util.L;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvitedtionAction extends BaseAction<InvitedtionView> {
    public InvitedtionAction(RxAppCompatActivity rxAppCompatActivity, InvitedtionView InvitedtionView) {
        super(rxAppCompatActivity);
        attachView(InvitedtionView);
    }

    /**
     * doctor_flag is sent as text, so 1 becomes "1". The key string must stay identical to the
     * case label in MessageEvent, or the reply is never handled.
     */
    public void getInvitedtionList(int doctor_flag) {
        post("dmine/getmyshare", false,
                service -> manager.runHttp(service
                        .PostData_1(CollectionsUtils.changeMapToNet("doctor_flag", ""+doctor_flag), "dmine/getmyshare")));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        String s = action.getMsg(action);
        // flag is true only when the Action's error type is exactly 200.
        Observable.just(action.getErrorType())
                .all(integer -> integer == 200)
                .subscribe(flag -> {

                    L.e("xx", "输出返回结果 " + flag);
                    switch (action.getIdentifying()) {


                        case "dmine/getmyshare":

                            if (!flag) {

                                view.onError(s, action.getErrorType());
                                return;
                            }

                            L.e("xx", "输出返回结果 " + action.getUserData().toString());
                            Gson gson = new Gson();
                            // If the payload is not valid JSON for InvitedtionListDto, the
                            // exception is swallowed and the view gets neither success nor error.
                            try {
                                InvitedtionListDto data = gson.fromJson(action.getUserData().toString(), new TypeToken<InvitedtionListDto>() {
                                }.getType());
                                view.getInvitedtionListSuccessful(data);
                            } catch (JsonSyntaxException e) {
                            }
                            break;


                    }

                });
    }


    /**
     * 注册事件接收
     */
    public void toRegister() {
        register(this);
    }

    /**
     * 反注册
     */
    public void toUnregister() {
        unregister(this);
    }
}
