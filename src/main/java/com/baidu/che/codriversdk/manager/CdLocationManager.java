/*
 * Gives blocking access to a location service over the "location.tool" channel of RequestManager.
 * Each query sends a command name and a string payload through sendRequest, then converts the
 * reply: JSON into a LocationInfo via convertJson, "true" into a boolean, and digits into an int.
 * Registering a LocationTool sends "set", looks up the handler lazily and hands it the tool; a
 * null tool is routed to a reset instead.
 */
package com.baidu.che.codriversdk.manager;

import android.text.TextUtils;

import com.baidu.che.codriversdk.INoProguard;
import com.baidu.che.codriversdk.LogUtil;
import com.baidu.che.codriversdk.RequestManager;
import com.baidu.che.codriversdk.command.LocationCommandHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class CdLocationManager implements INoProguard {

    /**
     * JSON keys read by convertJson; LOCTYPE is also the key of the payload built by
     * isLocationEffective.
     */
    public static final String EXT_DATA = "ext_data";
    public static final String REDIUS = "redius";
    public static final String ADDRESS = "address";
    public static final String STREET = "street";
    public static final String CITY = "city";
    public static final String LOCTYPE = "locType";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String DIRECTION = "direction";
    public static final String SPEED = "speed";

    public static final String FUNC_GET_LOCATION = "get_location";
    public static final String FUNC_GET_LAST_LOCATION = "get_last_location";
    public static final String FUNC_IS_LOCATION_EFFECTIVE = "is_location_effective";
    public static final String FUNC_IS_STARTED = "is_started";
    public static final String FUNC_REQUEST_LOCATION = "request_location";

    public static CdLocationManager getInstance() {
        return CdLocationManagerHolder.INSTANCE;
    }

    /**
     * Null until setLocationTool first obtains a handler; resetLocationTool does not look one up.
     */
    private LocationCommandHandler mHandler;

    private static class CdLocationManagerHolder {
        private static CdLocationManager INSTANCE = new CdLocationManager();
    }

    /**
     * Sends an empty payload; a null or empty reply yields a LocationInfo with default fields.
     */
    public LocationInfo getLocation() {
        String location = sendRequest(FUNC_GET_LOCATION, "");
        return convertJson(location);
    }


    public LocationInfo getLastKnownLocation() {
        String lastKnownLocation = sendRequest(FUNC_GET_LAST_LOCATION, "");
        return convertJson(lastKnownLocation);
    }


    /**
     * Never returns null. Null, empty or malformed JSON leaves every field at its Java default (0,
     * 0.0, null). Missing keys follow the org.json opt rules: ints become 0, doubles NaN and
     * strings "". Example: {"latitude":39.9,"city":"A"} gives latitude 39.9, longitude NaN,
     * direction 0, city "A" and street "".
     */
    public LocationInfo convertJson(String locationJson) {
        LocationInfo locationInfo = new LocationInfo();
        if (!TextUtils.isEmpty(locationJson)) {
            try {
                JSONObject jsonObject = new JSONObject(locationJson);
                locationInfo.direction = jsonObject.optInt(DIRECTION);
                locationInfo.latitude = jsonObject.optDouble(LATITUDE);
                locationInfo.longitude = jsonObject.optDouble(LONGITUDE);
                locationInfo.locType = jsonObject.optInt(LOCTYPE);
                locationInfo.speed = jsonObject.optDouble(SPEED);

                locationInfo.city = jsonObject.optString(CITY);
                locationInfo.street = jsonObject.optString(STREET);
                locationInfo.address = jsonObject.optString(ADDRESS);
                locationInfo.radius = jsonObject.optDouble(REDIUS);
                locationInfo.extData = jsonObject.optString(EXT_DATA);

            } catch (JSONException e) {
                // The exception is only printed, and the caller still gets the default-filled
                // object.
                e.printStackTrace();
            }
        }
        return locationInfo;
    }


    /**
     * Sends {"locType":N}. Boolean.parseBoolean is true only for "true" in any case, so a null,
     * empty or other reply gives false. A JSONException while building the payload also gives
     * false.
     */
    public boolean isLocationEffective(int locType) {
        boolean result = false;
        try {
            JSONObject info = new JSONObject();
            info.put(LOCTYPE, locType);

            result = Boolean.parseBoolean(sendRequest(FUNC_IS_LOCATION_EFFECTIVE, info.toString()));
        } catch (JSONException e) {
            // ignore
        }
        return result;
    }


    public boolean isStarted() {
        // Parsed the same way as isLocationEffective: anything but "true" (ignoring case),
        // including null, is false.
        return Boolean.parseBoolean(sendRequest(FUNC_IS_STARTED, ""));
    }


    /**
     * Returns -1 for a null or empty reply, and a reply of "5" returns 5. A non-numeric reply
     * makes Integer.parseInt throw NumberFormatException to the caller.
     */
    public int requestLocation() {
        String result = sendRequest(FUNC_REQUEST_LOCATION, "");
        if (TextUtils.isEmpty(result)) {
            return -1;
        }
        return Integer.parseInt(result);
    }


    /**
     * Blocks until the service replies and returns that reply, which the callers here treat as
     * possibly null or empty.
     */
    public String sendRequest(String command, String string) {
        return RequestManager.getInstance().sendRequestSync("location.tool", command, string);
    };


    /**
     * Callback base for setLocationTool; the default onReceive returns false for any message and
     * value, so subclasses override it.
     */
    public static abstract class LocationTool implements INoProguard{
        public static final String ON_RECEIVE_ERROR = "on_receive_error";
        public static final String ON_RECEIVE_LOCATION = "on_receive_location";
        public static final String ON_CONNECT_HOTSPOT_MESSAGE = "on_connect_hotspot_message";
        public static final String ON_LOC_DIAGNOSTIC_MESSAGE = "on_loc_diagnostic_message";

        /**
         * 消息返回
         */
        public boolean onReceive(String message, String value){
            return false;
        }

    }

    public void setLocationTool(LocationTool tool) {
        // A null tool unregisters: it sends "reset" instead of "set" and returns without a handler
        // lookup.
        if (tool == null) {
            LogUtil.d("CdCarInfoQueryManager", "setQueryCarInfoTool() tool == null");
            resetLocationTool();
            return;
        }
        sendRequest("set", null);
        if (mHandler == null) {
            mHandler = (LocationCommandHandler) RequestManager.getInstance().getCommandHandler("location.tool");
        }
        if (mHandler != null) {
            mHandler.setLocationTool(tool);
        }
    }

    private void resetLocationTool() {
        sendRequest("reset", null);
        if (mHandler != null) {
            mHandler.setLocationTool(null);
        }
    }

    public static class LocationInfo {
        public double latitude;
        public double longitude;
        public int locType;
        public double speed;
        public double radius;
        public int direction;
        public String address;
        public String city;
        public String street;
        public String extData;

        @Override
        public String toString() {
            // Builds one semicolon-separated line, in which null string fields print as "null" and
            // doubles taken from missing keys print as "NaN".
            return new StringBuffer("location:").append("latitude=").append(latitude)
                    .append(";longitude=").append(longitude)
                    .append(";locType=").append(locType)
                    .append(";speed=").append(speed)
                    .append(";redius=").append(radius)
                    .append(";direction=").append(direction)
                    .append(";address=").append(address)
                    .append(";city=").append(city)
                    .append(";street=").append(street)
                    .append(";extData=").append(extData).toString();
        }
    }
}
