/*
 * Loads one page of videos for LiveVideoActionView with a single GET through OkHttpUtils, and
 * turns the reply into either a success call or an error call on the view. Most failure paths end
 * in view.onError with an empty message and type 0, and a server message is also shown as a toast
 * when present.
 */
package com.example.doctorclient.actions;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.event.VieoListDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.LiveVideoActionView;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.config.MyApplication;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class LiveVideoAction extends BaseAction<LiveVideoActionView> {
    /**
     * The view is attached after the base constructor so the callbacks can reach it.
     */
    public LiveVideoAction(RxAppCompatActivity activity, LiveVideoActionView view) {
        super(activity);
        attachView(view);
    }

    /**
     * page becomes a string through page + "". page, search and type are added as request
     * parameters, and only the __client and __cid headers are sent.
     */
    public void getVideoList(int page,String search,String type){
        OkHttpUtils.get()
                .url(WebUrlUtil.BASE_URL + "api/v1/Videos/findListDocApp")
                .addHeader("__client","and")
                .addHeader("__cid",MySp.getUuid(MyApplication.getContext()))
                .addParams("page",page+"")
                .addParams("search",search)
                .addParams("type",type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("获取数据失败");
                        // A network failure also notifies the view, so the screen can stop its
                        // loading state.
                        view.onError("",0);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.d("response:"+response);
                        // A malformed body makes parseObject throw; the view is then told of the error.
                        VieoListDto dto;
                        try {
                            dto = JSON.parseObject(response,VieoListDto.class);
                        } catch (Exception e) {
                            view.onError("",0);
                            return;
                        }
                        // parseObject returns null for an empty body, in which case neither
                        // callback on the view runs.
                        if(dto!=null){
                            if(dto.getCode()==1){
                                // A success code with no data is reported to the view as an error.
                                if(dto.getData()!=null){
                                    view.getVieoActionSuccessful(dto);
                                }else {
                                    view.onError("",0);
                                }
                            }else {
                                // On a code other than 1, a non-empty msg is shown as a toast, and
                                // the view is then told of the error regardless.
                                if(dto.getMsg()!=null&&!dto.getMsg().isEmpty()){
                                        ToastUtils.showShort(dto.getMsg());
                                }
                                view.onError("",0);
                            }
                        }
                    }
                });
    }
}
