/*
 * Sends requests for the consultation-room info and for deleting a room, and turns their results
 * into calls on the attached view. post hands each endpoint path and a request to the base action.
 * Results come back as EventBus Action events, and MessageEvent picks the branch by the
 * identifying string, which matches those same paths. A result counts as a success only when its
 * error type is 200. For room info the payload is parsed into a VieoConsultaDto; for a deletion
 * the raw payload text is passed on.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.event.VieoConsultaDto;
import com.example.doctorclient.ui.impl.VieoConsultaActionView;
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

public class VideoConsultaAction extends BaseAction<VieoConsultaActionView> {

    /**
     * The view is attached right away so that MessageEvent can call it for any event that arrives
     * after registration.
     */
    public VideoConsultaAction(RxAppCompatActivity context, VieoConsultaActionView view) {
        super(context);
        attachView(view);
    }


    /**
     * 获取诊间信息
     */
    public void getVideoIndex() {
        // This path also appears as a case label in MessageEvent, so the two strings must stay
        // identical or the result is silently ignored.
        post("api/v1/Videomeet/videoIndex", false, httpService -> {
            manager.runHttp(httpService.PostData_1("api/v1/Videomeet/videoIndex"));

        });
    }
    /**
     * 删除诊间
     */
    public void deleteRoomid(String roomid) {
        post("api/v1/Videomeet/deleteRoomid", false, httpService -> {
            // The request body carries a single parameter, roomid, built from the argument.
            manager.runHttp(httpService.PostData_1(CollectionsUtils.changeMapToNet("roomid", roomid), "api/v1/Videomeet/deleteRoomid"));

        });
    }


    /**
     * Because the subscription is sticky, the last matching event already posted is delivered as
     * soon as the action registers, and delivery always happens on the main thread, so view calls
     * are safe to make here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        // The message is read once, up front, so every error branch below reports the same text.
        String msg = action.getMsg(action);
        // just followed by all emits exactly one Boolean, synchronously: true only when the error
        // type is 200. For example, an error type of 500 gives false and leads to onError.
        Observable.just(action.getErrorType()).all(new Predicate<Integer>() {
            @Override
            public boolean test(Integer integer) throws Exception {
                return integer == 200;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {
                L.e("xx", "输出返回结果 " + success);
                // An identifying string that matches no case falls through with no view call.
                switch (action.getIdentifying()) {

                    case "api/v1/Videomeet/videoIndex"://获取诊间信息
                        if (success) {
                            L.e("xx", "输出返回结果 " + action.getUserData().toString());
                            Gson gson = new Gson();
                            VieoConsultaDto vieoConsultaDto;
                            // Gson parses the payload's toString form, so the payload must print
                            // as JSON for this to succeed.
                            try {
                                // A JsonSyntaxException is reported to the view through the error
                                // callback.
                                vieoConsultaDto = gson.fromJson(action.getUserData().toString(), new TypeToken<VieoConsultaDto>() {
                                }.getType());
                                view.getVieoConsultaActionSuccessful(vieoConsultaDto);
                            } catch (JsonSyntaxException e) {
                                view.onError(msg, action.getErrorType());
                            }

                            return;
                        }else {
                            view.onError(msg,action.getErrorType());
                        }
                        break;
                    case "api/v1/Videomeet/deleteRoomid"://删除诊间
                        if (success) {
                            L.e("xx", "输出返回结果 " + action.getUserData().toString());
                            // The success callback gets the unparsed response text.
                            view.deleteRoomSuccessful(action.getUserData().toString());
                        } else {
                            view.onError(msg,action.getErrorType());
                        }
                        break;
                }
            }
        });
    }

    /**
     * MessageEvent receives nothing until this has been called; toUnregister stops delivery again.
     */
    public void toRegister() {
        register(this);
    }

    public void toUnregister() {
        unregister(this);
    }


}
