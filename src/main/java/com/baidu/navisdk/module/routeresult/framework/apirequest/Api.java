/*
 * Describes one request that ApiRequestCenter routes. It holds the class whose registered executor
 * runs it (null means every executor), a numeric type for the executor to act on, the parameters,
 * and whether the call must run on the main thread.
 */
package com.baidu.navisdk.module.routeresult.framework.apirequest;

public class Api {

    protected Class clazz;
    protected int apiType;
    protected ApiParam param;
    protected boolean isForceInMainThread;

    public Api(Class clazz, int apiType, ApiParam param, boolean isForceInMainThread) {
        this.clazz = clazz;
        this.apiType = apiType;
        this.param = param;
        this.isForceInMainThread = isForceInMainThread;
    }

    public Class getClazz() {
        return clazz;
    }

    public int getApiType() {
        return apiType;
    }

    public ApiParam getParam() {
        return param;
    }

    @Override
    public String toString() {
        return "Api{" +
                "clazz=" + (clazz == null ? "null" : clazz.getSimpleName()) +
                ", apiType=0x0" + Integer.toHexString(apiType) +
                ", param=" + param +
                '}';
    }
}
