/*
 * Both requests post through BaseAction, and one subscriber, MessageEvent, handles the replies for
 * either path. Neither request registers, so replies arrive only once toRegister has been called,
 * at which point EventBus also delivers the latest sticky Action. MessageEvent turns the error
 * type into a flag that is true only for 200, removes the reply, decodes the user data with Gson,
 * and dispatches on the server code and the path.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.event.IncomePrescriptionDetailsListDto;
import com.example.doctorclient.event.IncomePrescriptionItemDetailsDto;
import com.example.doctorclient.ui.impl.IncomePrescriptionDetailsView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.net.CollectionsUtils;
import com.lgh.huanglib.util.L;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 处方收益: the income of prescriptions by month, and the lines of one order's income.
 */
public class IncomePrescriptionDetailsAction extends BaseAction<IncomePrescriptionDetailsView> {
    public IncomePrescriptionDetailsAction(RxAppCompatActivity rxAppCompatActivity, IncomePrescriptionDetailsView view) {
        super(rxAppCompatActivity);
        attachView(view);
    }

    /**
     * userid: an invited doctor's id, or empty for my own prescriptions; month: "yyyy年MM月", the
     * newest month of the list.
     */
    public void getIncomePrescriptionDetailsList(String userid, String month, int page, int size) {
        // All four values go as form strings; page and size are turned into text, so page 2 is
        // sent as "2".
        post("dmine/getPrescriptionIncome", false, service -> manager.runHttp(service
                .PostData_1(CollectionsUtils.changeMapToNet("userid", userid, "month", month, "page", "" + page, "size", "" + size), "dmine/getPrescriptionIncome")));
    }

    public void getIncomeItemPrescriptionDetailsById(String orderId) {
        post("dmine/getPrescriptionIncomeItem", false, service -> manager.runHttp(service
                .PostData_1(CollectionsUtils.changeMapToNet("order_id", orderId), "dmine/getPrescriptionIncomeItem")));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        String s = action.getMsg(action);
        // A one-element Observable whose all() emits a single boolean, true when the error type is
        // 200. It runs synchronously on the calling main thread.
        Observable.just(action.getErrorType())
                .all(integer -> integer == 200)
                .subscribe(flag -> {
                    // Other paths fall through untouched and stay on the bus for their own
                    // subscribers.
                    switch (action.getIdentifying()) {
                        case "dmine/getPrescriptionIncome":
                        case "dmine/getPrescriptionIncomeItem":
                            // Handled once: a reply left on the bus must not reach the screen again
                            // when it comes back to the front.
                            EventBus.getDefault().removeStickyEvent(action);
                            if (!flag) {
                                view.onError(s, action.getErrorType());
                                return;
                            }
                            L.e("xx", "输出返回结果 " + action.getUserData().toString());
                            Gson gson = new Gson();
                            try {
                                JsonObject reply = gson.fromJson(action.getUserData().toString(), JsonObject.class);
                                // A missing code counts as 0. Example: code -2 calls onLigonError;
                                // code 0 shows msg, or the Action's message s when msg is absent
                                // or JSON null; code 1 decodes the DTO that matches the path.
                                int code = reply.has("code") ? reply.get("code").getAsInt() : 0;
                                if (code == -2) {
                                    view.onLigonError();
                                } else if (code != 1) {
                                    view.onError(reply.has("msg") && !reply.get("msg").isJsonNull() ? reply.get("msg").getAsString() : s, code);
                                } else if (action.getIdentifying().equals("dmine/getPrescriptionIncome")) {
                                    view.getIncomePrescriptionDetailsSuccessful(gson.fromJson(reply, IncomePrescriptionDetailsListDto.class));
                                } else {
                                    view.getIncomeItemPrescriptionDetailsByIdSuccessful(gson.fromJson(reply, IncomePrescriptionItemDetailsDto.class));
                                }
                            } catch (JsonSyntaxException | IllegalStateException | UnsupportedOperationException e) {
                                view.onError("数据解析失败", action.getErrorType());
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
