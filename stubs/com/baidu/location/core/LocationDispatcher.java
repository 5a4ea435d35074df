// Stand-in for the location SDK service's delivery of results to its bound clients (message number +
// bundle over the service's messengers): no client binds to that service in this app, so each
// dispatch reaches no one and is counted only.
package com.baidu.location.core;

import android.os.Bundle;

public class LocationDispatcher {
    private static final LocationDispatcher INSTANCE = new LocationDispatcher();
    private int dispatched;

    public static LocationDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(Bundle bundle, int what) {
        if (bundle != null) {
            dispatched++;
        }
    }
}
