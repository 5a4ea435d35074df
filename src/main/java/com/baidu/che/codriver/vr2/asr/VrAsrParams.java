package com.baidu.che.codriver.vr2.asr;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra parameters handed to the recogniser with each recognition (e.g. whether the answer's
 * speech is synthesised in the cloud together with the result).
 */
public class VrAsrParams {
    private static final Map<String, Object> PARAMS = new HashMap<>();

    public static synchronized void putParam(String key, Object value) {
        PARAMS.put(key, value);
    }

    public static synchronized Map<String, Object> getParams() {
        return new HashMap<>(PARAMS);
    }
}
