package com.baidu.iov.aiapps.core.notify;

import com.baidu.swan.apps.core.turbo.TurboCoreManager;
import com.baidu.swan.apps.event.message.EventMessage;

/**
 * Tells the running mini app of something the host did (a title-bar button, the back key, a media key). The
 * mini app named the listener it waits on; the host dispatches an event of that name to the app's script, as
 * MapAction does with its callback name.
 */
public class AiAppsNotifier {

    private static final AiAppsNotifier INSTANCE = new AiAppsNotifier();

    public static AiAppsNotifier getInstance() {
        return INSTANCE;
    }

    public void notifyToAiApps(String listenerName) {
        TurboCoreManager.getInstance().dispatchEvent(new EventMessage(listenerName));
    }
}
