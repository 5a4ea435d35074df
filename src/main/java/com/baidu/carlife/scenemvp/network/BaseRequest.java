/*
 * Base class for signed HTTP requests. A Bundle or a ready-made parameter map is signed and sent
 * to the subclass URL, and the subclass itself receives the response as the RequestCallback.
 * execute(Bundle) and executeWithEvent copy the bundle into the shared parameter map. The
 * no-argument and event variants of execute then read it back through getParams(), add a "sign"
 * entry computed by generateSign, and pass that same map to sendRequest. Subclasses supply
 * getUrl() and the callback methods, and may replace the salt fields before a request is signed.
 */
package com.baidu.carlife.scenemvp.network;

import android.os.Bundle;

import com.baidu.galdera.common.net.HttpClient2;
import com.baidu.galdera.common.net.RequestCallback;
import com.baidu.carlife.radio.request.BundleUtils;
import com.baidu.carlife.radio.api.RadioRequest;
import com.baidu.iov.aiapps.common.util.CryptoUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class BaseRequest implements RequestCallback, RadioRequest {
    private static final String TAG = "a";

    // 调试-true
    public static final boolean DEBUG = false;

    /**
     * Parameters of the current request. This same map object is signed, gets "sign" (and "event")
     * added, and is passed to the HTTP client; the next execute(Bundle) replaces it.
     */
    private Map<String, String> mParams;
    /** The salt around the signed parameters; a subclass may set its own. */
    protected String signPrefix = "<SIGN_SALT_PREFIX>";
    protected String signSuffix = "<SIGN_SALT_SUFFIX>";
    /** When the last request went out (response times are logged from it). */
    protected long startRequestTime;

    public void execute(Bundle extras) {
        mParams = BundleUtils.bundleToMap(extras);
        execute();
    }

    public void executeWithEvent(Bundle extras, String event) {
        mParams = BundleUtils.bundleToMap(extras);
        execute(event);
    }

    protected void sendRequest(String url, Map<String, String> requestStringParams, RequestCallback callback) {
        startRequestTime = System.currentTimeMillis();
        HttpClient2.request(url, requestStringParams, callback);
    }

    @Override
    public Map<String, String> getParams() {
        return mParams;
    }

    @Override
    public void execute() {
        Map<String, String> params = getParams();
        // An empty or missing parameter set sends nothing and reports nothing to any callback.
        if (params == null || params.size() == 0) {
            return;
        }
        mParams = params;
        String sign = generateSign(params);
        mParams.put("sign", sign);

        sendRequest(getUrl(), mParams, this);
    }

    public void execute(String event) {
        Map<String, String> params = getParams();
        if (params == null || params.size() == 0) {
            return;
        }
        mParams = params;
        String sign = generateSign(params);
        mParams.put("sign", sign);
        // The event is added after signing, so it is not covered by the signature.
        mParams.put("event", event);

        sendRequest(getUrl(), mParams, this);
    }

    @Override
    public String getUrl() {
        // Null here; each subclass shown overrides it with its own endpoint.
        return null;
    }

    // MD5 over the sorted, URL-encoded key=value pairs wrapped in the salt
    protected String generateSign(Map<String, String> map) {
        if (map == null || map.size() == 0) {
            return "";
        }

        // Keys are sorted so the signature does not depend on map iteration order. Pairs are
        // joined with no separator, so {b="x y", a=null} gives "a=b=x+y" before the salt is
        // wrapped around it.
        List<String> keys = new ArrayList<>(map.keySet());
        StringBuffer content = new StringBuffer();
        Collections.sort(keys);
        try {
            for (String key : keys) {
                String value = map.get(key);
                if (value == null) {
                    value = "";
                    // Null values are written back as "" into the caller's map, so the parameters
                    // that are sent match the ones that were signed.
                    map.put(key, value);
                }
                content.append(key);
                content.append("=");
                content.append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so in practice this branch is
            // not reached.
            e.printStackTrace();
        }

        return CryptoUtils.toMd5(signPrefix + content.toString() + signSuffix);
    }

}
