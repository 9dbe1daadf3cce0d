/*
 * Handles the knowledge-detail screen's server requests and routes each result to the attached
 * KnowledgeBaseDetailsView. userfav, zanLog, addDiaryComment and getDiaryByIUID call the server
 * directly through OkHttpUtils, each sending the same four identity headers. Each one parses its
 * own reply in its callback: a code of 1 calls the matching view success method, and any other
 * code shows the server's msg as a toast. findPreviousRecordIndex instead goes through the
 * inherited post helper. Its outcome arrives as an Action event in the EventBus subscriber
 * MessageEvent. toRegister and toUnregister pass this object to the inherited register and
 * unregister.
 */
package com.example.doctorclient.actions;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.event.DiaryCommentBean;
import com.example.doctorclient.event.KnowledgDetailsDto;
import com.example.doctorclient.event.LoadingRecordListDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.net.service.HttpPostService;
import com.example.doctorclient.ui.impl.KnowledgeBaseDetailsView;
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

// 知识库详情
public class KnowledgeBaseDetailsAction extends BaseAction<KnowledgeBaseDetailsView> {
    /**
     * The view is attached right after the base constructor, so the callbacks below can reach it
     * through the inherited view reference.
     */
    public KnowledgeBaseDetailsAction(RxAppCompatActivity activity, KnowledgeBaseDetailsView view) {
        super(activity);
        attachView(view);
    }


    /**
     * Queues a POST through the inherited post helper. The path string passed here is also the
     * case label that MessageEvent switches on, so a change to one must be made to the other.
     */
    public void findPreviousRecordIndex(){
        post("health/findPreviousRecordIndex", false, new ActionCallBack<HttpPostService>() {

            @Override
            public Object runService(HttpPostService httpService) {
                // runService receives the HttpPostService and wraps its PostData_1 call in
                // manager.runHttp. The stored session id goes as the first argument and the
                // endpoint path as the second.
                return manager.runHttp(httpService.PostData_1(
                        MySharedPreferencesUtil.getSessionId(MyApp.getContext()),
                        "health/findPreviousRecordIndex"));
            }
        });
    }

    /**
     * isLike picks the endpoint: true gives BASE_URL + "user/addFav" and false gives BASE_URL +
     * "user/deleteFav". The other four strings go as form parameters. On success the view always
     * receives userFavSuccessful(1) for both adding and removing, so the view has to track which
     * action it asked for.
     */
    public void userfav(boolean isLike,String type,String id,String name,String the_img){
        String url;
        if(isLike){
            url = WebUrlUtil.BASE_URL + "user/addFav";
        }else {
            url = WebUrlUtil.BASE_URL + "user/deleteFav";
        }
        // The Cookie header carries the stored session id and token carries the stored head token.
        // __client is the fixed value "and" and __cid is the stored uuid. zanLog, addDiaryComment
        // and getDiaryByIUID send the same four headers.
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
                    // A network failure here shows a toast and logs the exception.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("网络异常");
                        Log.e("Exception==",e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // JSON.parseObject returns null for a null or empty body, which the null
                        // check below then skips quietly, as it does a body that is not JSON.
                        JSONObject object = null;
                        try {
                            object = JSON.parseObject(response);
                        } catch (JSONException e) {
                        }
                        if(object!=null){
                            // fastjson's getIntValue returns 0 when "code" is missing, so a reply
                            // without a code goes to the msg branch rather than to success.
                            if(object.getIntValue("code")==1){
                                view.userFavSuccessful(1);
                            }else {
                                // A toast appears only when msg is present and non-empty, so a
                                // failed reply with no message gives no feedback at all.
                                if(object.getString("msg")!=null&&!object.getString("msg").isEmpty()){
                                    ToastUtils.showShort(object.getString("msg"));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * isAdd picks between the zanlog and zanlog-delete endpoints. type, target_id and userid go as
     * form parameters.
     */
    public void zanLog(boolean isAdd,String type,String target_id,String userid){
        String url;
        if(isAdd){
            url = WebUrlUtil.BASE_URL + "api/qu1/dict/zanlog";
        }else {
            url = WebUrlUtil.BASE_URL + "api/qu1/dict/zanlog-delete";
        }
        OkHttpUtils.post()
                .url(url)
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("type",type)
                .addParams("target_id",target_id)
                .addParams("userid",userid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // As in userfav, a network failure here shows a toast and logs the
                        // exception.
                        ToastUtils.showShort("网络异常");
                        Log.e("Exception==",e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject object = JSON.parseObject(response);
                        if(object!=null){
                            // As in userfav, success reports the constant 1 for both adding and
                            // deleting, and any other code falls back to the msg toast.
                            if(object.getIntValue("code")==1){
                                view.zanLogSuccessful(1);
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
     * The whole DiaryCommentBean is serialised to one JSON string with fastjson and sent as a
     * single form field named param, not as separate fields.
     */
    public void addDiaryComment(DiaryCommentBean diaryComment){
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "TalkMine/addDiaryComment")
                .addHeader("Cookie",MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token",MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client","and")
                .addHeader("__cid",MySp.getUuid(MyApplication.getContext()))
                .addParams("param", JSON.toJSONString(diaryComment))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("网络异常");
                        Log.e("Exception==",e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject object = JSON.parseObject(response);
                        if(object!=null){
                            if(object.getIntValue("code")==1){
                                view.addDiaryCommentSuccessful(1);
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
     * A GET with IUID concatenated into the query string as given, so a null IUID is sent as the
     * text "null".
     */
    public void getDiaryByIUID(String IUID){
        OkHttpUtils.get()
                .url(WebUrlUtil.BASE_URL + "Diary/getDiaryByIUID?IUID="+IUID)
                .addHeader("Cookie",MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token",MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client","and")
                .addHeader("__cid",MySp.getUuid(MyApplication.getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("网络请求异常");
                        e.printStackTrace();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // A null or empty body is ignored without telling the view or the user.
                        if(response!=null&&!response.isEmpty()){
                            KnowledgDetailsDto dto = JSON.parseObject(response,KnowledgDetailsDto.class);
                            if(dto.getCode()==1){
                                // On a code of 1 the view is always called, and it gets null when
                                // data is missing, so getDiaryByIUIDSuccessful must accept null.
                                if(dto.getData()!=null){
                                    view.getDiaryByIUIDSuccessful(dto.getData());
                                }else {
                                    view.getDiaryByIUIDSuccessful(null);
                                }

                            }else {
                                // On failure the toast is shown whenever msg is non-null.
                                if(dto.getMsg()!=null){
                                        ToastUtils.showShort(dto.getMsg());
                                }
                            }
                        }
                    }
                });


    }


    /**
     * sticky = true makes EventBus deliver the most recent matching Action even if it was posted
     * before registration. ThreadMode.MAIN runs the handler on the main thread, which allows the
     * view calls inside it.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public  void MessageEvent(Action event){

        // msg is read before the Rx chain and kept final so the anonymous Consumer can capture it.
        final String msg = event.getMsg(event);

        // all() over a single value turns the error type into one Boolean: true only for 200. For
        // example, a type of 500 gives false, which leads to view.onError(msg, 500).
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

                        // Only the findPreviousRecordIndex identifier is handled, and any other
                        // identifier passes through the switch with no effect.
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
                                    // For any type other than 200, the message and the raw error
                                    // type are handed to the view.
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
