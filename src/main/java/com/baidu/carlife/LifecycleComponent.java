package com.baidu.carlife;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * A LifecycleListener whose eight methods do nothing: a part overrides only the steps it cares about.
 */
public abstract class LifecycleComponent implements LifecycleListener {

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
