/*
 * Holds the static entry points through which navigation asks the map app to change pages, each
 * returning a boolean. jumpToIponNavi does the most work: it posts message 1031 to the map
 * handler, restores the saved navigation state, opens light navigation through LightNaviController
 * and queues a download pause on the main thread. jumpToNaviScene and jumpToSettingsPage hand off
 * to the task manager and the engine. The other methods read or check their arguments and return a
 * fixed or validated result.
 */
package com.baidu.baidunavis.control;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.baidumaps.route.car.CarModel2;
import com.baidu.baidunavis.NaviEngine;
import com.baidu.baidunavis.NaviManager;
import com.baidu.mapframework.app.fpstack.TaskManagerFactory;
import com.baidu.mapframework.common.config.GlobalConfig;
import com.baidu.mapframework.common.search.CommonSearchNode;
import com.baidu.mapframework.common.search.CommonSearchParam;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.navisdk.ui.download.BNDownloadUIManager;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;
import com.baidu.platform.comapi.basestruct.Point;

import java.util.ArrayList;
import java.util.HashMap;

public class NaviJumpHandler {

    private static final String TAG = "l";

    /**
     * Defaults are no mrsl, animation shown and entry 4. Each default is replaced only when the
     * bundle has that key, and a null bundle keeps all of them. The result is always true.
     */
    public static boolean jumpToRouteGuidePage2(Bundle bundle) {

        String mrsl = null;
        boolean hasShowAnimation = true;
        int entry = 4;
        if (bundle != null) {
            if (bundle.containsKey("mrsl")) {
                mrsl = bundle.getString("mrsl");
            }
            if (bundle.containsKey("hasShowAnimation")) {
                hasShowAnimation = bundle.getBoolean("hasShowAnimation");
            }
            if (bundle.containsKey("entry")) {
                entry = bundle.getInt("entry");
            }
        }

        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "jumpToRouteGuidePage() mrsl=" + mrsl + ", hasShowAnim=" + hasShowAnimation + "， entry="
                    + entry);
        }
        return true;
    }

    public static boolean jumpTo(int i, Bundle b) {
        return false;
    }

    public static boolean canJumpAlways(Bundle b) {
        return true;
    }



    public static boolean jumpToIponNavi(Bundle b) {

        // The map handler may be null. In that case message 1031 is not sent, but the state
        // restore and the scene push below still run.
        Handler h = NaviEngine.getInstance().getMapHandler();
        if (h != null) {
            Message msg = h.obtainMessage(1031);
            if (msg != null) {
                msg.sendToTarget();
            }
        }

        // Restores the state NaviManager saved earlier before the light-navi scene is opened.
        NaviManager.getInstance().restoreState(NaviManager.getInstance().getSavedState());

        Bundle bundle = new Bundle();
        bundle.putString("slight", "com.baidu.BaiduMap");
        // route_index is set here from the current car type, so toLightNavi leaves it unchanged.
        bundle.putInt("route_index", CarModel2.getInstance().getCarType());
        LightNaviController.toLightNavi(bundle);

        // Pausing downloads is submitted as a main-thread worker task with BNWorkerConfig(100, 0)
        // rather than run inline. The method returns true without waiting for that task.
        BNWorkerCenter.getInstance().submitMainThreadTask(new BNWorkerNormalTask<String, String>
                ("lauchIPONavi", null) {
            @Override
            protected String execute() {
                BNDownloadUIManager.pauseAllDownload();
                return null;
            }

        }, new BNWorkerConfig(100, 0));

        return true;

    }


    public static boolean jumpToSegmentMapPage(Bundle segmentBundle, ArrayList<HashMap<String, Object>> dataList) {
        try {

            // A missing key reads as 0. A null segmentBundle throws NullPointerException, which
            // this catch does not handle; only IllegalStateException turns into false.
            int index = segmentBundle.getInt("index");
            int real_index = segmentBundle.getInt("real_index");
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "jumpToSegmentMapPage,segmentIndex:" + index + ",segmentRealIndex:" + real_index);
            }
            return true;
        } catch (IllegalStateException e) {
            LogUtil.e(TAG, "jumpToSegmentMapPage IllegalStateException");
            return false;
        }
    }

    public static boolean canJumpWithBundle(Bundle bundle) {
        return bundle != null;
    }


    /**
     * Both video jumps need a non-null activity, a non-null bundle and a requestCode key; the
     * bundle is logged before the key is checked. With all three present the result is true.
     */
    public static boolean jumpToRecordVideoActivity(Activity activity, Bundle bundle) {
        if (bundle == null || activity == null) {
            return false;
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e("jumpToVideoActivityForResult", "jumpToRecordVideoActivity params: " + bundle.toString());
        }
        if (!bundle.containsKey("requestCode")) {
            return false;
        }
        return true;
    }

    public static boolean jumpToPlayVideoActivity(Activity activity, Bundle bundle) {
        if (bundle == null || activity == null) {
            return false;
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e("jumpToVideoActivityForResult", "jumpToPlayVideoActivityForResult: " + bundle.toString());
        }
        if (!bundle.containsKey("requestCode")) {
            return false;
        }
        return true;
    }


    public static boolean jumpToSettingsPage(final Context context) {
        NaviEngine.getInstance().openPage(null, null, "settings", "map_set");
        return true;
    }


    public static boolean jumpToNaviScene(Context context, Bundle bundle, String scene) {

        // bundle must be non-null. Missing int keys read as 0, so an absent end point becomes (0,
        // 0).
        String start = bundle.getString("startName");
        String end = bundle.getString("endName");
        String endUid = bundle.getString("endUid");
        int endPointX = bundle.getInt("endPointX");
        int endPointY = bundle.getInt("endPointY");

        CommonSearchParam commonSearchParam = new CommonSearchParam();

        CommonSearchNode startNode = new CommonSearchNode();
        startNode.keyword = start;
        startNode.type = 3;
        startNode.subNodeType = 3;

        CommonSearchNode endNode = new CommonSearchNode();
        endNode.keyword = end;
        endNode.uid = endUid;
        // The end node gets the keyword, uid and point, while the start node gets only the
        // keyword; each node has its own type and subtype code.
        endNode.pt = new Point(endPointX, endPointY);
        endNode.type = 1;
        endNode.subNodeType = 1;

        commonSearchParam.mStartNode = startNode;
        commonSearchParam.mEndNode = endNode;

        TaskManagerFactory.getTaskManager().getLatestRecord();

        // The caller's original bundle and scene name are passed to the task manager as they are.
        TaskManagerFactory.getTaskManager().navigateToScene(context, scene, bundle);
        return true;
    }



    public static boolean jumpToFavoritePage(Context context) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "jump to favorite page!!!");
        }

        // The null check comes after the log line, so a null context is still logged before false
        // is returned.
        if (context == null) {
            return false;
        }
        Bundle arguments = new Bundle();
        arguments.putInt("city_id", GlobalConfig.getInstance().getLastLocationCityCode());
        // The location is added only when it is valid. The int cast truncates toward zero, so a
        // longitude of 116.4 is stored as 116.
        if (LocationManager.getInstance().isLocationValid()) {
            arguments.putInt("loc_x", (int) LocationManager.getInstance().getCurLocation(null).longitude);
            arguments.putInt("loc_y", (int) LocationManager.getInstance().getCurLocation(null).latitude);
        }

        return true;
    }

    public static boolean jumpToPlaceholderPage(Bundle bundle) {
        return false;
    }


    public static boolean jumpToStubPage(Bundle bundle) {
        return false;
    }

}
