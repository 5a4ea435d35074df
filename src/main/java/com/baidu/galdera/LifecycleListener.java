/*
 * Callbacks for activity lifecycle events, each called by LifecycleDispatcher in registration
 * order.
 */
package com.baidu.galdera;

import android.content.Intent;
import android.content.res.Configuration;

public interface LifecycleListener {

    void onStart();

    void onResume();

    void onPause();

    void onDestroy();

    void onStop();

    void onRestart();

    void onNewIntent(Intent intent);

    void onConfigurationChanged(Configuration config);
}
