/*
 * Backs the knowledge-base screen with three requests. findPreviousRecordIndex goes through the
 * inherited post helper, and its reply comes back as an Action that MessageEvent matches by path.
 * getKnowledgeDiaryClass and findLibraryinDexbtn call the server directly with OkHttp, parse the
 * body with fastjson and report to the view from their callbacks. The direct calls carry only the
 * client tag and the stored uuid, with no session cookie or token. MessageEvent only hears of the
 * posted request through the registration made by toRegister.
 */
package com.example.doctorclient.actions;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.event.KnowledgDto;
import com.example.doctorclient.event.LibraryinDexbtnDto;
import com.example.doctorclient.event.LoadingRecordListDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.KnowledgeBaseView;
import com.example.doctorclient.util.config.MyApp;
import com.example.doctorclient.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observable;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KnowledgeBaseAction extends BaseAction<KnowledgeBaseView> {
    public KnowledgeBaseAction(RxAppCompatActivity rxAppCompatActivity, KnowledgeBaseView homeView) {
        super(rxAppCompatActivity);
        attachView(homeView);
    }

    /**
     * Sends only the session id; the reply is matched in MessageEvent under
     * health/findPreviousRecordIndex.
     */
    public void findPreviousRecordIndex() {
        post("health/findPreviousRecordIndex", false,
                service -> manager.runHttp(service
                        .PostData_1(MySharedPreferencesUtil.getSessionId(MyApp.getContext()), "health/findPreviousRecordIndex")));
    }

    public void getKnowledgeDiaryClass() {
        OkHttpUtils.get()
                .url(WebUrlUtil.BASE_URL + "api/qu1/dict/diary-class")
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                        // A network failure only toasts; the view is not called, so it gets no
                        // result for this request.
                        ToastUtils.showShort("网络请求异常");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (response == null || response.isEmpty()) {
                            return;
                        }
                        KnowledgDto dto = JSON.parseObject(response, KnowledgDto.class);
                        // Code 1 always reaches the view: with the DTO when data is present and
                        // with null when it is absent, so the success method may receive null.
                        if (dto.getCode() == 1) {
                            if (dto.getData() != null) {
                                view.getKnowledgeDiaryClassSuccessful(dto);
                            } else {
                                view.getKnowledgeDiaryClassSuccessful(null);
                            }
                        } else {
                            // Any other code shows msg when it is non-null and does not call the
                            // view.
                            if (dto.getMsg() != null) {
                                ToastUtils.showShort(dto.getMsg());
                            }
                        }
                    }
                });
    }

    public void findLibraryinDexbtn() {
        // POST with no body fields. The reply follows the same code-1 rule as
        // getKnowledgeDiaryClass, handing the view the DTO or null depending on data.
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "api/qu1/dict/find-library-index-btn")
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                        // As with the diary classes, a failure here only toasts and prints the
                        // trace.
                        ToastUtils.showShort("网络请求异常");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (response == null || response.isEmpty()) {
                            return;
                        }
                        LibraryinDexbtnDto dto = JSON.parseObject(response, LibraryinDexbtnDto.class);
                        if (dto.getCode() == 1) {
                            if (dto.getData() != null) {
                                view.findLibraryinDexbtnClassSuccessful(dto);
                            } else {
                                view.findLibraryinDexbtnClassSuccessful(null);
                            }
                        } else {
                            if (dto.getMsg() != null) {
                                ToastUtils.showShort(dto.getMsg());
                            }
                        }
                    }
                });
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        String s = action.getMsg(action);
        // flag is true only when the Action's error type is exactly 200; for example, 200 gives
        // true and 404 gives false.
        Observable.just(action.getErrorType())
                .all(integer -> integer == 200)
                .subscribe(flag -> {

                    L.e("xx", "输出返回结果 " + flag);
                    switch (action.getIdentifying()) {


                        case "health/findPreviousRecordIndex":

                            // A failed record lookup is reported through onError with the Action's
                            // message; return ends the lambda as break would.
                            if (!flag) {

                                view.onError(s, action.getErrorType());
                                return;
                            }

                            L.e("xx", "输出返回结果 " + action.getUserData().toString());
                            Gson gson = new Gson();
                            try {
                                LoadingRecordListDto data = gson.fromJson(action.getUserData().toString(), new TypeToken<LoadingRecordListDto>() {
                                }.getType());
                            } catch (JsonSyntaxException e) {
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
