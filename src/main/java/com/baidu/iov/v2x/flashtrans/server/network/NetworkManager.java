/*
 * Holds one process-wide OkHttpClient and a Retrofit instance built on it, hands out cached
 * Retrofit service proxies and raw OkHttp calls, and offers static helpers that check and watch
 * device connectivity through the application context from ContextHolder. getInstance builds the
 * singleton lazily under double-checked locking. destroy empties the cache, drops both objects and
 * clears the singleton, so the next getInstance builds a fresh pair. Every service proxy and every
 * newCall shares the same client, its timeouts and its dispatcher backed by TaskExecutor's
 * executor.
 */
package com.baidu.iov.v2x.flashtrans.server.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.iov.v2x.flashtrans.logging.LogHelper;
import com.baidu.iov.v2x.flashtrans.server.core.ContextHolder;
import com.baidu.iov.v2x.flashtrans.server.util.TaskExecutor;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;

/**
 * 网络请求管理类.
 *
 */
public final class NetworkManager implements NetworkStateListener {

    private static final String TAG = "d";

    private static volatile NetworkManager instance;

    /**
     * Shared by every Retrofit service and by newCall; connect, read and write each time out after
     * 10 seconds, and requests run on TaskExecutor's executor instead of OkHttp's own pool.
     */
    private OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .dispatcher(new Dispatcher(TaskExecutor.getInstance().getExecutor()))
            .build();

    private Retrofit mRetrofit;
    /**
     * Keyed by service interface, so an interface maps to one proxy until removeService drops it
     * or doDestroy empties the map.
     */
    private HashMap<Class, Object> serviceCache = new HashMap<>();

    /** The cloud's host is the setting "galdera.server.host" (default this machine); the code's host is not called. */
    private NetworkManager() {
        mRetrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(System.getProperty("galdera.server.host", "http://127.0.0.1:8090") + "/")
                .build();
    }

    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }

        return instance;
    }

    public static void destroy() {
        if (instance != null) {
            instance.doDestroy();
            // Clearing the reference lets getInstance build a new client; a caller still holding
            // the old instance gets null from getOkHttpClient.
            instance = null;
        }

    }

    private void doDestroy() {
        serviceCache.clear();
        mRetrofit = null;
        okHttpClient = null;
    }

   public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * exampex: Request request = new Request.Builder().url(url).get().build();
     * NetworkManager.getInstance().newCall(request).enqueue(callback);
     */
    public Call newCall(Request request) {
        return okHttpClient.newCall(request);
    }

    /**
     * 根据接口获得一个service实例.
     */
    public <T> T getService(Class<T> clazz) {
        Object service = serviceCache.get(clazz);
        if (service == null) {
            // On a cache miss the proxy is created once; later calls with the same interface
            // return that same object.
            service = mRetrofit.create(clazz);
            serviceCache.put(clazz, service);
        }
        return (T) service;
    }

    /**
     * 移除接口对应的Service.
     */
    public void removeService(Class clazz) {
        if (clazz != null) {
            serviceCache.remove(clazz);
        }
    }

    /**
     * 网络是否连接.
     */
    public static boolean isConnected() {

        Context applicationContext = ContextHolder.getAppContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when no ConnectivityManager is available or no network is active; an
        // active network counts only if NetworkInfo reports it available.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }

    public static void registerNetworkReceiver(BroadcastReceiver listener) {
        if (listener == null) {
            if (LogHelper.DEBUG) {
                LogHelper.error(TAG,"register network monitor fail - listener cannot be null");
            }
            return;
        }
       // Connectivity broadcasts are registered on the application context, so the same receiver
       // instance must later go to unregisterNetworkReceiver.
       IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        Context applicationContext = ContextHolder.getAppContext();
        applicationContext.registerReceiver(listener, filter);
    }

    public static void unregisterNetworkReceiver(BroadcastReceiver receiver) {

        if(receiver != null) {
            Context applicationContext = ContextHolder.getAppContext();
            applicationContext.unregisterReceiver(receiver);
        }

    }

}
