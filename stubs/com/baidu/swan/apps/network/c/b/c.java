// Stand-in for the mini-app runtime's authorization-list request (obfuscated name kept as the host calls it): e(appId,
// callback) asks the runtime's server which scopes the app holds. No authorization server is here, so the answer is
// an empty list.
package com.baidu.swan.apps.network.c.b;

import com.baidu.swan.apps.util.callback.TypedCallback;

import java.util.ArrayList;
import java.util.List;

public final class c {

    private c() {
    }

    @SuppressWarnings("rawtypes")
    public static void e(String appId, TypedCallback<List> callback) {
        callback.onCallback(new ArrayList());
    }
}
