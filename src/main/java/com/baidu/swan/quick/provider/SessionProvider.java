/*
 * Contract for a session provider that initializes, delivers the session through a callback, and
 * resets.
 */
package com.baidu.swan.quick.provider;

import android.content.Context;

public interface SessionProvider {

    void init(Context context);

    void fetchSession(Context context, SessionCallback callback);

    void reset();

    interface SessionCallback {
        void onSuccess(String bduss);
    }
}
