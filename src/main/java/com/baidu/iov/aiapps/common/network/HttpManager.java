package com.baidu.iov.aiapps.common.network;

import com.baidu.galdera.common.net.HttpClient2;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The mini-app host's HTTP client: Retrofit services on one OkHttp client that keeps cookies per host
 * ({@link CookieJarImpl}), sends {@link NetworkConstants2#DEFAULT_USER_AGENT} and answers {@code HttpRequest2}
 * through {@link RequestCallAdapterFactory}. Every service call names its full URL, so the base URL is never used;
 * the setting "galdera.server.host" (HttpClient2.target, default this machine) sends it to that host instead.
 */
public final class HttpManager {

    private static final String UNUSED_BASE_URL = "http://localhost/";

    private static Retrofit sRetrofit;

    private HttpManager() {
    }

    /**
     * Client-certificate requests ({@link KeyChainKeyManager}) need a key alias, and no file of the program names
     * one, so they are off.
     */
    public static boolean isAuthEnabled() {
        return false;
    }

    /** With client certificates off, the authenticated service is the plain one. */
    public static <T> T createAuthApi(Class<T> service) {
        return createApi(service);
    }

    public static synchronized <T> T createApi(Class<T> service) {
        if (sRetrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .cookieJar(new CookieJarImpl())
                    .connectionPool(new ConnectionPool(NetworkConstants2.maxIdleConnections, 5, TimeUnit.MINUTES))
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .url(HttpClient2.target(chain.request().url().toString()))
                            .header("User-Agent", NetworkConstants2.DEFAULT_USER_AGENT).build()))
                    .build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(UNUSED_BASE_URL)
                    .client(client)
                    .addCallAdapterFactory(new RequestCallAdapterFactory())
                    .build();
        }
        return sRetrofit.create(service);
    }
}
