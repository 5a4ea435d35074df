/*
 * Turns external map requests into actions for a presenter or a voice-query manager. JSON
 * navigation requests arrive with GCJ-02 coordinates, which are converted to BD09 and wrapped in
 * Poi2 objects. A request with a complete waypoint goes to the presenter's startNavigation;
 * without one it goes to startCalcRoute. Command codes become query text for VrManager2.
 * Navigation calls do nothing until setGalderaPresenter has supplied a listener, while command
 * rendering does not depend on it.
 */
package com.baidu.navi;

import android.text.TextUtils;

import com.baidu.galdera.core.common.CommonMsgTransmit;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.screen.Poi2;
import com.baidu.galdera.core.screen.presentation.mvp.DialogDismissListener;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.util.common.CoordinateTransformUtil;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

import org.json.JSONObject;

public class SamsungMapHandle {
    /**
     * Declared volatile so the double-checked locking in getInstance never hands out a reference
     * before the constructor has finished.
     */
    private static volatile SamsungMapHandle mSamsungMapHandle = null;

    /**
     * Stays null until setGalderaPresenter is called; every call that needs it is silently skipped
     * while it is null.
     */
    private DialogDismissListener mGalderaPresenter;

    public static SamsungMapHandle getInstance() {
        if (mSamsungMapHandle == null) {
            // Locks on CommonMsgTransmit.class rather than this class, so any other code
            // synchronizing on that class shares this monitor.
            synchronized (CommonMsgTransmit.class) {
                // The second null check stops two threads that both passed the first check from
                // each creating an instance.
                if (mSamsungMapHandle == null) {
                    mSamsungMapHandle = new SamsungMapHandle();
                }
            }
        }
        return mSamsungMapHandle;
    }

    /**
     * Replaces any previous listener; passing null turns the navigation methods back into no-ops.
     */
    public void setGalderaPresenter(DialogDismissListener dialogDismissListener) {
        this.mGalderaPresenter = dialogDismissListener;
    }

    /**
     * The three dest_ keys are required: a missing key or a value of the wrong type throws, the
     * exception is logged below, and nothing is sent.
     */
    public void startNavigation(JSONObject jsonObject) {
        try {
            double lng = jsonObject.getDouble("dest_longitude");
            double lat = jsonObject.getDouble("dest_latitude");
            String addr = jsonObject.getString("dest_name");
            // The waypoint path is taken only when all three pio_ keys are present; if any one is
            // missing, the request falls back to a plain route calculation to the destination.
            if (jsonObject.has("pio_longitude") && jsonObject.has("pio_latitude") && jsonObject.has("pio_name")) {
                double pio_lng = jsonObject.getDouble("pio_longitude");
                double pio_lat = jsonObject.getDouble("pio_latitude");
                String pio_name = jsonObject.getString("pio_name");
                // Either Poi2 may be null when coordinate conversion yields an invalid point;
                // dstPoi is passed on as it stands, while a null waypoint just leaves throughList
                // null.
                Poi2 dstPoi = buildPioBean(lng, lat, addr);
                Poi2 throughPoi = buildPioBean(pio_lng, pio_lat, pio_name);
                ArrayList<SearchPoi> throughList = null;
                if (throughPoi != null) {
                    SearchPoi poi = new SearchPoi();
                    // buildPioBean has already converted the waypoint to BD09, so it is converted
                    // back to GCJ-02 here for the SearchPoi guide point.
                    poi.mGuidePoint = CoordinateTransformUtil.transferBD09ToGCJ02(
                            throughPoi.getLongitude(), throughPoi.getLatitude());
                    poi.mName = throughPoi.getPoiName();
                    throughList = new ArrayList<>();
                    throughList.add(poi);
                }
                if (mGalderaPresenter != null) {
                    mGalderaPresenter.startNavigation(dstPoi, throughList);
                }
            } else {
                startCalcRoute(lng, lat, addr);
            }
        } catch (Exception e) {
            // Catches every exception from parsing or from the presenter call, so a bad request is
            // only logged and never reaches the caller.
            LogUtil2.error("samsungmap", e);
        }
    }

    /**
     * Converts GCJ-02 input to BD09 and returns null when the result is not valid, so callers must
     * check for null.
     */
    public Poi2 buildPioBean(double lng, double lat, String poiName) {
        GeoPoint geoPoint = CoordinateTransformUtil.transferGCJ02ToBD09(lng, lat);
        if (!geoPoint.isValid()) {
            return null;
        }
        // Divides each E6 integer field by 100000.0: for example, a getLongitudeE6() of 11639750
        // gives a longitude of 116.3975.
        return new Poi2(geoPoint.getLongitudeE6() / 100000.0, geoPoint.getLatitudeE6() / 100000.0, poiName);
    }

    /**
     * Uses the same conversion and scaling as buildPioBean, but an invalid point makes it return
     * silently instead of returning null.
     */
    public void startCalcRoute(double lng, double lat, String poiName) {
        GeoPoint geoPoint = CoordinateTransformUtil.transferGCJ02ToBD09(lng, lat);
        if (!geoPoint.isValid()) {
            return;
        }
        Poi2 poi2 = new Poi2(geoPoint.getLongitudeE6() / 100000.0, geoPoint.getLatitudeE6() / 100000.0, poiName);
        if (mGalderaPresenter != null) {
            mGalderaPresenter.startCalcRoute(poi2);
        }
    }

