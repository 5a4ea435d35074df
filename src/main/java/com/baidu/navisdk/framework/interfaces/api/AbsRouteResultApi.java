package com.baidu.navisdk.framework.interfaces.api;

/**
 * 算路状态对外统一接口
 */
public abstract class AbsRouteResultApi implements IBNOpenApi {

}
