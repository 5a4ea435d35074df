package com.baidu.speech;

import java.util.List;

/**
 * One decoder made of several: each command of the prefix goes to every decoder, and each
 * decoder reports straight to the proxy's owner.
 */
public class EventManagerDecProxy implements EventManagerSubModule {
    private final String prefix;
    private final List<EventManagerSubModule> decoders;

    EventManagerDecProxy(String prefix, List<EventManagerSubModule> decoders) {
        this.prefix = prefix;
        this.decoders = decoders;
    }

    @Override
    public void setOwner(EventManager owner) {
        for (EventManagerSubModule decoder : decoders) {
            decoder.setOwner(owner);
        }
    }

    @Override
    public void registerListener(EventListener listener) {
    }

    @Override
    public void unregisterListener(EventListener listener) {
    }

    @Override
    public void send(String name, String params, byte[] data, int offset, int length) {
        if (name.startsWith(prefix + ".")) {
            for (EventManagerSubModule decoder : decoders) {
                decoder.send(name, params, data, offset, length);
            }
        }
    }
}
