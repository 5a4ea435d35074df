package com.baidu.che.codriver.module.lhi;

import com.baidu.che.codriver.module.galdera.GalderaDeviceModule;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;

/**
 * The LHI skill (its presenter key is "key_lhi"). Its directives go on to the app's message dispatcher (GalderaDeviceModule), which hands each namespace to
 * its handler. The namespace is a guess from the class name (no caller names it).
 */
public class LhiDeviceModule extends GalderaDeviceModule {
    public static final String NAMESPACE = "ai.dueros.device_interface.extensions.lhi";

    public LhiDeviceModule(IMessageSender messageSender) {
        super(NAMESPACE, messageSender);
    }

    @Override
    public ClientContext clientContext() {
        return null;
    }

    @Override
    public void handleDirectiveInner(Directive directive) {
    }

    @Override
    public void release() {
    }
}
