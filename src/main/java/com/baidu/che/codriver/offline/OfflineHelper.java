/*
 * Builds JSON directive strings and picks resource strings through the application context from
 * CoDriverApplication. Each directive has a "header" object holding namespace and name, plus a
 * "payload" object. Speak directives carry text content with format TEXT: the int overload first
 * resolves a string resource, and the network-error variant first picks a random entry from a
 * string array. Each builder returns null when building the JSON throws JSONException.
 */
package com.baidu.che.codriver.offline;

import com.baidu.che.codriver.CoDriverApplication;
import com.baidu.che.codriver.R;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineHelper {

    /**
     * Resolves the string resource through getSpeakContent, then delegates to the String overload,
     * so both overloads produce the same JSON layout.
     */
    public static String createOfflineSpeakDirective(int resId) {
        return createOfflineSpeakDirective(getSpeakContent(resId));
    }

    public static String createOfflineSpeakDirective(String contentText) {
        try {
            JSONObject response = new JSONObject();
            JSONObject header = new JSONObject();
            header.put("namespace", "ai.dueros.device_interface.voice_output");
            header.put("name", "Speak");
            response.put("header", header);
            JSONObject payload = new JSONObject();
            payload.put("content", contentText);
            payload.put("format", "TEXT");
            response.put("payload", payload);
            return response.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // Callers get null instead of an exception, so they must check the result before
            // sending it on.
            return null;
        }
    }

    public static String createSpeakWithNetworkError() {
        String[] networkUnavailable = CoDriverApplication.getContext().getResources().getStringArray(R.array.network_unavailable__gezi);
        // With the Random seeded from the current time, nextInt(length) yields an index from 0 to
        // length-1; for a three-entry array that is 0, 1 or 2. An empty array makes nextInt throw
        // IllegalArgumentException.
        String random = networkUnavailable[new Random(System.currentTimeMillis()).nextInt(networkUnavailable.length)];
        return createOfflineSpeakDirective(random);
    }

    public static String getSpeakContent(int resId) {
        return CoDriverApplication.getContext().getString(resId);
    }
    public static String getResStringFromArrayRandom(int id) {
        String []array = CoDriverApplication.getContext().getResources().getStringArray(id);
        // Uses the same time-seeded pick as createSpeakWithNetworkError, but returns the raw
        // string without wrapping it in a directive.
        String random = array[new Random(System.currentTimeMillis()).nextInt(array.length)];
        return random;
    }

    public static String createNoPayloadDirective(String namespace, String name) {
        try {
            JSONObject response = new JSONObject();
            JSONObject header = new JSONObject();
            header.put("namespace", namespace);
            header.put("name", name);
            response.put("header", header);
            // The payload is an empty object rather than missing, so a successful result has both
            // "header" and "payload" keys.
            JSONObject payload = new JSONObject();
            response.put("payload", payload);
            return response.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String createGotoPageDirective(String page) {
        try {
            JSONObject response = new JSONObject();
            JSONObject header = new JSONObject();
            header.put("namespace", "ai.dueros.device_interface.extensions.iov_media_control");
            header.put("name", "GotoPage");
            response.put("header", header);
            JSONObject payload = new JSONObject();
            // The action is fixed to OPEN, so only the page name varies between calls.
            payload.put("page", page);
            payload.put("action", "OPEN");
            response.put("payload", payload);
            return response.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
