/*
 * Holds the per-service settings that RetrofitManager fills in and RetrofitSetup reads to build
 * one Retrofit client: base URL, two interceptor lists, a converter factory and a call adapter
 * factory. Each instance is created fresh for a service, written through its setters and add
 * methods, then handed to the builder.
 */
package com.baidu.naviauto.retrofit.client;

import java.util.ArrayList;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.Interceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;

/**
 * 区分不同业务类型（url baseUrl interceptor convertFactory callAdapterFactory）
 */

class RetrofitConfig {

    /**
     * 服务器根路径
     **/
    private String baseUrl;

    private Cache cache;

    private CookieJar cookieJar;

    /**
     * 拦截器：interceptors
     */
    private ArrayList<Interceptor> interceptors;


    /**
     * 拦截器：networkInterceptors
     */
    private ArrayList<Interceptor> networkInterceptors;


    /**
     * 数据转换工厂
     */
    private Converter.Factory converterFactory;


    /**
     * 请求适配工厂
     */
    private CallAdapter.Factory callAdapterFactory;


    String getBaseUrl() {
        return baseUrl;
    }

    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    CookieJar getCookieJar() {
        return cookieJar;
    }

    void setCookieJar(CookieJar cookieJar) {
        this.cookieJar = cookieJar;
    }


    Cache getCache() {
        return cache;
    }

    void setCache(Cache cache) {
        this.cache = cache;
    }


    ArrayList<Interceptor> getInterceptors() {
        return interceptors;
    }

    /**
     * The list is created on the first add, so getInterceptors returns null until then and callers
     * must null-check it, as RetrofitSetup does. Entries keep insertion order, which becomes the
     * order OkHttp runs them in.
     */
    void addInterceptor(Interceptor interceptor) {
        if (interceptors == null) {
            interceptors = new ArrayList<>();
        }
        interceptors.add(interceptor);
    }


    ArrayList<Interceptor> getNetworkInterceptors() {
        return networkInterceptors;
    }

    /**
     * Created lazily in the same way as addInterceptor, so getNetworkInterceptors stays null until
     * the first call.
     */
    void addNetworkInterceptor(Interceptor networkInterceptor) {
        if (networkInterceptors == null) {
            networkInterceptors = new ArrayList<>();
        }
        networkInterceptors.add(networkInterceptor);
    }


    Converter.Factory getConverterFactory() {
        return converterFactory;
    }

    /**
     * A second call replaces the earlier factory, since only one is held.
     */
    void setConverterFactory(Converter.Factory converterFactory) {
        this.converterFactory = converterFactory;
    }


    CallAdapter.Factory getCallAdapterFactory() {
        return callAdapterFactory;
    }

    void setCallAdapterFactory(CallAdapter.Factory factory) {
        this.callAdapterFactory = factory;
    }


    // 静态共享实例
    static RetrofitConfig instance = new RetrofitConfig();

}
