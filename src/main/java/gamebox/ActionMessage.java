/*
 * Builds and reads encrypted action messages for a game package. encodeAction puts the package
 * name, the event type's enum name and optional extra data into a JSON object, then encrypts its
 * text through HybridCipher. decodeAction reverses this into one flat string map. Both methods use
 * the same hex RSA modulus. getServiceComponent joins the package name and a fixed service class
 * name into a component string.
 */
package gamebox;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionMessage {
    public static String encodeAction(String packageName, CloudEventType eventType, Map<String, String> extraData) {
        try {
            JSONObject message = new JSONObject();
            message.put("pkg", packageName);
            message.put("action", eventType.name());
            // A null extraData leaves the "extraData" key out, so decodeAction then returns only
            // pkg and action.
            if (null != extraData) {
                message.put("extraData", new JSONObject(extraData));
            }
            return HybridCipher.encryptWithPublicKey(message.toString(), "D1889DD681CFE66E0D78EF1EADCB952AE2524E07660D859691637524C7E881207E43EDF7E17EB1EDF38941A8A2E4EB18CC4EC18BEEB92ED810654FD0F77177089BB0E058821217849D18071E90CD5300150DC89A019A3B67FA3E74692A206ADBC834A5615719927091C12068DB85BDB70BF55D1095CB5F9C3CD9C9B8ABBC5C49");
        } catch (JSONException e) {
            // A JSON failure gives an empty string, the same value HybridCipher returns on its own
            // failures.
            return "";
        }
    }

    public static Map<String, String> decodeAction(String actionMessage) {
        Map<String, String> eventData = new HashMap<>();
        try {
            String decryptedMessage = HybridCipher.decryptWithPublicKey(actionMessage, "D1889DD681CFE66E0D78EF1EADCB952AE2524E07660D859691637524C7E881207E43EDF7E17EB1EDF38941A8A2E4EB18CC4EC18BEEB92ED810654FD0F77177089BB0E058821217849D18071E90CD5300150DC89A019A3B67FA3E74692A206ADBC834A5615719927091C12068DB85BDB70BF55D1095CB5F9C3CD9C9B8ABBC5C49");
            // On failure HybridCipher returns an empty string, which JSONObject rejects, so the
            // method returns an empty map.
            JSONObject message = new JSONObject(decryptedMessage);
            String action = message.optString("action");
            eventData.put("pkg", message.optString("pkg"));
            eventData.put("action", action);

            JSONObject eventExtraMessage = message.optJSONObject("extraData");
            if (eventExtraMessage != null) {
                Iterator<String> keys = eventExtraMessage.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Extra keys share the map with pkg and action, so an extra key named "pkg" or
                    // "action" overwrites those entries.
                    eventData.put(key, eventExtraMessage.optString(key));
                }
            }
        } catch (JSONException ignore) {
        }
        return eventData;
    }

    public static String getServiceComponent(String packageName) {
        return packageName + "/com.baidu.operationsdk.BDGameService";
    }
}
