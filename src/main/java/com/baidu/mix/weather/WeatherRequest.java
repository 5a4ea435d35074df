/*
 * Builds a signed POST request for current weather at the device's location and hands the raw
 * response text or the error type to the Callback2 given at construction. getPostRequestParams
 * gathers version, key, channel and coordinates, signs them with generateSign, then adds the
 * signature and every parameter to the request.
 */
package com.baidu.mix.weather;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.network.base.BaseJsonRequest;
import com.baidu.carlife.network.base.RequestParams;
import com.baidu.che.codriver.common.CommonConfig;
import com.baidu.che.codriver.request.ApiConstants;
import com.baidu.che.codriver.util.LocationUtil;
import com.baidu.iov.aiapps.common.util.CryptoUtils;
import com.baidu.che.codriver.util.CoDriverUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 获取实时天气信息接口
 */
public class WeatherRequest extends BaseJsonRequest {
    private static final String TAG = "QueryWeatherRequest";
    private final Callback2 callback;

    public WeatherRequest(Callback2 callback){
        this.callback = callback;
    }

    @Override
    protected String getUrl() {
        return ApiConstants.getWeatherHost();
    }

    @Override
    protected RequestParams getPostRequestParams() {
        final RequestParams params = new RequestParams();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("av",  CoDriverUtil.getAV());
        paramsMap.put("ak", CommonConfig.getAk());
        paramsMap.put("cn", CommonConfig.getChannel());

        double lat = LocationUtil.getInstance().getLatitude();
        double lng = LocationUtil.getInstance().getLongitude();
        // Longitude comes first, joined by an underscore: longitude 116.4 and latitude 39.9 give
        // "116.4_39.9".
        paramsMap.put("crd", lng +  "_" + lat);
        paramsMap.put("coordtype", "2");

        // The signature is computed before "sign" is added, so it covers only the five map
        // entries.
        final String signContent = generateSign(paramsMap);
        params.put("sign", signContent);

        for (String key : paramsMap.keySet()) {
            params.put(key, paramsMap.get(key));
        }
        return params;
    }

    @Override
    protected int responseSuccessCallBack(final String response) throws JSONException {
        LogUtil2.i(TAG, "WeatherRequest.onSuccess");
        // Passes the body through unparsed; a JSONException thrown by the callback propagates out
        // of this method.
        callback.onSuccess(response);
        return 0;
    }

    @Override
    protected void responseErrorCallBack(final int errorType) {
        LogUtil2.i(TAG, "WeatherRequest.onError");
        callback.onError(errorType);
    }


    /**
     * 生成sign数据
     *
     * @param paramsMap requestParams
     * @return sign
     */
    private String generateSign(Map<String, String> paramsMap) {
        if (paramsMap == null || paramsMap.size() == 0) {
            return "";
        }
        List<String> mapKeys = new ArrayList<String>(paramsMap.keySet());
        StringBuilder stringBuffer = new StringBuilder();
        // Keys are sorted in String order, so the five entries are always joined as ak, av, cn,
        // coordtype, crd.
        Collections.sort(mapKeys);
        try {
            for (String key : mapKeys) {
                String val = paramsMap.get(key);
                // 空值按空串处理
                if (val == null) {
                    // Writes the empty string back into the caller's map, so the request later
                    // sends an empty value instead of null for that key.
                    paramsMap.put(key, "");
                    val = "";
                }
                // Pairs are concatenated with no separator and only values are URL-encoded as
                // UTF-8, e.g. ak=1 and av=2 give "ak=1av=2".
                stringBuffer.append(key);
                stringBuffer.append("=");
                stringBuffer.append(URLEncoder.encode(val, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtil2.d(TAG, "stringBuffer : ", stringBuffer);
        // The signature is the MD5 of the joined text placed between a fixed prefix and a fixed
        // suffix; any change to key order, encoding or separators changes it.
        String sign = CryptoUtils.toMd5("<SIGN_SALT_PREFIX>" + stringBuffer.toString() + "<SIGN_SALT_SUFFIX>");
        return sign;
    }

    public interface Callback2 {

        void onSuccess(final String response) throws JSONException;

        void onError(final int errorType);
    }
}
