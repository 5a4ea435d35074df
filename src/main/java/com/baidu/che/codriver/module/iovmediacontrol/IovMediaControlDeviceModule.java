package com.baidu.che.codriver.module.iovmediacontrol;

import com.baidu.che.codriver.module.car2home.payload.GotoPageEvent;
import com.baidu.che.codriver.module.galdera.GalderaDeviceModule;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * The car's media-control interface. GotoPage ("open page X", as PhoneBot and OfflineHelper make it) is posted on the
 * event bus as a GotoPageEvent for whoever opens that page (e.g. the smart-home list); every directive then goes on
 * to the app's message dispatcher.
 */
public class IovMediaControlDeviceModule extends GalderaDeviceModule {
    public static final String NAMESPACE = "ai.dueros.device_interface.extensions.iov_media_control";

    public IovMediaControlDeviceModule(IMessageSender messageSender) {
        super(NAMESPACE, messageSender);
    }

    @Override
    public ClientContext clientContext() {
        return null;
    }

    @Override
    public void handleDirectiveInner(Directive directive) {
        if ("GotoPage".equals(directive.getName()) && directive.rawPayload != null) {
            EventBus.getDefault().post(new GotoPageEvent(
                    new Gson().fromJson(directive.rawPayload, GotoPageEvent.GotoPagePayload.class)));
        }
    }

    @Override
    public void release() {
    }
}
