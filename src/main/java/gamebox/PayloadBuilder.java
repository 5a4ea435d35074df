/*
 * Wraps a message as JSON holding a creation time and the message encrypted under the app secret.
 * The same millisecond value is both passed to the cipher and sent as createTime.
 */
package gamebox;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayloadBuilder {

    /**
     * message must be non-null, since toString is called on it.
     */
    public static String buildEncryptedPayload(String message) throws UnsupportedEncodingException, JSONException {
        long currentTimeMillis = System.currentTimeMillis();
        String encrypted = PayloadCipher.encrypt(GameBoxConfig.appSecret, currentTimeMillis, message.toString());
        JSONObject json = new JSONObject();
        json.put("createTime", currentTimeMillis);
        json.put("msg", encrypted);
        return json.toString();
    }

    public PayloadBuilder() {
    }
}
