/*
 * Declares the lifecycle hooks of the logic layer: creation with a RouteResultContext and page
 * model manager, destruction, loading and reloading from LoadParams, show, hide, resume, pause,
 * readiness, and a changed search parameter.
 */
package com.baidu.navisdk.module.routeresult.logic.interfaces;

import com.baidu.navisdk.module.routeresult.logic.searchparam.BNRRRouteSearchParam;
import com.baidu.navisdk.module.routeresult.logic.support.context.RouteResultContext;
import com.baidu.navisdk.module.routeresult.model.BNRouteResultPageModelManager;
import com.baidu.navisdk.module.routeresult.model.LoadParams;

/**
 * 逻辑层生命周期管理
 */
public interface IRouteResultLogicLifeCycle {
    
    void onCreate(RouteResultContext rrContext, BNRouteResultPageModelManager rrPageModel);
    
    void onDestroy();
    
	/**
	 * 加载算路数据入口
	 */
    void onLoadData(LoadParams params);

	/**
	 * 正真处理算路逻辑入口
	 */
    void doOnLoadData(LoadParams params);
    
    /**
     * Takes the same LoadParams type as onLoadData and doOnLoadData.
     */
    void onReload(LoadParams params);
    
    void onShow();
    
    void onShowComplete();
    
    void onHide();
    
    void onResume();
    
    void onPause();
    
    void onReady();

    void onInputChanged(BNRRRouteSearchParam mSearchParam);
}
