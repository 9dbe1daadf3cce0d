// Stand-in for okhttputils (com.zhy.http.okhttp): one built request, sent with its own timeouts.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;
    private long connTimeOut;
    private long readTimeOut;

    public RequestCall(Request request) {
        this.request = request;
    }

    /** Milliseconds. */
    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    /** Milliseconds. */
    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    /**
     * Sends the request; the callback's onResponse or onError runs on the main thread. A reply
     * whose HTTP status is not 2xx is an error.
     */
    public <T> void execute(final Callback<T> callback) {
        // The id given to the callback is always 0 here; in okhttputils it is the value set on the
        // builder with id(int).
        final int id = 0;
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (connTimeOut > 0 || readTimeOut > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (connTimeOut > 0) {
                builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            }
            if (readTimeOut > 0) {
                builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            client = builder.build();
        }
        // No onBefore or onAfter runs around the call here, unlike okhttputils.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(call, new IOException("request failed, response code is " + response.code()), callback, id);
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    deliverError(call, e, callback, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void deliverError(Call call, Exception e, Callback<T> callback, int id) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(call, e, id));
    }
}
