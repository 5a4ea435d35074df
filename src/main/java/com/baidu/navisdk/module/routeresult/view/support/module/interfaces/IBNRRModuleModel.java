/*
 * Per-module data model that each module can reset.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.interfaces;

/**
 * 模块Model
 * 对每个模块数据做区分
 */
public interface IBNRRModuleModel {
    void reset();


}
