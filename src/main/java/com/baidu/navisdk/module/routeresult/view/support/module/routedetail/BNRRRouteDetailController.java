/*
 * A module controller for the route detail module, built on BNRRAbsModuleController and
 * constructed from a view context and a module config. Data setup and delayed view setup are
 * passed straight to the base class. A change of page state leads to no action in this class,
 * because enterState returns for every state.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.routedetail;

import com.baidu.navisdk.module.routeresult.logic.calcroute.model.RouteDetailModel;
import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.config.SubModule;
import com.baidu.navisdk.module.routeresult.view.support.module.BNRRAbsModuleController;
import com.baidu.navisdk.module.routeresult.view.support.state.PageState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;

import java.util.ArrayList;

public class BNRRRouteDetailController extends BNRRAbsModuleController {

    private RouteDetailModel mRouteDetailModel;
    private ArrayList<RouteDetailModel.RouteDetailInfo> mRouteDetailInfoList;

    public BNRRRouteDetailController(ViewContext viewContext, BNRRModule mBNRRModule) {
        super(viewContext, mBNRRModule);
    }

    @Override
    public void initData(SubModule baseSubModule, Object object) {
        super.initData(baseSubModule, object);
    }

    /**
     * 延迟初始化视图
     *
     * @param baseSubModule
     */
    @Override
    public void initDelayView(SubModule baseSubModule) {
        super.initDelayView(baseSubModule);

    }

    @Override
    public void enterState(PageType pageType, PageState pageState) {
        switch (pageState) {
            default:
                return;
        }
    }


}
