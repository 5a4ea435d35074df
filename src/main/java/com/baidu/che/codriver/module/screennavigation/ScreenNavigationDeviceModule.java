package com.baidu.che.codriver.module.screennavigation;

import com.baidu.che.codriver.utils.CLog;
import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;

import org.greenrobot.eventbus.EventBus;

/**
 * The assistant's screen controls (namespace screen_navigation: Exit, PreviousPage, NextPage …):
 * each directive goes on the event bus as a UiControlMessageEvent to the screen that shows the
 * answer.
 */
public class ScreenNavigationDeviceModule extends BaseDeviceModule {
    private static final String TAG = "ScreenNavigationDeviceModule";
    public static final String NAMESPACE = "ai.dueros.device_interface.extensions.screen_navigation";

    public ScreenNavigationDeviceModule(IMessageSender messageSender) {
        super(NAMESPACE, messageSender);
    }

    /** Reports no state of its own. */
    @Override
    public ClientContext clientContext() {
        return null;
    }

    @Override
    public void handleDirective(Directive directive) {
        CLog.d(TAG, "handleDirective " + directive.getName());
        EventBus.getDefault().post(new UiControlMessageEvent(directive.getName(), directive.getPayload()));
    }

    @Override
    public void release() {
    }
}
