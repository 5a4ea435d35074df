package com.baidu.navisdk.module.routeresult.framework.apirequest;

/**
 * Implemented per module. The request center finds it by the Class it was registered under.
 */
public interface IApiExecutor {

    /**
     * 获取执行器名称
     * @return String
     */
    String getName();

    /**
     * 执行 api 不需要回调结果
     * @param api Api
     */
    void executeApi(Api api);

    /**
     * 执行 api 需要回调结果
     * @param api Api
     * @return ApiResult
     */
    ApiResult executeApiWithCallback(Api api);
}
