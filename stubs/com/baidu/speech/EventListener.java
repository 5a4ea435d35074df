// Stand-in for the speech SDK's event listener (the maker's speech engine, not served).
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
