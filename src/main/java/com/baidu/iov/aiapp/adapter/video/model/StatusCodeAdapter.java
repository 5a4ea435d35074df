/*
 * Constants for player status, warning and error codes, plus helpers that wrap a single key and
 * value in a JSON object. By name the codes group into negative errors, 2001 to 2009 and 2101 to
 * 2108 for status events, and 3001 to 3005 for warnings, with 100 as OK.
 */
package com.baidu.iov.aiapp.adapter.video.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatusCodeAdapter {
    private static final boolean DEBUG = false;

    public static final String KEY_STATUS_CODE = "code";

    private static final String TAG = "LiveStatusCodeAdapter";

    public static final int ERROR_TIMEOUT = -2302;
    public static final int ERROR_UNKNOWN_SOURCE = -2301;
    public static final int ERROR_NETWORK_TIMEOUT = -2022;
    public static final int ERROR_PERMISSION = -111;

    public static final String ERR_NETWORK_NAME = "MEDIA_ERR_NETWORK";
    public static final String ERR_DECODE_NAME = "MEDIA_ERR_DECODE";
    public static final String ERR_SRC_NOT_SUPPORTED_NAME = "MEDIA_ERR_SRC_NOT_SUPPORTED";
    public static final String KEY_ERR_MSG = "errMsg";

    public static final int STATUS_OK = 100;
    public static final int STATUS_START = 2001;
    public static final int STATUS_PAUSE = 2002;
    public static final int STATUS_RESUME = 2003;
    public static final int STATUS_END = 2004;
    public static final int STATUS_BUFFER_START = 2005;
    public static final int STATUS_BUFFER_END = 2006;
    public static final int STATUS_SEEK_START = 2007;
    public static final int STATUS_SEEK_END = 2008;
    public static final int STATUS_PREPARED = 2009;
    public static final int STATUS_INIT = 2101;
    public static final int STATUS_PLAYING = 2102;
    public static final int STATUS_LOADING = 2103;
    public static final int STATUS_LOADED = 2104;
    public static final int STATUS_RENDER = 2105;

    public static final int STATUS_MUTE = 2106;
    public static final int STATUS_UNMUTE = 2107;
    public static final int STATUS_SPEED_CHANGED = 2108;

    public static final int WARN_LOW_BITRATE = 3001;
    public static final int WARN_FRAME_DROP = 3002;
    public static final int WARN_STALL = 3003;
    public static final int WARN_HIGH_LATENCY = 3005;

    /**
     * Wraps the code under the key code, so codeToJsonString(2001) yields {"code":2001}.
     */
    public static String codeToJsonString(int code) {
        return buildJson(KEY_STATUS_CODE, code).toString();
    }

    /**
     * Only Integer and String values are stored; any other type, including null or a Long, leaves
     * the object empty, e.g. buildJson("code", 5L) gives {}. A JSONException is swallowed and the
     * object is returned as it stands.
     */
    public static JSONObject buildJson(String key, Object value) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (value instanceof Integer) {
                // The cast unboxes the value so the int overload of put is used.
                jsonObject.put(key, (int) value);
            } else if (value instanceof String) {
                jsonObject.put(key, value);
            }
        } catch (JSONException e) {
            return jsonObject;
        }
        return jsonObject;
    }
}
