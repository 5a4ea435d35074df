// Stand-in for the mini-app runtime's per-process runtime interface (the runtime is not here): the members its
// implementations (SwanAppImpl, DefaultSwanImpl) provide.
package com.baidu.swan.apps.runtime;

import android.os.Bundle;

import com.baidu.swan.apps.SwanAppContext;
import com.baidu.swan.apps.adaptation.Adaptation;
import com.baidu.swan.apps.extcore.cores.SwanAppCores;
import com.baidu.swan.apps.launch.model.bundle.BundleBuilder;
import com.baidu.swan.apps.process.SwanAppProcessInfo;
import com.baidu.swan.apps.process.messaging.client.MessagingClient;
import com.baidu.swan.apps.scheme.actions.forbidden.ForbiddenAction;
import com.baidu.swan.apps.util.callback.TypedCallback;
import com.baidu.swan.pms.manager.SwanPackageManager;

public interface SwanAppRuntime {

    SwanAppProcessInfo getProcessInfo();

    LocalMapFormatInfo getSessionState();

    String resolvePath(String... paths);

    boolean isRunning();

    boolean isForeground();

    boolean isDestroyed();

    String getAppId();

    int getFrameType();

    SwanAppCores getCores();

    void setLaunchArgs(Bundle args, String startup);

    void onSwanAppCreated(SwanAppContext swanApp);

    void onSwanAppDestroyed(SwanAppContext swanApp);

    void release();

    SwanAppContext getSwanApp();

    MessagingClient getMessagingClient();

    BundleBuilder getLaunchInfo();

    Adaptation getAdaptation();

    void sendEvent(String id);

    void dispatchEvent(String id, Bundle extras);

    void dispatch(SwanEvents.SwanEvent swanEvent);

    void addEventCallback(TypedCallback<SwanEvents.SwanEvent> callback);

    void removeEventCallback(TypedCallback<SwanEvents.SwanEvent> callback);

    /** Named apart from Context.getPackageManager(), which the runtime's ContextWrapper already has. */
    SwanPackageManager getSwanPackageManager();

    ForbiddenAction getForbiddenAction();
}
