package com.baidu.speech;

/**
 * The VAD of touch mode: speech is whatever comes between start and stop, so start begins a
 * segment, all data passes on and stop ends it.
 */
public class EventManagerVadEmpty implements EventManagerSubModule {
    private final String prefix;
    private EventManager mOwner;

    EventManagerVadEmpty(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public void setOwner(EventManager owner) {
        this.mOwner = owner;
    }

    @Override
    public void registerListener(EventListener listener) {
    }

    @Override
    public void unregisterListener(EventListener listener) {
    }

    @Override
    public void send(String name, String params, byte[] data, int offset, int length) {
        if ((prefix + ".start").equals(name)) {
            EventManagerMessagePool.offer(mOwner, prefix + ".begin");
        } else if ((prefix + ".data").equals(name)) {
            EventManagerMessagePool.offer(mOwner, prefix + ".data", params, data, offset, length);
        } else if ((prefix + ".stop").equals(name)) {
            EventManagerMessagePool.offer(mOwner, prefix + ".end");
        }
    }
}
