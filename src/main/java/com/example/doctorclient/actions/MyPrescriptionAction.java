/*
 * Fetches and deletes the doctor's prescriptions and reports each outcome to a MyPrescriptionView.
 * Deletion goes through the base class post call, and MessageEvent picks out its reply by the same
 * path string. The list is fetched directly with OkHttpUtils and handled in its own callback,
 * although MessageEvent also has a case for the list path. Both list paths parse the body first as
 * MyPrescriptionsDto and fall back to GeneralDto: code -2 calls onLigonError, and any other code
 * goes to onError with the server message.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.event.GeneralDto;
import com.example.doctorclient.event.MyPrescriptionsDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.MyPrescriptionView;
import com.example.doctorclient.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.net.CollectionsUtils;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPrescriptionAction extends BaseAction<MyPrescriptionView> {


    /**
     * attachView runs here, so the view is set before any request can answer.
     */
    public MyPrescriptionAction(RxAppCompatActivity activity, MyPrescriptionView view) {
        super(activity);
        attachView(view);
    }

    /**
     * The id is sent as a one-entry form map under the key askdrugheadid. The reply comes back to
     * MessageEvent tagged "Prescription/deletePrescription", the same string passed to post.
     */
    public void deletePrescription(String askdrugheadid) {

        post("Prescription/deletePrescription", false, service -> manager.runHttp(service.PostData_1
                (CollectionsUtils.changeMapToNet("askdrugheadid", askdrugheadid), "Prescription/deletePrescription")));
    }


    /**
     * Every value is sent as a string form field, so page 2, size 10 and status 0 go out as "2",
     * "10" and "0". The cookie, token and __cid headers are read from shared preferences on each
     * call, so a newer login is picked up without building a new action.
     */
    public void getPrescription(int status, int page, int size) {
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "api/v1/drug/findDrugByTab").addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext())).addHeader("token", MySp.getHeadToken(MyApplication.getContext())).addHeader("__client", "and").addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("H5ORDOC", "1")
                .addParams("page", page + "")
                .addParams("size", size + "")
                .addParams("status", status + "")
                .build().execute(new StringCallback() {
            // Network failures are passed to the view so it can leave its loading state.
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onError(e.getMessage(), -1);
            }

            @Override
            public void onResponse(String response, int id) {

                L.i(response);

                Gson gson = new Gson();
                // A body shaped like the list goes straight to the view. Any body Gson cannot bind
                // as MyPrescriptionsDto is parsed again as GeneralDto to read its code and
                // message.
                try {
                    MyPrescriptionsDto json = gson.fromJson(response, new TypeToken<MyPrescriptionsDto>() {
                    }.getType());
                    view.getPrescriptionSuccessful(json);
                } catch (JsonSyntaxException e) {
                    GeneralDto entityData;
                    try {
                        entityData = gson.fromJson(response, new TypeToken<GeneralDto>() {
                        }.getType());
                    } catch (JsonSyntaxException e2) {
                        view.onError(e2.getMessage(), -1);
                        return;
                    }
                    // For example, a reply with code -2 calls onLigonError, while code 0 calls
                    // onError with the server's msg and 0.
                    if (entityData.getCode() == -2) {
                        view.onLigonError();
                    } else {
                        view.onError(entityData.getMsg(), entityData.getCode());
                    }
                }
            }
        });


    }


    /**
     * Because the subscription is sticky, an Action posted before this object registered is also
     * delivered, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {

        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        String msg = action.getMsg(action);
        // Calling all on a single-item Observable emits one Boolean. Error type 200 gives true,
        // and any other value, such as 500, gives false, which sends msg and 500 to onError.
        Observable.just(action.getErrorType()).all(new Predicate<Integer>() {
            @Override
            public boolean test(Integer integer) throws Exception {

                return integer == 200;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {

                L.e("xx", "输出返回结果 " + success);

                // Only the two listed path strings are handled. Any other identifier passes
                // through the switch with no effect.
                switch (action.getIdentifying()) {
                    case "api/v1/drug/findDrugByTab":
                        if (success) {
                            L.e("xx", "输出返回结果 " + action.getUserData().toString());
                            Gson gson = new Gson();
                            try {
                                // This is the same two-step parse as in getPrescription's
                                // callback: the list DTO first, then GeneralDto for the code and
                                // message.
                                MyPrescriptionsDto json = (MyPrescriptionsDto) gson.fromJson(action.getUserData().toString(), new TypeToken<MyPrescriptionsDto>() {
                                }.getType());
                                view.getPrescriptionSuccessful(json);
                            } catch (JsonSyntaxException e) {
                                GeneralDto entityData = (GeneralDto) gson.fromJson(action.getUserData().toString(), new TypeToken<GeneralDto>() {
                                }.getType());
                                if (entityData.getCode() == -2) {
                                    view.onLigonError();
                                } else {
                                    view.onError(entityData.getMsg(), entityData.getCode());
                                }
                            }
                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                    case "Prescription/deletePrescription":
                        if (success) {
                            Gson gson = new Gson();
                            try {
                                view.deletePrescriptionSuccessful();
                            } catch (JsonSyntaxException e) {
                                GeneralDto entityData = (GeneralDto) gson.fromJson(action.getUserData().toString(), new TypeToken<GeneralDto>() {
                                }.getType());
                                if (entityData.getCode() == -2) {
                                    view.onLigonError();
                                } else {
                                    view.onError(entityData.getMsg(), entityData.getCode());
                                }
                            }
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
