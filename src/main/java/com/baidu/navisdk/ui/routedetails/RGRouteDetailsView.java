package com.baidu.navisdk.ui.routedetails;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.jni.nativeif.JNIGuidanceControl;
import com.baidu.navisdk.model.datastruct.SearchParkPoi;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.PoiSearchModel;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearchProxy;
import com.baidu.navisdk.ui.routeguide.model.RGParkPointModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The route detail panel over the route's map: the back button, the route (destination, length, time), the park
 * button (shown once parks near the destination were found; it lists them) and the start button. In other-route
 * mode the panel shows the other planned route and the start button switches guidance to it. The page hears the
 * buttons through its listener.
 */
public class RGRouteDetailsView {
    private final LinearLayout mRoot;
    private final TextView mRouteInfo;
    private final TextView mParkButton;
    private final TextView mParkList;
    private final TextView mStartButton;
    private IBNRouteDetailsListener mListener;
    private boolean mIsSeeOtherRoute;

    public RGRouteDetailsView(Activity activity) {
        mRoot = new LinearLayout(activity);
        mRoot.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = button(activity, "返回");
        mRouteInfo = button(activity, "");
        mParkButton = button(activity, "停车场");
        mParkList = button(activity, "");
        mStartButton = button(activity, "开始导航");
        mParkButton.setVisibility(View.GONE);
        mParkList.setVisibility(View.GONE);
        back.setOnClickListener(v -> onBackPressed());
        mParkButton.setOnClickListener(v -> mParkList.setVisibility(
                mParkList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        mStartButton.setOnClickListener(v -> {
            if (mListener == null) {
                return;
            }
            if (mIsSeeOtherRoute) {
                mListener.onSwitchOtherRoute(otherRouteIndex());
            } else {
                mListener.onStartRealNavi();
            }
        });
    }

    private TextView button(Activity activity, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(16, 16, 16, 16);
        mRoot.addView(view);
        return view;
    }

    /** The first planned route besides the guided (selected) one. */
    private static int otherRouteIndex() {
        return JNIGuidanceControl.getInstance().getSelectRouteIdx() == 0 ? 1 : 0;
    }

    public void setBNRouteDetailsListener(IBNRouteDetailsListener listener) {
        mListener = listener;
    }

    public View getRootView() {
        return mRoot;
    }

    public void setIsSeeOtherRoute(boolean isSeeOtherRoute) {
        mIsSeeOtherRoute = isSeeOtherRoute;
        mStartButton.setText(isSeeOtherRoute ? "走这条路线" : "开始导航");
    }

    /** Shows the route: "到 destination" with its length and time (the other route in other-route mode). */
    public void onInitView() {
        RoutePlanModel model = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
        JNIGuidanceControl engine = JNIGuidanceControl.getInstance();
        JNIGuidanceControl.Route route = engine.getRoute(mIsSeeOtherRoute ? otherRouteIndex() : engine.getSelectRouteIdx());
        String text = "到 " + model.getEndName(mRoot.getContext(), false);
        if (route != null) {
            text += "  " + engine.getDistanceInCarPage(route.totalDistance) + "  " + engine.getETAInCarPage(route.totalTime);
        }
        mRouteInfo.setText(text);
    }

    public void onUpdateOrientation(int orientation) {
        mRoot.setOrientation(orientation == Configuration.ORIENTATION_PORTRAIT ? LinearLayout.VERTICAL
                : LinearLayout.HORIZONTAL);
    }

    public void onUpdateStyle(boolean isDay) {
        mRoot.setBackgroundColor(isDay ? Color.WHITE : Color.rgb(0x26, 0x2a, 0x33));
        int text = isDay ? Color.rgb(0x33, 0x33, 0x33) : Color.WHITE;
        for (int i = 0; i < mRoot.getChildCount(); i++) {
            ((TextView) mRoot.getChildAt(i)).setTextColor(text);
        }
    }

    public void onShow() {
        mRoot.setVisibility(View.VISIBLE);
        onInitView();
        if (isParkButtonShow()) {
            showParkPoiOnMap();
        }
    }

    /** The page is covered: its parks leave the map (onShow puts them back). */
    public void onHide() {
        BNPoiSearchProxy.updatePoiBkgLayer(null, -1, 0, false, null, true);
    }

    public void hide() {
        mRoot.setVisibility(View.GONE);
    }

    public void destory() {
        mListener = null;
        onHide();
    }

    /** Back leaves the page; in other-route mode it goes back to the guided route. */
    public boolean onBackPressed() {
        if (mListener != null) {
            if (mIsSeeOtherRoute) {
                mListener.onYawingBackGuiding();
            } else {
                mListener.onPageJump(1, null);
            }
        }
        return true;
    }

    /** The panel handles no voice command by itself. */
    public boolean onVoiceCommand(int cmdID, int start, int end, Object command, boolean fromUser) {
        return false;
    }

    public boolean isParkButtonShow() {
        return mParkButton.getVisibility() == View.VISIBLE;
    }

    public void hideParkButton() {
        mParkButton.setVisibility(View.GONE);
        mParkList.setVisibility(View.GONE);
    }

    public void showParkButton() {
        mParkButton.setVisibility(View.VISIBLE);
    }

    /** Shows the park button again when the last search found parks. */
    public void switchParkButton() {
        if (RGParkPointModel.getInstance().isDoneWithParkSearch() && !parks().isEmpty()) {
            showParkButton();
        }
    }

    /** Puts the parks found on the map's result layer (as parks, kind 2) and lists their names. */
    public void showParkPoiOnMap() {
        List<SearchPoi> pois = new ArrayList<>(parks());
        StringBuilder names = new StringBuilder();
        for (SearchPoi poi : pois) {
            names.append(names.length() == 0 ? "" : "\n").append(poi.mName);
        }
        mParkList.setText(names);
        mParkButton.setText("停车场(" + pois.size() + ")");
        BNPoiSearchProxy.updatePoiBkgLayer(pois, 2, 0, false, null, true);
    }

    private static List<SearchParkPoi> parks() {
        return ((PoiSearchModel) NaviDataEngine.getInstance().getModel("PoiSearchModel")).getSearchParkPoi();
    }
}
