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
}
