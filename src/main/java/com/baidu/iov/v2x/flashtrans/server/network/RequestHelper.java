/*
 * Builds JSON request bodies and the shared map of common request parameters, and signs a sorted
 * parameter map by storing RequestSigner's result under the sign key.
 */
package com.baidu.iov.v2x.flashtrans.server.network;

import com.baidu.iov.v2x.flashtrans.server.V2xConfig;
import com.baidu.iov.v2x.flashtrans.server.util.RequestSigner;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * http请求公共参数、请求体与签名工具类.
 *
 */
public class RequestHelper {

    /**
     * Created once and reused: getCommonParams returns this same map, so changes a caller makes to
     * it show up in later calls.
     */
    private static HashMap<String, Object> commonParams;
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * 创建Json的请求体.
     * */
    public static RequestBody createJsonBody(String json) {

        return RequestBody.create(JSON_MEDIA_TYPE, json);
    }

    /**
     * 获取公共参数集合，并附带当前接口调用的时间戳，（默认版本号为 1.0)
     */
    public static Map<String, Object> getCommonParams() {
        if (commonParams == null) {
            commonParams = new HashMap<>();

            // 版本号
            commonParams.put("vercode", 10);

            // v2x的唯一标识
            commonParams.put("uuid", V2xConfig.uuid);

            // 版本号名称
            commonParams.put("version", "1.0");
        }

        // 实时当前时间戳，毫秒
        commonParams.put("timestamp", System.currentTimeMillis());

        // The timestamp is rewritten on each call, so every request gets the time of its own call.
        return commonParams;
    }

    /**
     * 添加公共参数.
     */

    public static void addCommonParams(Map<String, Object> params) {
        if (params != null) {
            // putAll overwrites any caller value under vercode, uuid, version or timestamp.
            params.putAll(getCommonParams());
        }
    }

    /**
     * 对请求参数进行签名.
     */
    public static void sign(TreeMap<String, Object> params) {
        // 在这里对请求参数集合 params 进行签名，将字符串赋值给 sign
        String sign = RequestSigner.sign(params);
        if (sign == null) {
            sign = "";
        }

        // The sign entry is added only after RequestSigner.sign has read the map, so it is not
        // among that call's inputs; signing the same map again would include the earlier sign
        // value.
        params.put("sign", sign);
    }
}
