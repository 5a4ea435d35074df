package com.baidu.navi.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.navi.fragment.NaviFragmentManager;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;

import java.util.ArrayList;

/**
 * A history route opened for its details: which route it is (its nodes, where it came from, its id), and its
 * route planned anew, whose result page (52) opens when the plan succeeds.
 */
public class RouteCustomController {
    private static final RouteCustomController INSTANCE = new RouteCustomController();

    private ArrayList<RoutePlanNode> mCurNodes;
    private int mCurSource;
    private int mCurId;

    public static RouteCustomController getInstance() {
        return INSTANCE;
    }

    public void setCurRouteInfoByRouteSubcribeResult(ArrayList<RoutePlanNode> nodes, int source, int id) {
        mCurNodes = nodes;
        mCurSource = source;
        mCurId = id;
    }

    public void calcExtendRouteResult(ArrayList<RoutePlanNode> nodes, final NaviFragmentManager fragmentManager) {
        if (nodes == null || nodes.size() < 2) {
            return;
        }
        final BNRoutePlaner planer = BNRoutePlaner.getInstance();
        planer.addRouteResultHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == BNRoutePlaner.MSG_RP_SUCCESS || msg.what == BNRoutePlaner.MSG_RP_FAILED
                        || msg.what == BNRoutePlaner.MSG_RP_CANCELED) {
                    planer.removeRouteResultHandler(this);
                    if (msg.what == BNRoutePlaner.MSG_RP_SUCCESS && fragmentManager != null) {
                        fragmentManager.showFragment(52, null);
                    }
                }
            }
        });
        planer.setPointsToCalcRoute(nodes);
    }
}
