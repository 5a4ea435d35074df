package com.baidu.platform.comapi.newsearch;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One search engine request: the url, its query and post parameters and how the answer is wanted.
 * toString() gives the JSON request text the search engine takes; the query parameters are under
 * "uri_param".
 */
public class EngineParams {
    public enum DataFormat {
        JSON("json"), PROTOBUF("pb"), UNKNOWN("unknown");

        private final String nativeValue;

        DataFormat(String nativeValue) {
            this.nativeValue = nativeValue;
        }

        public String getNativeValue() {
            return nativeValue;
        }
    }

    public enum HttpMethod {
        GET, POST
    }

    private final String url;
    private final Map<String, String> queryParams = new LinkedHashMap<>();
    private final Map<String, String> postParams = new LinkedHashMap<>();
    private DataFormat dataFormat = DataFormat.JSON;
    private HttpMethod method = HttpMethod.GET;
    private boolean cached;
    private int resultType;
    private int monitorAction;
    private int businessid;
    private boolean offlineSearch;
    private boolean mmproxy = true;
    private boolean phoneInfo;
    private boolean hasNewSign;
    private boolean sign = true;
    private boolean encode;
    private String geoname;

    public EngineParams(String url) {
        this.url = url;
    }

    public void addQueryParam(String key, Object value) {
        queryParams.put(key, String.valueOf(value));
    }

    public String getQueryParam(String key) {
        return queryParams.get(key);
    }

    public void addPostParam(String key, Object value) {
        postParams.put(key, String.valueOf(value));
    }

    public void addPostParam(Map<String, String> params) {
        postParams.putAll(params);
    }

    public void setDataFormat(DataFormat dataFormat) {
        this.dataFormat = dataFormat;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setMonitorAction(int monitorAction) {
        this.monitorAction = monitorAction;
    }

    public void setBusinessid(int businessid) {
        this.businessid = businessid;
    }

    public void setOfflineSearch(boolean offlineSearch) {
        this.offlineSearch = offlineSearch;
    }

    public void setMmproxy(boolean mmproxy) {
        this.mmproxy = mmproxy;
    }

    public void setPhoneInfo(boolean phoneInfo) {
        this.phoneInfo = phoneInfo;
    }

    public void setHasNewSign(boolean hasNewSign) {
        this.hasNewSign = hasNewSign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public void setEncode(boolean encode) {
        this.encode = encode;
    }

    public void setGeoname(String geoname) {
        this.geoname = geoname;
    }

    public static String urlencode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    @Override
    public String toString() {
        try {
            JSONObject json = new JSONObject();
            json.put("url", url == null ? "" : url);
            json.put("method", method.name());
            json.put("data_format", dataFormat.getNativeValue());
            json.put("uri_param", new JSONObject(queryParams));
            if (!postParams.isEmpty()) {
                json.put("post_param", new JSONObject(postParams));
            }
            json.put("result_type", resultType);
            json.put("monitor_action", monitorAction);
            json.put("businessid", businessid);
            json.put("cached", cached);
            json.put("offline_search", offlineSearch);
            json.put("mmproxy", mmproxy);
            json.put("phoneinfo", phoneInfo);
            json.put("new_sign", hasNewSign);
            json.put("sign", sign);
            json.put("encode", encode);
            if (geoname != null) {
                json.put("geoname", geoname);
            }
            return json.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
