/*
 * Night-mode hook registered as a singleton service. It accepts night-mode state pushed to it and
 * ignores that state, keeping nothing.
 */
package com.baidu.iov.aiapps.core.nightmodel;

import androidx.annotation.Keep;

import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.swan.apps.adaptation.interfaces.AbsSwanAppNightMode;

@Keep
@Service
@Singleton
public class SwanAppNightModeImpl extends AbsSwanAppNightMode {
    @Override
    public void onSyncNightModeStateFromSwan(boolean nightMode) {

    }
}
