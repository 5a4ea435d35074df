package com.baidu.navisdk.ui.routeguide.control;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.SearchCircle;
import com.baidu.navisdk.model.datastruct.SearchParkPoi;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.PoiSearchModel;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearcher;
import com.baidu.navisdk.ui.routeguide.model.RGParkPointModel;
import com.baidu.navisdk.util.common.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The park search at the destination (the debug panel's button): searches the car parks around the route's
 * destination, once per route, and tells how many it found.
 */
public class RGArriveDestParkController {
    private static final RGArriveDestParkController INSTANCE = new RGArriveDestParkController();

    public static RGArriveDestParkController getInstance() {
        return INSTANCE;
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 1006) {
                return;
            }
            List<SearchParkPoi> parks = msg.arg1 == 0 ? ((PoiSearchModel) NaviDataEngine.getInstance()
                    .getModel("PoiSearchModel")).getSearchParkPoi() : null;
            RGParkPointModel.getInstance().setDoneWithParkSearch(parks != null && !parks.isEmpty());
            if (parks != null && !parks.isEmpty()) {
                RGNotificationController.getInstance().showCommonResultMsg("终点附近有" + parks.size() + "个停车场", true);
            }
        }
    };

    public void handDestParkEvent() {
        RGParkPointModel model = RGParkPointModel.getInstance();
        if (!model.getCanParkPoiShow() || model.isDoneWithParkSearch()) {
            return;
        }
        RoutePlanModel planModel = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
        ArrayList<RoutePlanNode> nodes = planModel == null ? null : planModel.getRouteInput();
        if (nodes == null || nodes.isEmpty()) {
            return;
        }
        RoutePlanNode dest = nodes.get(nodes.size() - 1);
        String key = "地图上的点".equals(dest.mName) ? "" : dest.mName;
        int netMode = NetworkUtils.isNetworkAvailable(BNContextManager.getInstance().getApplicationContext()) ? 3 : 2;
        BNPoiSearcher.getInstance().asynSearchAroudPark(key, new SearchCircle(dest.mGeoPoint, 300), netMode, 3, 10000,
                mHandler);
    }
}
