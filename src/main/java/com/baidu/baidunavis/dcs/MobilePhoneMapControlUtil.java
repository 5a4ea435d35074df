/*
 * Turns voice-assistant control payloads into actions on the phone map app.
 * parseMobileBaiduNavigationControl reads the payload's action string, maps it to an integer code
 * in a first switch, then acts on that code in a second switch. Most map actions are sent as
 * deep-link URIs wrapped in an Intent and started through GaldeRaContext on the display reported
 * by DisplayWindowManager, with no transition animation. Other codes only send a spoken reply
 * through DcsNaviUtils.sendDcsEvent, or change volume, launcher or conversation state.
 * getNavigationEnd and getNavigationLocation read the first destination POI out of a parsed ASR
 * payload.
 */
package com.baidu.baidunavis.dcs;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.RemoteException;

import com.baidu.baidunavis.behaviour.VolumeHelper;
import com.baidu.baidunavis.dcs.model.DCSAsrResult;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.carlife.dcs.manager.DisplayWindowManager;
import com.baidu.carlife.logic.ModuleStatusManage;
import com.baidu.che.codriver.dcs.statistics.VrState;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.util.GalderaCoreUtil;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.util.common.LogUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MobilePhoneMapControlUtil {
    /**
     * Used by every log call in this class except the one in parseMobileBaiduNavigationControl,
     * which logs under its own tag.
     */
    private static final String TAG = "MobilePhoneMapControlUtil";

    /**
     * Starts route guidance to a place given only by text; the value is placed into the query
     * parameter exactly as passed, so "airport" yields "...src=com.vivo.carlink&query=airport".
     */
    public static void startNavigation(String location) {
        LogUtil.d(TAG, "startNavigation>>>query:" + location);
        Intent intent = new Intent();
        Uri data = Uri.parse(String.format("baidumap://hicarmap/navi?src=com.vivo.carlink&query=%s", location));
        intent.setData(data);
        // Lets startActivity be called from a Context that is not an Activity; Android otherwise
        // throws when launching from such a context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Passing 0 for both animation resources turns off the enter and exit transitions, and the
        // same options object also carries the target display.
        ActivityOptions activityOptions =
                ActivityOptions.makeCustomAnimation(GaldeRaContext.getInstance(), 0, 0);
        // Sends the map activity to the display that DisplayWindowManager reports rather than to
        // the default one.
        activityOptions.setLaunchDisplayId(DisplayWindowManager.INSTANCE.getDisplayId());
        GaldeRaContext.getInstance().startActivity(intent, activityOptions.toBundle());
    }

    /**
     * Same launch steps as the one-argument form, with a location parameter added; it takes a
     * string such as "39.9,116.4" in the shape getNavigationLocation builds.
     */
    public static void startNavigation(String query, String location) {
        LogUtil.d(TAG, "startNavigation>>>query:" + query + "location:" + location);
        Intent intent = new Intent();
        Uri data = Uri.parse(String.format("baidumap://hicarmap/navi?src=com.vivo.carlink&query=%s&location=%s", query, location));
        intent.setData(data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityOptions activityOptions =
                ActivityOptions.makeCustomAnimation(GaldeRaContext.getInstance(), 0, 0);
        activityOptions.setLaunchDisplayId(DisplayWindowManager.INSTANCE.getDisplayId());
        GaldeRaContext.getInstance().startActivity(intent, activityOptions.toBundle());
    }

    /**
     * Asks the map app to quit navigation with the quit_navi instruction; both CLOSE_NAVIGATION
     * and CLOSE_MAP end here.
     */
    public static void stopNavigation() {
        LogUtil.d(TAG, "stopNavigation");
        Intent intent = new Intent();
        Uri data = Uri.parse("baidumap://hicarmap/navi/instruction?qt=quit_navi&version=1.1&src=com.vivo.carlink");
        intent.setData(data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityOptions activityOptions =
                ActivityOptions.makeCustomAnimation(GaldeRaContext.getInstance(), 0, 0);
        activityOptions.setLaunchDisplayId(DisplayWindowManager.INSTANCE.getDisplayId());
        GaldeRaContext.getInstance().startActivity(intent, activityOptions.toBundle());
    }

    /**
     * This method and the instruction senders below differ only in the qt value of the URI; each
     * launches the same way as startNavigation.
     */
    public static void openTrafficStatus() {
        LogUtil.d(TAG, "openTrafficStatus");
        Intent intent = new Intent();
        Uri data = Uri.parse("baidumap://hicarmap/navi/instruction?qt=rg_open_navitrafficstatus&version=1.1&src=com.vivo.carlink");
        intent.setData(data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityOptions activityOptions =
                ActivityOptions.makeCustomAnimation(GaldeRaContext.getInstance(), 0, 0);
        activityOptions.setLaunchDisplayId(DisplayWindowManager.INSTANCE.getDisplayId());
        GaldeRaContext.getInstance().startActivity(intent, activityOptions.toBundle());
    }

    public static void closeTrafficStatus() {
        LogUtil.d(TAG, "closeTrafficStatus");
        Intent intent = new Intent();
        Uri data = Uri.parse("baidumap://hicarmap/navi/instruction?qt=rg_close_navitrafficstatus&version=1.1&src=com.vivo.carlink");
        intent.setData(data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityOptions activityOptions =
                ActivityOptions.makeCustomAnimation(GaldeRaContext.getInstance(), 0, 0);
        activityOptions.setLaunchDisplayId(DisplayWindowManager.INSTANCE.getDisplayId());
        GaldeRaContext.getInstance().startActivity(intent, activityOptions.toBundle());
    }

    public static void zoomInMap() {
        LogUtil.d(TAG, "zoomInMap");
        Intent intent = new Intent();
        Uri data = Uri.parse("baidumap://hicarmap/navi/instruction?qt=rg_zoom_in&version=1.1&src=com.vivo.carlink");
        intent.setData(data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityOptions activityOptions =
                ActivityOptions.makeCustomAnimation(GaldeRaContext.getInstance(), 0, 0);
        activityOptions.setLaunchDisplayId(DisplayWindowManager.INSTANCE.getDisplayId());
        GaldeRaContext.getInstance().startActivity(intent, activityOptions.toBundle());
    }

    public static void zoomOutMap() {
        LogUtil.d(TAG, "zoomOutMap");
        Intent intent = new Intent();
        Uri data = Uri.parse("baidumap://hicarmap/navi/instruction?qt=rg_zoom_out&version=1.1&src=com.vivo.carlink");
        intent.setData(data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityOptions activityOptions =
                ActivityOptions.makeCustomAnimation(GaldeRaContext.getInstance(), 0, 0);
        activityOptions.setLaunchDisplayId(DisplayWindowManager.INSTANCE.getDisplayId());
        GaldeRaContext.getInstance().startActivity(intent, activityOptions.toBundle());
    }

    public static void openOnReview() {
        LogUtil.d(TAG, "openOnReview");
        Intent intent = new Intent();
        Uri data = Uri.parse("baidumap://hicarmap/navi/instruction?qt=rg_open_lineoverview&version=1.1&src=com.vivo.carlink");
        intent.setData(data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityOptions activityOptions =
                ActivityOptions.makeCustomAnimation(GaldeRaContext.getInstance(), 0, 0);
        activityOptions.setLaunchDisplayId(DisplayWindowManager.INSTANCE.getDisplayId());
        GaldeRaContext.getInstance().startActivity(intent, activityOptions.toBundle());
    }

    public static void exitOnReview() {
        LogUtil.d(TAG, "exitOnReview");
        Intent intent = new Intent();
        Uri data = Uri.parse("baidumap://hicarmap/navi/instruction?qt=rg_close_lineoverview&version=1.1&src=com.vivo.carlink");
        intent.setData(data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityOptions activityOptions =
                ActivityOptions.makeCustomAnimation(GaldeRaContext.getInstance(), 0, 0);
        activityOptions.setLaunchDisplayId(DisplayWindowManager.INSTANCE.getDisplayId());
        GaldeRaContext.getInstance().startActivity(intent, activityOptions.toBundle());
    }

    /**
     * Returns the name of the first destination POI, or "" when the payload has no POI list, the
     * list is empty, or anything throws.
     */
    public static String getNavigationEnd(JSONObject payload) {
        String endPoiName = "";
        try {
            LogUtil.d(TAG, "payload>>>" + payload.toString());
            // The JSON object is turned back into text because DcsNaviUtils.getAsrResult parses
            // from a string.
            DCSAsrResult dcsAsrResult = DcsNaviUtils.getAsrResult(payload.toString());
            if (dcsAsrResult != null) {
                // Both the list wrapper and its POI data are checked for null before the list is
                // read.
                if (dcsAsrResult.getDestinationPoiList() != null && dcsAsrResult.getDestinationPoiList().getPoiData() != null) {
                    List<DCSAsrResult.DestinationPoiListBean.PoiDataBean> poiData = dcsAsrResult.getDestinationPoiList().getPoiData();
                    if (!poiData.isEmpty()) {
                        // Only the first POI is used; any further matches are ignored.
                        endPoiName = poiData.get(0).getName();
                    }
                }
            }
        } catch (Exception e) {
            // A null payload throws inside the try, so it also ends here and the method returns
            // "".
            e.printStackTrace();
        }
        return endPoiName;
    }

    /**
     * Returns the first destination POI as "latitude,longitude", or "" in the same cases where
     * getNavigationEnd returns "".
     */
    public static String getNavigationLocation(JSONObject payload) {
        String endPoiLocation = "";
        try {
            LogUtil.d(TAG, "payload>>>" + payload.toString());
            DCSAsrResult dcsAsrResult = DcsNaviUtils.getAsrResult(payload.toString());
            if (dcsAsrResult != null) {
                if (dcsAsrResult.getDestinationPoiList() != null && dcsAsrResult.getDestinationPoiList().getPoiData() != null) {
                    List<DCSAsrResult.DestinationPoiListBean.PoiDataBean> poiData = dcsAsrResult.getDestinationPoiList().getPoiData();
                    if (!poiData.isEmpty()) {
                        // Latitude comes first: a POI at latitude 39.9 and longitude 116.4 gives
                        // "39.9,116.4".
                        endPoiLocation =
                                String.format("%s,%s", poiData.get(0).getLatitude(), poiData.get(0).getLongitude());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return endPoiLocation;
    }

    /**
     * Closes the launcher only while GalderaCoreUtil reports it as shown; a RemoteException from
     * the call is printed and ignored, so callers go on with their own steps.
     */
    public static void closeVIVO() {
        if (GalderaCoreUtil.isShowVivoLauncher()) {
            try {
                VivoCarLinkManager.getInstance().closeLauncher();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Called with a control payload whose "action" field names the command; only "action" and, for
     * SET_VOLUME, "data.volume" are read from it.
     */
    public static void parseMobileBaiduNavigationControl(JSONObject payload,
                                                         String namespace, String name) throws JSONException {
        // optString returns "" for a missing key, so the switch never gets null; an unknown or
        // missing action matches no case and leaves actionType at -1.
        String action = payload.optString("action");
        LogUtil.d("VoiceControlNavi", "action = ", action);
        // -1 is the no-match value; the second switch has no case for it, so nothing happens.
        int actionType = -1;
        switch (action) {
            case "TURN_ON_TRAFFIC_CONDITION":   //开启交通情况图
                actionType = 0;
                break;
            case "TURN_OFF_TRAFFIC_CONDITION":
                actionType = 1;
                break;
            case "SCALE_UP":
                actionType = 2;
                break;
            case "SCALE_DOWN":
                actionType = 3;
                break;
            case "SCALE_UP_MAX":
                actionType = 4;
                break;
            case "SCALE_DOWN_MIN":
                actionType = 5;
                break;
            case "NEWBIE_MODE":
                actionType = 6;
                break;
            case "EXPERT_MODE":
                actionType = 7;
                break;
            case "ON_PREVIEW":
                actionType = 8;
                break;
            case "OPEN_ElEDOG":
                actionType = 9;
                break;
            case "OFF_PREVIEW":
                actionType = 10;
                break;
            case "OFF_VOLUME":
                actionType = 11;
                break;
            case "SET_VOLUME":
                actionType = 12;
                break;
            case "GO_HOME":
                actionType = 13;
                break;
            case "GO_COMPANY":
                actionType = 14;
                break;
            case "ASK_TRAFFIC_CONDITION":
                actionType = 15;
                break;
            case "ASK_LAMP_NUM":
                actionType = 16;
                break;
            case "REPORT_EVENT":
                actionType = 17;
                break;
            case "SWITCH_VIEW_FRONT_FROWARD":
                actionType = 18;
                break;
            case "SWITCH_VIEW_FRONT_UP":
                actionType = 19;
                break;
            case "SWITCH_VIEW_NORTH_UP":
                actionType = 20;
                break;
            case "SWITCH_VIEW_3D":
                actionType = 21;
                break;
            case "SWITCH_VIEW_2D":
                actionType = 22;
                break;
            case "SWITCH_VIEW_NEXT":
                actionType = 23;
                break;
            case "SEARCH_CURRENT_LOCATION":
                actionType = 24;
                break;
            case "COLLECT_LOCATION":
                actionType = 25;
                break;
            case "COLLECT_CURRENT_LOCATION":
                actionType = 26;
                break;
            case "COLLECT_DESTINATION_LOCATION":
                actionType = 27;
                break;
            case "RESUME_ROUTE":
                actionType = 28;
                break;
            case "NIGHT_MODE":
                actionType = 29;
                break;
            case "DAY_MODE":
                actionType = 30;
                break;
            case "SILENCE_MODE":
                actionType = 31;
                break;
            case "ON_VOLUME":
                actionType = 32;
                break;
            case "TURN_UP_VOLUME":
                actionType = 33;
                break;
            case "TURN_DOWN_VOLUME":
                actionType = 34;
                break;
            case "ASK_FORWARD":
                actionType = 35;
                break;
            case "CLOSE_ElEDOG":
                actionType = 36;
                break;
            case "OPEN_BROADCAST":
                actionType = 37;
                break;
            case "CLOSE_BROADCAST":
                actionType = 38;
                break;
            case "DELETE_PASSING_POINT":
                actionType = 39;
                break;
            case "SET_COMPANY_ADDRESS":
                actionType = 40;
                break;
            case "SET_HOME_ADDRESS":
                actionType = 41;
                break;
            case "VIEW_COMPANY_ADDRESS":
                actionType = 42;
                break;
            case "VIEW_HOME_ADDRESS":
                actionType = 43;
                break;
            case "OPEN_MAP":
                actionType = 44;
                break;
            case "SHOW_COLLECT_LOCATION":
                actionType = 45;
                break;
            case "SHOW_HISTORY_LOCATION":
                actionType = 46;
                break;
            case "ASK_SPEED_LIMIT":
                actionType = 47;
                break;
            case "SELECT_PASSING_POINT":
                actionType = 48;
                break;
            case "CLOSE_NAVIGATION":
                actionType = 49;
                break;
            case "CLOSE_MAP":
                actionType = 50;
                break;
        }
        // Codes 7 (EXPERT_MODE) and 11 (OFF_VOLUME) have no case here, so like -1 they do nothing.
        switch (actionType) {
            case 0:
                openTrafficStatus();
                break;
            case 1:
                closeTrafficStatus();
                break;
            case 2:
                // The spoken reply is sent before the map intent is launched.
                DcsNaviUtils.sendDcsEvent("地图已放大");
                zoomInMap();
                break;
            case 3:
                DcsNaviUtils.sendDcsEvent("地图已缩小");
                zoomOutMap();
                break;
            case 4:
                // SCALE_UP_MAX and SCALE_DOWN_MIN only send a reply; no map intent is launched for
                // them.
                DcsNaviUtils.sendDcsEvent("地图已是最大");
                break;
            case 5:
                DcsNaviUtils.sendDcsEvent("地图已是最小");
                break;
            case 6:
                // NEWBIE_MODE only reports client context and changes nothing on the map.
                DcsNaviUtils.sendClientContext();
                break;
            case 8:
                openOnReview();
                break;
            case 10:
                exitOnReview();
                break;
            case 12:
                // optInt returns 0 when "volume" is missing or not a number, so {"data":{}} sets
                // the volume to 0, while a payload with no "data" object leaves the volume alone.
                JSONObject data = payload.optJSONObject("data");
                if (data != null) {
                    int integer = data.optInt("volume");
                    VolumeHelper.setVolume(BNContextManager.getInstance().getApplicationContext(), integer);
                }
                break;
            case 13:
                // The launcher is closed and the module status updated before the home route is
                // launched; the company case below keeps the same order.
                closeVIVO();
                sendToHUMusicModule();
                navigationHome();
                break;
            case 14:
                closeVIVO();
                sendToHUMusicModule();
                navigationCompany();
                break;
            // Every action mapped to one of these codes is answered with the same
            // unsupported-command reply and has no other effect.
            case 9:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
                DcsNaviUtils.sendDcsEvent("当前状态暂不支持该指令");
                break;
            // Ends navigation for both CLOSE_NAVIGATION and CLOSE_MAP: the launcher and the dialog
            // are closed first, then stopNavigation is always sent.
            case 49:
            case 50:
                // 关闭 vivo 桌面
                if (GalderaCoreUtil.isShowVivoLauncher()) {
                    try {
                        // Stricter than closeVIVO: here the launcher is closed only when it is
                        // shown and VrState also reports isViWake.
                        if (VrState.getInstance().isViWake()) {
                            VivoCarLinkManager.getInstance().closeLauncher();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                // 小度唤醒时关闭对话
                if (VrState.getInstance().isDuWake()) {
                    PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
                }

                //发送给地图
                MobilePhoneMapControlUtil.stopNavigation();
                break;
        }
    }

    /**
     * Updates ModuleStatusManage only when GalderaCoreUtil reports a connection and VrState
     * reports isDuWake; otherwise it does nothing.
     */
    private static void sendToHUMusicModule() {
        if (GalderaCoreUtil.isConnected() && VrState.getInstance().isDuWake()) {
            ModuleStatusManage.getInstance().setModuleStatus(4, 0);
        }
    }

    /**
     * The URI names the saved home address instead of coordinates, so no destination data from the
     * payload is used.
     */
    public static void navigationHome() {
        Intent intent = new Intent();
        Uri data = Uri.parse("baidumap://hicarmap/navi/common?addr=home&coord_type=bd09ll&src=com.vivo.carlink");
        intent.setData(data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityOptions activityOptions =
                ActivityOptions.makeCustomAnimation(GaldeRaContext.getInstance(), 0, 0);
        activityOptions.setLaunchDisplayId(DisplayWindowManager.INSTANCE.getDisplayId());
        GaldeRaContext.getInstance().startActivity(intent, activityOptions.toBundle());
    }

    /**
     * Same as navigationHome but with addr=company.
     */
    public static void navigationCompany() {
        Intent intent = new Intent();
        Uri data = Uri.parse("baidumap://hicarmap/navi/common?addr=company&coord_type=bd09ll&src=com.vivo.carlink");
        intent.setData(data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityOptions activityOptions =
                ActivityOptions.makeCustomAnimation(GaldeRaContext.getInstance(), 0, 0);
        activityOptions.setLaunchDisplayId(DisplayWindowManager.INSTANCE.getDisplayId());
        GaldeRaContext.getInstance().startActivity(intent, activityOptions.toBundle());
    }

}
