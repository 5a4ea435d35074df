package com.baidu.che.codriver.system;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;

/**
 * The phone's local system interface (made without a message sender: it sends nothing back). Its directives are
 * only logged; no caller shows what they ask. The namespace is a guess.
 */
public class LocalSystemDeviceModule extends BaseDeviceModule {
    private static final String TAG = "LocalSystemDeviceModule";
    public static final String NAMESPACE = "ai.dueros.device_interface.extensions.local_system";

    public LocalSystemDeviceModule() {
        super(NAMESPACE);
    }

    @Override
    public ClientContext clientContext() {
        return null;
    }

    @Override
    public void handleDirective(Directive directive) {
        LogUtil2.d(TAG, "directive " + directive.getName());
    }

    @Override
    public void release() {
    }
}
