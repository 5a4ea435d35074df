package com.baidu.naviauto.retrofit.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The services' header interceptor (RetrofitManager adds it last, after the form rewriters). Which
 * headers it sets is not shown anywhere in the program, so it sets none and passes the request on
 * as it is.
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
