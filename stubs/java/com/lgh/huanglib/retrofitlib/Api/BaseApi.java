// Stand-in for the private huanglib library: settings of one Retrofit request.
package com.lgh.huanglib.retrofitlib.Api;

import com.lgh.huanglib.retrofitlib.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.lang.ref.WeakReference;

import retrofit2.Retrofit;
import rx.Observable;

public abstract class BaseApi {

    private final HttpOnNextListener listener;
    private final WeakReference<RxAppCompatActivity> activity;
    private String baseUrl;
    private boolean showProgress = true;
    private boolean cancel;
    private boolean cache;
    private int cookieNetWorkTime = 60;
    private int cookieNoNetWorkTime = 24 * 60 * 60;

    public BaseApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        this.listener = listener;
        this.activity = new WeakReference<>(rxAppCompatActivity);
    }

    public abstract Observable getObservable(Retrofit retrofit);

    /** Maps the reply to what the listener receives. */
    public abstract Object call(Object data);

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public void setCookieNetWorkTime(int cookieNetWorkTime) {
        this.cookieNetWorkTime = cookieNetWorkTime;
    }

    public void setCookieNoNetWorkTime(int cookieNoNetWorkTime) {
        this.cookieNoNetWorkTime = cookieNoNetWorkTime;
    }
}
