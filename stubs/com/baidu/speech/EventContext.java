// Stand-in for the speech SDK's event context: the app context (wrapped) and named timings of engine calls
// (logged with their cost).
package com.baidu.speech;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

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
