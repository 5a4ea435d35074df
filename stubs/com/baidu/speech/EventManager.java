// Stand-in for the speech SDK's event manager interface (the maker's native speech engine, not served).
package com.baidu.speech;

public interface EventManager {
    void send(String name, String params, byte[] data, int offset, int length);

    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);
}
