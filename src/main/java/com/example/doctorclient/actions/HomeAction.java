/*
 * getAskHead registers this action and posts index/getAskHead. The sticky reply comes back on the
 * main thread to MessageEvent, which ignores other paths, removes the reply and hands the view
 * either the decoded HomeAskHeadDto or an error.
 */
package com.example.doctorclient.actions;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.event.HomeAskHeadDto;
import com.example.doctorclient.ui.impl.HomeView;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.net.CollectionsUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：待处理问诊列表
 */
public class HomeAction extends BaseAction<HomeView> {

    public HomeAction(RxAppCompatActivity activity, HomeView view) {
        super(activity);
        attachView(view);
    }

    /**
     * 获取问诊列表，askFlag 为 -1 时取全部
     */
    public void getAskHead(int askFlag) {
        // On the first call requested is still empty, so registering first clears any sticky
        // Action already left on the bus before this request goes out.
        toRegister();
        post("index/getAskHead", false, service -> manager.runHttp(
                service.PostData_1(CollectionsUtils.changeMapToNet("ask_flag", askFlag + ""), "index/getAskHead")));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        if (!"index/getAskHead".equals(action.getIdentifying())) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(action);
        if (action.getErrorType() != Action.SUCCESS) {
            view.onError(action.getMsg(action), action.getErrorType());
            return;
        }
        try {
            // The reply text is parsed with fastjson. Code 1 yields the DTO, any other code passes
            // msg and code on, and unparseable text is reported as 数据异常 with code 0.
            JSONObject object = JSON.parseObject(action.getData().get(Action.KEY_OBJ).toString());
            if (object.getIntValue("code") == 1) {
                view.getAskHeadSuccessful(object.toJavaObject(HomeAskHeadDto.class));
            } else {
                view.onError(object.getString("msg"), object.getIntValue("code"));
            }
        } catch (JSONException e) {
            view.onError("数据异常", 0);
        }
    }
}
