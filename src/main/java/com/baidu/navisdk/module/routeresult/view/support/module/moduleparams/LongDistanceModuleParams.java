/*
 * Adds a tap callback to the base module parameters.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.moduleparams;

import com.baidu.baidunavis.map.OnTapListener;

public class LongDistanceModuleParams extends BaseModuleParams {
    /**
     * 点击回调
     */
    public OnTapListener onTapListener;
}
