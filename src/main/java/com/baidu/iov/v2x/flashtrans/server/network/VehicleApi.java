/*
 * Declares the vehicle server's POST endpoints as a Retrofit interface: each takes a prebuilt
 * body, such as one from RequestHelper.createJsonBody, and returns the raw response body, with
 * paths resolved against NetworkManager's base URL.
 */
package com.baidu.iov.v2x.flashtrans.server.network;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * api接口定义类.
 *
 * @see NetworkManager
 */
public interface VehicleApi {

    @POST("ftserver/vehicle/init")
    Call<ResponseBody> initVehicle(@Body RequestBody body);

    @POST("ftserver/vehicle/report")
    Call<ResponseBody> reportVehicle(@Body RequestBody body);

    @POST("ftserver/vehicle/upload")
    Call<ResponseBody> uploadVehicle(@Body RequestBody body);

    @POST("ftserver/fence/query")
    Call<ResponseBody> queryFence(@Body RequestBody body);

    @POST("ftserver/vehicle/getcity")
    Call<ResponseBody> getCity(@Body RequestBody body);

}
