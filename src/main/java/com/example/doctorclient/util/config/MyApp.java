package com.example.doctorclient.util.config;

import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$app;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.blankj.utilcode.util.Utils;
import com.example.doctorclient.util.Constanst;
import com.hjq.toast.ToastUtils;
import com.lgh.huanglib.util.config.MyApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The application: sets up the router, the HTTP client, the WeChat API and toasts once.
 */
public class MyApp extends MyApplication {
    private static MyApp instance;
    private static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // What blankj's own provider does where library manifests are merged: its activity list.
        Utils.init(this);
        // The route groups are added by hand, as no route processor runs and there is no dex to
        // scan; ARouter's own group first, as init looks its interceptor service up there.
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            LogisticsCenter.addRouteGroupDynamic("app", new ARouter$$Group$$app());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build());
        wxApi = WXAPIFactory.createWXAPI(this, Constanst.APP_ID, true);
        wxApi.registerApp(Constanst.APP_ID);
        ToastUtils.init(this);
    }

    public static Context getContext() {
        return instance;
    }

    public static MyApp getInstance() {
        return instance;
    }

    public static IWXAPI getWxApi() {
        return wxApi;
    }
}
