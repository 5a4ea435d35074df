package com.baidu.che.codriver.module.customuserinteraction;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.module.appstate.BaseAppStateDeviceModule;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.util.dispatcher.DialogRequestIdHandler;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app skills' state: what each app on the head unit reports of itself for the voice service (by package), next
 * to the screens' custom interaction. The namespace is a guess (no caller names it).
 */
public class AppStateDeviceModule extends BaseAppStateDeviceModule {
    private static final String TAG = "AppStateDeviceModule";
    public static final String NAMESPACE = "ai.dueros.device_interface.extensions.app_state";

    private final DialogRequestIdHandler mDialogRequestIdHandler;
    private final Map<String, String> mStates = new ConcurrentHashMap<>();

    public AppStateDeviceModule(IMessageSender messageSender, DialogRequestIdHandler handler) {
        super(NAMESPACE, messageSender);
        mDialogRequestIdHandler = handler;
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
