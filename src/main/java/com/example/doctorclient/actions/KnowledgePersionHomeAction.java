/*
 * Serves the knowledge author's home page: it toggles a favourite and loads a user's profile data
 * for KnowledgePersonHomeView. userfav and userByuseridClass call the server directly through
 * OkHttpUtils and parse their replies in their own callbacks. findPreviousRecordIndex goes through
 * the inherited post helper, and its result comes back as an Action event to the EventBus
 * subscriber MessageEvent. toRegister and toUnregister pass this object to the inherited register
 * and unregister.
 */
package com.example.doctorclient.actions;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.event.LoadingRecordListDto;
import com.example.doctorclient.event.PersionHemoDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.net.service.HttpPostService;
import com.example.doctorclient.ui.impl.KnowledgePersonHomeView;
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
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KnowledgePersionHomeAction extends BaseAction<KnowledgePersonHomeView> {
    /**
     * The view is attached after the base constructor so the callbacks can reach it.
     */
    public KnowledgePersionHomeAction(RxAppCompatActivity activity, KnowledgePersonHomeView view) {
        super(activity);
        attachView(view);
    }


    /**
     * The path given to post is the same string as the case label in MessageEvent.
     */
    public void findPreviousRecordIndex(){
        post("health/findPreviousRecordIndex", false, new ActionCallBack<HttpPostService>() {

            @Override
            public Object runService(HttpPostService httpService) {
                return manager.runHttp(httpService.PostData_1(
                        MySharedPreferencesUtil.getSessionId(MyApp.getContext()),
                        "health/findPreviousRecordIndex"));
            }
        });
    }

    /**
     * isLike chooses the addFav or deleteFav endpoint, and the same four identity headers as the
     * detail screen are sent.
     */
    public void userfav(boolean isLike,String type,String id,String name,String the_img){
        String url;
        if(isLike){
            url = WebUrlUtil.BASE_URL + "user/addFav";
        }else {
            url = WebUrlUtil.BASE_URL + "user/deleteFav";
        }
        OkHttpUtils.post()
                .url(url)
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("type",type)
                .addParams("id",id)
                .addParams("name",name)
                .addParams("the_img",the_img)
                .build()
                .execute(new StringCallback() {
                    // A network failure shows a toast.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("网络请求异常");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A body that is not JSON is caught and leaves object null, so the reply
                        // is ignored with no toast.
                        JSONObject object = null;
                        try {
                            object = JSON.parseObject(response);
                        } catch (JSONException e) {
                        }
                        if(object!=null){
                            if(object.getIntValue("code")==1){
                                // Unlike the detail screen, the view receives the reply's integer
                                // data field rather than a constant. For example,
                                // {"code":1,"data":5} gives userFavSuccessful(5), and a missing
                                // data field gives 0 from getIntValue.
                                view.userFavSuccessful(object.getIntValue("data"));
                            }else {
                                if(object.getString("msg")!=null&&!object.getString("msg").isEmpty()){
                                    ToastUtils.showShort(object.getString("msg"));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * user_id is concatenated into the query string as given, and only the __client and __cid
     * headers are sent.
     */
    public void userByuseridClass(String user_id){
        OkHttpUtils.get()
                .url(WebUrlUtil.BASE_URL + "api/qu1/dict/user-byuserid?userid="+user_id)
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("网络请求异常");
                        e.printStackTrace();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // A null or empty body is dropped silently.
                        if(response!=null&&!response.isEmpty()){
                            // fastjson maps the reply onto PersionHemoDto.
                            PersionHemoDto dto = JSON.parseObject(response,PersionHemoDto.class);
                            // On a code of 1 the whole dto is passed when data is present, and
                            // null otherwise, so the view must accept null.
                            if(dto.getCode()==1){
                                if(dto.getData()!=null){
                                    view.userByuseridClassSuccessful(dto);
                                }else {
                                    view.userByuseridClassSuccessful(null);
                                }

                            }else {
                                // On failure a non-null msg is shown as a toast.
                                if(dto.getMsg()!=null){
                                    ToastUtils.showShort(dto.getMsg());
                                }
                            }
                        }
                    }
                });

    }


    /**
     * Sticky EventBus subscriber on the main thread, so a result posted before registration is
     * still delivered.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public  void MessageEvent(Action event){

        final String msg = event.getMsg(event);

        // all() reduces the error type to true only for 200.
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

                        switch (event.getIdentifying()){
                            case "health/findPreviousRecordIndex":

                                //成功的话，将返回数据解析为LoadingRecordListDto
                                if(s){
                                    L.e("xx", "输出返回结果 " + event.getUserData().toString() );
                                    Gson gson = new Gson();
                                    LoadingRecordListDto loadingRecordListDto =null;

                                    try {
                                        loadingRecordListDto = gson.fromJson(
                                                event.getUserData().toString(),
                                                new TypeToken<LoadingRecordListDto>() {}.getType());
                                    } catch (JsonSyntaxException e) {

                                    }

                                }else {
                                    // Non-200 results go to the view with the message and the
                                    // error type.
                                    view.onError(msg,event.getErrorType());
                                }

                                break;


                        }

                    }
                });

    }


    /**
     * Must run before MessageEvent can receive events.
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
