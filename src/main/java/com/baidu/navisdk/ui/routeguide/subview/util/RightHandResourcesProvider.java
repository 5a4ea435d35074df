package com.baidu.navisdk.ui.routeguide.subview.util;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;

/** Which kind of navigation the planned route is: 1 international (outside the home map data), else domestic. */
public class RightHandResourcesProvider {
    public static int getEnNaviType() {
        RoutePlanModel model = BNRoutePlaner.getInstance().getRoutePlanModel();
        return model != null ? model.getEnNaviType() : 0;
    }
}
