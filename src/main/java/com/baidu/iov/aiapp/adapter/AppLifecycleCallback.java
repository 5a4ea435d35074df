/*
 * Mirrors the Application lifecycle callbacks so a delegate can receive them.
 * ServiceProvider.getAppLifecycleCallback supplies the implementation from AppCoreHolder.
 */
package com.baidu.iov.aiapp.adapter;

import android.app.Application;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

public interface AppLifecycleCallback {

    void attachBaseContext(Application base);

    void onCreate(Application application);

    void onTerminate();

    void onLowMemory();

    void onTrimMemory(int level);

    void onConfigurationChanged(@NonNull Configuration newConfig);

}
