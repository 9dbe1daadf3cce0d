/*
 * Sends requests and returns their replies through EventBus. Each post records the path in
 * requested and in the shared manager, builds a fresh HttpPostService and runs the caller's
 * callback with it at once. Subclass callbacks hand the service's Observable to manager.runHttp,
 * which subscribes on the io scheduler and posts the reply or the failure as a sticky Action keyed
 * by that path. Subclasses receive it in their @Subscribe methods after register, which first
 * drops a sticky Action for a path this instance never posted. EventBus keeps one sticky event per
 * class, so each new reply replaces the previous one.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.net.service.HttpPostService;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.retrofitlib.Api.BaseResultEntity2;
import com.lgh.huanglib.util.base.BaseView;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 用于:连接数据跟页面
 * Base of every action: posts a request through Retrofit's HttpPostService and hands the reply
 * back as a sticky EventBus Action whose identifying key is the request's path.
 */
public class BaseAction<V extends BaseView> {
    protected RxAppCompatActivity rxAppCompatActivity;
    protected V view;
    /**
     * There is one manager per action, and each post overwrites its identifying. runHttp therefore
     * has to be called inside the callback, before the next post, to get the right key.
     */
    protected HttpManager manager = new HttpManager();
    /**
     * The paths this action has posted: a sticky reply to any other path is not replayed to it.
     */
    private final Set<String> requested = new HashSet<>();

    public BaseAction(RxAppCompatActivity rxAppCompatActivity) {
        this.rxAppCompatActivity = rxAppCompatActivity;
    }

    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Runs the callback synchronously on the caller's thread; the value that runService returns is
     * not kept.
     */
    public void post(String identifying, boolean flag, ActionCallBack<HttpPostService> callBack) {
        requested.add(identifying);
        manager.identifying = identifying;
        callBack.runService(service());
    }

    public void post(String identifying, boolean flag, onHttpService callBack) {
        requested.add(identifying);
        manager.identifying = identifying;
        callBack.run(service());
    }

    public void post(String identifying, boolean flag, HttpMethod<HttpPostService> callBack) {
        requested.add(identifying);
        manager.identifying = identifying;
        callBack.method(service());
    }

    /**
     * Built anew on each post. The interceptor sets token, __client and __cid on every request,
     * and adds the stored session Cookie only when the request has none. Converters are tried in
     * order: scalars for String, then the BaseResultEntity2 factory, then Gson for everything
     * else.
     */
    private static HttpPostService service() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder()
                    .header("token", MySp.getHeadToken(MyApplication.getContext()))
                    .header("__client", "and")
                    .header("__cid", MySp.getUuid(MyApplication.getContext()));
            if (request.header("Cookie") == null) {
                builder.header("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()));
            }
            return chain.proceed(builder.build());
        }).build();
        return new Retrofit.Builder()
                .baseUrl(WebUrlUtil.BASE_URL)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        // Wraps the raw body text; returning null for any other type lets Retrofit
                        // fall through to Gson.
                        return type == BaseResultEntity2.class ? body -> new BaseResultEntity2(body.string()) : null;
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(HttpPostService.class);
    }

    public void register(Object subscriber) {
        // Example: the bus holds a sticky reply for index/getAskHead, but this instance has only
        // posted api/v1/Account/Login, so that reply is removed rather than delivered on
        // registering.
        Action sticky = EventBus.getDefault().getStickyEvent(Action.class);
        if (sticky != null && !requested.contains(sticky.getIdentifying())) {
            EventBus.getDefault().removeStickyEvent(sticky);
        }
        // EventBus throws if a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public void unregister() {
        unregister(this);
    }

    public void toRegister() {
        register(this);
    }

    public void toUnregister() {
        unregister(this);
    }

    public interface onHttpService {
        void run(HttpPostService service);
    }

    public abstract static class ActionCallBack<T> {
        public abstract Object runService(T service);
    }

    public abstract static class HttpMethod<T> {
        public abstract void method(T service);
    }

    /**
     * Runs a request off the main thread and posts its reply, or its failure, as a sticky Action
     * keyed by the path that post() was given.
     */
    public static class HttpManager {
        String identifying;

        public Object runHttp(Observable<?> observable) {
            // Copied now so that a later post cannot relabel this reply. Both callbacks run on an
            // io thread; subscribers declared with ThreadMode.MAIN get the event on the main
            // thread. The Subscription is returned.
            String key = identifying;
            return observable.subscribeOn(Schedulers.io()).subscribe(
                    reply -> EventBus.getDefault().postSticky(Action.success(key, reply)),
                    error -> EventBus.getDefault().postSticky(Action.failure(key, error.getMessage())));
        }
    }
}
