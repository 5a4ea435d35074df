/*
 * Pairs a SpeakPayload with a SpeechProgressCalculation by URL when they arrive separately:
 * whichever side asks first finds nothing and leaves its own object for the other's later lookup.
 */
package com.baidu.duer.dcs.link.puffer.dispatcher;

import android.text.TextUtils;

import com.baidu.duer.dcs.util.devicemodule.voiceoutput.message.SpeakPayload;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpeechProgressCache {
    private Map<String, SpeakPayload> payloads = new ConcurrentHashMap<>();
    private Map<String, SpeechProgressCalculation> calculations = new ConcurrentHashMap<>();

    /**
     * Example: getCalculation(u, p) first returns null and stores p, so a later getPayload(u, c)
     * returns p. An empty or null URL stores nothing and returns null.
     */
    public synchronized SpeechProgressCalculation getCalculation(String url, SpeakPayload payload) {
        SpeechProgressCalculation calculation = null;
        if (!TextUtils.isEmpty(url)) {
            calculation = calculations.get(url);
            if (calculation == null) {
                payloads.put(url, payload);

            }
        }

        return calculation;
    }

    public synchronized SpeakPayload getPayload(String url, SpeechProgressCalculation calculation) {
        SpeakPayload payload = null;
        if (!TextUtils.isEmpty(url)) {
            payload = payloads.get(url);
            if (payload == null) {
                calculations.put(url, calculation);
            }
        }

        return payload;
    }
}
