/*
 * Turns a RetrofitConfig into a Retrofit instance. It builds an OkHttpClient from the configured
 * interceptors and timeouts, rewrites the base URL's host, and attaches whichever factories were
 * set.
 */
package com.baidu.naviauto.retrofit.client;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * 创建Retrofit
 */

class RetrofitSetup {

    public static class RetrofitBuilder {
        private RetrofitConfig config;

        RetrofitBuilder(RetrofitConfig config) {
            this.config = config;
        }

        Retrofit build() {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            // The lists are null when nothing was added, hence the checks. Looping in list order
            // keeps the order in which the interceptors were added.
            if (config.getInterceptors() != null) {
                for (Interceptor interceptor : config.getInterceptors()) {
                    builder.addInterceptor(interceptor);
                }
            }

            if (config.getNetworkInterceptors() != null) {
                for (Interceptor interceptor : config.getNetworkInterceptors()) {
                    builder.addNetworkInterceptor(interceptor);
                }
            }


            // Only the connect and write timeouts are set; the read timeout stays at OkHttp's
            // default.
            OkHttpClient okHttpClient = builder
                    .connectTimeout(8, TimeUnit.SECONDS)
                    .writeTimeout(8, TimeUnit.SECONDS)
                    .build();

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(onServerHost(config.getBaseUrl()))
                    .client(okHttpClient);

            // Factories left null are skipped, so Retrofit falls back to its built-in converters
            // and call adapters.
            if (config.getConverterFactory() != null) {
                retrofitBuilder.addConverterFactory(config.getConverterFactory());
            }
            if (config.getCallAdapterFactory() != null) {
                retrofitBuilder.addCallAdapterFactory(config.getCallAdapterFactory());
            }
            return retrofitBuilder.build();
        }
    
    /**
     * The services' hosts are a setting: "galdera.server.host" (default this machine,
     * http://127.0.0.1:8090); the base URL keeps its path.
     */
    static String onServerHost(String baseUrl) {
        // If either URL fails to parse, the base URL is returned unchanged. Otherwise only the
        // scheme, host and port come from the setting, so a base with path /locshare/ keeps that
        // path and its trailing slash, which Retrofit requires of a base URL.
        okhttp3.HttpUrl url = okhttp3.HttpUrl.parse(baseUrl);
        okhttp3.HttpUrl host = okhttp3.HttpUrl.parse(
                System.getProperty("galdera.server.host", "http://127.0.0.1:8090"));
        if (url == null || host == null) {
            return baseUrl;
        }
        return url.newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build()
                .toString();
    }
}
}
