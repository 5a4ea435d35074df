/*
 * Draws the taxi row at the foot of the route detail list: a price line and a button that opens
 * the taxi page. When the cell is set up, it finds both text views, shows the button only if
 * checkBtnValid passes, and attaches a click handler. That handler records a user action, builds a
 * deep link from the route plan's start and end nodes, and hands the link to BNMapProxy. Each bind
 * refreshes the price from CarsUtils for the cell's route index. getToTaxiUrl reports failure by
 * returning a string that contains error, and the click handler checks for that before opening
 * anything.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.routedetail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.routeresult.framework.utils.RouteResultUtils;
import com.baidu.navisdk.module.routeresult.logic.support.utils.CarsUtils;
import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.ui.widget.recyclerview.structure.BaseCell;
import com.baidu.navisdk.ui.widget.recyclerview.structure.view.IRecyclerViewLifeCycle;
import com.baidu.navisdk.util.common.CoordinateTransformUtil;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

public class RouteDetailTaxiView extends RelativeLayout implements IRecyclerViewLifeCycle {

    private static final String TAG = "RouteDetailTaxiView";
    public TextView mTaxiTv;
    public TextView mToTaxiTv;

    public RouteDetailTaxiView(Context context) {
        super(context);
        init();
    }

    public RouteDetailTaxiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RouteDetailTaxiView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.nsdk_layout_route_result_detail_item_foot, this);
    }

    @Override
    public void cellInited(BaseCell cell) {
        // Both views are looked up here, before any bind. postBindView writes to mTaxiTv without a
        // null check.
        mTaxiTv = (TextView) findViewById(R.id.tv);
        mToTaxiTv = (TextView) findViewById(R.id.to_taxi);
        // Visibility is decided only when the cell is set up, not on each bind. A later change in
        // route mode or in the tab list shows only after cellInited runs again.
        boolean isValid = checkBtnValid(cell);
        if (isValid) {
            mToTaxiTv.setVisibility(View.VISIBLE);
        } else {
            mToTaxiTv.setVisibility(View.GONE);
        }
        //跳转打车
        mToTaxiTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is recorded before the enabled check, so it is counted even when only
                // the toast appears.
                UserOPController.getInstance().add("2.3.9");
                if (BNMapProxy.isCallTaxiEnabled()) {
                    String url = getToTaxiUrl();
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "getToTaxiUrl,url:" + url);
                    }
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    // Every failure text that getToTaxiUrl returns begins with "error", so this
                    // substring check ends the click for all of them without any message.
                    if (url.contains("error")) {
                        return;
                    }
                    //唤起打车页面
                    BNMapProxy.callOpenApi(url);
                } else {
                    // When taxi calls are disabled, a toast asks the user to try again later and
                    // no link is opened.
                    TipTool.onCreateToastDialog(v.getContext(), "加载异常，请稍后再试");
                }
            }
        });
    }

    /**
     * 是否显示打车按钮：非国际化、非离线算路，且路线tab中有“打车”（无tab信息时默认显示）
     *
     * @param cell
     * @return
     */
    private boolean checkBtnValid(BaseCell cell) {
        //国际化地图下不显示
        if (RouteResultUtils.isInternational()) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e("checkBtnValid", "isInternational,will gone");
            }
            return false;
        }
        // This check runs only after the international check has passed. The first check that
        // fails hides the button.
        if (BNRoutePlaner.getInstance().isOfflineRoutePlan()) {
            //离线算路直接不显示
            if (LogUtil.LOGGABLE) {
                LogUtil.e("checkBtnValid", "isOfflineRoutePlan,will gone");
            }
            return false;
        }
        if (!isRouteSearchTabViewReady(cell)) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e("checkBtnValid", "isRouteSearchTabViewReady:false,will gone");
            }
            return false;
        }
        return true;
    }

    /**
     * tab列表中有“打车”时返回true，拿不到tab列表时默认返回true
     *
     * @return
     */
    private boolean isRouteSearchTabViewReady(BaseCell cell) {
        // With no cell, no service manager, no view context, or an empty tab list, the method
        // falls through to true, so the button shows by default.
        if (cell != null && cell.serviceManager != null) {
            ViewContext viewContext = cell.serviceManager.getService(ViewContext.class);
            if (viewContext != null) {
                SparseArray tabList = viewContext.getRouteSearchTabList();
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "isRouteSearchTabViewReady,tabList:" + tabList);
                }
                if (tabList != null && tabList.size() > 0) {
                    // SparseArray.indexOfValue compares with == and not equals. A tab matches only
                    // when its stored value is the same String instance as this literal, such as
                    // another interned literal.
                    int index = tabList.indexOfValue("打车");
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "isRouteSearchTabViewReady,index:" + index);
                    }
                    return index > -1;
                }
            }
        }
        return true;
    }

    private String getToTaxiUrl() {
        String url = "error";
        // Any exception inside the try leaves url as "error", which the click handler treats as
        // failure.
        try {
            RoutePlanModel mRoutePlanModel = (RoutePlanModel) NaviDataEngine.getInstance()
                    .getModel("RoutePlanModel");
            RoutePlanNode mStartNode = mRoutePlanModel.getStartNode();
            RoutePlanNode mEndNode = mRoutePlanModel.getEndNode();

            if (null == mStartNode) {
                return "error,startNode null";
            }

            if (null == mEndNode) {
                return "error,endNode null";
            }

            // Converts the nodes' E6 longitude and latitude (degrees times one million) into map
            // coordinates, which are then read from the MCx and MCy keys.
            Bundle startMCBundle = CoordinateTransformUtil.LLE62MC(mStartNode.getLongitudeE6(),
                    mStartNode.getLatitudeE6());
            Bundle endMCBundle = CoordinateTransformUtil.LLE62MC(mEndNode.getLongitudeE6(),
                    mEndNode.getLatitudeE6());

            if (null == startMCBundle) {
                return "error,startMCBundle null";
            }
            if (null == endMCBundle) {
                return "error,endMCBundle null";
            }

            // A missing key reads as 0.
            int startX = startMCBundle.getInt("MCx", 0);
            int startY = startMCBundle.getInt("MCy", 0);
            int endX = endMCBundle.getInt("MCx", 0);
            int endY = endMCBundle.getInt("MCy", 0);

            // Fails only when all four values are zero. If just one endpoint converts to 0,0, a
            // URL is still built.
            if (0 == startY && 0 == startX && 0 == endY && 0 == endX) {
                return "error,Coordinate error";
            }
            String format = "baidumap://map/component?popRoot=no&needLocation=yes&needCloud=yes&" +
                    "comName=rentcar&target=taxi_main_page&mode=MAP_MODE&param={ \"src_from\":\"map-daohang-xq\"," +
                    "\"start_latitude\":\"%d\",\"start_longitude\":\"%d\",\"start_keyword\":\"%s\"," +
                    "\"end_latitude\":\"%d\",\"end_longitude\":\"%d\",\"end_keyword\":\"%s\"}}";

            // Y fills the latitude fields and X fills the longitude fields. Node names fill the
            // keyword fields as %s, and a null name becomes the text null.
            url = String.format(format,
                    startY, startX, mStartNode.mName,
                    endY, endX, mEndNode.mName);
        } catch (Exception e) {
        }
        return url;
    }


    @Override
    public void postBindView(BaseCell cell) {
        if (cell != null && cell.originalData instanceof RouteDetailCellData) {
            RouteDetailCellData data = (RouteDetailCellData) cell.originalData;
            int curRouteIndex = data.getCurRouteIndex();
            // The price text is rebuilt on every bind from the cell's route index, so it follows a
            // switch of route.
            mTaxiTv.setText("打车约" + CarsUtils.getTaxiTotalPrice(curRouteIndex) + "元");
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
