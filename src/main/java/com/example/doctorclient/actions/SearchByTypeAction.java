/*
 * Runs the home-page search through the shared BaseAction post pipeline and turns the reply into a
 * SearchByTypeResultInfoDto for the SearchByTypeView. The request is sent under the identifier
 * "index/search". The reply comes back as an Action event delivered to MessageEvent, which matches
 * on that identifier. Because delivery goes through EventBus, toRegister must be called before
 * searching and toUnregister when the screen goes away. The subscription is sticky, so the most
 * recent sticky Action can be delivered as soon as this object registers.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.event.SearchByTypeResultInfoDto;
import com.example.doctorclient.event.SearchOfflineResultInfoDto;
import com.example.doctorclient.ui.impl.SearchByTypeView;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchByTypeAction extends BaseAction<SearchByTypeView> {

    public SearchByTypeAction(RxAppCompatActivity activity, SearchByTypeView view) {
        super(activity);

        attachView(view);
    }


    /**
     *   首页获取搜索结果信息数据
     */

    public void getSearchByTypeResultInfo(String value, String type) {
        //上传类型
        RequestBody mediaType = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("value", value)
                .addFormDataPart("type", type == null ? "" : type).build();
        // When type is null or empty, only the value field is sent and the type field is left out
        // of the request. Otherwise both fields are sent.
        if (type == null || type.isEmpty()) {
            post("index/search", false, (service) -> manager.runHttp(service.PostData_1(CollectionsUtils.changeMapToNet("value", value), "index/search")));

        } else {
            post("index/search", false, (service) -> manager.runHttp(service.PostData_1(CollectionsUtils.changeMapToNet("value", value, "type", type), "index/search")));
        }






    }




    /**
     *  接受数据
     *
     * @param action
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void  MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());

        final String msg = action.getMsg(action);
        // http 错误信息
        //  errorType 200 为正常

        Observable.just(action.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        // 就判断是不是200,是200就返回true可过滤
                        return integer == 200;
                    }
                }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                L.e("xx", "输出返回结果 " + aBoolean);
                // Only the index/search identifier is handled, and Actions with any other
                // identifier pass through with no effect.
                switch (action.getIdentifying()) {
                    case "index/search":
                        if (aBoolean) {
                            try {
                                // The response payload sits under key_default_action_obj_ in the
                                // Action's data map, and toString yields the JSON text that is
                                // parsed below.
                                Object      object      = action.getData().get("key_default_action_obj_");
                                final String jsonString = object.toString();
                                Gson        gson        = new Gson();

                                // The response layout is recognised from the raw text. If the
                                // disease, news or shop section appears as an object holding a
                                // data array, the reply is parsed in the offline form and its
                                // sections are repacked, so the view receives the same DTO type
                                // either way.
                                if (jsonString.contains("\"disease\":{\"data\":[") || jsonString.contains("\"news\":{\"data\":[") || jsonString.contains("\"shop\":{\"data\":[")) {
                                    SearchOfflineResultInfoDto searchOfflineResultInfoDto = gson.fromJson(jsonString, new TypeToken<SearchOfflineResultInfoDto>() {}.getType());
                                    //将SearchOfflineResultInfoDto转换成SearchByTypeResultInfoDto.
                                    SearchByTypeResultInfoDto dtoBySearchOffline = new SearchByTypeResultInfoDto();

                                    List<SearchByTypeResultInfoDto.ResultType> data = new ArrayList<>();
                                    // The list always gets three entries, in the order disease,
                                    // news, shop, and null sections are added as they are.
                                    data.add(searchOfflineResultInfoDto.getData().getDisease());
                                    data.add(searchOfflineResultInfoDto.getData().getNews());
                                    data.add(searchOfflineResultInfoDto.getData().getShop());

                                    dtoBySearchOffline.setData(data);
                                    view.getSearchResultSuccessful(dtoBySearchOffline);

                                } else {
                                    // Only JSON syntax errors are caught here, and in that case
                                    // the view is told through onError.
                                    SearchByTypeResultInfoDto searchByTypeResultInfo = gson.fromJson(jsonString, new TypeToken<SearchByTypeResultInfoDto>() {}.getType());
                                    view.getSearchResultSuccessful(searchByTypeResultInfo);
                                }
                            } catch (JsonSyntaxException e) {
                                view.onError(msg, action.getErrorType());
                            }

                        } else {
                            // A status other than 200 skips parsing and passes the Action's
                            // message and status straight to the view.
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                }
            }
        });
    }


    /**
     * Must run before getSearchByTypeResultInfo so that MessageEvent receives the reply.
     */
    public void toRegister() {
        register(this);

    }

    /**
     * Call when the screen closes so that this object stops receiving Actions.
     */
    public void toUnregister() {
        unregister(this);

    }
}
