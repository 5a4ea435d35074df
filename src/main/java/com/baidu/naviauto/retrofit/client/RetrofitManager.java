/*
 * Creates and caches one Retrofit per service name. getRetrofit picks a base URL, interceptors, a
 * converter and a call adapter for the name. It passes that config to RetrofitSetup to build the
 * client and stores the result, so later calls with the same name reuse it.
 */
package com.baidu.naviauto.retrofit.client;

import androidx.annotation.NonNull;

import com.baidu.naviauto.retrofit.converter.ConverterFactoryProvider;
import com.baidu.naviauto.retrofit.interceptor.CommonParamsInterceptor;
import com.baidu.naviauto.retrofit.interceptor.HeaderInterceptor;
import com.baidu.naviauto.retrofit.interceptor.LocshareGroupInterceptor;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 区分不同业务类型（url baseUrl interceptor convertFactory callAdapterFactory）
 * 管理各业务retrofit对象
 */

public class RetrofitManager {

    /**
     * Created lazily inside getRetrofit, the only place it is touched, so every access runs under
     * the class lock.
     */
    private static ConcurrentHashMap<String, Retrofit> retrofitsByKey;

    public static synchronized Retrofit getRetrofit(String retrofitServiceName) {
        if (retrofitsByKey == null) {
            retrofitsByKey = new ConcurrentHashMap<>();
        }

        // A cached client is returned as is. The config below is built only on a miss, so a
        // client's settings are fixed by the first request for its name.
        if (retrofitsByKey.get(retrofitServiceName) == null) {
            RetrofitConfig config = new RetrofitConfig();

            // Cases compare against ServiceTypes strings. ServiceNames holds the same values, so
            // either constant selects the same branch. A name that matches no case reaches default
            // and is built from an empty config with no base URL.
            switch (retrofitServiceName) {

                case ServiceTypes.CLOUD_SWITCH:
                    config.setBaseUrl("https://vehicle.example/codriverapi/");
                    config.addInterceptor(new HeaderInterceptor());
                    // gson 数据序列化
                    config.setConverterFactory(GsonConverterFactory.create());
                    // rxJava
                    config.setCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    break;
                case ServiceTypes.REAL_TIME_INTERCOM:
                    config.setBaseUrl("https://vehicle.example/locshare/");
                    // Interceptors run in the order they were added, so HeaderInterceptor receives
                    // the request after the common parameters have been put into its body.
                    config.addInterceptor(new CommonParamsInterceptor());
                    config.addInterceptor(new HeaderInterceptor());
                    // 数据转换
                    config.setConverterFactory(ConverterFactoryProvider.create());
                    // rxJava
                    config.setCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    break;
                case ServiceTypes.INTERCOM_GROUP_SERVICE:
                    config.setBaseUrl("https://rest.example/1.0/");
                    // gson 数据序列化
                    config.setConverterFactory(GsonConverterFactory.create());
                    // rxJava
                    config.setCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    break;
                case ServiceTypes.TEAM_TRIP:
                    // This uses the same base URL as REAL_TIME_INTERCOM but a different parameter
                    // interceptor, and it gets its own cached Retrofit and OkHttpClient.
                    config.setBaseUrl("https://vehicle.example/locshare/");
                    config.addInterceptor(new LocshareGroupInterceptor());
                    config.addInterceptor(new HeaderInterceptor());
                    // 数据转换
                    config.setConverterFactory(ConverterFactoryProvider.create());
                    // rxJava
                    config.setCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    break;
                    default:
                        break;
            }
            // 构建对象
            Retrofit retrofit = buildRetrofit(config);
            retrofitsByKey.put(retrofitServiceName, retrofit);
        }
        return retrofitsByKey.get(retrofitServiceName);
    }

    @NonNull
    private static Retrofit buildRetrofit(RetrofitConfig config) {
        return new RetrofitSetup
                .RetrofitBuilder(config)
                .build();
    }
}
