/*
 * Retrofit service that POSTs URL-encoded form fields, with headers given per call, to a full URL
 * passed at call time, and returns the raw response body wrapped in HttpRequest2.
 */
package com.baidu.iov.aiapps.common.network;

import java.util.Map;

import okhttp3.ResponseBody;

import com.baidu.iov.aiapps.common.network.request.HttpRequest2;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface FormService {
    @FormUrlEncoded
    @POST
    HttpRequest2<ResponseBody> postForm(@Url String url, @FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);
}
