// Stand-in for the native message center (JNI), the client of the push server: it registers the user
// for pushed messages and fetches an access token, answering through engine message 525. No push
// server is reachable here: registering and fetching a token are refused; the center's parameters
// (token, push on/off) are kept and read back by key.
package com.baidu.platform.comjni.map.msgcenter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class NAMsgCenter {
    private final JSONObject params = new JSONObject();
    private boolean created;

    /** Non-zero once made. */
    public synchronized long create() {
        created = true;
        return 1;
    }

    public synchronized int release() {
        created = false;
        return 0;
    }

    public synchronized boolean startup() {
        return created;
    }

    /** Keeps every key of the JSON given. */
    public synchronized boolean setCenterParam(String json) {
        try {
            JSONObject in = new JSONObject(json);
            for (Iterator<String> it = in.keys(); it.hasNext(); ) {
                String key = it.next();
                params.put(key, in.get(key));
            }
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /** The kept values of the keys the JSON names; "" when none is kept. */
    public synchronized String getCenterParam(String json) {
        try {
            JSONObject in = new JSONObject(json);
            JSONObject out = new JSONObject();
            for (Iterator<String> it = in.keys(); it.hasNext(); ) {
                String key = it.next();
                if (params.has(key)) {
                    out.put(key, params.get(key));
                }
            }
            return out.length() == 0 ? "" : out.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    public boolean regMsgCenter(String json) {
        return false;
    }

    public boolean fetchAccessToken() {
        return false;
    }

    public boolean cancelRequest() {
        return false;
    }
}
