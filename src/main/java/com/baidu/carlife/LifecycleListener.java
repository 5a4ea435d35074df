/*
 * Callback contract for LifecycleDispatcher, with one method per forwarded lifecycle event,
 * including new intents and configuration changes.
 */
package com.baidu.carlife;

import android.content.Intent;
import android.content.res.Configuration;

public interface LifecycleListener {

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onConfigurationChanged(Configuration newConfig);

}
