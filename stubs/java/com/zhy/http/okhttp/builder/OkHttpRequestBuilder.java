// Stand-in for okhttputils (com.zhy.http.okhttp): what every request builder has, the URL and headers.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    /** A header given again replaces the earlier value; a null value sends no header. */
    @SuppressWarnings("unchecked")
    public T addHeader(String key, String value) {
        if (value == null) {
            headers.remove(key);
        } else {
            headers.put(key, value);
        }
        return (T) this;
    }

    public RequestCall build() {
        return new RequestCall(createRequest());
    }

    protected abstract Request createRequest();

    protected Request.Builder requestBuilder(String requestUrl) {
        if (requestUrl == null) {
            throw new IllegalArgumentException("url can not be null");
        }
        Request.Builder builder = new Request.Builder().url(requestUrl);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        return builder;
    }
}
