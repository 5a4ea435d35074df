// Stand-in for the speech SDK's event context: the app context (wrapped) and named timings of engine calls
// (logged with their cost).
package com.baidu.speech;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

public class EventContext extends ContextWrapper {
    public EventContext(Context context) {
        super(context);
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
