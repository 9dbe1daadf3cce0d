/*
 * Loads one prescription's details by iuid and deletes a prescription, both through the base class
 * post call. The replies, matched in MessageEvent, become calls on a NewPrescriptionDetailsView.
 * Each request's path string is also the identifier the switch matches, so a request and its case
 * must use identical text. A details body that cannot be bound is reported with a fixed message
 * and code -1, and a delete counts as done only when the reply code is 1.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.event.GeneralDto;
import com.example.doctorclient.event.NewPrescriptionDetailsDto;
import com.example.doctorclient.ui.impl.NewPrescriptionDetailsView;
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

public class NewPrescriptionDetailsAction extends BaseAction<NewPrescriptionDetailsView> {

    /**
     * The view is attached here, before either request can be sent.
     */
    public NewPrescriptionDetailsAction(RxAppCompatActivity activity, NewPrescriptionDetailsView view) {
        super(activity);
        attachView(view);
    }

    /**
     * The iuid goes out as a single form field. Its reply reaches MessageEvent tagged
     * "Prescription/getPreInfo_new".
     */
    public void getPreInfoNew(String iuid) {

        post("Prescription/getPreInfo_new", false, service -> manager.runHttp(service.PostData_1
                (CollectionsUtils.changeMapToNet("iuid", iuid), "Prescription/getPreInfo_new")));
    }


    /**
     * The id is sent as a one-entry form map under the key askdrugheadid, and its reply is matched
     * under "Prescription/deletePrescription".
     */
    public void deletePrescription(String askdrugheadid) {

        post("Prescription/deletePrescription", false, service -> manager.runHttp(service.PostData_1
                (CollectionsUtils.changeMapToNet("askdrugheadid", askdrugheadid), "Prescription/deletePrescription")));
    }


    /**
     * With sticky delivery, the latest Action posted before registration also arrives here, on the
     * main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {

        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        action.getMsg(action);
        // The single Boolean emitted is true only for error type 200. For example, 401 yields
        // false.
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
                    case "Prescription/getPreInfo_new":
                        // If the request itself failed (error type not 200), this case does
                        // nothing, so the view gets no callback for the details load.
                        if (success) {
                            L.e("xx", "输出返回结果 " + action.getUserData().toString());
                            Gson gson = new Gson();
                            // A body that is not valid NewPrescriptionDetailsDto JSON is reported
                            // to the view.
                            try {
                                NewPrescriptionDetailsDto json = (NewPrescriptionDetailsDto) gson.fromJson(action.getUserData().toString(), new TypeToken<NewPrescriptionDetailsDto>() {
                                }.getType());
                                view.getPreInfoNewSuccessful(json);
                            } catch (JsonSyntaxException e) {
                                view.onError("数据获取失败", -1);
                            }
                        }
                        break;
                    // A reply whose code is not 1 is thrown to the catch below, which reports it; a
                    // failed request is silent on this screen, because there is no else branch.
                    case "Prescription/deletePrescription":
                        if (success) {
                            Gson gson = new Gson();
                            try {
                                // Worked cases: code 1 calls deletePrescriptionSuccessful. Code -2
                                // is thrown, parsed again and calls onLigonError. Code 3 calls
                                // onError with the server msg and 3.
                                if (gson.fromJson(action.getUserData().toString(), GeneralDto.class).getCode() != 1) {
                                    throw new JsonSyntaxException("code");
                                }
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
