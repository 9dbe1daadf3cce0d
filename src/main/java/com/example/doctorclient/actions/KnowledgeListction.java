/*
 * Fetches one page of knowledge-base diary entries filtered by class and hands the parsed page to
 * KnowledgeListView. findDiaryByClass makes a direct GET and deals with its reply in its own
 * callback. MessageEvent is an EventBus subscriber that reacts to Action events carrying the
 * findPreviousRecordIndex identifier. It works the same way as its namesake in
 * KnowledgeBaseDetailsAction, reporting non-200 results through view.onError. toRegister and
 * toUnregister pass this object to the inherited register and unregister.
 */
package com.example.doctorclient.actions;

import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.event.KnowledgItemDto;
import com.example.doctorclient.event.LoadingRecordListDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.KnowledgeListView;
import com.example.doctorclient.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.config.MyApplication;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KnowledgeListction extends BaseAction<KnowledgeListView>{
    /**
     * The view is attached after the base constructor so the callbacks can reach it.
     */
    public KnowledgeListction(RxAppCompatActivity activity, KnowledgeListView view) {
        super(activity);
        attachView(view);
    }

    /**
     * Every filter is concatenated into the query string as given, and the page size is fixed at
     * 20. For example, page 2 with bigClass "a" gives
     * "...?page=2&size=20&big_class=a&the_class=...". A null filter is sent as the text "null".
     */
    public void findDiaryByClass(int page,String bigClass,String theClass,String user_classify,String tj_flag,String userid){
        // Only the __client and __cid headers are sent. No Cookie or token is attached.
        OkHttpUtils.get()
                .url(WebUrlUtil.BASE_URL + "Diary/findDiaryByClass?page="+page+"&size=20"
                +"&big_class="+bigClass
                +"&the_class="+theClass
                +"&user_classify="+user_classify
                +"&tj_flag="+tj_flag
                        +"&userid="+userid)
                .addHeader("__client","and")
                .addHeader("__cid",MySp.getUuid(MyApplication.getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure shows a toast, but the view is not notified.
                        ToastUtils.showShort("网络错误");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        if(response!=null){
                            // Gson returns null for an empty body, which the dto null checks below
                            // then cover.
                            KnowledgItemDto dto = new Gson().fromJson(response,new TypeToken<KnowledgItemDto>(){}.getType());
                            // Success here means a non-null dto with non-null data, and the code
                            // field is not consulted.
                            if(dto!=null&&dto.getData()!=null){
                                view.findDiaryByClassSuccessful(dto);
                            }else {
                                    // A toast appears only when msg is non-empty. Otherwise a
                                    // missing-data reply passes silently.
                                    if(dto!=null&&dto.getMsg()!=null&&!dto.getMsg().isEmpty()){
                                        ToastUtils.showShort(dto.getMsg());
                                    }
                            }
                        }
                    }
                });

    }


    /**
     * Sticky delivery on the main thread, as in the other action classes.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public  void MessageEvent(Action event){

        final String msg = event.getMsg(event);

        // Maps the error type to a single Boolean that is true only when it equals 200.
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
                                    // Non-200 results hand the message and error type to the view.
                                    view.onError(msg,event.getErrorType());
                                }

                                break;


                        }

                    }
                });

    }


    /**
     * Needed before MessageEvent can receive events.
     */
    public void toRegister(){
        register(this);
    }

    public void toUnregister(){
        unregister(this);
    }
}
