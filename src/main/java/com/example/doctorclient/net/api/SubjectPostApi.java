/*
 * Builds a request object on the shared base URL with no progress dialog, cancellable requests and
 * caching off. The base class's getObservable and call hooks are answered with null. A boolean
 * flag is kept and exposed through a getter and setter.
 */
package com.example.doctorclient.net.api;

import com.example.doctorclient.net.WebUrlUtil;
import com.lgh.huanglib.retrofitlib.Api.BaseApi;
import com.lgh.huanglib.retrofitlib.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class SubjectPostApi extends BaseApi {
    /*不需要传的接口,但是框架要求要实现一个这个方法所以返回null即可*/
    @Override
    public Observable getObservable(Retrofit retrofit) {
        return null;
    }


    public SubjectPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setBaseUrl(WebUrlUtil.BASE_URL);//基础URL
        setShowProgress(false);//是否显示ProgressDialog
        setCancel(true);//是否点击ProgressDialog旁边是否结束请求
        setCache(false);//是否需要缓存
        setCookieNetWorkTime(60);
        // 24 * 60 * 60 = 86400 seconds, one day.
        setCookieNoNetWorkTime(24 * 60 * 60);//缓存时间 秒
    }

    private boolean all;

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    @Override
    public Object call(Object data) {
        return null;
    }
}
