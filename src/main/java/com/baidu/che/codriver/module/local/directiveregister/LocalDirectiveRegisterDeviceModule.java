package com.baidu.che.codriver.module.local.directiveregister;

import com.baidu.che.codriver.module.galdera.GalderaDeviceModule;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;

/**
 * The skill through which local directives are registered. Its directives go on to the app's message dispatcher (GalderaDeviceModule), which hands each namespace to
 * its handler. The namespace is a guess from the class name (no caller names it).
 */
public class LocalDirectiveRegisterDeviceModule extends GalderaDeviceModule {
    public static final String NAMESPACE = "ai.dueros.device_interface.extensions.local_directive_register";

    public LocalDirectiveRegisterDeviceModule(IMessageSender messageSender) {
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
