package com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.module.lightnav.controller.BNLightCalRouteController;
import com.baidu.navisdk.ui.routeguide.asr.xdvoice.XDUtils;

/**
 * A route asked by voice to pass or to avoid a named road: the route is planned again from the car (in guidance
 * with the road as the request's reason, in light navigation as its recalculation) and the voice says so.
 */
public class PersonalizeRoute {
    public static final PersonalizeRoute INSTANCE = new PersonalizeRoute();

    private boolean mInLightNavi;
    /** The last request for statistics: "0" none, "1" pass a road, "2" avoid a road. */
    private String mAction = "0";

    private PersonalizeRoute() {
    }

    public void setInLightNavi(boolean inLightNavi) {
        mInLightNavi = inLightNavi;
    }

    public void refreshThrough(String road) {
        refresh("1", "经过", road);
    }

    public void refreshAvoid(String road) {
        refresh("2", "避开", road);
    }

    public String getActionStatistic() {
        return mAction;
    }

    private void refresh(String action, String verb, String road) {
        mAction = action;
        boolean planned = mInLightNavi ? BNLightCalRouteController.reCalcRoute(0, 2)
                : BNRouteGuider.getInstance().calcOtherRoute(verb + road, 1, 0);
        XDUtils.speakAndStop(planned ? "正在为您规划" + verb + road + "的路线" : "暂时无法规划" + verb + road + "的路线");
    }
}
