/*
 * Loads drug categories and then the drugs of one chosen category; both requests send west_flag
 * "20". MessageEvent takes only these two paths, clears the sticky reply and reports transport
 * failures. It parses either body as DepartidDto, whose code selects onLigonError for -2, onError
 * for anything but 1, or the success callback of that path.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.event.DepartidDto;
import com.example.doctorclient.ui.impl.SelectProjectView;
import com.google.gson.Gson;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.net.CollectionsUtils;
import com.lgh.huanglib.util.L;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择项目：先取项目分类，再取一个分类下的项目
 */
public class SelectProjectAction extends BaseAction<SelectProjectView> {

    public SelectProjectAction(RxAppCompatActivity activity, SelectProjectView view) {
        super(activity);
        attachView(view);
    }

    public void getDepartVip1() {
        // The category list is requested with only the flag, without paging.
        post("api/q1/drug/drug_classes", false, service -> manager.runHttp(service.PostData_1
                (CollectionsUtils.changeMapToNet("west_flag", "20"), "api/q1/drug/drug_classes")));
    }

    public void getDepartVip2(String theClass) {
        // Only page 1 with size 100 is requested, so a category with more than 100 drugs is shown
        // only up to that first page.
        post("api/q1/drug/drugs", false, service -> manager.runHttp(service.PostData_1
                (CollectionsUtils.changeMapToNet("west_flag", "20", "the_class", theClass, "page", "1", "size", "100"), "api/q1/drug/drugs")));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        String key = action.getIdentifying();
        if (!key.equals("api/q1/drug/drug_classes") && !key.equals("api/q1/drug/drugs")) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(action);
        if (action.getErrorType() != Action.SUCCESS) {
            view.onError(action.getMsg(action), action.getErrorType());
            return;
        }
        // Both replies share the DepartidDto type, so after the code checks the path alone decides
        // which callback receives it.
        DepartidDto dto = new Gson().fromJson(action.getUserData().toString(), DepartidDto.class);
        if (dto.getCode() == -2) {
            view.onLigonError();
        } else if (dto.getCode() != 1) {
            view.onError(dto.getMsg(), dto.getCode());
        } else if (key.equals("api/q1/drug/drug_classes")) {
            view.getDepartVip1Successful(dto);
        } else {
            view.getDepartVip2Successful(dto);
        }
    }
}
