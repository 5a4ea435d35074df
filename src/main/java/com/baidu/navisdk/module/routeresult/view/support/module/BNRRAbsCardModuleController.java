/*
 * Adds nothing to BNRRAbsModuleController; it passes the view context and module to the base
 * constructor, giving card modules a shared parent type.
 */
package com.baidu.navisdk.module.routeresult.view.support.module;

import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;

/**
 * Module卡片控制类的抽象类，承载了公用的通用属性
 *
 */
public abstract class BNRRAbsCardModuleController extends BNRRAbsModuleController {
    public BNRRAbsCardModuleController(ViewContext viewContext, BNRRModule module) {
        super(viewContext, module);
    }
}
