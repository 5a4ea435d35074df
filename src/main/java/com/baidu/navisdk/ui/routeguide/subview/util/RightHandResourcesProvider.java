package com.baidu.navisdk.ui.routeguide.subview.util;

import android.content.Context;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.ui.util.TipTool;

/** Which kind of navigation the planned route is: 1 international (outside the home map data), else domestic. */
public class RightHandResourcesProvider {
    public static int getEnNaviType() {
        RoutePlanModel model = BNRoutePlaner.getInstance().getRoutePlanModel();
        return model != null ? model.getEnNaviType() : 0;
    }

    /** An international route has no along-route search: true then, after telling the driver so. */
    public static boolean isInternationalWithToast(Context context) {
        if (getEnNaviType() == 0) {
            return false;
        }
        TipTool.onCreateToastDialog(context, "国际导航暂不支持沿途搜索");
        return true;
    }
}
