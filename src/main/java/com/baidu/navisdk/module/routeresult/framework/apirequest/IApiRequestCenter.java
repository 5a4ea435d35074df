package com.baidu.navisdk.module.routeresult.framework.apirequest;

/**
 * Routes Api calls to per-class executors. requestApiWithCallback runs on the caller's thread, so
 * the caller must choose the thread before calling it.
 */
public interface IApiRequestCenter {

    /**
     * 注册单个模块 API
     * @param clazz 发送 API 模块的类名
     * @param apiExecutor 模块接口执行器
     */
    void register(Class clazz, IApiExecutor apiExecutor);

    /**
     * 注销单个模块 API 接口
     * @param clazz 发送 API 模块的类名
     */
    void unRegister(Class clazz);

    /**
     * 发起单个或多个 API 请求，不需要回调结果
     * @param api Api
     * @param apis Api[]
     */
    void requestApi(Api api, Api... apis);

    /**
     * 发起单个 API 请求，需要回调结果，同步运行 api，记得切换的线程
     * @param api Api
     */
    ApiResult requestApiWithCallback(Api api);
}
