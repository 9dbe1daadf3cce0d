/*
 * Loads one inquiry's detail and saves the doctor's diagnosis for it; both requests send the
 * inquiry id as "iuid". MessageEvent receives every sticky Action on the main thread and drops any
 * whose path starts with "api/q1/ask/" from the sticky store. It then routes the two known paths.
 * A transport failure goes to onError. A delivered body is parsed, and its code chooses between
 * the success callback, onLigonError for -2, and onError with the server's message.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.event.GeneralDto;
import com.example.doctorclient.event.InquiryDetailDto;
import com.example.doctorclient.ui.impl.PrescriptionView;
import com.google.gson.Gson;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.net.CollectionsUtils;
import com.lgh.huanglib.util.L;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 写诊断：读取问诊（病情），保存医生的诊断
 */
public class PrescriptionAction extends BaseAction<PrescriptionView> {

    public PrescriptionAction(RxAppCompatActivity activity, PrescriptionView view) {
        super(activity);
        attachView(view);
    }

    /**
     * The inquiry id travels under the "iuid" key, and the reply comes back keyed by the path
     * "api/q1/ask/detail".
     */
    public void getAskHeadById(String askId) {
        post("api/q1/ask/detail", false, service -> manager.runHttp(service.PostData_1
                (CollectionsUtils.changeMapToNet("iuid", askId), "api/q1/ask/detail")));
    }

    public void updateDiagnosis(String askId, String diagnosis) {
        // The id and the diagnosis text go as two fields of one form map, "iuid" then "diagnosis".
        post("api/q1/ask/update_diagnosis", false, service -> manager.runHttp(service.PostData_1
                (CollectionsUtils.changeMapToNet("iuid", askId, "diagnosis", diagnosis), "api/q1/ask/update_diagnosis")));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        boolean success = action.getErrorType() == Action.SUCCESS;
        // The prefix test also clears replies for other "api/q1/ask/" paths that the switch below
        // then ignores.
        if (action.getIdentifying().startsWith("api/q1/ask/")) {
            // 处理过的回复不再留作粘性事件，免得下次打开本页时又收到它
            EventBus.getDefault().removeStickyEvent(action);
        }
        switch (action.getIdentifying()) {
            case "api/q1/ask/detail":
                if (success) {
                    InquiryDetailDto dto = new Gson().fromJson(action.getUserData().toString(), InquiryDetailDto.class);
                    // A code of 1 with a null data block is not a success: it fails the -2 test
                    // and reaches onError with the server message and code 1.
                    if (dto.getCode() == 1 && dto.getData() != null) {
                        view.getAskHeadByIdSuccessful(dto);
                    } else if (dto.getCode() == -2) {
                        view.onLigonError();
                    } else {
                        view.onError(dto.getMsg(), dto.getCode());
                    }
                } else {
                    view.onError(action.getMsg(action), action.getErrorType());
                }
                break;
            case "api/q1/ask/update_diagnosis":
                if (success) {
                    // The update reply only needs code and msg, so the generic GeneralDto is
                    // enough.
                    GeneralDto dto = new Gson().fromJson(action.getUserData().toString(), GeneralDto.class);
                    if (dto.getCode() == 1) {
                        view.updateDiagnosisSuccessful(dto);
                    } else if (dto.getCode() == -2) {
                        view.onLigonError();
                    } else {
                        view.onError(dto.getMsg(), dto.getCode());
                    }
                } else {
                    view.onError(action.getMsg(action), action.getErrorType());
                }
                break;
        }
    }
}
