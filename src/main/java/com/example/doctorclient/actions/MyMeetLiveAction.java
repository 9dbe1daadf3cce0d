/*
 * Fetches the doctor's own video rooms and meetings, and deletes a room by id. Each request is
 * posted under its API path. MessageEvent then picks the reply off the EventBus by that same path,
 * removes it from the sticky store and hands the parsed result or the error to the attached
 * MyMeetLiveView. toRegister has to run before any reply can arrive, and toUnregister stops
 * delivery.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.event.MeetLiveDto;
import com.example.doctorclient.ui.impl.MyMeetLiveView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.net.CollectionsUtils;
import com.lgh.huanglib.util.L;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的会议与直播间：获取自己创建的直播间和会议，删除房间。
 */
public class MyMeetLiveAction extends BaseAction<MyMeetLiveView> {

    public MyMeetLiveAction(RxAppCompatActivity context, MyMeetLiveView view) {
        super(context);
        attachView(view);
    }

    /**
     * 获取我的直播间和会议
     */
    public void getVideoList() {
        // The path string is both the URL and the key that MessageEvent switches on, so the case
        // label below must stay identical to it.
        post("api/v1/Videomeet/myVideoRoom", false,
                service -> manager.runHttp(service.PostData_1("api/v1/Videomeet/myVideoRoom")));
    }

    /**
     * 删除房间
     */
    public void deleteRoomid(String roomid) {
        // The room id goes out as a single "roomid" form field under the same path key.
        post("api/v1/Videomeet/deleteRoomid", false,
                service -> manager.runHttp(service.PostData_1(CollectionsUtils.changeMapToNet("roomid", roomid), "api/v1/Videomeet/deleteRoomid")));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        String msg = action.getMsg(action);
        // Success here means only that the transport status is 200; unlike other actions, the body
        // is not checked for a code field.
        boolean success = action.getErrorType() == 200;
        switch (action.getIdentifying()) {
            case "api/v1/Videomeet/myVideoRoom"://我的直播间和会议
                EventBus.getDefault().removeStickyEvent(action);
                if (success) {
                    L.e("xx", "输出返回结果 " + action.getUserData().toString());
                    try {
                        // A body that does not fit MeetLiveDto throws JsonSyntaxException and is
                        // reported through onError with the action's own message and status.
                        view.getVideoListSuccessful(new Gson().fromJson(action.getUserData().toString(), MeetLiveDto.class));
                    } catch (JsonSyntaxException e) {
                        view.onError(msg, action.getErrorType());
                    }
                } else {
                    view.onError(msg, action.getErrorType());
                }
                break;
            case "api/v1/Videomeet/deleteRoomid"://删除房间
                EventBus.getDefault().removeStickyEvent(action);
                if (success) {
                    // The delete reply is passed on as raw text without parsing.
                    view.deleteRoomSuccessful(action.getUserData().toString());
                } else {
                    view.onError(msg, action.getErrorType());
                }
                break;
        }
    }

    public void toRegister() {
        register(this);
    }

    public void toUnregister() {
        unregister(this);
    }
}
