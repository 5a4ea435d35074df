/*
 * Singleton that forwards navigation commands on the "map.tool" channel. Each public command turns
 * its arguments into a string and passes it with an action name through sendRequest to
 * RequestManager. Callbacks for status, confirmation and address replies are handed to the
 * NaviCommandHandler registered for that channel, and that handler is looked up again whenever it
 * is null. PoiModel builds the coordinate payloads, and the enums supply constant names that are
 * sent as parameters. The IsNaviCallback stays in a field so it can be read back through
 * getisNaviCallback.
 */
package com.baidu.che.codriversdk.manager;

import android.text.TextUtils;

import com.baidu.che.codriversdk.INoProguard;
import com.baidu.che.codriversdk.LogUtil;
import com.baidu.che.codriversdk.RequestManager;
import com.baidu.che.codriversdk.command.NaviCommandHandler;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 导航管理类
 */
public class CdNaviManager implements INoProguard {

    // 导航指令
    private static final String NAVI_START_TASK = "fun_navi_start_task";
    /**
     * These constants are the action strings given to sendRequest. Changing one changes what is
     * sent on "map.tool".
     */
    private static final String SEND_ADDRESS = "send_address";
    private static final String SET_APPOINT_ADDRESS = "set_appoint_address";
    private static final String NAVI_DEFAULT_APP = "fun_navi_set_default_app";
    private static final String SET_DAY_NIGHT_MODE = "set_day_night_mode";
    private static final String TRIGGER_NIGHT_MODE = "trigger_night_mode";
    private static final String ZOOM = "zoom";
    private static final String QUIT = "quit";

    // zoom的action
    private static final String IN = "in";
    private static final String OUT = "out";

    private NaviCommandHandler mNaviCommandHandler;
    /**
     * Holds the last non-null callback given to isInNavi. It stays null until then, and nothing in
     * this class clears it.
     */
    private IsNaviCallback mIsNaviCall = null;

    /**
     * Runs once, on the first getInstance call. A null handler is looked up again by
     * setNaviStatusTool, setConfirmCallback and getAppointAddress.
     */
    private CdNaviManager(){
        mNaviCommandHandler = (NaviCommandHandler) RequestManager.getInstance().getCommandHandler("map.tool");
    }

    private static class InstanceHolder {
        private static CdNaviManager instance = new CdNaviManager();
    }

    public static CdNaviManager getInstance() {
        return CdNaviManager.InstanceHolder.instance;
    }

    /**
     * 设置导航tool
     *
     * @param naviStatusTool
     * */
    public void setNaviStatusTool(NaviStatusTool naviStatusTool) {
        // The "set" request goes out before the handler lookup and whatever its result, so with no
        // handler the tool is not stored.
        sendRequest("set", null);
        if (mNaviCommandHandler == null) {
            mNaviCommandHandler = (NaviCommandHandler) RequestManager.getInstance().getCommandHandler("map.tool");
        }
        if (mNaviCommandHandler != null) {
            mNaviCommandHandler.setNaviStatusTool(naviStatusTool);
        }
    }

    /**
     * 设置确认回调接口
     *
     * @param callback
     */
    public void setConfirmCallback(ConfirmCallback callback) {
        if (mNaviCommandHandler == null) {
            mNaviCommandHandler = (NaviCommandHandler) RequestManager.getInstance().getCommandHandler("map.tool");
        }
        if (mNaviCommandHandler != null) {
            mNaviCommandHandler.setConfirmCallback(callback);
        }
    }

    /**
     *
     * 发送导航指令
     * @param poi2NavModel
     * @return : true成功发送；false经纬度无效
     */
    public boolean sendStartNaviCommand(PoiModel poi2NavModel){
        // Both coordinates must be more than 1E-6 from zero, so a point such as latitude 0.0000005
        // is rejected and nothing is sent. A null model throws NullPointerException.
        if (Math.abs(poi2NavModel.longitude) > 1E-6 && Math.abs(poi2NavModel.latitude) > 1E-6) {
            String strParam = poi2NavModel.createParamJson();
            sendRequest(NAVI_START_TASK, strParam);
            return true;
        }else{
            return false;
        }
    }

