package com.example.doctorclient.actions;

import com.example.doctorclient.ui.impl.MyDoctorTeamView;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.util.L;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 医生团队: the team screens send their requests with OkHttpUtils themselves, so this action only
 * follows their resume and pause on the bus.
 */
public class MyDoctorTeamAction extends BaseAction<MyDoctorTeamView> {
    public MyDoctorTeamAction(RxAppCompatActivity rxAppCompatActivity, MyDoctorTeamView view) {
        super(rxAppCompatActivity);
        attachView(view);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying());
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
