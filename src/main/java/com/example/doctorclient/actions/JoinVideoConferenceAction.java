/*
 * Joins a video meeting. joinRoom posts the room id and password through the inherited helper, and
 * MessageEvent turns the Action keyed api/v1/Videomeet/Login2 into either joinRoomSuccessful or
 * onError on the view.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.ui.impl.JoinVideoConferenceView;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.net.CollectionsUtils;
import com.lgh.huanglib.util.L;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JoinVideoConferenceAction extends BaseAction<JoinVideoConferenceView> {
    public JoinVideoConferenceAction(RxAppCompatActivity rxAppCompatActivity, JoinVideoConferenceView joinVideoConferenceView) {
        super(rxAppCompatActivity);
        attachView(joinVideoConferenceView);
    }

    /**
     * The identifier string must match the case label in MessageEvent exactly, or the reply is not
     * handled.
     */
    public void joinRoom( String roomid, String password) {
        post("api/v1/Videomeet/Login2", false,
                service -> manager.runHttp(service
                        .PostData_1(CollectionsUtils.changeMapToNet("roomid", roomid, "password", password), "api/v1/Videomeet/Login2")));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        String s = action.getMsg(action);
        Observable.just(action.getErrorType())
                .all(integer -> integer == 200)
                .subscribe(flag -> {

                    L.e("xx", "输出返回结果 " + flag);
                    switch (action.getIdentifying()) {


                        case "api/v1/Videomeet/Login2":

                            // Only error type 200 counts as success; anything else goes to onError
                            // with the Action's message and error type.
                            if (!flag) {

                                view.onError(s, action.getErrorType());
                                return;
                            }

                            L.e("xx", "输出返回结果 " + action.getUserData().toString());

                                // The payload is handed over as its raw toString text, so any
                                // parsing is left to the view.
                                view.joinRoomSuccessful(action.getUserData().toString());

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