    public void renderNavigationControl(String id, String command) {
        // A null or empty command is dropped here; this also keeps a null from reaching the string
        // switch in getCommandTxt, where it would throw.
        if (TextUtils.isEmpty(command)) {
            return;
        }
        String queryTxt = getCommandTxt(command);
        // The query text, or the raw command if it has no mapping, is sent through the VrManager2
        // singleton.
        VrManager2.getInstance().sendQuery(queryTxt);
    }


    /**
     * Maps a known command code to its fixed query text. Matching is exact and case-sensitive, so
     * "SCALE_UP" maps but "scale_up" does not.
     */
    private String getCommandTxt(String command) {
        String result = "";
        switch (command) {
            case "TURN_ON_TRAFFIC_CONDITION":// 打开交通路况
                result = "打开交通路况";
                break;
            case "TURN_OFF_TRAFFIC_CONDITION"://关闭交通路况
                result = "关闭交通路况";
                break;
            case "SCALE_UP":// 放大地图
                result = "放大地图";
                break;
            case "SCALE_DOWN":// 缩小地图
                result = "缩小地图";
                break;
            case "SWITCH_VIEW_FRONT_FROWARD":// 车头朝前
                result = "车头朝前";
                break;
            case "SWITCH_VIEW_FRONT_UP":// 车头朝上
                result = "车头朝上";
                break;
            case "SWITCH_VIEW_NORTH_UP":// 正北朝上
                result = "正北朝上";
                break;
            case "SWITCH_VIEW_3D":// 3D视图
                result = "3D视图";
                break;
            case "SWITCH_VIEW_2D":// 2D视图
                result = "2D视图";
                break;
            case "SCALE_UP_MAX":// 放大地图到最大
                result = "放大地图到最大";
                break;
            case "SCALE_DOWN_MIN":// 缩小地图到最小
                result = "缩小地图到最小";
                break;
            case "SEARCH_CURRENT_LOCATION":// 我的位置
                result = "我的位置";
                break;
            case "COLLECT_CURRENT_LOCATION":// 收藏当前定位
                result = "收藏当前定位";
                break;
            case "COLLECT_DESTINATION_LOCATION":// 收藏目的地地址
                result = "收藏目的地地址";
                break;
            case "OPEN_MAP":// 打开地图
                result = "打开地图";
                break;
            case "CLOSE_MAP":// 关闭地图
                result = "关闭地图";
                break;
            case "RESUME_ROUTE":// 继续导航
                result = "继续导航";
                break;
            case "NIGHT_MODE":// 夜间模式
                result = "夜间模式";
                break;
            case "DAY_MODE":// 日间模式
                result = "日间模式";
                break;
            case "SILENCE_MODE":// 静音模式
                result = "静音模式";
                break;
            case "ON_PREVIEW":// 打开全览
                result = "打开全览";
                break;
            case "OFF_PREVIEW":// 退出全览
                result = "退出全览";
                break;
            case "OFF_VOLUME":// 关闭导航声音
                result = "关闭导航声音";
                break;
            case "ON_VOLUME":// 开启导航声音
                result = "开启导航声音";
                break;
            case "TURN_UP_VOLUME":// 调高音量
                result = "调高音量";
                break;
            case "TURN_DOWN_VOLUME":// 调低音量
                result = "调低音量";
                break;
            case "ASK_FORWARD":// 下个路口怎么走
                result = "下个路口怎么走";
                break;
            case "OPEN_ElEDOG":// 打开电子狗
                result = "打开电子狗";
                break;
            case "CLOSE_ElEDOG":// 关闭电子狗
                result = "关闭电子狗";
                break;
            case "GO_HOME":// 回家
                result = "回家";
                break;
            case "GO_COMPANY":// 我要去公司
                result = "我要去公司";
                break;
            case "CLOSE_NAVIGATION":// 退出导航
                result = "退出导航";
                break;
            case "START_NAVIGATION":// 开始导航
                result = "开始导航";
                break;
            case "AI_RRECOMMEND":// 智能推荐
                result = "智能推荐";
                break;
            case "NON_HIGH_SPEED_ROAD":// 不走高速
                result = "不走高速";
                break;
            case "AVOID_CONGESTION":// 躲避拥堵
                result = "躲避拥堵";
                break;
            case "TIME_PRIORITY":// 时间优先
                result = "时间优先";
                break;
            case "HIGH_SPEED_PRIORITY":// 高速优先
                result = "高速优先";
                break;
            case "LESS_CHARGE":// 少收费
                result = "少收费";
                break;
            case "SWITCH_TO_BRIDGE_UP":// 切换到桥上
                result = "切换到桥上";
                break;
            case "SWITCH_TO_BRIDGE_DOWN":// 切换到桥下
                result = "切换到桥下";
                break;
            case "SWITCH_TO_MAIN_CIRCUIT":// 切换到主路
                result = "切换到主路";
                break;
            case "SWITCH_TO_AUXILIARY_CIRCUIT":// 切换到辅路
                result = "切换到辅路";
                break;
        }
        // An empty result means no case matched. The code itself is then returned unchanged, so
        // "FOO" yields "FOO" and is still sent as a query.
        if (TextUtils.isEmpty(result)) {
            return command;
        }
        return result;
    }
}
