/*
 * Fetches a user's previous health record index for LoadingRecordView. findPreviousRecordIndex
 * queues the request through the inherited post helper. The result returns as an Action event to
 * the EventBus subscriber MessageEvent, which parses it with Gson into a LoadingRecordListDto and
 * passes it to the view, or reports an error. toRegister and toUnregister pass this object to the
 * inherited register and unregister, so results arrive only while the object is registered.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.event.LoadingRecordListDto;
import com.example.doctorclient.net.service.HttpPostService;
import com.example.doctorclient.ui.impl.LoadingRecordView;
import com.example.doctorclient.util.config.MyApp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoadingRecordActions extends BaseAction<LoadingRecordView> {
    public LoadingRecordActions(RxAppCompatActivity activity,LoadingRecordView view) {
        super(activity);
        // The view is attached after the base constructor so MessageEvent can reach it.
        attachView(view);
    }

    /**
     * userid is appended as a query to the path handed to PostData_1, so a null userid is sent as
     * "null". The first argument to post stays the bare path, which keeps it equal to the case
     * label in MessageEvent.
     */
    public void findPreviousRecordIndex(final String userid){
        post("health/findPreviousRecordIndex", false, new ActionCallBack<HttpPostService>() {

            @Override
            public Object runService(HttpPostService httpService) {
                // The stored session id is passed as the first argument of PostData_1, and the
                // request is wrapped in manager.runHttp.
                return manager.runHttp(httpService.PostData_1(
                        MySharedPreferencesUtil.getSessionId(MyApp.getContext()),
                        "health/findPreviousRecordIndex?userid=" + userid));
            }
        });
    }

    /**
     * Sticky EventBus subscriber on the main thread, so a result posted before registration is
     * still delivered and the view is updated on the UI thread.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public  void MessageEvent(Action event){

        // msg is kept final so the Consumer below can capture it.
        final String msg = event.getMsg(event);

        // all() reduces the error type to a single Boolean that is true only for 200. For example,
        // a type of 401 gives false and leads to view.onError(msg, 401).
        Observable.just(event.getErrorType())
                //结果成功
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        return integer == 200;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean s) throws Exception {
                        L.e("xx", "输出返回结果 " + s );

                        // Only this one identifier is handled, and other identifiers are ignored.
                        switch (event.getIdentifying()){
                            case "health/findPreviousRecordIndex":

                                //成功的话，将返回数据解析为LoadingRecordListDto
                                if(s){
                                    L.e("xx", "输出返回结果 " + event.getUserData().toString() );
                                    Gson gson = new Gson();
                                    LoadingRecordListDto loadingRecordListDto =null;
                                    //取出数据 刷新

                                    try {
                                        // If parsing throws, the success call below is skipped and
                                        // the view receives an error instead.
                                        loadingRecordListDto = gson.fromJson(
                                                event.getUserData().toString(),
                                                new TypeToken<LoadingRecordListDto>() {}.getType());
                                        view.findPreviousRecordIndexSuccessful(loadingRecordListDto);
                                    } catch (JsonSyntaxException e) {
                                        view.onError(msg,event.getErrorType());
                                    }

                                }else {
                                    // Non-200 results hand the message and raw error type to the
                                    // view.
                                    view.onError(msg,event.getErrorType());
                                }

                                break;


                        }

                    }
                });

    }


    /**
     * Must be called before results from findPreviousRecordIndex can reach MessageEvent.
     */
    public void toRegister(){
        register(this);
    }

    /**
     * Pair this with toRegister.
     */
    public void toUnregister(){
        unregister(this);
    }
}
