package com.baidu.navisdk.module.routeresult.logic.longdistance;

import android.content.Context;

import com.baidu.baidunavis.map.DetailOverlayItem;
import com.baidu.baidunavis.map.NavOverlayItem;
import com.baidu.baidunavis.map.OnTapListener;

/**
 * The long-distance layer of the route result map (cities, roads, services and weather the route
 * passes). The map renderer stand-in draws no layer, so this keeps whether it is shown and which
 * kind of pass data was asked for, and tells the page when that data has arrived.
 */
public class NavLongDistanceController {
    private static final NavLongDistanceController INSTANCE = new NavLongDistanceController();
    private boolean mShown;
    private OnLongDisCallback mCallback;
    private OnTapListener mTapListener;
    private CarPassServiceInfo mLatestService;

    /** What the page hears: pass data of a kind (LongDistanceNaviModel.PassTypes) ready, meteors ready, first piece. */
    public interface OnLongDisCallback {
        void onLongDisReady(int passType);

        void onMeteorDataReady();

        void onFirstPieceArrive();
    }

    public static NavLongDistanceController getInstance() {
        return INSTANCE;
    }

    /** Shows the layer with the long-distance model's current data (bundle: extra data, may be null). */
    public void showLongDistanceLayer(Context context, android.os.Bundle bundle) {
        mShown = true;
    }

    public void hideLongDistanceLayer() {
        mShown = false;
    }

    public boolean isLongDistanceLayerShown() {
        return mShown;
    }

    public void setLongDisCallback(OnLongDisCallback callback) {
        mCallback = callback;
    }

    public void setTapListener(OnTapListener listener) {
        mTapListener = listener;
    }

    /** A pass button (city, road, service, weather) was tapped: the layer shows that kind, at once when its data is here. */
    public void onPassIconCLicked(int passType, Context context) {
        LongDistanceNaviModel model = LongDistanceNaviModel.getInstance();
        model.mPassType = passType;
        mShown = true;
        if (passType == LongDistanceNaviModel.PassTypes.PASS_WEATHER && model.isMeteorDataReady()) {
            onMeteorDataArrive();
        } else if (model.isDataReady()) {
            onRoutePlanArrive();
        }
    }

    /** The pass data of the result arrived: the kind asked for can be shown. */
    public void onRoutePlanArrive() {
        int passType = LongDistanceNaviModel.getInstance().mPassType;
        if (mCallback != null && passType != LongDistanceNaviModel.PassTypes.UNKONWN) {
            mCallback.onLongDisReady(passType);
        }
    }

    public void onMeteorDataArrive() {
        if (mCallback != null) {
            mCallback.onMeteorDataReady();
        }
    }

    public void onFirstPieceArrive() {
        if (mCallback != null) {
            mCallback.onFirstPieceArrive();
        }
    }

    /** A new long-distance result: nothing is asked of it yet. */
    public void onLongDistanceMsg() {
        LongDistanceNaviModel.getInstance().mPassType = LongDistanceNaviModel.PassTypes.UNKONWN;
    }

    /** Another route was chosen: the shown kind is shown for it. */
    public void onRouteIndexChange(Context context, int routeIndex) {
        LongDistanceNaviModel.getInstance().mIndex = routeIndex;
        if (mShown) {
            onRoutePlanArrive();
        }
    }

    /** The map's level changed: the shown kind is shown again for the new level. */
    public void onMapLevelChanged(Context context) {
        if (mShown) {
            onRoutePlanArrive();
        }
    }

    /** A tapped item of the layer: its detail bubble opens or closes; a service item becomes the latest service. */
    public void handleItemUpdate(Context context, NavOverlayItem item) {
        if (item instanceof DetailOverlayItem) {
            DetailOverlayItem detail = (DetailOverlayItem) item;
            detail.setDetail(!detail.isDetail());
        }
        if (item != null) {
            LongDistanceNaviModel model = LongDistanceNaviModel.getInstance();
            CarPassServiceInfo service = model.getServiceInfoByPoint(model.getPointFromItem(item));
            if (service != null) {
                mLatestService = service;
            }
        }
    }

    /** The service area last tapped, or null. */
    public CarPassServiceInfo getLastestServiceInfo() {
        return mLatestService;
    }

    /** The yellow tip of the worst weather on the route (the weather of its cities). */
    public String getMeteorYellowTipsTitle() {
        return LongDistanceNaviModel.getInstance().getWeatherTips();
    }

    public void uninit() {
        mShown = false;
        mTapListener = null;
        mLatestService = null;
    }
}
