// Stand-in for the speech SDK's event context: the app context (wrapped) and named timings of engine calls
// (logged with their cost).
package com.baidu.speech;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;

public class EventContext extends ContextWrapper {
    public EventContext(Context context) {
        super(context);
    }

    /** The bytes at a URI: "assets:///name" from the app's assets, anything else through URL. */
    public byte[] loadBytesFromUri(String uri) throws IOException {
        try (InputStream in = uri.startsWith("assets:///") ? getAssets().open(uri.substring(10))
                : new URL(uri).openStream()) {
            return in.readAllBytes();
        }
    }

    public JSONObject loadJsonFromUri(String uri) throws IOException, JSONException {
        return new JSONObject(new String(loadBytesFromUri(uri), "UTF-8"));
    }

    /** Root mean square of the 16-bit little-endian PCM samples in the first length bytes. */
    public float computePower(byte[] data, int length) {
        int count = length / 2;
        if (count == 0) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < count; i++) {
            short sample = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
            sum += sample * sample;
        }
        return (float) Math.sqrt(sum / count);
    }

    /** The first value under key in json or any object or array inside it, or null. */
    public Object searchItemFromJson(Object json, String key) {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            if (object.has(key)) {
                return object.opt(key);
            }
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                Object found = searchItemFromJson(object.opt(keys.next()), key);
                if (found != null) {
                    return found;
                }
            }
        } else if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            for (int i = 0; i < array.length(); i++) {
                Object found = searchItemFromJson(array.opt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public Timing newTiming(String name) {
        return new Timing(name);
    }

    public static class Timing {
        private final String name;
        private long begin;

        Timing(String name) {
            this.name = name;
        }

        public void beginRecord() {
            begin = System.currentTimeMillis();
        }

        public void endRecordAndDump(int audioMills, String call) {
            Log.d("EventContext", name + " " + call + " took " + (System.currentTimeMillis() - begin)
                    + " ms for " + audioMills + " ms of audio");
        }
    }
}
