/*
 * Declares the POST calls for Retrofit, each taking its target path through @Url so that one
 * interface serves any endpoint. The overloads differ in what they send: form fields, a Map body,
 * a raw RequestBody, or nothing. Some also add a Cookie header, and the response is either parsed
 * into BaseResultEntity2 or returned as a String.
 */
package com.example.doctorclient.net.service;

import com.lgh.huanglib.retrofitlib.Api.BaseResultEntity2;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface HttpPostService {
    @FormUrlEncoded
    @POST
    Observable<BaseResultEntity2> PostData_1(@FieldMap Map<String, String> datas, @Url String url);

    @POST
    Observable<BaseResultEntity2> PostData_2(@Body Map<Object, Object> datas, @Url String url);


    @POST
    Observable<BaseResultEntity2> PostData_1(@Url String url);

    @POST
    Observable<BaseResultEntity2> PostData_1(@Header("Cookie") String str, @Url String url);

    @POST
    Observable<String> PostData_String(@Header("Cookie") String str, @Body Map<Object, Object> datas, @Url String url);

    @POST
    Observable<BaseResultEntity2> PostData_1(@Header("Cookie") String str, @Body RequestBody body, @Url String url);

    @POST
    Observable<String> PostData_String(@Header("Cookie") String str, @Body RequestBody body, @Url String url);
}
