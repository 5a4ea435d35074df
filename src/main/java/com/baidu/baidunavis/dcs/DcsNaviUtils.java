/*
 * Builds voice-service messages about navigation and reads incoming voice payloads back into
 * navigation data. Each send method first checks the DCS_NAVI_CONTROL switch. It then wraps its
 * arguments in an event object, serializes that object with the shared Gson and logs it. Finally
 * it hands the string to the private send helper, which forwards it through BridgeManager tagged
 * as an Event or a ClientContext. Client-context sends run on a ThreadManager executor and refresh
 * the single shared DcsClientContext before serializing it. For incoming data, isNaviNamespace
 * checks a directive header, getAsrResult deserializes recognition text, and parserRoutePlanNode
 * uses parsePoint to turn a payload's first result into a RoutePlanNode.
 */
package com.baidu.baidunavis.dcs;

import android.text.TextUtils;

import com.baidu.baidunavis.dcs.event.DcsClientContext;
import com.baidu.baidunavis.dcs.event.DcsDialogControlEvent;
import com.baidu.baidunavis.dcs.event.DcsLocalStatusEvent;
import com.baidu.baidunavis.dcs.event.DcsOnlineSearchResultEvent;
import com.baidu.baidunavis.dcs.event.DcsReportEvent;
import com.baidu.baidunavis.dcs.event.DcsStatusEvent;
import com.baidu.baidunavis.dcs.event.DcsUiControlEvent;
import com.baidu.baidunavis.dcs.event.DcsVoiceModeEvent;
import com.baidu.baidunavis.dcs.event.DirectiveStructureEvent;
import com.baidu.baidunavis.dcs.model.DCSAsrResult;
import com.baidu.baidunavis.dcs.model.DcsNaviStateModel;
import com.baidu.baidunavis.dcs.model.DcsSearchResultEvent;
import com.baidu.baidunavis.dcs.model.PoiSearchResult;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.che.codriver.dcs.BridgeManager;
import com.baidu.navi.teamtrip.utils.CustomConfig;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.location.CoordinateUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DcsNaviUtils {

    /**
     * One Gson instance is shared by every serializer and by getAsrResult. The gson != null guards
     * only matter if this field is reassigned elsewhere.
     */
    private static Gson gson = new Gson();

    /**
     * The single client context shared by all three sendClientContext overloads. Each task mutates
     * it with update() and then serializes the same object, so its state at send time depends on
     * the most recent update.
     */
    private static DcsClientContext mDcsClientContext = new DcsClientContext();

    public static void registerDirectiveStructure(List<String> list) {
        // The directive list is wrapped in a DirectiveStructureEvent and sent as an Event.
        if (CustomConfig.DCS_NAVI_CONTROL.enable && gson != null) {
            DirectiveStructureEvent structure = new DirectiveStructureEvent(list);
            String sStructure = gson.toJson(structure);
            LogUtil.e("DcsNaviUtils", "registerDirectiveStructure:" + sStructure);

            send(BridgeManager.DcsType.Event, sStructure);
        }
    }

    /**
     * 在后台线程更新并发送客户端上下文
     */
    public static void sendClientContext() {

        // This overload skips the isNeedUpdate check, so whenever the switch is on it always
        // refreshes and sends.
        if (CustomConfig.DCS_NAVI_CONTROL.enable && gson != null && mDcsClientContext != null) {
            // Updating and serializing happen off the caller's thread, so the method returns
            // before anything is sent.
            ThreadManager.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    mDcsClientContext.update();
                    String sDcsClientContext = gson.toJson(mDcsClientContext);
                    LogUtil.d("DcsNaviUtils", "sendClientContext:", sDcsClientContext);
                    send(BridgeManager.DcsType.ClientContext, sDcsClientContext);
                }
            });
        }
    }

    /**
     * 仅当 update 为 true 且上下文需要更新时，更新并发送客户端上下文
     */
    public static void sendClientContext(boolean update) {
        // Both the caller's update flag and the context's own isNeedUpdate must be true. If either
        // is false, nothing is scheduled.
        if (update && CustomConfig.DCS_NAVI_CONTROL.enable && gson != null && mDcsClientContext != null && mDcsClientContext.isNeedUpdate()) {
            ThreadManager.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    mDcsClientContext.update();// 更新
                    String sDcsClientContext = gson.toJson(mDcsClientContext);
                    LogUtil.e("DcsNaviUtils", "sendClientContext:" + sDcsClientContext);
                    send(BridgeManager.DcsType.ClientContext, sDcsClientContext);
                }
            });
        }
    }

    /**
     * 上下文需要更新时，按 mapSize 更新并发送客户端上下文
     */
    public static void sendClientContext(final int mapSize) {

        // The need-update check runs on the caller's thread, but update(mapSize) runs later on the
        // executor. The mapSize parameter is final so the anonymous Runnable can capture it.
        if (CustomConfig.DCS_NAVI_CONTROL.enable && gson != null && mDcsClientContext != null && mDcsClientContext.isNeedUpdate()) {
            ThreadManager.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    mDcsClientContext.update(mapSize);
                    String sDcsClientContext = gson.toJson(mDcsClientContext);
                    LogUtil.e("DcsNaviUtils", "sendClientContext:" + sDcsClientContext);
                    send(BridgeManager.DcsType.ClientContext, sDcsClientContext);
                }
            });
        }
    }

    public static void sendDcsEvent(String directive_id){

        // With local voice active, the status is reported through sendDcsOfflineEvent as a
        // DcsLocalStatusEvent instead of a DcsStatusEvent. The directive id is the same in both
        // cases.
        if(CustomConfig.DCS_NAVI_CONTROL.enable && gson != null) {
            //离线需要发送特定事例不一样呦
            if (DcsNaviControlApi.getInstance().isIsLocalVoice()) {
                sendDcsOfflineEvent(directive_id);
            } else {
                DcsStatusEvent statusEvent = new DcsStatusEvent(directive_id);
                String statusEvenStr = gson.toJson(statusEvent);
                LogUtil.e("DcsNaviUtils", "sendDcsEvent:" + statusEvenStr);
                LogUtil.e("DcsNaviUtils", "DcsNaviUtils:" + statusEvenStr);
                send(BridgeManager.DcsType.Event, statusEvenStr);
            }
        }
    }

    /**
     * 发送本地离线的特定事例
     */
    public static void sendDcsOfflineEvent(String directive_id) {
        if(CustomConfig.DCS_NAVI_CONTROL.enable && gson != null) {
            DcsLocalStatusEvent sceneEvent = new DcsLocalStatusEvent(directive_id);
            String eventStr = gson.toJson(sceneEvent);
            LogUtil.e("DcsNaviUtils", "sendDcsOfflineEvent:" + eventStr);
            send(BridgeManager.DcsType.Event, eventStr);
        }
    }

    /**
     * 发送对话控制事件
     */
    public static void sendDialogControlEvent(String directive_id) {
        if(CustomConfig.DCS_NAVI_CONTROL.enable && gson != null) {
            DcsDialogControlEvent sceneEvent = new DcsDialogControlEvent(directive_id);
            String eventStr = gson.toJson(sceneEvent);
            LogUtil.e("DcsNaviUtils", "sendDialogControlEvent:" + eventStr);
            send(BridgeManager.DcsType.Event, eventStr);
        }
    }

    /**
     * 发送上报事件
     */
    public static void sendDcsReportEvent(String directive_id, String text, List actions) {
        if(CustomConfig.DCS_NAVI_CONTROL.enable && gson != null) {
            // The raw actions list goes straight into the event, so Gson serializes whatever
            // elements it holds.
            DcsReportEvent sceneEvent = new DcsReportEvent(directive_id, text, actions);
            String eventStr = gson.toJson(sceneEvent);
            LogUtil.e("DcsNaviUtils", "sendDcsReportEvent:" + eventStr);
            send(BridgeManager.DcsType.Event, eventStr);
        }
    }

    public static void sendDcsOfflineSearchEvent(List<PoiSearchResult> pois) {

        if(CustomConfig.DCS_NAVI_CONTROL.enable && gson != null) {
            // The false flag is passed to DcsSearchResultEvent to mark these results as coming
            // from the offline search path.
            DcsSearchResultEvent sceneEvent = new DcsSearchResultEvent(pois, false);
            String eventStr = gson.toJson(sceneEvent);
            LogUtil.e("DcsNaviUtils", "sendDcsOfflineSearchEvent:" + eventStr);
            send(BridgeManager.DcsType.Event, eventStr);
        }
    }

    /**
     * 发送语音识别结果事件
     */
    public static void sendDcsAsrResultEvent(DCSAsrResult asrResult) {
        if(CustomConfig.DCS_NAVI_CONTROL.enable && gson != null) {
            DcsOnlineSearchResultEvent sceneEvent = new DcsOnlineSearchResultEvent(asrResult);
            String eventStr = gson.toJson(sceneEvent);
            LogUtil.e("DcsNaviUtils", "sendDcsAsrResultEvent:" + eventStr);
            send(BridgeManager.DcsType.Event, eventStr);
        }
    }

    public static void sendDcsUiControlEvent(HashMap uiStatus, boolean foregroundsegment) {

        if(CustomConfig.DCS_NAVI_CONTROL.enable && gson != null) {
            DcsUiControlEvent uiControlEvent = new DcsUiControlEvent(uiStatus, foregroundsegment);
            String uiEventStr = gson.toJson(uiControlEvent);
            LogUtil.e("DcsNaviUtils", "sendDcsUiControlEvent:" + uiEventStr);
            // Unlike the other event senders, this one goes out as ClientContext rather than
            // Event.
            send(BridgeManager.DcsType.ClientContext, uiEventStr);
        }
    }

    public static void sendChangeVoiceModeEvent() {

        if(CustomConfig.DCS_NAVI_CONTROL.enable && gson != null) {
            DcsVoiceModeEvent voiceModeEvent = new DcsVoiceModeEvent();
            String uiEventStr = gson.toJson(voiceModeEvent);
            LogUtil.e("DcsNaviUtils", "sendChangeVoiceModeEvent:" + uiEventStr);
            send(BridgeManager.DcsType.Event, uiEventStr);
        }
    }

    public static DCSAsrResult getAsrResult(String text) {
        try {

            if (gson != null) {
                // A JsonSyntaxException is caught below and turns into a null return, so callers
                // must handle null.
                return  gson.fromJson(text, new TypeToken<DCSAsrResult>() {}.getType());
            } else {
                return (DCSAsrResult) new Gson().fromJson(text, new TypeToken<DCSAsrResult>() {}.getType());
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;

    }

    private static void send(BridgeManager.DcsType type, String sData) {
        // Every outgoing message funnels through here, addressed to the receiver currently held by
        // DcsNaviControlApi.
        BridgeManager.getInstance().send(DcsNaviControlApi.getInstance().getmIDirectReceiver(), type, sData);
    }


    /**
     * 判断当前语音是否属于导航命名空间
     */
    public static boolean isNaviNamespace(String jsonString) {
        boolean isNaviNamespace = false;
        try {
            // Malformed JSON throws JSONException, which is logged and leaves the result false.
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject header = jsonObject.optJSONObject("header");
            if (header != null) {
                String nameSpace = header.optString("namespace");
                // This is a substring match, so any namespace containing iov_navigation counts,
                // not only an exact match. A missing header or missing namespace yields false.
                if (!TextUtils.isEmpty(nameSpace) && nameSpace.contains("iov_navigation")) {
                    isNaviNamespace = true;
                }
            }

        } catch (JSONException e) {
            LogUtil.e("DcsNaviUtils", "isNaviNamespace err : " + e);
        }

        return isNaviNamespace;
    }


    public static GeoPoint parsePoint(double latitude, double longitude, String geoCoordinateSystem){
        // 小于等于 1 的比值视为度数，换算为 1e5 单位
        double latitudeE5 = latitude / 100000 > 1 ? latitude : latitude * 100000;
        // Each value is scaled independently. For example, latitude 39.9 gives 39.9/100000 =
        // 0.000399, which is not greater than 1, so it becomes 3990000. A latitude already given
        // as 3990000 gives 39.9 and is kept as is.
        double longitudeE5 = longitude / 100000 > 1 ? longitude : longitude * 100000;

        // This default is used when the coordinate system matches none of the three names below,
        // for example an empty string. GeoPoint takes longitude first, and the int cast truncates
        // any fraction.
        GeoPoint my_point = new GeoPoint((int) longitudeE5, (int) latitudeE5);

        // geoCoordinateSystem must not be null, since equalsIgnoreCase is called on it directly.
        // The conversion branches pass the original latitude and longitude arguments, not the
        // scaled ones, and then scale the converted result by 100000.
        if (geoCoordinateSystem.equalsIgnoreCase("bd09mc")) {
            Point point = CoordinateUtil.bd09mcTogcj02ll(longitude, latitude);
            my_point = new GeoPoint((int) (point.getDoubleX() * 100000), (int) (point.getDoubleY() * 100000));
        }

        if (geoCoordinateSystem.equalsIgnoreCase("bd09ll")) {
            Point p = CoordinateUtil.bd09llTogcj02ll(longitude, latitude);
            my_point = new GeoPoint((int) (p.getDoubleX() * 100000), (int) (p.getDoubleY() * 100000));
        }

        if (geoCoordinateSystem.equalsIgnoreCase("wgs84")) {
            Point point = CoordinateUtil.wgs84Togcj02(longitude, latitude);
            my_point = new GeoPoint((int) (point.getDoubleX() * 100000), (int) (point.getDoubleY() * 100000));
        }


        return my_point;
    }

    /**
     * Maps each of eleven fixed labels to 0 through 10 in the order they are tested. Any other
     * string, including null, falls through to 0, the same value as the first label.
     */
    private int genResponse(String str) {
        if ("事故".equals(str)) {
            return 0;
        } else if ("拥堵".equals(str)) {
            return 1;
        } else if ("警察".equals(str)) {
            return 2;
        } else if ("危险".equals(str)) {
            return 3;
        } else if ("施工".equals(str)) {
            return 4;
        } else if ("封路".equals(str)) {
            return 5;
        } else if ("车流量大".equals(str)) {
            return 6;
        } else if ("交通限制".equals(str)) {
            return 7;
        } else if ("车道信息错误".equals(str)) {
            return 8;
        } else if ("限速".equals(str)) {
            return 9;
        } else if ("其他".equals(str)) {
            return 10;
        }

        return 0;
    }


    public static RoutePlanNode parserRoutePlanNode(JSONObject payload) throws JSONException {
        String name = "";
        String description = "";
        double latitude = 0.0D;
        double longitude = 0.0D;
        String geoCoordinateSystem = "";
        RoutePlanNode planNode = new RoutePlanNode();
        // Only the first element of the data array is read. A missing or empty array returns a
        // RoutePlanNode with no name, description or point set.
        JSONArray jRecsArray = payload.optJSONArray("data");
        int recsSize = jRecsArray == null ? 0 : jRecsArray.length();
        if (recsSize > 0) {
            // getJSONObject throws JSONException if the first element is not an object, and that
            // exception propagates to the caller.
            JSONObject jData = jRecsArray.getJSONObject(0);
            name = jData.optString("name");
            JSONObject jAddress = jData.optJSONObject("address");
            // A missing address object leaves the description empty rather than failing.
            description = jAddress == null ? "" : jAddress.optString("text");
            geoCoordinateSystem = jData.optString("geoCoordinateSystem");
            longitude = jData.optDouble("longitude");
            // optDouble returns NaN when a key is absent. In parsePoint, NaN/100000 > 1 is false
            // and NaN*100000 stays NaN, so the int cast produces a coordinate of 0.
            latitude = jData.optDouble("latitude");

            // The point is built by parsePoint, so its coordinates are scaled by 1e5 and, for
            // bd09mc, bd09ll and wgs84, first converted by CoordinateUtil.
            GeoPoint geoPoint = parsePoint(latitude, longitude, geoCoordinateSystem);
            planNode.setName(name);
            planNode.setDescription(description);
            planNode.setGeoPoint(geoPoint);

        }

        return planNode;
    }

    private void addVoiceVia(int selectPassingPointNum) {
        DcsNaviStateModel.getInstance().getSelectPassingPointNum();
    }
}
