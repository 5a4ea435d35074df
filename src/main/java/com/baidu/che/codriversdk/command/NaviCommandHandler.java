/*
 * Receives navigation callbacks on the "map.tool" channel and routes each one by param to a
 * registered listener. Status syncs and POI updates go to the NaviStatusTool, the in-navigation
 * flag goes to the callback held by CdNaviManager, appointed addresses go to the AddressCallback,
 * and confirm/cancel instructions go to the ConfirmCallback. POI payloads are JSON strings that
 * parsePoi turns into a PoiModel. A NaviStatusTool must be set first: until then every command
 * returns null, including those meant for the other callbacks, and afterwards every command
 * returns "-1".
 */
package com.baidu.che.codriversdk.command;

import android.text.TextUtils;

import com.baidu.che.codriversdk.LogUtil;
import com.baidu.che.codriversdk.RequestManager;
import com.baidu.che.codriversdk.manager.CdNaviManager;

import org.json.JSONException;
import org.json.JSONObject;

public class NaviCommandHandler implements RequestManager.CommandHandler {

    private static final String FUN_NAVI_STATUS_SYNC = "fun_navi_status_sync";
    private static final String FUN_POI_UPDATE = "fun_poi_update";
    private static final String NAVI_APP_LAUNCH = "navi_app_launch";
    private static final String NAVI_APP_EXIT = "navi_app_exit";
    public static final String IS_NAVI = "is_navi";
    public static final String GET_APPOINT_ADDRESS = "get_appoint_address";
    private CdNaviManager.NaviStatusTool naviStatusTool;
    private CdNaviManager.AddressCallback addressCallback;
    private CdNaviManager.ConfirmCallback confirmCallback;

    @Override
    public String onCommand(String cmdType, String param, String data) {

        LogUtil.d("NaviCommandHandler", "onCommand(): cmd=" + cmdType + " param=" + param + " data=" + data);
        if (naviStatusTool == null) {
            return null;
        }

        // Any other cmdType is ignored, but the method still returns "-1".
        if (TextUtils.equals("map.tool", cmdType)) {
            if (TextUtils.equals(FUN_NAVI_STATUS_SYNC, param)) {
                // If getStatus gives null for this data, the status is dropped and the tool is not
                // called.
                CdNaviManager.NaviStatus naviStatus = CdNaviManager.NaviStatus.getStatus(data);
                if (naviStatus != null) {
                    naviStatusTool.onReceivedNaviStatus(naviStatus);
                }
            } else if (TextUtils.equals(FUN_POI_UPDATE, param)) {
                // parsePoi returns null for null or empty data, so the tool can receive null here.
                naviStatusTool.onReceivedPoiUpdate(parsePoi(data));
            } else if (TextUtils.equals(IS_NAVI, param)) {
                CdNaviManager.IsNaviCallback isNaviCallback = CdNaviManager.getInstance().getisNaviCallback();
                if (isNaviCallback != null) {
                    // Boolean.valueOf is true only for "true" in any letter case. "TRUE" gives
                    // true, while "1", "yes" or null give false.
                    isNaviCallback.isInNavi(Boolean.valueOf(data));
                }

            } else if (TextUtils.equals(GET_APPOINT_ADDRESS, param)) {
                if (addressCallback != null) {
                    addressCallback.onResultAddress(parsePoi(data));
                }
            } else if (TextUtils.equals("instruction", param)) {
                if (confirmCallback != null) {
                    // Data other than exactly "confirm" or "cancel" invokes no callback.
                    if ("confirm".equals(data)) {
                        confirmCallback.onConfirmOrCancel(true);
                    } else if ("cancel".equals(data)) {
                        confirmCallback.onConfirmOrCancel(false);
                    }
                }

            }
        }
        return "-1";
    }

    public void setNaviStatusTool(CdNaviManager.NaviStatusTool tool) {
        this.naviStatusTool = tool;
    }

    public void setAddressCallback(CdNaviManager.AddressCallback addressCallback) {
        // Passing null clears the callback, after which appointed-address results are dropped.
        if (this.addressCallback != addressCallback) {
            this.addressCallback = addressCallback;
        }
    }

    public void setConfirmCallback(CdNaviManager.ConfirmCallback confirmCallback) {
        if (this.confirmCallback != confirmCallback) {
            this.confirmCallback = confirmCallback;
        }
    }

    /**
     * Builds a PoiModel from a JSON object string and returns null only for null or empty input.
     * The model is created before parsing starts. Malformed JSON therefore yields an empty model,
     * and a bad number yields a model filled up to the failing field. For {"name":"A","lat":"x"},
     * name, type and address are set, then parseDouble throws, and latitude, longitude and all
     * later fields keep their defaults.
     */
    public CdNaviManager.PoiModel parsePoi(String poi) {
        if (TextUtils.isEmpty(poi)) {
            return null;
        }
        CdNaviManager.PoiModel poiModel = null;
        try {
            poiModel = new CdNaviManager.PoiModel();
            JSONObject json = new JSONObject(poi);
            poiModel.poiName = json.optString("name", "");
            poiModel.type = json.optString("type", "");
            poiModel.poiAddress = json.optString("address", "");
            // A missing lat or lng becomes "0" and so 0.0. A JSON number such as 39.9 is read
            // through its string form "39.9".
            poiModel.latitude = Double.parseDouble(json.optString("lat", "0"));
            poiModel.longitude = Double.parseDouble(json.optString("lng", "0"));
            poiModel.shareUrl = json.optString("share_url", "");
            poiModel.city = json.optString("city", "");
            poiModel.province = json.optString("province", "");
            // Unlike the string fields above, which fall back to "", distance keeps the model's
            // default when the key is absent.
            if (json.has("distance")) {
                poiModel.poiDistance = json.optString("distance", "0");
            }
            if (json.has("poi_type")) {
                // Only the exact strings GCJ02, BD09 and WGS84 set a coordinate type; any other
                // value leaves poiType untouched.
                if (json.optString("poi_type").equals("GCJ02")) {
                    poiModel.poiType = CdNaviManager.PoiType.GCJ02;
                } else if (json.optString("poi_type").equals("BD09")) {
                    poiModel.poiType = CdNaviManager.PoiType.BD09;
                } else if (json.optString("poi_type").equals("WGS84")) {
                    poiModel.poiType = CdNaviManager.PoiType.WGS84;
                }
            }
            if (json.has("status")) {
                // optInt gives 0 when status cannot be converted to an int.
                poiModel.status = json.optInt("status");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return poiModel;
    }

}
