/*
 * Runtime used in processes that are neither the swan client nor the swan service (see
 * SwanAppImpl.selectInstance), and it reports no running app. State queries return false, the app
 * id and resolved paths are empty, and the frame type is -1. Cores, swan app, messaging client,
 * package manager and forbidden action are null. Launch args, create, destroy and release calls
 * are ignored.
 */
package com.baidu.swan.apps.runtime;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.swan.apps.SwanAppContext;
import com.baidu.swan.apps.extcore.cores.SwanAppCores;
import com.baidu.swan.apps.process.SwanAppProcessInfo;
import com.baidu.swan.apps.process.messaging.client.MessagingClient;
import com.baidu.swan.apps.scheme.actions.forbidden.ForbiddenAction;
import com.baidu.swan.pms.manager.SwanPackageManager;

/**
 * Default implementation of SwanImpl
 */
public class DefaultSwanImpl extends SwanAppImpl {

    public final LocalMapFormatInfo sessionState;

    public DefaultSwanImpl() {
        // The session state is the only object built here, and it is created once per instance.
        this.sessionState = new LocalMapFormatInfo(this, "");
    }

    @Override
    public SwanAppProcessInfo getProcessInfo() {
        return SwanAppProcessInfo.current();
    }

    @Override
    @Nullable
    public LocalMapFormatInfo getSessionState() {
        return this.sessionState;
    }


    @NonNull
    @Override
    public String resolvePath(@Nullable String... paths) {
        return "";
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public boolean isForeground() {
        return false;
    }

    @Override
    public boolean isDestroyed() {
        return false;
    }

    @Override
    public String getAppId() {
        return "";
    }

    @Override
    public int getFrameType() {
        return -1;
    }

    @Override
    public SwanAppCores getCores() {
        return null;
    }

    @Override
    public void setLaunchArgs(Bundle args, String startup) {
    }

    @Override
    protected ForbiddenAction createForbiddenAction() {
        // A null action makes SwanAppImpl.init skip the forbidden-action init step.
        return null;
    }

    @Override
    protected SwanPackageManager createPackageManager() {
        // Returning null means getSwanPackageManager in the base class never caches a manager, so
        // it calls this again on every request.
        return null;
    }

    @Override
    public void onSwanAppDestroyed(SwanAppContext swanApp) {

    }

    @Override
    public void release() {

    }

    @Override
    public void onSwanAppCreated(SwanAppContext swanApp) {
    }

    @Override
    public SwanAppContext getSwanApp() {
        return null;
    }

    @Override
    public MessagingClient getMessagingClient() {
        return null;
    }
}
