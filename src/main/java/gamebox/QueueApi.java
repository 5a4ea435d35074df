/*
 * Client calls for a game's play queue: query its info, jump ahead, leave it and enter it. Each
 * method builds a JSON body with the device id and app id and encrypts it with PayloadBuilder. It
 * posts the result to a path under the configured API base URL via UrlSigner and parses the
 * reply's "response" object. Network or parse failures are printed and become null, or -1 for
 * exitQueue; an empty reply gives the same result.
 */
package gamebox;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 排队 API
 */
public final class QueueApi {

    /**
     * Returns the reply's "response" object, or null for an empty reply or any exception;
     * getJSONObject throws when the key is missing, so that case also ends in null.
     */
    public static JSONObject fetchQueueInfo(Context context, int appId) {
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put("cuid", DeviceUtil2.getUniqueId());
            requestBody.put("appId", appId);
            requestBody.put("accountBackup", true);
            String encryptedPayload = PayloadBuilder.buildEncryptedPayload(requestBody.toString());
            String url = GameBoxConfig.apiBaseUrl + "/play/queue/info";
            String response = UrlSigner.postText(context, url, encryptedPayload);
            if (!TextUtils.isEmpty(response)) {
                JSONObject json = new JSONObject(response);
                JSONObject data = json.getJSONObject("response");
                return data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Requests exactly one jump per call, since jumpCount is fixed at 1; null results arise as in
     * fetchQueueInfo.
     */
    public static JSONObject jumpQueue(Context context, int appId) {
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put("cuid", DeviceUtil2.getUniqueId());
            requestBody.put("appId", appId);
            requestBody.put("jumpCount", 1);
            String encryptedPayload = PayloadBuilder.buildEncryptedPayload(requestBody.toString());
            String url = GameBoxConfig.apiBaseUrl + "/play/queue/jump";
            String response = UrlSigner.postText(context, url, encryptedPayload);
            if (!TextUtils.isEmpty(response)) {
                JSONObject json = new JSONObject(response);
                JSONObject data = json.getJSONObject("response");
                return data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the reply's "status", or -1 when that field is missing or not convertible to int,
     * the reply is empty or a step throws, so a server status of -1 looks the same as a failure.
     */
    public static int exitQueue(Context context, int appId) {
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put("cuid", DeviceUtil2.getUniqueId());
            requestBody.put("appId", appId);
            String encryptedPayload = PayloadBuilder.buildEncryptedPayload(requestBody.toString());
            String url = GameBoxConfig.apiBaseUrl + "/play/queue/exit";
            String response = UrlSigner.postText(context, url, encryptedPayload);
            if (!TextUtils.isEmpty(response)) {
                JSONObject json = new JSONObject(response);
                JSONObject data = json.getJSONObject("response");
                return data.optInt("status", -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * The body carries only the device id and app id; returns null on an empty reply or any
     * failure.
     */
    public static JSONObject enterQueue(Context context, int appId) {
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put("cuid", DeviceUtil2.getUniqueId());
            requestBody.put("appId", appId);
            String encryptedPayload = PayloadBuilder.buildEncryptedPayload(requestBody.toString());
            String url = GameBoxConfig.apiBaseUrl + "/play/queue/in";
            String response = UrlSigner.postText(context, url, encryptedPayload);
            if (!TextUtils.isEmpty(response)) {
                JSONObject json = new JSONObject(response);
                JSONObject data = json.getJSONObject("response");
                return data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
