package com.baidu.navi.routedetails.proxy;

/**
 * The route detail page's session: who wants to hear when the page goes away (the voice assistant plans its next
 * route only after that).
 */
public class BNRouteDetail {
    private static final BNRouteDetail INSTANCE = new BNRouteDetail();

    private BNRouteDetailOnDestroyListener mOnDestroyListener;

    public interface BNRouteDetailOnDestroyListener {
        void onDestroy();
    }

    public static BNRouteDetail getInstance() {
        return INSTANCE;
    }

    public void setOnDestroyListener(BNRouteDetailOnDestroyListener listener) {
        mOnDestroyListener = listener;
    }

    /** The page is gone: the listener (if any) hears it. */
    public void deInit() {
        BNRouteDetailOnDestroyListener listener = mOnDestroyListener;
        if (listener != null) {
            listener.onDestroy();
        }
    }

    /**
     * Plans the current route again as the user worded it (type 2: by the named road; source 1: asked by voice);
     * the new route is offered as a personalised one (recommendation source 6). The stand-in planner goes node to
     * node, so the road name does not change the line. False when nothing is planned.
     */
    public boolean personalizeRouteSearch(int type, int source, String road) {
        com.baidu.navisdk.ui.routeguide.model.RGRouteRecommendModel recommend =
                com.baidu.navisdk.ui.routeguide.model.RGRouteRecommendModel.getInstance();
        recommend.mUpdateRouteSource = 6;
        recommend.setCustomRouteByVoice(source == 1);
        com.baidu.navisdk.comapi.routeplan.BNRoutePlaner planer = com.baidu.navisdk.comapi.routeplan.BNRoutePlaner.getInstance();
        java.util.ArrayList<com.baidu.navisdk.model.datastruct.RoutePlanNode> nodes = planer.getRoutePlanModel().getRouteInput();
        return nodes != null && nodes.size() >= 2 && planer.setPointsToCalcRoute(new java.util.ArrayList<>(nodes));
    }
}
