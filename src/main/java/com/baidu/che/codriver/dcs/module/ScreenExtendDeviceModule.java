package com.baidu.che.codriver.dcs.module;

import com.baidu.che.codriver.dcs.payload.listener.ScreenExtensionListener;
import com.baidu.che.codriver.module.galdera.GalderaDeviceModule;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The screen's extended cards (namespace screen_extended_card): each directive goes to the listeners added here, then
 * on to the app's message dispatcher.
 */
public class ScreenExtendDeviceModule extends GalderaDeviceModule {
    public static final String NAMESPACE = "ai.dueros.device_interface.screen_extended_card";

    private final List<ScreenExtensionListener> mListeners = new CopyOnWriteArrayList<>();

    public ScreenExtendDeviceModule(IMessageSender messageSender) {
        super(NAMESPACE, messageSender);
    }

    public void addExtensionListener(ScreenExtensionListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void handleDirectiveInner(Directive directive) {
        for (ScreenExtensionListener listener : mListeners) {
            listener.onExtendedCard(directive);
        }
    }

    @Override
    public ClientContext clientContext() {
        return null;
    }

    @Override
    public void release() {
        mListeners.clear();
    }
}