    /**
     * 发送包含起点、终点和途径点的多poi数据
     * @param type 经纬度的类型
     * @param dest  终点
     * @param preference 策略参数
     * @param start 起点
     * @param passPCtPoints 途径点
     */
    public boolean sendAddress(PoiType type, String preference, PoiModel start, PoiModel dest, List<PoiModel> passPCtPoints){
        // The request is sent only if a valid dest ends up in the JSON. Start, pass points and
        // preference are optional. Any exception is caught and logged, and the method then returns
        // false.
        try {
            JSONObject jo = new JSONObject();
            if (dest != null) {
                // A dest with a zero coordinate or an empty name is left out, which later makes
                // the method return false without sending.
                if (Math.abs(dest.longitude) > 1E-6 && Math.abs(dest.latitude) > 1E-6 && !TextUtils.isEmpty(dest.poiName)) {
                    jo.putOpt("dest", dest.ceateJSONObject());
                }
            }
            if (start != null) {
                if (Math.abs(start.longitude) > 1E-6 && Math.abs(start.latitude) > 1E-6 && !TextUtils.isEmpty(start.poiName)) {
                    jo.putOpt("start", start.ceateJSONObject());
                }
            }
            // A non-null list always adds "pass_point", even as an empty array when every point
            // fails the check. A null element throws inside the loop and ends in a false return.
            if (passPCtPoints != null) {
                JSONArray psArray = new JSONArray();
                for (CdNaviManager.PoiModel pc : passPCtPoints) {
                    if (Math.abs(pc.longitude) > 1E-6 && Math.abs(pc.latitude) > 1E-6 && !TextUtils.isEmpty(pc.poiName)) {
                        psArray.put(pc.ceateJSONObject());
                    }
                }
                jo.putOpt("pass_point", psArray);
            }
            if (!TextUtils.isEmpty(preference)){
                jo.putOpt("preference", preference);
            }
            // One coordtype, the enum constant name such as "GCJ02", applies to every point in the
            // payload. A null type throws here and the method returns false.
            jo.putOpt("coordtype", type.name());

            LogUtil.d("CdNaviManager","sendAddress() : " + jo.toString());
            // The payload is logged even when it is not sent. For example, a dest with an empty
            // name reaches this check with no "dest" key and returns false.
            if (jo.has("dest")){
                sendRequest(SEND_ADDRESS, jo.toString());
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("CdNaviManager","sendAddress() Exception : " + e.toString());
        }
        return false;
    }

    /**
     *
     * 发送目的地address信息
     * @param address
     */
    public boolean setAppointAddress(PoiModel address) {
        // Uses the same near-zero check as sendStartNaviCommand, but unlike sendAddress it does
        // not require a name.
        if (Math.abs(address.longitude) > 1E-6 && Math.abs(address.latitude) > 1E-6) {
            String strParam = address.createParamJson();
            sendRequest(SET_APPOINT_ADDRESS, strParam);
            return true;
        } else {
            return false;
        }
    }

    /**
     *
     * 获取指定地址
     * @param addressType
     * @param callback
     */
    public void getAppointAddress(AddressType addressType, AddressCallback callback) {
        if (mNaviCommandHandler == null) {
            mNaviCommandHandler = (NaviCommandHandler) RequestManager.getInstance().getCommandHandler("map.tool");
        }
        // The callback is stored before the request goes out. If no handler is found, the request
        // is still sent but the callback is not kept.
        if (mNaviCommandHandler != null) {
            mNaviCommandHandler.setAddressCallback(callback);
        }
        sendRequest("get_appoint_address", addressType.name());        // 发送获取指定地址的请求
    }

    /**
     * 发送导航到家或者公司的请求
     *
     * @param addressType
     */
    public void sendStartNaviHomeOrAddress(AddressType addressType) {
        // Shares its action with sendStartNaviCommand, but the param is the bare enum name, such
        // as "home", rather than a JSON object.
        sendRequest(NAVI_START_TASK, addressType.name());
    }

    /**
     * 更改默认导航
     *
     * @param naviApp
     */
    public void setDefaultNaviApp(NaviApp naviApp) {
        // A null app sends nothing.
        if (naviApp != null) {
            sendRequest(NAVI_DEFAULT_APP, naviApp.name());
        }
    }

    /**
     * 查询是否在导航中，结果通过回调返回
     *
     * @param isNaviCall
     */
    public void isInNavi(IsNaviCallback isNaviCall) {
        // A null argument keeps the previously stored callback, and the "is_navi" request is sent
        // either way.
        if (isNaviCall != null) {
            mIsNaviCall = isNaviCall;
        }
        sendRequest("is_navi",null);
    }

    public IsNaviCallback getisNaviCallback() {
        return mIsNaviCall;
    }

    /**
     * 设置导航的白天or黑夜模式
     *
     * @param bDayMode
     */
    public void setDayOrNightMode(boolean bDayMode) {
        setDayOrNightMode(bDayMode, true);
    }

    /**
     * 设置导航的白天or黑夜模式
     *
     * @param bDayMode
     * @param needTTS
     */
    public void setDayOrNightMode(boolean bDayMode, boolean needTTS) {
        // The param is built by concatenation. For example, false and true give {"dayMode":night,
        // "needTTS":true}.
        sendRequest(SET_DAY_NIGHT_MODE, "{\"dayMode\":" + (bDayMode ? "day" : "night") + ", \"needTTS\":" + needTTS + "}");
    }

    /**
     * 触发导航的夜间模式, 如果bNightMode指定为false，则发送auto
     *
     * @param bNightMode
     */
    public void triggerNightMode(boolean bNightMode) {
        sendRequest(TRIGGER_NIGHT_MODE, bNightMode ? "night" : "auto");
    }

    /**
     * 缩放地图
     *
     * @param isZoomIn:true为放大，false为缩小
     */
    public void zoomMap(boolean isZoomIn) {
        zoomMap(isZoomIn, true);
    }

    /**
     * 缩放地图
     *
     * @param isZoomIn:true为放大，false为缩小
     * @param needTTS：是否需要播报
     */
    public void zoomMap(boolean isZoomIn, boolean needTTS) {
        // The param is built by concatenation. For example, zoomMap(true) gives {"action":in,
        // "needTTS":true}.
        sendRequest(ZOOM, "{\"action\":" + (isZoomIn ? CdNaviManager.IN : CdNaviManager.OUT) + ", \"needTTS\":" + needTTS + "}");
    }

    /**
     * 关闭地图
     */
    public void closeMap() {
        sendRequest(QUIT, null);
    }

    /**
     * Every action from this class goes out on the "map.tool" channel.
     */
    private void sendRequest(String action, String param) {
        RequestManager.getInstance().sendRequest("map.tool", action, param);
    }

    /**
     * setDefaultNaviApp sends the constant name itself, so renaming a constant changes the string
     * sent.
     */
    public enum NaviApp implements INoProguard {
        Baidu,          // 百度地图
        Amap_Lite,      // 高德地图极简版
        Amap,           // 高德地图

    }

    /**
     * PoiType
     * 坐标系类型
     */
    public enum PoiType implements INoProguard {
        GCJ02,//国测局02坐标系
        WGS84,
        BD09,//百度地图坐标系
    }

    /**
     * The lower-case names are sent as parameters by getAppointAddress and
     * sendStartNaviHomeOrAddress.
     */
    public enum AddressType implements INoProguard {
        home,
        office
    }

    public enum NaviStatus implements INoProguard {
        Navi_Front,
        Navi_Background,
        Navi_App_Launcher,          // 导航应用启动
        Navi_App_Exit,              // 导航应用退出
        Navi_Start,                 // 开始导航
        Navi_EXIT,                  // 退出导航
        Cruise_Start,               // 开始巡航
        Cruise_End;                 // 退出巡航

        /**
         * Matching is exact and case-sensitive, and the cruise constants match "curise_start" and
         * "curise_end" as spelled. A null, empty or unknown string returns null, for example
         * "NAVI_START", so callers must handle null.
         */
        public static NaviStatus getStatus(String param) {
            if (TextUtils.isEmpty(param)) {
                return null;
            }
            NaviStatus naviStatus = null;
            if (TextUtils.equals("navi_front", param)) {
                naviStatus = Navi_Front;
            } else if (TextUtils.equals("navi_background", param)) {
                naviStatus = Navi_Background;
            } else if (TextUtils.equals("navi_app_launcher", param)) {
                naviStatus = Navi_App_Launcher;
            } else if (TextUtils.equals("navi_app_exit", param)) {
                naviStatus = Navi_App_Exit;
            } else if (TextUtils.equals("navi_start", param)) {
                naviStatus = Navi_Start;
            } else if (TextUtils.equals("navi_exit", param)) {
                naviStatus = Navi_EXIT;
            } else if (TextUtils.equals("curise_start", param)) {
                naviStatus = Cruise_Start;
            } else if (TextUtils.equals("curise_end", param)) {
                naviStatus = Cruise_End;
            }
            return naviStatus;
        }

    }

    /**
     * The implementation is handed to the handler through setConfirmCallback.
     */
    public interface ConfirmCallback extends INoProguard {
        void onConfirmOrCancel(boolean isConfirm);
    }

    /**
     * Implemented by the caller and stored in the handler through setNaviStatusTool.
     */
    public interface NaviStatusTool extends INoProguard {

        void onReceivedNaviStatus(NaviStatus naviStatus);

        void onReceivedPoiUpdate(CdNaviManager.PoiModel poiModel);

    }

    /**
     * Callers fill the public fields directly. poiType defaults to GCJ02 and status to 1. Neither
     * serializer below writes status, shareUrl, city or province.
     */
    public static class PoiModel implements INoProguard {
        public double longitude;// 经度
        public double latitude;// 纬度
        public String poiName;// 名称
        public String poiAddress;// poi的地址
        public String poiDistance;// 离当前距离
        public String shareUrl;// poi的分享URL
        public String city;// poi所在的城市
        public String province;// poi所在的省份
        public String type;
        public PoiType poiType = PoiType.GCJ02;
        public int status = 1;

        /**
         * Coordinates are scaled by 100000, and new BigDecimal(double) prints the exact binary
         * value, so the text can carry many decimal places. Latitude 40.0 gives "4000000". putOpt
         * skips null values, so a null name or address is omitted. A null poiType throws
         * NullPointerException, which this catch does not handle.
         */
        protected String createParamJson() {
            JSONObject jObj = new JSONObject();
            try {
                jObj.putOpt("lat", new BigDecimal(latitude * 100000).toString());
                jObj.putOpt("lng", new BigDecimal(longitude * 100000).toString());
                jObj.putOpt("name", poiName);
                jObj.putOpt("address", poiAddress);
                jObj.putOpt("type", type);
                jObj.putOpt("poi_type", poiType.name());
                jObj.putOpt("distance", poiDistance);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtil.d("CdNaviManager","createParamJson result = " + jObj.toString());
            return jObj.toString();
        }

        /**
         * Used by sendAddress. Unlike createParamJson it writes unscaled degrees, with 39.9
         * becoming "39.9", and only lat, lng and name.
         */
        protected JSONObject ceateJSONObject(){
            JSONObject jo = new JSONObject();
            try {
                jo.putOpt("lat", String.valueOf(latitude));
                jo.putOpt("lng", String.valueOf(longitude));
                jo.putOpt("name", poiName);
            }catch (JSONException e) {
                e.printStackTrace();
            }
            return jo;
        }
    }

    /**
     * 地址返回接口
     */
    public interface AddressCallback extends INoProguard {
        void onResultAddress(PoiModel poi);
    }

    /**
     * 判断是否在导航中的接口
     */
    public interface IsNaviCallback extends INoProguard {
        void isInNavi(boolean isNavi);
    }

}
