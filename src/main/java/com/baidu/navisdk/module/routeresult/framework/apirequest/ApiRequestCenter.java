/*
 * Routes Api requests to executors registered per class, held in one concurrent map that init and
 * unInit reset. requestApi hands each request to requestOneApi. That method runs the matching
 * executor, or every executor when the class is null, and can move the call onto the main thread.
 * requestApiWithCallback looks up a single executor and returns its ApiResult synchronously on the
 * caller's thread. Requests made before any registration, or after unInit, are dropped.
 */
package com.baidu.navisdk.module.routeresult.framework.apirequest;

import android.os.Looper;

import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

public class ApiRequestCenter implements IApiRequestCenter {

    private static final String TAG = ApiRequestCenter.class.getSimpleName();

    /** K V(模块，执行器)键值对 */
    private ConcurrentHashMap<Class, IApiExecutor> mApiExecutorMap;

    /**
     * Calls unInit first so that a repeated init discards earlier registrations instead of keeping
     * them.
     */
    public void init() {
        unInit();
        mApiExecutorMap = new ConcurrentHashMap<>();
    }

    public void unInit() {
        if (mApiExecutorMap != null) {
            mApiExecutorMap.clear();
            mApiExecutorMap = null;
        }
    }

    @Override
    public void register(Class clazz, IApiExecutor apiExecutor) {
        // Creates the map lazily so that registration also works before init; registering the same
        // class again replaces the earlier executor.
        if (mApiExecutorMap == null) {
            mApiExecutorMap = new ConcurrentHashMap<>();
        }
        if (clazz == null) {
            return;
        }
        mApiExecutorMap.put(clazz, apiExecutor);
    }

    @Override
    public void unRegister(Class clazz) {
        if (mApiExecutorMap == null || clazz == null) {
            return;
        }
        if (!mApiExecutorMap.containsKey(clazz)) {
            return;
        }
        mApiExecutorMap.remove(clazz);
    }

    @Override
    public void requestApi(Api api, Api... apis) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "requestApi --> api = " + api + ", apis = " + Arrays.toString(apis));
        }

        // The leading api runs first, then the varargs in order, and null entries are skipped;
        // requestApi(null) with no extras does nothing.
        if (api != null) {
            requestOneApi(api);
        }
        if (apis == null || apis.length == 0) {
            return;
        }
        for (Api a : apis) {
            if (a == null) {
                continue;
            }
            requestOneApi(a);
        }
    }

    @Override
    public ApiResult requestApiWithCallback(Api api) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "requestApiWithCallback --> api = " + api);
        }

        // Null is returned for a null api, for no registrations, for an unregistered class and for
        // an executor that itself returned null, so callers cannot tell these cases apart.
        if (api == null) {
            return null;
        }
        if (mApiExecutorMap == null || mApiExecutorMap.isEmpty()) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "requestApiWithCallback --> mApiExecutorMap is " +
                        (mApiExecutorMap == null ? "null" : "empty"));
            }
            return null;
        }

        IApiExecutor apiExecutor = mApiExecutorMap.get(api.getClazz());
        if (apiExecutor == null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "requestApiWithCallback --> " +
                        "mApiExecutorMap is not contains this module " + api.getClazz().getSimpleName());
            }
            return null;
        }

        // Runs synchronously on the caller's thread; isForceInMainThread is not consulted on this
        // path.
        ApiResult result = apiExecutor.executeApiWithCallback(api);

        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "requestApiWithCallback --> from api is " + api + ", result is " + result);
        }

        return result;
    }

    private void requestOneApi(Api api) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "requestOneApi --> api = " + api);
        }

        if (api == null) {
            return;
        }

        if (mApiExecutorMap == null || mApiExecutorMap.isEmpty()) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "requestOneApi --> mApiExecutorMap is "
                        + (mApiExecutorMap == null ? "null" : "empty"));
            }
            return;
        }

        // A null class broadcasts the api to every registered executor on the caller's thread,
        // before the main-thread flag below is checked and regardless of it.
        if (api.getClazz() == null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "requestOneApi --> 执行全局方法!!!");
            }
            // 全局方法
            for (IApiExecutor apiExecutor : mApiExecutorMap.values()) {
                if (apiExecutor == null) {
                    continue;
                }
                apiExecutor.executeApi(api);
            }
            return;
        }

        // Declared final so that the anonymous task below can capture it.
        final IApiExecutor apiExecutor = mApiExecutorMap.get(api.getClazz());
        if (apiExecutor == null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "requestOneApi --> " +
                        "mApiExecutorMap is not contains this module " + api.getClazz().getSimpleName());
            }
            return;
        }
        // Only a caller that is off the main thread and has the flag set is rescheduled. The call
        // is wrapped in a task and handed to BNWorkerCenter for the main thread instead of running
        // inline, so the executor may run after this method returns. A caller already on the main
        // thread takes the inline branch.
        if (api.isForceInMainThread && Thread.currentThread() != Looper.getMainLooper().getThread()) {
            // 强制在主线程执行
            BNWorkerCenter.getInstance().submitMainThreadTask(
                    new BNWorkerNormalTask<String, String>(
                            "ApiRequestCenter" + "-requestApi", null) {
                        @Override
                        protected String execute() {
                            if (LogUtil.LOGGABLE) {
                                LogUtil.e("BNWorkerCenter", "requestOneApi --> apiExecutor(" +
                                        apiExecutor.getName() + ") execute api(" + api + "), force in main thread!!!");
                            }
                            apiExecutor.executeApi(api);
                            return null;
                        }
                    },
                    new BNWorkerConfig(3, 0));
        } else {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "requestOneApi --> apiExecutor(" +
                        apiExecutor.getName() + ") execute api(" + api + "), in source thread!!!");
            }
            apiExecutor.executeApi(api);
        }
    }
}
