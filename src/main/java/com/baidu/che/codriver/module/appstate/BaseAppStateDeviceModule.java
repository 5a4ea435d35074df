package com.baidu.che.codriver.module.appstate;

import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.util.message.Directive;

/**
 * A device module for the state other apps report: it is told which app a directive came from.
 */
public abstract class BaseAppStateDeviceModule extends BaseDeviceModule {
    public BaseAppStateDeviceModule(String nameSpace, IMessageSender messageSender) {
        super(nameSpace, messageSender);
    }

    public abstract void handleDirective(String pkg, Directive directive);
}
