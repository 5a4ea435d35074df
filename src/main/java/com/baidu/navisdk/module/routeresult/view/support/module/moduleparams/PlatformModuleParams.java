/*
 * Adds a map from each module to its controller on top of the base parameters, held in a
 * ConcurrentHashMap so that several threads can read and update it.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.moduleparams;

import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.module.interfaces.IBNRRModuleController;

import java.util.concurrent.ConcurrentHashMap;

public class PlatformModuleParams extends BaseModuleParams {
    public ConcurrentHashMap<BNRRModule, IBNRRModuleController> mTotalModuleMap;
}
