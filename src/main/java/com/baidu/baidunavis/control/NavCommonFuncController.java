package com.baidu.baidunavis.control;

/**
 * Navigation functions the app's own screens share. The home screen's first page listens here for the arrival at
 * the destination of a guided route (the route guider tells it when the last node is reached).
 */
public class NavCommonFuncController {
    private static final NavCommonFuncController INSTANCE = new NavCommonFuncController();

    private volatile ArriveDestCallback mArriveDestCallback;

    public interface ArriveDestCallback {
        void onArriveDest();
    }

    public static NavCommonFuncController getInstance() {
        return INSTANCE;
    }

    /** One listener at a time; null removes it. */
    public void setArriveDestCallback(ArriveDestCallback callback) {
        mArriveDestCallback = callback;
    }

    public void notifyArriveDest() {
        ArriveDestCallback callback = mArriveDestCallback;
        if (callback != null) {
            callback.onArriveDest();
        }
    }
}
