package com.baidu.duer.dcs.devicemodule.alerts;

import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IChannelMediaPlayer;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;
import com.baidu.duer.dcs.util.message.Header;
import com.baidu.duer.dcs.util.message.Payload;

/**
 * Stand-in for the DuerOS SDK's alerts (timers and alarms set by the cloud) device module; no alert
 * comes from the cloud here, so it only keeps the pause-all flag.
 */
public class AlertsDeviceModule extends BaseDeviceModule {
    public static final String NAMESPACE = "ai.dueros.device_interface.alerts";
    private boolean pauseAll;

    public AlertsDeviceModule(IChannelMediaPlayer alertPlayer, IMessageSender messageSender) {
        super(NAMESPACE, messageSender);
    }

    public void setPauseAll(boolean pauseAll) {
        this.pauseAll = pauseAll;
    }

    @Override
    public ClientContext clientContext() {
        return new ClientContext(new Header(NAMESPACE, "AlertsState"), new Payload());
    }

    @Override
    public void handleDirective(Directive directive) throws HandleDirectiveException {
    }

    @Override
    public void release() {
    }
}
