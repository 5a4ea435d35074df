// Stand-in for the mini-app runtime's event type: an event id with optional extras.
package com.baidu.swan.apps.runtime;

import android.os.Bundle;

public final class SwanEvents {

    private SwanEvents() {
    }

    public static class SwanEvent {
        public final String id;
        private final Bundle extras;

        public SwanEvent(String id, Bundle extras) {
            this.id = id;
            this.extras = extras;
        }

        public boolean getBoolean(String key, boolean defValue) {
            return extras == null ? defValue : extras.getBoolean(key, defValue);
        }

        @Override
        public String toString() {
            return "SwanEvent(" + id + ")";
        }
    }
}
