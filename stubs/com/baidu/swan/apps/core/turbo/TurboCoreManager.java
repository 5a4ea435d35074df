// Stand-in for the mini-app runtime's core manager (the runtime and its script engine are not here): no mini app
// runs, so an event dispatched to the running app's script reaches no one.
package com.baidu.swan.apps.core.turbo;

import android.util.Log;

import com.baidu.swan.apps.event.message.EventMessage;

public final class TurboCoreManager {

    private static final TurboCoreManager INSTANCE = new TurboCoreManager();

    private TurboCoreManager() {
    }

    public static TurboCoreManager getInstance() {
        return INSTANCE;
    }

    public void dispatchEvent(EventMessage message) {
        Log.d("TurboCoreManager", "no mini app running, event dropped: " + message.mEventName);
    }

    /** The running mini app: none runs here. */
    public App getActiveApp() {
        return null;
    }

    /** The app whose page is in front: none is open here. */
    public App getCurrentPage() {
        return null;
    }

    public void dispatchToPage(String appId, EventMessage message) {
        sendEvent(appId, message);
    }

    /** The page web view (slave) in front: none is open here. */
    public Slave getCurrentSlave() {
        return null;
    }

    public void sendEvent(String appId, EventMessage message) {
        Log.d("TurboCoreManager", "no mini app " + appId + ", event dropped: " + message.mEventName);
    }

    public void sendToSlave(String slaveId, EventMessage message) {
        Log.d("TurboCoreManager", "no page " + slaveId + ", event dropped: " + message.mEventName);
    }

    public void sendMessage(String slaveId, EventMessage message) {
        sendToSlave(slaveId, message);
    }

    public interface App {
        String getAppId();
    }

    public interface Slave {
        String getSlaveId();
    }
}
