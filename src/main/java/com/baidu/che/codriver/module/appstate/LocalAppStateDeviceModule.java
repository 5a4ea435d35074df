package com.baidu.che.codriver.module.appstate;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The state the apps on the head unit report locally (namespace "vr.local.app.state", which BepSdkProxy keeps from
 * the cloud): the last state each app sent, by package.
 */
public class LocalAppStateDeviceModule extends BaseAppStateDeviceModule {
    private static final String TAG = "LocalAppStateDeviceModule";
    public static final String NAMESPACE = "vr.local.app.state";

    private final Map<String, String> mStates = new ConcurrentHashMap<>();

    public LocalAppStateDeviceModule(IMessageSender messageSender) {
        super(NAMESPACE, messageSender);
    }

    @Override
    public void handleDirective(String pkg, Directive directive) {
        if (pkg != null && directive.rawPayload != null) {
            mStates.put(pkg, directive.rawPayload);
        }
        LogUtil2.d(TAG, "state of " + pkg + ": " + directive.rawPayload);
    }

    @Override
    public void handleDirective(Directive directive) {
        handleDirective(null, directive);
    }

    /** The last state (payload JSON) the app reported, or null. */
    public String getState(String pkg) {
        return mStates.get(pkg);
    }

    @Override
    public ClientContext clientContext() {
        return null;
    }

    @Override
    public void release() {
        mStates.clear();
    }
}
