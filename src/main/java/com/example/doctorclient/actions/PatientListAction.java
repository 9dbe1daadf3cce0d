/*
 * Searches health records by patient name through the base class post call and hands the parsed
 * PatientListDto to a PatientListView. MessageEvent matches the reply by the path
 * "health/findHealthIndex", the same string given to post, and ignores any other identifier. The
 * view is attached in the constructor, so it is ready before a search can answer.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.event.PatientListDto;
import com.example.doctorclient.ui.impl.PatientListView;
import com.google.gson.Gson;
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

public class PatientListAction extends BaseAction<PatientListView> {

    /**
     * attachView runs before any search can be issued, so replies always find a view.
     */
    public PatientListAction(RxAppCompatActivity activity, PatientListView view) {
        super(activity);
        attachView(view);
    }


    /**
     * The name goes out as a single form field, "name". The result reaches MessageEvent tagged
     * "health/findHealthIndex".
     */
    public void getFindHealthIndex(String patientName) {
        post("health/findHealthIndex", false, service -> manager.runHttp(service.PostData_1
                (CollectionsUtils.changeMapToNet("name", patientName), "health/findHealthIndex")));
    }


    /**
     * Sticky delivery hands in the latest Action posted before registration too, and it is handled
     * on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {

        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        String msg = action.getMsg(action);
        // Error type 200 yields true. Any other value, such as 500, yields false and takes the
        // else branch below.
        Observable.just(action.getErrorType()).all(new Predicate<Integer>() {
            @Override
            public boolean test(Integer integer) throws Exception {

                return integer == 200;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {

                L.e("xx", "输出返回结果 " + success);

                switch (action.getIdentifying()) {
                    // A failed search is passed to the view through onError.
                    case "health/findHealthIndex":
                        if (success) {
                            L.e("xx", "输出返回结果 " + action.getUserData().toString());
                            Gson gson = new Gson();
                            // The body is bound straight to PatientListDto, with no GeneralDto
                            // fallback as in the prescription actions.
                            PatientListDto json = (PatientListDto) gson.fromJson(action.getUserData().toString(), new TypeToken<PatientListDto>() {
                            }.getType());
                            view.getFindHealthIndexSuccessful(json);
                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;

                }
            }
        });
    }


    /**
     * Passes this instance to the base class register. toUnregister below undoes it with the same
     * instance.
     */
    @Override
    public void toRegister() {
        register(this);
    }


    @Override
    public void toUnregister() {
        unregister(this);
    }


}
