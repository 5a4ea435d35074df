package com.baidu.navi.routedetails.proxy;

/**
 * The route detail page's session: the page's panel listener (it hears how a switch to another route ended), the
 * page's wait dialog, and who wants to hear when the page goes away (the voice assistant plans its next route only
 * after that).
 */
public class BNRouteDetail {
    private static final BNRouteDetail INSTANCE = new BNRouteDetail();

    private BNRouteDetailOnDestroyListener mOnDestroyListener;
    private com.baidu.navisdk.ui.routedetails.IBNRouteDetailsListener mListener;
    private com.baidu.navisdk.ui.widget.BNCommonProgressDialog mWaitDialog;

    public interface BNRouteDetailOnDestroyListener {
        void onDestroy();
    }

    public static BNRouteDetail getInstance() {
        return INSTANCE;
    }

    public void setOnDestroyListener(BNRouteDetailOnDestroyListener listener) {
        mOnDestroyListener = listener;
    }

    public void init(com.baidu.navisdk.ui.routedetails.IBNRouteDetailsListener listener, android.app.Activity activity) {
        mListener = listener;
    }

    /** How a switch to another route ended (0 done, 1 failed): the page's listener hears it, if the page is on. */
    public void notifySwitchResult(int retCode) {
        com.baidu.navisdk.ui.routedetails.IBNRouteDetailsListener listener = mListener;
        if (listener != null) {
            listener.onNotifySwitchResult(retCode);
        }
    }

    public void showWaitProgressDialog(android.content.Context context) {
        if (context instanceof android.app.Activity && !((android.app.Activity) context).isFinishing()) {
            dismissWaitProgressDialog();
            mWaitDialog = new com.baidu.navisdk.ui.widget.BNCommonProgressDialog((android.app.Activity) context);
            mWaitDialog.setMessage("正在切换路线...");
            mWaitDialog.show();
        }
    }

    public void dismissWaitProgressDialog() {
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
            mWaitDialog = null;
        }
    }

    /** The page is gone: the listener (if any) hears it. */
    public void deInit() {
        mListener = null;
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
