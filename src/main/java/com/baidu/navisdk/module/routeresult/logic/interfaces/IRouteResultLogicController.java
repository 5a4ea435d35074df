package com.baidu.navisdk.module.routeresult.logic.interfaces;

/**
 * controller for routeresult logic
 * 逻辑层 功能操作的入口
 */
public interface IRouteResultLogicController extends IRouteResultLogicApi, IRouteResultLogicLifeCycle {

}
