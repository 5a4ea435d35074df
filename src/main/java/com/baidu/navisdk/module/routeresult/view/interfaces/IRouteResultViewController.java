/*
 * Combines the map, view API and lifecycle contracts into one view controller type.
 */
package com.baidu.navisdk.module.routeresult.view.interfaces;

import com.baidu.navisdk.module.routeresult.interfaces.IMapInterface;

public interface IRouteResultViewController extends IMapInterface, IRouteResultViewApi, IRouteResultViewLifeCycle {
}
