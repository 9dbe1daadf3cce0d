/*
 * Fetches the signed-in user's info using the stored session id. It then takes the reply as an
 * EventBus event on the main thread, turns it into a DocMvAndUserInfoDto and passes either the DTO
 * or the error to the attached view. MessageEvent runs only while this instance is registered
 * through toRegister.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.event.DocMvAndUserInfoDto;
import com.example.doctorclient.ui.impl.QuestionSettingView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionSettingAction extends BaseAction<QuestionSettingView> {


    public QuestionSettingAction(RxAppCompatActivity mContext, QuestionSettingView myView) {
        super(mContext);
        attachView(myView);

    }

    //获取用户信息
    public void getUserInfo(){
        post("DMine/getSessionUserInfoApp",false, mHttpPostService ->
                manager.runHttp(mHttpPostService.PostData_1(MySharedPreferencesUtil.getSessionId(MyApplication.getContext()),"DMine/getSessionUserInfoApp")));
    }

    /**
     * Because the subscription is sticky, a reply posted before registration is still delivered
     * once this instance registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        final String msg = action.getMsg(action);
        // all(type == 200) emits one boolean: 200 gives true, and any other code, such as 401,
        // gives false, which sends the reply down the error branch.
        Observable.just(action.getErrorType()).all(type -> type == 200).subscribe((result) -> {
            L.e("xx", "输出返回结果 " + result);
            // The identifier matches the path passed to post in getUserInfo; other identifiers are
            // ignored.
            switch (action.getIdentifying()) {
                case "DMine/getSessionUserInfoApp": {
                    if (result) {
                        L.e("xx", "输出返回结果 " + action.getUserData().toString());
                        // The user data is turned into a JSON string and parsed again into the DTO
                        // type.
                        DocMvAndUserInfoDto byId = new Gson().fromJson(action.getUserData().toString(), new TypeToken<DocMvAndUserInfoDto>() {
                        }.getType());
                        view.getUserInfoSuccessful(byId);
                    }else{
                        view.onError(msg, action.getErrorType());
                    }

                    break;
                }

             default:
                    break;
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
