package com.baidu.navi.route;

/**
 * 搜索结果回调接口
 */
public interface SearchCallback {
    /***
     * 搜索成功的回调
     * @param response
     */
    boolean onSuccessResponse(RouteSearchResponse response);
    
    /***
     * 搜索失败的回调
     * @param response
     */
    boolean onErrorResponse(RouteSearchResponse response);
    
}
