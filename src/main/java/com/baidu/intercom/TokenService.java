/*
 * Retrofit endpoint that POSTs the parameter map as a JSON body to user/getUserToken and emits the
 * token response as an Observable.
 */
package com.baidu.intercom;

import com.baidu.naviauto.retrofit.bean.IMTokenResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

interface TokenService {

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("user/getUserToken")
    Observable<IMTokenResponse> fetchUserToken(@Body Map<String, Object> params);
}
