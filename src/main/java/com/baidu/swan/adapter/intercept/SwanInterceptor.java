/*
 * Single hook deciding, from the source route entity and the target, whether a page transition is
 * intercepted.
 */
package com.baidu.swan.adapter.intercept;

import com.baidu.swan.apps.router.RouteTarget;
import com.baidu.swan.apps.router.model.RouteEntity;

/**
 * 页面转换的拦截器
 */
public interface SwanInterceptor {

    boolean shouldIntercept(RouteEntity fromEntity, RouteTarget toEntity);
}
