// Stand-in for the mini-app runtime's data prefetcher: no mini-app process or script engine runs here, so a
// prefetch event reaches no one (logged).
package com.baidu.swan.apps.core.prefetch;

import android.util.Log;

public final class PrefetchManager {

    private static final PrefetchManager INSTANCE = new PrefetchManager();

    private PrefetchManager() {
    }

    public static PrefetchManager getInstance() {
        return INSTANCE;
    }

    public void dispatch(PrefetchEvent event) {
        Log.d("PrefetchManager", "no mini-app runtime, prefetch dropped: " + (event == null ? null : event.appId));
    }
}
