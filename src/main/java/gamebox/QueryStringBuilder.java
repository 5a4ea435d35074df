package gamebox;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

/**
 *  Query String Builder
 */

public final class QueryStringBuilder {
    /**
     * Based on param to build url query string for GET method
     *
     * @param params param map of key value
     * @param encode default encode charset if null, use "ISO-8859-1"
     *
     * @return Query string
     */
    public static String buildQuery(HashMap<String, String> params, String encode) {
        // Pairs come out in HashMap iteration order, not insertion order. An empty map gives an
        // empty string.
        StringBuilder sb = new StringBuilder();
        Iterator keys = params.keySet().iterator();
        while (keys.hasNext()) {
            String rawKey = (String) keys.next();
            String key = urlEncode(rawKey, encode);
            String value = params.get(rawKey);
            // A null value is encoded as an empty one, giving "key=".
            if (value == null) {
                value = "";
            }
            value = urlEncode(value, encode);
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(key);
            sb.append("=");
            sb.append(value);
        }
        return sb.toString();
    }

    /**
     * Form encoding, so a space becomes "+". For example, {"a b": "x&y"} gives "a+b=x%26y".
     */
    private static String urlEncode(String s, String encode) {
        if (encode == null) {
            encode = "ISO-8859-1";
        }
        try {
            return URLEncoder.encode(s, encode);
        } catch (UnsupportedEncodingException ex) {
            // An unknown charset name is rethrown unchecked.
            throw new IllegalArgumentException(ex);
        }
    }
}
