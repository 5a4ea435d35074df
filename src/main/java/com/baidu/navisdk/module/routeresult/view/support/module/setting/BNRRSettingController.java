/*
 * Module controller for the route-result settings module. It passes its view context and module
 * descriptor to the base controller and does nothing when the page type or state changes.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.setting;

import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.module.BNRRAbsModuleController;
import com.baidu.navisdk.module.routeresult.view.support.state.PageState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;

public class BNRRSettingController extends BNRRAbsModuleController{

    /**
     * constructor
     *
     * @param context
     * @param module
     */
    public BNRRSettingController(ViewContext context, BNRRModule module) {
        super(context,module);
    }

    /**
     * Empty on purpose in effect: entering any page type or state leaves this module untouched, so
     * the base controller's handling is all that applies.
     */
    @Override
    public void enterState(PageType pageType, PageState pageState) {

    }

}
