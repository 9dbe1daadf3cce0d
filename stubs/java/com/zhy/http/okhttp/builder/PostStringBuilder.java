// Stand-in for okhttputils (com.zhy.http.okhttp): a POST whose body is one string.
package com.zhy.http.okhttp.builder;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    private static final MediaType TEXT_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private String content;
    private MediaType mediaType = TEXT_PLAIN;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    protected Request createRequest() {
        // Only a null content is rejected here; okhttputils rejects a null media type too.
        if (content == null) {
            throw new IllegalArgumentException("content can not be null");
        }
        return requestBuilder(url).post(RequestBody.create(mediaType, content)).build();
    }
}
